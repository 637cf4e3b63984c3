/*
 * Runnable that refreshes the elapsed-time text in the in-meeting view, measured from the join
 * time kept in ConfUiConfig.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class MeetingDurationUpdater implements Runnable {

    private final ConfHelperImpl activity;

    private final boolean autoAccept;

    public MeetingDurationUpdater(ConfHelperImpl activity, boolean autoAccept) {
        this.activity = activity;
        this.autoAccept = autoAccept;
    }

    @Override
    public void run() {
        // The flag ConfHelperImpl passes is whether the meeting is a video one; only audio meetings
        // show the call duration text.
        boolean isMuteAndExit = autoAccept;
        // Nothing happens when the constructor flag is true or no view exists.
        if (activity.inMeetingView != null && !isMuteAndExit) {
            // A join time of 0 means no start is recorded, so the text is left as is instead of
            // showing time since the epoch.
            if (ConfUiConfig.getInstance().getJoinTime() == 0) {
                return;
            }
            // Whole seconds since joining; for example, a join 65,400 ms ago gives 65.
            long diffTime = (System.currentTimeMillis() - ConfUiConfig.getInstance().getJoinTime()) / 1000;
            // Encrypted calls get the encrypted-connection label and other calls the in-meeting
            // label, each followed by the formatted duration.
            if (ConfUiConfig.getInstance().isEncryptCall()) {
                activity.inMeetingView.updateEncryptConfDesc(AppContextHolder.getContext().getString(
                        R.string.hwmconf_encryptvoip_connected) + " " + TimeFormatUtil.formatDuration(diffTime));
            } else {
                activity.inMeetingView.updateAudioCallDesc(AppContextHolder.getContext().getString(
                        R.string.hwmconf_is_on_meeting) + " " + TimeFormatUtil.formatDuration(diffTime));
            }
        }
    }
}
