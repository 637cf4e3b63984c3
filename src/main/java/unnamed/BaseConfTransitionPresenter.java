package unnamed;

import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

/**
 * What ConfTransitionActivity asks of a move between the main conference and a breakout room:
 * MainConfTransitionPresenter returns to the main conference, SubConfTransitionPresenter joins a
 * breakout room. The activity hears back through its ConferenceActionListener.
 */
public abstract class BaseConfTransitionPresenter {
    private static final String TAG = "BaseConfTransitionPresenter";

    public final ConferenceActionListener actionListener;

    /**
     * Set by onDestroy; SDK notifications that still arrive afterwards are not acted on.
     */
    public boolean destroyed = false;

    /**
     * The name of the breakout room being entered, shown in the joined message.
     */
    public String breakoutName = "";

    /**
     * True when the host enters the room to answer an attendee's request for help.
     */
    public boolean byAnswerHelp = false;

    public BaseConfTransitionPresenter(ConferenceActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setTargetName(String targetName) {
        this.breakoutName = targetName == null ? "" : targetName;
    }

    public void setByAnswerHelp(boolean byAnswerHelp) {
        this.byAnswerHelp = byAnswerHelp;
    }

    /**
     * From the main conference (or the waiting state) into a breakout room.
     */
    public void joinBreakoutConf(String breakoutId) {
        enterBreakoutConf(breakoutId);
    }

    /**
     * From one breakout room into another.
     */
    public void switchBreakoutConf(String breakoutId) {
        enterOtherBreakoutConf(breakoutId);
    }

    /**
     * Only a presenter that joins breakout rooms does this; any other ends the transition.
     */
    public void enterBreakoutConf(String breakoutId) {
        HCLog.error(TAG, "enterBreakoutConf not supported here");
        actionListener.onTransitionComplete();
    }

    public void enterOtherBreakoutConf(String breakoutId) {
        HCLog.error(TAG, "enterOtherBreakoutConf not supported here");
        actionListener.onTransitionComplete();
    }

    /**
     * Only a presenter that returns to the main conference does this; any other ends the
     * transition.
     */
    public void returnToMainConf() {
        HCLog.error(TAG, "returnToMainConf not supported here");
        actionListener.onTransitionComplete();
    }

    /**
     * The move is done: the conference screens hear that the transition has ended.
     */
    public void finishTransition() {
        HCLog.info(TAG, "finishTransition");
        EventBus.getDefault().post(new TransitionEvent(false));
    }

    /**
     * Subclasses remove their SDK callbacks first, then call this.
     */
    public void onDestroy() {
        destroyed = true;
    }
}
