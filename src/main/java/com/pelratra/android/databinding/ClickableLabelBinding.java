/*
 * Binds a navigation item view model to a single FitTextView label and forwards taps on that label
 * to the view model. setViewModel stores the model and sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings later consumes both bits to refresh the label text, and it attaches the
 * click listener only on the full 0x2 pass. Clicks reach _internalCallbackOnClick, the callback
 * this binding implements for the ViewClickListener created in the constructor. Dirty bits are
 * always read and written under the binding's own lock.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;

public class ClickableLabelBinding extends HotelSummaryNavigationBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final FitTextView labelView;
    @Nullable
    private final View.OnClickListener clickCallback;
    private long mDirtyFlags = -1L;

    public ClickableLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root view is the only bound view, so mapBindings fills one slot, with no included
        // layouts and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelView = (FitTextView) bindings[0];
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast with ClassCastException.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.deals.NavigationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.deals.NavigationItemViewModel ViewModel) {
        // The model is not registered for change observation, so edits inside it reach the label
        // only when setViewModel is called again or the binding is invalidated.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setViewModel that arrives mid-pass
        // sets its bit again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = null;
        com.pelratra.android.streamingsearch.results.details.hotel.deals.NavigationItemViewModel viewModel = mViewModel;

        // Mask 0x3 covers both a new model (0x1) and a full rebind (0x2). With a null model the
        // label is given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.label
                    label = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
        // Only the full pass sets the listener. Because the click callback reads mViewModel at
        // click time, a later model still receives clicks without the listener being re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.labelView.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.streamingsearch.results.details.hotel.deals.NavigationItemViewModel viewModel = mViewModel;


        // A tap with no model, or with a model whose itemClicked is null, is dropped without
        // error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // viewModel.itemClicked != null
            boolean viewModelItemClickedJavaLangObjectNull = false;
            // viewModel.itemClicked
            kotlin.jvm.functions.Function0<kotlin.Unit> viewModelItemClicked = null;


            viewModelItemClicked = viewModel.getItemClicked();

            viewModelItemClickedJavaLangObjectNull = (viewModelItemClicked) != (null);
            if (viewModelItemClickedJavaLangObjectNull) {



                viewModelItemClicked.invoke();
            }
        }
    }

}
