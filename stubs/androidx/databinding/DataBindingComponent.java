/* Stand-in for the DataBindingComponent interface that the data-binding compiler generates for an app (no binding adapters here): own code. */
package androidx.databinding;

/**
 * The component handed to bindings; this app defines no instance binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
