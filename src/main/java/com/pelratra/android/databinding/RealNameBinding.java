/*
 * Concrete binding for the change-real-name screen. It has no bound views of its own and forwards
 * its ChangeRealNameViewModel to an included change_name_activity_names_cjk binding. setViewModel
 * registers the model and marks bit 0x1, while invalidateAll marks 0x2. executeBindings pushes the
 * model into the included binding when either bit is set, then always runs that binding's own
 * pending work. Invalidation, the pending check and the lifecycle owner are all passed on to the
 * included binding, so the pair behaves as one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;

public class RealNameBinding extends ChangeNameActivityBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root at index 0 includes change_name_activity_names_cjk, whose binding lands at
        // bindings index 1, the slot the constructor reads.
        sIncludes.setIncludes(0, new String[] {"change_name_activity_names_cjk"}, new int[] {1}, new int[] {R.layout.change_name_activity_names_cjk});
        sViewsWithIds = null;
    }

    private final ChangeNameBinding namesLayout;

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public RealNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the view model, is observed.
                return onChangeViewModel((com.pelratra.android.profile.account.realname.ChangeRealNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.account.realname.ChangeRealNameViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.account.realname.ChangeRealNameViewModel ViewModel) {
        // Registering the model lets property changes inside it set the dirty bit again, so the
        // model is pushed to the included layout once more.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.account.realname.ChangeRealNameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its views refresh even when the model
        // reference has not changed.
        namesLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, so callers that check
        // this binding see both.
        if (namesLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.account.realname.ChangeRealNameViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the model through when it is new (0x1) or on full invalidation (0x2). A null
            // model is passed on as it is.
            this.namesLayout.setViewModel(viewModel);
        }
        // Runs every time, not only when bits are set, so the included binding also flushes
        // changes it scheduled itself.
        executeBindingsOn(namesLayout);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData bound inside the included layout is observed with the same
        // owner.
        namesLayout.setLifecycleOwner(lifecycleOwner);
    }
    private RealNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, matching the single slot that onFieldChange handles.
        super(bindingComponent, root, 1, null, null
            );
        this.namesLayout = (ChangeNameBinding) bindings[1];
        // Attaches the included binding to this one, so its rebinds are driven through
        // executeBindingsOn above.
        setContainedBinding(this.namesLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
