/*
 * Holds server address constants set once in a static block; MAG_URL extends BASE_URL with a fixed
 * path.
 */
package unnamed;

/**
 * Server URL collection in Http/Https.
 */
public class ServerUrls {
    private ServerUrls() {}

    public static final String BASE_URL;

    public static final String MAG_URL;

    static {
        BASE_URL = "https://api.meeting.example";

        MAG_URL = BASE_URL + "/mcloud/mag/";
    }
}
