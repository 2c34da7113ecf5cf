/*
 * Looks up the title and text views of the about layout by id once, in the constructor, and keeps
 * them in final fields for callers to fill in.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import telvelia.vivocloudbi.app.R;

/**
 * Binding of about.xml: the app name and version.
 */
public class AboutBinding extends SimpleBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView text;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        title = root.findViewById(R.id.title);
        // Both lookups search root and every view below it.
        text = root.findViewById(R.id.text);
    }
}
