/*
 * Handles a tap on a share popup item by wrapping the tap in an AspectJ join point and passing a
 * PopWindowItemAction closure to UiHook. onItemSelected maps the tapped item's id to the guest or
 * audience share type and hands it, with the BookResult given at construction, to the presenter's
 * onShareTypeSelected.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ShareItemClickListener implements OnPopItemClickListener {
    /**
     * Built once by the static initializer and shared by every instance; onItemClick reads it, so
     * it is set before any click can arrive.
     */
    public static JoinPoint.StaticPart joinPoint;

    public final WebinarParticipantPresenter presenter;

    public final BookResult bookResult;

    static {
        initJoinPoints();
    }

    public ShareItemClickListener(WebinarParticipantPresenter presenter, BookResult bookResult) {
        this.presenter = presenter;
        this.bookResult = bookResult;
    }

    @Override
    public void onItemClick(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, popWindowItem, Conversions.intObject(position));
            // The click is routed through the aspect, which then runs onItemSelected
            UiHook.getInstance().invokeWithLog(new PopWindowItemAction(new Object[] {this, popWindowItem, Conversions.intObject(position), clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("WebinarParticipantPresenter.java", ShareItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.WebinarParticipantPresenter$4", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position", "", "void"), 387);
    }

    /**
     * Any id other than the invite-guest button, unknown ones included, yields the audience share
     * type; popWindowItem must not be null.
     */
    public static final void onItemSelected(ShareItemClickListener listener, PopWindowItem popWindowItem, int position, JoinPoint point) {
        String shareType = "SHARE_AUDIENCE_CONF";
        if (popWindowItem.getId() == R.id.hwmconf_inmeeting_invite_guest_btn) {
            shareType = "SHARE_GUEST_CONF";
        }
        listener.presenter.onShareTypeSelected(shareType, listener.bookResult);
    }

    /**
     * Throws the Throwable unchecked, so checked exceptions leave onItemClick neither wrapped nor
     * declared; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
