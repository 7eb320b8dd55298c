/*
 * Implements the baggage item binding by mapping the layout's four views into an array and handing
 * the logo, name and dimensions views to the base class. Changes are tracked in mDirtyFlags, a bit
 * set guarded by synchronized(this): setViewModel raises 0x1 and invalidateAll assigns 0x2.
 * executeBindings copies and clears the bits, reads the model's three getters and writes the logo
 * URL and both texts. Each change only requests a rebind, so the views refresh on the framework's
 * next binding pass rather than at once.
 */
package com.pelratra.android.arbaggage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoViewModel;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.arbaggage.BR;

public class BaggageInfoListItemBindingImpl extends BaggageInfoListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so every bit is set, making hasPendingBindings true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public BaggageInfoListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array: slot 0 is the root ConstraintLayout, and slots
        // 1 to 3 are the logo, name and dimensions views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private BaggageInfoListItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.airlineLogo.setTag(null);
        this.airlineName.setTag(null);
        this.bagDimensions.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the views even if no model
        // is ever set, leaving them with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Either bit falls inside the 0x3 mask that executeBindings tests, so this alone is
            // enough to rewrite all three views.
            mDirtyFlags = 2;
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
        // Only the viewModel id is recognised; any other id leaves state untouched and returns
        // false, so the caller knows nothing was applied.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if something other than a BaggageInfoViewModel is
            // passed under this id.
            setViewModel((BaggageInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaggageInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its viewModel variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a model set during the rest of this
            // method raises a fresh flag and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDimensionText = null;
        java.lang.String viewModelLogoImageURL = null;
        java.lang.String viewModelAirlineName = null;
        // Read once into a local, so the three getters and the writes below all use the same model
        // even if setViewModel runs meanwhile.
        com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null and the views are still written,
                // which for example clears the text left over from an earlier model.
                if (viewModel != null) {
                    // read viewModel.getDimensionText()
                    viewModelDimensionText = viewModel.getDimensionText();
                    // read viewModel.getLogoImageURL()
                    viewModelLogoImageURL = viewModel.getLogoImageURL();
                    // read viewModel.getAirlineName()
                    viewModelAirlineName = viewModel.getAirlineName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.setImageFromUrl(this.airlineLogo, viewModelLogoImageURL);
            TextViewBindingAdapter.setText(this.airlineName, viewModelAirlineName);
            TextViewBindingAdapter.setText(this.bagDimensions, viewModelDimensionText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
