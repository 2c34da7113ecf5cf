/*
 * Exposes nine option rows and a close view of one screen as final fields, each looked up once by
 * id. The constructor passes a count of zero, and there is no bind override. This binding
 * therefore sets no text or listeners and observes no data.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import telvelia.vivocloudbi.app.R;

/**
 * Binding of notification_settings_mute_options_activity.xml: the mute periods and close.
 */
public class NotificationSettingsMuteOptionsActivityBinding extends SimpleBinding {
    @NonNull
    public final TextView opt1;
    @NonNull
    public final TextView opt2;
    @NonNull
    public final TextView opt3;
    @NonNull
    public final TextView opt4;
    @NonNull
    public final TextView opt5;
    @NonNull
    public final TextView opt6;
    @NonNull
    public final TextView opt7;
    @NonNull
    public final TextView opt8;
    @NonNull
    public final TextView opt9;
    @NonNull
    public final TextView close;

    /**
     * Every lookup searches under root. A row added to the layout needs both a field here and a
     * lookup by its id.
     */
    public NotificationSettingsMuteOptionsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        opt1 = root.findViewById(R.id.opt1);
        opt2 = root.findViewById(R.id.opt2);
        opt3 = root.findViewById(R.id.opt3);
        opt4 = root.findViewById(R.id.opt4);
        opt5 = root.findViewById(R.id.opt5);
        opt6 = root.findViewById(R.id.opt6);
        opt7 = root.findViewById(R.id.opt7);
        opt8 = root.findViewById(R.id.opt8);
        opt9 = root.findViewById(R.id.opt9);
        close = root.findViewById(R.id.close);
    }
}
