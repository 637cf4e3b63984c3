/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A single-choice list: each row shows its item's label, and the selected row carries the check
 * drawable (described for accessibility by checkedDescription).
 */
public class ZMChoiceAdapter<T extends ZMSimpleMenuItem> extends ArrayAdapter<T> {
    private final int checkDrawable;
    private final String checkedDescription;

    public ZMChoiceAdapter(Context context, int checkDrawable, String checkedDescription) {
        super(context, android.R.layout.simple_list_item_1);
        this.checkDrawable = checkDrawable;
        this.checkedDescription = checkedDescription;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        T item = getItem(position);
        boolean selected = item != null && item.isSelected();
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selected ? checkDrawable : 0, 0);
        row.setContentDescription(selected ? row.getText() + " " + checkedDescription : row.getText());
        return row;
    }
}
