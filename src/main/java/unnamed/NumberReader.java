package unnamed;

import java.io.IOException;

public interface NumberReader {
  /**
   * Reads one number from the reader's current token, or throws IOException.
   */
  Number readNumber(JsonTokenReader reader) throws IOException;
}
