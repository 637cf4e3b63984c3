package unnamed;

import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;

/**
 * Host hook told when a meeting ends, set through MeetingConfig; ConfEndedCallback calls both
 * methods for one end.
 */
public interface ConfEndHandle {
    void onConfEnded(ConfEndedReason reason);

    /**
     * The same end as a plain result code and its description.
     */
    void onConfEndedResult(int result, String description);
}
