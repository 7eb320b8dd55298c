/*
 * Concrete binding that copies a MapHotelBottomSheet's values into a hotel card: text, visibility,
 * click and layout listeners, card width and a thumbnail image load, plus three included child
 * bindings for a stars row and two price layouts. Dirty bits 1, 2 and 4 record changes reported by
 * the children, 8 a new view model and 16 a full invalidation. executeBindings takes and clears
 * the flags under the lock, reads and applies the view model's values only when bit 8 or 16 is
 * set, then runs the three child bindings on every pass. invalidateAll and setLifecycleOwner are
 * passed on to all three children.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding;
import com.pelratra.android.appbase.ui.StarRatingDisplay;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.MapHotelBottomSheet;
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelPriceInfo;
import com.squareup.picasso.Transformation;

public class HotelCardBinding extends ExploreMapBottomSheetHotelBinding {
    /**
     * 17 is the number of view slots, indices 0 through 16, that mapBindings fills for this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags;
    private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;

    static {
        // The view at index 1 hosts the two price includes in slots 13 and 14; the view at index 4
        // hosts the stars row in slot 12.
        sIncludes.setIncludes(1, new String[]{"nearby_hotel_item_price", "nearby_hotel_item_price_pv"}, new int[]{13, 14}, new int[]{R.layout.nearby_hotel_item_price, R.layout.nearby_hotel_item_price_pv});
        sIncludes.setIncludes(4, new String[]{"hotel_stars_row_white_data_binding"}, new int[]{12}, new int[]{R.layout.hotel_stars_row_white_data_binding});
        sViewsWithIds = new SparseIntArray();
        // These two ids have views but no binding expressions; they still get slots 15 and 16 so
        // the constructor can pass them on.
        sViewsWithIds.put(R.id.hotelDetails, 15);
        sViewsWithIds.put(R.id.searchDetails, 16);
    }

    public HotelCardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Each child handler marks its own bit only for notification id 0 and returns true, which lets
     * the base class schedule a rebind.
     */
    private boolean onChangePriceDetails(NearbyHotelItemPriceBinding nearbyHotelItemPriceBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePriceDetailsPv(NearbyHotelPricePvBinding nearbyHotelPricePvBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStarsContainer(HotelStarsRowWhiteBinding hotelStarsRowWhiteBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together means a change that arrives during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MapHotelBottomSheet mapHotelBottomSheet = this.mViewModel;
        // These four keep their defaults unless a non-null view model is read, so a null model
        // gives width percent 0, stars visibility 0 and no scrim or review label.
        int starsRowVisibility = 0;
        int cardWidthPercent = 0;
        Transformation hotelImageScrimGenerator = null;
        String reviewLabel = null;
        // bit 8: view model changed, bit 16: full rebind requested
        long changedFlags = dirtyFlags & 24;
        int priceVisibility;
        boolean personalizedRankingVisibility;
        boolean hotelIdVisibility;
        StarRatingDisplay hotelStarsViewModel;
        String roomsDetailsText;
        Action1<ImageView> hotelImageFailureAction;
        String reviewScore;
        String hotelId;
        String lowResUrl;
        String name;
        Action1<ImageView> hotelImageSuccessAction;
        int placeHolderResource;
        int starsContainerVisibility;
        HotelPriceInfo hotelPriceViewModel;
        String personalizedRankingText;
        int pricePvVisibility;
        View.OnClickListener onHotelClick;
        String formattedDates;
        String city;
        int hotelNameNumberOfLines;
        View.OnLayoutChangeListener onLayoutUpdateListener;
        // Example: after setViewModel the flags hold 8, and 8 & 24 = 8, so the getters run; if
        // only the stars row changed, the flags hold 2, 2 & 24 = 0, and no getter is called.
        if (changedFlags != 0) {
            if (mapHotelBottomSheet != null) {
                hotelImageScrimGenerator = mapHotelBottomSheet.getHotelImageScrimGenerator();
                placeHolderResource = mapHotelBottomSheet.getPlaceHolderResource();
                hotelStarsViewModel = mapHotelBottomSheet.getHotelStarsViewModel();
                priceVisibility = mapHotelBottomSheet.getPriceVisibility();
                cardWidthPercent = mapHotelBottomSheet.getCardWidthPercent();
                formattedDates = mapHotelBottomSheet.getFormattedDates();
                hotelPriceViewModel = mapHotelBottomSheet.getHotelPriceViewModel();
                // Strings that need resources are built with the root view's context.
                personalizedRankingText = mapHotelBottomSheet.getPersonalizedRankingText(getRoot().getContext());
                roomsDetailsText = mapHotelBottomSheet.getRoomsDetailsText(getRoot().getContext());
                hotelImageFailureAction = mapHotelBottomSheet.getHotelImageFailureAction();
                onLayoutUpdateListener = mapHotelBottomSheet.onLayoutUpdateListener();
                reviewScore = mapHotelBottomSheet.getReviewScore();
                hotelId = mapHotelBottomSheet.getHotelId();
                starsRowVisibility = mapHotelBottomSheet.getStarsRowVisibility();
                lowResUrl = mapHotelBottomSheet.getLowResUrl();
                pricePvVisibility = mapHotelBottomSheet.getPricePvVisibility();
                city = mapHotelBottomSheet.getCity();
                onHotelClick = mapHotelBottomSheet.getOnHotelClick();
                hotelNameNumberOfLines = mapHotelBottomSheet.getHotelNameNumberOfLines();
                personalizedRankingVisibility = mapHotelBottomSheet.getPersonalizedRankingVisibility();
                reviewLabel = mapHotelBottomSheet.getReviewLabel();
                name = mapHotelBottomSheet.getName();
                hotelImageSuccessAction = mapHotelBottomSheet.getHotelImageSuccessAction();
                hotelIdVisibility = mapHotelBottomSheet.getHotelIdVisibility();
            } else {
                // A null view model clears every value: texts and listeners become null, flags
                // false and ints 0, and 0 is View.VISIBLE, so the price and stars includes are
                // left visible.
                hotelStarsViewModel = null;
                formattedDates = null;
                hotelPriceViewModel = null;
                personalizedRankingText = null;
                roomsDetailsText = null;
                hotelImageFailureAction = null;
                onLayoutUpdateListener = null;
                reviewScore = null;
                hotelId = null;
                lowResUrl = null;
                city = null;
                onHotelClick = null;
                name = null;
                hotelImageSuccessAction = null;
                hotelIdVisibility = false;
                placeHolderResource = 0;
                priceVisibility = 0;
                pricePvVisibility = 0;
                hotelNameNumberOfLines = 0;
                personalizedRankingVisibility = false;
            }
            // The stars row's visibility comes from starsRowVisibility, which is still 0 here when
            // the model is null.
            starsContainerVisibility = ViewDataBinding.safeUnbox(Integer.valueOf(starsRowVisibility));
        } else {
            // These defaults only satisfy definite assignment; the next block has the same guard,
            // so they are never applied.
            reviewScore = null;
            city = null;
            formattedDates = null;
            onHotelClick = null;
            hotelId = null;
            name = null;
            personalizedRankingText = null;
            hotelPriceViewModel = null;
            roomsDetailsText = null;
            hotelStarsViewModel = null;
            onLayoutUpdateListener = null;
            lowResUrl = null;
            hotelImageSuccessAction = null;
            hotelImageFailureAction = null;
            hotelNameNumberOfLines = 0;
            hotelIdVisibility = false;
            pricePvVisibility = 0;
            priceVisibility = 0;
            placeHolderResource = 0;
            starsContainerVisibility = 0;
            personalizedRankingVisibility = false;
        }
        if (changedFlags != 0) {
            // All view updates share the bit 8 or 16 guard, so a change reported by a child alone
            // leaves the parent's views untouched.
            TextViewBindingAdapter.setText(this.city, city);
            TextViewBindingAdapter.setText(this.dates, formattedDates);
            this.hotelCard.setOnClickListener(onHotelClick);
            ViewBindings.adjustCardWidth(this.hotelCard, cardWidthPercent);
            ViewBindings.setViewVisible(this.hotelIdForDebugging, hotelIdVisibility);
            this.hotelIdForDebugging.setText(hotelId);
            this.name.setMaxLines(hotelNameNumberOfLines);
            this.name.setText(name);
            ViewBindings.setViewVisible(this.previouslyBookedTag, personalizedRankingVisibility);
            this.previouslyBookedTag.setText(personalizedRankingText);
            this.priceDetails.getRoot().setVisibility(priceVisibility);
            // Both price includes get the same HotelPriceInfo; their separate visibilities decide
            // which one shows.
            this.priceDetails.setViewModel(hotelPriceViewModel);
            this.priceDetailsPv.getRoot().setVisibility(pricePvVisibility);
            this.priceDetailsPv.setViewModel(hotelPriceViewModel);
            this.reviewLabel.setText(reviewLabel);
            this.reviewScore.setText(reviewScore);
            TextViewBindingAdapter.setText(this.roomDetails, roomsDetailsText);
            this.starsContainer.getRoot().setVisibility(starsContainerVisibility);
            this.starsContainer.setViewModel(hotelStarsViewModel);
            // The previous listener is passed in so it can be swapped for the new one; this relies
            // on mOldViewModelOnLayoutUpdateListener matching what was attached last.
            ViewBindingAdapter.setOnLayoutChangeListener(this.thumbnail, this.mOldViewModelOnLayoutUpdateListener, onLayoutUpdateListener);
            // The thumbnail's tag is set to the hotel id, null when there is no model, before the
            // image request is made.
            this.thumbnail.setTag(hotelId);
            // The low-res URL, placeholder, scrim transformation and success and failure callbacks
            // are passed on, and the other slots stay null.
            ImageViewBindings.setImageUrl(this.thumbnail, lowResUrl, null, placeHolderResource, null, null, hotelImageScrimGenerator, hotelImageSuccessAction, hotelImageFailureAction, null, null);
        }
        if (changedFlags != 0) {
            // Stored after applying so the next pass can detach this listener.
            this.mOldViewModelOnLayoutUpdateListener = onLayoutUpdateListener;
        }
        // Child bindings run on every pass, after their view models were set above, so a child
        // change is applied even when no parent value was re-read.
        ViewDataBinding.executeBindingsOn(this.starsContainer);
        ViewDataBinding.executeBindingsOn(this.priceDetails);
        ViewDataBinding.executeBindingsOn(this.priceDetailsPv);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock; otherwise any child with a pending
            // binding counts as pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.starsContainer.hasPendingBindings() || this.priceDetails.hasPendingBindings() || this.priceDetailsPv.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 16 replaces any other bits so the next pass re-reads everything, and the children
            // are invalidated as well.
            this.mDirtyFlags = 16L;
        }
        this.starsContainer.invalidateAll();
        this.priceDetails.invalidateAll();
        this.priceDetailsPv.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids 0, 1 and 2 map to priceDetailsPv, starsContainer and priceDetails,
        // matching dirty bits 1, 2 and 4.
        if (i == 0) {
            return onChangePriceDetailsPv((NearbyHotelPricePvBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeStarsContainer((HotelStarsRowWhiteBinding) obj, i2);
        }
        if (i == 2) {
            return onChangePriceDetails((NearbyHotelItemPriceBinding) obj, i2);
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children receive the same owner so the whole card follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.starsContainer.setLifecycleOwner(lifecycleOwner);
        this.priceDetails.setLifecycleOwner(lifecycleOwner);
        this.priceDetailsPv.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 86 is accepted, and the value must be a MapHotelBottomSheet or the cast
        // throws.
        if (86 != i) {
            return false;
        }
        setViewModel((MapHotelBottomSheet) obj);
        return true;
    }

    @Override // com.pelratra.android.databinding.ExploreMapBottomSheetHotelBinding
    public void setViewModel(MapHotelBottomSheet mapHotelBottomSheet) {
        // Sets bit 8 so the next pass reads the new model's values, then notifies observers of id
        // 86 and asks for a rebind.
        this.mViewModel = mapHotelBottomSheet;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    private HotelCardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 3 is the count of observed local fields, the three included bindings; each view argument
        // is taken by its slot index from objArr.
        super(dataBindingComponent, view, 3, (FitTextView) objArr[9], (FitTextView) objArr[10], (CardView) objArr[0], (FrameLayout) objArr[15], (TextView) objArr[7], (TextView) objArr[3], (TextView) objArr[8], (NearbyHotelItemPriceBinding) objArr[13], (NearbyHotelPricePvBinding) objArr[14], (TextView) objArr[6], (TextView) objArr[5], (FitTextView) objArr[11], (LinearLayout) objArr[16], (HotelStarsRowWhiteBinding) objArr[12], (LinearLayout) objArr[4], (ImageView) objArr[2]);
        // -1 marks every bit dirty until invalidateAll at the end sets the flags to 16.
        this.mDirtyFlags = -1L;
        this.city.setTag(null);
        this.dates.setTag(null);
        this.hotelCard.setTag(null);
        this.hotelIdForDebugging.setTag(null);
        this.mboundView1 = (ConstraintLayout) objArr[1];
        this.mboundView1.setTag(null);
        this.name.setTag(null);
        this.previouslyBookedTag.setTag(null);
        // Registering each included binding as contained links it to this binding, so its rebind
        // requests route through this one.
        setContainedBinding(this.priceDetails);
        setContainedBinding(this.priceDetailsPv);
        this.reviewLabel.setTag(null);
        this.reviewScore.setTag(null);
        this.roomDetails.setTag(null);
        setContainedBinding(this.starsContainer);
        this.starsReviewsRow.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(view);
        // Invalidating last, once every view and child is in place, schedules the first full
        // binding pass.
        invalidateAll();
    }
}
