/*
 * Decides whether the complaint entry is shown for the whole feature and for a given attendee.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 投诉功能显示控制类
 *
 */
public class ComplaintPolicy {

    /**
     * 判断投诉功能是否开关
     * @return true:开启 false:关闭
     */
    public static boolean isComplaintEnabled() {
        // All three checks must pass, evaluated left to right with short-circuit; a
        // complaint-disable value of 0 means not disabled.
        return ConfUI.isFeatureEnabled()
                && BizApiRegistry.getSdkHandle().isChinaSite()
                && UsgConfigCache.getInstance(AppContextHolder.getApplication()).getSwitchConfig().getComplaintDisable() == 0;
    }

    /**
     * 判断是否处于可投诉条件
     * @param memInfo 与会人信息
     * @return true:可投诉 false:不可投诉
     */
    public static boolean isComplaintAllowed(AttendeeInfo memInfo) {
        // Anonymous attendees are always excluded; memInfo is read only when the feature check
        // passes, because && short-circuits.
        return isComplaintEnabled() && !memInfo.getIsAnonymous();
    }
}
