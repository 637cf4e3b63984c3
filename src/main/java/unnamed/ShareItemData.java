package unnamed;

import android.view.View;

/**
 * A share sheet cell as shown: view id, icon, resolved text and the click action.
 */
public class ShareItemData {
    public final int itemId;

    public final int iconRes;

    public final String text;

    public final View.OnClickListener clickListener;

    public ShareItemData(int itemId, int iconRes, String text, View.OnClickListener clickListener) {
        this.itemId = itemId;
        this.iconRes = iconRes;
        this.text = text;
        this.clickListener = clickListener;
    }

    public int getItemId() {
        return itemId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
