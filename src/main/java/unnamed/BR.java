package unnamed;

/**
 * Ids of the data-binding variables that the layouts of this app declare; a binding passes one to
 * notifyPropertyChanged when its variable is set. 0 stands for all of them.
 */
public class BR {
    public static final int _all = 0;
    public static final int audioController = 1;
    public static final int controller = 2;
    public static final int presenter = 3;
    public static final int videoController = 4;
    public static final int viewModel = 5;
}
