/*
 * Binds a device list screen to a DeviceViewModel. Six observable counters and flags drive the
 * visibility and text of views kept by the ListScreenBinding base class. Each observable has a
 * dirty bit, with 0x40 for a new view model and 0x80 for a full invalidation. onFieldChange sets
 * bits, and executeBindings snapshots them and updates only the views whose mask matches. Each
 * observable read in a pass is registered again, so its later set() calls return through
 * onFieldChange.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import telvelia.vivocloudbi.app.R;

public class DeviceListBinding extends ListScreenBinding  {

    /**
     * There are no included layouts, so invalidateAll and hasPendingBindings deal only with this
     * binding's own bits.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // The seven id-only views take slots 8 to 14. Slots 0 to 7 are the tagged views, which
        // gives the 15 slots that mapBindings fills.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.action_bar, 8);
        sViewIds.put(R.id.title, 9);
        sViewIds.put(R.id.list_view, 10);
        sViewIds.put(R.id.empty_msg, 11);
        sViewIds.put(R.id.btn_refresh, 12);
        sViewIds.put(R.id.not_support_sublayout, 13);
        sViewIds.put(R.id.messageTitle, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView titleText;

    public DeviceListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewIds));
    }
    private DeviceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 matches localFieldId 0 to 5. The slots follow the base constructor's
        // parameter order: for example, slot 2 becomes rootLayout, 1 emptyText, 4 contentLayout, 3
        // headerLayout, 7 refreshButton and 6 messageLayout.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The tags are cleared on every tagged view in slots 0 to 7 once each is held in a field.
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        // titleText (slot 5) is kept here rather than in the base class, because only this class
        // writes its text.
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.refreshButton.setTag(null);
        this.messageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 lies in every mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
                // 0xc0, 0xe0), so this alone forces every view to rebind.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, pending work means only a nonzero dirty bit.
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
        // 55 is the view model's variable id, also reported by notifyPropertyChanged. Any other id
        // returns false.
        if (55 == variableId) {
            setViewModel((com.telvelia.app.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvelia.app.DeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 also lies in every mask, so a new view model rereads each observable and
            // the click handler.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 deviceCount, 1 listCount, 2
        // stateCount, 3 onlineCount, 4 emptyVisible, 5 titleCount.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeListCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateCount((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeOnlineCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeEmptyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeTitleCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceCount(androidx.databinding.ObservableInt DeviceCount, int fieldId) {
        // Only fieldId 0, the whole-value change that set() reports, marks the bit. Other ids
        // return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListCount(androidx.databinding.ObservableInt ListCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateCount(androidx.databinding.ObservableInt StateCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnlineCount(androidx.databinding.ObservableInt OnlineCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisible(androidx.databinding.ObservableBoolean EmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleCount(androidx.databinding.ObservableInt TitleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during the pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceCountViewModelDeviceCountGet = 0;
        int listCountViewModelListCountGet = 0;
        int stateCountViewModelStateCountGet = 0;
        int onlineCountViewModelOnlineCountGet = 0;
        int emptyVisibleViewModelEmptyVisibleViewGONEEmptyVisibleView = 0;
        com.telvelia.app.DeviceViewModel viewModel = mViewModel;
        com.telvelia.app.DeviceViewModel.DeviceClickHandler viewModelClickHandler = null;
        androidx.databinding.ObservableInt titleCount = null;
        int titleCountViewModelTitleCountGet = 0;
        androidx.databinding.ObservableInt deviceCount = null;
        androidx.databinding.ObservableInt listCount = null;
        androidx.databinding.ObservableInt stateCount = null;
        androidx.databinding.ObservableInt onlineCount = null;
        androidx.databinding.ObservableBoolean emptyVisible = null;

        // 0xff is the union of all branch masks. Example: titleCount changes and sets 0x20. That
        // passes 0xe0 but none of 0xc1, 0xc2, 0xc4, 0xc8, 0xd0 or 0xc0, so only titleText is
        // rewritten.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // The observables are public fields of the view model, read directly.
                    if (viewModel != null) {
                        // read viewModel.deviceCount
                        deviceCount = viewModel.deviceCount;
                    }
                    // This is called even for null, which drops any older registration in slot 0.
                    updateRegistration(0, deviceCount);


                    if (deviceCount != null) {
                        // read viewModel.deviceCount.get()
                        deviceCountViewModelDeviceCountGet = deviceCount.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.listCount
                        listCount = viewModel.listCount;
                    }
                    updateRegistration(1, listCount);


                    if (listCount != null) {
                        // read viewModel.listCount.get()
                        listCountViewModelListCountGet = listCount.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.stateCount
                        stateCount = viewModel.stateCount;
                    }
                    updateRegistration(2, stateCount);


                    if (stateCount != null) {
                        // read viewModel.stateCount.get()
                        stateCountViewModelStateCountGet = stateCount.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.onlineCount
                        onlineCount = viewModel.onlineCount;
                    }
                    updateRegistration(3, onlineCount);


                    if (onlineCount != null) {
                        // read viewModel.onlineCount.get()
                        onlineCountViewModelOnlineCountGet = onlineCount.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.emptyVisible
                        emptyVisible = viewModel.emptyVisible;
                    }
                    updateRegistration(4, emptyVisible);
                    boolean emptyVisibleViewModelEmptyVisibleViewGONE = false;


                    if (emptyVisible != null) {
                        // read viewModel.emptyVisible.get()
                        emptyVisibleViewModelEmptyVisibleViewGONE = emptyVisible.get();
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(emptyVisibleViewModelEmptyVisibleViewGONE) {
                            // Bits 0x200 and 0x100 record the chosen branch in the local copy
                            // only, as the flag mapping lists.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.emptyVisible.get() ? View.GONE : View.VISIBLE
                    emptyVisibleViewModelEmptyVisibleViewGONEEmptyVisibleView = ((emptyVisibleViewModelEmptyVisibleViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                    // clickHandler is a plain field with no registration. It is re-read only under
                    // 0xc0, so a later change reaches the button only after a new view model or a
                    // full invalidation.
                    if (viewModel != null) {
                        // read viewModel.clickHandler
                        viewModelClickHandler = viewModel.clickHandler;
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleCount
                        titleCount = viewModel.titleCount;
                    }
                    updateRegistration(5, titleCount);


                    // Like the other counters, a missing observable leaves 0.
                    if (titleCount != null) {
                        // read viewModel.titleCount.get()
                        titleCountViewModelTitleCountGet = titleCount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {
            // stateCount drives rootLayout, listCount drives contentLayout and onlineCount drives
            // headerLayout; each must hold a View visibility constant.
            this.rootLayout.setVisibility(stateCountViewModelStateCountGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.emptyText.setVisibility(emptyVisibleViewModelEmptyVisibleViewGONEEmptyVisibleView);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The count is shown as decimal text: 12 becomes "12", and a missing view model shows
            // "0".
            this.titleText.setText(String.valueOf(titleCountViewModelTitleCountGet));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.contentLayout.setVisibility(listCountViewModelListCountGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.headerLayout.setVisibility(onlineCountViewModelOnlineCountGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The static helper receives the current view model, which may be null, for the header
            // and message layouts.
            com.telvelia.app.DeviceViewModel.bindViewModel(this.headerLayout, viewModel);
            // A null handler removes the refresh button's click listener.
            this.refreshButton.setOnClickListener(viewModelClickHandler);
            com.telvelia.app.DeviceViewModel.bindViewModel(this.messageLayout, viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // deviceCount controls messageLayout's visibility.
            this.messageLayout.setVisibility(deviceCountViewModelDeviceCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceCount
        flag 1 (0x2L): viewModel.listCount
        flag 2 (0x4L): viewModel.stateCount
        flag 3 (0x8L): viewModel.onlineCount
        flag 4 (0x10L): viewModel.emptyVisible
        flag 5 (0x20L): viewModel.titleCount
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.emptyVisible.get() is false
        flag 9 (0x200L): viewModel.emptyVisible.get() is true
    flag mapping end*/
}
