/*
 * Holds the icon, title and text views of one camera row. It declares no variables and no bind
 * step, so the inherited bind does nothing and callers set these public views directly.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.R;

/**
 * Binding of upgrade_firmware_item.xml: one camera of the upgrade list.
 */
public class UpgradeFirmwareItemBinding extends SimpleBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView text;

    public UpgradeFirmwareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local observable ids, since nothing is registered.
        super(bindingComponent, root, 0);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        text = root.findViewById(R.id.text);
    }

    @NonNull
    public static UpgradeFirmwareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate creates the binding for upgrade_firmware_item and attaches it to
        // parent only when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.upgrade_firmware_item, parent, attachToParent);
    }
}
