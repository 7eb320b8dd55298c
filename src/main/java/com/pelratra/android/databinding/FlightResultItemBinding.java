/*
 * Keeps the views of one flight search result row in step with a FlightResultItemViewModel. The
 * constructor maps the row's views, attaches two fixed click listeners and marks everything dirty.
 * After that, setViewModel and twenty-one LiveData observers only set bits in the shared
 * mDirtyFlags word. executeBindings later snapshots and clears those bits, reads just the
 * view-model values whose bits are set, and pushes them into the matching views. Clicks on the
 * main container and the saved badge return through _internalCallbackOnClick, while the sign-in
 * button uses the reusable OnSignInClickListener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel;

/**
 * The view fields such as airline, price and savedBadge, and mViewModel, are inherited rather than
 * declared here. Implementing ViewClickCallback gives the ViewClickListener instances made in the
 * constructor a place to send clicks back to.
 */
public class FlightResultItemBinding extends FlightSearchResultContentBinding implements ViewClickListener.ViewClickCallback {

    /**
     * Null because the row has no included layouts, so mapBindings creates no child bindings and
     * hasPendingBindings has only this object's own flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout resource ids to slots in the bindings array that mapBindings fills; its 13
     * entries cover slots 19 to 31.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the private constructor reads; for example,
        // groupExpandButton lands in slot 31, which is cast to ImageView there.
        sViewsWithIds.put(R.id.unlockPrivateDealsViewsGroup, 19);
        sViewsWithIds.put(R.id.unlockPrivateDealsIcon, 20);
        sViewsWithIds.put(R.id.unlockPrivateDealsText, 21);
        sViewsWithIds.put(R.id.unlockPrivateDealsDivider, 22);
        sViewsWithIds.put(R.id.flexBoxBadges, 23);
        sViewsWithIds.put(R.id.priceColumnContainer, 24);
        sViewsWithIds.put(R.id.paymentTypePenaltyHint, 25);
        sViewsWithIds.put(R.id.transportTypeBadge, 26);
        sViewsWithIds.put(R.id.transportTypeDivider, 27);
        sViewsWithIds.put(R.id.previouslyBooked, 28);
        sViewsWithIds.put(R.id.stackedTicketsView, 29);
        sViewsWithIds.put(R.id.groupExpandExplanation, 30);
        sViewsWithIds.put(R.id.groupExpandButton, 31);
    }
    /**
     * Created on the first bind that has a non-null view model and reused on every later bind;
     * only the view model it points at changes.
     */
    @Nullable
    private OnSignInClickListener mOnSignInClickListener;
    /**
     * Made once in the constructor and attached in executeBindings only when the full-refresh bit
     * 0x400000 is set. The listener itself holds no view model, so a new view model needs no new
     * listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mMainContainerCallback;
    /**
     * Attached to savedBadge together with mMainContainerCallback; clicks arrive at
     * _internalCallbackOnClick as source 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mSavedBadgeCallback;
    /**
     * Pending work as bits. Bits 0x1 to 0x100000 are LiveData slots 0 to 20, one bit each,
     * 0x200000 is a new view model, and 0x400000 is a full refresh. It starts at -1 (all bits set)
     * until the constructor's invalidateAll replaces it with 0x400000. Every read and write is
     * done under synchronized(this).
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills an array of 32 slots, indexes 0 to 31, which the
     * private constructor unpacks into typed fields.
     */
    public FlightResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must have been built with the same slot layout as sViewsWithIds; a wrong
     * index would make a cast below fail or bind the wrong view.
     */
    private FlightResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 21 passed here equals the number of LiveData slots, 0 to 20, used by onFieldChange
        // and updateLiveDataRegistration. Each argument picks one slot and casts it, and the order
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 21
            , (android.widget.TextView) bindings[15]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (com.pelratra.android.streamingsearch.results.list.flight.FlightBadgeView) bindings[3]
            , (com.pelratra.android.streamingsearch.results.list.flight.FlightBadgeView) bindings[4]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[13]
            , (com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout) bindings[28]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            );
        // Resets the tag on each of the 19 views that executeBindings writes to, after they are
        // held in fields.
        this.airline.setTag(null);
        this.auHalfPriceBadge.setTag(null);
        this.companyRecommendedBadge.setTag(null);
        this.covidBadge.setTag(null);
        this.fareFamilyBadge.setTag(null);
        this.flexibleOption.setTag(null);
        this.flightBestBadge.setTag(null);
        this.flightCheapestBadge.setTag(null);
        this.groupFooterContainer.setTag(null);
        this.hackerFareBadge.setTag(null);
        this.includedBags.setTag(null);
        this.legsContainer.setTag(null);
        this.mainContainer.setTag(null);
        this.price.setTag(null);
        this.privateDealBadge.setTag(null);
        this.savedBadge.setTag(null);
        this.sponsored.setTag(null);
        this.studentBadge.setTag(null);
        this.unlockPrivateDealsSignInButton.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mMainContainerCallback = new ViewClickListener(this, 1);
        mSavedBadgeCallback = new ViewClickListener(this, 2);
        // bindings
        invalidateAll();
    }

    /**
     * Assigns 0x400000 instead of ORing it in, which drops any other pending bits. Nothing is
     * lost, because every mask tested in executeBindings contains 0x400000: for example 0x600001,
     * 0x640820 and 0x700000 all include it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any bits set before this point.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. The bits are cleared only by executeBindings, so this stays true
     * from a change until the next binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 86 is handled. Any other id returns false and leaves the binding unchanged.
     * A value passed with id 86 that is not a FlightResultItemViewModel fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((FlightResultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new object is stored first and then bit 0x200000 is set. That bit is in every view-model
     * mask, so replacing the model rereads all values and moves each LiveData slot's registration
     * to the new model's LiveData. The click-listener block, which tests only 0x400000, is
     * skipped; its listeners read mViewModel at click time instead.
     */
    @Override
    public void setViewModel(@Nullable FlightResultItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Reports the change under the same id 86 that setVariable accepts.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Routes an observed LiveData change by its slot number. Slot n sets bit 1 << n; for example,
     * slot 13 (priceText) sets 0x2000 and slot 20 (priceTextColor) sets 0x100000. Each cast must
     * match the LiveData type registered at that slot in executeBindings. An unknown slot returns
     * false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSavedBadgeContentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHackerFareBadgeText((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelSponsoredBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFareFamilyBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelBestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelAirlineNameHighlightedContent((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelFareFamilyBadgeText((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 7 :
                return onChangeViewModelFlexibleOptionText((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 8 :
                return onChangeViewModelFlexibleOptionVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSavedBadgeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelAuHalfPriceBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelAirlineNameHighlightedContentStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelCovidBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelPriceText((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 14 :
                return onChangeViewModelStudentBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelCheapestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo>) object, fieldId);
            case 16 :
                return onChangeViewModelHackerFareBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelCompanyRecommendedVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelAirlineNameTextContent((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 19 :
                return onChangeViewModelSavedBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelPriceTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1. executeBindings then rereads the saved badge's content description
     * under mask 0x600001 and sets it on savedBadge.
     */
    private boolean onChangeViewModelSavedBadgeContentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSavedBadgeContentDescription, int fieldId) {
        // Only fieldId 0 counts here. Any other fieldId returns false and sets no bit, and the
        // same check guards each handler below.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Slot 1 sets bit 0x2, which refreshes only the text of hackerFareBadge. Its visibility has a
     * separate bit in slot 16.
     */
    private boolean onChangeViewModelHackerFareBadgeText(androidx.lifecycle.MutableLiveData<CharSequence> ViewModelHackerFareBadgeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Slot 2 sets bit 0x4, which refreshes the visibility of the sponsored view.
     */
    private boolean onChangeViewModelSponsoredBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSponsoredBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Slot 3 sets bit 0x8, which refreshes the visibility of fareFamilyBadge. Its text has slot 6.
     */
    private boolean onChangeViewModelFareFamilyBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFareFamilyBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Slot 4 sets bit 0x10, which hands the new BadgeInfo value to
     * flightBestBadge.setBadgeViewModel.
     */
    private boolean onChangeViewModelBestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo> ViewModelBestBadgeViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Slot 5 sets bit 0x20. It shares mask 0x640820 with slots 11 and 18, so a change in any one
     * of the three rereads all three and rebuilds the airline text.
     */
    private boolean onChangeViewModelAirlineNameHighlightedContent(androidx.lifecycle.MutableLiveData<CharSequence> ViewModelAirlineNameHighlightedContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Slot 6 sets bit 0x40, which refreshes the text of fareFamilyBadge.
     */
    private boolean onChangeViewModelFareFamilyBadgeText(androidx.lifecycle.MutableLiveData<CharSequence> ViewModelFareFamilyBadgeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Slot 7 sets bit 0x80, which refreshes the text of flexibleOption.
     */
    private boolean onChangeViewModelFlexibleOptionText(androidx.lifecycle.MutableLiveData<CharSequence> ViewModelFlexibleOptionText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Slot 8 sets bit 0x100, which refreshes the visibility of flexibleOption.
     */
    private boolean onChangeViewModelFlexibleOptionVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlexibleOptionVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    /**
     * Slot 9 sets bit 0x200, which refreshes the image of savedBadge.
     */
    private boolean onChangeViewModelSavedBadgeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSavedBadgeDrawable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    /**
     * Slot 10 sets bit 0x400, which refreshes the visibility of auHalfPriceBadge.
     */
    private boolean onChangeViewModelAuHalfPriceBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAuHalfPriceBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    /**
     * Slot 11 sets bit 0x800. This is the style part of the airline mask 0x640820 (0x400000 |
     * 0x200000 | 0x40000 | 0x800 | 0x20).
     */
    private boolean onChangeViewModelAirlineNameHighlightedContentStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAirlineNameHighlightedContentStyle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    /**
     * Slot 12 sets bit 0x1000, which refreshes the visibility of covidBadge.
     */
    private boolean onChangeViewModelCovidBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCovidBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    /**
     * Slot 13 sets bit 0x2000, which refreshes the price text. The colour has a separate bit in
     * slot 20.
     */
    private boolean onChangeViewModelPriceText(androidx.lifecycle.MutableLiveData<CharSequence> ViewModelPriceText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }
    /**
     * Slot 14 sets bit 0x4000, which refreshes the visibility of studentBadge.
     */
    private boolean onChangeViewModelStudentBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStudentBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }
    /**
     * Slot 15 sets bit 0x8000, which hands the new BadgeInfo value to flightCheapestBadge.
     */
    private boolean onChangeViewModelCheapestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo> ViewModelCheapestBadgeViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }
    /**
     * Slot 16 sets bit 0x10000, which refreshes the visibility of hackerFareBadge.
     */
    private boolean onChangeViewModelHackerFareBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHackerFareBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }
    /**
     * Slot 17 sets bit 0x20000, which refreshes the visibility of companyRecommendedBadge.
     */
    private boolean onChangeViewModelCompanyRecommendedVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCompanyRecommendedVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }
    /**
     * Slot 18 sets bit 0x40000. It carries getAirlineNameTextContent, which executeBindings holds
     * in the local viewModelAirlineNameHighlightedContent, the one without the trailing 1.
     */
    private boolean onChangeViewModelAirlineNameTextContent(androidx.lifecycle.MutableLiveData<CharSequence> ViewModelAirlineNameTextContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        return true;
    }
    /**
     * Slot 19 sets bit 0x80000, which refreshes the visibility of savedBadge.
     */
    private boolean onChangeViewModelSavedBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSavedBadgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        return true;
    }
    /**
     * Slot 20 sets bit 0x100000, which refreshes the price text colour through mask 0x700000.
     */
    private boolean onChangeViewModelPriceTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceTextColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        return true;
    }

    /**
     * Works in two phases. It first reads the values for each set group of bits, re-registering
     * the LiveData slot it reads from, and then writes those values into the views in a second
     * pass. Views whose bits are clear are not touched, so a price-only change (0x2000) updates
     * just price.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a change that arrives during the
        // pass sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, 0, false) are what the views receive when the view model or one of
        // its LiveData is null.
        androidx.lifecycle.LiveData<java.lang.String> viewModelSavedBadgeContentDescription = null;
        java.lang.String viewModelSavedBadgeContentDescriptionGetValue = null;
        com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult viewModelResult = null;
        com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo viewModelBestBadgeViewModelGetValue = null;
        com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest viewModelRequest = null;
        int viewModelBackgroundDrawableRes = 0;
        java.lang.String viewModelCurrencyCode = null;
        com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo viewModelCheapestBadgeViewModelGetValue = null;
        java.lang.Integer viewModelSavedBadgeDrawableGetValue = null;
        boolean viewModelPrivateDealBadgeVisibleBoolean = false;
        OnSignInClickListener viewModelOnSignInClickListenerVi = null;
        java.lang.Integer viewModelPriceTextColorGetValue = null;
        int viewModelPriceTextColorInt = 0;
        androidx.lifecycle.LiveData<CharSequence> viewModelHackerFareBadgeText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSponsoredBadgeVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFareFamilyBadgeVisible1 = null;
        java.lang.Boolean viewModelSponsoredBadgeVisibleGetValue = null;
        java.lang.Boolean viewModelFareFamilyBadgeVisibleGetValue = null;
        // mViewModel is read once, so every value in this pass comes from the same object even if
        // setViewModel runs at the same time.
        FlightResultItemViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelFlexibleOptionVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelAirlineNameHighlightedContent = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelFareFamilyBadgeText = null;
        java.lang.CharSequence viewModelAirlineNameHighlightedContentGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelAirlineNameHighlightedContent1 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelFlexibleOptionText1 = null;
        java.lang.CharSequence viewModelAirlineNameHighlightedContentGetValue2 = null;
        java.lang.CharSequence viewModelFareFamilyBadgeTextGetValue2 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAirlineNameHighlightedContentStyle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAuHalfPriceBadgeVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlexibleOptionVisible = null;
        java.lang.Integer viewModelAirlineNameHighlightedContentStyleGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSavedBadgeDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCovidBadgeVisible1 = null;
        androidx.lifecycle.LiveData<CharSequence> viewModelPriceText1 = null;
        java.lang.CharSequence viewModelPriceTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStudentBadgeVisible1 = null;
        java.lang.Boolean viewModelStudentBadgeVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCompanyRecommendedVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSavedBadgeVisible1 = null;
        androidx.lifecycle.LiveData<com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo> viewModelCheapestBadgeViewModel1 = null;
        java.lang.Boolean viewModelAuHalfPriceBadgeVisibleGetValue = null;
        java.lang.Boolean viewModelSavedBadgeVisibleGetValue = null;
        java.lang.Boolean viewModelHackerFareBadgeVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHackerFareBadgeVisible1 = null;
        androidx.lifecycle.LiveData<com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo> viewModelBestBadgeViewModel = null;
        java.lang.Boolean viewModelCovidBadgeVisibleGetValue = null;
        java.lang.CharSequence viewModelFlexibleOptionTextGetValue2 = null;
        java.lang.CharSequence viewModelHackerFareBadgeTextGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPriceTextColor = null;
        java.lang.Boolean viewModelCompanyRecommendedVisibleGetValue = null;

        // 0x7fffff covers all 23 bits, so with no bit set this skips every read.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // For example, a content-description change sets dirtyFlags to 0x1. Then 0x1 &
            // 0x600001 is nonzero and this block runs, while 0x1 & 0x600000 is zero, so the footer
            // and legs below are left alone.
            if ((dirtyFlags & 0x600001L) != 0) {
                        // read viewModel.savedBadgeContentDescription
                        viewModelSavedBadgeContentDescription = null;
                    if (viewModel != null) {
                        // read viewModel.savedBadgeContentDescription
                        viewModelSavedBadgeContentDescription = viewModel.getSavedBadgeContentDescription();
                    }
                    // Runs even when the value is null, so slot 0 always follows the LiveData of
                    // the current view model and no longer that of an earlier one.
                    updateLiveDataRegistration(0, viewModelSavedBadgeContentDescription);


                    if (viewModelSavedBadgeContentDescription != null) {
                        // read viewModel.savedBadgeContentDescription.getValue()
                        viewModelSavedBadgeContentDescriptionGetValue = viewModelSavedBadgeContentDescription.getValue();
                    }
            }
            // These are plain getters, not LiveData, so they are reread only on a new view model
            // (0x200000) or a full refresh (0x400000). A change to them inside the same view model
            // does not reach the views until one of those happens.
            if ((dirtyFlags & 0x600000L) != 0) {
                    // When the view model is null, the result, request and currency stay null, the
                    // background is 0, private-deal visibility is false and the sign-in listener
                    // stays null.
                    if (viewModel != null) {
                        // read viewModel.privateDealBadgeVisible
                        viewModelPrivateDealBadgeVisibleBoolean = viewModel.isPrivateDealBadgeVisible();
                        // read viewModel.getResult()
                        viewModelResult = viewModel.getResult();
                        // read viewModel.getRequest()
                        viewModelRequest = viewModel.getRequest();
                        // read viewModel.backgroundDrawableRes
                        viewModelBackgroundDrawableRes = viewModel.getBackgroundDrawableRes();
                        // read the sign-in click listener bound to viewModel
                        viewModelOnSignInClickListenerVi = ((mOnSignInClickListener == null) ? (mOnSignInClickListener = new OnSignInClickListener()) : mOnSignInClickListener).setValue(viewModel);
                        // read viewModel.currencyCode
                        viewModelCurrencyCode = viewModel.getCurrencyCode();
                    }
            }
            // Mask 0x600002 is bit 1 plus the two whole-model bits; the same pattern of slot bit
            // plus 0x600000 repeats for each single-slot block below.
            if ((dirtyFlags & 0x600002L) != 0) {
                        // read viewModel.hackerFareBadgeText
                        viewModelHackerFareBadgeText = null;
                    if (viewModel != null) {
                        // read viewModel.hackerFareBadgeText
                        viewModelHackerFareBadgeText = viewModel.getHackerFareBadgeText();
                    }
                    updateLiveDataRegistration(1, viewModelHackerFareBadgeText);


                    if (viewModelHackerFareBadgeText != null) {
                        // read viewModel.hackerFareBadgeText.getValue()
                        viewModelHackerFareBadgeTextGetValue1 = viewModelHackerFareBadgeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                        // read viewModel.sponsoredBadgeVisible
                        viewModelSponsoredBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.sponsoredBadgeVisible
                        viewModelSponsoredBadgeVisible1 = viewModel.getSponsoredBadgeVisible();
                    }
                    updateLiveDataRegistration(2, viewModelSponsoredBadgeVisible1);


                    if (viewModelSponsoredBadgeVisible1 != null) {
                        // read viewModel.sponsoredBadgeVisible.getValue()
                        viewModelSponsoredBadgeVisibleGetValue = viewModelSponsoredBadgeVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                        // read viewModel.fareFamilyBadgeVisible
                        viewModelFareFamilyBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.fareFamilyBadgeVisible
                        viewModelFareFamilyBadgeVisible1 = viewModel.getFareFamilyBadgeVisible();
                    }
                    updateLiveDataRegistration(3, viewModelFareFamilyBadgeVisible1);


                    if (viewModelFareFamilyBadgeVisible1 != null) {
                        // read viewModel.fareFamilyBadgeVisible.getValue()
                        viewModelFareFamilyBadgeVisibleGetValue = viewModelFareFamilyBadgeVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                        // read viewModel.bestBadgeViewModel
                        viewModelBestBadgeViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.bestBadgeViewModel
                        viewModelBestBadgeViewModel = viewModel.getBestBadgeViewModel();
                    }
                    updateLiveDataRegistration(4, viewModelBestBadgeViewModel);


                    if (viewModelBestBadgeViewModel != null) {
                        // read viewModel.bestBadgeViewModel.getValue()
                        viewModelBestBadgeViewModelGetValue = viewModelBestBadgeViewModel.getValue();
                    }
            }
            // All three airline LiveData are read and re-registered together, because
            // setHighlightedSpannable needs all three values in one call.
            if ((dirtyFlags & 0x640820L) != 0) {
                        // read viewModel.airlineNameHighlightedContent
                        viewModelAirlineNameHighlightedContent1 = null;
                        // read viewModel.airlineNameHighlightedContentStyle
                        viewModelAirlineNameHighlightedContentStyle = null;
                        // read viewModel.airlineNameTextContent
                        viewModelAirlineNameHighlightedContent = null;
                    if (viewModel != null) {
                        // read viewModel.airlineNameHighlightedContent
                        viewModelAirlineNameHighlightedContent1 = viewModel.getAirlineNameHighlightedContent();
                        // read viewModel.airlineNameHighlightedContentStyle
                        viewModelAirlineNameHighlightedContentStyle = viewModel.getAirlineNameHighlightedContentStyle();
                        // read viewModel.airlineNameTextContent
                        viewModelAirlineNameHighlightedContent = viewModel.getAirlineNameTextContent();
                    }
                    // Slots 5, 11 and 18 match the order of the three handlers that set bits 0x20,
                    // 0x800 and 0x40000.
                    updateLiveDataRegistration(5, viewModelAirlineNameHighlightedContent1);
                    updateLiveDataRegistration(11, viewModelAirlineNameHighlightedContentStyle);
                    updateLiveDataRegistration(18, viewModelAirlineNameHighlightedContent);


                    if (viewModelAirlineNameHighlightedContent1 != null) {
                        // read viewModel.airlineNameHighlightedContent.getValue()
                        viewModelAirlineNameHighlightedContentGetValue2 = viewModelAirlineNameHighlightedContent1.getValue();
                    }
                    if (viewModelAirlineNameHighlightedContentStyle != null) {
                        // read viewModel.airlineNameHighlightedContentStyle.getValue()
                        viewModelAirlineNameHighlightedContentStyleGetValue1 = viewModelAirlineNameHighlightedContentStyle.getValue();
                    }
                    if (viewModelAirlineNameHighlightedContent != null) {
                        // read viewModel.airlineNameTextContent.getValue()
                        viewModelAirlineNameHighlightedContentGetValue1 = viewModelAirlineNameHighlightedContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                        // read viewModel.fareFamilyBadgeText
                        viewModelFareFamilyBadgeText = null;
                    if (viewModel != null) {
                        // read viewModel.fareFamilyBadgeText
                        viewModelFareFamilyBadgeText = viewModel.getFareFamilyBadgeText();
                    }
                    updateLiveDataRegistration(6, viewModelFareFamilyBadgeText);


                    if (viewModelFareFamilyBadgeText != null) {
                        // read viewModel.fareFamilyBadgeText.getValue()
                        viewModelFareFamilyBadgeTextGetValue2 = viewModelFareFamilyBadgeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                        // read viewModel.flexibleOptionText
                        viewModelFlexibleOptionText1 = null;
                    if (viewModel != null) {
                        // read viewModel.flexibleOptionText
                        viewModelFlexibleOptionText1 = viewModel.getFlexibleOptionText();
                    }
                    updateLiveDataRegistration(7, viewModelFlexibleOptionText1);


                    if (viewModelFlexibleOptionText1 != null) {
                        // read viewModel.flexibleOptionText.getValue()
                        viewModelFlexibleOptionTextGetValue2 = viewModelFlexibleOptionText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                        // read viewModel.flexibleOptionVisible
                        viewModelFlexibleOptionVisible = null;
                    if (viewModel != null) {
                        // read viewModel.flexibleOptionVisible
                        viewModelFlexibleOptionVisible = viewModel.getFlexibleOptionVisible();
                    }
                    updateLiveDataRegistration(8, viewModelFlexibleOptionVisible);


                    if (viewModelFlexibleOptionVisible != null) {
                        // read viewModel.flexibleOptionVisible.getValue()
                        viewModelFlexibleOptionVisibleGetValue = viewModelFlexibleOptionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                        // read viewModel.savedBadgeDrawable
                        viewModelSavedBadgeDrawable = null;
                    if (viewModel != null) {
                        // read viewModel.savedBadgeDrawable
                        viewModelSavedBadgeDrawable = viewModel.getSavedBadgeDrawable();
                    }
                    updateLiveDataRegistration(9, viewModelSavedBadgeDrawable);


                    if (viewModelSavedBadgeDrawable != null) {
                        // read viewModel.savedBadgeDrawable.getValue()
                        viewModelSavedBadgeDrawableGetValue = viewModelSavedBadgeDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                        // read viewModel.auHalfPriceBadgeVisible
                        viewModelAuHalfPriceBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.auHalfPriceBadgeVisible
                        viewModelAuHalfPriceBadgeVisible1 = viewModel.getAuHalfPriceBadgeVisible();
                    }
                    updateLiveDataRegistration(10, viewModelAuHalfPriceBadgeVisible1);


                    if (viewModelAuHalfPriceBadgeVisible1 != null) {
                        // read viewModel.auHalfPriceBadgeVisible.getValue()
                        viewModelAuHalfPriceBadgeVisibleGetValue = viewModelAuHalfPriceBadgeVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                        // read viewModel.covidBadgeVisible
                        viewModelCovidBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.covidBadgeVisible
                        viewModelCovidBadgeVisible1 = viewModel.getCovidBadgeVisible();
                    }
                    updateLiveDataRegistration(12, viewModelCovidBadgeVisible1);


                    if (viewModelCovidBadgeVisible1 != null) {
                        // read viewModel.covidBadgeVisible.getValue()
                        viewModelCovidBadgeVisibleGetValue = viewModelCovidBadgeVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x602000L) != 0) {
                        // read viewModel.priceText
                        viewModelPriceText1 = null;
                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceText1 = viewModel.getPriceText();
                    }
                    updateLiveDataRegistration(13, viewModelPriceText1);


                    if (viewModelPriceText1 != null) {
                        // read viewModel.priceText.getValue()
                        viewModelPriceTextGetValue = viewModelPriceText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                        // read viewModel.studentBadgeVisible
                        viewModelStudentBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.studentBadgeVisible
                        viewModelStudentBadgeVisible1 = viewModel.getStudentBadgeVisible();
                    }
                    updateLiveDataRegistration(14, viewModelStudentBadgeVisible1);


                    if (viewModelStudentBadgeVisible1 != null) {
                        // read viewModel.studentBadgeVisible.getValue()
                        viewModelStudentBadgeVisibleGetValue = viewModelStudentBadgeVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                        // read viewModel.cheapestBadgeViewModel
                        viewModelCheapestBadgeViewModel1 = null;
                    if (viewModel != null) {
                        // read viewModel.cheapestBadgeViewModel
                        viewModelCheapestBadgeViewModel1 = viewModel.getCheapestBadgeViewModel();
                    }
                    updateLiveDataRegistration(15, viewModelCheapestBadgeViewModel1);


                    if (viewModelCheapestBadgeViewModel1 != null) {
                        // read viewModel.cheapestBadgeViewModel.getValue()
                        viewModelCheapestBadgeViewModelGetValue = viewModelCheapestBadgeViewModel1.getValue();
                    }
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                        // read viewModel.hackerFareBadgeVisible
                        viewModelHackerFareBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.hackerFareBadgeVisible
                        viewModelHackerFareBadgeVisible1 = viewModel.getHackerFareBadgeVisible();
                    }
                    updateLiveDataRegistration(16, viewModelHackerFareBadgeVisible1);


                    if (viewModelHackerFareBadgeVisible1 != null) {
                        // read viewModel.hackerFareBadgeVisible.getValue()
                        viewModelHackerFareBadgeVisibleGetValue = viewModelHackerFareBadgeVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                        // read viewModel.companyRecommendedVisible
                        viewModelCompanyRecommendedVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.companyRecommendedVisible
                        viewModelCompanyRecommendedVisible1 = viewModel.getCompanyRecommendedVisible();
                    }
                    updateLiveDataRegistration(17, viewModelCompanyRecommendedVisible1);


                    if (viewModelCompanyRecommendedVisible1 != null) {
                        // read viewModel.companyRecommendedVisible.getValue()
                        viewModelCompanyRecommendedVisibleGetValue = viewModelCompanyRecommendedVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                        // read viewModel.savedBadgeVisible
                        viewModelSavedBadgeVisible1 = null;
                    if (viewModel != null) {
                        // read viewModel.savedBadgeVisible
                        viewModelSavedBadgeVisible1 = viewModel.getSavedBadgeVisible();
                    }
                    updateLiveDataRegistration(19, viewModelSavedBadgeVisible1);


                    if (viewModelSavedBadgeVisible1 != null) {
                        // read viewModel.savedBadgeVisible.getValue()
                        viewModelSavedBadgeVisibleGetValue = viewModelSavedBadgeVisible1.getValue();
                    }
            }
            // Mask 0x700000 is slot 20's bit 0x100000 plus the two whole-model bits.
            if ((dirtyFlags & 0x700000L) != 0) {
                        // read viewModel.priceTextColor
                        viewModelPriceTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.priceTextColor
                        viewModelPriceTextColor = viewModel.getPriceTextColor();
                    }
                    updateLiveDataRegistration(20, viewModelPriceTextColor);


                    // safeUnbox turns a null colour value into 0, so setTextColorId receives 0
                    // when there is no view model or no value.
                    if (viewModelPriceTextColor != null) {
                        // read viewModel.priceTextColor.getValue()
                        viewModelPriceTextColorGetValue = viewModelPriceTextColor.getValue();
                    }


                    // read safeUnbox(viewModel.priceTextColor.getValue())
                    viewModelPriceTextColorInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriceTextColorGetValue);
            }
        }
        // This is the writing phase. It sits outside the 447 block, but each mask here is within
        // 0x7fffff and equals the mask used to read its values, so a view is written only when its
        // values were just read.
        if ((dirtyFlags & 0x640820L) != 0) {
            // The arguments are the plain airline text (slot 18), the highlighted content (slot 5)
            // and the style (slot 11), in that order.
            com.pelratra.android.appbase.binding2.TextViewBindings.setHighlightedSpannable(this.airline, viewModelAirlineNameHighlightedContentGetValue1, viewModelAirlineNameHighlightedContentGetValue2, viewModelAirlineNameHighlightedContentStyleGetValue1);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.auHalfPriceBadge, viewModelAuHalfPriceBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.companyRecommendedBadge, viewModelCompanyRecommendedVisibleGetValue);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.covidBadge, viewModelCovidBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // Text and visibility of fareFamilyBadge are set under separate bits, so a text change
            // leaves visibility untouched and the other way round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fareFamilyBadge, viewModelFareFamilyBadgeTextGetValue2);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.fareFamilyBadge, viewModelFareFamilyBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flexibleOption, viewModelFlexibleOptionTextGetValue2);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.flexibleOption, viewModelFlexibleOptionVisibleGetValue);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            // Receives null when bestBadgeViewModel is null or holds no value.
            this.flightBestBadge.setBadgeViewModel(viewModelBestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            this.flightCheapestBadge.setBadgeViewModel(viewModelCheapestBadgeViewModelGetValue);
        }
        // This block runs only on a new view model or a full refresh and rebuilds the parts that
        // come from plain getters.
        if ((dirtyFlags & 0x600000L) != 0) {
            // The static helpers take the request and result read in the 465 block. With a null
            // view model they receive null for both.
            com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel.populateFooter(this.groupFooterContainer, viewModelResult);
            com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel.populateBagsCount(this.includedBags, viewModelRequest, viewModelResult, viewModelCurrencyCode);
            com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel.populateLegs(this.legsContainer, viewModelRequest, viewModelResult);
            // Receives 0 as the resource when the view model is null.
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.mainContainer, viewModelBackgroundDrawableRes);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.privateDealBadge, viewModelPrivateDealBadgeVisibleBoolean);
            // Gets null when the view model is null, which removes any earlier sign-in click
            // handler.
            this.unlockPrivateDealsSignInButton.setOnClickListener(viewModelOnSignInClickListenerVi);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hackerFareBadge, viewModelHackerFareBadgeTextGetValue1);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.hackerFareBadge, viewModelHackerFareBadgeVisibleGetValue);
        }
        // Runs only when bit 0x400000 is set, after invalidateAll; a new view model alone
        // (0x200000) does not reattach these listeners.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.mainContainer.setOnClickListener(mMainContainerCallback);
            this.savedBadge.setOnClickListener(mSavedBadgeCallback);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPriceTextGetValue);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // Receives 0 when the colour LiveData or its value is null, because of the safeUnbox
            // above.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.price, viewModelPriceTextColorInt);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            // Passes the boxed Integer through, so a null value reaches setAndroidImageSource as
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.savedBadge, viewModelSavedBadgeDrawableGetValue);
        }
        // Applied only when getBuildSdkInt() returns at least 4; below that the content
        // description is left as it was.
        if ((dirtyFlags & 0x600001L) != 0 && getBuildSdkInt() >= 4) {
            this.savedBadge.setContentDescription(viewModelSavedBadgeContentDescriptionGetValue);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.savedBadge, viewModelSavedBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sponsored, viewModelSponsoredBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.studentBadge, viewModelStudentBadgeVisibleGetValue);
        }
    }
    /**
     * Handles the two ViewClickListener sources. Source 2 saves or unsaves through the badge
     * handler, and source 1 opens the result. Any other source id does nothing, and so does a null
     * view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        FlightResultItemViewModel viewModel = mViewModel;
        // viewModel.getResult()
        com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult viewModelResult = null;
        // viewModel.getRequest()
        com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest viewModelRequest = null;
        // viewModel != null
        boolean viewModelNotNull = false;

        switch(sourceId) {
            // Source 2 is mSavedBadgeCallback on savedBadge.
            case 2: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onSavedBadgeClicked(callbackArg_0);
                }
                break;
            }
            // Source 1 is mMainContainerCallback on mainContainer.
            case 1: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // viewModel.getRequest()
                    viewModelRequest = viewModel.getRequest();
                    // viewModel.getResult()
                    viewModelResult = viewModel.getResult();

                    // Passes the clicked view, the current request, the literal false and the
                    // current result.
                    viewModel.onResultClick(callbackArg_0, viewModelRequest, false, viewModelResult);
                }
                break;
            }
        }
    }
    /**
     * A single reusable click listener for the sign-in button that forwards clicks to whatever
     * view model setValue last stored.
     */
    public static class OnSignInClickListener implements android.view.View.OnClickListener{
        private FlightResultItemViewModel value;
        @Override
        public void onClick(android.view.View view) {
            // Calls value without a null check. The binding attaches this listener only when
            // setValue returned it, which happens only for a non-null value.
            value.onSignInButtonClicked(view); 
        }
        /**
         * Stores the view model and returns this listener so the binding can attach it in one
         * expression. For a null view model it returns null, and executeBindings then attaches
         * null.
         */
        public OnSignInClickListener setValue(FlightResultItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
