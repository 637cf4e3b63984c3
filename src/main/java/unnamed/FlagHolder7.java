package unnamed;

/**
 * Immutable holder for one boolean fixed at construction.
 */
public class FlagHolder7 {

	public final boolean enabled;

	public FlagHolder7(boolean enabled) {
		this.enabled = enabled;
	}

}
