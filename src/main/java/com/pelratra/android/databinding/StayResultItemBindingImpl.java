/*
 * Binds one stay result row, used as a map item, to a StayResultItemViewModel, and drives three
 * included child bindings for star rating, price and business-trip badge. setModel, invalidateAll
 * and change callbacks from the two observed fields only set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots those bits, reads the model's getters only for the blocks the
 * bits select, and pushes the values into the views. It then runs the pending bindings of the
 * three children. A single StayClickListener instance is reused across rebinds and forwards row
 * clicks to the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding.BusinessTripBadgeBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.PropertyTypeBadge;

public class StayResultItemBindingImpl extends StaysResultsMapItemStayBinding {

    /**
     * The 23 is the size of the bindings slot array that mapBindings fills, covering views, the
     * three included bindings and the barrier.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 5 (the stars row) contains an included layout whose binding is stored
        // in slot 19.
        sIncludes.setIncludes(5, new String[]{"search_stays_results_listitem_stars_container_white"}, new int[]{19}, new int[]{R.layout.search_stays_results_listitem_stars_container_white});
        // The included price layout sits inside the view in slot 10 (the bottom layout) and its
        // binding is stored in slot 20.
        sIncludes.setIncludes(10, new String[]{"search_stays_results_listitem_stay_map_price"}, new int[]{20}, new int[]{R.layout.search_stays_results_listitem_stay_map_price});
        // The business-trip badge layout is included inside the FrameLayout in slot 18 and its
        // binding is stored in slot 21.
        sIncludes.setIncludes(18, new String[]{"business_trip_badge"}, new int[]{21}, new int[]{R.layout.business_trip_badge});
        sViewsWithIds = new SparseIntArray();
        // The barrier has an id but no binding expression; listing it here gives it slot 22 so the
        // superclass receives it.
        sViewsWithIds.put(R.id.businessTripBadgeBarrier, 22);
    }

    private final ConstraintLayout containerLayout;
    private final LinearLayout bottomLayout;
    private final BusinessTripBadgeBinding businessTripBadgeBinding;
    private final PropertyTypeBadge propertyTypeBadge;
    private final TextView stayNameView;
    private final TextView stayLocalNameView;
    private final LinearLayout starsRow;
    private final HotelStarsContainerBinding starsContainer;
    private final TextView noReviewsView;
    private final TextView reviewScoreView;
    private final TextView reviewsView;
    // bits of the bindings that must be re-evaluated: 0x1 badge view model, 0x2 price layout, 0x4 model, 0x8 all
    private long mDirtyFlags = -1;
    /**
     * Created lazily on the first bind that has a model and reused after that; each bind only
     * swaps the model it forwards to.
     */
    private StayClickListener mStayClickListener;

    public StayResultItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot indexes used in the private constructor must match the layout: 0 is the root
        // ConstraintLayout, 19 to 21 are the included bindings, and 22 is the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private StayResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: field 0 is the model's business-trip badge view
        // model and field 1 is the price layout binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[18]
                , (androidx.constraintlayout.widget.Barrier) bindings[22]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (com.pelratra.android.databinding.StaysMapPriceBinding) bindings[20]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
                , (android.widget.ImageView) bindings[1]
        );
        this.businessTripBadge.setTag(null);
        this.discountCouponBadge.setTag(null);
        this.hackerStayBadge.setTag(null);
        this.hotelIdForDebugging.setTag(null);
        // Ties the included price binding to this binding as its containing binding; the stars and
        // badge bindings below get the same treatment.
        setContainedBinding(this.hotelPriceLayout);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[10];
        this.bottomLayout.setTag(null);
        this.businessTripBadgeBinding = (com.pelratra.android.appbase.binding.BusinessTripBadgeBinding) bindings[21];
        setContainedBinding(this.businessTripBadgeBinding);
        this.propertyTypeBadge = (com.pelratra.android.streamingsearch.results.list.hotel.badge.PropertyTypeBadge) bindings[2];
        this.propertyTypeBadge.setTag(null);
        this.stayNameView = (android.widget.TextView) bindings[3];
        this.stayNameView.setTag(null);
        this.stayLocalNameView = (android.widget.TextView) bindings[4];
        this.stayLocalNameView.setTag(null);
        this.starsRow = (android.widget.LinearLayout) bindings[5];
        this.starsRow.setTag(null);
        this.starsContainer = (com.pelratra.android.databinding.HotelStarsContainerBinding) bindings[19];
        setContainedBinding(this.starsContainer);
        this.noReviewsView = (android.widget.TextView) bindings[6];
        this.noReviewsView.setTag(null);
        this.reviewScoreView = (android.widget.TextView) bindings[7];
        this.reviewScoreView.setTag(null);
        this.reviewsView = (android.widget.TextView) bindings[8];
        this.reviewsView.setTag(null);
        this.mobileBadge.setTag(null);
        this.previouslyBookedTag.setTag(null);
        this.pricePredictionVerdict.setTag(null);
        this.privateBadge.setTag(null);
        this.referenceLocation.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation so the first executeBindings fills every view and every
        // child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of both masks 0xc and 0xd in executeBindings, so one full
            // invalidation reaches every model-driven block.
            mDirtyFlags = 8;
        }
        // The children are invalidated as well, because this binding's own flags do not cover what
        // the included layouts draw themselves.
        starsContainer.invalidateAll();
        hotelPriceLayout.invalidateAll();
        businessTripBadgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child also counts, because executeBindings ends by running each
        // child's bindings.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        if (hotelPriceLayout.hasPendingBindings()) {
            return true;
        }
        if (businessTripBadgeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38, the same id passed to notifyPropertyChanged in setModel, is accepted; any
        // other id returns false to tell the caller it was not applied.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x4 selects both the 0xc block, which covers all view properties, and the 0xd
            // block, which covers the badge view model, so a new model refreshes the whole row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so the included bindings observe with the same owner
        // as this one.
        starsContainer.setLifecycleOwner(lifecycleOwner);
        hotelPriceLayout.setLifecycleOwner(lifecycleOwner);
        businessTripBadgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or to the superclass count; any
        // other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelBusinessTripBadgeViewModel((com.pelratra.android.tripapprovals.PolicyBadgeViewModel) object, fieldId);
            case 1:
                return onChangeHotelPriceLayout((com.pelratra.android.databinding.StaysMapPriceBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelBusinessTripBadgeViewModel(com.pelratra.android.tripapprovals.PolicyBadgeViewModel ModelBusinessTripBadgeViewModel, int fieldId) {
        // Only fieldId 0 is acted on; other property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 sits only in mask 0xd. A change in the badge view model therefore
                // re-reads that view model and hands it to the badge binding, while every other
                // view is left untouched.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHotelPriceLayout(com.pelratra.android.databinding.StaysMapPriceBinding HotelPriceLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 sits in neither 0xc nor 0xd, so a price layout change runs no model
                // block. Only the executeBindingsOn calls at the end of executeBindings then act.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change arriving
            // mid-bind sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its default. With a null model the views therefore receive null
        // text and child models, and visibility 0, which is View.VISIBLE.
        int modelStayLocalNameVisibility = 0;
        int modelDiscountCouponBadgeVisibility = 0;
        java.lang.CharSequence modelHackerStayBadgeText = null;
        int modelPersonalizedRankingTextVisibility = 0;
        int modelHackerStayBadgeVisibility = 0;
        java.lang.CharSequence modelPersonalizedRankingText = null;
        int modelReviewsTextVisibility = 0;
        java.lang.CharSequence modelStayName = null;
        java.lang.CharSequence modelNoReviewsText = null;
        int modelPrivateBadgeVisibility = 0;
        java.lang.CharSequence modelReviewScoreText = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelPricePredictionVerdictTextColor = 0;
        java.lang.CharSequence modelLocationText = null;
        com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel model = mModel;
        com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel modelPropertyTypeViewModel = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay modelPriceViewModel = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState modelStarsContainerViewModel = null;
        java.lang.CharSequence modelReviewsText = null;
        com.pelratra.android.tripapprovals.PolicyBadgeViewModel modelBusinessTripBadgeViewModel = null;
        java.lang.CharSequence modelStayId = null;
        int modelStayIdForDebuggingVisibility = 0;
        StayClickListener modelOnStayClickedListener = null;
        int modelLocationVisibility = 0;
        java.lang.CharSequence modelStayLocalName = null;
        int modelMobileRateBadgeVisibility = 0;
        java.lang.String modelStayImagePath = null;
        int modelStayImagePlaceholder = 0;
        java.lang.CharSequence modelPricePredictionVerdictText = null;
        int modelStayImageErrorResource = 0;
        com.squareup.picasso.Transformation modelStayImageTransformation = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelReviewScoreTextVisibility = 0;
        int modelNoReviewsTextVisibility = 0;
        int modelPricePredictionVerdictVisibility = 0;

        // Mask 0xd is bits 0x1, 0x4 and 0x8: any change of the model, any change of the badge view
        // model, or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xc is bits 0x4 and 0x8: a new model or a full invalidation. Only then are all
            // view properties read.
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.stayLocalNameVisibility
                    modelStayLocalNameVisibility = model.getStayLocalNameVisibility();
                    // read model.discountCouponBadgeVisibility
                    modelDiscountCouponBadgeVisibility = model.getDiscountCouponBadgeVisibility();
                    // read model.hackerStayBadgeText
                    modelHackerStayBadgeText = model.getHackerStayBadgeText();
                    // read model.personalizedRankingTextVisibility
                    modelPersonalizedRankingTextVisibility = model.getPersonalizedRankingTextVisibility();
                    // read model.hackerStayBadgeVisibility
                    modelHackerStayBadgeVisibility = model.getHackerStayBadgeVisibility();
                    // read model.personalizedRankingText
                    modelPersonalizedRankingText = model.getPersonalizedRankingText();
                    // read model.reviewsTextVisibility
                    modelReviewsTextVisibility = model.getReviewsTextVisibility();
                    // read model.stayName
                    modelStayName = model.getStayName();
                    // read model.noReviewsText
                    modelNoReviewsText = model.getNoReviewsText();
                    // read model.privateBadgeVisibility
                    modelPrivateBadgeVisibility = model.getPrivateBadgeVisibility();
                    // read model.reviewScoreText
                    modelReviewScoreText = model.getReviewScoreText();
                    // read model.pricePredictionVerdictTextColor
                    androidxDatabindingViewDataBindingSafeUnboxModelPricePredictionVerdictTextColor = model.getPricePredictionVerdictTextColor();
                    // read model.locationText
                    modelLocationText = model.getLocationText();
                    // read model.propertyTypeViewModel
                    modelPropertyTypeViewModel = model.getPropertyTypeViewModel();
                    // read model.priceViewModel
                    modelPriceViewModel = model.getPriceViewModel();
                    // read model.starsContainerViewModel
                    modelStarsContainerViewModel = model.getStarsContainerViewModel();
                    // read model.reviewsText
                    modelReviewsText = model.getReviewsText();
                    // read model.stayId
                    modelStayId = model.getStayId();
                    // read model.stayIdForDebuggingVisibility
                    modelStayIdForDebuggingVisibility = model.getStayIdForDebuggingVisibility();
                    // read model::onStayClicked, reusing the listener instance
                    if (mStayClickListener == null) {
                        // The listener is created only once a model exists; a row that never gets
                        // a model never allocates one.
                        mStayClickListener = new StayClickListener();
                    }
                    // setValue returns the listener for a non-null model; the null branch is never
                    // reached here, because this call sits inside the null check.
                    modelOnStayClickedListener = mStayClickListener.setValue(model);
                    // read model.locationVisibility
                    modelLocationVisibility = model.getLocationVisibility();
                    // read model.stayLocalName
                    modelStayLocalName = model.getStayLocalName();
                    // read model.mobileRateBadgeVisibility
                    modelMobileRateBadgeVisibility = model.getMobileRateBadgeVisibility();
                    // read model.stayImagePath
                    modelStayImagePath = model.getStayImagePath();
                    // read model.stayImagePlaceholder
                    modelStayImagePlaceholder = model.getStayImagePlaceholder();
                    // read model.pricePredictionVerdictText
                    modelPricePredictionVerdictText = model.getPricePredictionVerdictText();
                    // read model.stayImageErrorResource
                    modelStayImageErrorResource = model.getStayImageErrorResource();
                    // read model.stayImageTransformation
                    modelStayImageTransformation = model.getStayImageTransformation();
                    // read model.reviewScoreTextVisibility
                    androidxDatabindingViewDataBindingSafeUnboxModelReviewScoreTextVisibility = model.getReviewScoreTextVisibility();
                    // read model.noReviewsTextVisibility
                    modelNoReviewsTextVisibility = model.getNoReviewsTextVisibility();
                    // read model.pricePredictionVerdictVisibility
                    modelPricePredictionVerdictVisibility = model.getPricePredictionVerdictVisibility();
                }
            }

                // This read sits outside the 0xc block, so a badge-only change (0x1) still fetches
                // the current badge view model. Worked case: with dirtyFlags 0x1, the masks give
                // 0x1 & 0xd = 0x1 and 0x1 & 0xc = 0, so only this read and the badge update run.
                if (model != null) {
                    // read model.businessTripBadgeViewModel
                    modelBusinessTripBadgeViewModel = model.getBusinessTripBadgeViewModel();
                }


                // Registers the badge view model as observed field 0, replacing any earlier one,
                // so its later changes come back through onFieldChange case 0.
                updateRegistration(0, modelBusinessTripBadgeViewModel);
        }

        // Same mask as the read block above: view properties are pushed only when they were read,
        // so the default locals are never applied over real values by a badge-only or price-only
        // pass.
        if ((dirtyFlags & 0xcL) != 0) {

            this.discountCouponBadge.setVisibility(modelDiscountCouponBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hackerStayBadge, modelHackerStayBadgeText);
            this.hackerStayBadge.setVisibility(modelHackerStayBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelIdForDebugging, modelStayId);
            this.hotelIdForDebugging.setVisibility(modelStayIdForDebuggingVisibility);
            this.hotelPriceLayout.setModel(modelPriceViewModel);
            // With a null model the listener local stays null, so no click listener is set on the
            // row.
            this.containerLayout.setOnClickListener(modelOnStayClickedListener);
            this.propertyTypeBadge.setModel(modelPropertyTypeViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stayNameView, modelStayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stayLocalNameView, modelStayLocalName);
            this.stayLocalNameView.setVisibility(modelStayLocalNameVisibility);
            this.starsContainer.setModel(modelStarsContainerViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noReviewsView, modelNoReviewsText);
            this.noReviewsView.setVisibility(modelNoReviewsTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewScoreView, modelReviewScoreText);
            this.reviewScoreView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelReviewScoreTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsView, modelReviewsText);
            this.reviewsView.setVisibility(modelReviewsTextVisibility);
            this.mobileBadge.setVisibility(modelMobileRateBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previouslyBookedTag, modelPersonalizedRankingText);
            this.previouslyBookedTag.setVisibility(modelPersonalizedRankingTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricePredictionVerdict, modelPricePredictionVerdictText);
            this.pricePredictionVerdict.setVisibility(modelPricePredictionVerdictVisibility);
            // The colour goes through ViewBindings.setTextColorId as an int taken from the model,
            // rather than through a TextView setter.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.pricePredictionVerdict, androidxDatabindingViewDataBindingSafeUnboxModelPricePredictionVerdictTextColor);
            this.privateBadge.setVisibility(modelPrivateBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceLocation, modelLocationText);
            this.referenceLocation.setVisibility(modelLocationVisibility);
            // Loads the thumbnail from the model's image path through
            // ImageViewBindings.setImageUrl, together with the model's placeholder, error resource
            // and Picasso Transformation; every other argument is null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.thumbnail, null, modelStayImagePath, modelStayImagePlaceholder, null, modelStayImageErrorResource, modelStayImageTransformation, null, null, null, null);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read and registration above, so the badge binding
            // always gets the view model that was just registered.
            this.businessTripBadgeBinding.setViewModel(modelBusinessTripBadgeViewModel);
        }
        // The children run last so that the models set on them in this pass are bound at once;
        // each child skips the work when it has nothing pending.
        executeBindingsOn(starsContainer);
        executeBindingsOn(hotelPriceLayout);
        executeBindingsOn(businessTripBadgeBinding);
    }

    // Listener Stub Implementations
    public static class StayClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel value;
        /**
         * Reusing one instance avoids a new listener on every rebind; setValue only swaps the
         * model the clicks go to.
         */
        public StayClickListener setValue(com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to whichever model was set last. The listener is only installed
            // when setValue returned it, and that happens only for a non-null model.
            this.value.onStayClicked(view);
        }
    }

}
