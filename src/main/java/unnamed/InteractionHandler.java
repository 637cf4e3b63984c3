package unnamed;

import android.content.Context;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;

/**
 * Handler for interaction events.
 */
public interface InteractionHandler {

    /**
     * Process the interaction input
     *
     * @param interaction interaction input
     * @return true when interaction handler accept the event, otherwise false
     */
    boolean onInteract(InteractionArg interaction);

    /**
     * check if this interaction is support
     *
     * @param interaction interaction event
     * @return true when input interaction event is supported
     */
    boolean isSupported(InteractionArg interaction);

    /**
     * reset
     */
    void reset();

    /**
     * whether the interaction handler is ready to handle interaction event
     *
     * @return true if it's ready
     */
    boolean isReady();

    /**
     * start the interaction handler
     *
     * @param context                context
     * @param responseCallback       response callback
     * @param interactionListener    interaction listener
     * @param expectResponseDataType expected response data type
     */
    boolean start(Context context, InteractionResponseCallback responseCallback, InteractionListener interactionListener,
        int expectResponseDataType);

    /**
     * cancel the interaction event
     *
     * @param interactionArg container
     */
    boolean cancel(InteractionArg interactionArg);
}
