package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;

/**
 * Gives the conference UI mode; ConfUI's default reads it from ConfUiModeHolder.
 */
public interface ConfStateProvider {
    ConfUiMode getConfUiMode();
}
