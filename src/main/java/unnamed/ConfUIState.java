/*
 * Holds conference screen state in one process-wide object that getInstance creates lazily under
 * the class lock. Callers record sharing, recording, join status, vote info, breakout
 * sub-conference data and howling events through setters and read them back through getters.
 * resetConfUIState returns nearly every field to its default and hands the sub-conference fields
 * to resetSubConfUiState. The howling mute window is a pair of times: setHowlingMuteStartTime
 * opens it, setHowlingMuteFinishTime closes it once, and isHowlingMuteFinished and
 * isHowlingMuteExpired compare them. The shared lock is taken only in setConfUiShown,
 * isConfUiShownNow, setHowlingMuteStartTime and isHowlingMuteExpired.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stores conference UI state.
 */

public class ConfUIState {
    public static final String TAG = ConfUIState.class.getSimpleName();

    /**
     * Assigned on the first getInstance call; volatile, so other threads read the published
     * reference.
     */
    public static volatile ConfUIState instance = null;

    public BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mainConfTipMode;

    public BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode subConfTipMode;

    /**
     * Weak, so the registered activity can still be collected; a cleared reference is treated as
     * no activity by clearActivity and isActivityAllowed.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Wall-clock milliseconds, compared with System.currentTimeMillis in isHowlingMuteExpired; 0
     * after a reset.
     */
    public long howlingMuteStartTime;

    public long howlingMuteFinishTime;

    public boolean isConfUiShown = false;

    public boolean isHowlingMuted = false;

    public boolean isHowlingStarted = false;

    public boolean isBreakoutHost;

    public boolean isSharing = false;

    /**
     * 0 means not yet computed: getCachedCpuLevel fills it on first use and resetConfUIState sets
     * it back to 0, forcing a fresh calculation.
     */
    public int cachedCpuLevel = 0;

    public VoteInfo voteInfo;

    /**
     * Holds the first nonzero value passed to setBreakoutDiffTime until the next reset.
     */
    public long breakoutDiffTime;

    public boolean isMuteAll = false;

    /**
     * Membership is checked by isSubConfJoined; a reset or clearJoinedSubConfIds swaps in a new
     * empty set.
     */
    public Set<String> joinedSubConfIds = new HashSet<>();

    public String subConfId;

    public String subConfName;

    public JoinStatusType joinStatus = JoinStatusType.JOIN_STATUS_NOT_INCONF;

    /**
     * Null until set and again after resetSubConfUiState; getBreakoutAttendeeMap hides the null
     * from callers.
     */
    public Map<String, BreakoutConfAttendeeInfo> breakoutAttendeeMap;

    public boolean isBreakoutEnabled;

    public boolean isBreakoutDisplayed;

    public ConfInfoInBreakoutConf confInfoInBreakout;

    public boolean isRecording = false;

    public MoveBreakoutConfAttendeeInfo moveAttendeeInfo;

    public AskHelpStateType askHelpState;

    public Map<String, List<BreakoutConfAttendeeInfo>> breakoutGroupAttendees;

    public boolean isHowlingTipShown = false;

    /**
     * Set while ConfTransitionActivity switches between the main and a breakout conference.
     */
    public boolean inTransition = false;


    // initialize lock
    public Object lock = new Object();

    public ConfUIState() {
        // A new instance starts from exactly the defaults that a reset gives.
        init();
    }

    public static synchronized ConfUIState getInstance() {
        // Creation and check happen under the class monitor, so concurrent first calls share a
        // single instance.
        if (instance == null) {
            instance = new ConfUIState();
        }
        return instance;
    }

    public void clearActivity(Activity pActivity) {
        // The reference is cleared only when it still points at pActivity, so a late call from an
        // older activity leaves a newer registration in place.
        if (activityRef == null || activityRef.get() == null || activityRef.get() != pActivity) {
            return;
        }
        activityRef = null;
    }

    public boolean isActivityAllowed(Activity pActivity) {
        // False only when a different, still-live activity holds the slot; with nothing registered
        // or a collected reference any activity is allowed.
        if (activityRef == null || activityRef.get() == null || activityRef.get() == pActivity) {
            return true;
        }
        return false;
    }

    public void setActivity(Activity pActivity) {
        // Replaces any earlier registration without checking it.
        activityRef = new WeakReference<>(pActivity);
    }

