/*
 * Binds a layout variant whose root LinearLayout includes change_name_activity_names_cjk, and
 * hands its ChangeRealNameViewModel down to the included ChangeNameBinding. The view model is
 * registered as an observable in slot 0. A whole-object change sets bit 1, just as setViewModel
 * does. executeBindings passes the model down and then always runs the included binding's own
 * pending work. The lifecycle owner, invalidation and pending-binding checks are all forwarded to
 * the included binding, so both act as one unit.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.realname.ChangeRealNameViewModel;

public class ChangeNameActivityBindingZhImpl extends ChangeNameActivityBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ChangeNameBinding nameBinding;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Sized for the layout's two bound views. Only index 0, the root, holds an include, and
        // that include is placed at bindings index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"change_name_activity_names_cjk"}, new int[]{1}, new int[]{R.layout.change_name_activity_names_cjk});
        sViewsWithIds = null;
    }

    public ChangeNameActivityBindingZhImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two slots: the root LinearLayout at 0 and the included binding at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(ChangeRealNameViewModel changeRealNameViewModel, int fieldId) {
        // Only field id 0, a whole-object change, dirties this binding. Property-level ids return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChangeRealNameViewModel viewModel = this.mViewModel;
        // 3 is 1|2, so the model is pushed down when it was set or changed, or on a full rebind.
        if ((dirtyFlags & 3) != 0) {
            this.nameBinding.setViewModel(viewModel);
        }
        // the included layout binds its own views
        ViewDataBinding.executeBindingsOn(this.nameBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The root counts as pending when only the included binding has dirty state.
        if (this.nameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full rebind. The included binding is invalidated as well, so its views
            // are fully rebound too.
            this.mDirtyFlags = 2;
        }
        this.nameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ChangeRealNameViewModel) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding's LiveData observers tied to the same lifecycle.
        this.nameBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (86 != variableId) {
            return false;
        }
        setViewModel((ChangeRealNameViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ChangeRealNameViewModel ViewModel) {
        // Registers the observable in slot 0 before storing it, so later changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    private ChangeNameActivityBindingZhImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field is reserved for the view model registration.
        super(bindingComponent, root, 1, null, null);
        this.mDirtyFlags = -1;
        this.nameBinding = (ChangeNameBinding) bindings[1];
        // Marks the included binding as contained in this one.
        setContainedBinding(this.nameBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the -1 above with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }
}
