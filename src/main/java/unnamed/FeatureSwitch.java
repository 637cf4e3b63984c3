package unnamed;

/**
 * Host switch that hides the external label of members from outside the company; MeetingConfig's
 * hideExternalLabelHandle is one, and ConfUI's default is off.
 */
public interface FeatureSwitch {
    boolean isEnabled();
}
