package host;

import static org.robolectric.Shadows.shadowOf;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.ui.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The steps that the meeting tests share: a join from the join screen as a user makes it, and the page it opens. */
public final class TestMeeting {
    private TestMeeting() {
    }

    /** Grants the meeting's permissions, agrees to the consent, types a personal meeting ID and a name, taps Join. */
    public static MainActivity tapJoin() {
        return tapJoin(Robolectric.buildActivity(MainActivity.class));
    }

    /** The same on the given join screen (a test that drives its lifecycle). */
    public static MainActivity tapJoin(ActivityController<MainActivity> home) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        MainActivity main = home.setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.meetingIdInput.setText("9876543210");
        main.meetingNameInput.setText("Ann");
        main.privacyCheckBox.setChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        while (HostApp.nextStartedBySdk() != null) {
            // pages that the SDK started in earlier tests
        }
        main.joinButton.performClick();
        return main;
    }

    /** The next page started from this one, from the Application, or by the SDK; null after 30 s. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = next != null ? next : HostApp.nextStartedBySdk();
        }
        return next;
    }

    /** Builds and shows the next page started from this one. */
    public static Activity open(Activity from) throws Exception {
        Intent next = nextStarted(from);
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
            .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Runs the main looper's due tasks this many times, 20 ms apart, for answers that come from other threads. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's due tasks, 20 ms apart, until the condition holds (an answer from another thread), at most 30 s (a slow machine). */
    public static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            settle(1);
        }
    }

    /** Lets a second pass since the last tap that unnamed.ClickThrottle took, as a user's next tap would: it drops a sooner one. */
    public static void pastClickThrottle() throws InterruptedException {
        Thread.sleep(Math.max(0, unnamed.ClickThrottle.lastCheckTime + 1100 - System.currentTimeMillis()));
    }

    /** The view under this one (or itself) that shows this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
