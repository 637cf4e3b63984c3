package unnamed;

/**
 * a feature that is always disabled
 *
 */
public class DisabledFeature implements FeatureSwitch {
  @Override
  public boolean isEnabled() {
    // Always false; no configuration or state is consulted.
    return false;
  }
}
