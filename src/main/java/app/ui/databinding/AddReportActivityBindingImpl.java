/*
 * Keeps the add / edit chart views in step with a ChartEditViewModel. setViewModel, or a change in
 * one of ten observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits, re-reads only the model values behind them and pushes those values
 * into the views. The observables are hooked up inside executeBindings through updateRegistration,
 * and each change comes back through onFieldChange by slot number, so the registration slot, the
 * switch case and the bit its handler sets must agree. Click listeners aren't observed and are
 * refetched only when the model is replaced or everything is invalidated.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import telvelia.vivocloudbi.app.ChartEditViewModel;
import telvelia.vivocloudbi.app.OptionItem;
import telvelia.vivocloudbi.app.R;

/**
 * Binds the add / edit chart screen to a ChartEditViewModel. Bits 0x1 to 0x200 of the dirty mask stand
 * for observable slots 0 to 9, 0x400 for the model itself and 0x800 for a full rebind.
 */
public class AddReportActivityBindingImpl extends AddReportActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id rather than by index tag. Their values, 12 and 13, are
        // their places in the array that mapBindings returns; the constructor casts indexes 0 to
        // 11 directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 12);
        sViewsWithIds.put(R.id.next_data_source, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.RelativeLayout backLayout;
    @NonNull
    private final android.widget.TextView nextText;
    @NonNull
    private final android.widget.RelativeLayout closeLayout;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.RelativeLayout footerLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x800. Every read and write holds the lock on this, so a
     * bit set while executeBindings runs is kept for the next pass rather than lost.
     */
    private long mDirtyFlags = -1L;

    public AddReportActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-slot array: the indexed views at their
        // own slots and the two id-mapped views at 12 and 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddReportActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots the base class keeps listeners for, and it must
        // cover every slot passed to updateRegistration, 0 through 9.
        super(bindingComponent, root, 10
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Each view fetched by index has its tag cleared once the array is built; the id-mapped
        // views at 12 and 13 are left as they are.
        this.indicatorImage.setTag(null);
        this.leftButtonImage.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[10];
        this.subtitleText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[11];
        this.iconView.setTag(null);
        this.backLayout = (android.widget.RelativeLayout) bindings[4];
        this.backLayout.setTag(null);
        this.nextText = (android.widget.TextView) bindings[5];
        this.nextText.setTag(null);
        this.closeLayout = (android.widget.RelativeLayout) bindings[6];
        this.closeLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.footerLayout = (android.widget.RelativeLayout) bindings[9];
        this.footerLayout.setTag(null);
        this.rightButtonText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their default values even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
                // Every mask in executeBindings includes 0x800, so this one bit redoes every view
                // update.
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the only variable id this layout accepts; any other id returns false and leaves
        // the binding as it was. setViewModel notifies with the same id, so the two must change
        // together.
        if (55 == variableId) {
            setViewModel((telvelia.vivocloudbi.app.ChartEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable telvelia.vivocloudbi.app.ChartEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the model bit is set. The old model's observables stay registered until
            // executeBindings calls updateRegistration with the new model's fields, or with null
            // when the new model is null.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // casts to the type registered there. For example, slot 3 holds sourceAlpha, so it goes to
        // the ObservableFloat handler; a mismatch would throw ClassCastException. Unknown slots
        // return false and trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onStateChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt ObservableCount, int fieldId) {
        // fieldId 0 is how single-value observables such as ObservableInt report a set, so only a
        // whole-value change marks the slot dirty. Returning true lets the base class schedule a
        // rebind, which picks up bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableInt ObservableSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ObservableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(androidx.databinding.ObservableFloat ObservableAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ObservableEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ObservableSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean ObservableChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ObservableLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableInt ObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds only the 0xe00 tests in executeBindings, so this change rewrites nextText
     * and nothing else.
     */
    private boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> ObservableHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views are being written sets fresh bits and gets its own pass instead of being
            // wiped at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All lookups below use this one snapshot of the model. With a null model every value
        // keeps its default: null text, 0 for visibility (View.VISIBLE) and colour, 0f alpha,
        // false for the enabled flags, and null listeners.
        ChartEditViewModel viewModel = this.viewModel;
        int viewModelIndicatorVisibilityGet = 0;
        int viewModelStatusColorGet = 0;
        java.lang.String viewModelSubtitleGet = null;
        ChartEditViewModel.CancelClickListener viewModelLeftButtonClickListener = null;
        ChartEditViewModel.DeleteClickListener viewModelIconClickListener = null;
        ChartEditViewModel.ItemListClickListener viewModelOptionClickListener = null;
        boolean viewModelCloseEnabledGet = false;
        float viewModelRightButtonAlphaGet = 0;
        java.lang.String viewModelStatusGet = null;
        ChartEditViewModel.SaveClickListener viewModelRightButtonClickListener = null;
        boolean viewModelRightButtonEnabledGet = false;
        java.lang.String viewModelTitleGet = null;
        int viewModelIconVisibilityGet = 0;
        java.lang.String viewModelNextLabelGet = null;

        // 0xfff covers all twelve bits, so the fetch section is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is 0x800 | 0x400 | 0x1, so this slot is refetched on a full rebind, on a new
            // model, or when slot 0 itself fires. Each following block uses the same pattern and
            // differs only in its own slot bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableInt viewModelIndicatorVisibility = null;
                    if (viewModel != null) {
                        viewModelIndicatorVisibility = viewModel.sourceVisibility;
                    }
                    // Registering starts listening to the new model's observable in slot 0 and
                    // stops listening to whatever was there before. Passing null leaves the slot
                    // empty, so with a null model no change callbacks arrive.
                    updateRegistration(0, viewModelIndicatorVisibility);


                    if (viewModelIndicatorVisibility != null) {
                        viewModelIndicatorVisibilityGet = viewModelIndicatorVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableInt viewModelStatusColor = null;
                    if (viewModel != null) {
                        viewModelStatusColor = viewModel.sourceTextColor;
                    }
                    updateRegistration(1, viewModelStatusColor);


                    if (viewModelStatusColor != null) {
                        viewModelStatusColorGet = viewModelStatusColor.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableField<java.lang.String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.timeFrame;
                    }
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // The listeners aren't observable, so they are read only when the model is replaced or
            // on a full rebind, which is 0xc00 with no slot bit.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        viewModelLeftButtonClickListener = viewModel.cancelClick;
                        viewModelIconClickListener = viewModel.deleteClick;
                    }
            }
            // itemListClick is fetched here together with slot 4, but it is also used by the 0xc00
            // apply step for backLayout and footerLayout. That works because 0xc00 is contained in
            // 0xc10: whenever that apply step runs, this fetch has run too.
            if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableBoolean viewModelCloseEnabled = null;
                    if (viewModel != null) {
                        viewModelCloseEnabled = viewModel.optionsEnabled;
                        viewModelOptionClickListener = viewModel.itemListClick;
                    }
                    updateRegistration(4, viewModelCloseEnabled);


                    if (viewModelCloseEnabled != null) {
                        viewModelCloseEnabledGet = viewModelCloseEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableFloat viewModelRightButtonAlpha = null;
                    if (viewModel != null) {
                        viewModelRightButtonAlpha = viewModel.sourceAlpha;
                    }
                    updateRegistration(3, viewModelRightButtonAlpha);


                    if (viewModelRightButtonAlpha != null) {
                        viewModelRightButtonAlphaGet = viewModelRightButtonAlpha.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableField<java.lang.String> viewModelStatus = null;
                    if (viewModel != null) {
                        viewModelStatus = viewModel.dataSource;
                    }
                    updateRegistration(5, viewModelStatus);


                    if (viewModelStatus != null) {
                        viewModelStatusGet = viewModelStatus.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    ObservableBoolean viewModelRightButtonEnabled = null;
                    if (viewModel != null) {
                        viewModelRightButtonEnabled = viewModel.sourceEnabled;
                        // saveClick is fetched alongside sourceEnabled so that the listener and
                        // the clickable flag are applied together to rightButtonText.
                        viewModelRightButtonClickListener = viewModel.saveClick;
                    }
                    updateRegistration(6, viewModelRightButtonEnabled);


                    if (viewModelRightButtonEnabled != null) {
                        viewModelRightButtonEnabledGet = viewModelRightButtonEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableField<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(7, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, where 0x100 is slot 8.
            if ((dirtyFlags & 0xd00L) != 0) {
                    ObservableInt viewModelIconVisibility = null;
                    if (viewModel != null) {
                        viewModelIconVisibility = viewModel.deleteVisibility;
                    }
                    updateRegistration(8, viewModelIconVisibility);


                    if (viewModelIconVisibility != null) {
                        viewModelIconVisibilityGet = viewModelIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableField<java.lang.String> viewModelNextLabel = null;
                    if (viewModel != null) {
                        viewModelNextLabel = viewModel.dataType;
                    }
                    updateRegistration(9, viewModelNextLabel);


                    if (viewModelNextLabel != null) {
                        viewModelNextLabelGet = viewModelNextLabel.get();
                    }
            }
        }

        // Each apply test repeats its fetch mask, so a view is written only with a value fetched
        // in this pass. For example, if slot 2 changes alone, dirtyFlags is 0x4, and only the
        // 0xc04 fetch and the subtitleText update run.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.indicatorImage.setVisibility(viewModelIndicatorVisibilityGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.leftButtonImage.setOnClickListener(viewModelLeftButtonClickListener);
            // iconView gets its listener here and its visibility from slot 8 below; hiding it
            // through deleteVisibility leaves the listener attached.
            this.iconView.setOnClickListener(viewModelIconClickListener);
            this.backLayout.setOnClickListener(viewModelOptionClickListener);
            this.footerLayout.setOnClickListener(viewModelOptionClickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.iconView.setVisibility(viewModelIconVisibilityGet);
        }
        // These tags don't depend on the model, so only a full rebind (0x800) writes them. A
        // setViewModel alone (0x400) keeps the tags written on the first pass.
        if ((dirtyFlags & 0x800L) != 0) {
            // option position tags
            this.backLayout.setTag(Integer.valueOf(3));
            this.closeLayout.setTag(Integer.valueOf(2));
            this.footerLayout.setTag(Integer.valueOf(1));
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.nextText, viewModelNextLabelGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // setOnClick attaches the listener and sets clickable from optionsEnabled. With a null
            // model the listener is removed and clickable is set to false.
            ViewBindingAdapter.setOnClick(this.closeLayout, viewModelOptionClickListener, viewModelCloseEnabledGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The colour is passed as the raw int from sourceTextColor, or 0 when the model is
            // null.
            OptionItem.bindTextColor(this.statusText, viewModelStatusColorGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setAlpha exists only from API 11, so older builds skip this update and keep the
            // view's current alpha.
            if(getBuildSdkInt() >= 11) { 
                rightButtonText.setAlpha(viewModelRightButtonAlphaGet);
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Runs on a full rebind, a new model, or a slot 6 change. A slot 6 change also
            // refetches saveClick, so the listener is reapplied along with the clickable flag.
            ViewBindingAdapter.setOnClick(rightButtonText, viewModelRightButtonClickListener, viewModelRightButtonEnabledGet);
        }
    }
}
