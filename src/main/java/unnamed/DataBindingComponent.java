package unnamed;

/**
 * The component that DataBindingUtil hands to the binding classes when they are made. The app's
 * layouts use no binding adapters of their own, so it declares none.
 */
public interface DataBindingComponent {
}
