package unnamed;

/**
 * Where the audio router writes its log lines (HWAudioManager.setLogger): info and error, by tag.
 */
public interface AudioLogger {
    void e(String tag, String msg);

    void i(String tag, String msg);
}
