package unnamed;

import java.util.regex.Pattern;

public class VersionFormatValidator {

    public static final Pattern VERSION_PATTERN = Pattern.compile("^([0-9]|-)+\\.([0-9])+\\.([0-9])+(\\.([0-9])+)*");

    public static boolean isValidVersion(String version) {
        if(version == null) {
            return false;
        }

        return VERSION_PATTERN.matcher(version).matches();
    }
}
