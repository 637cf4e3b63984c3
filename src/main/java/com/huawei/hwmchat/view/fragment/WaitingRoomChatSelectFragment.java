/*
 * Waiting-room page of the private chat chooser, built on BaseListFragment with a
 * WaitingRoomAllStaffItem as its adapter and a WaitingRoomPrivateListPresenter. Selecting a target
 * builds an AspectJ join point from the signature set at class load. That join point, this
 * fragment and the attendee run through UiHook.invokeWithLog via a WaitingRoomChatSelectCommand.
 * invokeItemSelected forwards the attendee to onItemSelected. Empty-state changes go straight to
 * setEmptyState.
 */
package com.huawei.hwmchat.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import unnamed.UiHook;
import unnamed.AttendeePresenter;
import org.aspectj.lang.JoinPoint;
import unnamed.PrivateChatSelectAdapter;
import unnamed.WaitingRoomAllStaffItem;
import unnamed.WaitingRoomChatSelectCommand;
import unnamed.WaitingRoomPrivateListPresenter;
import org.aspectj.runtime.reflect.Factory;

/**
 * 等候室会话选择页面
 */
public class WaitingRoomChatSelectFragment extends BaseListFragment implements PrivateChatSelectAdapter.AdapterListener{
    public WaitingRoomAllStaffItem allStaffItem;

    @Override
    public PrivateChatSelectAdapter createAdapter() {
        // Created lazily with this fragment as its adapter listener; later calls return the same
        // instance.
        if (allStaffItem == null) {
            allStaffItem = new WaitingRoomAllStaffItem(this);
        }
        return allStaffItem;
    }

    @Override
    public AttendeePresenter createPresenter() {
        // Each call creates a new presenter instance.
        return new WaitingRoomPrivateListPresenter();
    }

    /**
     * 切面对象
     */
    public static JoinPoint.StaticPart joinPointSignature;
    public static void initJoinPointFactory() {
        Factory factory = new Factory("WaitingRoomChatSelectFragment.java", WaitingRoomChatSelectFragment.class);
        // Signature of a public void method taking an AttendeeInfo argument, used for every join
        // point built in onTargetSelected.
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmchat.view.fragment.WaitingRoomChatSelectFragment", "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 33);
    }

    /**
     * 选中处理经切面执行，实际逻辑见 {@link #invokeItemSelected}
     */
    @Override
    public void onTargetSelected(AttendeeInfo attendee) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, attendee);
            UiHook manager = UiHook.getInstance();
            Object[] objectArr = new Object[]{this, attendee, joinPoint};
            // The array order is fragment, attendee, join point, which is the parameter order of
            // invokeItemSelected.
            manager.invokeWithLog(new WaitingRoomChatSelectCommand(objectArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        setEmptyState(isEmpty);
    }

    public static final void invokeItemSelected(WaitingRoomChatSelectFragment fragment,
        AttendeeInfo attendee, JoinPoint joinPoint) {
        // Hands the selection to the base class's onItemSelected.
        fragment.onItemSelected(attendee);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable without wrapping it.
        throw (T) thrown;
    }

    static {
        // Sets joinPointSignature at class load, before onTargetSelected can use it.
        initJoinPointFactory();
    }

}
