/*
 * Concrete binding for the change-name screen: it wires the save button to ChangeRealNameViewModel
 * and passes that model on to an included change_name_activity_names binding. A model set through
 * setVariable or setViewModel is registered as observable slot 0, marks dirty bit 0 and requests a
 * rebind. executeBindings then hands the model to the nested binding, sets the click listener on a
 * full rebind, and runs the nested binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the nested binding as well.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.realname.ChangeRealNameViewModel;

public class ChangeNameFragmentBindingImpl extends ChangeNameFragmentBinding implements ViewClickListener.ViewClickCallback {
    /**
     * Four binding slots: the root layout at index 0, the layout holding the include at 1, the
     * save button at 2, and the included binding at 3, as setIncludes declares for parent view 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with source id 1, and attached only when a full rebind runs.
     */
    private final View.OnClickListener mCallback59;
    // Bit 0: view model, bit 1: full rebind
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ChangeNameActivityBinding mboundView11;

    static {
        sIncludes.setIncludes(1, new String[]{"change_name_activity_names"}, new int[]{3}, new int[]{R.layout.change_name_activity_names});
        sViewsWithIds = null;
    }

    public ChangeNameFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ChangeNameFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (Button) bindings[2]);
        // -1 marks every bit dirty, but invalidateAll at the end of this constructor replaces it
        // with the full-rebind bit alone.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ChangeNameActivityBinding) bindings[3];
        // Registering the included binding lets this binding drive its rebinds, as
        // executeBindingsOn does at the end of executeBindings.
        setContainedBinding(this.mboundView11);
        this.save.setTag(null);
        setRootTag(view);
        this.mCallback59 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModel(ChangeRealNameViewModel changeRealNameViewModel, int fieldId) {
        // Field id 0 means the whole model object changed, and only that id sets bit 0. Notices
        // for individual properties return false and leave the bindings alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ChangeRealNameViewModel changeRealNameViewModel = this.mViewModel;
        boolean hasViewModel = changeRealNameViewModel != null;
        // A click before any model is set does nothing.
        if (hasViewModel) {
            changeRealNameViewModel.onUpdateNamesButtonClicked();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChangeRealNameViewModel changeRealNameViewModel = this.mViewModel;
        // Mask 3 covers bit 0 (new or changed model) and bit 1 (full rebind), so either bit pushes
        // the current model, possibly null, into the nested binding.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView11.setViewModel(changeRealNameViewModel);
        }
        if ((dirtyFlags & 2) != 0) {
            this.save.setOnClickListener(this.mCallback59);
        }
        ViewDataBinding.executeBindingsOn(this.mboundView11);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty bits are checked first; only when they are clear does the
            // answer come from the nested binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView11.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ChangeRealNameViewModel) object, fieldId);
    }

    @Override // com.pelratra.android.databinding.ChangeNameFragmentBinding, androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 86 is the id of the view model variable; any other id is rejected with false.
        if (86 != variableId) {
            return false;
        }
        setViewModel((ChangeRealNameViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.ChangeNameFragmentBinding
    public void setViewModel(ChangeRealNameViewModel changeRealNameViewModel) {
        updateRegistration(0, changeRealNameViewModel);
        this.mViewModel = changeRealNameViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
