/*
 * Fills the mute settings screen from one view model. After setViewModel stores the model and
 * calls invalidateAll, bind first applies the model's typeface helper to the status text and
 * switch. It then attaches the model's two click listeners. Last, it registers five observables in
 * slots 0 to 4 and copies their values into the views. The slot count matches the 5 passed to the
 * superclass constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvelia.app.NotificationMuteViewModel;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of notification_settings_activity.xml: the mute switch and the mute options row.
 */
public class NotificationSettingsActivityBinding extends SimpleBinding {
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Switch muteSwitch;
    @NonNull
    public final View optionsRow;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView arrow;
    @Nullable
    private NotificationMuteViewModel viewModel;

    public NotificationSettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        statusText = root.findViewById(R.id.text);
        muteSwitch = root.findViewById(R.id.mute);
        optionsRow = root.findViewById(R.id.options);
        timeText = root.findViewById(R.id.value);
        arrow = root.findViewById(R.id.arrow);
    }

    public void setViewModel(@Nullable NotificationMuteViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public NotificationMuteViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // With no model, bind returns early and leaves every view as it was.
        if (viewModel == null) {
            return;
        }
        NotificationMuteViewModel.bindTypeface(statusText, viewModel);
        NotificationMuteViewModel.bindTypeface(muteSwitch, viewModel);
        // This is a click listener, not a checked-change listener, so the setChecked call below
        // does not trigger it.
        muteSwitch.setOnClickListener(viewModel.toggleListener);
        optionsRow.setOnClickListener(viewModel.optionsListener);
        // All five observables are read with get(), so the model must hold each of them. Each slot
        // index stays distinct and below 5.
        updateRegistration(0, viewModel.muteStatusText);
        statusText.setText(viewModel.muteStatusText.get());
        updateRegistration(1, viewModel.muteEnabled);
        muteSwitch.setChecked(viewModel.muteEnabled.get());
        updateRegistration(2, viewModel.optionsVisibility);
        // optionsVisibility and expandVisibility must hold View visibility constants.
        optionsRow.setVisibility(viewModel.optionsVisibility.get());
        updateRegistration(3, viewModel.muteTimeText);
        timeText.setText(viewModel.muteTimeText.get());
        updateRegistration(4, viewModel.expandVisibility);
        arrow.setVisibility(viewModel.expandVisibility.get());
    }
}
