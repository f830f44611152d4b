package android.databinding;

/**
 * The component type that the generated binding classes take. No binding adapters are declared,
 * so it has no methods.
 */
public interface DataBindingComponent {
}
