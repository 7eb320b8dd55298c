/*
 * Fills a trip card from a TripAdapterItem. It binds the name, the dates, an image with an error
 * fallback, a business badge, a warning text with its own background, colour and visibility, and a
 * click target on the card layout. setViewModel sets dirty bit 0x1, and invalidateAll sets 0x2.
 * The item is not observed, so executeBindings reads every getter once per pass and applies all
 * values together. Taps on the layout go through one reusable TripCardClickListener, which
 * forwards them to the current item's onClick.
 */
package com.pelratra.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;

public class TripCardBinding extends FrontDoorTripsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id image lands in slot 6 and goes to the superclass as a CardView. Nothing
        // in executeBindings touches it, so its tag is not reset.
        sViewsWithIds.put(R.id.image, 6);
    }

    @NonNull
    private final ConstraintLayout tripCardLayout;
    @NonNull
    private final ImageView tripImage;
    @NonNull
    private final TextView tripDatesView;
    private long mDirtyFlags = -1L;
    /**
     * Kept across passes so the card reuses one listener object. It is created on the first pass
     * that has an item.
     */
    @Nullable
    private TripCardBinding.TripCardClickListener mClickListener;

    public TripCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped. The root layout, the trip image and the dates text (slots 0, 1
        // and 5) are held here, and slots 2, 3, 4 and 6 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TripCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (CardView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.businessBadge.setTag(null);
        this.tripCardLayout = (ConstraintLayout) bindings[0];
        this.tripCardLayout.setTag(null);
        this.tripImage = (ImageView) bindings[1];
        this.tripImage.setTag(null);
        this.tripDatesView = (TextView) bindings[5];
        this.tripDatesView.setTag(null);
        this.tripName.setTag(null);
        this.tripWarnings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.trips.TripAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.trips.TripAdapterItem ViewModel) {
        // No observer is registered on the item, so an item whose data changes must be set again
        // for the card to update.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object objectMergable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tripName = null;
        com.pelratra.android.frontdoor.trips.TripAdapterItem viewModel = mViewModel;
        int viewModelTripWarningColor = 0;
        String viewModelTripDates = null;
        Integer viewModelWarningTextColorResId = null;
        TripCardBinding.TripCardClickListener viewModelOnTripCardClickedAndroidViewViewOnClickListener = null;
        String viewModelTripImageUrl = null;
        int viewModelErrorImageRes = 0;
        String viewModelTripWarning = null;
        Drawable viewModelWaringBackgroundDrawableId = null;
        boolean viewModelTripWarningsVisible = false;
        boolean viewModelBusinessTripBadgeVisible = false;

        // Mask 0x3 covers both a new item and a full rebind, and every view below is rewritten in
        // either case.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item all texts are null, both visibility flags are false, the error
                // image is 0 and the layout's click listener is cleared to null.
                if (viewModel != null) {
                    // read viewModel.tripName
                    tripName = viewModel.getTripName();
                    // read viewModel.tripDates
                    viewModelTripDates = viewModel.getTripDates();
                    // read viewModel.warningTextColorResId
                    viewModelWarningTextColorResId = viewModel.getWarningTextColorResId();
                    // read viewModel.tripImageUrl
                    viewModelTripImageUrl = viewModel.getTripImageUrl();
                    // read viewModel.errorImageRes
                    viewModelErrorImageRes = viewModel.getErrorImageRes();
                    // read viewModel.tripWarning
                    viewModelTripWarning = viewModel.getTripWarning();
                    // read viewModel.waringBackgroundDrawableId()
                    viewModelWaringBackgroundDrawableId = viewModel.getWaringBackgroundDrawableId();
                    // read viewModel.tripWarningsVisible
                    viewModelTripWarningsVisible = viewModel.getTripWarningsVisible();
                    // read viewModel.businessTripBadgeVisible
                    viewModelBusinessTripBadgeVisible = viewModel.getBusinessTripBadgeVisible();


                    if (mClickListener == null) {
                        mClickListener = new TripCardBinding.TripCardClickListener();
                    }
                    // setValue returns the listener only for a non-null item. It is called only
                    // inside this null check, so the layout gets a listener whenever an item is
                    // bound.
                    viewModelOnTripCardClickedAndroidViewViewOnClickListener = mClickListener.setValue(viewModel);
                }
            // A null warning colour resource id unboxes to 0 before it reaches setTextColorId.
            viewModelTripWarningColor = ViewDataBinding.safeUnbox(viewModelWarningTextColorResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.businessBadge, viewModelBusinessTripBadgeVisible);
            this.tripCardLayout.setOnClickListener(viewModelOnTripCardClickedAndroidViewViewOnClickListener);
            // Only the URL and the error image resource are supplied; the other eight arguments
            // are null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.tripImage, viewModelTripImageUrl, null, viewModelErrorImageRes, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripDatesView, viewModelTripDates);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripName, tripName);
            // Background, text, colour and visibility of the warning view are all set on each
            // pass, even when its visibility flag is false.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tripWarnings, viewModelWaringBackgroundDrawableId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripWarnings, viewModelTripWarning);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.tripWarnings, viewModelTripWarningColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tripWarnings, viewModelTripWarningsVisible);
        }
    }

    /**
     * Holds the item that taps are forwarded to. setValue returns null for a null item, so the
     * caller clears the view's listener instead of attaching one with nothing to call.
     */
    public static class TripCardClickListener implements View.OnClickListener {
        private com.pelratra.android.frontdoor.trips.TripAdapterItem value;

        public TripCardClickListener setValue(com.pelratra.android.frontdoor.trips.TripAdapterItem value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the item from the last setValue. Within this binding that item is set only
            // from a non-null view model, so it is present whenever the listener is attached.
            this.value.onClick(arg0);
        }
    }
}
