package unnamed;

/**
 * The join config of one meeting: the meeting number, access code and user name as asked, the
 * server address, the server's message (primary) and whether the meeting may be joined.
 */
public class JoinConfigInfo {
    public String meetingNumber;
    public String accessCode;
    public String userName;
    public String serverAddress;
    public String primary;
    public boolean valid;

    public boolean isValid() {
        return valid;
    }
}
