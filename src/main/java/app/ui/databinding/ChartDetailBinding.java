/*
 * Binds a chart detail layout to a ChartCardViewModel: the constructor finds the views, and each
 * pass of executeBindings copies the model's observable values into them. One long, dirtyFlags,
 * guarded by this object's lock, ties the parts together. Observable changes reach onFieldChange
 * and set the bit for their local id (0 to 35), setViewModel sets bit 36 and invalidateAll sets
 * bit 37, and each of these leads to a rebind request. executeBindings then takes and clears the
 * bits, reads and re-registers each dirty field, and writes only the views whose masks match. The
 * chartType value picks which of the line, bar, combined or number views is shown and which
 * drawable the chart-type button gets; most other fields map one to one onto a text, visibility,
 * alpha, style or listener.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

import telvelia.mvaas.app.BindingUtils;
import telvelia.mvaas.app.LoginActivity;
import telvelia.vivocloudbi.app.ChartCardViewModel;
import telvelia.vivocloudbi.app.DashboardCard;
import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.TextViewStyles;

/**
 * Extends ChartDetailBindingBase, which owns the view fields filled through the super call and the
 * viewModel field written in setViewModel. This class keeps the remaining bound views as its own
 * finals and does all the dirty-bit tracking and view writes.
 */
public class ChartDetailBinding extends ChartDetailBindingBase {
    /**
     * No included layouts take part in view mapping, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the layout ids of views that carry no binding expression to array slots 45 to 49. The
     * 45 slots before them, 0 to 44, hold the views with expressions, and mapBindings uses this
     * table to put the id-found views into the same Object array.
     */
    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    static {
        // Each slot number here must match the cast in the private constructor: 45 is read as a
        // RelativeLayout, 46 as a plain View, 47 as a TextView, 48 as a RecyclerView and 49 as an
        // ImageView.
        sparseIntArray.put(R.id.info_layout, 45);
        sparseIntArray.put(R.id.divider, 46);
        sparseIntArray.put(R.id.text_max, 47);
        sparseIntArray.put(R.id.statistic_list, 48);
        sparseIntArray.put(R.id.warningImage, 49);
    }

    /**
     * Pending work as a bit set. Bits 0 to 35 match the local field ids dispatched in
     * onFieldChange, bit 36 means a new view model and bit 37 a full refresh. Every read and write
     * of it happens under synchronized(this). The -1 start value is replaced by bit 37 alone when
     * the constructor ends with invalidateAll.
     */
    private long dirtyFlags = -1L;
    /**
     * Views with binding expressions that this class keeps itself rather than in the base class.
     * Each is filled from its Object array slot in the private constructor, and each is written
     * only by executeBindings.
     */
    @NonNull
    private final TextView mainLabelView;
    @NonNull
    private final RelativeLayout secondValueLayout;
    @NonNull
    private final TextView compareLabelView;
    @NonNull
    private final TextView dataSourceView;
    @NonNull
    private final TextView valueView;
    @NonNull
    private final LinearLayout chartTypeLayout;
    /**
     * Unlike lineIcon and barIcon, its clickable state follows numberIconEnabled (bit 4) and its
     * alpha follows numberIconAlpha (bit 25). It gets the integer tag 2 on a full refresh.
     */
    @NonNull
    private final ImageView numberIcon;
    @NonNull
    private final ImageView lineIcon;
    @NonNull
    private final ImageView barIcon;
    @NonNull
    private final RelativeLayout singleValuePanel;
    @NonNull
    private final TextView pointNoteView;
    @NonNull
    private final TextView pointDateView;
    @NonNull
    private final TextView pointUnitView;
    @NonNull
    private final LinearLayout compareLayout;
    @NonNull
    private final TextView compareDateView;
    @NonNull
    private final TextView maxView;
    @NonNull
    private final TextView minView;
    @NonNull
    private final TextView totalTitleView;
    @NonNull
    private final LinearLayout dateLayout;
    @NonNull
    private final TextView averageTitleView;
    @NonNull
    private final TextView peakTitleView;
    /**
     * Shown or hidden by detailVisibility (bit 17). It is also passed to
     * ChartCardViewModel.disableTouch, together with the current view model, whenever listeners
     * are re-attached.
     */
    @NonNull
    private final RelativeLayout detailPanel;

