/*
 * Click listener for one share target in a `SharePopupDialog` grid. `onClick` routes every click
 * through `UiHook` with an AspectJ join point built from `clickStaticPart`, and the hooked body is
 * `onClickBody`. That body forwards the click to the listener stored in the item's
 * `ShareItemData`, if there is one.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareItemRowClickListener implements View.OnClickListener {

    /**
     * Created by the static initializer before any click can arrive.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final SharePopupDialog dialog;

    /**
     * Supplies the per-item click listener, which is read again on each click.
     */
    public final ShareItemData itemData;

    static {
        initStaticPart();
    }

    public ShareItemRowClickListener(SharePopupDialog dialog, ShareItemData itemData) {
        this.dialog = dialog;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View v) {
        // the click is routed through the click aspect, which runs onClickBody
        try {
            // The join point uses this listener as both its this-object and its target, with the
            // clicked view as its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            UiHook.getInstance().invokeWithLog(new ShareItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the hook's Throwable unchanged, including checked exceptions.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(ShareItemRowClickListener inner, View v, JoinPoint joinPoint) {
        // A null item listener makes the click do nothing. This listener does not dismiss the
        // dialog itself. Items created by `addItems` get a listener that calls `onItemClicked`,
        // and that method dismisses the dialog.
        if (inner.itemData.getClickListener() != null) {
            inner.itemData.getClickListener().onClick(v);
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SharePopupDialog.java", ShareItemRowClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.share.SharePopupDialog$2", "android.view.View", "v", "", "void"), 335);
    }

    /**
     * The erased cast throws the original Throwable without wrapping it. The declared
     * `RuntimeException` return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
