package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_item_alarm_management.xml, a layout that no screen of this app shows.
 */
public class ListItemAlarmManagementBinding extends SimpleBinding {
    public ListItemAlarmManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
