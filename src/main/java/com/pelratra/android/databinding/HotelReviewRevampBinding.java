/*
 * Renders one stay review row from a StayDetailsReviewItem: reviewer name and initial, date,
 * score, category, the generic, positive and negative comments, a site logo loaded from a URL, and
 * the row's click handling. The item is read through plain getters with no observable fields, so
 * only setViewModel (bit 0x1) or invalidateAll (bit 0x2) mark the row dirty. executeBindings then
 * reads all seventeen values together and writes every view whenever either bit is set.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayDetailsReviewItem;

public class HotelReviewRevampBinding extends StayDetailsReviewsReviewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits start set, so the binding reports pending work until invalidateAll narrows the
     * value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HotelReviewRevampBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the root and eleven bound views into an array of twelve; index 0 is the
        // ConstraintLayout root that takes the click handler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private HotelReviewRevampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the views in its own parameter order, not index order, so
        // each cast has to stay matched to the type of its parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.category.setTag(null);
        this.genericComment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthYear.setTag(null);
        this.negativeComment.setTag(null);
        this.negativeSign.setTag(null);
        this.positiveComment.setTag(null);
        this.positiveSign.setTag(null);
        this.reviewScore.setTag(null);
        this.reviewerInitial.setTag(null);
        this.reviewerName.setTag(null);
        this.siteLogo.setTag(null);
        // Once the tags are cleared, setRootTag links this binding to its root, and invalidateAll
        // queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops a pending 0x1 bit, which changes nothing
                // because every block tests the combined mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is handled; other ids return false and leave the view model
        // unchanged.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayDetailsReviewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StayDetailsReviewItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under the same id that setVariable accepts;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change inside the review item does not reach the views until
        // setViewModel or invalidateAll is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a concurrent
            // setViewModel is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelReviewScoreVisibility = 0;
        java.lang.String viewModelReviewerInitial = null;
        java.lang.CharSequence viewModelReviewerName = null;
        int viewModelSiteLogoVisibility = 0;
        int viewModelCategoryVisibility = 0;
        java.lang.CharSequence viewModelCategory = null;
        int viewModelPositiveCommentVisibility = 0;
        int viewModelNegativeCommentVisibility = 0;
        java.lang.CharSequence viewModelMonthYear = null;
        java.lang.CharSequence viewModelGenericComment = null;
        java.lang.String viewModelReviewScore = null;
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayDetailsReviewItem viewModel = mViewModel;
        java.lang.CharSequence viewModelNegativeComment = null;
        android.view.View.OnClickListener viewModelOnReviewClicked = null;
        java.lang.CharSequence viewModelPositiveComment = null;
        int viewModelGenericCommentVisibility = 0;
        boolean viewModelClickable = false;
        java.lang.String viewModelSiteUrl = null;

        // Reads and writes share mask 0x3, so a new item and a full invalidate take the same path;
        // there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every text and the site URL null, every visibility at 0
                // (View.VISIBLE), clickable false and the listener null.
                if (viewModel != null) {
                    // read viewModel.reviewerName
                    viewModelReviewerName = viewModel.getReviewerName();
                    // read viewModel.negativeComment
                    viewModelNegativeComment = viewModel.getNegativeComment();
                    // read viewModel.reviewScoreVisibility
                    viewModelReviewScoreVisibility = viewModel.getReviewScoreVisibility();
                    // read viewModel.categoryVisibility
                    viewModelCategoryVisibility = viewModel.getCategoryVisibility();
                    // read viewModel.category
                    viewModelCategory = viewModel.getCategory();
                    // read viewModel.monthYear
                    viewModelMonthYear = viewModel.getMonthYear();
                    // read viewModel.siteUrl
                    viewModelSiteUrl = viewModel.getSiteUrl();
                    // read viewModel.genericComment
                    viewModelGenericComment = viewModel.getGenericComment();
                    // read viewModel.reviewScore
                    viewModelReviewScore = viewModel.getReviewScore();
                    // read viewModel.siteLogoVisibility
                    viewModelSiteLogoVisibility = viewModel.getSiteLogoVisibility();
                    // read viewModel.reviewerInitial
                    viewModelReviewerInitial = viewModel.getReviewerInitial();
                    // read viewModel.negativeCommentVisibility
                    viewModelNegativeCommentVisibility = viewModel.getNegativeCommentVisibility();
                    // read viewModel.onReviewClicked
                    viewModelOnReviewClicked = viewModel.getOnReviewClicked();
                    // read viewModel.positiveComment
                    viewModelPositiveComment = viewModel.getPositiveComment();
                    // read viewModel.clickable
                    viewModelClickable = viewModel.getClickable();
                    // read viewModel.genericCommentVisibility
                    viewModelGenericCommentVisibility = viewModel.getGenericCommentVisibility();
                    // read viewModel.positiveCommentVisibility
                    viewModelPositiveCommentVisibility = viewModel.getPositiveCommentVisibility();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, viewModelCategory);
            this.category.setVisibility(viewModelCategoryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genericComment, viewModelGenericComment);
            this.genericComment.setVisibility(viewModelGenericCommentVisibility);
            // setOnClick applies both the listener and the clickable state; with the null-item
            // defaults the row gets a null listener and is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, viewModelOnReviewClicked, viewModelClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthYear, viewModelMonthYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeComment, viewModelNegativeComment);
            this.negativeComment.setVisibility(viewModelNegativeCommentVisibility);
            // The negative and positive sign icons reuse their comment's visibility, so a hidden
            // comment also hides its sign.
            this.negativeSign.setVisibility(viewModelNegativeCommentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveComment, viewModelPositiveComment);
            this.positiveComment.setVisibility(viewModelPositiveCommentVisibility);
            this.positiveSign.setVisibility(viewModelPositiveCommentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewScore, viewModelReviewScore);
            // The score text is written even when its visibility hides it, so the text is already
            // current if a later item shows it.
            this.reviewScore.setVisibility(viewModelReviewScoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewerInitial, viewModelReviewerInitial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewerName, viewModelReviewerName);
            // Visibility is applied before the site URL is handed to setImageFromUrl.
            this.siteLogo.setVisibility(viewModelSiteLogoVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.siteLogo, viewModelSiteUrl);
        }
    }
}
