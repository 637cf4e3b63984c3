package com.huawei.hwmconf.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ActivityRouter;
import unnamed.ImChatManager;
import unnamed.UiHook;
import unnamed.WaitingRoomInvoker;
import unnamed.WaitingRoomTask;

/**
 * The page an attendee sees in the waiting room until the host lets them in. While chat is
 * allowed, the chat entry opens the meeting chat and its badge shows the unread count.
 */
public class AttendeeWaitingRoomFragment extends WaitingRoomFragment {
    public static final String TAG = AttendeeWaitingRoomFragment.class.getSimpleName();

    public View rootView;
    public View chatContainer;
    public TextView chatBadge;

    public static AttendeeWaitingRoomFragment newInstance() {
        return new AttendeeWaitingRoomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView ");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_attendee_waiting_room, container, false);
            chatContainer = rootView.findViewById(R.id.attendee_waiting_room_chat_container);
            chatBadge = rootView.findViewById(R.id.attendee_waiting_room_chat_badge);
            chatContainer.setOnClickListener(new ChatContainerClickListener());
            chatBadge.setOnClickListener(new ChatBadgeClickListener());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChat();
    }

    /**
     * The chat entry shows only while chat is allowed; the badge only with unread messages.
     */
    public final void refreshChat() {
        if (chatContainer == null || chatBadge == null) {
            return;
        }
        boolean chatEnabled = ImChatManager.getInstance().isChatEnabled();
        chatContainer.setVisibility(chatEnabled ? View.VISIBLE : View.GONE);
        int unread = ImChatManager.getInstance().getUnreadCount();
        chatBadge.setVisibility(chatEnabled && unread > 0 ? View.VISIBLE : View.GONE);
        chatBadge.setText(String.valueOf(unread));
    }

    public static void openChat() {
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confmsg");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The chat entry: opens the meeting chat.
     */
    public static class ChatContainerClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart onClickStaticPart;

        static {
            Factory factory = new Factory("AttendeeWaitingRoomFragment.java", ChatContainerClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment$ChatContainerClickListener",
                "android.view.View", "v", "", "void"), 1);
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                Object[] args = {this, v, joinPoint};
                UiHook.getInstance().invokeWithLog(new WaitingRoomTask(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void onClickAroundBody(ChatContainerClickListener listener, View v, JoinPoint joinPoint) {
            HCLog.info(TAG, " chat container clicked ");
            openChat();
        }
    }

    /**
     * The unread badge on the chat entry: opens the meeting chat too.
     */
    public static class ChatBadgeClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart onClickStaticPart;

        static {
            Factory factory = new Factory("AttendeeWaitingRoomFragment.java", ChatBadgeClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment$ChatBadgeClickListener",
                "android.view.View", "v", "", "void"), 1);
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                Object[] args = {this, v, joinPoint};
                UiHook.getInstance().invokeWithLog(new WaitingRoomInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void dispatchClick(ChatBadgeClickListener listener, View v, JoinPoint joinPoint) {
            HCLog.info(TAG, " chat badge clicked ");
            openChat();
        }
    }
}
