/*
 * Wraps a drawer row: the constructor finds the icon, both dividers and the label by id and passes
 * them with the root to IconRowBinding. It has no variables and no observable slots, so every
 * binding hook is empty or returns false.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import telvelia.vivocloudbi.app.R;

/**
 * Binding of drawer_list_item.xml, a drawer row with an icon and a label. It has no variables.
 */
public class DrawerListItemBinding extends IconRowBinding {

    public DrawerListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, (ImageView) root.findViewById(R.id.icon), root.findViewById(R.id.longDivider),
                (RelativeLayout) root, root.findViewById(R.id.shortDivider), (TextView) root.findViewById(R.id.textMenu));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing ever becomes dirty, so no pending work is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
