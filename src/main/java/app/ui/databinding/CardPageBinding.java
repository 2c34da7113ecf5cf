/*
 * Shows one dashboard page in one of its states by copying three visibility values from a
 * DashboardViewModel onto the card list, the progress bar and the empty message. setViewModel
 * stores the model and asks for a full rebind. bind then registers each observable field in its
 * own slot and applies that field's current value.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import telvelia.vivocloudbi.app.DashboardViewModel;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of card_page.xml, one dashboard page of the ViewPager: its cards, the load progress, or the empty message.
 */
public class CardPageBinding extends SimpleBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView emptyMsg;
    @Nullable
    private DashboardViewModel viewModel;

    public CardPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots, 0 to 2, one for each visibility field registered in bind; the
        // library sizes its slot table from this count, so adding an observed field means raising
        // it.
        super(bindingComponent, root, 3);
        recyclerView = root.findViewById(R.id.card_list);
        progress = root.findViewById(R.id.progress);
        emptyMsg = root.findViewById(R.id.empty_msg);
    }

    public void setViewModel(@Nullable DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public DashboardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // With no model there is nothing to copy, so the three views keep whatever visibility they
        // already had.
        if (viewModel == null) {
            return;
        }
        // Registering before reading lets later changes to the field be seen; registering a new
        // model's field in the same slot replaces what slot 0 watched before.
        updateRegistration(0, viewModel.emptyVisibility);
        emptyMsg.setVisibility(viewModel.emptyVisibility.get());
        updateRegistration(1, viewModel.listVisibility);
        recyclerView.setVisibility(viewModel.listVisibility.get());
        updateRegistration(2, viewModel.panelVisibility);
        progress.setVisibility(viewModel.panelVisibility.get());
    }
}
