package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * A menu item whose visibility, host check and subtitle depend on the attendee.
 */
public interface AttendeeMenuItem extends ConfMenuItem {
    /**
     * 用户是否显示该项
     * @param attendee 当前与会者
     */
    boolean isVisible(AttendeeInfo attendee);

    /**
     * 当前用户是主持人权限
     * @param attendee 当前与会者
     */
    boolean isHostRole(AttendeeInfo attendee);

    /**
     * 用户的标题
     * @return 标题
     */
    String getSubtitle(AttendeeInfo attendee);
}
