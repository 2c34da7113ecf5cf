/*
 * Wraps the device search layout, looking up its list by id once at construction; it declares no
 * variables and no observable slots.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import telvelia.vivocloudbi.app.R;

/**
 * Binding of device_search_activity.xml: the list of devices found.
 */
public class DeviceSearchActivityBinding extends SimpleBinding {
    @NonNull
    public final RecyclerView listView;

    public DeviceSearchActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing here is registered.
        super(bindingComponent, root, 0);
        listView = root.findViewById(R.id.list_view);
    }
}
