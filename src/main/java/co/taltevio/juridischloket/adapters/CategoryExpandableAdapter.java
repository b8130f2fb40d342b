/*
 * Shows the category tree for the problem chooser, with one group per Category and one child per
 * Subcategory, straight from the list passed in. Group and child ids are just their positions, so
 * hasStableIds reports false. Only the name text of each recycled view is reset.
 */
package co.taltevio.juridischloket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.models.Category;
import co.taltevio.juridischloket.models.Subcategory;

import java.util.List;

/**
 * Categories as groups and their subcategories as children. getChild returns the Subcategory,
 * which SubcategoryClickListener reads.
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<Category> categories;

    /**
     * The list is kept by reference, not copied, so the caller must not change it while the list
     * view shows it.
     */
    public CategoryExpandableAdapter(Context context, List<Category> categories) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category with no subcategories gives zero children, and its group header can still be
        // expanded to show nothing.
        return categories.get(groupPosition).getSubcategories().size();
    }

    @Override
    public Category getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Subcategory getChild(int groupPosition, int childPosition) {
        // Delegates to Category.getSubcategory. The child click listener relies on this object to
        // know which subcategory was tapped.
        return categories.get(groupPosition).getSubcategory(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child position alone, so children in different groups share ids. This is
        // one reason ids are not stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when the list has no view to recycle. Either way the name
            // text is then overwritten.
            convertView = inflater.inflate(R.layout.category_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.category_group_name)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_child_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.category_child_name)).setText(getChild(groupPosition, childPosition).getSubcategoryName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the child click listener to be called.
        return true;
    }
}
