package unnamed;

import com.huawei.hwmsdk.enums.AutoRegisterMode;

/**
 * How a join without an account is registered: the auto-register mode, and whether auto-register
 * is on, in which case the join goes through SMS verification.
 */
public interface AutoRegisterProvider {
    AutoRegisterMode getRegisterMode();

    boolean isAutoRegisterEnabled();
}
