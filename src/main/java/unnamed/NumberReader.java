/*
 * Strategy for reading one numeric JSON value from a Gson JsonReader.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface NumberReader {
  Number readNumber(JsonReader reader) throws IOException;
}
