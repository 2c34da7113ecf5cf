/*
 * Holds the data-binding state for the upgrade screen: observable visibilities, an alpha value and
 * a colour resource that layouts bind to, plus click listeners that go through a confirmation
 * step. The single and all buttons only record pendingAction and show the confirmation; Confirm
 * then calls startUpgrades or selectAll on the UpgradeManager singleton and resets the view.
 * refresh recomputes every field from the manager's selection count, its counts of downloading and
 * checking entries, and the entries' states.
 */
package telvelia.mvaas.app.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import telvelia.vivocloudbi.app.R;

public class UpgradeViewModel extends BaseObservable {

    public ObservableInt actionVisibility = new ObservableInt(View.GONE);
    /**
     * Set by setUpgrading: 1 while any entry is selected, 0.4 otherwise.
     */
    public ObservableFloat buttonAlpha = new ObservableFloat(0.4f);
    /**
     * Holds a colour resource id, not a colour value; bindTextColor resolves it to an actual
     * colour.
     */
    public ObservableInt buttonColor = new ObservableInt(R.color.button_bg);

    public ObservableInt progressVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> countText = new ObservableField<>("");

    public ObservableInt startVisibility = new ObservableInt(View.GONE);
    public ObservableInt cancelVisibility = new ObservableInt(View.GONE);
    public ObservableInt confirmVisibility = new ObservableInt(View.GONE);

    public Context context;
    private boolean enabled = false;
    private boolean upgrading = false;

    public SingleUpgradeClickListener singleClickListener = new SingleUpgradeClickListener();
    public AllUpgradeClickListener allClickListener = new AllUpgradeClickListener();
    public ConfirmClickListener confirmClickListener = new ConfirmClickListener();
    public DismissClickListener dismissClickListener = new DismissClickListener();

    public int pendingAction = -1; // 0 to start the selected upgrades, 1 to upgrade all.

    public UpgradeViewModel(Context context) {
        this.context = context;
    }

    @BindingAdapter({"android:textColor", "app:viewModel"})
    public static void bindTextColor(TextView view, int color, UpgradeViewModel viewModel) {
        view.setTextColor(viewModel.context.getResources().getColor(color));
    }

    @Bindable
    public boolean getUpgrading() {
        return this.upgrading;
    }

    @Bindable
    public boolean getEnabled() {
        return this.enabled;
    }

    public void requestUpgrade() {
        startVisibility.set(View.VISIBLE);
        UpgradeManager.getInstance(this.context).onProgress(2);
    }

    public class SingleUpgradeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pendingAction = 0;
            confirmVisibility.set(View.VISIBLE);
        }
    }

    public class AllUpgradeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pendingAction = 1;
            confirmVisibility.set(View.VISIBLE);
        }
    }

    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any other value, such as -1 when nothing was chosen, runs neither action, but the
            // view is still reset below.
            switch (pendingAction) {
                case 0: {
                    UpgradeManager.getInstance(context).startUpgrades();
                    break;
                }
                case 1: {
                    UpgradeManager.getInstance(context).selectAll();
                    break;
                }
            }
            // Shows the action area and disables the button straight away; a later refresh
            // re-enables it once nothing is downloading or checking.
            setActionVisible(true);
            setEnabled(false);
            confirmVisibility.set(View.GONE);
            pendingAction = -1;
        }
    }

    public class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            confirmVisibility.set(View.GONE);
        }
    }

    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
        this.buttonAlpha.set(upgrading ? 1f : 0.4f);
        this.notifyPropertyChanged(19); // upgrading
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.buttonColor.set(enabled ? R.color.button_bg : R.color.button_disable);
        this.notifyPropertyChanged(52); // enabled
    }

    public void setActionVisible(boolean visible) {
        actionVisibility.set(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: two entries selected and one downloading gives countText "2", visible progress, a
     * visible action area and a disabled button.
     */
    public void refresh() {

        int counter = UpgradeManager.getInstance(context).countSelected();
        if (counter == 0) {
            setUpgrading(false);
            progressVisibility.set(View.GONE);
        } else {
            setUpgrading(true);
            countText.set(String.valueOf(counter));
            progressVisibility.set(View.VISIBLE);
        }

        // Entries in failed states 3 or 4 do not keep the action area visible.
        if (UpgradeManager.getInstance(context).countUpgrading() == 0 && UpgradeManager.getInstance(context).countChecking() == 0) {
            setActionVisible(false);
        } else {
            setActionVisible(true);
        }

        // An empty list always disables the button.
        if (UpgradeManager.getInstance(context).getUpgrades().size() == 0) {
            setEnabled(false);
        } else {
            // Button should be enabled while no upgrades are proceeding (downloading or checking).
            boolean e = true;
            for (CameraUpgrade upgrade : UpgradeManager.getInstance(context).getUpgrades()) {
                if (upgrade.state == 1 || upgrade.state == 2) {
                    e = false;
                    break;
                }
            }
            setEnabled(e);
        }
    }

}
