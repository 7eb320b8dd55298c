/*
 * Binds a CarPolicyRatingCategory view model onto a rating card with a name text, a rating text, a
 * progress bar and a policy list. Setting the view model or invalidating sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. The view model's ratingPerCent ObservableInt is
 * watched on its own, so a change in it reaches onFieldChange and refreshes just the bar's
 * progress without re-reading the other properties.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.CarPolicyRatingCategory;

public class CarProviderCategoryBindingImpl extends CarProviderRatingCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id rather than by binding tag; providerCategoryDetails
     * lands in slot 5 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.providerCategoryDetails, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime flags
    private long mDirtyFlags = -1L;

    public CarProviderCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped: slot 0 is the root ConstraintLayout and slot 5 is the details
        // layout listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarProviderCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding may watch, matching the single
        // ratingPerCent registration at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served to locate these views during mapBindings, so they are cleared
        // afterwards.
        this.mboundView0.setTag(null);
        this.providerCategoryName.setTag(null);
        this.providerCategoryRating.setTag(null);
        this.providerCategoryRatingBar.setTag(null);
        this.providerPolicies.setTag(null);
        setRootTag(root);
        // A full bind is scheduled at once, so with no view model yet the texts are cleared and
        // the progress is set to 0.
        invalidateAll();
    }

    /**
     * In mDirtyFlags, bit 0x1 means ratingPerCent changed, 0x2 means the view model was replaced
     * and 0x4 means a full invalidation. The initial -1 sets every bit, so the first pass binds
     * all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask tested in executeBindings
                // includes 0x4, so this bit alone selects all blocks.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the id this binding uses for its viewModel variable; any other id leaves the
        // binding unchanged and returns false.
        if (86 == variableId) {
            setViewModel((CarPolicyRatingCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CarPolicyRatingCategory ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers the full re-read of the view model's properties, including moving
            // the listener onto its current ratingPerCent.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRatingPerCent((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRatingPerCent(androidx.databinding.ObservableInt ViewModelRatingPerCent, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id returns false, so no rebind is asked for.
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // bind sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelRatingPerCent = null;
        com.pelratra.android.streamingsearch.results.details.car.CarPolicyRatingCategory viewModel = mViewModel;
        java.lang.String viewModelRatingDisplayValue = null;
        int viewModelRatingPerCentGetValue = 0;
        java.lang.String viewModelDescription = null;
        java.lang.Integer viewModelChartBar = null;
        java.util.List<com.pelratra.android.streamingsearch.results.details.car.CarPolicyItem> viewModelCarPolicyItems = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The plain properties are re-read only for a new view model or a full
                // invalidation. For example, when dirtyFlags is 0x1 (only ratingPerCent changed),
                // this block and the text, drawable and list updates are skipped, and only
                // setProgress runs.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chartBar
                            viewModelChartBar = viewModel.getChartBar();
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                            // read viewModel.ratingDisplayValue
                            viewModelRatingDisplayValue = viewModel.getRatingDisplayValue();
                            // read viewModel.carPolicyItems
                            viewModelCarPolicyItems = viewModel.getCarPolicyItems();
                        }
                }
                    if (viewModel != null) {
                        // read viewModel.ratingPerCent
                        viewModelRatingPerCent = viewModel.getRatingPerCent();
                    }
                    // This moves the local id 0 listener onto the current ratingPerCent, or drops
                    // it when that is null, so later changes land in
                    // onChangeViewModelRatingPerCent.
                    updateRegistration(0, viewModelRatingPerCent);

                    if (viewModelRatingPerCent != null) {
                        // read viewModel.ratingPerCent.get()
                        viewModelRatingPerCentGetValue = viewModelRatingPerCent.get();
                    }
            }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerCategoryName, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerCategoryRating, viewModelRatingDisplayValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setProgressDrawable(this.providerCategoryRatingBar, viewModelChartBar);
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.providerPolicies, viewModelCarPolicyItems, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no ratingPerCent, the progress is set to 0.
            this.providerCategoryRatingBar.setProgress(viewModelRatingPerCentGetValue);
        }
    }
}
