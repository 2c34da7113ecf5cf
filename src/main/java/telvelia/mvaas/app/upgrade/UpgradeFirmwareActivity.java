/*
 * Shows UpgradeManager's per-camera upgrades in a RecyclerView and redraws it each time the
 * manager posts a message. onCreate registers uiHandler with the shared manager, starts
 * monitoring, then asks the view model to request the upgrade list. onDestroy clears the handler,
 * so messages no longer reach this screen. Every message, whatever its code, refreshes the view
 * model and reloads all rows; only 1004 also shows a connection toast. The selection is held in
 * the manager, not in the adapter, so a row tap flips it there.
 */
package telvelia.mvaas.app.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.UpgradeFirmwareBinding;
import app.ui.databinding.UpgradeFirmwareItemBinding;
import telvelia.vivocloudbi.app.R;

/**
 * The firmware upgrade screen: the cameras that the portal offers an upgrade for, each with its
 * state. A tap selects a camera; Update upgrades the selected ones and Update all every one, each
 * after the confirm panel.
 */
public class UpgradeFirmwareActivity extends Activity {
    private UpgradeManager upgradeManager;
    private UpgradeViewModel viewModel;
    private final UpgradeAdapter adapter = new UpgradeAdapter();

    /** UpgradeManager's UI messages: 1001 list ready, 1002 version read, 1003 state changed, 1004 query error. */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1004)
                Toast.makeText(UpgradeFirmwareActivity.this, R.string.Failed_to_connect_to_server, Toast.LENGTH_SHORT).show();
            viewModel.refresh();
            adapter.notifyDataSetChanged();
        }
    };

    private class UpgradeHolder extends RecyclerView.ViewHolder {
        private final UpgradeFirmwareItemBinding binding;

        UpgradeHolder(UpgradeFirmwareItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class UpgradeAdapter extends RecyclerView.Adapter<UpgradeHolder> {
        @NonNull
        @Override
        public UpgradeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UpgradeHolder(UpgradeFirmwareItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UpgradeHolder holder, int position) {
            // Rows read the manager by position, so getItemCount and this lookup must use the same
            // getUpgrades list.
            final CameraUpgrade upgrade = upgradeManager.getUpgradeAt(position);
            // The device id stands in while the camera's host name is unknown.
            holder.binding.title.setText(upgrade.hostName != null ? upgrade.hostName : upgrade.deviceId);
            holder.binding.text.setText(upgrade.firmwareVersion + "  "
                    + getResources().getStringArray(R.array.upgrade_state)[upgrade.state]);
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the mark
            // shows.
            holder.binding.icon.setVisibility(upgrade.selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Negates the captured entry's current flag, so a second tap unselects it again.
                // The view model and every row are then refreshed.
                upgradeManager.setSelected(upgrade.deviceId, !upgrade.selected);
                viewModel.refresh();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // Read on each call, so the count follows the manager's list as it changes.
            return upgradeManager.getUpgrades().size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpgradeFirmwareBinding binding = DataBindingUtil.setContentView(this, R.layout.upgrade_firmware);
        viewModel = new UpgradeViewModel(this);
        binding.setViewModel(viewModel);
        binding.titleText.setText(R.string.Update_Available);
        binding.backButton.setOnClickListener(v -> finish());
        upgradeManager = UpgradeManager.getInstance(this);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(adapter);

        // Registered before monitoring starts, so messages sent once monitoring runs find a
        // handler.
        upgradeManager.setHandler(uiHandler);
        upgradeManager.startMonitoring();
        // The upgrade list arrives later as a uiHandler message. The refresh below shows only what
        // the manager holds now.
        viewModel.requestUpgrade();
        viewModel.refresh();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so the manager no longer posts redraws for this destroyed screen.
        upgradeManager.setHandler(null);
        super.onDestroy();
    }
}
