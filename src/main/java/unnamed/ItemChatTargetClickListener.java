/*
 * Handles a tap on one row of the private chat target list. onClick builds an AspectJ join point
 * and passes a closure over this listener, the view and that join point to UiHook.invokeWithLog.
 * onClickBody then reads the holder's current adapter position, takes that attendee from the
 * adapter's displayed list, stores it as the private chat target, redraws the list and tells the
 * adapter's listener. The static part for the join point is built in the static initializer, so it
 * exists before any click.
 */
package unnamed;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Click listener whose onClick runs through UiHook's around advice. The selection logic is in
 * onClickBody, which the closure calls.
 */
public class ItemChatTargetClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    public final PrivateChatSelectAdapter adapter;

    public final ParticipantViewHolder holder;

    static {
        initJoinPoints();
    }

    public ItemChatTargetClickListener(PrivateChatSelectAdapter adapter, ParticipantViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // 点击的实际处理逻辑，由切面通过闭包回调
    public static final void onClickBody(ItemChatTargetClickListener clickListener, View view, JoinPoint joinPoint) {
        final int position = clickListener.holder.getBindingAdapterPosition();
        // RecyclerView gives -1 (NO_POSITION) for a holder that is not bound, and the size check
        // covers a displayed list that has since shrunk.
        if (position == -1 || position >= clickListener.adapter.attendees.size()) {
            return;
        }
        AttendeeInfo target = clickListener.adapter.attendees.get(position);
        // With no listener the click changes nothing, not even the stored target.
        if (clickListener.adapter.listener != null) {
            PrivateChatManager.INSTANCE.setPrivateChatTarget(target);
            clickListener.adapter.notifyDataSetChanged();
            clickListener.adapter.listener.onTargetSelected(target);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspect = UiHook.getInstance();
            Object[] closureArgs = {this, view, joinPoint};
            aspect.invokeWithLog(new ItemChatTargetClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked Throwable from the advice passes out unchanged, because sneakyThrow gets
            // it past the compiler even though onClick cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PrivateChatSelectAdapter.java", ItemChatTargetClickListener.class);
        // The signature describes onClick(View) returning void on PrivateChatSelectAdapter$1, not
        // on this class, so the join point reports that declaring type.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.adapter.PrivateChatSelectAdapter$1",
                        "android.view.View", "view", "", "void"), 110);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable is thrown as is; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
