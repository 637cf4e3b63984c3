package unnamed;

/**
 * This is a mutable box around one boolean. The field is public and not final, so holders can
 * change it later.
 */
public class FlagHolder9 {
    public boolean flag;

    public FlagHolder9(boolean flag) {
        this.flag = flag;
    }
}