    /**
     * activityRef and inTransition are not touched here.
     */
    public void resetConfUIState() {
        HCLog.info(TAG, "resetConfUIState");
        isConfUiShown = false;
        howlingMuteStartTime = 0L;
        howlingMuteFinishTime = 0L;
        isHowlingMuted = false;
        isHowlingStarted = false;
        isSharing = false;
        isRecording = false;
        isHowlingTipShown = false;
        isBreakoutHost = false;
        voteInfo = null;
        // Sub-conference fields are reset through the same method that can also be called on its
        // own.
        resetSubConfUiState();
        // A new set replaces the old one rather than clearing it, so a set obtained earlier
        // through the public field keeps its entries.
        joinedSubConfIds = new HashSet<>();
        moveAttendeeInfo = null;
        confInfoInBreakout = null;
        breakoutDiffTime = 0L;
        isBreakoutEnabled = false;
        joinStatus = JoinStatusType.JOIN_STATUS_NOT_INCONF;
        cachedCpuLevel = 0;
        isMuteAll = false;
        isBreakoutDisplayed = false;
    }

    public void resetSubConfUiState() {
        HCLog.info(TAG, "resetSubConfUiState");
        // ConfUiModeHolder is reset before the fields below are nulled.
        ConfUiModeHolder.reset();
        mainConfTipMode = null;
        subConfTipMode = null;
        askHelpState = null;
        subConfId = null;
        subConfName = null;
        breakoutGroupAttendees = null;
        // After this, getBreakoutAttendeeMap yields an empty map while getBreakoutGroupAttendees
        // yields null.
        breakoutAttendeeMap = null;
    }

    public void setBreakoutMainConfTipMode(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode breakoutTipMode) {
        HCLog.debug(TAG, "setBreakoutMainConfTipMode " + breakoutTipMode);
        mainConfTipMode = breakoutTipMode;
    }

    public void setBreakoutSubConfTipMode(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode breakoutTipMode) {
        HCLog.debug(TAG, "setBreakoutSubConfTipMode " + breakoutTipMode);
        subConfTipMode = breakoutTipMode;
    }

    public BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode getMainConfTipMode() {
        return mainConfTipMode;
    }


    public BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode getSubConfTipMode() {
        return subConfTipMode;
    }


    public void setBreakoutDiffTime(long diffTime) {
        HCLog.debug(TAG, "breakout diffTime " + diffTime);
        // Only the first nonzero value sticks: set(500) then set(700) leaves 500, and a call with
        // 0 leaves the field unset so a later value can still take it.
        if (breakoutDiffTime == 0) {
            breakoutDiffTime = diffTime;
        }
    }

    public long getBreakoutDiffTime() {
        return breakoutDiffTime;
    }

    public void setConfUiShown(boolean isConfUiShown) {
        synchronized (lock) {
            this.isConfUiShown = isConfUiShown;
        }
    }

    public void setHowlingMuteFinishTime(long howlingMuteFinishTime) {
        // Records a finish time once per mute round: it is taken only while the stored finish is
        // older than the start, and later calls are ignored until a newer start is set.
        if (this.howlingMuteFinishTime < howlingMuteStartTime) {
            this.howlingMuteFinishTime = howlingMuteFinishTime;
            HCLog.info(TAG, "setShowHowlingMuteFinishTime " + howlingMuteFinishTime);
        }
    }

    public void setHowlingMuteStartTime(long howlingMuteStartTime) {
        synchronized (lock) {
            this.howlingMuteStartTime = howlingMuteStartTime;
        }
        HCLog.info(TAG, "setShowHowlingMuteStartTime " + howlingMuteStartTime);
    }

    public boolean isHowlingMuteExpired() {
        boolean expired = false;
        synchronized (lock) {
            // A start newer than the finish means the mute is still running, so it cannot have
            // expired.
            if (howlingMuteStartTime > howlingMuteFinishTime) {
                return false;
            }
            long now = System.currentTimeMillis();
            // Expired means more than 115000 ms since the finish. With finish at T, a check at
            // T+115000 returns false and one at T+115001 returns true; after a reset both times
            // are 0, so the result is true.
            if (now - howlingMuteFinishTime <= 1000 * 115) {
                return false;
            }
            expired = true;
        }
        return expired;
    }

    public int getCachedCpuLevel() {
        // Trace: the default is 4. On a large screen with an app context present, a device in the
        // model list gets 16; otherwise a CALL_CPU_LEVEL_HIGH CPU gets 9. Any other case keeps 4,
        // and the value is cached until reset.
        if (cachedCpuLevel == 0) {
            cachedCpuLevel = 4;
            if (AppContextHolder.getAppContext() != null && LayoutUtil.isLargeScreen(AppContextHolder.getAppContext())) {
                if (isInUsgDefaultList()) {
                    cachedCpuLevel = 16;
                } else {
                    if (CpuLevelChecker.getCpuLevel() == CpuLevel.CALL_CPU_LEVEL_HIGH) {
                        cachedCpuLevel = 9;
                    }
                }
            }
        }
        return cachedCpuLevel;
    }

    // conf ui showing
    public boolean isConfUiShownNow() {
        synchronized (lock) {
            return isConfUiShown;
        }
    }

