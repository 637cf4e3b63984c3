/*
 * Handles a tap on a row's name area. onClick builds an AspectJ join point and passes the
 * listener, view and join point, wrapped in a DrawCommand, to UiHook.invokeWithLog; the array
 * matches handleNameClick's parameters. The static block sets ajc$tjp_0 when the class loads,
 * before any click.
 */
package unnamed;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmsdk.R;

public class NameClickListener implements View.OnClickListener {

    /**
     * Shared by every instance and set once by the static block.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public final ChatAdapterHelper helper;

    public NameClickListener(ChatAdapterHelper helper) {
        this.helper = helper;
    }

    public static void initJoinPointStaticPart() {
        Factory factory = new Factory("ChatAdapterHelper.java",
                NameClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmchat.view.adapter.ChatAdapterHelper$3",
                        "android.view.View", "v", "",
                        "void"), 173);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook.getInstance()
                    .invokeWithLog(new DrawCommand(new Object[] {
                            this,
                            v,
                            joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }

    }

    public static final void handleNameClick(NameClickListener clickListener,
            View itemView, JoinPoint joinPoint) {
        // The tag is the item bindItemView stored on the content view; a non-item tag or a missing
        // listener ends the call silently.
        Object tag = itemView.getTag(R.id.hwmconf_chat_name);
        if (!(tag instanceof ChatItemModel)) {
            return;
        }

        ChatItemModel item = (ChatItemModel) tag;

        if (ChatAdapterHelper.getListener(clickListener.helper) != null) {
            ChatAdapterHelper.getListener(clickListener.helper).onNameClick(itemView, item);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates; the return type lets
        // callers write throw.
        throw (T) thrown;
    }

    static {
        initJoinPointStaticPart();
    }
}
