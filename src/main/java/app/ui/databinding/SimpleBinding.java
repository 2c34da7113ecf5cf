package app.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written by hand for layouts whose views are found by id. A new variable or
 * a change of any observable registered in bind() rebinds the whole layout on the next frame.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    private static final int OBSERVABLES = 1;
    private static final int ALL = 2;
    private int dirty = ALL;

    protected SimpleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty |= OBSERVABLES;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int flags;
        synchronized (this) {
            flags = dirty;
            dirty = 0;
        }
        if (flags != 0) {
            bind((flags & ALL) != 0);
        }
    }

    /**
     * Sets the views from the variables, registering each observable it reads with
     * updateRegistration. all is false when only a registered observable changed, so listeners
     * and adapters that need setting once per variable are left alone.
     */
    protected void bind(boolean all) {
    }
}
