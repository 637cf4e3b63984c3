package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivilegedAction;
import java.util.Properties;

/**
 * Opens a stream to a URL then tries to read it in as a {@link Properties}
 * file.
 */
public final class PropertiesLoader implements PrivilegedAction {
  // Url to load properties file from.
  public final URL url;

  /**
   * Meant to be run through AccessController.doPrivileged, so it reads with this class's
   * permissions.
   */
  public PropertiesLoader(URL url) {
    this.url = url;
  }

  @Override
  public Object run() {
    InputStream propertiesIn = null;
    try {
      URLConnection conn = url.openConnection();
      // Bypasses URL caches so every run reads the current contents.
      conn.setUseCaches(false);

      propertiesIn = conn.getInputStream();
      if (null == propertiesIn) {
        return null;
      }

      Properties props = new Properties();
      props.load(propertiesIn);
      propertiesIn.close();
      // Already closed; nothing left for the finally block.
      propertiesIn = null;
      return props;
    } catch (IOException e) {
      if (LoggerFactory.isDiagnosticsEnabled()) {
        LoggerFactory.logDiagnostic("Unable to read URL " + url);
      }
    } finally {
      if (propertiesIn != null) {
        try {
          propertiesIn.close();
        } catch (IOException e) {
          if (LoggerFactory.isDiagnosticsEnabled()) {
            LoggerFactory.logDiagnostic("Unable to close stream for URL " + url);
          }
        }
      }
    }
    return null;
  }
}
