package androidx.databinding;

/**
 * The binding component type of this app. No layout declares binding adapters that need an
 * instance, so it has no methods.
 */
public interface DataBindingComponent {
}
