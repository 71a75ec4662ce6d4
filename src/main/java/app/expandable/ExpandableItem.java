package app.expandable;

import androidx.recyclerview.widget.RecyclerView;

import app.items.AdapterItem;
import app.items.ChildItem;
import app.items.Expandable;
import app.items.ParentItem;
import app.items.base.AbstractItem;

import java.util.List;

/**
 * Always reports itself expandable, and is both a child of Parent and the parent of its sub-items.
 */
public abstract class ExpandableItem<Parent extends AdapterItem & Expandable & ChildItem & ParentItem, VH extends RecyclerView.ViewHolder, SubItem extends AdapterItem & ChildItem>
		extends AbstractItem<Parent, VH> implements Expandable<ExpandableItem, SubItem>, ChildItem<ExpandableItem, Parent> {

	private boolean expanded = false;
	private Parent parent;
	private List<SubItem> subItems;

	/**
	 * The list is stored as passed, not copied, and must not be null because the loop iterates
	 * over it.
	 */
	public ExpandableItem<Parent, VH, SubItem> setSubItems(List<SubItem> subItems) {
		this.subItems = subItems;

		// Each sub-item gets this item as its parent, so the back-references match the stored
		// list.
		for (SubItem subItem : subItems) {
			subItem.setParent(this);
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
	public boolean isExpandable() {
		return true;
	}

	@Override
	public List<SubItem> getSubItems() {
		return subItems;
	}

	@Override
	public boolean hasNoSubItems() {
		// Only a null list counts as having no sub-items; an empty list returns false.
		return getSubItems() == null;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> setExpanded(boolean expanded) {
		this.expanded = expanded;
		return this;
	}

	@Override
	public ExpandableItem<Parent, VH, SubItem> setParent(Parent parent) {
		this.parent = parent;
		return this;
	}
}
