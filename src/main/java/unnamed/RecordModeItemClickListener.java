/*
 * Handles a tap on one of the record mode items in the permission popup. onItemClick packs the
 * item, the boxed position and an AspectJ join point into a RecordModeItemClosure for UiHook's
 * invokeWithLog. handleRecordModeItemSelected, taking the same values, passes only the item to
 * ConfRecordHelperImpl.handleRecordModeItemClicked, which reads the mode from the item's type.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RecordModeItemClickListener implements OnPopItemClickListener {
    /**
     * Set once in the static initializer and used by every click to build its join point.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    @Override
    public void onItemClick(PopWindowItem popWindowItem, int i) {
        try {
            // Here makeJP gets the two arguments separately rather than as an array.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, popWindowItem, Conversions.intObject(i));
            UiHook.getInstance().invokeWithLog(new RecordModeItemClosure(new Object[]{this, popWindowItem, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public RecordModeItemClickListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", RecordModeItemClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$13", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "clickedItem:position", "", "void"), 945);
    }

    public static final void handleRecordModeItemSelected(RecordModeItemClickListener recordModeItemClickListener, PopWindowItem popWindowItem, int i, JoinPoint joinPoint) {
        // The position and join point are ignored; the mode comes from the item's type string.
        recordModeItemClickListener.recordHelper.handleRecordModeItemClicked(popWindowItem);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
