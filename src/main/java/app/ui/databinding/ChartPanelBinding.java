/*
 * Binds the views of a dashboard chart card to a ReportCardHolder view model and a DashboardCard
 * chart item, using the data binding library's dirty-bit scheme. Setting either variable, calling
 * invalidateAll, or a change in a registered observable ORs a bit into dirtyFlags under the object
 * lock and requests a rebind. executeBindings then takes and clears those bits and re-reads the
 * observables whose own bit, the view model bit or the full-rebind bit is set. It registers those
 * observables again in local slots 0 to 20 and writes the results into the views. The chart item's
 * mode decides which chart or layout is visible and which icon the chart type button shows. Every
 * view comes from one mapBindings pass over the root in the public constructor.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
import telvelia.vivocloudbi.app.DashboardCard;
import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.ReportCardHolder;

public class ChartPanelBinding extends CardItemBinding {
    /**
     * Passed to mapBindings as null, so the layout is mapped without any included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps the view ids of views that carry no binding tag to their slots in the bindings array,
     * so that mapBindings can place them.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Pending update bits, guarded by synchronized(this). The starting value -1 sets every bit;
     * the constructor's invalidateAll replaces it with the single full-rebind bit 0x800000.
     */
    private long dirtyFlags = -1L;

    /**
     * Views held by this subclass, each cast from a fixed bindings index in the private
     * constructor; the other views are passed up to CardItemBinding.
     */
    @NonNull
    private final CardView cardView;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView unitText;

    @NonNull
    private final LinearLayout legendLayout;

    @NonNull
    private final ImageView numberIcon;

    @NonNull
    private final ImageView lineIcon;

    @NonNull
    private final ImageView barIcon;

    @NonNull
    private final TextView valueText;

    @NonNull
    private final RelativeLayout topLayout;

    @NonNull
    private final TextView labelText;

    @NonNull
    private final RelativeLayout bottomLayout;

    @NonNull
    private final Button refreshButton;

    @NonNull
    private final Button deleteButton;

    @NonNull
    private final TextView statusText;

    @NonNull
    private final RelativeLayout oopsLayout;

    @NonNull
    private final TextView oopsText;

    @NonNull
    private final TextView errorText;

    static {
        // Views that only have an id take the slots after the tagged views, 29 to 32. Together
        // with 0 to 28 and the error text's 33 they fill the 34 slots requested in mapBindings.
        VIEW_IDS.put(R.id.chart_operation_layout, 29);
        VIEW_IDS.put(R.id.img_path, 30);
        VIEW_IDS.put(R.id.progress, 31);
        VIEW_IDS.put(R.id.layout_oops, 32);
    }

    /**
     * Runs mapBindings once over the inflated root to collect the tagged and id-mapped views into
     * one Object array, then hands that array to the private constructor.
     */
    public ChartPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the length of the bindings array, so every index read in the constructor, 0 to 33,
        // must stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ChartPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of observable slots, 0 to 20, which matches the updateRegistration ids
        // used in executeBindings and setChartItem. The casts must match the view types at those
        // indices in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 21,
                (BarChart) bindings[2],
                (RelativeLayout) bindings[29],
                (ImageView) bindings[14],
                (CombinedChart) bindings[3],
                (ImageView) bindings[13],
                (ImageView) bindings[15],
                (ImageView) bindings[30],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[32],
                (LineChart) bindings[1],
                (LinearLayout) bindings[4],
                (RecyclerView) bindings[16],
                (ProgressBar) bindings[31],
                (TextView) bindings[11],
                (TextView) bindings[5],
                (TextView) bindings[8]);
        // Clears the tags that mapBindings used to find each view, so that afterwards no view
        // holds a binding tag.
        this.barChart.setTag(null);
        this.chartTypeIcon.setTag(null);
        this.combinedChart.setTag(null);
        this.expandButton.setTag(null);
        this.actionButton.setTag(null);
        this.touchIcon.setTag(null);
        this.dropdownIcon.setTag(null);
        this.lineChart.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.unitText = (TextView) bindings[12];
        this.unitText.setTag(null);
        this.legendLayout = (LinearLayout) bindings[17];
        this.legendLayout.setTag(null);
        this.numberIcon = (ImageView) bindings[18];
        this.numberIcon.setTag(null);
        this.lineIcon = (ImageView) bindings[19];
        this.lineIcon.setTag(null);
        this.barIcon = (ImageView) bindings[20];
        this.barIcon.setTag(null);
        this.valueText = (TextView) bindings[22];
        this.valueText.setTag(null);
        this.topLayout = (RelativeLayout) bindings[23];
        this.topLayout.setTag(null);
        this.labelText = (TextView) bindings[24];
        this.labelText.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[26];
        this.bottomLayout.setTag(null);
        this.refreshButton = (Button) bindings[27];
        this.refreshButton.setTag(null);
        this.deleteButton = (Button) bindings[28];
        this.deleteButton.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.oopsLayout = (RelativeLayout) bindings[7];
        this.oopsLayout.setTag(null);
        this.oopsText = (TextView) bindings[9];
        this.oopsText.setTag(null);
        this.errorText = (TextView) bindings[33];
        this.errorText.setTag(null);
        this.incompleteLayout.setTag(null);
        this.optionList.setTag(null);
        this.ownerNameView.setTag(null);
        this.infoTextView.setTag(null);
        this.valueTextView.setTag(null);
        // Links the root view to this binding, then queues a first full bind with the 0x800000
        // bit.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 18 holds viewModel.actionBackground; a whole-object change (field id 0) sets bit
     * 0x40000, which updates actionButton's state. Any other field id is ignored.
     */
    private boolean onChangeOopsCount(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40000L;
        }
        return true;
    }

    /**
     * Slot 16 holds viewModel.actionVisible; bit 0x10000 refreshes optionList's visibility.
     */
    private boolean onChangeRowCount(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Slot 6 holds viewModel.timeLabel; bit 0x40 refreshes unitText.
     */
    private boolean onChangeStatus(ObservableField<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 1 holds viewModel.compareValueText; bit 0x2 refreshes infoTextView.
     */
    private boolean onChangeSubtitle(ObservableField<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 14 holds viewModel.mainValueText; bit 0x4000 refreshes valueTextView.
     */
    private boolean onChangeOopsText(ObservableField<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Slot 15 holds viewModel.secondValueVisible; bit 0x8000 refreshes oopsLayout's visibility.
     */
    private boolean onChangeOopsVisibility(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Slot 0 holds viewModel.mainLabelText; bit 0x1 refreshes statusText.
     */
    private boolean onChangeTitle(ObservableField<CharSequence> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 11 holds viewModel.compareLabelText; bit 0x800 refreshes oopsText.
     */
    private boolean onChangeHeaderText(ObservableField<CharSequence> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Slot 13 holds viewModel.errorVisible; bit 0x2000 refreshes bottomLayout's visibility and
     * errorText together.
     */
    private boolean onChangeBadgeCount(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 20 holds the chart item itself. A whole-object change sets 0x100000 and property id 8
     * sets 0x400000. Both bits fall inside the 0xd00000 mode mask, so either one re-evaluates the
     * mode-driven views and nothing else.
     */
    private boolean onChangeChartItem(DashboardCard javaObject, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (i == 8) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.areaName; bit 0x8 refreshes ownerNameView.
     */
    private boolean onChangeNameText(ObservableField<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 4 holds viewModel.menuVisible; bit 0x10 refreshes legendLayout's visibility.
     */
    private boolean onChangeColorIndex(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 2 holds viewModel.dataTypeText; bit 0x4 refreshes titleText.
     */
    private boolean onChangeCaption(ObservableField<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 8 holds viewModel.chartVisible; bit 0x100 refreshes touchIcon's visibility.
     */
    private boolean onChangeIconIndex(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 5 holds viewModel.dropdownBackground; bit 0x20 updates expandButton's state.
     */
    private boolean onChangeLevel(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 12 holds viewModel.dropdownVisible; bit 0x1000 refreshes dropdownIcon's visibility.
     */
    private boolean onChangeIconAlpha(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Slot 10 holds viewModel.lastUpdate; bit 0x400 refreshes labelText.
     */
    private boolean onChangeTextValue(ObservableField<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 9 holds viewModel.incompleteVisible; bit 0x200 refreshes valueText's visibility.
     */
    private boolean onChangeMaxValue(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 19 holds viewModel.completeVisible; bit 0x80000 refreshes topLayout's visibility.
     */
    private boolean onChangeSelectionMode(ObservableInt observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80000L;
        }
        return true;
    }

    /**
     * Slot 7 holds viewModel.alpha; bit 0x80 refreshes numberIcon's alpha.
     */
    private boolean onChangeAlpha(ObservableFloat observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 17 holds viewModel.enabled; bit 0x20000 refreshes numberIcon's click binding.
     */
    private boolean onChangeEnabled(ObservableBoolean observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * Every view-model mask below has the form 0xa0xxxx, which combines the full-rebind bit
     * 0x800000 and the setViewModel bit 0x200000 with one observable's own bit. A new view model
     * or invalidateAll therefore refreshes every view-model view, while one observable change
     * touches only its own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step. A change that arrives while views
        // are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read into locals once, so the whole pass uses one view model and one chart item even if
        // a setter runs meanwhile.
        ReportCardHolder viewModel = this.viewModel;
        DashboardCard chartItem = this.chartItem;
        // The listeners stay null when the view model is null, and the setOnClickListener calls
        // below then clear any listener that is already set.
        ReportCardHolder.ExpandClickListener expandClickListener = null;
        ReportCardHolder.DeleteClickListener deleteClickListener = null;
        ReportCardHolder.MenuOpenClickListener menuOpenClickListener = null;
        ReportCardHolder.VcaReportClickListener vcaReportClickListener = null;
        ReportCardHolder.RefreshClickListener refreshClickListener = null;
        ReportCardHolder.ActionToggleListener actionToggleListener = null;
        ReportCardHolder.IndexClickListener indexClickListener = null;
        CharSequence viewModelMainLabelTextGet = null;
        String viewModelCompareValueTextGet = null;
        String viewModelDataTypeTextGet = null;
        String viewModelAreaNameGet = null;
        // These defaults are what the views get when the view model or one of its observables is
        // null. 0 reads as View.VISIBLE in the visibility setters, 0.0f makes numberIcon fully
        // transparent, and null text clears a TextView.
        int viewModelMenuVisibleGet = 0;
        int viewModelDropdownBackgroundGet = 0;
        String viewModelTimeLabelGet = null;
        float viewModelAlphaGet = 0.0f;
        int viewModelChartVisibleGet = 0;
        int viewModelIncompleteVisibleGet = 0;
        String viewModelLastUpdateGet = null;
        boolean viewModelEnabledGet = false;
        CharSequence viewModelCompareLabelTextGet = null;
        int viewModelDropdownVisibleGet = 0;
        int viewModelErrorVisibleGet = 0;
        String viewModelErrorMessageGet = null;
        String viewModelMainValueTextGet = null;
        int viewModelSecondValueVisibleGet = 0;
        int viewModelActionVisibleGet = 0;
        int viewModelActionBackgroundGet = 0;
        int viewModelCompleteVisibleGet = 0;
        // 0xafffff leaves out the chart item bits 0x100000 and 0x400000, so a change that touches
        // only the chart item skips all view-model reads.
        if ((dirtyFlags & 0xafffffL) != 0) {

            // Listener fields are plain fields, not observables, so they are picked up only on a
            // full rebind or a new view model.
            if (((dirtyFlags & 0xa00000L) != 0) && viewModel != null) {
                expandClickListener = viewModel.expandListener;
                deleteClickListener = viewModel.deleteListener;
                menuOpenClickListener = viewModel.menuOpenListener;
                vcaReportClickListener = viewModel.vcaReportListener;
                refreshClickListener = viewModel.refreshListener;
                actionToggleListener = viewModel.actionToggleListener;
            }
            // Example: with only bit 0x1 set, 0x1 & 0xafffff is non-zero, so the pass enters the
            // outer block. Of the inner masks only 0xa00001 matches, so just mainLabelText is read
            // and just statusText is written further down.
            if (((dirtyFlags & 0xa00001L) != 0)) {
                ObservableField<CharSequence> viewModelMainLabelText = null;
                if (viewModel != null) {
                    viewModelMainLabelText = viewModel.mainLabelText;
                }
                // Registers the observable under slot 0 so its changes reach onFieldChange with
                // that id. Passing null when the view model is null drops whatever was registered
                // there before.
                updateRegistration(0, viewModelMainLabelText);

                if (viewModelMainLabelText != null) {
                    viewModelMainLabelTextGet = viewModelMainLabelText.get();
                }
            }
            if (((dirtyFlags & 0xa00002L) != 0)) {
                ObservableField<String> viewModelCompareValueText = null;
                if (viewModel != null) {
                    viewModelCompareValueText = viewModel.compareValueText;
                }
                updateRegistration(1, viewModelCompareValueText);

                if (viewModelCompareValueText != null) {
                    viewModelCompareValueTextGet = viewModelCompareValueText.get();
                }
            }
            if (((dirtyFlags & 0xa00004L) != 0)) {
                ObservableField<String> viewModelDataTypeText = null;
                if (viewModel != null) {
                    viewModelDataTypeText = viewModel.dataTypeText;
                }
                updateRegistration(2, viewModelDataTypeText);

                if (viewModelDataTypeText != null) {
                    viewModelDataTypeTextGet = viewModelDataTypeText.get();
                }
            }
            if (((dirtyFlags & 0xa00008L) != 0)) {
                ObservableField<String> viewModelAreaName = null;
                if (viewModel != null) {
                    viewModelAreaName = viewModel.areaName;
                }
                updateRegistration(3, viewModelAreaName);

                if (viewModelAreaName != null) {
                    viewModelAreaNameGet = viewModelAreaName.get();
                }
            }
            if (((dirtyFlags & 0xa00010L) != 0)) {
                ObservableInt viewModelMenuVisible = null;
                if (viewModel != null) {
                    viewModelMenuVisible = viewModel.menuVisible;
                }
                updateRegistration(4, viewModelMenuVisible);

                if (viewModelMenuVisible != null) {
                    viewModelMenuVisibleGet = viewModelMenuVisible.get();
                }
            }
            if (((dirtyFlags & 0xa00020L) != 0)) {
                ObservableInt viewModelDropdownBackground = null;
                if (viewModel != null) {
                    viewModelDropdownBackground = viewModel.dropdownBackground;
                }
                updateRegistration(5, viewModelDropdownBackground);

                if (viewModelDropdownBackground != null) {
                    viewModelDropdownBackgroundGet = viewModelDropdownBackground.get();
                }
            }
            if (((dirtyFlags & 0xa00040L) != 0)) {
                ObservableField<String> viewModelTimeLabel = null;
                if (viewModel != null) {
                    viewModelTimeLabel = viewModel.timeLabel;
                }
                updateRegistration(6, viewModelTimeLabel);

                if (viewModelTimeLabel != null) {
                    viewModelTimeLabelGet = viewModelTimeLabel.get();
                }
            }
            if (((dirtyFlags & 0xa00080L) != 0)) {
                ObservableFloat viewModelAlpha = null;
                if (viewModel != null) {
                    viewModelAlpha = viewModel.alpha;
                }
                updateRegistration(7, viewModelAlpha);

                if (viewModelAlpha != null) {
                    viewModelAlphaGet = viewModelAlpha.get();
                }
            }
            if (((dirtyFlags & 0xa00100L) != 0)) {
                ObservableInt viewModelChartVisible = null;
                if (viewModel != null) {
                    viewModelChartVisible = viewModel.chartVisible;
                }
                updateRegistration(8, viewModelChartVisible);

                if (viewModelChartVisible != null) {
                    viewModelChartVisibleGet = viewModelChartVisible.get();
                }
            }
            if (((dirtyFlags & 0xa00200L) != 0)) {
                ObservableInt viewModelIncompleteVisible = null;
                if (viewModel != null) {
                    viewModelIncompleteVisible = viewModel.incompleteVisible;
                }
                updateRegistration(9, viewModelIncompleteVisible);

                if (viewModelIncompleteVisible != null) {
                    viewModelIncompleteVisibleGet = viewModelIncompleteVisible.get();
                }
            }
            if (((dirtyFlags & 0xa00400L) != 0)) {
                ObservableField<String> viewModelLastUpdate = null;
                if (viewModel != null) {
                    viewModelLastUpdate = viewModel.lastUpdate;
                }
                updateRegistration(10, viewModelLastUpdate);

                if (viewModelLastUpdate != null) {
                    viewModelLastUpdateGet = viewModelLastUpdate.get();
                }
            }
            // indexClickListener is read only here. The 0xa00000 listener step below runs on the
            // same bits, which are a subset of 0xa20000, so it always sees the value filled in
            // here.
            if (((dirtyFlags & 0xa20000L) != 0)) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    indexClickListener = viewModel.indexListener;
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(17, viewModelEnabled);

                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if (((dirtyFlags & 0xa00800L) != 0)) {
                ObservableField<CharSequence> viewModelCompareLabelText = null;
                if (viewModel != null) {
                    viewModelCompareLabelText = viewModel.compareLabelText;
                }
                updateRegistration(11, viewModelCompareLabelText);

                if (viewModelCompareLabelText != null) {
                    viewModelCompareLabelTextGet = viewModelCompareLabelText.get();
                }
            }
            if (((dirtyFlags & 0xa01000L) != 0)) {
                ObservableInt viewModelDropdownVisible = null;
                if (viewModel != null) {
                    viewModelDropdownVisible = viewModel.dropdownVisible;
                }
                updateRegistration(12, viewModelDropdownVisible);

                if (viewModelDropdownVisible != null) {
                    viewModelDropdownVisibleGet = viewModelDropdownVisible.get();
                }
            }
            if (((dirtyFlags & 0xa02000L) != 0)) {
                ObservableInt viewModelErrorVisible = null;
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.errorVisible;
                    // bind() sets errorMessage with errorVisible, after setViewModel, so it is
                    // read here without an observable of its own.
                    viewModelErrorMessageGet = viewModel.errorMessage.get();
                }
                updateRegistration(13, viewModelErrorVisible);

                if (viewModelErrorVisible != null) {
                    viewModelErrorVisibleGet = viewModelErrorVisible.get();
                }
            }
            if (((dirtyFlags & 0xa04000L) != 0)) {
                ObservableField<String> viewModelMainValueText = null;
                if (viewModel != null) {
                    viewModelMainValueText = viewModel.mainValueText;
                }
                updateRegistration(14, viewModelMainValueText);

                if (viewModelMainValueText != null) {
                    viewModelMainValueTextGet = viewModelMainValueText.get();
                }
            }
            if (((dirtyFlags & 0xa08000L) != 0)) {
                ObservableInt viewModelSecondValueVisible = null;
                if (viewModel != null) {
                    viewModelSecondValueVisible = viewModel.secondValueVisible;
                }
                updateRegistration(15, viewModelSecondValueVisible);

                if (viewModelSecondValueVisible != null) {
                    viewModelSecondValueVisibleGet = viewModelSecondValueVisible.get();
                }
            }
            if (((dirtyFlags & 0xa10000L) != 0)) {
                ObservableInt viewModelActionVisible = null;
                if (viewModel != null) {
                    viewModelActionVisible = viewModel.actionVisible;
                }
                updateRegistration(16, viewModelActionVisible);

                if (viewModelActionVisible != null) {
                    viewModelActionVisibleGet = viewModelActionVisible.get();
                }
            }
            if (((dirtyFlags & 0xa40000L) != 0)) {
                ObservableInt viewModelActionBackground = null;
                if (viewModel != null) {
                    viewModelActionBackground = viewModel.actionBackground;
                }
                updateRegistration(18, viewModelActionBackground);

                if (viewModelActionBackground != null) {
                    viewModelActionBackgroundGet = viewModelActionBackground.get();
                }
            }
            if (((dirtyFlags & 0xa80000L) != 0)) {
                ObservableInt viewModelCompleteVisible = null;
                if (viewModel != null) {
                    viewModelCompleteVisible = viewModel.completeVisible;
                }
                updateRegistration(19, viewModelCompleteVisible);

                if (viewModelCompleteVisible != null) {
                    viewModelCompleteVisibleGet = viewModelCompleteVisible.get();
                }
            }
        }
        // the chart mode decides which chart is shown and which icon the chart type button gets
        long modeDirtyFlags = dirtyFlags & 0xd00000L;
        // Mode 0 stays the default when chartItem is null, so a null item shows lineChart with the
        // curve icon.
        int chartItemMode = 0;
        boolean chartItemModeEq0 = false;
        boolean chartItemModeEq1 = false;
        boolean chartItemModeEq3 = false;
        int mode0Visibility = 0;
        int mode1Visibility = 0;
        int mode2Visibility = 0;
        int mode3Visibility = 0;
        if (modeDirtyFlags != 0) {
            if (chartItem != null) {
                chartItemMode = chartItem.getMode();
            }
            chartItemModeEq0 = chartItemMode == 0;
            boolean chartItemModeEq2 = chartItemMode == 2;
            chartItemModeEq3 = chartItemMode == 3;
            chartItemModeEq1 = chartItemMode == 1;
            if (modeDirtyFlags != 0) {
                if (chartItemModeEq0) {
                    // Only modes other than 0 set 0x1000000000, which turns on the type-icon path
                    // further down; mode 0 gets its curve icon separately.
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0xd00000L) != 0) {
                if (chartItemModeEq2) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xd00000L) != 0) {
                if (chartItemModeEq3) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            // This branch runs only for modes other than 0. Mode 1 sets 0x80000000; any other mode
            // sets 0x40000000, which triggers the re-check of mode 3 below.
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (chartItemModeEq1) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xd00000L) != 0) {
                if (chartItemModeEq1) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            // For modes 0 to 3 exactly one of these is VISIBLE: mode 0 shows lineChart, 1
            // barChart, 2 incompleteLayout and 3 combinedChart. Any other mode leaves all four GONE.
            mode2Visibility = chartItemModeEq2 ? View.VISIBLE : View.GONE;
            mode3Visibility = chartItemModeEq3 ? View.VISIBLE : View.GONE;
            mode1Visibility = chartItemModeEq1 ? View.VISIBLE : View.GONE;
            mode0Visibility = chartItemModeEq0 ? View.VISIBLE : View.GONE;
        }
        // Reads the mode from chartItem again and recomputes the mode-3 test for modes other than
        // 0 and 1, before the type icon is chosen.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (chartItem != null) {
                chartItemMode = chartItem.getMode();
            }
            chartItemModeEq3 = chartItemMode == 3;
            if ((dirtyFlags & 0xd00000L) != 0) {
                if (chartItemModeEq3) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Set only when the mode is not 0, so this block picks the icon for modes 1, 2, 3 and any
        // other value.
        long typeIconDirtyFlags = dirtyFlags & 0x1000000000L;
        int chartTypeIcon;
        // Example: mode 1 forces chartItemModeEq3 to true and gives the bar icon, mode 3 also
        // gives the bar icon, and mode 2 or any unknown mode gives the number icon. Mode 0 skips
        // this block and starts from 0.
        if (typeIconDirtyFlags != 0) {
            // mode 1 shows the bar icon as well
            if (chartItemModeEq1) {
                chartItemModeEq3 = true;
            }
            if (typeIconDirtyFlags != 0) {
                if (chartItemModeEq3) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            chartTypeIcon = chartItemModeEq3 ? R.drawable.button_chart_type_bar : R.drawable.button_chart_type_number;
        } else {
            chartTypeIcon = 0;
        }
        // Mode 0 replaces the icon with the curve drawable. When no mode bit is set the icon falls
        // back to 0, but it is then unused because the block that applies it checks the same bits.
        long chartDirtyFlags = dirtyFlags & 0xd00000L;
        if (chartDirtyFlags != 0) {
            if (chartItemModeEq0) {
                chartTypeIcon = R.drawable.button_chart_type_curve;
            }
        } else {
            chartTypeIcon = 0;
        }
        // Chart visibilities and the type icon are written together, so they can never disagree
        // about the mode.
        if (chartDirtyFlags != 0) {
            this.barChart.setVisibility(mode1Visibility);
            LoginActivity.setImageSrc(this.chartTypeIcon, chartTypeIcon);
            this.combinedChart.setVisibility(mode3Visibility);
            this.lineChart.setVisibility(mode0Visibility);
            this.incompleteLayout.setVisibility(mode2Visibility);
        }
        // touchIcon and bottomLayout receive the whole view model through
        // ReportCardHolder.consumeTouch instead of a click listener. lineIcon and barIcon share
        // one index listener.
        if ((dirtyFlags & 0xa00000L) != 0) {
            this.chartTypeIcon.setOnClickListener(menuOpenClickListener);
            this.expandButton.setOnClickListener(expandClickListener);
            this.actionButton.setOnClickListener(actionToggleListener);
            ReportCardHolder.consumeTouch(this.touchIcon, viewModel);
            this.cardView.setOnClickListener(vcaReportClickListener);
            this.lineIcon.setOnClickListener(indexClickListener);
            this.barIcon.setOnClickListener(indexClickListener);
            ReportCardHolder.consumeTouch(this.bottomLayout, viewModel);
            this.refreshButton.setOnClickListener(refreshClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
        }
        // expandButton's state comes from dropdownBackground, actionButton's from
        // actionBackground, each through BindingUtils.Adapters.applyState.
        if ((dirtyFlags & 0xa00020L) != 0) {
            BindingUtils.Adapters.applyState(this.expandButton, viewModelDropdownBackgroundGet);
        }
        if ((dirtyFlags & 0xa40000L) != 0) {
            BindingUtils.Adapters.applyState(this.actionButton, viewModelActionBackgroundGet);
        }
        // The int observables hold View visibility constants and are passed straight to
        // setVisibility, so they must stay VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0xa00100L) != 0) {
            this.touchIcon.setVisibility(viewModelChartVisibleGet);
        }
        if ((dirtyFlags & 0xa01000L) != 0) {
            this.dropdownIcon.setVisibility(viewModelDropdownVisibleGet);
        }
        if ((dirtyFlags & 0xa00004L) != 0) {
            // The data type goes to titleText, the time label to unitText, the main label to
            // statusText, the compare label to oopsText and the main value to valueTextView.
            TextViewBindingAdapter.setText(this.titleText, viewModelDataTypeTextGet);
        }
        if ((dirtyFlags & 0xa00040L) != 0) {
            TextViewBindingAdapter.setText(this.unitText, viewModelTimeLabelGet);
        }
        if ((dirtyFlags & 0xa00010L) != 0) {
            this.legendLayout.setVisibility(viewModelMenuVisibleGet);
        }
        // View.setAlpha(float) exists only from API level 11, so older builds skip the alpha.
        if ((dirtyFlags & 0xa00080L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.numberIcon.setAlpha(viewModelAlphaGet);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            // These tags are constants, so only the full rebind bit writes them. The order is
            // numberIcon 2, lineIcon 0, barIcon 1.
            this.numberIcon.setTag(Integer.valueOf(2));
            this.lineIcon.setTag(Integer.valueOf(0));
            this.barIcon.setTag(Integer.valueOf(1));
        }
        if ((dirtyFlags & 0xa20000L) != 0) {
            // The enabled value is passed as the clickable flag for numberIcon alone. lineIcon
            // and barIcon take the same listener without that flag.
            ViewBindingAdapter.setOnClick(this.numberIcon, indexClickListener, viewModelEnabledGet);
        }
        // valueText follows incompleteVisible, topLayout follows completeVisible and optionList
        // follows actionVisible, as set by the observables in their slots.
        if ((dirtyFlags & 0xa00200L) != 0) {
            this.valueText.setVisibility(viewModelIncompleteVisibleGet);
        }
        if ((dirtyFlags & 0xa80000L) != 0) {
            this.topLayout.setVisibility(viewModelCompleteVisibleGet);
        }
        if ((dirtyFlags & 0xa00400L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelLastUpdateGet);
        }
        // bottomLayout's visibility and errorText are driven by the same bits, so the error
        // message is refreshed only when errorVisible, the view model or a full rebind changes.
        if ((dirtyFlags & 0xa02000L) != 0) {
            this.bottomLayout.setVisibility(viewModelErrorVisibleGet);
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelMainLabelTextGet);
        }
        if ((dirtyFlags & 0xa08000L) != 0) {
            this.oopsLayout.setVisibility(viewModelSecondValueVisibleGet);
        }
        if ((dirtyFlags & 0xa00800L) != 0) {
            TextViewBindingAdapter.setText(this.oopsText, viewModelCompareLabelTextGet);
        }
        if ((dirtyFlags & 0xa10000L) != 0) {
            this.optionList.setVisibility(viewModelActionVisibleGet);
        }
        if ((dirtyFlags & 0xa00008L) != 0) {
            TextViewBindingAdapter.setText(this.ownerNameView, viewModelAreaNameGet);
        }
        if ((dirtyFlags & 0xa00002L) != 0) {
            TextViewBindingAdapter.setText(this.infoTextView, viewModelCompareValueTextGet);
        }
        if ((dirtyFlags & 0xa04000L) != 0) {
            TextViewBindingAdapter.setText(this.valueTextView, viewModelMainValueTextGet);
        }
    }

    /**
     * Reports true from construction until the first executeBindings, because dirtyFlags starts at
     * -1 and the constructor leaves 0x800000 set.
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
     * Assigns rather than ORs. Every mask in executeBindings includes 0x800000, so any bits
     * cleared here are still covered by the full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * The 0x200000 bit makes every view-model block re-read its observable and move its
     * registration to the new model's fields. 54 is the same variable id that setVariable uses for
     * the view model.
     */
    @Override
    public void setViewModel(@Nullable ReportCardHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Registers the chart item in slot 20 before storing it, so that its own change notifications
     * reach onChangeChartItem. The 0x100000 bit re-evaluates only the mode-driven views.
     */
    @Override
    public void setChartItem(@Nullable DashboardCard ChartItem) {
        updateRegistration(20, ChartItem);
        this.chartItem = ChartItem;
        synchronized(this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration, so each case must stay in step
     * with the slot used in executeBindings or setChartItem. Returning true lets the library
     * schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCaption((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeColorIndex((ObservableInt) object, fieldId);
            case 5 :
                return onChangeLevel((ObservableInt) object, fieldId);
            case 6 :
                return onChangeStatus((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 8 :
                return onChangeIconIndex((ObservableInt) object, fieldId);
            case 9 :
                return onChangeMaxValue((ObservableInt) object, fieldId);
            case 10 :
                return onChangeTextValue((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeHeaderText((ObservableField<CharSequence>) object, fieldId);
            case 12 :
                return onChangeIconAlpha((ObservableInt) object, fieldId);
            case 13 :
                return onChangeBadgeCount((ObservableInt) object, fieldId);
            case 14 :
                return onChangeOopsText((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeOopsVisibility((ObservableInt) object, fieldId);
            case 16 :
                return onChangeRowCount((ObservableInt) object, fieldId);
            case 17 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeOopsCount((ObservableInt) object, fieldId);
            case 19 :
                return onChangeSelectionMode((ObservableInt) object, fieldId);
            case 20 :
                return onChangeChartItem((DashboardCard) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only ids 54 (view model) and 7 (chart item) and returns false for any other id, so
     * the caller can tell the variable is not held here. A null value passes through to the
     * setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((ReportCardHolder) variable);
        }
        else if (7 == variableId) {
            setChartItem((DashboardCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
