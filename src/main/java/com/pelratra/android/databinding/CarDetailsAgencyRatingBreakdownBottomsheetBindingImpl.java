/*
 * Fills the agency rating breakdown bottom sheet from a RatingBreakdownViewModel: logo, rating,
 * sentiment, review count, category list, and the close and done click handlers. The view model is
 * not observed, because there are zero local fields and onFieldChange returns false. Views
 * therefore update only after setViewModel or invalidateAll request a rebind. Both set bits in
 * mDirtyFlags: 0x1 for a new model, 0x2 for a full invalidation. executeBindings takes and clears
 * those bits and rewrites every bound view in one pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.RatingBreakdownViewModel;
import com.pelratra.android.streamingsearch.results.details.car.RatingCategory;

import java.util.List;

public class CarDetailsAgencyRatingBreakdownBottomsheetBindingImpl extends CarDetailsAgencyRatingBreakdownBottomsheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout mboundView0;
    // holder for changed fields.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // agencyTitle and agencyRatingScale have no bound values, so they are found by resource id
        // and placed at fixed slots 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agencyTitle, 8);
        sViewsWithIds.put(R.id.agencyRatingScale, 9);
    }

    public CarDetailsAgencyRatingBreakdownBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indices 0 to 9: the root at 0, bound views at 1 to 7, and the two id-mapped
        // views at 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CarDetailsAgencyRatingBreakdownBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Each bindings index must land at the
        // superclass parameter for that view, and a wrong index compiles but puts a view in the
        // wrong field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            );
        // Only views that receive bound values have their lookup tag cleared; the two views found
        // by id at slots 8 and 9 are left alone.
        this.agencyLogo.setTag(null);
        this.agencyRating.setTag(null);
        this.agencyRatingCategories.setTag(null);
        this.agencyRatingNumberOfReviews.setTag(null);
        this.agencyRatingSentiment.setTag(null);
        this.closeButton.setTag(null);
        this.doneButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 masks in executeBindings, so every view is
                // rewritten.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 86 is the only one accepted here; any other id returns false.
        if (86 == variableId) {
            setViewModel((RatingBreakdownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RatingBreakdownViewModel ViewModel) {
        // The model is stored without being registered, so changes inside it are not seen until
        // setViewModel or invalidateAll runs again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so no field change can ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock so that bits set while binding
            // runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNumberOfReviews = null;
        View.OnClickListener viewModelOnDoneClicked = null;
        String viewModelRatingSentiment = null;
        String viewModelRating = null;
        String viewModelAgencyLogo = null;
        View.OnClickListener viewModelOnCloseClicked = null;
        RatingBreakdownViewModel viewModel = mViewModel;
        List<RatingCategory> viewModelRatingCategories = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model every local stays null, so the text views become empty
                // and both click listeners are cleared.
                if (viewModel != null) {
                    // read viewModel.numberOfReviews
                    viewModelNumberOfReviews = viewModel.getNumberOfReviews();
                    // read viewModel.onDoneClicked
                    viewModelOnDoneClicked = viewModel.getOnDoneClicked();
                    // read viewModel.ratingSentiment
                    viewModelRatingSentiment = viewModel.getRatingSentiment();
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                    // read viewModel.agencyLogo
                    viewModelAgencyLogo = viewModel.getAgencyLogo();
                    // read viewModel.onCloseClicked
                    viewModelOnCloseClicked = viewModel.getOnCloseClicked();
                    // read viewModel.ratingCategories
                    viewModelRatingCategories = viewModel.getRatingCategories();
                }
        }
        // Both blocks use the same mask, so all seven bound views are written together whenever
        // any bit is set; partial updates do not happen.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.setImageFromUrl(this.agencyLogo, viewModelAgencyLogo);
            TextViewBindingAdapter.setText(this.agencyRating, viewModelRating);
            // The third argument to bindAdapterItems is passed as null.
            RecyclerViewBindings.bindAdapterItems(this.agencyRatingCategories, viewModelRatingCategories, null);
            TextViewBindingAdapter.setText(this.agencyRatingNumberOfReviews, viewModelNumberOfReviews);
            TextViewBindingAdapter.setText(this.agencyRatingSentiment, viewModelRatingSentiment);
            // The click listeners are read from the model on every pass, so setting a new model
            // also swaps the handlers.
            this.closeButton.setOnClickListener(viewModelOnCloseClicked);
            this.doneButton.setOnClickListener(viewModelOnDoneClicked);
        }
    }
}
