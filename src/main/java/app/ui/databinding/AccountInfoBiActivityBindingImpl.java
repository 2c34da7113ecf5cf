/*
 * Maps the inflated account layout into view fields and keeps them in step with an
 * AccountInfoViewModel through dirty bits. setViewModel, invalidateAll and the onChange handlers
 * set bits in mDirtyFlags and schedule a rebind. executeBindings then takes a snapshot of those
 * bits and updates only the views whose mask matches. Each matching pass registers the progress
 * visibility, user name and nickname observables again, so their later changes come back through
 * onFieldChange. Both included layouts get the same invalidation and lifecycle owner, and they are
 * rebound at the end of every pass.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import telvelia.vivocloudbi.app.R;

/**
 * Binds the account screen to the view model: user name and nickname text, two click targets and
 * the visibility of the included progress layout.
 */
public class AccountInfoBiActivityBindingImpl extends AccountInfoBiActivityBinding  {

    /**
     * The included layouts hang under slot 0. The progress layout lands in binding slot 6 and the
     * message layout in slot 5, out of the 9 slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout_simple", "message_layout_simple"},
            new int[] {6, 5},
            new int[] {R.layout.progress_layout_simple, R.layout.message_layout_simple});
        // Views without a binding tag are found by id: action_bar goes to slot 7 and arrow to slot
        // 8. Slots 0 to 4 hold the tagged views kept in the fields below.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.action_bar, 7);
        sViewIds.put(R.id.arrow, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.RelativeLayout rowLayout;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.RelativeLayout actionRow;
    // listeners
    private RowClickListener rowListener;
    /**
     * Like rowListener, created on the first pass that has a view model and reused afterwards;
     * setViewModel only swaps the target it forwards to.
     */
    private BarClickListener barListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view into a 9-slot array, and the private constructor then takes
     * each slot by its fixed index.
     */
    public AccountInfoBiActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    private AccountInfoBiActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 5 is the number of observable slots, matching localFieldId 0 to 4 in
        // onFieldChange. Slots 7, 8, 6 and 5 become the base class's views.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (app.ui.databinding.ProgressLayoutBinding) bindings[6]
            , (app.ui.databinding.FooterBinding) bindings[5]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared once the view sits in its field, and the same is done for each mapped
        // view below.
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.rowLayout = (android.widget.RelativeLayout) bindings[2];
        this.rowLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        this.actionRow = (android.widget.RelativeLayout) bindings[4];
        this.actionRow.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass finds all views in place and binds
        // each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings (0x76, 0x60, 0x62, 0x64,
                // 0x70), so plain assignment is enough to force a full rebind.
                mDirtyFlags = 0x40L;
        }
        progressBinding.invalidateAll();
        messageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending if its own bits are nonzero or if either included binding
        // still has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (messageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the view model's variable id, the same id notifyPropertyChanged reports. Any other
        // id returns false so the caller knows it was not handled.
        if (55 == variableId) {
            setViewModel((telvelia.vivocloudbi.app.AccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable telvelia.vivocloudbi.app.AccountInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 lies in the 0x60, 0x62, 0x64 and 0x70 masks, so a new view model re-reads
            // all three observables and rewires both click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings receive the same owner so their lifecycle-aware values follow this
        // screen.
        progressBinding.setLifecycleOwner(lifecycleOwner);
        messageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 is visibility, 2 is the user
        // name and 4 is the nickname. Slots 0 and 3 belong to the two included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLayout((app.ui.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMessageLayout((app.ui.databinding.FooterBinding) object, fieldId);
            case 4 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(app.ui.databinding.ProgressLayoutBinding ProgressLayout, int fieldId) {
        // fieldId 0 is the whole-value change that observable set() reports. Any other id returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 and 0x8 only mark the binding pending. The included views
                    // themselves are refreshed by executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.databinding.ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects the 0x62 branch, which re-reads the visibility and applies
                    // it to the progress layout.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects the 0x64 branch, which refreshes titleText.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageLayout(app.ui.databinding.FooterBinding MessageLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 selects the 0x70 branch, which refreshes valueText.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitleGet = null;
        java.lang.String titleGet = null;
        // The view model is read once, so every branch of this pass sees the same one.
        telvelia.vivocloudbi.app.AccountInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> subtitle = null;
        int visibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        androidx.databinding.ObservableInt visibility = null;
        RowClickListener viewModelOnNicknameClickAndroidViewViewBase = null;
        BarClickListener viewModelOnLogoutClickAndroidViewViewBase = null;

        // 0x76 is the union of the branch masks. Example: a user name change sets only 0x4. That
        // passes 0x76 and 0x64 but fails 0x60, 0x62 and 0x70, so only titleText is updated.
        if ((dirtyFlags & 0x76L) != 0) {
            // Listeners are rebuilt only for a new view model or a full invalidation. With a null
            // view model both stay null, and the click handlers are cleared below.
            if (((dirtyFlags & 0x60L) != 0) && (viewModel != null)) {
                // read viewModel::onNicknameClick
                viewModelOnNicknameClickAndroidViewViewBase = (((rowListener == null) ? (rowListener = new RowClickListener()) : rowListener).setViewModel(viewModel));
                // read viewModel::onLogoutClick
                viewModelOnLogoutClickAndroidViewViewBase = (((barListener == null) ? (barListener = new BarClickListener()) : barListener).setViewModel(viewModel));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        visibility = viewModel.getProgressVisibility();
                    }
                    // Moves the observer in slot 1 to the current observable. It is called even
                    // when the value is null, which drops the old registration.
                    updateRegistration(1, visibility);


                    if (visibility != null) {
                        // read viewModel.visibility.get()
                        visibilityGet = visibility.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.getUserName();
                    }
                    updateRegistration(2, title);


                    if (title != null) {
                        // read viewModel.title.get()
                        titleGet = title.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        subtitle = viewModel.getNickname();
                    }
                    updateRegistration(4, subtitle);


                    if (subtitle != null) {
                        // read viewModel.subtitle.get()
                        subtitleGet = subtitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // titleGet is null when there is no view model or the observable holds no value.
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // rowLayout gets the logout listener and actionRow gets the nickname listener.
                this.rowLayout.setOnClickListener(viewModelOnLogoutClickAndroidViewViewBase);
                this.actionRow.setOnClickListener(viewModelOnNicknameClickAndroidViewViewBase);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, subtitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The int is applied to the included progress layout's root, so the observable must
            // hold a View visibility constant.
            this.progressBinding.getRoot().setVisibility(visibilityGet);
        }
        // Included bindings are run on every pass, whatever bits were set.
        executeBindingsOn(progressBinding);
        executeBindingsOn(messageBinding);
    }
    // Listener Stub Implementations
    public static class BarClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model from the last setViewModel call; onClick forwards to its
         * onLogoutClick.
         */
        private telvelia.vivocloudbi.app.AccountInfoViewModel viewModel;
        /**
         * Returns null when the view model is null, so the view gets no listener and onClick never
         * runs without a target.
         */
        public BarClickListener setViewModel(telvelia.vivocloudbi.app.AccountInfoViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is handed straight to the view model.
            this.viewModel.onLogoutClick(arg0);
        }
    }
    /**
     * Same shape as BarClickListener, but it forwards to onNicknameClick; one instance is kept per
     * binding and retargeted on each pass.
     */
    public static class RowClickListener implements android.view.View.OnClickListener{
        private telvelia.vivocloudbi.app.AccountInfoViewModel viewModel;
        /**
         * A null view model yields a null listener, which clears the click handler on actionRow.
         */
        public RowClickListener setViewModel(telvelia.vivocloudbi.app.AccountInfoViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onNicknameClick(arg0);
        }
    }
}
