/*
 * Exposes the views of one dashboard card and declares its two bindable inputs, a ReportCardHolder
 * and a DashboardCard. The views are three chart widgets (bar, combined, line), the header icons
 * and tap areas, the option list, the progress bar, the error and incomplete panels, and the
 * card's texts. The subclass finds most views and passes them into the constructor; only the
 * last-update label is looked up here by id. Callers get an instance from inflate and then supply
 * both inputs through the abstract setters, whose bodies decide how the inputs reach the views.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

import telvelia.vivocloudbi.app.DashboardCard;
import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.ReportCardHolder;

/**
 * Binding of chart_card (one dashboard card); ChartPanelBinding implements it.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final RelativeLayout chartOperationLayout;
    @NonNull
    public final ImageView chartTypeIcon;
    @NonNull
    public final CombinedChart combinedChart;
    @NonNull
    public final ImageView expandButton;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final ImageView imgPath;
    @NonNull
    public final LinearLayout touchIcon;
    @NonNull
    public final LinearLayout dropdownIcon;
    @NonNull
    public final LinearLayout layoutOops;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final LinearLayout incompleteLayout;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView ownerNameView;
    @NonNull
    public final TextView infoTextView;
    @NonNull
    public final TextView valueTextView;
    /** The last-update text; it sits in one RelativeLayout with R.id.icon_last_update. */
    @NonNull
    public final TextView lastUpdateLabel;

    /**
     * Protected so the subclass's setViewModel can store it; getViewModel returns it unchanged,
     * which is null until a setter stores a value.
     */
    @Bindable
    protected ReportCardHolder viewModel;
    /**
     * The card's data, stored the same way by the subclass's setChartItem and read back by
     * getChartItem.
     */
    @Bindable
    protected DashboardCard chartItem;

    /**
     * Seventeen views arrive by position; the eighteenth field, lastUpdateLabel, is not among
     * them. Several arguments share a type (three ImageViews, four LinearLayouts, three
     * TextViews), so swapping two of them still compiles but binds the wrong view to each field.
     */
    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount, BarChart barChart, RelativeLayout chartOperationLayout,
            ImageView chartTypeIcon, CombinedChart combinedChart, ImageView expandButton, ImageView actionButton, ImageView imgPath,
            LinearLayout touchIcon, LinearLayout dropdownIcon, LinearLayout layoutOops, LineChart lineChart, LinearLayout incompleteLayout,
            RecyclerView optionList, ProgressBar progress, TextView ownerNameView, TextView infoTextView, TextView valueTextView) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.chartOperationLayout = chartOperationLayout;
        this.chartTypeIcon = chartTypeIcon;
        this.combinedChart = combinedChart;
        this.expandButton = expandButton;
        this.actionButton = actionButton;
        this.imgPath = imgPath;
        this.touchIcon = touchIcon;
        this.dropdownIcon = dropdownIcon;
        this.layoutOops = layoutOops;
        this.lineChart = lineChart;
        this.incompleteLayout = incompleteLayout;
        this.optionList = optionList;
        this.progress = progress;
        this.ownerNameView = ownerNameView;
        this.infoTextView = infoTextView;
        this.valueTextView = valueTextView;
        // This view is found under root instead of being passed in, so it depends on chart_card
        // containing R.id.text_last_update; findViewById returns null when no view has that id.
        this.lastUpdateLabel = root.findViewById(R.id.text_last_update);
    }

    /**
     * The subclass's body decides how the holder is stored and applied to the views; the getter
     * below reads only the protected field.
     */
    public abstract void setViewModel(@Nullable ReportCardHolder viewModel);

    public abstract void setChartItem(@Nullable DashboardCard chartItem);

    @Nullable
    public ReportCardHolder getViewModel() {
        return viewModel;
    }

    @Nullable
    public DashboardCard getChartItem() {
        return chartItem;
    }

    /**
     * DataBindingUtil inflates chart_card and creates the binding class the library maps to that
     * layout; the generic return casts it to this type, so the mapped class has to extend
     * CardItemBinding.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.chart_card, parent, attachToParent);
    }
}
