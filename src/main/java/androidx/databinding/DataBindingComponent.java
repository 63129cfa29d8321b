package androidx.databinding;

/**
 * Holder of instance binding adapters. The app binds through static adapters only, so it declares
 * none.
 */
public interface DataBindingComponent {
}
