package androidx.databinding;

/**
 * The data binding compiler normally generates this interface, with one getter per instance
 * binding adapter. All of this app's binding adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
