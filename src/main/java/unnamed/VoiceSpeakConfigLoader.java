package unnamed;

/**
 * Reads the maximum voice speak uses from a local configuration file.
 *
 */
public class VoiceSpeakConfigLoader extends DataConfExtendMsg {
    public String maxVoiceSpeakUses;

    /**
     * Parses the file named by url, and content is not read. On a failed parse the field keeps its
     * previous value.
     */
    @Override
    public void parse(String url, byte[] content) {
        XmlMessageParser xmlParser = new XmlMessageParser();
        boolean result = xmlParser.parse(url);
        if (result) {
            maxVoiceSpeakUses = xmlParser.getString("max_voice_speak_uses");
        }
    }
}
