package unnamed;

import com.huawei.hms5gkit.agentservice.interaction.InteractionResponse;

/**
 * 信息回调
 */
public interface InteractionResponseCallback {
    /**
     * 回调交互信息
     *
     * @param interactionResponse 回调消息体
     */
    void onInteractionResponse(InteractionResponse interactionResponse);
}
