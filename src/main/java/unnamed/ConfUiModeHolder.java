package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;

/**
 * Which conference the UI shows: the main conference, a breakout room or an encrypted call. The
 * breakout transition sets it, and resetting the sub-conference state puts it back to the main
 * conference.
 */
public class ConfUiModeHolder {
    public static volatile ConfUiMode confUiMode = ConfUiMode.MODE_MAIN_CONF;

    public static ConfUiMode getConfUiMode() {
        return confUiMode;
    }

    public static void setConfUiMode(ConfUiMode mode) {
        confUiMode = mode;
    }

    public static void reset() {
        confUiMode = ConfUiMode.MODE_MAIN_CONF;
    }
}
