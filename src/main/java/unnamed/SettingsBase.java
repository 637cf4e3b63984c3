/*
 * Settings base whose state starts as UNSET and contributes no attribute names.
 */
package unnamed;

import java.util.HashSet;

public abstract class SettingsBase extends ConstraintKeyBase {
    public int state = UNSET;

    @Override
    public void addAttributeNames(HashSet<String> attributes) {
    }
}
