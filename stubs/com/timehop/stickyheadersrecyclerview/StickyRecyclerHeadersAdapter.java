// Stand-in for com.timehop.stickyheadersrecyclerview:library's StickyRecyclerHeadersAdapter. The
// registry serves that library only at 0.4.3, built on android.support's RecyclerView, so it does
// not join androidx's: this is the adapter contract alone, with the members the app implements.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
  /** Items with the same id share one header; the header shows above the first of them. */
  long getHeaderId(int position);

  VH onCreateHeaderViewHolder(ViewGroup parent);

  void onBindHeaderViewHolder(VH holder, int position);

  int getItemCount();
}
