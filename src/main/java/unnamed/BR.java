package unnamed;

/**
 * The ids of the bindable properties that the binding classes announce through
 * notifyPropertyChanged, numbered the way the data-binding compiler numbers them: 0 stands for
 * every property, the others follow in alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int audioController = 1;
    public static final int controller = 2;
    public static final int presenter = 3;
    public static final int videoController = 4;
    public static final int viewModel = 5;
}
