package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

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

    public NotificationSettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        statusText = root.findViewById(R.id.text);
        muteSwitch = root.findViewById(R.id.mute);
        optionsRow = root.findViewById(R.id.options);
        timeText = root.findViewById(R.id.value);
        arrow = root.findViewById(R.id.arrow);
    }
}
