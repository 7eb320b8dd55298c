package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is a static method, so no
 * binding class asks the component for an adapter instance and the interface has no getters.
 */
public interface DataBindingComponent {
}
