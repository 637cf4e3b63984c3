package unnamed;

/**
 * The host's choice whether a failed join offers the quick feedback dialog.
 */
public interface QuickFeedbackStrategy {
    boolean isQuickFeedbackEnabled();
}
