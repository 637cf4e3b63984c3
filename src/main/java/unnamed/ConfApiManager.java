package unnamed;

/**
 * Entry point to the conference UI's shared helpers; the chat input takes its emoji parser here.
 */
public class ConfApiManager {
    public static final ConfApiManager INSTANCE = new ConfApiManager();

    public final EmojiParser emojiParser = new EmojiParser();

    public static ConfApiManager getInstance() {
        return INSTANCE;
    }

    public EmojiParser getEmojiParser() {
        return emojiParser;
    }
}
