/*
 * Holds a text label with an on/off flag in public mutable fields, which the getters only read.
 */
package unnamed;

public class NamedToggle {

	public String label;
	public boolean enabled;

	public NamedToggle(String label, boolean enabled) {
		this.label = label;
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public boolean getEnabled() {
		return enabled;
	}
}
