/*
 * Binds a NearbyHotelItemViewModel to a hotel card: image, name, neighborhood, review score and
 * label, price with an optional strike-through price, badge visibility, free-cancellation text, a
 * debug hotel id and an included stars-row binding. Each pass reads every value once from the view
 * model and its HotelPriceInfo, then writes them to the views. mDirtyFlags uses 0x1 for changes
 * reported by the included stars binding, 0x2 for a new view model and 0x4 for a full
 * invalidation. Only 0x2 or 0x4 rebind this card's own views, while executeBindingsOn runs the
 * stars binding on every pass. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to the included binding as well.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HotelResultItemBinding extends FrontDoorNearbyHotelItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16-slot layout has one include: the view at slot 7 contains the
        // hotel_stars_row_white_data_binding layout, whose binding goes in slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(7,
            new String[] {"hotel_stars_row_white_data_binding"},
            new int[] {13},
            new int[] {com.pelratra.android.checkfelix.R.layout.hotel_stars_row_white_data_binding});
        // The views at slots 14 and 15 are found by id rather than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.facebook.stetho.R.id.image, 14);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.badgeBarrier, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * This is the listener applied in the previous pass. It is kept so that the next pass can
     * remove it from the image view before adding a new one; without it, old layout listeners
     * would stay attached.
     */
    private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
    // State field.
    private long mDirtyFlags = -1L;

    public HotelResultItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 12 are tagged views, 13 is the included binding, and 14 and 15 are the
        // id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HotelResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved, and onFieldChange routes it to the included
        // stars binding. The views follow the superclass's parameter order, not index order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
            );
        // Only the tagged views have their tags cleared; the id-mapped views and the included
        // binding keep theirs.
        this.hotelIdForDebugging.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mobileRateBadge.setTag(null);
        this.name.setTag(null);
        this.neighborhood.setTag(null);
        this.price.setTag(null);
        this.privateDealBadge.setTag(null);
        this.reviewLabel.setTag(null);
        this.reviewScore.setTag(null);
        // Links the included stars binding to this one as its containing binding instead of
        // clearing a tag.
        setContainedBinding(this.starsContainer);
        this.starsReviewsRow.setTag(null);
        this.strikeThroughPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own views rebind in the same pass.
        starsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the stars binding counts as pending work for this card.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (86 == variableId) {
                setViewModel((com.pelratra.android.frontdoor.stays.NearbyHotelItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.stays.NearbyHotelItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStarsContainer((com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStarsContainer(com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding StarsContainer, int fieldId) {
        // Field id 0 marks a change of the included binding; other ids are reported as unhandled.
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
            mDirtyFlags = 0;
        }
        com.pelratra.android.frontdoor.stays.NearbyHotelItemViewModel viewModel = mViewModel;
        com.squareup.picasso.Transformation viewModelHotelImageScrimGenerator = null;
        int viewModelPlaceHolderResource = 0;
        com.pelratra.android.appbase.ui.StarRatingDisplay viewModelHotelStarsViewModel = null;
        com.pelratra.android.streamingsearch.results.list.hotel.card.HotelPriceInfo viewModelHotelPriceViewModel = null;
        com.pelratra.android.core.callback.Action1<android.widget.ImageView> viewModelHotelImageFailureAction = null;
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        java.lang.String viewModelReviewScore = null;
        java.lang.String viewModelHotelId = null;
        int viewModelStarsRowVisibility = 0;
        java.lang.String viewModelLowResUrl = null;
        android.view.View.OnClickListener viewModelOnHotelClick = null;
        int viewModelHotelNameNumberOfLines = 0;
        java.lang.String viewModelNeighborhood = null;
        java.lang.String viewModelReviewLabel = null;
        java.lang.String viewModelName = null;
        com.pelratra.android.core.callback.Action1<android.widget.ImageView> viewModelHotelImageSuccessAction = null;
        boolean viewModelHotelIdVisibility = false;
        int priceColor = 0;
        boolean mobileTextVisibility = false;
        boolean hasStrikeThroughPrice = false;
        boolean freeCancellationVisible = false;
        boolean privateTextVisibility = false;
        java.lang.String formattedStrikeThroughPrice = null;
        java.lang.String formattedPrice = null;
        java.lang.CharSequence freeFlexibleCancellationTitle = null;
        int starsRowVisibility = 0;
        int priceTextColor = 0;

        // 0x6 covers a new view model or a full invalidation. A lone 0x1 from the stars binding
        // skips every read and write below and only reaches executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model every local keeps its default (null references, false
                // flags and 0 ints), and those defaults are still written to the views.
                if (viewModel != null) {
                    // read viewModel.hotelImageScrimGenerator
                    viewModelHotelImageScrimGenerator = viewModel.getHotelImageScrimGenerator();
                    // read viewModel.placeHolderResource
                    viewModelPlaceHolderResource = viewModel.getPlaceHolderResource();
                    // read viewModel.hotelStarsViewModel
                    viewModelHotelStarsViewModel = viewModel.getHotelStarsViewModel();
                    // read viewModel.hotelPriceViewModel
                    viewModelHotelPriceViewModel = viewModel.getHotelPriceViewModel();
                    // read viewModel.hotelImageFailureAction
                    viewModelHotelImageFailureAction = viewModel.getHotelImageFailureAction();
                    // read viewModel.onLayoutUpdateListener
                    viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                    // read viewModel.reviewScore
                    viewModelReviewScore = viewModel.getReviewScore();
                    // read viewModel.hotelId
                    viewModelHotelId = viewModel.getHotelId();
                    // read viewModel.starsRowVisibility
                    viewModelStarsRowVisibility = viewModel.getStarsRowVisibility();
                    // read viewModel.lowResUrl
                    viewModelLowResUrl = viewModel.getLowResUrl();
                    // read viewModel.onHotelClick
                    viewModelOnHotelClick = viewModel.getOnHotelClick();
                    // read viewModel.hotelNameNumberOfLines
                    viewModelHotelNameNumberOfLines = viewModel.getHotelNameNumberOfLines();
                    // read viewModel.neighborhood
                    viewModelNeighborhood = viewModel.getNeighborhood();
                    // read viewModel.reviewLabel
                    viewModelReviewLabel = viewModel.getReviewLabel();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.hotelImageSuccessAction
                    viewModelHotelImageSuccessAction = viewModel.getHotelImageSuccessAction();
                    // read viewModel.hotelIdVisibility
                    viewModelHotelIdVisibility = viewModel.getHotelIdVisibility();
                }
                // The price color, formatted price and cancellation title need the root's Context;
                // with no HotelPriceInfo all price values keep their defaults.
                if (viewModelHotelPriceViewModel != null) {
                    // read viewModel.hotelPriceViewModel.priceColor
                    priceColor = viewModelHotelPriceViewModel.getPriceColor(getRoot().getContext());
                    // read viewModel.hotelPriceViewModel.mobileTextVisibility
                    mobileTextVisibility = viewModelHotelPriceViewModel.getMobileTextVisibility();
                    // read viewModel.hotelPriceViewModel.hasStrikeThroughPrice
                    hasStrikeThroughPrice = viewModelHotelPriceViewModel.getHasStrikeThroughPrice();
                    // read viewModel.hotelPriceViewModel.freeCancellationVisible
                    freeCancellationVisible = viewModelHotelPriceViewModel.getFreeCancellationVisible();
                    // read viewModel.hotelPriceViewModel.privateTextVisibility
                    privateTextVisibility = viewModelHotelPriceViewModel.getPrivateTextVisibility();
                    // read viewModel.hotelPriceViewModel.formattedStrikeThroughPrice
                    formattedStrikeThroughPrice = viewModelHotelPriceViewModel.getFormattedStrikeThroughPrice();
                    // read viewModel.hotelPriceViewModel.formattedPrice
                    formattedPrice = viewModelHotelPriceViewModel.getFormattedPrice(getRoot().getContext());
                    // read viewModel.hotelPriceViewModel.freeFlexibleCancellationTitle
                    freeFlexibleCancellationTitle = viewModelHotelPriceViewModel.getFreeFlexibleCancellationTitle(getRoot().getContext());
                }
                // safeUnbox returns these int values unchanged; with a null view model both stay
                // 0.
                starsRowVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStarsRowVisibility);
                priceTextColor = androidx.databinding.ViewDataBinding.safeUnbox(priceColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelIdForDebugging, viewModelHotelId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.hotelIdForDebugging, viewModelHotelIdVisibility);
            this.mboundView0.setOnClickListener(viewModelOnHotelClick);
            // The adapter removes mOldViewModelOnLayoutUpdateListener from the image view and adds
            // the new one, so the previous pass's listener is replaced rather than added to.
            androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.mboundView1, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            // After each pass the image view's tag holds the hotel id; the constructor's
            // setTag(null) cleared only the lookup tag.
            this.mboundView1.setTag(viewModelHotelId);
            // Loads the low-resolution URL with the placeholder resource, the scrim Transformation
            // and the success and failure actions; the remaining arguments are null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.mboundView1, viewModelLowResUrl, null, viewModelPlaceHolderResource, null, null, viewModelHotelImageScrimGenerator, viewModelHotelImageSuccessAction, viewModelHotelImageFailureAction, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, freeFlexibleCancellationTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, freeCancellationVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mobileRateBadge, mobileTextVisibility);
            // The view model supplies the max line count; a null view model passes 0.
            this.name.setMaxLines(viewModelHotelNameNumberOfLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.neighborhood, viewModelNeighborhood);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, formattedPrice);
            // Example: with no price info priceColor stays 0, so the price text color is set to 0.
            this.price.setTextColor(priceTextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.privateDealBadge, privateTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewLabel, viewModelReviewLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewScore, viewModelReviewScore);
            // Visibility of the included row is set on its root view, while its content comes from
            // the stars view model handed over on the next line.
            this.starsContainer.getRoot().setVisibility(starsRowVisibility);
            this.starsContainer.setViewModel(viewModelHotelStarsViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikeThroughPrice, formattedStrikeThroughPrice);
            // Strike-through styling and visibility both follow the same hasStrikeThroughPrice
            // flag.
            com.pelratra.android.appbase.binding2.ViewBindings.setStrikeThruText(this.strikeThroughPrice, hasStrikeThroughPrice);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikeThroughPrice, hasStrikeThroughPrice);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener is remembered only after the adapter call above has used the previous
            // value.
            mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
        // Runs the stars binding's pending work after setViewModel, so the new stars view model
        // reaches its views in this same pass. This call runs even when this card's own flags were
        // 0.
        executeBindingsOn(starsContainer);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // card's lifecycle.
        this.starsContainer.setLifecycleOwner(lifecycleOwner);
    }
}