    // howling mute finished or not
    public boolean isHowlingMuteFinished() {
        // Equal times, including both 0 after a reset, count as not finished.
        return howlingMuteFinishTime > howlingMuteStartTime;
    }

    public void setInTransition(boolean inTransition) {
        this.inTransition = inTransition;
    }

    public boolean isHowlingMuted() {
        return isHowlingMuted;
    }

    public void setHowlingMuted(boolean isHowlingMuted) {
        this.isHowlingMuted = isHowlingMuted;
    }

    /**
     * Whether howling has been detected in the conference.
     */
    public boolean isHowlingDetected() {
        return isHowlingStarted;
    }

    public void setHowlingDetected(boolean detected) {
        this.isHowlingStarted = detected;
    }

    public boolean isHowlingDialogShown() {
        return isHowlingTipShown;
    }

    public final void init() {
        // clear local cache
        resetConfUIState();
    }

    public final boolean isInUsgDefaultList() {
        // An empty or null device model never matches.
        String mi8ModelName = DeviceUtils.getDeviceModel();
        if (TextUtils.isEmpty(mi8ModelName)) {
            return false;
        }
        mi8ModelName = mi8ModelName.toLowerCase(Locale.ROOT);
        for (String model : UsgDefaultConstant.kirinChipModels) {
            // The match runs in one direction only: a list entry has to contain the device model.
            // For example, the entry "abc-l29 pro" matches the device "ABC-L29".
            if (model.toLowerCase(Locale.ROOT).contains(mi8ModelName)) {
                return true;
            }
        }
        return false;
    }




    public boolean isBreakoutHost() {
        return isBreakoutHost;
    }


    public boolean isSubConfJoined(String subConfId) {
        // A null id is false unless null was added earlier.
        return joinedSubConfIds.contains(subConfId);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public JoinStatusType getJoinStatus() {
        return joinStatus;
    }

    public void setBreakoutHost(boolean breakoutHost) {
        isBreakoutHost = breakoutHost;
    }

    public void setVoteInfo(VoteInfo info) {
        voteInfo = info;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public boolean isBreakoutEnabled() {
        return isBreakoutEnabled;
    }

    public boolean isBreakoutDisplayed() {
        return isBreakoutDisplayed;
    }

    public void clearJoinedSubConfIds() {
        joinedSubConfIds = new HashSet<>();
    }

    public void addJoinedSubConfId(String subConfId) {
        joinedSubConfIds.add(subConfId);
    }

    public void setMuteAll(boolean muteAll) {
        isMuteAll = muteAll;
    }

    public boolean isMuteAllEnabled() {
        return isMuteAll;
    }

    public void setJoinStatus(JoinStatusType joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setAskHelpState(AskHelpStateType askHelpState) {
        this.askHelpState = askHelpState;
    }

    public AskHelpStateType getAskHelpState() {
        return askHelpState;
    }

    public Map<String, List<BreakoutConfAttendeeInfo>> getBreakoutGroupAttendees() {
        return breakoutGroupAttendees;
    }

    public void setBreakoutGroupAttendees(Map<String, List<BreakoutConfAttendeeInfo>> attendeeListMap) {
        breakoutGroupAttendees = attendeeListMap;
    }

    public void setMoveAttendeeInfo(MoveBreakoutConfAttendeeInfo moveAttendeeInfo) {
        this.moveAttendeeInfo = moveAttendeeInfo;
    }

    public MoveBreakoutConfAttendeeInfo getMoveAttendeeInfo() {
        return moveAttendeeInfo;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void setSharing(boolean sharing) {
        isSharing = sharing;
    }

    public void setConfInfoInBreakout(ConfInfoInBreakoutConf confInfoInBreakout) {
        this.confInfoInBreakout = confInfoInBreakout;
    }

    public ConfInfoInBreakoutConf getConfInfoInBreakout() {
        return confInfoInBreakout;
    }

    public void setBreakoutDisplayed(boolean breakoutDisplayed) {
        isBreakoutDisplayed = breakoutDisplayed;
    }

    public void setBreakoutEnabled(boolean breakoutEnabled) {
        isBreakoutEnabled = breakoutEnabled;
    }

    public void setBreakoutAttendeeMap(Map<String, BreakoutConfAttendeeInfo> breakoutAttendeeMap) {
        this.breakoutAttendeeMap = breakoutAttendeeMap;
    }

    public Map<String, BreakoutConfAttendeeInfo> getBreakoutAttendeeMap() {
        // A missing map gives a new empty HashMap on each call; entries put into it are not kept.
        return breakoutAttendeeMap == null ? new HashMap<>() : breakoutAttendeeMap;
    }

    public void setSubConfName(String name) {
        this.subConfName = name;
    }

    public String getSubConfName() {
        return subConfName;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }

    public String getSubConfId() {
        return subConfId;
    }
}
