package android.databinding;

/**
 * Supplies instance binding adapters to bindings. The app declares no instance adapters, so the
 * interface has no methods.
 */
public interface DataBindingComponent {
}
