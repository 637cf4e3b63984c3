package unnamed;

import android.content.Context;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;

/**
 * Makes the handler that talks to the 5G kit's agent service on the device. That service's client
 * library is not part of this build, so the handler made here has no service behind it: it never
 * becomes ready, start and every request are refused, and reset has nothing to release.
 */
public final class InteractionHandlerFactory {
    private InteractionHandlerFactory() {
    }

    public static InteractionHandler create() {
        return new UnboundInteractionHandler();
    }

    /**
     * A handler with no agent service bound.
     */
    private static final class UnboundInteractionHandler implements InteractionHandler {
        @Override
        public boolean onInteract(InteractionArg interaction) {
            return false;
        }

        @Override
        public boolean isSupported(InteractionArg interaction) {
            return false;
        }

        @Override
        public void reset() {
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public boolean start(Context context, InteractionResponseCallback responseCallback,
            InteractionListener interactionListener, int expectResponseDataType) {
            return false;
        }

        @Override
        public boolean cancel(InteractionArg interactionArg) {
            return false;
        }
    }
}
