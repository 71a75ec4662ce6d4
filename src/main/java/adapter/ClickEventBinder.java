/*
 * Attaches FastAdapter event hooks to the views of a view holder. bindAll asks each hook for its
 * views, and bindEvents gives each view a click, long-click or touch listener according to the
 * hook's type, or hands a ViewEventHook the view directly. The listeners keep no adapter or
 * position. On each event they read the adapter from the item view's tag and look up the current
 * position and item, so a recycled holder reports its new row.
 */
package adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fastadapter.ClickEventHook;
import fastadapter.EventHook;
import fastadapter.LongClickEventHook;
import fastadapter.TouchEventHook;
import fastadapter.ViewEventHook;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.R;

import java.util.List;

public class ClickEventBinder {
    // The adapter is read from a tag on the holder's item view
    public static <Item extends IItem> void bindEvents(final EventHook<Item> eventHook, final RecyclerView.ViewHolder viewHolder, View view) {
        // The type checks run in this order and only the first match applies, so a hook that is an
        // instance of several hook types gets just one listener.
        if (eventHook instanceof ClickEventHook) {
            // setOnClickListener replaces any click listener already on the view, so when two
            // click hooks return the same view, only the last one bound responds.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                    if (tag instanceof FastAdapter) {
                        FastAdapter adapter = (FastAdapter) tag;
                        int position = adapter.getHolderAdapterPosition(viewHolder);
                        // A holder with no adapter position, such as one pending removal, gets no
                        // callback.
                        if (position != RecyclerView.NO_POSITION) {
                            Item item = (Item) adapter.getItem(position);
                            if (item != null) {
                                ((ClickEventHook) eventHook).onClick(v, position, adapter, item);
                            }
                        }
                    }
                }
            });

        } else if (eventHook instanceof LongClickEventHook) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                    if (tag instanceof FastAdapter) {
                        FastAdapter adapter = (FastAdapter) tag;
                        int position = adapter.getHolderAdapterPosition(viewHolder);
                        if (position != RecyclerView.NO_POSITION) {
                            Item item = (Item) adapter.getItem(position);
                            if (item != null) {
                                return ((LongClickEventHook) eventHook).onLongClick(view, position, adapter, item);
                            }
                        }
                    }
                    // Returning false leaves the long press unconsumed when no adapter, position
                    // or item can be found.
                    return false;
                }
            });

        } else if (eventHook instanceof TouchEventHook) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                    if (tag instanceof FastAdapter) {
                        FastAdapter adapter = (FastAdapter) tag;
                        int position = adapter.getHolderAdapterPosition(viewHolder);
                        if (position != RecyclerView.NO_POSITION) {
                            Item item = (Item) adapter.getItem(position);
                            if (item != null) {
                                return ((TouchEventHook) eventHook).onTouch(view, event, position, adapter, item);
                            }
                        }
                    }
                    // False lets the touch event go on to other handlers when no item is found.
                    return false;
                }
            });

        } else if (eventHook instanceof ViewEventHook) {
            ((ViewEventHook) eventHook).onEvent(view, viewHolder);
        }
    }

    public static <Item extends IItem> void bindAll(RecyclerView.ViewHolder viewHolder, List<EventHook<Item>> eventHooks) {
        // A null hook list binds nothing.
        if (eventHooks == null) return;

        for (EventHook<Item> eventHook : eventHooks) {
            // A hook may supply a single view through onBind, several through onBindMany, or both;
            // every non-null result is bound.
            View view = eventHook.onBind(viewHolder);
            if (view != null) {
                bindEvents(eventHook, viewHolder, view);
            }

            List<? extends View> views = eventHook.onBindMany(viewHolder);
            if (views != null) {
                for (View relatedView : views) {
                    bindEvents(eventHook, viewHolder, relatedView);
                }
            }
        }

    }

}
