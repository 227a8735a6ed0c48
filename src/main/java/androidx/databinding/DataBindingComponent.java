package androidx.databinding;

/**
 * Written by the data binding compiler for each app; this app's layouts use no binding adapters,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
