package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import java.util.List;

/**
 * A small menu of text items that drops down from the view it is anchored to.
 */
public class PopupMenuWindow extends ListPopupWindow {
    public final Context context;

    public boolean selectable = true;

    public PopupMenuWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public void setItemWidth(int width) {
        setContentWidth(width);
    }

    /**
     * Moves the menu down by this many pixels, e.g. below a bar that covers the anchor's top.
     */
    public void setTopOffset(int offset) {
        setVerticalOffset(offset);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void show() {
        super.show();
        ListView listView = getListView();
        if (listView != null) {
            listView.setChoiceMode(selectable ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
        }
    }
}
