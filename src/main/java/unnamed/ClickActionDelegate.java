package unnamed;

import android.content.Context;
import android.view.View;

public class ClickActionDelegate extends n9 {

    public final ga.a_2 clickAction;

    /**
     * The label text is resolved once, at construction, and reused for every node.
     */
    public ClickActionDelegate(Context context, int resId) {
        this.clickAction = new ga.a_2(16, context.getString(resId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, ga nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        nodeInfo.b(this.clickAction);
    }
}
