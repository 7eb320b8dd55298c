/*
 * Keeps one subscription row in step with a SubscriptionViewModel: title, description, the
 * toggle's visibility and checked state, and the visibility and adapter of a nested child list.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the bits under the lock, reads each value from the model once and writes it
 * into the views. Toggle flips come back through CompoundButtonCheckedListener into
 * _internalCallbackOnCheckedChanged1, which hands the new state to the model's onToggleChanged.
 * This binding registers no observer on the model, so later changes inside it reach the views only
 * after setViewModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.BaseBindingAdapter;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.subscriptions.viewmodel.ChildSubscriptionViewModel;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionViewModel;

public class SubscriptionToggleBinding extends BaseSubscriptionToggleBinding implements CompoundButtonCheckedListener.CompoundButtonCallback {
    /**
     * sIncludes and sViewsWithIds are both null, so mapBindings has no included layouts or id-only
     * views to resolve here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means a new view model and bit 0x2 a full rebind including listener setup. The field
     * starts at -1 with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     * Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with source id 1 and handed to the toggle only on a pass where
     * bit 0x2 is set.
     */
    private final CompoundButton.OnCheckedChangeListener toggleCheckedCallback;

    public SubscriptionToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array, and the private constructor reads indices
        // 0 to 4 of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SubscriptionToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange can always
        // return false; index 4 is the child list, 2 the description, 1 the title and 3 the
        // toggle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (SwitchCompat) bindings[3]
            );
        // Clears each bound view's tag after mapBindings has used it; setRootTag then ties the
        // root view back to this binding.
        this.childSubscriptions.setTag(null);
        this.description.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // listeners
        toggleCheckedCallback = new CompoundButtonCheckedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. Bit 0x2 alone still
                // matches the 0x3 masks, so every value is re-read anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id accepted, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false to tell the caller it was not handled.
        if (86 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, so the next pass refreshes the view values but does not re-attach the
            // toggle listener, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No source is ever registered, so there is no field change to record.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a change arriving during the rest of this
            // pass sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null are null strings, 0 for both visibilities and false
        // for toggled. Since 0 equals View.VISIBLE, a cleared model shows visible empty views, an
        // unchecked toggle and a null adapter.
        java.lang.String ViewModelDescription = null;
        int ViewModelToggleVisibility = 0;
        SubscriptionViewModel ViewModel = mViewModel;
        boolean ViewModelToggled = false;
        java.lang.String ViewModelTitle = null;
        int ViewModelChildListVisibility = 0;
        BaseBindingAdapter<ChildSubscriptionViewModel> ViewModelChildAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // All six values come from the local ViewModel snapshot, so one pass never mixes
                // values from two models set in between.
                if (ViewModel != null) {
                    // read ViewModel.toggleVisibility
                    ViewModelToggleVisibility = ViewModel.getToggleVisibility();
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                    // read ViewModel.description
                    ViewModelDescription = ViewModel.getDescription();
                    // read ViewModel.childListVisibility
                    ViewModelChildListVisibility = ViewModel.getChildListVisibility();
                    // read ViewModel.childAdapter
                    ViewModelChildAdapter = ViewModel.getChildAdapter();
                    // read ViewModel.toggled
                    ViewModelToggled = ViewModel.getToggled();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: after setViewModel the flags are 0x1. 0x1 & 0x3 is nonzero, so all six
                // view properties are written. 0x1 & 0x2 is zero, so setListeners below is
                // skipped.
                this.childSubscriptions.setVisibility(ViewModelChildListVisibility);
                this.childSubscriptions.setAdapter(ViewModelChildAdapter);
                TextViewBindingAdapter.setText(this.description, ViewModelDescription);
                TextViewBindingAdapter.setText(this.title, ViewModelTitle);
                this.toggle.setVisibility(ViewModelToggleVisibility);
            // On the first 0x2 pass this runs before the listener is attached. On later passes, a
            // value that differs from the current state is applied through setChecked, which fires
            // the attached listener and so reaches onToggleChanged.
            CompoundButtonBindingAdapter.setChecked(this.toggle, ViewModelToggled);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // No inverse listener is given, so the model learns of user toggles only through
            // onToggleChanged.
            CompoundButtonBindingAdapter.setListeners(this.toggle, toggleCheckedCallback, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SubscriptionViewModel viewModel = mViewModel;
        // viewModel.onToggleChanged(callbackArg_1)



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // mViewModel is read once into a local so the null check and the call use the same object.
        // With no model bound, the toggle change is dropped.
        if (viewModelJavaLangObjectNull) {



            viewModel.onToggleChanged(callbackArg_1);
        }
    }
}
