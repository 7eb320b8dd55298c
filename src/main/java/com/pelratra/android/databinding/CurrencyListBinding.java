/*
 * Binds a CurrencyViewModel to a screen that holds a currency RecyclerView, a loading layout and
 * an error layout, and sends taps on the error layout to the model's retry handler. setModel, or a
 * change in one of three observed sources, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views that depend on them.
 * Bit 1 is the model, 2 its loading-visibility LiveData, 4 its error-visibility LiveData and 8 a
 * full rebind, which every mask includes.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.preferences.currency2.CurrencyViewModel;

public class CurrencyListBinding extends CurrenciesFragmentBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Listener with source id 1, whose clicks reach _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback235;
    /**
     * Bit set of pending updates, read and written under this object's lock after construction.
     */
    private long mDirtyFlags;

    public CurrencyListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots, matching the casts below: 0 is the root FrameLayout, 1 the
        // LoadingLayout, 2 the EmptyExplanationLayout and 3 the RecyclerView. Three local fields
        // are observed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CurrencyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (RecyclerView) bindings[3], (EmptyExplanationLayout) bindings[2], (LoadingLayout) bindings[1], (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.currencyList.setTag(null);
        this.error.setTag(null);
        this.loadingView.setTag(null);
        this.transitionContents.setTag(null);
        // Tags are cleared once the views are mapped, and setRootTag lets the root be looked up as
        // this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        this.mCallback235 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone is enough: every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot numbers match the updateRegistration and updateLiveDataRegistration calls;
                // any other slot is ignored.
                return onChangeModel((CurrencyViewModel) object, fieldId);
            case 1:
                return onChangeModelLoadingViewVisibility((MutableLiveData) object, fieldId);
            case 2:
                return onChangeModelErrorViewVisibility((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(CurrencyViewModel model, int fieldId) {
        // Only fieldId 0 marks the model dirty; any other property id returns false and schedules
        // nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelLoadingViewVisibility(MutableLiveData<Integer> modelLoadingViewVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeModelErrorViewVisibility(MutableLiveData<Integer> modelErrorViewVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // com.pelratra.android.databinding.CurrenciesFragmentBinding
    public void setModel(CurrencyViewModel model) {
        // Registers the model in slot 0 so its change notifications reach onChangeModel, and
        // replaces any model registered there before.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variableValue) {
        // 38 is the only variable id handled here; any other id returns false, so the caller knows
        // the variable does not belong to this binding.
        if (38 != variableId) {
            return false;
        }
        setModel((CurrencyViewModel) variableValue);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CurrencyViewModel model = this.mModel;
        ItemAdapter currencyAdapter = null;
        int modelLoadingViewVisibilityGet;
        int modelErrorViewVisibilityGet = 0;
        // Example: only the loading LiveData fired, so flags = 2. 15&2 and 11&2 are nonzero, so
        // loading visibility is read again. 9&2 and 13&2 are zero, so the adapter and the error
        // view are left as they are.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 11) != 0) {
                LiveData<Integer> modelLoadingViewVisibility;
                if (model == null) {
                    modelLoadingViewVisibility = null;
                } else {
                    modelLoadingViewVisibility = model.getLoadingViewVisibility();
                }
                // Re-registers slot 1 with the current LiveData, dropping the old observer when
                // the model changed; a null model clears the slot.
                updateLiveDataRegistration(1, modelLoadingViewVisibility);
                // safeUnbox turns a null value into 0, which is View.VISIBLE, so the loading view
                // shows until the LiveData holds a value.
                modelLoadingViewVisibilityGet = ViewDataBinding.safeUnbox(modelLoadingViewVisibility != null ? modelLoadingViewVisibility.getValue() : null);
            } else {
                modelLoadingViewVisibilityGet = 0;
            }
            currencyAdapter = (dirtyFlags & 9) == 0 ? null : model != null ? model.getCurrencyAdapter() : null;
            if ((dirtyFlags & 13) != 0) {
                LiveData<Integer> modelErrorViewVisibility;
                if (model == null) {
                    modelErrorViewVisibility = null;
                } else {
                    modelErrorViewVisibility = model.getErrorViewVisibility();
                }
                updateLiveDataRegistration(2, modelErrorViewVisibility);
                modelErrorViewVisibilityGet = ViewDataBinding.safeUnbox(modelErrorViewVisibility != null ? modelErrorViewVisibility.getValue() : null);
            }
        } else {
            modelLoadingViewVisibilityGet = 0;
        }
        if ((9 & dirtyFlags) != 0) {
            ViewBindings.setRecyclerViewAdapter(this.currencyList, currencyAdapter);
        }
        if ((8 & dirtyFlags) != 0) {
            // The click listener never changes, so it is attached only on a full rebind.
            this.error.setOnClickListener(this.mCallback235);
        }
        if ((dirtyFlags & 13) != 0) {
            this.error.setVisibility(modelErrorViewVisibilityGet);
        }
        if ((dirtyFlags & 11) != 0) {
            this.loadingView.setVisibility(modelLoadingViewVisibilityGet);
        }
    }

    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CurrencyViewModel model = this.mModel;
        // Taps while no model is set are ignored.
        if (model != null) {
            model.onRetryClick();
        }
    }
}
