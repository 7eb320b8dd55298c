/*
 * Binds a change-name screen whose root LinearLayout wraps an included
 * change_name_activity_names_cjk layout; all the visible work is delegated to that included
 * ChangeNameBinding. setViewModel observes the ChangeRealNameViewModel in slot 0, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then hands the model to the child and runs the
 * child's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach the child, so the parent and the included layout stay in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.realname.ChangeRealNameViewModel;

public class ChangeNameActivityBindingJaImpl extends ChangeNameActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two mapped slots: index 0 is the root, and setIncludes(0, ...) places the include nested
        // in that root at index 1, which the constructor reads as the ChangeNameBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"change_name_activity_names_cjk"},
            new int[] {1},
            new int[] {R.layout.change_name_activity_names_cjk});
        // No views are looked up by resource id; only the root and the include are mapped.
        sViewsWithIds = null;
    }
    // views
    private final com.pelratra.android.databinding.ChangeNameBinding mboundView0;
    private final LinearLayout mboundView01;

    // dirty bits: 0x1 = viewModel changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;

    public ChangeNameActivityBindingJaImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChangeNameActivityBindingJaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed slot used by updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , null
            , null
        );
        this.mboundView0 = (com.pelratra.android.databinding.ChangeNameBinding) bindings[1];
        // Registers the included binding as contained in this one, so its rebinds are driven from
        // this parent.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included views.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id accepted; any other id returns false, telling the caller the
        // value was not applied.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.account.realname.ChangeRealNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChangeRealNameViewModel ViewModel) {
        // Observes the new model in slot 0 in place of any earlier one, so its field changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.profile.account.realname.ChangeRealNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.account.realname.ChangeRealNameViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the dirty bit; any other property id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.account.realname.ChangeRealNameViewModel viewModel = mViewModel;

        // Either bit forwards the model, for example dirtyFlags 0x2 & 0x3 = 0x2, which is nonzero;
        // a null model is forwarded as null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setViewModel(viewModel);
        }
        // Runs the child's bindings now, inside this pass, even when no model was forwarded.
        executeBindingsOn(mboundView0);
    }
}
