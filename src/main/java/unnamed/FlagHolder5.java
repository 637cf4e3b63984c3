package unnamed;

/**
 * Mutable boolean box that can be shared and updated by reference.
 */
public class FlagHolder5 {

    public boolean flag;

    public FlagHolder5(boolean flag) {
        this.flag = flag;
    }

}
