package unnamed;

import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;

/**
 * Adds no members to QueryChatMessageInfo and cannot be subclassed.
 */
public final class ChatMessageQueryInfo extends QueryChatMessageInfo {
}
