/*
 * Logging output abstraction: the factory returns the config held by AndroidComponents when that
 * is available, and otherwise a sink that prints level-tagged lines to standard output.
 */
package unnamed;

import java.io.PrintStream;
import java.util.logging.Level;

public interface LogSink {
  void log(Level level, String message, Throwable t);
  void logMessage(Level level, String message);

  class LogSinkFactory {
    public static LogSink getInstance() {
      if (AndroidComponents.isAvailable()) {
        return AndroidComponents.getInstance().config;
      } else {
          return new ConsoleLogSink();
      }
    }
  }

  class ConsoleLogSink implements LogSink {

    @Override
    public void log(Level level,
                    String message,
                    Throwable t) {
      PrintStream out = System.out;
      out.println("[" + level + "] " + message);
      // Writes the stack trace to the same stream, right after the message line.
      t.printStackTrace(out);
    }

    @Override
    public void logMessage(Level level,
                           String message) {
      PrintStream out = System.out;
      out.println("[" + level + "] " + message);
    }
  }
}
