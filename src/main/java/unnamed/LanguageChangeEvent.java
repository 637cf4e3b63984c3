package unnamed;

/**
 * Posted (sticky) when the app's language has changed; views reload their texts on it.
 */
public class LanguageChangeEvent {
}
