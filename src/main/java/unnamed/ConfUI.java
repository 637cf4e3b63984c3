package unnamed;

import android.graphics.Bitmap;

/**
 * The conference UI's static registry of hooks and helpers, under the name its callers use.
 * AvatarLoader holds it (its log tag is "ConfUI"); its static members are reached through this
 * name as well.
 */
public class ConfUI extends AvatarLoader {
    /**
     * Whether the exit button stays visible after an anonymous join by number.
     */
    public static boolean exitBtnEnabled = true;

    /**
     * Whether leaving asks with the leave-or-end button dialog instead of the leave menu pop
     * window.
     */
    public static boolean useLeaveDialog = false;

    /**
     * The host's choice whether a failed join offers the quick feedback dialog; unset means no.
     */
    public static QuickFeedbackStrategy feedbackConfig;

    /**
     * Whether the join-failure dialog is up.
     */
    public static final JoinFailState joinFailState = new JoinFailState();

    /**
     * The toolbar's buttons; unset means the toolbar gets none.
     */
    public static ConfToolbarMenuConfig toolbarMenuConfig;

    /**
     * Whether the toolbar shows the invite bubble over the participants button.
     */
    public static boolean inviteBubbleEnabled = true;

    /**
     * Whether the conference detail offers the join QR code.
     */
    public static boolean qrCodeEnabled = true;

    /**
     * Whether the tips show the recording status indicator.
     */
    public static boolean recordStatusButtonEnabled = true;

    /**
     * Whether the integrator lets users file complaints; the site and server switches still
     * apply.
     */
    public static boolean complaintFeatureEnabled = true;

    /**
     * Run each time the conference detail is shown; unset means nothing runs.
     */
    public static Runnable confDetailShownListener;

    /**
     * Run once the toolbar's top bar views are found; unset means nothing runs.
     */
    public static Runnable topBarInitListener;

    /**
     * Whether the rename dialog offers to keep an anonymous user's nickname: the flag AvatarLoader
     * keeps as muteOnEntryEnabled (GuestFragment reads it under that name for the same dialog).
     */
    public static boolean isEnableSaveAnonymousNickName() {
        return isMuteOnEntryEnabled();
    }

    public static boolean isExitBtnEnabled() {
        return exitBtnEnabled;
    }

    public static boolean isUseLeaveDialog() {
        return useLeaveDialog;
    }

    public static synchronized void setFeedbackConfig(QuickFeedbackStrategy strategy) {
        feedbackConfig = strategy;
    }

    /**
     * The default offers no quick feedback until the host sets a strategy.
     */
    public static synchronized QuickFeedbackStrategy getFeedbackConfig() {
        if (feedbackConfig == null) {
            feedbackConfig = () -> false;
        }
        return feedbackConfig;
    }

    /**
     * Replaces the factory that builds the conference dialogs; null drops the integrator's one,
     * and getDialogFactory then builds the default again.
     */
    public static void setExtraDialogProvider(DialogFactory factory) {
        synchronized (AvatarLoader.class) {
            dialogFactory = factory;
        }
    }

    /**
     * Replaces the styler of the conference views (theme id, icon font); null drops the
     * integrator's one, and getViewStyler then builds the default again.
     */
    public static void setExtraViewProvider(ViewStyler styler) {
        synchronized (AvatarLoader.class) {
            viewStyler = styler;
        }
    }

    public static JoinFailState getJoinFailState() {
        return joinFailState;
    }

    /**
     * Before an incoming conference is accepted, the ended flag of the previous one is cleared.
     */
    public static void prepareAcceptConf() {
        setConfEnded(false);
    }

    /**
     * The account's avatar through the installed avatar loader, at the 240-pixel size the default
     * loader decodes to. Blocks, so callers run it off the main thread.
     */
    public static Bitmap queryAvatar(String accountId) {
        return getAvatarLoader().loadBitmap(accountId, "240", "240");
    }

    public static synchronized ConfToolbarMenuConfig getToolbarMenuConfig() {
        return toolbarMenuConfig;
    }

    public static synchronized void setToolbarMenuConfig(ConfToolbarMenuConfig config) {
        toolbarMenuConfig = config;
    }

    public static boolean isInviteBubbleEnabled() {
        return inviteBubbleEnabled;
    }

    public static void setInviteBubbleEnabled(boolean enabled) {
        inviteBubbleEnabled = enabled;
    }

    public static boolean isQrCodeEnabled() {
        return qrCodeEnabled;
    }

    public static void setQrCodeEnabled(boolean enabled) {
        qrCodeEnabled = enabled;
    }

    public static boolean isRecordStatusButtonEnabled() {
        return recordStatusButtonEnabled;
    }

    public static void setRecordStatusButtonEnabled(boolean enabled) {
        recordStatusButtonEnabled = enabled;
    }

    public static boolean isFeatureEnabled() {
        return complaintFeatureEnabled;
    }

    public static void setFeatureEnabled(boolean enabled) {
        complaintFeatureEnabled = enabled;
    }

    public static void setConfDetailShownListener(Runnable listener) {
        confDetailShownListener = listener;
    }

    public static void setTopBarInitListener(Runnable listener) {
        topBarInitListener = listener;
    }

    public static void onConfDetailShown() {
        Runnable listener = confDetailShownListener;
        if (listener != null) {
            listener.run();
        }
    }

    public static void onTopBarInit() {
        Runnable listener = topBarInitListener;
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * The join-failure dialog's state: set while the dialog shows.
     */
    public static class JoinFailState {
        public volatile boolean dialogShowing;

        public void setDialogShowing(boolean showing) {
            dialogShowing = showing;
        }
    }
}
