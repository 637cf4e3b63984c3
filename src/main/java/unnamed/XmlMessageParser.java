/*
 * Reads flat XML messages into a tag-to-text map. parse walks pull-parser events: each end tag
 * that matches the latest start tag stores that element's last text under the tag. The message
 * counts as valid only when the closing MSG tag is reached, and any other end tag stops parsing
 * and marks it invalid. The getters read from the map only when valid; otherwise they return null
 * or zero. Missing or empty values read as zero.
 */
package unnamed;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlMessageParser {
  public Map<String, String> values = null;
  public boolean valid = false;

  public XmlMessageParser() {
    try {
      this.values = new HashMap<String, String>();
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public Double getDouble(String tag) {
    // The unboxed 0 is promoted to a double, so a missing or empty value returns 0.0; unparsable
    // text throws NumberFormatException, unlike getInt. Example: "3.5" gives 3.5.
    return this.valid ? (this.values.get(tag) != null && !this.values.get(tag).isEmpty() ? Double.valueOf(Double.parseDouble(this.values.get(tag))) : 0) : null;
  }

  public float getFloat(String tag) {
    // Returns 0.0 when invalid, missing or empty; unparsable text throws NumberFormatException.
    return this.valid ? (this.values.get(tag) != null && !this.values.get(tag).isEmpty() ? Float.valueOf(Float.parseFloat(this.values.get(tag))).floatValue() : 0) : 0.0F;
  }

  public Integer getInt(String name) {
    if (!this.valid) {
      return null;
    }
    String value = this.values.get(name);
    if (value == null || value.isEmpty()) {
      // Missing and unparsable values both give 0, so 0 cannot be told apart from a stored "0";
      // only an invalid message gives null.
      return 0;
    }
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException ex) {
      return 0;
    }
  }

  public long getLong(String name) {
    if (!this.valid) {
      return 0L;
    }
    String value = this.values.get(name);
    if (value == null || value.isEmpty()) {
      return 0L;
    }
    try {
      // Same rules as getInt, except that an invalid message gives 0 rather than null.
      return Long.valueOf(value).longValue();
    } catch (NumberFormatException ex) {
      return 0L;
    }
  }

  public String getString(String name) {
    return this.valid ? this.values.get(name) : null;
  }

  public boolean parse(String msg) {
    // Earlier results are cleared first, so values from a previous message are never readable
    // after a failed parse.
    this.values.clear();
    this.valid = false;
    XmlPullParser parser = Xml.newPullParser();
    boolean aborted = false;
    String msgValue = new String();
    String msgTag = new String();

    try {
      // A null msg throws NullPointerException, which the catch blocks below do not handle.
      ByteArrayInputStream stream = new ByteArrayInputStream(msg.getBytes());
      parser.setInput(stream, (String)null);

      // Event codes follow the XmlPullParser constants: 1 end of document, 2 start tag, 3 end tag,
      // 4 text.
      for(int eventType = parser.getEventType(); eventType != 1 && !aborted; eventType = parser.next()) {
        String xmlTag;
        switch(eventType) {
        case 2:
          msgTag = parser.getName();
          // The value is reset at each start tag, so an element with no text is stored as an empty
          // string.
          msgValue = "";
          break;
        case 3:
          xmlTag = parser.getName();
          // The closing MSG tag makes the message valid and ends parsing; MSG's own text is not
          // stored.
          if(xmlTag.equalsIgnoreCase("MSG")) {
            this.valid = true;
          } else if(xmlTag.length() != 0 && xmlTag.equalsIgnoreCase(msgTag)) {
            this.values.put(msgTag, msgValue);
            // a stored field does not end parsing
            continue;
          } else {
            this.valid = false;
          }

          aborted = true;
          break;
        case 4:
          // Text is replaced, not appended, so only the last text event before the end tag is
          // kept.
          msgValue = parser.getText();
        }
      }
    } catch (IOException ex) {
    } catch (XmlPullParserException ex) {
    }

    // A parse or read error ends in the catch blocks with valid still false, because reaching
    // MSG's end tag stops the loop before any later error.
    return this.valid;
  }
}
