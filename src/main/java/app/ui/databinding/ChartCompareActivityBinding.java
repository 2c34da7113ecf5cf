/*
 * Drives the compare screen from a CompareViewModel: the close and apply buttons, three tab texts
 * (type, source and time), the type panel with its two arrow icons, and the summary and hint
 * texts. setViewModel stores the model and requests a full rebind. bind then attaches the model's
 * five click listeners and, for each of twelve observable fields, registers the field in a fixed
 * slot and copies its current value onto a view.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import telvelia.vivocloudbi.app.CompareViewModel;
import telvelia.vivocloudbi.app.OptionItem;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of chart_compare_activity.xml: the three compare tabs, the summary, the hint and the option list.
 */
public class ChartCompareActivityBinding extends SimpleBinding {
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView apply;
    @NonNull
    public final TextView dataType;
    @NonNull
    public final TextView dataSource;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout typeLayout;
    @NonNull
    public final ImageView left;
    @NonNull
    public final ImageView right;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView hint;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private CompareViewModel viewModel;

    public ChartCompareActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve observed slots, numbered 0 to 11 in bind; the count must stay above the highest
        // slot id, so adding an observed field means raising it.
        super(bindingComponent, root, 12);
        close = root.findViewById(R.id.close);
        apply = root.findViewById(R.id.apply);
        dataType = root.findViewById(R.id.data_type);
        dataSource = root.findViewById(R.id.data_source);
        time = root.findViewById(R.id.time);
        typeLayout = root.findViewById(R.id.type_layout);
        left = root.findViewById(R.id.left);
        right = root.findViewById(R.id.right);
        summary = root.findViewById(R.id.summary);
        hint = root.findViewById(R.id.hint);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setViewModel(@Nullable CompareViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public CompareViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // A null model leaves every view and every listener as it was.
        if (viewModel == null) {
            return;
        }
        // Listeners are set directly and not observed, so replacing a listener object in the model
        // takes effect only at the next full bind.
        close.setOnClickListener(viewModel.closeListener);
        apply.setOnClickListener(viewModel.applyListener);
        dataType.setOnClickListener(viewModel.dataTypeListener);
        dataSource.setOnClickListener(viewModel.dataSourceListener);
        time.setOnClickListener(viewModel.timeListener);
        // Slots 0 and 1 both feed the apply button, one its enabled state and the other its alpha,
        // so dimming and disabling are kept as separate fields.
        updateRegistration(0, viewModel.itemsEnabled);
        apply.setEnabled(viewModel.itemsEnabled.get());
        updateRegistration(1, viewModel.itemAlpha);
        apply.setAlpha(viewModel.itemAlpha.get());
        updateRegistration(2, viewModel.typeTextColor);
        // Each tab text gets its colour through OptionItem.bindTextColor, the same helper the
        // compare option rows use, each from its own slot (2, 3 and 4).
        OptionItem.bindTextColor(dataType, viewModel.typeTextColor.get());
        updateRegistration(3, viewModel.sourceTextColor);
        OptionItem.bindTextColor(dataSource, viewModel.sourceTextColor.get());
        updateRegistration(4, viewModel.timeTextColor);
        OptionItem.bindTextColor(time, viewModel.timeTextColor.get());
        updateRegistration(5, viewModel.typeVisibility);
        typeLayout.setVisibility(viewModel.typeVisibility.get());
        updateRegistration(6, viewModel.itemBackground);
        // Slot 6 holds a resource id, so setBackgroundResource loads a drawable; slots 7 and 8
        // likewise supply resource ids for the two arrow images.
        typeLayout.setBackgroundResource(viewModel.itemBackground.get());
        updateRegistration(7, viewModel.leftIcon);
        left.setImageResource(viewModel.leftIcon.get());
        updateRegistration(8, viewModel.rightIcon);
        right.setImageResource(viewModel.rightIcon.get());
        updateRegistration(9, viewModel.summary);
        summary.setText(viewModel.summary.get());
        updateRegistration(10, viewModel.hintText);
        hint.setText(viewModel.hintText.get());
        // Hint text and hint visibility sit in separate slots, 10 and 11, so the hint can be
        // hidden while its text stays set.
        updateRegistration(11, viewModel.hintVisibility);
        hint.setVisibility(viewModel.hintVisibility.get());
    }
}
