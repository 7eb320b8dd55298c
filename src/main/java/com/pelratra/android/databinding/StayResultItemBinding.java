/*
 * Binds one stay search result card to a StayListItemViewModel using the Android data binding
 * dirty-flag scheme. setModel and the change callbacks set bits in mDirtyFlags under the binding's
 * lock. The framework then calls executeBindings, which takes and clears those bits, reads only
 * the model values the set bits call for, and pushes them onto the mapped views. Clicks go through
 * five small cached listener objects, each of which forwards a view click to a method on the
 * current view model. The three included layouts (stars row, smart tag and price block) are child
 * bindings that share this binding's lifecycle owner, invalidation and pending state, and they run
 * after this binding has written their models.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelImageGalleryViewPager;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FeaturedAmenitiesItem;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay;

import java.util.List;

public class StayResultItemBinding extends SearchStaysResultsListitemStayNarrowContentMainBinding {
    /**
     * Filled once in the static block; it tells mapBindings which mapped views host included
     * layouts and where those child bindings go in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each of the five listener fields is created on the first bind with a non-null model and then
     * reused. Later binds only replace the view model the listener holds.
     */
    private StayCtaClickListener mCtaClickListener;
    // 0x1 content description, 0x2 price layout, 0x4 enabled, 0x8 smart tag, 0x10 icon, 0x20 model, 0x40 invalidate all
    private long mDirtyFlags;
    private StayClickListener mStayClickListener;
    private StayImageClickListener mImageClickListener;
    private StayNameClickListener mNameClickListener;
    private StayPriceAreaClickListener mPriceAreaClickListener;
    /**
     * Unlike smartTag and hotelPriceLayout, which the superclass takes in its constructor, this
     * child is held here and is assigned once in the private constructor from mapped index 20.
     */
    private final StarsContainerBinding starsContainerBinding;

    /**
     * Forwards clicks on mainContainer to onStayClicked of the view model stored by the last
     * setValue call.
     */
    public static class StayClickListener implements View.OnClickListener {
        private StayListItemViewModel value;

        /**
         * Returns this listener, or null when the model is null, so the result can go straight to
         * setOnClickListener and clears the click handler for a null model.
         */
        public StayClickListener setValue(StayListItemViewModel viewModel) {
            this.value = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // A view only gets this object when setValue returned it, that is, after a non-null
            // model was stored.
            this.value.onStayClicked(view);
        }
    }

    /**
     * Forwards clicks on viewDealButton to onStayCTAClicked.
     */
    public static class StayCtaClickListener implements View.OnClickListener {
        private StayListItemViewModel value;

        public StayCtaClickListener setValue(StayListItemViewModel viewModel) {
            this.value = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onStayCTAClicked(view);
        }
    }

    /**
     * Forwards clicks on hotelImageGallery to onStayImageClicked.
     */
    public static class StayImageClickListener implements View.OnClickListener {
        private StayListItemViewModel value;

        public StayImageClickListener setValue(StayListItemViewModel viewModel) {
            this.value = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onStayImageClicked(view);
        }
    }

    /**
     * One instance is shared by name, localName, propertyBadge, referenceLocation and
     * starsReviewsRow, so all five route to onStayNameClicked.
     */
    public static class StayNameClickListener implements View.OnClickListener {
        private StayListItemViewModel value;

        public StayNameClickListener setValue(StayListItemViewModel viewModel) {
            this.value = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onStayNameClicked(view);
        }
    }

    /**
     * Attached only to cheapestProviderName; it forwards to onStayPriceAreaClicked.
     */
    public static class StayPriceAreaClickListener implements View.OnClickListener {
        private StayListItemViewModel value;

        public StayPriceAreaClickListener setValue(StayListItemViewModel viewModel) {
            this.value = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onStayPriceAreaClicked(view);
        }
    }

    static {
        // 25 is the number of mapped slots, indices 0 to 24. This matches the size given to
        // mapBindings and the highest index, 24, used by the divider. Each setIncludes call pairs
        // a host view index with the slot for its child binding: 3 hosts the smart tag at 21, 7
        // hosts the stars container at 20, and 14 hosts the price layout at 22.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(3, new String[]{"search_stays_results_listitem_stay_smart_tag"}, new int[]{21}, new int[]{R.layout.search_stays_results_listitem_stay_smart_tag});
        sIncludes.setIncludes(7, new String[]{"search_stays_results_listitem_stars_container"}, new int[]{20}, new int[]{R.layout.search_stays_results_listitem_stars_container});
        sIncludes.setIncludes(14, new String[]{"search_stays_results_listitem_stay_price"}, new int[]{22}, new int[]{R.layout.search_stays_results_listitem_stay_price});
        // These views have ids but no bound values. The guideline and divider get slots 23 and 24
        // so that the constructor can pass them on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 23);
        sViewsWithIds.put(R.id.divider, 24);
    }

    public StayResultItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated root into an array of views and child bindings, then hands it to the
        // private constructor, which does the rest of the setup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private boolean onChangeHotelPriceLayout(StayPriceBinding hotelPriceBinding, int fieldId) {
        // Each change handler claims only fieldId 0 and then sets its own dirty bit. Any other
        // fieldId returns false, so no rebind is scheduled for it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in none of the masks that executeBindings tests. The price block is
            // refreshed through executeBindingsOn(hotelPriceLayout) at the end of each pass
            // instead.
            this.mDirtyFlags = 2 | this.mDirtyFlags;
        }
        return true;
    }

    private boolean onChangeModelPriceAlertToggleContentDescription(LiveData<String> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes the next pass reread the LiveData's current value and set savedBadge's
            // content description from it.
            this.mDirtyFlags = 1 | this.mDirtyFlags;
        }
        return true;
    }

    private boolean onChangeModelPriceAlertToggleEnabled(LiveData<Boolean> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 makes the next pass reread the LiveData and call savedBadge.setEnabled with
            // its unboxed value.
            this.mDirtyFlags = 4 | this.mDirtyFlags;
        }
        return true;
    }

    private boolean onChangeModelPriceAlertToggleIcon(LiveData<Integer> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 makes the next pass reset the savedBadge image from the LiveData's current
            // value.
            this.mDirtyFlags = 16 | this.mDirtyFlags;
        }
        return true;
    }

    private boolean onChangeSmartTag(StaySmartTagBinding staySmartTagBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Like the price layout bit, bit 8 is outside every mask; the smart tag is refreshed
            // by executeBindingsOn(smartTag).
            this.mDirtyFlags = 8 | this.mDirtyFlags;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared inside the lock. A change that arrives during binding
        // then sets fresh bits for another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StayListItemViewModel model = this.mModel;
        RecyclerView.LayoutManager badgeListLayoutManager;
        StayPriceAreaClickListener stayPriceAreaClickListener;
        CharSequence reviewScoreText;
        CharSequence referenceLocationText;
        StarRatingState starsContainerViewModel;
        int noReviewsTextVisibility;
        boolean viewDealButtonEnabled;
        int viewDealButtonBackground;
        int referenceLocationTextVisibility;
        StayPriceDisplay priceViewModel;
        int stayLocalNameVisibility;
        PropertyTypeBadgeViewModel propertyTypeModel;
        CharSequence stayName;
        int reviewsTextVisibility;
        int priceAlertToggleVisibility;
        int badgesListVisibility;
        CharSequence promotedBadgeText;
        String searchId;
        CharSequence viewDealButtonText;
        CharSequence reviewsText;
        Integer resultPosition;
        String thumbnailPath;
        int promotedBadgeVisibility;
        List<String> preferredAmenityIds;
        int itemBackground;
        int unavailableStayVisibility;
        int reviewScoreTextVisibility;
        StayClickListener stayClickListener;
        CharSequence stayLocalName;
        CharSequence noReviewsText;
        String stayId;
        int cheapestProviderNameVisibility;
        String priceAlertToggleContentDescriptionValue;
        int stayIdForDebuggingVisibility;
        boolean priceAlertToggleEnabledIsNull;
        StayImageClickListener stayImageClickListener;
        Boolean priceAlertToggleEnabledValue;
        CharSequence cheapestProviderNameText;
        List<AdapterItem> badgeItems;
        int cheapestProviderNameColor;
        int viewDealButtonVisibility;
        Integer priceAlertToggleIconValue;
        StayCtaClickListener stayCtaClickListener;
        List<FeaturedAmenitiesItem> featuredAmenities;
        View.OnClickListener priceAlertToggleClickListener;
        StayNameClickListener stayNameClickListener;
        // 117 is 64 | 32 | 16 | 4 | 1. If only bits 2 or 8 are set, every local takes its default
        // in the outer else branch, and only the child bindings do work.
        if ((dirtyFlags & 117) != 0) {
            // Worked case: a content-description change alone gives dirtyFlags 1. Then 1 & 117
            // passes, but 1 & 96 is 0, so every model value takes its default. Those defaults are
            // never applied, because the view writes below also need bit 32 or 64.
            if ((dirtyFlags & 96) != 0 && model != null) {
                cheapestProviderNameVisibility = model.getCheapestProviderNameVisibility();
                StayNameClickListener nameClickListener = this.mNameClickListener;
                if (nameClickListener == null) {
                    nameClickListener = new StayNameClickListener();
                    this.mNameClickListener = nameClickListener;
                }
                stayNameClickListener = nameClickListener.setValue(model);
                cheapestProviderNameText = model.getCheapestProviderName();
                stayLocalName = model.getStayLocalName();
                badgeItems = model.getBadgeItems();
                priceAlertToggleClickListener = model.getPriceAlertToggleClickListener();
                noReviewsText = model.getNoReviewsText();
                featuredAmenities = model.getFeaturedAmenities();
                reviewScoreText = model.getReviewScoreText();
                referenceLocationText = model.getReferenceLocationText();
                starsContainerViewModel = model.getStarsContainerViewModel();
                noReviewsTextVisibility = model.getNoReviewsTextVisibility();
                viewDealButtonEnabled = model.isViewDealButtonEnabled();
                viewDealButtonBackground = model.getViewDealButtonBackground();
                referenceLocationTextVisibility = model.getReferenceLocationTextVisibility();
                priceViewModel = model.getPriceViewModel();
                stayLocalNameVisibility = model.getStayLocalNameVisibility();
                cheapestProviderNameColor = model.getCheapestProviderNameColor();
                StayClickListener clickListener = this.mStayClickListener;
                if (clickListener == null) {
                    clickListener = new StayClickListener();
                    this.mStayClickListener = clickListener;
                }
                stayClickListener = clickListener.setValue(model);
                propertyTypeModel = model.getPropertyTypeModel();
                stayName = model.getStayName();
                reviewsTextVisibility = model.getReviewsTextVisibility();
                priceAlertToggleVisibility = model.getPriceAlertToggleVisibility();
                // A new layout manager is built from the root's context on each model rebind. It
                // is set on badgeList just before that list's adapter items are bound.
                badgeListLayoutManager = model.createBadgeListLayoutManager(getRoot().getContext());
                StayCtaClickListener ctaClickListener = this.mCtaClickListener;
                if (ctaClickListener == null) {
                    ctaClickListener = new StayCtaClickListener();
                    this.mCtaClickListener = ctaClickListener;
                }
                stayCtaClickListener = ctaClickListener.setValue(model);
                badgesListVisibility = model.getBadgesListVisibility();
                promotedBadgeText = model.getPromotedBadgeText();
                searchId = model.getSearchId();
                viewDealButtonText = model.getViewDealButtonText();
                StayPriceAreaClickListener priceAreaClickListener = this.mPriceAreaClickListener;
                if (priceAreaClickListener == null) {
                    priceAreaClickListener = new StayPriceAreaClickListener();
                    this.mPriceAreaClickListener = priceAreaClickListener;
                }
                stayPriceAreaClickListener = priceAreaClickListener.setValue(model);
                viewDealButtonVisibility = model.getViewDealButtonVisibility();
                reviewsText = model.getReviewsText();
                stayId = model.getStayId();
                resultPosition = model.getResultPosition();
                thumbnailPath = model.getThumbnailPath();
                promotedBadgeVisibility = model.getPromotedBadgeVisibility();
                preferredAmenityIds = model.getPreferredAmenityIds();
                itemBackground = model.getItemBackground();
                unavailableStayVisibility = model.getUnavailableStayVisibility();
                stayIdForDebuggingVisibility = model.getStayIdForDebuggingVisibility();
                StayImageClickListener imageClickListener = this.mImageClickListener;
                if (imageClickListener == null) {
                    imageClickListener = new StayImageClickListener();
                    this.mImageClickListener = imageClickListener;
                }
                stayImageClickListener = imageClickListener.setValue(model);
                reviewScoreTextVisibility = model.getReviewScoreTextVisibility();
            } else {
                cheapestProviderNameVisibility = 0;
                stayNameClickListener = null;
                stayClickListener = null;
                cheapestProviderNameText = null;
                stayImageClickListener = null;
                badgeListLayoutManager = null;
                stayCtaClickListener = null;
                stayPriceAreaClickListener = null;
                viewDealButtonVisibility = 0;
                stayLocalName = null;
                badgeItems = null;
                priceAlertToggleClickListener = null;
                noReviewsText = null;
                featuredAmenities = null;
                reviewScoreText = null;
                referenceLocationText = null;
                starsContainerViewModel = null;
                noReviewsTextVisibility = 0;
                viewDealButtonEnabled = false;
                viewDealButtonBackground = 0;
                referenceLocationTextVisibility = 0;
                priceViewModel = null;
                stayLocalNameVisibility = 0;
                cheapestProviderNameColor = 0;
                propertyTypeModel = null;
                stayName = null;
                reviewsTextVisibility = 0;
                priceAlertToggleVisibility = 0;
                badgesListVisibility = 0;
                promotedBadgeText = null;
                searchId = null;
                viewDealButtonText = null;
                reviewsText = null;
                stayId = null;
                resultPosition = null;
                thumbnailPath = null;
                promotedBadgeVisibility = 0;
                preferredAmenityIds = null;
                itemBackground = 0;
                unavailableStayVisibility = 0;
                stayIdForDebuggingVisibility = 0;
                reviewScoreTextVisibility = 0;
            }
            // 97 is 64 | 32 | 1. updateLiveDataRegistration ties local field 0 to the model's
            // LiveData, so its later changes reach onFieldChange with localFieldId 0. It is passed
            // null when the model is null.
            if ((dirtyFlags & 97) != 0) {
                LiveData<String> priceAlertToggleContentDescription = model != null ? model.getPriceAlertToggleContentDescription() : null;
                updateLiveDataRegistration(0, priceAlertToggleContentDescription);
                priceAlertToggleContentDescriptionValue = priceAlertToggleContentDescription != null ? priceAlertToggleContentDescription.getValue() : null;
            } else {
                priceAlertToggleContentDescriptionValue = null;
            }
            // 100 is 64 | 32 | 4, so the enabled state is reread when the model changes, on
            // invalidate-all, or when its own LiveData (local field 2) fires.
            long enabledFlags = dirtyFlags & 100;
            if (enabledFlags != 0) {
                LiveData<Boolean> priceAlertToggleEnabled = model != null ? model.getPriceAlertToggleEnabled() : null;
                updateLiveDataRegistration(2, priceAlertToggleEnabled);
                priceAlertToggleEnabledValue = priceAlertToggleEnabled != null ? priceAlertToggleEnabled.getValue() : null;
                // A missing LiveData and a null value both count as null here; both later unbox to
                // false.
                priceAlertToggleEnabledIsNull = priceAlertToggleEnabledValue == null;
                if (enabledFlags != 0) {
                    dirtyFlags = priceAlertToggleEnabledIsNull ? dirtyFlags | 256 : dirtyFlags | 128;
                }
            } else {
                priceAlertToggleEnabledValue = null;
                priceAlertToggleEnabledIsNull = false;
            }
            // 112 is 64 | 32 | 16, which selects the icon LiveData, registered as local field 4.
            if ((dirtyFlags & 112) != 0) {
                LiveData<Integer> priceAlertToggleIcon = model != null ? model.getPriceAlertToggleIcon() : null;
                updateLiveDataRegistration(4, priceAlertToggleIcon);
                priceAlertToggleIconValue = priceAlertToggleIcon != null ? priceAlertToggleIcon.getValue() : null;
            } else {
                priceAlertToggleIconValue = null;
            }
        } else {
            // Reached when no bit in 117 is set. Every apply step below also needs one of those
            // bits, so these defaults never reach a view.
            stayIdForDebuggingVisibility = 0;
            badgeItems = null;
            priceAlertToggleEnabledValue = null;
            priceAlertToggleEnabledIsNull = false;
            cheapestProviderNameVisibility = 0;
            stayId = null;
            cheapestProviderNameColor = 0;
            cheapestProviderNameText = null;
            stayImageClickListener = null;
            badgesListVisibility = 0;
            badgeListLayoutManager = null;
            featuredAmenities = null;
            stayPriceAreaClickListener = null;
            priceAlertToggleIconValue = null;
            priceAlertToggleContentDescriptionValue = null;
            viewDealButtonVisibility = 0;
            stayCtaClickListener = null;
            priceAlertToggleClickListener = null;
            noReviewsText = null;
            starsContainerViewModel = null;
            stayClickListener = null;
            stayLocalNameVisibility = 0;
            stayLocalName = null;
            stayNameClickListener = null;
            priceViewModel = null;
            thumbnailPath = null;
            searchId = null;
            preferredAmenityIds = null;
            resultPosition = null;
            reviewScoreText = null;
            referenceLocationText = null;
            noReviewsTextVisibility = 0;
            viewDealButtonEnabled = false;
            viewDealButtonBackground = 0;
            referenceLocationTextVisibility = 0;
            propertyTypeModel = null;
            stayName = null;
            reviewsTextVisibility = 0;
            priceAlertToggleVisibility = 0;
            promotedBadgeText = null;
            viewDealButtonText = null;
            reviewsText = null;
            promotedBadgeVisibility = 0;
            itemBackground = 0;
            unavailableStayVisibility = 0;
            reviewScoreTextVisibility = 0;
        }
        long enabledFlags = dirtyFlags & 100;
        // A null Boolean gives false instead of throwing on unboxing. For example, with bit 4 set
        // and a LiveData holding null, savedBadge.setEnabled(false) runs.
        boolean priceAlertToggleEnabledUnboxed = enabledFlags != 0 && !priceAlertToggleEnabledIsNull ? priceAlertToggleEnabledValue.booleanValue() : false;
        // These values come from plain getters with no LiveData of their own, so only the model
        // bit or the invalidate-all bit re-applies them.
        if ((dirtyFlags & 96) != 0) {
            this.badgeList.setVisibility(badgesListVisibility);
            this.badgeList.setLayoutManager(badgeListLayoutManager);
            RecyclerViewBindings.bindAdapterItems(this.badgeList, badgeItems, null);
            this.cheapestProviderName.setOnClickListener(stayPriceAreaClickListener);
            TextViewBindingAdapter.setText(this.cheapestProviderName, cheapestProviderNameText);
            this.cheapestProviderName.setVisibility(cheapestProviderNameVisibility);
            ViewBindings.setTextColorId(this.cheapestProviderName, cheapestProviderNameColor);
            RecyclerViewBindings.bindAdapterItems(this.featuredAmenitiesList, featuredAmenities, null);
            TextViewBindingAdapter.setText(this.hotelIdForDebugging, stayId);
            this.hotelIdForDebugging.setVisibility(stayIdForDebuggingVisibility);
            this.hotelImageGallery.setOnClickListener(stayImageClickListener);
            // The gallery gets the stay id, thumbnail path, search id, preferred amenity ids and
            // result position in one static setup call.
            HotelImageGalleryViewPager.performDataBindingSetup(this.hotelImageGallery, stayId, thumbnailPath, searchId, preferredAmenityIds, resultPosition);
            // The child's model is set here, before executeBindingsOn at the end of the pass, so
            // the child binds the new price data in this same pass.
            this.hotelPriceLayout.setModel(priceViewModel);
            this.localName.setOnClickListener(stayNameClickListener);
            TextViewBindingAdapter.setText(this.localName, stayLocalName);
            this.localName.setVisibility(stayLocalNameVisibility);
            ViewBindings.setBackgroundResource(this.mainContainer, itemBackground);
            this.mainContainer.setOnClickListener(stayClickListener);
            this.starsContainerBinding.setModel(starsContainerViewModel);
            this.name.setOnClickListener(stayNameClickListener);
            TextViewBindingAdapter.setText(this.name, stayName);
            TextViewBindingAdapter.setText(this.noReviewLabel, noReviewsText);
            this.noReviewLabel.setVisibility(noReviewsTextVisibility);
            TextViewBindingAdapter.setText(this.promotedBadge, promotedBadgeText);
            this.promotedBadge.setVisibility(promotedBadgeVisibility);
            this.propertyBadge.setOnClickListener(stayNameClickListener);
            this.propertyBadge.setModel(propertyTypeModel);
            this.referenceLocation.setOnClickListener(stayNameClickListener);
            TextViewBindingAdapter.setText(this.referenceLocation, referenceLocationText);
            this.referenceLocation.setVisibility(referenceLocationTextVisibility);
            TextViewBindingAdapter.setText(this.reviewLabel, reviewsText);
            this.reviewLabel.setVisibility(reviewsTextVisibility);
            TextViewBindingAdapter.setText(this.reviewScore, reviewScoreText);
            this.reviewScore.setVisibility(reviewScoreTextVisibility);
            // savedBadge gets its listener and visibility here. Its content description, enabled
            // state and icon come from LiveData and are applied in the separate blocks below.
            this.savedBadge.setOnClickListener(priceAlertToggleClickListener);
            this.savedBadge.setVisibility(priceAlertToggleVisibility);
            // The smart tag child receives the whole view model rather than a sub-model.
            this.smartTag.setModel(model);
            this.starsReviewsRow.setOnClickListener(stayNameClickListener);
            this.tvUnavailableForSelectedDates.setVisibility(unavailableStayVisibility);
            this.viewDealButton.setEnabled(viewDealButtonEnabled);
            this.viewDealButton.setOnClickListener(stayCtaClickListener);
            TextViewBindingAdapter.setText(this.viewDealButton, viewDealButtonText);
            this.viewDealButton.setVisibility(viewDealButtonVisibility);
            ViewBindings.setBackgroundResource(this.viewDealButton, viewDealButtonBackground);
        }
        // The content description is set only when getBuildSdkInt reports API level 4 or higher.
        if ((dirtyFlags & 97) != 0 && getBuildSdkInt() >= 4) {
            this.savedBadge.setContentDescription(priceAlertToggleContentDescriptionValue);
        }
        if (enabledFlags != 0) {
            this.savedBadge.setEnabled(priceAlertToggleEnabledUnboxed);
        }
        if ((dirtyFlags & 112) != 0) {
            ImageViewBindings.setAndroidImageSource(this.savedBadge, priceAlertToggleIconValue);
        }
        // executeBindingsOn runs each child's pending bindings now, after this pass has set their
        // models above.
        executeBindingsOn(this.starsContainerBinding);
        executeBindingsOn(this.smartTag);
        executeBindingsOn(this.hotelPriceLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or if any of its three children does.
        // The lock covers only this binding's own flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.starsContainerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.smartTag.hasPendingBindings()) {
            return true;
        }
        if (this.hotelPriceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 64 instead of OR-ing it in, which drops other bits; 64 alone already
            // passes every mask in executeBindings. The children are then invalidated too, and one
            // rebind is requested.
            this.mDirtyFlags = 64;
        }
        this.starsContainerBinding.invalidateAll();
        this.smartTag.invalidateAll();
        this.hotelPriceLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id. 0, 2 and 4 are the LiveData fields registered in
        // executeBindings, and 1 and 3 are the price layout and smart tag children. Any other id
        // returns false.
        if (localFieldId == 0) {
            return onChangeModelPriceAlertToggleContentDescription((LiveData<String>) ((LiveData) object), fieldId);
        }
        if (localFieldId == 1) {
            return onChangeHotelPriceLayout((StayPriceBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeModelPriceAlertToggleEnabled((LiveData<Boolean>) ((LiveData) object), fieldId);
        }
        if (localFieldId == 3) {
            return onChangeSmartTag((StaySmartTagBinding) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeModelPriceAlertToggleIcon((LiveData<Integer>) ((LiveData) object), fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child binding gets the same owner, so their LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.starsContainerBinding.setLifecycleOwner(lifecycleOwner);
        this.smartTag.setLifecycleOwner(lifecycleOwner);
        this.hotelPriceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.pelratra.android.databinding.SearchStaysResultsListitemStayNarrowContentMainBinding
    public void setModel(StayListItemViewModel model) {
        // Setting bit 32 makes the next pass rebind every model-derived value. A null model is
        // allowed: the pass then clears texts and listeners to defaults. Property 38 is the same
        // id that setVariable accepts.
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags = 32 | this.mDirtyFlags;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is handled; any other id returns false without changing state. A
        // non-null value of another type fails at the cast.
        if (38 != variableId) {
            return false;
        }
        setModel((StayListItemViewModel) variable);
        return true;
    }

    private StayResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field ids that onFieldChange dispatches. The indices follow
        // the map built by mapBindings: 20 to 22 are the included child bindings, and 23 and 24
        // are the guideline and divider.
        super(bindingComponent, root, 5, (RecyclerView) bindings[12], (ConstraintLayout) bindings[14], (TextView) bindings[15], (View) bindings[24], (RecyclerView) bindings[13], (Guideline) bindings[23], (TextView) bindings[17], (HotelImageGalleryViewPager) bindings[1], (StayPriceBinding) bindings[22], (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[16], (PropertyTypeBadge) bindings[4], (FitTextView) bindings[11], (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[2], (StaySmartTagBinding) bindings[21], (LinearLayout) bindings[7], (ConstraintLayout) bindings[3], (TextView) bindings[19], (TextView) bindings[18]);
        // All bits are set while the constructor runs; invalidateAll at the end replaces them with
        // 64.
        this.mDirtyFlags = -1;
        // Mapped views have their tags cleared, except the two RecyclerViews, which get a fixed
        // string tag instead.
        this.badgeList.setTag("mobileMode");
        this.bottomRightContent.setTag(null);
        this.cheapestProviderName.setTag(null);
        this.featuredAmenitiesList.setTag("mobileMode");
        this.hotelIdForDebugging.setTag(null);
        this.hotelImageGallery.setTag(null);
        // setContainedBinding registers each included binding as a child of this one.
        setContainedBinding(this.hotelPriceLayout);
        this.localName.setTag(null);
        this.mainContainer.setTag(null);
        StarsContainerBinding starsContainerBinding2 = (StarsContainerBinding) bindings[20];
        this.starsContainerBinding = starsContainerBinding2;
        setContainedBinding(starsContainerBinding2);
        this.name.setTag(null);
        this.noReviewLabel.setTag(null);
        this.promotedBadge.setTag(null);
        this.propertyBadge.setTag(null);
        this.referenceLocation.setTag(null);
        this.reviewLabel.setTag(null);
        this.reviewScore.setTag(null);
        this.savedBadge.setTag(null);
        setContainedBinding(this.smartTag);
        this.starsReviewsRow.setTag(null);
        this.topRightContent.setTag(null);
        this.tvUnavailableForSelectedDates.setTag(null);
        this.viewDealButton.setTag(null);
        setRootTag(root);
        // After the root tag is set, invalidateAll marks everything dirty and requests the first
        // rebind, so the card is bound even before any change callback fires.
        invalidateAll();
    }
}
