/*
 * Declares the abstract binding for a keypad layout: ten digit buttons, a keypad RelativeLayout,
 * title, label and message TextViews, and two bindable variables, a PasscodeActivity and a
 * PasscodeViewModel. A concrete subclass implements both setters, and the constructor stores each
 * view it receives into its final field.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvelia.app.PasscodeActivity;
import com.telvelia.app.PasscodeViewModel;

public abstract class PasscodeBinding extends ViewDataBinding {

    @Bindable
    protected PasscodeActivity activity;
    @NonNull
    public final Button button0;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final Button button6;
    @NonNull
    public final Button button7;
    @NonNull
    public final Button button8;
    @NonNull
    public final Button button9;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final RelativeLayout keypad;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected PasscodeViewModel viewModel;

    /**
     * Arguments are positional: button to button9 become button1 to button9 and button10 becomes
     * button0, so the tenth button is the zero key, and reordering the call would shift every
     * digit.
     */
    protected PasscodeBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, LinearLayout linearLayout, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleView = textView;
        this.keypad = relativeLayout2;
        this.button1 = button;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button0 = button10;
        this.labelView = textView2;
        this.messageView = textView3;
    }

    public abstract void setActivity(@Nullable PasscodeActivity passcodeActivity);

    public abstract void setViewModel(@Nullable PasscodeViewModel passcodeViewModel);
}
