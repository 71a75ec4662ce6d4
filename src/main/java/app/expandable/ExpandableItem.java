/*
 * Base for FastAdapter rows that can expand to show child rows and can sit under a parent row. The
 * expanded flag, the parent and the child list live in fields here. withSubItems also points each
 * child back at this item, so the parent and child links are set together.
 */
package app.expandable;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public abstract class ExpandableItem<Parent extends IItem & IExpandable & ISubItem & IClickable, VH extends RecyclerView.ViewHolder, SubItem extends IItem & ISubItem>
		extends AbstractItem<Parent, VH> implements IExpandable<ExpandableItem, SubItem>, ISubItem<ExpandableItem, Parent> {

	/**
	 * Every item starts collapsed until withIsExpanded changes it.
	 */
	private boolean expanded = false;
	private Parent parent;
	private List<SubItem> subItems;

	/**
	 * Stores the given list itself rather than a copy, and sets this item as parent on each child;
	 * the list must not be null, since the loop reads it.
	 */
	public ExpandableItem<Parent, VH, SubItem> withSubItems(List<SubItem> subItems) {
		this.subItems = subItems;

		for (SubItem subItem : subItems) {
			subItem.withParent(this);
		}

		return this;
	}

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public Parent getParent() {
		return parent;
	}

	@Override
	public boolean isAutoExpanding() {
		// Returns true for every instance; subclasses can override it to change this.
		return true;
	}

	@Override
	public List<SubItem> getSubItems() {
		return subItems;
	}

	public boolean hasNoSubItems() {
		// Only a list that was never set counts as no sub-items, so an empty list returns false.
		return getSubItems() == null;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> withIsExpanded(boolean expanded) {
		this.expanded = expanded;
		return this;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> withParent(Parent parent) {
		this.parent = parent;
		return this;
	}
}
