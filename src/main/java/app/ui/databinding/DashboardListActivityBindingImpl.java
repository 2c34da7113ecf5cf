/*
 * Keeps the dashboard list screen's warning layout, warning text and bottom bar in step with a
 * RenameDialogController. Three observables, registered in executeBindings as slots 0 to 2, report
 * back through onFieldChange and set their dirty bits. setViewModel sets the model bit and
 * invalidateAll sets the full-rebind bit. executeBindings snapshots and clears those bits,
 * re-reads just the matching model values and applies them. The click and touch hooks are
 * refreshed only when the model is replaced or everything is rebound.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.RenameDialogController;

/**
 * Binds the dashboard list views to a RenameDialogController. Bits 0x1, 0x2 and 0x4 stand for
 * observable slots 0 to 2, 0x8 for the model and 0x10 for a full rebind.
 */
public class DashboardListActivityBindingImpl extends DashboardListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id and land at indexes 4 to 7 of the eight-slot array; the
        // constructor picks out the views at 0 to 3 by index.
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.warningImage, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout bottomBar;
    private long mDirtyFlags = -1L;

    public DashboardListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DashboardListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots and matches slots 0 to 2 used by updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomBar = (android.widget.LinearLayout) bindings[2];
        this.bottomBar.setTag(null);
        // Views held by the superclass have their index tags cleared too; the id-mapped views at 4
        // to 7 are not touched.
        this.warningLayout.setTag(null);
        this.warningText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 and drops any pending bits, because every mask in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
        }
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
        // Only id 55 is accepted, and setViewModel notifies with that same id. Any other id
        // returns false and changes nothing.
        if (55 == variableId) {
            setViewModel((telvelia.vivocloudbi.app.RenameDialogController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable telvelia.vivocloudbi.app.RenameDialogController ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: slot 0 is progressVisibility and slot 2 is
        // errorVisibility, both ObservableInt, and slot 1 is errorMessage, an ObservableField.
        // Each cast must match.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onPositionChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt ObservableCount, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the slot dirty. Returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ObservableText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositionChanged(androidx.databinding.ObservableInt ObservablePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so changes made during binding
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RenameDialogController viewModel = this.viewModel;
        ObservableInt viewModelBottomBarVisibility = null;
        RenameDialogController.HideErrorListener viewModelHideErrorListener = null;
        ObservableField<java.lang.String> viewModelWarningMessage = null;
        java.lang.String viewModelWarningMessageGet = null;
        int viewModelWarningVisibilityGet = 0;
        ObservableInt viewModelWarningVisibility = null;
        int viewModelBottomBarVisibilityGet = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, meaning a full rebind, a new model, or a slot 0 change.
            // With a null model the slot is unregistered and warningLayout gets visibility 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelWarningVisibility = viewModel.progressVisibility;
                    }
                    updateRegistration(0, viewModelWarningVisibility);


                    if (viewModelWarningVisibility != null) {
                        viewModelWarningVisibilityGet = viewModelWarningVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelWarningMessage = viewModel.errorMessage;
                    }
                    updateRegistration(1, viewModelWarningMessage);


                    if (viewModelWarningMessage != null) {
                        viewModelWarningMessageGet = viewModelWarningMessage.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelBottomBarVisibility = viewModel.errorVisibility;
                    }
                    updateRegistration(2, viewModelBottomBarVisibility);


                    if (viewModelBottomBarVisibility != null) {
                        viewModelBottomBarVisibilityGet = viewModelBottomBarVisibility.get();
                    }
            }
            // hideErrorClick isn't observable, so it is read only when the model changes or
            // everything is rebound (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelHideErrorListener = viewModel.hideErrorClick;
                    }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.bottomBar.setOnClickListener(viewModelHideErrorListener);
            // The adapter receives the whole model, which may be null, and it runs under the same
            // 0x18 test as the bottom bar listener.
            telvelia.vivocloudbi.app.RenameDialogController.bindOnTouchListener(this.warningLayout, viewModel);
        }
        // For example, if errorVisibility fires alone, dirtyFlags is 0x4, which passes the 0x1f
        // test. Only the 0x1c fetch and this update run, and warningLayout and the listeners are
        // left untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.bottomBar.setVisibility(viewModelBottomBarVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.warningLayout.setVisibility(viewModelWarningVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.warningText, viewModelWarningMessageGet);
        }
    }
}
