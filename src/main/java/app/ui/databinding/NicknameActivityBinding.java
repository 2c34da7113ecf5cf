/*
 * Exposes four views of the nickname screen as final fields, each looked up once by id. There is
 * no bind override and no observed data, so nothing here sets text or listeners.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import telvelia.vivocloudbi.app.R;

/**
 * Binding of nickname_activity.xml: the nickname field with cancel and save.
 */
public class NicknameActivityBinding extends SimpleBinding {
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView save;
    @NonNull
    public final EditText nicknameEdit;

    /**
     * Passes zero because no observable is registered. A lookup that finds no view leaves its
     * field null.
     */
    public NicknameActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        close = root.findViewById(R.id.close);
        title = root.findViewById(R.id.title);
        save = root.findViewById(R.id.save);
        nicknameEdit = root.findViewById(R.id.nickname_edit);
    }
}
