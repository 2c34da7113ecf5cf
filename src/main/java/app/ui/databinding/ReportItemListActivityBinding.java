/*
 * Shows one chart setting's title from a FilterLabel; only that title is observed, in slot 0,
 * which matches the count 1 passed to the superclass constructor. itemList is looked up but not
 * filled here, so its adapter must be set elsewhere.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import telvelia.vivocloudbi.app.FilterLabel;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of report_item_list_activity.xml: the title and the choices of one chart setting.
 */
public class ReportItemListActivityBinding extends SimpleBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView itemList;
    @Nullable
    private FilterLabel viewModel;

    public ReportItemListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        title = root.findViewById(R.id.title);
        itemList = root.findViewById(R.id.item_list);
    }

    public void setViewModel(@Nullable FilterLabel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public FilterLabel getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // A null model returns early, leaving the title unchanged.
        if (viewModel == null) {
            return;
        }
        // title is read with get(), so the model must hold it.
        updateRegistration(0, viewModel.title);
        title.setText(viewModel.title.get());
    }
}
