package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * 等待区用户回复接口
 *
 */
public interface WaitingUserReplier {
    /**
     * 是否接受等待观众
     *
     * @param confUserInfos 会议用户
     * @param oprType       操作类型
     */
    int replyWaitingUsers(List<ConfUserInfo> confUserInfos, int oprType);
}
