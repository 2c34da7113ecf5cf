/*
 * Drives the firmware upgrade screen from an UpgradeViewModel using one boolean dirty flag instead
 * of per-field bits. Any change of the view model or of a registered observable marks everything
 * stale, and the next frame rewrites every bound view and listener. setViewModel, or setVariable
 * with 55, stores the model in mViewModel and schedules that pass. executeBindings then registers
 * the observables it reads and copies their values to the views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import telvelia.mvaas.app.upgrade.UpgradeViewModel;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of upgrade_firmware.xml: the camera list, the count of selected cameras, upgrade and
 * upgrade all, and the confirm panel. The view model is registered too, so its property ids 19
 * (upgrading) and 52 (enabled) rebind the two buttons.
 */
public class UpgradeFirmwareBinding extends ProgressListBinding {
    @NonNull
    private final ProgressBar loadingBar;
    @NonNull
    private final TextView countText;
    @NonNull
    private final Button upgradeButton;
    @NonNull
    private final Button upgradeAllButton;
    @NonNull
    private final Button cancelButton;
    private boolean dirty = true;

    public UpgradeFirmwareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of local observable ids, and executeBindings uses slots 0 to 6 and 8.
        // The views passed up are found by id, and the root itself is passed as the
        // RelativeLayout.
        super(bindingComponent, root, 10, (RelativeLayout) root.findViewById(R.id.action_bar), (Button) root.findViewById(R.id.btn_back),
                (ImageView) root.findViewById(R.id.btn_ready), (RelativeLayout) root.findViewById(R.id.guide_page),
                (ProgressBar) root.findViewById(R.id.pb_loading), (RelativeLayout) root, (RecyclerView) root.findViewById(R.id.list_view),
                (Button) root.findViewById(R.id.btn_remove), (TextView) root.findViewById(R.id.title));
        // pb_loading is looked up again so this class keeps its own reference for the visibility
        // binding.
        loadingBar = root.findViewById(R.id.pb_loading);
        countText = root.findViewById(R.id.count);
        upgradeButton = root.findViewById(R.id.btn_upgrade);
        upgradeAllButton = root.findViewById(R.id.btn_upgrade_all);
        cancelButton = root.findViewById(R.id.btn_cancel);
        // Clears the root's plain tag, then setRootTag records this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable UpgradeViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 55 is the binding id of the view model variable. Any other id returns false, so the
        // caller knows the variable was not taken.
        if (variableId == 55) {
            setViewModel((UpgradeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The ids are not checked, so any one property change rewrites every view.
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Tests and clears the flag under the lock, so a change arriving during the pass sets it
        // again for the next frame.
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        UpgradeViewModel viewModel = mViewModel;
        // With no view model the flag is already cleared, and the views keep their last values.
        if (viewModel == null) {
            return;
        }
        // Registers the model itself, so its property notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        upgradeButton.setOnClickListener(viewModel.singleClickListener);
        upgradeButton.setClickable(viewModel.getUpgrading());
        upgradeAllButton.setOnClickListener(viewModel.allClickListener);
        upgradeAllButton.setClickable(viewModel.getEnabled());
        actionButton.setOnClickListener(viewModel.confirmClickListener);
        cancelButton.setOnClickListener(viewModel.dismissClickListener);
        updateRegistration(1, viewModel.buttonAlpha);
        upgradeButton.setAlpha(viewModel.buttonAlpha.get());
        updateRegistration(2, viewModel.buttonColor);
        UpgradeViewModel.bindTextColor(upgradeAllButton, viewModel.buttonColor.get(), viewModel);
        updateRegistration(3, viewModel.actionVisibility);
        // actionVisibility controls both the icon and the loading bar. Likewise, confirmVisibility
        // below controls both the cancel button and the root layout.
        iconView.setVisibility(viewModel.actionVisibility.get());
        loadingBar.setVisibility(viewModel.actionVisibility.get());
        updateRegistration(4, viewModel.progressVisibility);
        countText.setVisibility(viewModel.progressVisibility.get());
        updateRegistration(5, viewModel.countText);
        countText.setText(viewModel.countText.get());
        updateRegistration(6, viewModel.startVisibility);
        upgradeButton.setVisibility(viewModel.startVisibility.get());
        updateRegistration(8, viewModel.confirmVisibility);
        cancelButton.setVisibility(viewModel.confirmVisibility.get());
        rootLayout.setVisibility(viewModel.confirmVisibility.get());
    }
}
