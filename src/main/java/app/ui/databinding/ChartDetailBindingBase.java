/*
 * Exposes the views of the chart detail screen to the code that drives it. These are three chart
 * widgets, the navigation and option buttons, the overlay and info panels, a legend area and a
 * statistic list. They also include the period, range, maximum, unit, value and compare texts, and
 * a warning panel. A subclass hands every view to the protected constructor in one fixed order and
 * stores the bindable ChartCardViewModel through setViewModel. setPresenter is a second abstract
 * input that takes a DashboardCard. This class itself only keeps the views and returns the model.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

import telvelia.vivocloudbi.app.ChartCardViewModel;
import telvelia.vivocloudbi.app.DashboardCard;

/**
 * Binding of vca_report_activity (the chart detail screen); ChartDetailBinding implements it.
 */
public abstract class ChartDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final RelativeLayout centerLayout;
    @NonNull
    public final ImageView chartTypeButton;
    @NonNull
    public final CombinedChart combinedChart;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView optionButton;
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout numberLayout;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final LinearLayout legendLayout;
    @NonNull
    public final RecyclerView statisticList;
    @NonNull
    public final TextView rangeText;
    @NonNull
    public final TextView textMax;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView compareText;
    @NonNull
    public final ImageView warningImage;
    @NonNull
    public final LinearLayout warningLayout;
    @NonNull
    public final TextView warningText;

    /**
     * Protected so the subclass's setViewModel can store it; it is null until that happens, and
     * getViewModel then passes null on to its caller.
     */
    @Bindable
    protected ChartCardViewModel viewModel;

    /**
     * Takes twenty-eight views in field order. Many share a type (seven ImageViews, seven
     * TextViews, five RelativeLayouts, three LinearLayouts, two RecyclerViews), so two swapped
     * arguments still compile and wire the wrong view. The caller's order must therefore match
     * this list exactly.
     */
    protected ChartDetailBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout topLayout,
            BarChart barChart, RelativeLayout centerLayout, ImageView chartTypeButton, CombinedChart combinedChart, View divider,
            ImageView optionButton, ImageView indicatorImage, ImageView actionButton, ImageView nextButton,
            ImageView previousButton, RelativeLayout infoLayout, RecyclerView recyclerView, RelativeLayout overlayLayout,
            LineChart lineChart, RelativeLayout rootLayout, LinearLayout numberLayout, TextView periodText,
            LinearLayout legendLayout, RecyclerView statisticList, TextView rangeText, TextView textMax, TextView unitText,
            TextView valueText, TextView compareText, ImageView warningImage, LinearLayout warningLayout, TextView warningText) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.barChart = barChart;
        this.centerLayout = centerLayout;
        this.chartTypeButton = chartTypeButton;
        this.combinedChart = combinedChart;
        this.divider = divider;
        this.optionButton = optionButton;
        this.indicatorImage = indicatorImage;
        this.actionButton = actionButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.infoLayout = infoLayout;
        this.recyclerView = recyclerView;
        this.overlayLayout = overlayLayout;
        this.lineChart = lineChart;
        this.rootLayout = rootLayout;
        this.numberLayout = numberLayout;
        this.periodText = periodText;
        this.legendLayout = legendLayout;
        this.statisticList = statisticList;
        this.rangeText = rangeText;
        this.textMax = textMax;
        this.unitText = unitText;
        this.valueText = valueText;
        this.compareText = compareText;
        this.warningImage = warningImage;
        this.warningLayout = warningLayout;
        this.warningText = warningText;
    }

    /**
     * Takes the card's data as a DashboardCard; no field for it is declared here, so storing and
     * applying it is wholly the subclass's job.
     */
    public abstract void setPresenter(@Nullable DashboardCard cardData);

    /**
     * getViewModel reads only the protected field, so it returns the model only if the subclass's
     * body stores it there.
     */
    public abstract void setViewModel(@Nullable ChartCardViewModel viewModel);

    @Nullable
    public ChartCardViewModel getViewModel() {
        return viewModel;
    }
}
