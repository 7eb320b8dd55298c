/*
 * Pushes the values of a BagRowViewModel into a row made of a large and a small icon, a currency
 * label over a tinted background image, and a fee label. The constructor finds the views in the
 * inflated hierarchy and marks everything dirty. setViewModel or setVariable store a new model and
 * set a dirty bit, and the data binding runtime later calls executeBindings, which reads every
 * getter once and writes every view. The dirty state lives in mDirtyFlags and is only touched
 * while holding this binding's lock.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.flight.BagRowViewModel;

public class FlightPriceBinding extends BagsAndFeesItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by resource id rather than by a binding tag; the icons barrier
     * goes to slot 6 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconsBarrier, 6);
    }

    private final ConstraintLayout mboundView0;
    private final FitTextView mboundView4;
    private final TextView mboundView5;
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full refresh was asked for.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FlightPriceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's views and returns a seven-element array: slots 0 to 5 hold
        // the tagged views and slot 6 holds the view with the iconsBarrier id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FlightPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange always returning false; the views follow in the superclass's parameter
        // order.
        super(bindingComponent, root,
            0
            , (ImageView) bindings[3]
            , (Barrier) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        // The binding tags were needed only so mapBindings could locate the views; clearing them
        // leaves each view's tag free for other use.
        this.currencyBackground.setTag(null);
        this.largeIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        this.mboundView4 = (FitTextView) bindings[4] ;
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5] ;
        this.mboundView5.setTag(null);
        this.smallIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1, because 0x2 on its own
                // already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 86 returns false, so the caller learns that this layout has no such
        // variable.
        if (86 == variableId) {
            setViewModel((BagRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BagRowViewModel ViewModel) {
        // A null model is accepted; the next rebind then writes default values to every view (null
        // texts, 0 resource ids, visibility 0).
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelItemVisibility = 0;
        java.lang.String viewModelFeeText = null;
        int viewModelLargeIconResId = 0;
        int viewModelSmallIconResId = 0;
        int viewModelSmallIconVisibility = 0;
        java.lang.Integer viewModelSmallIconTint = null;
        int viewModelLargeIconTint = 0;
        int viewModelCurrencyVisibility = 0;
        java.lang.String viewModelCurrencyText = null;
        int safeUnboxViewModelSmallIconTint = 0;
        com.pelratra.android.streamingsearch.results.list.flight.BagRowViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // When there is no model, every local keeps its initial value (for example
                // smallIconTint stays null), and those values are written below, so the views are
                // reset rather than left showing the old row.
                if (viewModel != null) {
                    // read viewModel.itemVisibility
                    viewModelItemVisibility = viewModel.getItemVisibility();
                    // read viewModel.feeText
                    viewModelFeeText = viewModel.getFeeText();
                    // read viewModel.largeIconResId
                    viewModelLargeIconResId = viewModel.getLargeIconResId();
                    // read viewModel.smallIconResId
                    viewModelSmallIconResId = viewModel.getSmallIconResId();
                    // read viewModel.smallIconVisibility
                    viewModelSmallIconVisibility = viewModel.getSmallIconVisibility();
                    // read viewModel.smallIconTint
                    viewModelSmallIconTint = viewModel.getSmallIconTint();
                    // read viewModel.largeIconTint
                    viewModelLargeIconTint = viewModel.getLargeIconTint();
                    // read viewModel.currencyVisibility
                    viewModelCurrencyVisibility = viewModel.getCurrencyVisibility();
                    // read viewModel.currencyText
                    viewModelCurrencyText = viewModel.getCurrencyText();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmallIconTint)
            safeUnboxViewModelSmallIconTint = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmallIconTint);
        }
        // safeUnbox above turns a null smallIconTint into 0. That one int tints both smallIcon and
        // currencyBackground, and currencyVisibility drives both currencyBackground and the
        // currency text in mboundView4, so each of these pairs always changes together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.currencyBackground.setVisibility(viewModelCurrencyVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.currencyBackground, safeUnboxViewModelSmallIconTint);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.largeIcon, viewModelLargeIconResId);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.largeIcon, viewModelLargeIconTint);
            this.mboundView0.setVisibility(viewModelItemVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCurrencyText);
            this.mboundView4.setVisibility(viewModelCurrencyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFeeText);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.smallIcon, viewModelSmallIconResId);
            this.smallIcon.setVisibility(viewModelSmallIconVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.smallIcon, safeUnboxViewModelSmallIconTint);
        }
    }
}
