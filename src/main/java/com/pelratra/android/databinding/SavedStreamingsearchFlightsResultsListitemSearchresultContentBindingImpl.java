/*
 * Binds one saved flight result row by pushing the texts, visibility flags, background and images
 * of a FlightResultItem into the row's views, and by passing clicks on the row and on the saved
 * badge back to that item. setViewModel stores the item, sets bit 0x1 of mDirtyFlags and requests
 * a rebind, while invalidateAll sets 0x2; executeBindings later takes the flags, clears them and
 * acts on them. Any pass with either bit re-reads every item value, but the two click listeners,
 * created once in the constructor, are attached only on a pass carrying 0x2. mDirtyFlags is only
 * read or written inside synchronized (this) blocks.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItem;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem;

import java.util.List;

public class SavedStreamingsearchFlightsResultsListitemSearchresultContentBindingImpl extends SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding implements ViewClickListener.ViewClickCallback {

    /**
     * No included layouts are mapped for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // priceColumnContainer at 8 and paymentTypePenaltyHint at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.priceColumnContainer, 8);
        sViewsWithIds.put(R.id.paymentTypePenaltyHint, 9);
    }

    /**
     * mCallback150 serves mainContainer and mCallback151 serves savedBadge; both are the same
     * objects for the binding's whole life.
     */
    @NonNull
    private final View.OnClickListener mCallback150;
    @NonNull
    private final View.OnClickListener mCallback151;

    /**
     * Starts with all bits set, so hasPendingBindings is true; the constructor's invalidateAll
     * then replaces the value with 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1;

    public SavedStreamingsearchFlightsResultsListitemSearchresultContentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills an array of 10 slots, one per mapped view, and the private constructor
        // casts each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SavedStreamingsearchFlightsResultsListitemSearchresultContentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Each argument is cast from the slot mapBindings gave its view, so these indices and
        // casts must agree with the layout's views; slots 8 and 9 are the id-only views.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (FitTextView) bindings[3]
                , (FitTextView) bindings[4]
                , (RecyclerView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[9]
                , (FitTextView) bindings[2]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[6]
        );
        // Each of the eight views that carries a binding expression has its tag reset to null once
        // mapped; the two id-only views are left alone.
        this.airline.setTag(null);
        this.fareFamilyBadge.setTag(null);
        this.hackerFareBadge.setTag(null);
        this.legsContainer.setTag(null);
        this.mainContainer.setTag(null);
        this.price.setTag(null);
        this.savedBadge.setTag(null);
        this.sponsored.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback150 = new ViewClickListener(this, 1);
        mCallback151 = new ViewClickListener(this, 2);
        // Schedules the first pass, which both fills the views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x2 alone already covers everything:
            // executeBindings treats it as dirtying both the values (mask 0x3) and the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId,
                               @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItem viewModel) {
        // The field is written before the flag is set, so the pass triggered by the flag sees the
        // new item. Example: after the first pass, flags become 0x1; 0x1 & 0x3 is nonzero so all
        // values are re-read, but 0x1 & 0x2 is zero so the listeners are not set again.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId,
                                               @Nullable final View callbackArg_0) {
        // mViewModel is read when the click happens, so the click reaches whichever item is bound
        // at that moment; with no item bound, the click is ignored.
        switch (sourceId) {
            case 1:
                FlightResultItem viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onResultClick();
                }
                break;
            case 2:
                // The saved badge's handler also receives the clicked view.
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSavedBadgeClicked(callbackArg_0);
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    @Nullable final Object object,
                                    final int fieldId) {
        // Returning false means no observed field ever marks this binding dirty; it was built with
        // zero local fields, so only setViewModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a setViewModel arriving during this
        // pass sets a new bit and gets a later pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the item is null, the defaults below are pushed as they stand: null texts and legs
        // list, false for every visibility flag, and 0 for the background, badge image and style.
        FlightResultItem viewModel = mViewModel;
        String viewModelPriceText = null;
        String viewModelAirlineNameHighlightedContent = null;
        String viewModelFareFamilyBadgeText = null;
        String viewModelSavedBadgeContentDescription = null;
        List<FlightTransitLegItem> viewModelLegs = null;
        String viewModelAirlineNameTextContent = null;
        String viewModelHackerFareBadgeText = null;
        boolean viewModelSponsoredBadgeVisible = false;
        boolean viewModelHackerFareBadgeVisible = false;
        boolean viewModelFareFamilyBadgeVisible = false;
        int viewModelBackgroundDrawableRes = 0;
        boolean viewModelSavedBadgeVisible = false;
        int viewModelSavedBadgeDrawable = 0;
        int viewModelAirlineNameHighlightedContentStyle = 0;
        // Both a new item (0x1) and a full invalidation (0x2) trigger a re-read of every getter;
        // there is no per-property tracking.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.savedBadgeContentDescription
                viewModelSavedBadgeContentDescription = viewModel.getSavedBadgeContentDescription();
                // read viewModel.legs
                viewModelLegs = viewModel.getLegs();
                // read viewModel.priceText
                viewModelPriceText = viewModel.getPriceText();
                // read viewModel.hackerFareBadgeText
                viewModelHackerFareBadgeText = viewModel.getHackerFareBadgeText();
                // read viewModel.sponsoredBadgeVisible
                viewModelSponsoredBadgeVisible = viewModel.getSponsoredBadgeVisible();
                // read viewModel.hackerFareBadgeVisible
                viewModelHackerFareBadgeVisible = viewModel.getHackerFareBadgeVisible();
                // read viewModel.backgroundDrawableRes
                viewModelBackgroundDrawableRes = viewModel.getBackgroundDrawableRes();
                // read viewModel.fareFamilyBadgeVisible
                viewModelFareFamilyBadgeVisible = viewModel.getFareFamilyBadgeVisible();
                // read viewModel.airlineNameHighlightedContent
                viewModelAirlineNameHighlightedContent = viewModel.getAirlineNameHighlightedContent();
                // read viewModel.fareFamilyBadgeText
                viewModelFareFamilyBadgeText = viewModel.getFareFamilyBadgeText();
                // read viewModel.airlineNameTextContent
                viewModelAirlineNameTextContent = viewModel.getAirlineNameTextContent();
                // read viewModel.savedBadgeDrawable
                viewModelSavedBadgeDrawable = viewModel.getSavedBadgeDrawable();
                // read viewModel.savedBadgeVisible
                viewModelSavedBadgeVisible = viewModel.getSavedBadgeVisible();
                // read viewModel.airlineNameHighlightedContentStyle
                viewModelAirlineNameHighlightedContentStyle = viewModel.getAirlineNameHighlightedContentStyle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindings.setHighlightedSpannable(this.airline, viewModelAirlineNameTextContent, viewModelAirlineNameHighlightedContent, viewModelAirlineNameHighlightedContentStyle);
            TextViewBindingAdapter.setText(this.fareFamilyBadge, viewModelFareFamilyBadgeText);
            ViewBindings.setViewVisible(this.fareFamilyBadge, viewModelFareFamilyBadgeVisible);
            TextViewBindingAdapter.setText(this.hackerFareBadge, viewModelHackerFareBadgeText);
            ViewBindings.setViewVisible(this.hackerFareBadge, viewModelHackerFareBadgeVisible);
            RecyclerViewBindings.bindAdapterItems(this.legsContainer, viewModelLegs, null);
            ViewBindings.setBackgroundResource(this.mainContainer, viewModelBackgroundDrawableRes);
            TextViewBindingAdapter.setText(this.price, viewModelPriceText);
            ImageViewBindings.setAndroidImageSource(this.savedBadge, viewModelSavedBadgeDrawable);
            ViewBindings.setViewVisible(this.savedBadge, viewModelSavedBadgeVisible);
            ViewBindings.setViewVisible(this.sponsored, viewModelSponsoredBadgeVisible);
            // savedBadge's content description is the only value set behind an SDK check; every
            // other setter in this block always runs.
            if (getBuildSdkInt() >= 4) {
                this.savedBadge.setContentDescription(viewModelSavedBadgeContentDescription);
            }
        }
        // Only a full invalidation attaches the listeners; since they never change, an item change
        // does not need to attach them again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mainContainer.setOnClickListener(mCallback150);
            this.savedBadge.setOnClickListener(mCallback151);
        }
    }

}
