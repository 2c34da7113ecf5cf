/*
 * Binds a layout's views to a VideoExportViewModel: observable fields of the view model drive view
 * text, visibility, enabled state, an image and a seek bar's progress, and six cached click
 * listeners forward button taps to view-model methods. A change arrives through onFieldChange,
 * which turns a local observable id into one bit of mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the dirty values,
 * re-registers the observables it read, then pushes the values into the views. setViewModel and
 * invalidateAll set bits that every mask includes, so either one refreshes everything.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import telvelia.mvaas.app.LoginActivity;
import telvelia.vivocloudbi.app.R;

/**
 * Bit layout of mDirtyFlags: bits 0x1 to 0x2000 are 1 << local id for the fourteen registered
 * observables (ids 0 to 11 and 13 are fields of the view model, 12 is the view model itself),
 * 0x4000 marks view-model property 38, and 0x8000 marks a full invalidation. Every apply mask in
 * executeBindings includes 0x1000 and 0x8000.
 */
public class VideoExportActivityBindingImpl extends VideoExportActivityBinding {

    /**
     * Null because no included layouts are mapped, so mapBindings creates no nested binding for
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to the array slots 19 to 33 that mapBindings fills for views found by
     * id; slots 0 to 18 come from views tagged for binding in the layout, and the constructor
     * casts each slot to its view type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 19);
        sViewsWithIds.put(R.id.icon_empty, 20);
        sViewsWithIds.put(R.id.picker_layout, 21);
        sViewsWithIds.put(R.id.start_margin, 22);
        sViewsWithIds.put(R.id.end_margin, 23);
        sViewsWithIds.put(R.id.text_date_time, 24);
        sViewsWithIds.put(R.id.relativeLayout, 25);
        sViewsWithIds.put(R.id.datepicker, 26);
        sViewsWithIds.put(R.id.text_length, 27);
        sViewsWithIds.put(R.id.text_interval, 28);
        sViewsWithIds.put(R.id.text_from, 29);
        sViewsWithIds.put(R.id.text_to, 30);
        sViewsWithIds.put(R.id.warning_image, 31);
        sViewsWithIds.put(R.id.message_title, 32);
        sViewsWithIds.put(R.id.message_context, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The mboundView fields keep the views at slots 0, 1, 10, 13, 14 and 15, which are bound here
     * but have no field on the base class; slot 0 holds a ConstraintLayout.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.Button mboundView15;
    // variables
    private EndMarginClickListener mViewModelOnCancelButtonClickListenerAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null, is created on the first pass that sees a non-null view
     * model and is then reused, with setValue repointing it at the current view model; this field
     * holds a ToClickListener, whose onClick calls onStartExportClick.
     */
    private ToClickListener mViewModelOnClickCloseAndroidViewViewOnClickListener;
    private FromClickListener mViewModelOnCancelExportClickAndroidViewViewOnClickListener;
    private LengthClickListener mViewModelOnDecreaseClickAndroidViewViewOnClickListener;
    private IntervalClickListener mViewModelOnClickAddAndroidViewViewOnClickListener;
    private StartMarginClickListener mViewModelOnClickConfirmButtonAndroidViewViewOnClickListener;
    /**
     * Starts at -1L, every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces it with 0x8000. Every read and write happens inside
     * synchronized(this), so a bit set by a change callback is either taken by the current pass or
     * kept for the next, never lost between the read and the reset in executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and collects 34 views into an array, indexed by binding tag for
     * slots 0 to 18 and by sViewsWithIds for 19 to 33, before the private constructor unpacks it.
     */
    public VideoExportActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to super is the number of local observable ids, 0 to 13, that
     * updateRegistration and onFieldChange use, so it must cover every id registered in
     * executeBindings and setViewModel.
     */
    private VideoExportActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.telvelia.view.ScrollTimePickerDelegate2) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.SeekBar) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            );
        // The tags were only needed by mapBindings to find these views, so the views taken from
        // tagged slots have their tags cleared, leaving each tag free for other use.
        this.titleView.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.pickerLayout.setTag(null);
        this.dateText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.scrollView.setTag(null);
        this.seekBar.setTag(null);
        this.cuttingTickLayout.setTag(null);
        this.cuttingTickText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets 0x8000 and requests the first rebind, so each view gets an initial value even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8000 is part of every mask in executeBindings, so it
                // alone marks all views and other pending bits add nothing. Example: after
                // setViewModel set 0x1000, this leaves 0x8000, and 0x8000 & 0x9002 is still
                // non-zero, so buttonText is re-read.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings to run later instead of now; calls made before it runs only OR
        // bits together, so they are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, means a pass is still owed; executeBindings
            // resets the field to 0 when it takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 55 is accepted; any other id returns false and leaves the binding unchanged,
        // telling the caller this layout has no such variable. A value of the wrong type fails
        // with ClassCastException in the cast below.
        boolean variableSet = true;
        // 55 is the binding id of the view model variable
        if (55 == variableId) {
            setViewModel((com.telvelia.app.VideoExportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvelia.app.VideoExportViewModel ViewModel) {
        // Moves the listener at local id 12 to the new view model and drops the old one's, so
        // property changes of the new model reach onViewModelChange; with null it only
        // unregisters.
        updateRegistration(12, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is in every mask, so a new view model refreshes all views and repoints the
            // listeners; for example 0x1000 & 0xb000 is non-zero, so statusTitle is read again.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 55 changed, before the rebind is
        // requested.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so 0 to 11 and 13 are the view
        // model's fields in the order executeBindings registers them and 12 is the view model; for
        // example id 2 is statusText and goes to onTimeChange. Ids outside 0 to 13 return false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onLabelTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onHeaderChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTimeChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onEnabledChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onProgressChange((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onSummaryChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onIndicatorVisibilityChange((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onDescriptionChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onVisibilityChange((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onIconChange((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onSubtitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onColorChange((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onViewModelChange((com.telvelia.app.VideoExportViewModel) object, fieldId);
            case 13 :
                return onTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 is durationText: fieldId 0 is what an ObservableField reports when its value is set, so
     * bit 0x1 is marked and returning true lets the base class request a rebind, after which only
     * cuttingTickText is updated. Each handler below sets 1 << its local id the same way and
     * ignores other fieldIds.
     */
    private boolean onLabelTextChange(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is buttonText; bit 0x2 resets mboundView15's text.
     */
    private boolean onHeaderChange(androidx.databinding.ObservableField<java.lang.String> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is statusText; bit 0x4 resets mboundView1's text.
     */
    private boolean onTimeChange(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is exportEnabled; bit 0x8 resets whether mboundView10 is enabled.
     */
    private boolean onEnabledChange(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is cancelDialogVisibility; bit 0x10 resets controlsLayout's visibility.
     */
    private boolean onProgressChange(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is statusMessage; bit 0x20 resets mboundView14's text.
     */
    private boolean onSummaryChange(androidx.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is progressVisibility; bit 0x40 resets scrollView's visibility.
     */
    private boolean onIndicatorVisibilityChange(androidx.databinding.ObservableInt ViewModelIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 is startTimeText; bit 0x80 resets titleView's text.
     */
    private boolean onDescriptionChange(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is resultVisibility; bit 0x100 resets pickerLayout's visibility.
     */
    private boolean onVisibilityChange(androidx.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is statusVisibility; bit 0x200 resets cuttingTickLayout's visibility.
     */
    private boolean onIconChange(androidx.databinding.ObservableInt ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is endTimeText; bit 0x400 resets dateText's text.
     */
    private boolean onSubtitleChange(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 is statusIcon; bit 0x800 resets iconView's image.
     */
    private boolean onColorChange(androidx.databinding.ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is the view model itself: fieldId 0 reports that all its properties changed, so bit
     * 0x1000 refreshes every view just as setViewModel does; property ids other than 0 and 38
     * return false and trigger nothing.
     */
    private boolean onViewModelChange(com.telvelia.app.VideoExportViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // 38 is the binding id of the view model property that drives the seek bar progress
        else if (fieldId == 38) {
            // 0x4000 appears only in the 0xd000 mask, so the next pass re-reads offsetSeconds and
            // sets the seek bar progress while every other view is skipped.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is statusTitle; bit 0x2000 resets mboundView13's text.
     */
    private boolean onTitleChange(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs in two phases: read from the view model what the dirty bits cover, then write those
        // values into the views, with each read and write under the same mask so a view changes
        // only when its source was marked.
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that lands during this
        // pass sets its bit again and causes another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelHeader = null;
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        com.telvelia.app.VideoExportViewModel viewModel = this.viewModel;
        // The defaults below are what the views get when the view model or one of its fields is
        // null: null text, 0 for int values (View.VISIBLE for a visibility, 0 for progress) and
        // false for enabled.
        int safeUnboxViewModelResultVisibility = 0;
        LengthClickListener viewModelOnDecreaseClickAndroidViewView = null;
        StartMarginClickListener viewModelOnClickConfirmButtonAndroidViewView = null;
        androidx.databinding.ObservableInt viewModelIcon = null;
        FromClickListener viewModelOnCancelExportClickAndroidViewView = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIndicatorVisibility = 0;
        EndMarginClickListener viewModelOnCancelButtonClickListenerAndroidViewView = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIcon = 0;
        androidx.databinding.ObservableInt viewModelIndicatorVisibility = null;
        ToClickListener viewModelOnClickCloseAndroidViewView = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitle1 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelMessageText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelDurationText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelEndTimeText = null;
        androidx.databinding.ObservableInt viewModelVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTime = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOffsetSeconds = 0;
        IntervalClickListener viewModelOnClickAddAndroidViewView = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelText1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;

        // 0xffff covers bits 0x1 to 0x8000, so with nothing dirty no value is read.
        if ((dirtyFlags & 0xffffL) != 0) {


            // 0xd000 means property 38, a new view model or a full invalidation.
            if ((dirtyFlags & 0xd000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.offsetSeconds
                        androidxDatabindingViewDataBindingSafeUnboxViewModelOffsetSeconds = viewModel.getOffsetSeconds();
                    }
            }
            // Mask 0x9001 means durationText was set (0x1), the view model was replaced (0x1000)
            // or everything was invalidated (0x8000); a lone durationText change gives 0x1, which
            // passes this test and fails every other read mask.
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationText
                        viewModelLabelText1 = viewModel.durationText;
                    }
                    // Registers the current durationText object at local id 0 and replaces any
                    // listener on an older one, so later sets on it reach onFieldChange; with a
                    // null field or view model the id is unregistered. The blocks below do the
                    // same for ids 1 to 11 and 13.
                    updateRegistration(0, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.durationText.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDurationText = viewModelLabelText1.get();
                    }
            }
            // viewModelLabelText1 is shared by the String blocks; each block assigns it when the
            // view model is non-null and all leave it null otherwise, so no block reads another
            // block's field.
            if ((dirtyFlags & 0x9002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelLabelText1 = viewModel.buttonText;
                    }
                    updateRegistration(1, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.buttonText.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelMessageText = viewModelLabelText1.get();
                    }
            }
            // statusText feeds mboundView1 in the apply phase, under the same 0x9004 mask.
            if ((dirtyFlags & 0x9004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelLabelText1 = viewModel.statusText;
                    }
                    updateRegistration(2, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.statusText.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelTime = viewModelLabelText1.get();
                    }
            }
            // With exportEnabled or the view model null, the enabled value stays false.
            if ((dirtyFlags & 0x9008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.exportEnabled
                        viewModelEnabled = viewModel.exportEnabled;
                    }
                    updateRegistration(3, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.exportEnabled.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = viewModelEnabled.get();
                    }
            }
            // cancelDialogVisibility is read into the shared viewModelVisibility local and feeds
            // controlsLayout.
            if ((dirtyFlags & 0x9010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelDialogVisibility
                        viewModelVisibility = viewModel.cancelDialogVisibility;
                    }
                    updateRegistration(4, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.cancelDialogVisibility.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility = viewModelVisibility.get();
                    }
            }
            // statusMessage feeds mboundView14 even though its local is named after Header.
            if ((dirtyFlags & 0x9020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusMessage
                        viewModelLabelText1 = viewModel.statusMessage;
                    }
                    updateRegistration(5, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.statusMessage.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHeader = viewModelLabelText1.get();
                    }
            }
            // With a null view model all six listener locals stay null, so the apply phase passes
            // null to setOnClickListener and the buttons lose their handlers; otherwise each
            // cached listener is created once and repointed by setValue.
            if ((dirtyFlags & 0x9000L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onStartExportClick
                    viewModelOnClickCloseAndroidViewView = (((mViewModelOnClickCloseAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCloseAndroidViewViewOnClickListener = new ToClickListener()) : mViewModelOnClickCloseAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onCancelExportClick
                    viewModelOnCancelExportClickAndroidViewView = (((mViewModelOnCancelExportClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelExportClickAndroidViewViewOnClickListener = new FromClickListener()) : mViewModelOnCancelExportClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onIncreaseClick
                    viewModelOnDecreaseClickAndroidViewView = (((mViewModelOnDecreaseClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDecreaseClickAndroidViewViewOnClickListener = new LengthClickListener()) : mViewModelOnDecreaseClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onDecreaseClick
                    viewModelOnClickAddAndroidViewView = (((mViewModelOnClickAddAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAddAndroidViewViewOnClickListener = new IntervalClickListener()) : mViewModelOnClickAddAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onDismissClick
                    viewModelOnCancelButtonClickListenerAndroidViewView = (((mViewModelOnCancelButtonClickListenerAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelButtonClickListenerAndroidViewViewOnClickListener = new EndMarginClickListener()) : mViewModelOnCancelButtonClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onOkOrCancelClick
                    viewModelOnClickConfirmButtonAndroidViewView = (((mViewModelOnClickConfirmButtonAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmButtonAndroidViewViewOnClickListener = new StartMarginClickListener()) : mViewModelOnClickConfirmButtonAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // progressVisibility feeds scrollView's visibility.
            if ((dirtyFlags & 0x9040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelIndicatorVisibility = viewModel.progressVisibility;
                    }
                    updateRegistration(6, viewModelIndicatorVisibility);


                    if (viewModelIndicatorVisibility != null) {
                        // read viewModel.progressVisibility.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIndicatorVisibility = viewModelIndicatorVisibility.get();
                    }
            }
            // startTimeText feeds titleView's text.
            if ((dirtyFlags & 0x9080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeText
                        viewModelLabelText1 = viewModel.startTimeText;
                    }
                    updateRegistration(7, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.startTimeText.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = viewModelLabelText1.get();
                    }
            }
            if ((dirtyFlags & 0x9100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultVisibility
                        viewModelVisibility = viewModel.resultVisibility;
                    }
                    updateRegistration(8, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.resultVisibility.get()
                        safeUnboxViewModelResultVisibility = viewModelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x9200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusVisibility
                        viewModelVisibility = viewModel.statusVisibility;
                    }
                    updateRegistration(9, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.statusVisibility.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelColor = viewModelVisibility.get();
                    }
            }
            // endTimeText feeds dateText's text.
            if ((dirtyFlags & 0x9400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTimeText
                        viewModelLabelText1 = viewModel.endTimeText;
                    }
                    updateRegistration(10, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.endTimeText.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEndTimeText = viewModelLabelText1.get();
                    }
            }
            // statusIcon is an ObservableInt whose value goes to setImageSrc for iconView.
            if ((dirtyFlags & 0x9800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusIcon
                        viewModelIcon = viewModel.statusIcon;
                    }
                    updateRegistration(11, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.statusIcon.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIcon = viewModelIcon.get();
                    }
            }
            // Mask 0xb000 pairs statusTitle's own bit 0x2000 with the two full-refresh bits.
            if ((dirtyFlags & 0xb000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusTitle
                        viewModelLabelText1 = viewModel.statusTitle;
                    }
                    updateRegistration(13, viewModelLabelText1);


                    if (viewModelLabelText1 != null) {
                        // read viewModel.statusTitle.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelTitle1 = viewModelLabelText1.get();
                    }
            }
        }
        // Apply phase: each write repeats its read block's mask, so values that were not read this
        // pass leave their views as they are.
        if ((dirtyFlags & 0x9080L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
        }
        if ((dirtyFlags & 0x9002L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxViewModelMessageText);
        }
        // Button wiring: cancelButton calls onCancelExportClick and confirmButton calls
        // onIncreaseClick. previousButton calls onDismissClick and mboundView10 calls
        // onStartExportClick. mboundView15 calls onOkOrCancelClick and nextButton calls
        // onDecreaseClick.
        if ((dirtyFlags & 0x9000L) != 0) {

            // A non-null listener replaces the button's old one; a null one clears it.
            this.cancelButton.setOnClickListener(viewModelOnCancelExportClickAndroidViewView);
            this.confirmButton.setOnClickListener(viewModelOnDecreaseClickAndroidViewView);
            this.previousButton.setOnClickListener(viewModelOnCancelButtonClickListenerAndroidViewView);
            this.mboundView10.setOnClickListener(viewModelOnClickCloseAndroidViewView);
            this.mboundView15.setOnClickListener(viewModelOnClickConfirmButtonAndroidViewView);
            this.nextButton.setOnClickListener(viewModelOnClickAddAndroidViewView);
            // Runs with the possibly null view model whenever the view model was replaced or a
            // full refresh is pending, not when a single field changes.
            com.telvelia.app.VideoExportViewModel.bindSeekBarChange(this.seekBar, viewModel);
        }
        if ((dirtyFlags & 0x9100L) != 0) {

            // resultVisibility is passed through as a View visibility value; a null source gives
            // 0, View.VISIBLE.
            this.pickerLayout.setVisibility(safeUnboxViewModelResultVisibility);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            TextViewBindingAdapter.setText(this.cuttingTickText, androidxDatabindingViewDataBindingSafeUnboxViewModelDurationText);
        }
        if ((dirtyFlags & 0x9010L) != 0) {

            this.controlsLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibility);
        }
        if ((dirtyFlags & 0x9400L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, androidxDatabindingViewDataBindingSafeUnboxViewModelEndTimeText);
        }
        if ((dirtyFlags & 0xb000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, androidxDatabindingViewDataBindingSafeUnboxViewModelTitle1);
        }
        if ((dirtyFlags & 0x9200L) != 0) {

            // cuttingTickLayout's visibility comes from statusVisibility, held in the local named
            // after Color.
            this.cuttingTickLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelColor);
        }
        if ((dirtyFlags & 0x9800L) != 0) {

            // Passes the statusIcon int, 0 when unset, to the static LoginActivity.setImageSrc for
            // iconView.
            LoginActivity.setImageSrc(this.iconView, androidxDatabindingViewDataBindingSafeUnboxViewModelIcon);
        }
        if ((dirtyFlags & 0x9040L) != 0) {

            this.scrollView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIndicatorVisibility);
        }
        if ((dirtyFlags & 0x9008L) != 0) {

            // A null view model or exportEnabled leaves false, so mboundView10 is disabled.
            this.mboundView10.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
        }
        if ((dirtyFlags & 0x9020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView14, androidxDatabindingViewDataBindingSafeUnboxViewModelHeader);
        }
        if ((dirtyFlags & 0x9004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelTime);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            // Runs for bits 0x4000, 0x1000 or 0x8000; offsetSeconds is 0 when the view model is
            // null, so the seek bar then goes to 0.
            SeekBarBindingAdapter.setProgress(this.seekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelOffsetSeconds);
        }
    }
    /**
     * Forwards clicks to onStartExportClick. setValue returns null for a null view model, so
     * its result can go straight to setOnClickListener and clear the handler. onClick dereferences
     * value without a check, which relies on the instance being installed only through a non-null
     * return.
     */
    public static class ToClickListener implements android.view.View.OnClickListener{
        private com.telvelia.app.VideoExportViewModel value;
        public ToClickListener setValue(com.telvelia.app.VideoExportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStartExportClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onCancelExportClick, under the same null contract as ToClickListener.
     */
    public static class FromClickListener implements android.view.View.OnClickListener{
        private com.telvelia.app.VideoExportViewModel value;
        public FromClickListener setValue(com.telvelia.app.VideoExportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelExportClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onIncreaseClick, under the same null contract as ToClickListener.
     */
    public static class LengthClickListener implements android.view.View.OnClickListener{
        private com.telvelia.app.VideoExportViewModel value;
        public LengthClickListener setValue(com.telvelia.app.VideoExportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIncreaseClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onDecreaseClick, under the same null contract as ToClickListener.
     */
    public static class IntervalClickListener implements android.view.View.OnClickListener{
        private com.telvelia.app.VideoExportViewModel value;
        public IntervalClickListener setValue(com.telvelia.app.VideoExportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDecreaseClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onOkOrCancelClick, under the same null contract as ToClickListener.
     */
    public static class StartMarginClickListener implements android.view.View.OnClickListener{
        private com.telvelia.app.VideoExportViewModel value;
        public StartMarginClickListener setValue(com.telvelia.app.VideoExportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOkOrCancelClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onDismissClick, under the same null contract as ToClickListener.
     */
    public static class EndMarginClickListener implements android.view.View.OnClickListener{
        private com.telvelia.app.VideoExportViewModel value;
        public EndMarginClickListener setValue(com.telvelia.app.VideoExportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDismissClick(arg0); 
        }
    }
}
