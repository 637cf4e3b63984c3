package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.ConfVideoControllerBindingBase;
import unnamed.EmptyRtmClientListener;

/** W1: the meeting screen's attendee list, screen share, chat and whiteboard on the media SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InMeetingToolsTest {
    private InMeetingActivity activity;

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
        unnamed.SessionManager.getInstance().reset();
    }

    private static ConfVideoControllerUI find(View view) {
        if (view instanceof ConfVideoControllerUI) {
            return (ConfVideoControllerUI) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ConfVideoControllerUI found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ConfVideoControllerUI join() {
        activity = InMeetingActivityTest.joinFromPreview();
        return find(activity.getWindow().getDecorView());
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void theAttendeeListShowsTheMeetingsUsers() {
        join().controllerBinding.micToggle.performClick();
        InMeetingActivityTest.settle();

        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist"))
            .getDialog().getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            // The pager makes its page, then the page's list its rows, as they are laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            InMeetingActivityTest.settle();
        }
        // The list page of the dialog's pager (the search results hold a list of that id too).
        ViewGroup rows = list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list);
        assertEquals(1, rows.getChildCount());
        String self = unnamed.ConferenceDataManager.getInstance().getSelfConfUserInfo().getDisplayName();
        assertTrue(shows(rows.getChildAt(0), self));
    }

    @Test
    public void anAttendeeMayNotShareWhenTheHostDoesNotAllowIt() {
        ConfVideoControllerBindingBase bar = join().controllerBinding;
        bar.orientationImage.performClick();
        InMeetingActivityTest.settle();

        assertEquals(activity.getString(R.string.conf_share_screen_ban), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatMessageReachesTheOthersInTheMeeting() throws Exception {
        ConfVideoControllerUI bar = join();
        // Another device in the meeting's chat channel (its token and channel come from the conference service).
        List<String> heard = new CopyOnWriteArrayList<>();
        RtmClient other = RtmClient.createInstance(activity, "other", new EmptyRtmClientListener());
        other.login("token", "bob", null);
        other.createChannel(activity.getIntent().getStringExtra("conference_id"), new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                heard.add(message.getText());
            }
        }).join(null);

        bar.chatButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bar.chatEditText.setText("Hello all");
        bar.sendButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        InMeetingActivityTest.settle();
        other.release();

        assertEquals(1, heard.size());
        assertTrue(heard.get(0).contains("\"message\":\"Hello all\""));
    }
}