    /**
     * mapBindings walks the view tree under v and fills a 50-slot array. Slots 0 to 44 are found
     * by the binding tags in the layout and slots 45 to 49 by the ids in sparseIntArray. The
     * private constructor then casts each slot to its field.
     */
    public ChartDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View v) {
        this(dataBindingComponent, v, ViewDataBinding.mapBindings(dataBindingComponent, v, 50, includedLayouts, sparseIntArray));
    }

    private ChartDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] object) {
        // 36 is the count of local observable ids, matching cases 0 to 35 in onFieldChange. The
        // remaining arguments follow the base constructor's parameter order. Swapping two slots of
        // the same type would still compile but would attach each base field to the wrong view.
        super(dataBindingComponent, view, 36, (RelativeLayout) object[1], (BarChart) object[10], (RelativeLayout) object[18], (ImageView) object[21], (CombinedChart) object[11], (View) object[46], (ImageView) object[3], (ImageView) object[19], (ImageView) object[22], (ImageView) object[8], (ImageView) object[7], (RelativeLayout) object[45], (RecyclerView) object[23], (RelativeLayout) object[28], (LineChart) object[9], (RelativeLayout) object[0], (LinearLayout) object[12], (TextView) object[5], (LinearLayout) object[38], (RecyclerView) object[48], (TextView) object[6], (TextView) object[47], (TextView) object[34], (TextView) object[13], (TextView) object[16], (ImageView) object[49], (LinearLayout) object[42], (TextView) object[43]);
        // Clearing the tags removes the markers mapBindings used to find these views and frees
        // each view's tag slot. numberIcon, lineIcon and barIcon later reuse that slot for integer
        // codes.
        this.topLayout.setTag(null);
        this.barChart.setTag(null);
        this.centerLayout.setTag(null);
        this.chartTypeButton.setTag(null);
        this.combinedChart.setTag(null);
        this.optionButton.setTag(null);
        this.indicatorImage.setTag(null);
        this.actionButton.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.recyclerView.setTag(null);
        this.overlayLayout.setTag(null);
        this.lineChart.setTag(null);
        this.rootLayout.setTag(null);
        // The views kept in this class are cast from their slots here. A slot index that points at
        // a view of another type fails with a ClassCastException while the binding is being built.
        this.mainLabelView = (TextView) object[14];
        this.mainLabelView.setTag(null);
        this.secondValueLayout = (RelativeLayout) object[15];
        this.secondValueLayout.setTag(null);
        this.compareLabelView = (TextView) object[17];
        this.compareLabelView.setTag(null);
        this.dataSourceView = (TextView) object[2];
        this.dataSourceView.setTag(null);
        this.valueView = (TextView) object[20];
        this.valueView.setTag(null);
        this.chartTypeLayout = (LinearLayout) object[24];
        this.chartTypeLayout.setTag(null);
        this.numberIcon = (ImageView) object[25];
        this.numberIcon.setTag(null);
        this.lineIcon = (ImageView) object[26];
        this.lineIcon.setTag(null);
        this.barIcon = (ImageView) object[27];
        this.barIcon.setTag(null);
        this.singleValuePanel = (RelativeLayout) object[29];
        this.singleValuePanel.setTag(null);
        this.pointNoteView = (TextView) object[30];
        this.pointNoteView.setTag(null);
        this.pointDateView = (TextView) object[31];
        this.pointDateView.setTag(null);
        this.pointUnitView = (TextView) object[32];
        this.pointUnitView.setTag(null);
        this.compareLayout = (LinearLayout) object[33];
        this.compareLayout.setTag(null);
        this.compareDateView = (TextView) object[35];
        this.compareDateView.setTag(null);
        this.maxView = (TextView) object[36];
        this.maxView.setTag(null);
        this.minView = (TextView) object[37];
        this.minView.setTag(null);
        this.totalTitleView = (TextView) object[39];
        this.totalTitleView.setTag(null);
        this.dateLayout = (LinearLayout) object[4];
        this.dateLayout.setTag(null);
        this.averageTitleView = (TextView) object[40];
        this.averageTitleView.setTag(null);
        this.peakTitleView = (TextView) object[41];
        this.peakTitleView.setTag(null);
        this.detailPanel = (RelativeLayout) object[44];
        this.detailPanel.setTag(null);
        this.numberLayout.setTag(null);
        this.periodText.setTag(null);
        this.legendLayout.setTag(null);
        this.rangeText.setTag(null);
        this.unitText.setTag(null);
        this.valueText.setTag(null);
        this.compareText.setTag(null);
        this.warningLayout.setTag(null);
        this.warningText.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        this.setRootTag(view);
        // Sets bit 37 and requests the first rebind, so the first executeBindings pass fills every
        // view. If no view model has been set by then, every value falls back to its null, zero or
        // false default.
        this.invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable DashboardCard dashboardCard) {

    }

    @Override
    public void setViewModel(@Nullable ChartCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 36 is part of every read mask in executeBindings. A new view model therefore
            // makes the next pass re-read and re-register all of its fields and re-attach every
            // click listener, not only the ones whose values differ.
            this.dirtyFlags |= 0x1000000000L;
        }
        // 55 is the same id that setVariable routes to this setter, so observers of this binding
        // hear about the variable change.
        this.notifyPropertyChanged(55);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls made before the next frame are handled in one pass.
        super.requestRebind();
    }

    /**
     * Runs one binding pass. It takes the dirty bits, reads each dirty value from the view model
     * into locals, and only then writes the views whose bits are set. Because every read finishes
     * before the first write, all writes in one pass come from the same snapshot of bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and zeroed under the lock. A field that changes while this pass runs
        // sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once into a local, so one pass never uses two different models. A
        // model set during the pass arrives through bit 36 on the next pass.
        ChartCardViewModel viewModel = this.viewModel;
        // Only totalTitle starts as null. Every other local is assigned on each path below, which
        // Java's definite-assignment rule enforces.
        String totalTitle = null;
        ChartCardViewModel.DropdownShowListener chartTypeClickListener;
        int lineMode;
        int warningVisibility;
        ChartCardViewModel.DatePickClickListener groupClickListener;
        ChartCardViewModel.ExportClickListener optionClickListener;
        ChartCardViewModel.PreviousPeriodListener previousClickListener;
        String warningMessage;
        String maxText;
        String dataSourceText;
        String periodLabel;
        int rangeMarginTop;
        float nextAlpha;
        String pointNoteText;
        int detailVisibility;
        boolean nextEnabled;
        ChartCardViewModel.NextPeriodListener nextClickListener;
        String peakTitle;
        String valueViewText;
        String rangeLabel;
        CharSequence mainLabelText;
        int secondValueVisibility;
        String compareValue;
        boolean numberIconEnabled;
        int barChartVisibility;
        String mainValue;
        int actionState;
        String minText;
        int indicatorVisibility;
        String averageTitle;
        CharSequence compareLabelText;
        int chartMode;
        ChartCardViewModel.ResetClickListener overlayClickListener;
        ChartCardViewModel.ChartTypeSelectListener iconClickListener;
        int overlayVisibility;
        int listVisibility;
        int numberLayoutVisibility;
        int compareVisibility;
        int chartTypeVisibility;
        int panelVisibility;
        int pointNoteVisibility;
        float numberIconAlpha;
        int barMode;
        ChartCardViewModel.HideTipListener warningClickListener;
        ChartCardViewModel.ClearSelectionListener layoutClickListener;
        ChartCardViewModel.DropdownToggleListener actionClickListener;
        int lineChartVisibility;
        ObservableInt chartModeField;
        int combinedChartVisibility;
        int combinedMode;
        String pointDateText;
        String unitLabel;
        int valueStyle;
        // 0x3fffffbfff covers bits 0 to 37 except bit 14. This block runs for any registered field
        // change, a new view model or a full refresh. If only bit 14 is set, the else branch gives
        // every local its default, and no write below runs because none of their masks include bit
        // 14.
        if ((0x3fffffbfffL & dirtyFlags) != 0L) {
            // Each field uses the same pattern: its own bit plus bits 36 and 37. With no view
            // model the field reference is null, updateRegistration still runs for that id, and
            // the value falls back to null, 0, false or 0.0F. For example, bit 0 alone re-reads
            // compareValueText and later writes only compareText.
            if ((dirtyFlags & 0x3000000001L) != 0L) {
                ObservableField<String> compareValueField;
                if (viewModel != null) {
                    compareValueField = viewModel.compareValueText;
                } else {
                    compareValueField = null;
                }
                // Registering under id 0 sends later changes of this field to case 0 in
                // onFieldChange, which sets bit 0 again. The registration id must equal the bit
                // tested above it, or a change would dirty some other view.
                updateRegistration(0, compareValueField);
                if (compareValueField != null) {
                    compareValue = compareValueField.get();
                } else {
                    compareValue = null;
                }
            } else {
                compareValue = null;
            }
            // dropdownVisibility is registered here under id 1 and again below under id 2. Both
            // registrations watch the same field, so one change fires cases 1 and 2, and
            // chartTypeLayout and overlayLayout are rebound together.
            if ((dirtyFlags & 0x3000000002L) != 0L) {
                ObservableInt chartTypeVisibilityField;
                if (viewModel != null) {
                    chartTypeVisibilityField = viewModel.dropdownVisibility;
                } else {
                    chartTypeVisibilityField = null;
                }
                updateRegistration(1, chartTypeVisibilityField);
                if (chartTypeVisibilityField != null) {
                    chartTypeVisibility = chartTypeVisibilityField.get();
                } else {
                    // With no field this gives 0, which is View.VISIBLE, so chartTypeLayout is
                    // shown. Every visibility value below has the same fallback, and chartMode's
                    // fallback of 0 likewise shows the line chart.
                    chartTypeVisibility = 0;
                }
            } else {
                chartTypeVisibility = 0;
            }
            if ((dirtyFlags & 0x3000000010L) != 0L) {
                ObservableBoolean numberIconEnabledField;
                if (viewModel != null) {
                    // iconClickListener is also read here under bit 4. A change to
                    // numberIconEnabled alone passes it only to numberIcon; lineIcon and barIcon
                    // get it only when bits 36 or 37 are set.
                    iconClickListener = viewModel.chartTypeSelectListener;
                    numberIconEnabledField = viewModel.occupyEnabled;
                } else {
                    numberIconEnabledField = null;
                    iconClickListener = null;
                }
                // numberIconEnabled comes from an ObservableBoolean. A missing field reads as
                // false, and the later setOnClick call leaves numberIcon unclickable.
                updateRegistration(4, numberIconEnabledField);
                if (numberIconEnabledField != null) {
                    numberIconEnabled = numberIconEnabledField.get();
                } else {
                    numberIconEnabled = false;
                }
            } else {
                iconClickListener = null;
                numberIconEnabled = false;
            }
            // These listeners are plain fields, not observables, so nothing is registered for
            // them. They are re-read only when the view model is replaced or everything is
            // invalidated. With a null model each becomes null, and the write step then clears the
            // views' listeners.
            if ((dirtyFlags & 0x3000000000L) != 0L && viewModel != null) {
                groupClickListener = viewModel.dateClickListener;
                layoutClickListener = viewModel.clearSelectionListener;
                chartTypeClickListener = viewModel.dropdownShowListener;
                optionClickListener = viewModel.exportListener;
                warningClickListener = viewModel.hideTipListener;
                overlayClickListener = viewModel.resetListener;
                actionClickListener = viewModel.dropdownToggleListener;
                previousClickListener = viewModel.previousListener;
            } else {
                actionClickListener = null;
                previousClickListener = null;
                groupClickListener = null;
                overlayClickListener = null;
                chartTypeClickListener = null;
                optionClickListener = null;
                warningClickListener = null;
                layoutClickListener = null;
            }
            if ((dirtyFlags & 0x3000000004L) != 0L) {
                ObservableInt overlayVisibilityField;
                if (viewModel != null) {
                    overlayVisibilityField = viewModel.dropdownVisibility;
                } else {
                    overlayVisibilityField = null;
                }
                // This is the same field as id 1. The separate id gives overlayLayout its own
                // dirty bit, 2, independent of chartTypeLayout's bit 1.
                updateRegistration(2, overlayVisibilityField);
                if (overlayVisibilityField != null) {
                    overlayVisibility = overlayVisibilityField.get();
                } else {
                    overlayVisibility = 0;
                }
            } else {
                overlayVisibility = 0;
            }
            if ((dirtyFlags & 0x3000000008L) != 0L) {
                ObservableInt panelVisibilityField;
                if (viewModel != null) {
                    panelVisibilityField = viewModel.singleValueVisibility;
                } else {
                    panelVisibilityField = null;
                }
                updateRegistration(3, panelVisibilityField);
                if (panelVisibilityField != null) {
                    panelVisibility = panelVisibilityField.get();
                } else {
                    panelVisibility = 0;
                }
            } else {
                panelVisibility = 0;
            }
            // recyclerView follows dropdownPanelVisibility. That is a different field from the
            // dropdownVisibility that drives chartTypeLayout and overlayLayout, so the list can be
            // shown or hidden apart from them.
            if ((dirtyFlags & 0x3000000020L) != 0L) {
                ObservableInt listVisibilityField;
                if (viewModel != null) {
                    listVisibilityField = viewModel.dropdownPanelVisibility;
                } else {
                    listVisibilityField = null;
                }
                updateRegistration(5, listVisibilityField);
                if (listVisibilityField != null) {
                    listVisibility = listVisibilityField.get();
                } else {
                    listVisibility = 0;
                }
            } else {
                listVisibility = 0;
            }
            if ((dirtyFlags & 0x3000000040L) != 0L) {
                ObservableField<String> warningMessageField;
                if (viewModel != null) {
                    warningMessageField = viewModel.tipText;
                } else {
                    warningMessageField = null;
                }
                updateRegistration(6, warningMessageField);
                if (warningMessageField != null) {
                    warningMessage = warningMessageField.get();
                } else {
                    warningMessage = null;
                }
            } else {
                warningMessage = null;
            }
            if ((dirtyFlags & 0x3000000080L) != 0L) {
                ObservableInt pointNoteVisibilityField;
                if (viewModel != null) {
                    pointNoteVisibilityField = viewModel.pointNoteVisibility;
                } else {
                    pointNoteVisibilityField = null;
                }
                updateRegistration(7, pointNoteVisibilityField);
                if (pointNoteVisibilityField != null) {
                    pointNoteVisibility = pointNoteVisibilityField.get();
                } else {
                    pointNoteVisibility = 0;
                }
            } else {
                pointNoteVisibility = 0;
            }
            // maxText here and minText under bit 30 are separate fields with separate bits, so
            // maxView and minView update independently of each other.
            if ((dirtyFlags & 0x3000000100L) != 0L) {
                ObservableField<String> maxTextField;
                if (viewModel != null) {
                    maxTextField = viewModel.maxText;
                } else {
                    maxTextField = null;
                }
                updateRegistration(8, maxTextField);
                if (maxTextField != null) {
                    maxText = maxTextField.get();
                } else {
                    maxText = null;
                }
            } else {
                maxText = null;
            }
            if ((dirtyFlags & 0x3000000200L) != 0L) {
                ObservableField<String> dataSourceTextField;
                if (viewModel != null) {
                    dataSourceTextField = viewModel.dataSourceText;
                } else {
                    dataSourceTextField = null;
                }
                updateRegistration(9, dataSourceTextField);
                if (dataSourceTextField != null) {
                    dataSourceText = dataSourceTextField.get();
                } else {
                    dataSourceText = null;
                }
            } else {
                dataSourceText = null;
            }
            // The model field named valueText becomes unitLabel and never reaches the view named
            // valueText. That view shows mainValueText under bit 27.
            if ((dirtyFlags & 0x3000000400L) != 0L) {
                ObservableField<String> unitLabelField;
                if (viewModel != null) {
                    unitLabelField = viewModel.valueText;
                } else {
                    unitLabelField = null;
                }
                updateRegistration(10, unitLabelField);
                if (unitLabelField != null) {
                    unitLabel = unitLabelField.get();
                } else {
                    unitLabel = null;
                }
            } else {
                unitLabel = null;
            }
            if ((dirtyFlags & 0x3000000800L) != 0L) {
                ObservableField<String> periodLabelField;
                if (viewModel != null) {
                    periodLabelField = viewModel.periodText;
                } else {
                    periodLabelField = null;
                }
                updateRegistration(11, periodLabelField);
                if (periodLabelField != null) {
                    periodLabel = periodLabelField.get();
                } else {
                    periodLabel = null;
                }
            } else {
                periodLabel = null;
            }
            if ((dirtyFlags & 0x3000001000L) != 0L) {
                ObservableField<String> pointDateTextField;
                if (viewModel != null) {
                    pointDateTextField = viewModel.pointDateText;
                } else {
                    pointDateTextField = null;
                }
                updateRegistration(12, pointDateTextField);
                if (pointDateTextField != null) {
                    pointDateText = pointDateTextField.get();
                } else {
                    pointDateText = null;
                }
            } else {
                pointDateText = null;
            }
            // rangeMarginTop is treated as density-independent: the write step multiplies it by
            // the screen density before using it as pixel padding.
            if ((dirtyFlags & 0x3000002000L) != 0L) {
                ObservableInt rangeMarginTopField;
                if (viewModel != null) {
                    rangeMarginTopField = viewModel.rangeMarginTop;
                } else {
                    rangeMarginTopField = null;
                }
                updateRegistration(13, rangeMarginTopField);
                if (rangeMarginTopField != null) {
                    rangeMarginTop = rangeMarginTopField.get();
                } else {
                    rangeMarginTop = 0;
                }
            } else {
                rangeMarginTop = 0;
            }
            // Bit 14 lies between 13 and 15 but is not used here. Id 14 belongs to the
            // DashboardCard case in onFieldChange, and no field of the view model is registered
            // under it.
            if ((dirtyFlags & 0x3000008000L) != 0L) {
                ObservableFloat nextAlphaField;
                if (viewModel != null) {
                    nextAlphaField = viewModel.nextAlpha;
                } else {
                    nextAlphaField = null;
                }
                updateRegistration(15, nextAlphaField);
                if (nextAlphaField != null) {
                    nextAlpha = nextAlphaField.get();
                } else {
                    // A missing nextAlpha field falls back to 0.0F, which makes nextButton fully
                    // transparent on builds where the alpha write runs.
                    nextAlpha = 0.0F;
                }
            } else {
                nextAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x3000010000L) != 0L) {
                ObservableField<String> pointNoteTextField;
                if (viewModel != null) {
                    pointNoteTextField = viewModel.pointNoteText;
                } else {
                    pointNoteTextField = null;
                }
                updateRegistration(16, pointNoteTextField);
                if (pointNoteTextField != null) {
                    pointNoteText = pointNoteTextField.get();
                } else {
                    pointNoteText = null;
                }
            } else {
                pointNoteText = null;
            }
            if ((dirtyFlags & 0x3000020000L) != 0L) {
                ObservableInt detailVisibilityField;
                if (viewModel != null) {
                    detailVisibilityField = viewModel.detailVisibility;
                } else {
                    detailVisibilityField = null;
                }
                updateRegistration(17, detailVisibilityField);
                if (detailVisibilityField != null) {
                    detailVisibility = detailVisibilityField.get();
                } else {
                    detailVisibility = 0;
                }
            } else {
                detailVisibility = 0;
            }
            // nextListener and nextEnabled are read together under bit 21 because
            // ViewBindingAdapter.setOnClick needs both. A change to nextEnabled alone also
            // re-applies the listener.
            if ((dirtyFlags & 0x3000200000L) != 0L) {
                ObservableBoolean nextEnabledField;
                if (viewModel != null) {
                    nextClickListener = viewModel.nextListener;
                    nextEnabledField = viewModel.nextEnabled;
                } else {
                    nextEnabledField = null;
                    nextClickListener = null;
                }
                updateRegistration(21, nextEnabledField);
                if (nextEnabledField != null) {
                    nextEnabled = nextEnabledField.get();
                } else {
                    nextEnabled = false;
                }
            } else {
                nextClickListener = null;
                nextEnabled = false;
            }
            if ((dirtyFlags & 0x3000040000L) != 0L) {
                ObservableField<String> peakTitleField;
                if (viewModel != null) {
                    peakTitleField = viewModel.peakTitleText;
                } else {
                    peakTitleField = null;
                }
                updateRegistration(18, peakTitleField);
                if (peakTitleField != null) {
                    peakTitle = peakTitleField.get();
                } else {
                    peakTitle = null;
                }
            } else {
                peakTitle = null;
            }
            // The model field rangeText feeds valueView, while the view named rangeText shows
            // dateText under bit 20. Keep the two apart when editing either one.
            if ((dirtyFlags & 0x3000080000L) != 0L) {
                ObservableField<String> valueViewTextField;
                if (viewModel != null) {
                    valueViewTextField = viewModel.rangeText;
                } else {
                    valueViewTextField = null;
                }
                updateRegistration(19, valueViewTextField);
                if (valueViewTextField != null) {
                    valueViewText = valueViewTextField.get();
                } else {
                    valueViewText = null;
                }
            } else {
                valueViewText = null;
            }
            if ((dirtyFlags & 0x3000100000L) != 0L) {
                ObservableField<String> rangeLabelField;
                if (viewModel != null) {
                    rangeLabelField = viewModel.dateText;
                } else {
                    rangeLabelField = null;
                }
                updateRegistration(20, rangeLabelField);
                if (rangeLabelField != null) {
                    rangeLabel = rangeLabelField.get();
                } else {
                    rangeLabel = null;
                }
            } else {
                rangeLabel = null;
            }
            // mainLabelText is a CharSequence field, so text that carries spans reaches
            // mainLabelView through TextViewBindingAdapter.setText without being turned into a
            // plain String first.
            if ((dirtyFlags & 0x3000400000L) != 0L) {
                ObservableField<CharSequence> mainLabelTextField;
                if (viewModel != null) {
                    mainLabelTextField = viewModel.mainLabelText;
                } else {
                    mainLabelTextField = null;
                }
                updateRegistration(22, mainLabelTextField);
                if (mainLabelTextField != null) {
                    mainLabelText = mainLabelTextField.get();
                } else {
                    mainLabelText = null;
                }
            } else {
                mainLabelText = null;
            }
            if ((dirtyFlags & 0x3000800000L) != 0L) {
                ObservableInt compareVisibilityField;
                if (viewModel != null) {
                    compareVisibilityField = viewModel.compareVisibility;
                } else {
                    compareVisibilityField = null;
                }
                updateRegistration(23, compareVisibilityField);
                if (compareVisibilityField != null) {
                    compareVisibility = compareVisibilityField.get();
                } else {
                    compareVisibility = 0;
                }
            } else {
                compareVisibility = 0;
            }
            if ((dirtyFlags & 0x3001000000L) != 0L) {
                ObservableInt secondValueVisibilityField;
                if (viewModel != null) {
                    secondValueVisibilityField = viewModel.secondValueVisibility;
                } else {
                    secondValueVisibilityField = null;
                }
                updateRegistration(24, secondValueVisibilityField);
                if (secondValueVisibilityField != null) {
                    secondValueVisibility = secondValueVisibilityField.get();
                } else {
                    secondValueVisibility = 0;
                }
            } else {
                secondValueVisibility = 0;
            }
            // occupyAlpha becomes numberIconAlpha. It and occupyEnabled (bit 4) have separate
            // bits, so fading numberIcon and enabling it can change independently.
            if ((dirtyFlags & 0x3002000000L) != 0L) {
                ObservableFloat numberIconAlphaField;
                if (viewModel != null) {
                    numberIconAlphaField = viewModel.occupyAlpha;
                } else {
                    numberIconAlphaField = null;
                }
                updateRegistration(25, numberIconAlphaField);
                if (numberIconAlphaField != null) {
                    numberIconAlpha = numberIconAlphaField.get();
                } else {
                    numberIconAlpha = 0.0F;
                }
            } else {
                numberIconAlpha = 0.0F;
            }
            // Chart mode: 0 line chart, 1 bar chart, 2 number layout, 3 combined chart
            long modeFlags = dirtyFlags & 0x3004000000L;
            // Runs for bit 26, 36 or 37. Each of the four flags is 1 for exactly one chartMode, so
            // for modes 0 to 3 one chart view gets 0 (VISIBLE) and the others 8 (GONE). A
            // chartMode outside 0 to 3 leaves all four GONE.
            if (modeFlags != 0L) {
                if (viewModel != null) {
                    chartModeField = viewModel.chartType;
                } else {
                    chartModeField = null;
                }
                updateRegistration(26, chartModeField);
                if (chartModeField != null) {
                    chartMode = chartModeField.get();
                } else {
                    chartMode = 0;
                }
                if (chartMode == 0) {
                    lineMode = 1;
                } else {
                    lineMode = 0;
                }
                if (chartMode == 3) {
                    combinedMode = 1;
                } else {
                    combinedMode = 0;
                }
                if (chartMode == 1) {
                    barMode = 1;
                } else {
                    barMode = 0;
                }
                int numberMode;
                if (chartMode == 2) {
                    numberMode = 1;
                } else {
                    numberMode = 0;
                }
                // From here the code sets helper bits above 37 on the local copy only; they never
                // reach this.dirtyFlags. Two of them are tested later to pick the chart-type
                // drawable: bit 48, set when the mode is not line, and bit 38, set when it is
                // neither line nor bar.
                if (modeFlags != 0L) {
                    if (lineMode != 0) {
                        dirtyFlags = dirtyFlags | 0x20000000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000000L | 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x3004000000L) != 0L) {
                    // The long literals here and in the two checks below are single bits (51 or
                    // 50, 43 or 42, 45 or 44), chosen by the combined, bar and number flags in the
                    // same local copy.
                    dirtyFlags |= combinedMode != 0 ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0x1000000000000L) != 0L) {
                    if (barMode != 0) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x3004000000L) != 0L) {
                    dirtyFlags |= barMode != 0 ? 8796093022208L : 4398046511104L;
                }
                if ((dirtyFlags & 0x3004000000L) != 0L) {
                    dirtyFlags |= numberMode != 0 ? 35184372088832L : 17592186044416L;
                }
                // Example: chartMode 1 gives lineMode 0, combinedMode 0, barMode 1 and numberMode
                // 0, so barChart gets 0 (VISIBLE) and the line chart, combined chart and number
                // layout get 8 (GONE).
                lineChartVisibility = lineMode != 0 ? 0 : 8;
                combinedChartVisibility = combinedMode != 0 ? 0 : 8;
                barChartVisibility = barMode != 0 ? 0 : 8;
                numberLayoutVisibility = numberMode != 0 ? 0 : 8;
            } else {
                chartModeField = null;
                combinedMode = 0;
                lineChartVisibility = 0;
                chartMode = 0;
                barMode = 0;
                numberLayoutVisibility = 0;
                lineMode = 0;
                combinedChartVisibility = 0;
                barChartVisibility = 0;
            }
            if ((dirtyFlags & 0x3008000000L) != 0L) {
                ObservableField<String> mainValueField;
                if (viewModel != null) {
                    mainValueField = viewModel.mainValueText;
                } else {
                    mainValueField = null;
                }
                updateRegistration(27, mainValueField);
                if (mainValueField != null) {
                    mainValue = mainValueField.get();
                } else {
                    mainValue = null;
                }
            } else {
                mainValue = null;
            }
            // chartColor becomes valueStyle and is passed to TextViewStyles.applyStyle for both
            // valueText and compareText, so the two views always share one style code.
            if ((dirtyFlags & 0x3010000000L) != 0L) {
                ObservableInt valueStyleField;
                if (viewModel != null) {
                    valueStyleField = viewModel.chartColor;
                } else {
                    valueStyleField = null;
                }
                updateRegistration(28, valueStyleField);
                if (valueStyleField != null) {
                    valueStyle = valueStyleField.get();
                } else {
                    valueStyle = 0;
                }
            } else {
                valueStyle = 0;
            }
            // dropdownBackground becomes an int state that BindingUtils.ImageViews.setState
            // applies to actionButton.
            if ((dirtyFlags & 0x3020000000L) != 0L) {
                ObservableInt actionStateField;
                if (viewModel != null) {
                    actionStateField = viewModel.dropdownBackground;
                } else {
                    actionStateField = null;
                }
                updateRegistration(29, actionStateField);
                if (actionStateField != null) {
                    actionState = actionStateField.get();
                } else {
                    actionState = 0;
                }
            } else {
                actionState = 0;
            }
            if ((dirtyFlags & 0x3040000000L) != 0L) {
                ObservableField<String> minTextField;
                if (viewModel != null) {
                    minTextField = viewModel.minText;
                } else {
                    minTextField = null;
                }
                updateRegistration(30, minTextField);
                if (minTextField != null) {
                    minText = minTextField.get();
                } else {
                    minText = null;
                }
            } else {
                minText = null;
            }
            // refreshVisibility drives indicatorImage only. Its bit, 31, is the highest id that
            // still fits below bit 32.
            if ((dirtyFlags & 0x3080000000L) != 0L) {
                ObservableInt indicatorVisibilityField;
                if (viewModel != null) {
                    indicatorVisibilityField = viewModel.refreshVisibility;
                } else {
                    indicatorVisibilityField = null;
                }
                updateRegistration(31, indicatorVisibilityField);
                if (indicatorVisibilityField != null) {
                    indicatorVisibility = indicatorVisibilityField.get();
                } else {
                    indicatorVisibility = 0;
                }
            } else {
                indicatorVisibility = 0;
            }
            if ((dirtyFlags & 0x3100000000L) != 0L) {
                ObservableField<String> averageTitleField;
                if (viewModel != null) {
                    averageTitleField = viewModel.avgTitleText;
                } else {
                    averageTitleField = null;
                }
                updateRegistration(32, averageTitleField);
                if (averageTitleField != null) {
                    averageTitle = averageTitleField.get();
                } else {
                    averageTitle = null;
                }
            } else {
                averageTitle = null;
            }
            if ((dirtyFlags & 0x3200000000L) != 0L) {
                ObservableField<CharSequence> compareLabelTextField;
                if (viewModel != null) {
                    compareLabelTextField = viewModel.compareLabelText;
                } else {
                    compareLabelTextField = null;
                }
                updateRegistration(33, compareLabelTextField);
                if (compareLabelTextField != null) {
                    compareLabelText = compareLabelTextField.get();
                } else {
                    compareLabelText = null;
                }
            } else {
                compareLabelText = null;
            }
            // tipVisibility drives warningLayout through bit 34, while tipText fills warningText
            // through bit 6. Showing the warning and changing its message are separate updates.
            if ((dirtyFlags & 0x3400000000L) != 0L) {
                ObservableInt warningVisibilityField;
                if (viewModel != null) {
                    warningVisibilityField = viewModel.tipVisibility;
                } else {
                    warningVisibilityField = null;
                }
                updateRegistration(34, warningVisibilityField);
                if (warningVisibilityField != null) {
                    warningVisibility = warningVisibilityField.get();
                } else {
                    warningVisibility = 0;
                }
            } else {
                warningVisibility = 0;
            }
            // No else branch is needed because totalTitle was set to null at its declaration. With
            // bit 35 clear it stays null, and the matching write to totalTitleView is skipped as
            // well.
            if ((dirtyFlags & 0x3800000000L) != 0L) {
                ObservableField<String> totalTitleField;
                if (viewModel != null) {
                    totalTitleField = viewModel.totalTitleText;
                } else {
                    totalTitleField = null;
                }
                updateRegistration(35, totalTitleField);
                if (totalTitleField != null) {
                    totalTitle = totalTitleField.get();
                }
            }
        } else {
            // Reached only when no bit from 0 to 37 other than 14 is set. Every local gets a
            // default so the code compiles, and since all write masks fall inside the skipped
            // range, none of the writes below runs.
            overlayClickListener = null;
            warningClickListener = null;
            groupClickListener = null;
            optionClickListener = null;
            iconClickListener = null;
            chartTypeClickListener = null;
            previousClickListener = null;
            layoutClickListener = null;
            actionClickListener = null;
            chartModeField = null;
            nextClickListener = null;
            mainLabelText = null;
            compareLabelText = null;
            dataSourceText = null;
            valueViewText = null;
            pointNoteText = null;
            pointDateText = null;
            unitLabel = null;
            maxText = null;
            minText = null;
            totalTitle = null;
            averageTitle = null;
            peakTitle = null;
            periodLabel = null;
            rangeLabel = null;
            mainValue = null;
            compareValue = null;
            warningMessage = null;
            barChartVisibility = 0;
            combinedChartVisibility = 0;
            lineChartVisibility = 0;
            valueStyle = 0;
            chartMode = 0;
            barMode = 0;
            detailVisibility = 0;
            compareVisibility = 0;
            pointNoteVisibility = 0;
            panelVisibility = 0;
            numberIconEnabled = false;
            numberIconAlpha = 0.0F;
            chartTypeVisibility = 0;
            rangeMarginTop = 0;
            secondValueVisibility = 0;
            overlayVisibility = 0;
            listVisibility = 0;
            nextEnabled = false;
            nextAlpha = 0.0F;
            actionState = 0;
            indicatorVisibility = 0;
            numberLayoutVisibility = 0;
            lineMode = 0;
            combinedMode = 0;
            warningVisibility = 0;
        }
        // Bit 38 is set only when chartMode is neither 0 nor 1. The field is fetched and
        // registered again under id 26, the same field and id as before, and combinedMode is
        // recomputed from a fresh get(). Falling back to chartMode covers a missing field.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (viewModel != null) {
                chartModeField = viewModel.chartType;
            }
            updateRegistration(26, chartModeField);
            if ((chartModeField != null ? chartModeField.get() : chartMode) == 3) {
                combinedMode = 1;
            } else {
                combinedMode = 0;
            }
            if ((dirtyFlags & 0x3004000000L) != 0L) {
                dirtyFlags |= combinedMode != 0 ? 2251799813685248L : 1125899906842624L;
            }
        }
        // typeFlags holds bit 48, which is set when chartMode is not 0. From here on combinedMode
        // no longer means the combined chart, since bar mode sets it too. It picks the bar
        // drawable for modes 1 and 3 and the number drawable for mode 2 or any other value. Chart
        // visibilities were already computed, so reusing combinedMode does not change them.
        long typeFlags = dirtyFlags & 0x1000000000000L;
        int chartTypeDrawable;
        if (typeFlags != 0L) {
            if (barMode != 0) {
                combinedMode = 1;
            }
            if (typeFlags != 0L) {
                dirtyFlags |= combinedMode != 0 ? 140737488355328L : 70368744177664L;
            }
            chartTypeDrawable = combinedMode != 0 ? R.drawable.button_chart_type_bar
                    : R.drawable.button_chart_type_number;
        } else {
            chartTypeDrawable = 0;
        }
        long modeDirty = dirtyFlags & 0x3004000000L;
        // Mode 0 never sets bit 48, so its drawable is still 0 here and becomes the curve
        // drawable. The full mapping is 0 curve, 1 bar, 2 number, 3 bar and any other value
        // number. When the mode mask is clear the drawable is zeroed and never applied.
        if (modeDirty != 0L) {
            if (lineMode != 0) {
                chartTypeDrawable = R.drawable.button_chart_type_curve;
            }
        } else {
            chartTypeDrawable = 0;
        }
        // Listeners are re-attached only on bits 36 and 37. topLayout, centerLayout, rootLayout
        // and legendLayout share clearSelectionListener. lineIcon and barIcon share
        // iconClickListener, which numberIcon also receives through its own bit-4 step.
        if ((dirtyFlags & 0x3000000000L) != 0L) {
            topLayout.setOnClickListener(layoutClickListener);
            centerLayout.setOnClickListener(layoutClickListener);
            chartTypeButton.setOnClickListener(chartTypeClickListener);
            optionButton.setOnClickListener(optionClickListener);
            actionButton.setOnClickListener(actionClickListener);
            previousButton.setOnClickListener(previousClickListener);
            overlayLayout.setOnClickListener(overlayClickListener);
            rootLayout.setOnClickListener(layoutClickListener);
            lineIcon.setOnClickListener(iconClickListener);
            barIcon.setOnClickListener(iconClickListener);
            dateLayout.setOnClickListener(groupClickListener);
            // Called with the current view model, which may be null, each time the listeners are
            // re-attached.
            ChartCardViewModel.disableTouch(detailPanel, viewModel);
            legendLayout.setOnClickListener(layoutClickListener);
            warningLayout.setOnClickListener(warningClickListener);
        }
        // All four chart views and the chart-type button update together from one mode snapshot,
        // so after a pass the visible chart and the button's drawable always match.
        if (modeDirty != 0L) {
            barChart.setVisibility(barChartVisibility);
            LoginActivity.setImageSrc(chartTypeButton, chartTypeDrawable);
            combinedChart.setVisibility(combinedChartVisibility);
            lineChart.setVisibility(lineChartVisibility);
            numberLayout.setVisibility(numberLayoutVisibility);
        }
        if ((dirtyFlags & 0x3080000000L) != 0L) {
            indicatorImage.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x3020000000L) != 0L) {
            BindingUtils.ImageViews.setState(actionButton, actionState);
        }
        // View.setAlpha exists only from API 11. On older builds nextAlpha is still read and
        // registered but is not applied to nextButton.
        if ((dirtyFlags & 0x3000008000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            nextButton.setAlpha(nextAlpha);
        }
        if ((dirtyFlags & 0x3000200000L) != 0L) {
            // setOnClick sets the listener first and the clickable flag second. setOnClickListener
            // makes a view clickable by itself, so this order lets a false nextEnabled win:
            // nextButton keeps the listener but does not respond to taps.
            ViewBindingAdapter.setOnClick(nextButton, nextClickListener, nextEnabled);
        }
        if ((dirtyFlags & 0x3000000020L) != 0L) {
            recyclerView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x3000000004L) != 0L) {
            overlayLayout.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x3000400000L) != 0L) {
            TextViewBindingAdapter.setText(mainLabelView, mainLabelText);
        }
        if ((dirtyFlags & 0x3001000000L) != 0L) {
            secondValueLayout.setVisibility(secondValueVisibility);
        }
        if ((dirtyFlags & 0x3200000000L) != 0L) {
            TextViewBindingAdapter.setText(compareLabelView, compareLabelText);
        }
        if ((dirtyFlags & 0x3000000200L) != 0L) {
            TextViewBindingAdapter.setText(dataSourceView, dataSourceText);
        }
        if ((dirtyFlags & 0x3000080000L) != 0L) {
            TextViewBindingAdapter.setText(valueView, valueViewText);
        }
        if ((dirtyFlags & 0x3000002000L) != 0L) {
            // Text and spacing of valueView come from separate fields, bits 19 and 13, and
            // update independently. The range margin (0 or 4 dp) pads it above and below.
            int rangePadding = Math.round(rangeMarginTop * valueView.getResources().getDisplayMetrics().density);
            valueView.setPadding(valueView.getPaddingLeft(), rangePadding, valueView.getPaddingRight(), rangePadding);
        }
        if ((dirtyFlags & 0x3000000002L) != 0L) {
            chartTypeLayout.setVisibility(chartTypeVisibility);
        }
        if ((dirtyFlags & 0x3002000000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            numberIcon.setAlpha(numberIconAlpha);
        }
        // Runs only on bit 37, from invalidateAll, and not when a new view model is set. The
        // integer in each icon's tag equals the chartMode code of the view that mode shows: 2 for
        // the number layout, 0 for the line chart and 1 for the bar chart.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            numberIcon.setTag(Integer.valueOf(2));
            lineIcon.setTag(Integer.valueOf(0));
            barIcon.setTag(Integer.valueOf(1));
        }
        if ((dirtyFlags & 0x3000000010L) != 0L) {
            // Same rule as nextButton: numberIcon is clickable only while numberIconEnabled is
            // true.
            ViewBindingAdapter.setOnClick(numberIcon, iconClickListener, numberIconEnabled);
        }
        if ((dirtyFlags & 0x3000000008L) != 0L) {
            singleValuePanel.setVisibility(panelVisibility);
        }
        if ((dirtyFlags & 0x3000010000L) != 0L) {
            TextViewBindingAdapter.setText(pointNoteView, pointNoteText);
        }
        // pointNoteView takes its text from bit 16 and its visibility from bit 7, so either can
        // change without the other.
        if ((dirtyFlags & 0x3000000080L) != 0L) {
            pointNoteView.setVisibility(pointNoteVisibility);
        }
        // pointDateView and compareDateView are bound to the same field, so they always show the
        // same text.
        if ((dirtyFlags & 0x3000001000L) != 0L) {
            TextViewBindingAdapter.setText(pointDateView, pointDateText);
            TextViewBindingAdapter.setText(compareDateView, pointDateText);
        }
        // One bit, 10, covers both views, so pointUnitView and unitText always show the same unit
        // string after a pass.
        if ((dirtyFlags & 0x3000000400L) != 0L) {
            TextViewBindingAdapter.setText(pointUnitView, unitLabel);
            TextViewBindingAdapter.setText(unitText, unitLabel);
        }
        if ((dirtyFlags & 0x3000800000L) != 0L) {
            compareLayout.setVisibility(compareVisibility);
        }
        if ((dirtyFlags & 0x3000000100L) != 0L) {
            TextViewBindingAdapter.setText(maxView, maxText);
        }
        if ((dirtyFlags & 0x3040000000L) != 0L) {
            TextViewBindingAdapter.setText(minView, minText);
        }
        // The three title views take separate fields (bits 35, 32 and 18) and update
        // independently. A null title clears its view's text.
        if ((dirtyFlags & 0x3800000000L) != 0L) {
            TextViewBindingAdapter.setText(totalTitleView, totalTitle);
        }
        if ((dirtyFlags & 0x3100000000L) != 0L) {
            TextViewBindingAdapter.setText(averageTitleView, averageTitle);
        }
        if ((dirtyFlags & 0x3000040000L) != 0L) {
            TextViewBindingAdapter.setText(peakTitleView, peakTitle);
        }
        if ((dirtyFlags & 0x3000020000L) != 0L) {
            detailPanel.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x3000000800L) != 0L) {
            TextViewBindingAdapter.setText(periodText, periodLabel);
        }
        if ((dirtyFlags & 0x3000100000L) != 0L) {
            TextViewBindingAdapter.setText(rangeText, rangeLabel);
        }
        // The two styled views are written in different orders: valueText gets its text before its
        // style, while compareText gets its style before its text.
        if ((dirtyFlags & 0x3008000000L) != 0L) {
            TextViewBindingAdapter.setText(valueText, mainValue);
        }
        if ((dirtyFlags & 0x3010000000L) != 0L) {
            TextViewStyles.applyStyle(valueText, valueStyle);
            TextViewStyles.applyStyle(compareText, valueStyle);
        }
        if ((dirtyFlags & 0x3000000001L) != 0L) {
            TextViewBindingAdapter.setText(compareText, compareValue);
        }
        if ((dirtyFlags & 0x3400000000L) != 0L) {
            warningLayout.setVisibility(warningVisibility);
        }
        if ((dirtyFlags & 0x3000000040L) != 0L) {
            TextViewBindingAdapter.setText(warningText, warningMessage);
        }
    }

    /**
     * Reports pending work whenever any bit is set, including bit 14, which executeBindings
     * consumes without writing a view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so earlier pending bits are dropped. Nothing is lost, because bit
     * 37 is in every read and write mask: the next pass rebinds everything and also sets the icon
     * tags.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000000000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id must equal the id used with updateRegistration in executeBindings, and each
        // cast must match the type registered under that id. A mismatch here throws
        // ClassCastException when the field changes.
        switch (localFieldId) {
            case 0: {
                return onHintChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 1: {
                return onCursorChanged((ObservableInt)object, fieldId);
            }
            case 2: {
                return onTotalChanged((ObservableInt)object, fieldId);
            }
            case 3: {
                return onModeChanged((ObservableInt)object, fieldId);
            }
            case 4: {
                return onVisibleFlagChanged((ObservableBoolean)object, fieldId);
            }
            case 5: {
                return onProgressChanged((ObservableInt)object, fieldId);
            }
            case 6: {
                return onValueChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 7: {
                return onCodeChanged((ObservableInt)object, fieldId);
            }
            case 8: {
                return onAddressChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 9: {
                return onTitleChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 10: {
                return onLabelChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 11: {
                return onFooterChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 12: {
                return onCaptionChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 13: {
                return onLevelChanged((ObservableInt)object, fieldId);
            }
            case 14: {
                return onHandlerChanged((DashboardCard)object, fieldId);
            }
            case 15: {
                return onAlphaChanged((ObservableFloat)object, fieldId);
            }
            case 16: {
                return onDescriptionChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 17: {
                return onMaxChanged((ObservableInt)object, fieldId);
            }
            case 18: {
                return onHeaderChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 19: {
                return onStatusChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 20: {
                return onMessageChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 21: {
                return onEnabledChanged((ObservableBoolean)object, fieldId);
            }
            case 22: {
                return onTextChanged((ObservableField<CharSequence>)object, fieldId);
            }
            case 23: {
                return onCountChanged((ObservableInt)object, fieldId);
            }
            case 24: {
                return onIndexChanged((ObservableInt)object, fieldId);
            }
            case 25: {
                return onIconAlphaChanged((ObservableFloat)object, fieldId);
            }
            case 26: {
                return onSelectionChanged((ObservableInt)object, fieldId);
            }
            case 27: {
                return onNoteChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 28: {
                return onOffsetChanged((ObservableInt)object, fieldId);
            }
            case 29: {
                return onColorChanged((ObservableInt)object, fieldId);
            }
            case 30: {
                return onSummaryChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 31: {
                return onStateChanged((ObservableInt)object, fieldId);
            }
            case 32: {
                return onUnitChanged((ObservableField<java.lang.String>)object, fieldId);
            }
            case 33: {
                return onSubtextChanged((ObservableField<CharSequence>)object, fieldId);
            }
            case 34: {
                return onRangeChanged((ObservableInt)object, fieldId);
            }
            case 35: {
                return onDetailChanged((ObservableField<java.lang.String>)object, fieldId);
            }
        }
        // Unknown ids return false, so no bit is set and no rebind follows.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 and 55 are the only variable ids this binding accepts. Any other id returns false,
        // which tells the caller the variable is not part of this layout.
        if (7 == variableId) {
            setPresenter((DashboardCard) variable);
        } else {
            if (55 != variableId) {
                return false;
            }
            setViewModel((ChartCardViewModel) variable);
        }
        return true;
    }

    /**
     * Only fieldId 0 marks this field dirty; any other id returns false. This sets bit 30
     * (0x40000000), which re-reads minText for minView.
     */
    private boolean onSummaryChanged(ObservableField<java.lang.String> mValueNameElementField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            // This is the same lock executeBindings uses for its snapshot, so the bit is either
            // taken by the running pass or left for the next one. Returning true lets the base
            // class request a rebind.
            synchronized (this) {
                this.dirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 15 (0x8000) re-reads nextAlpha. It is applied to nextButton only when the build is API
     * 11 or later.
     */
    private boolean onAlphaChanged(ObservableFloat currentOperationAlphabeViewIdField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 21 (0x200000) re-reads nextEnabled together with nextClickListener, and both are
     * re-applied to nextButton through setOnClick.
     */
    private boolean onEnabledChanged(ObservableBoolean currentOperationEnabledField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 25 (0x2000000): re-reads numberIconAlpha.
     */
    private boolean onIconAlphaChanged(ObservableFloat currentOperationIconAlphaField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 (0x10): re-reads numberIconEnabled and iconClickListener for numberIcon.
     */
    private boolean onVisibleFlagChanged(ObservableBoolean currentOperationVisibleFlagField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 18 (0x40000): re-reads peakTitle.
     */
    private boolean onHeaderChanged(ObservableField<java.lang.String> currentOperationHeaderField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 11 (0x800) re-reads periodLabel from the model's periodText and writes it into the
     * periodText view.
     */
    private boolean onFooterChanged(ObservableField<java.lang.String> currentOperationFooterField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 23 (0x800000): re-reads compareVisibility.
     */
    private boolean onCountChanged(ObservableInt currentOperationCountField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 3 (0x8): re-reads panelVisibility for singleValuePanel.
     */
    private boolean onModeChanged(ObservableInt currentOperationModeField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 (0x4) re-reads overlayVisibility for overlayLayout. Its field is also registered under
     * id 1, so one change arrives twice and sets bits 1 and 2.
     */
    private boolean onTotalChanged(ObservableInt currentOperationTotalField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 12 (0x1000): re-reads pointDateText, shown in both pointDateView and compareDateView.
     */
    private boolean onCaptionChanged(ObservableField<java.lang.String> currentOperationCaptionField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 10 (0x400): re-reads unitLabel, shown in both pointUnitView and unitText.
     */
    private boolean onLabelChanged(ObservableField<java.lang.String> currentOperationLabelField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 9 (0x200): re-reads dataSourceText for dataSourceView.
     */
    private boolean onTitleChanged(ObservableField<java.lang.String> currentOperationTitleField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 35 (0x800000000): re-reads totalTitle.
     */
    private boolean onDetailChanged(ObservableField<java.lang.String> currentOperationDetailField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 27 (0x8000000) re-reads mainValueText and writes it into the view named valueText.
     */
    private boolean onNoteChanged(ObservableField<java.lang.String> currentOperationNoteField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0 (0x1) re-reads compareValueText and writes it into compareText, after any style change
     * from bit 28 in the same pass.
     */
    private boolean onHintChanged(ObservableField<java.lang.String> currentOperationHintField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 24 (0x1000000): re-reads secondValueVisibility.
     */
    private boolean onIndexChanged(ObservableInt currentOperationIndexField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 22 (0x400000): re-reads mainLabelText for mainLabelView.
     */
    private boolean onTextChanged(ObservableField<java.lang.CharSequence> currentOperationTextField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 33 (0x200000000): re-reads compareLabelText for compareLabelView.
     */
    private boolean onSubtextChanged(ObservableField<java.lang.CharSequence> currentOperationSubtextField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6 (0x40) re-reads tipText into warningText. The warning's visibility is handled
     * separately under bit 34.
     */
    private boolean onValueChanged(ObservableField<java.lang.String> currentOperationValueField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 34 (0x400000000) re-reads tipVisibility and shows or hides warningLayout without
     * touching its text.
     */
    private boolean onRangeChanged(ObservableInt currentOperationRangeField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 14 (0x4000), which the main read mask in executeBindings leaves out. A pass taken
     * with only this bit therefore writes no view, though hasPendingBindings reports true until
     * that pass runs.
     */
    private boolean onHandlerChanged(DashboardCard currentOperationHandlerField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 31 (0x80000000) re-reads refreshVisibility and applies it to indicatorImage.
     */
    private boolean onStateChanged(ObservableInt currentOperationStateField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 13 (0x2000): re-reads rangeMarginTop for valueView.
     */
    private boolean onLevelChanged(ObservableInt currentOperationLevelField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 32 (0x100000000): re-reads averageTitle.
     */
    private boolean onUnitChanged(ObservableField<java.lang.String> currentOperationUnitField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 28 (0x10000000) re-reads chartColor and re-applies it through TextViewStyles.applyStyle
     * to both valueText and compareText.
     */
    private boolean onOffsetChanged(ObservableInt currentOperationOffsetField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 26 (0x4000000) re-runs the whole chart-mode step: the visibility of all four chart views
     * and the chart-type button's drawable.
     */
    private boolean onSelectionChanged(ObservableInt currentOperationSelectionField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 (0x2): re-reads chartTypeVisibility.
     */
    private boolean onCursorChanged(ObservableInt currentOperationCursorField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 19 (0x80000) re-reads the model's rangeText field into valueView's text. valueView's
     * padding is handled separately under bit 13.
     */
    private boolean onStatusChanged(ObservableField<java.lang.String> currentOperationStatusField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 20 (0x100000) re-reads dateText and writes it into the view named rangeText.
     */
    private boolean onMessageChanged(ObservableField<java.lang.String> currentOperationMessageField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 29 (0x20000000) re-reads dropdownBackground and passes it to
     * BindingUtils.ImageViews.setState for actionButton.
     */
    private boolean onColorChanged(ObservableInt currentOperationColorField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 5 (0x20) re-reads dropdownPanelVisibility and shows or hides recyclerView.
     */
    private boolean onProgressChanged(ObservableInt currentOperationProgressField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 17 (0x20000): re-reads detailVisibility.
     */
    private boolean onMaxChanged(ObservableInt currentOperationMaxField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16 (0x10000): re-reads pointNoteText.
     */
    private boolean onDescriptionChanged(ObservableField<java.lang.String> currentOperationDescriptionField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 7 (0x80): re-reads pointNoteVisibility.
     */
    private boolean onCodeChanged(ObservableInt currentOperationCodeField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 (0x100): re-reads maxText.
     */
    private boolean onAddressChanged(ObservableField<java.lang.String> currentOperationAddressField, int currentMethodActiveBusy) {
        if (currentMethodActiveBusy == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

}
