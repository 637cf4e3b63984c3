package unnamed;

/**
 * AppInfoUtils under the name some callers use (getVersionName ...); it adds nothing.
 */
public class AppVersionUtil extends AppInfoUtils {
}
