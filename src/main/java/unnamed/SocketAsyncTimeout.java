/*
 * Lets an Okio AsyncTimeout enforce deadlines on a Socket. When the watchdog fires, timedOut
 * closes the socket so blocked reads or writes on it fail. newTimeoutException then reports that
 * failure as a SocketTimeoutException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import okio.AsyncTimeout;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    public void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            Logger logger = Logger.getLogger("okio.Okio");
            Level level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            // Only an AssertionError that has a cause and a message containing getsockname failed
            // is logged like a failed close; any other is rethrown.
            if (e2.getCause() != null && e2.getMessage() != null && e2.getMessage().contains("getsockname failed")) {
                Logger logger2 = Logger.getLogger("okio.Okio");
                Level level2 = Level.WARNING;
                logger2.log(level2, "Failed to close timed out socket " + this.socket, e2);
                return;
            }
            throw e2;
        }
    }

    @Override
    public IOException newTimeoutException(IOException ioe) {
        SocketTimeoutException ste = new SocketTimeoutException("timeout");
        if (ioe != null) {
            // The original exception, when present, is kept as the cause.
            ste.initCause(ioe);
        }
        return ste;
    }
}
