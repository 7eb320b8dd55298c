/*
 * Binds one rating category into a row with a name text, a rating text and a progress bar, all
 * read from a RatingCategory model. setViewModel stores the model, raises a dirty bit and asks for
 * a rebind. executeBindings later reads the dirty bits, pulls the three values from the model and
 * pushes them into the views. A lock on this guards the dirty bits, so setters and the binding
 * pass can run on different threads. Only replacing the whole model triggers a rebind, because
 * nothing inside the model is observed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class AgencyCategoryBinding extends CarDetailsAgencyRatingCategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the agencyCategoryDetails id to slot 4 of the bindings array, so mapBindings can
        // place that view even though nothing binds data to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agencyCategoryDetails, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelRatingDisplayValue = null;
        int viewModelRatingPerCent = 0;
        java.lang.Integer viewModelRatingPerCent1 = null;
        com.pelratra.android.streamingsearch.results.details.car.RatingCategory viewModel = mViewModel;

        // 0x3 fires both when the model is replaced (0x1) and on a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // When viewModel is null, both strings stay null and safeUnbox turns the null Integer
            // into 0, so the texts are cleared and the bar shows 0 progress.
            if (viewModel != null) {
                // read viewModel.ratingPerCent
                viewModelRatingPerCent1 = viewModel.getRatingPerCent();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel.ratingDisplayValue
                viewModelRatingDisplayValue = viewModel.getRatingDisplayValue();
            }


            // read safeUnbox(viewModel.ratingPerCent)
            viewModelRatingPerCent = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRatingPerCent1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agencyCategoryName, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agencyCategoryRating, viewModelRatingDisplayValue);
            this.agencyCategoryRatingBar.setProgress(viewModelRatingPerCent);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the all-ones starting value with 0x2, which is still enough to pass
            // the 0x3 checks in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 86 is accepted, so any other id returns false and leaves the binding untouched.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.car.RatingCategory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.details.car.RatingCategory ViewModel) {
        // No updateRegistration call is made here, so property changes inside the RatingCategory
        // are never seen; only setting a new model causes a rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 (see the super call below), no observed field exists that
        // could report a change.
        return false;
    }

    public AgencyCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the root and its four child views into a 5-slot array, indexed as the casts in
        // the private constructor expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AgencyCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[3]
        );
        // Clears the tags that marked these views for mapping, so they no longer carry binding
        // markers.
        this.agencyCategoryName.setTag(null);
        this.agencyCategoryRating.setTag(null);
        this.agencyCategoryRatingBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root, so a later lookup of the root view returns this same
        // instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all three views even if no model has
        // been set.
        invalidateAll();
    }
}
