/*
 * Holds a menu row's icon, text and two dividers, found by id at indexes 1 to 4, and passes them
 * with the root at index 0 to the base class. No variables or observables are bound. The dirty
 * flag therefore only tracks whether the first, empty pass has run: it starts at -1, invalidateAll
 * sets it to 0x1 and executeBindings zeroes it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import telvelia.vivocloudbi.app.R;

public class MenuItemBinding extends BaseMenuItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(telvelia.vivocloudbi.app.R.id.textMenu, 2);
        sViewsWithIds.put(telvelia.vivocloudbi.app.R.id.shortDivider, 3);
        sViewsWithIds.put(telvelia.vivocloudbi.app.R.id.longDivider, 4);
    }
    private long mDirtyFlags = -1L;

    public MenuItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout also goes to the base class here, so rootLayout below refers to the
        // inherited field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root's index tag is cleared; the id-mapped views at 1 to 4 are left as they
        // are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
