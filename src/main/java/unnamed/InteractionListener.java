/*
 * A callback interface with one method, through which an implementer receives each
 * InteractionResponse.
 */
package unnamed;

import com.huawei.hms5gkit.agentservice.interaction.InteractionResponse;

public interface InteractionListener {

    /**
     * 交互响应回调
     *
     * @param response interaction response
     */
    void onInteractionResponse(InteractionResponse response);

}
