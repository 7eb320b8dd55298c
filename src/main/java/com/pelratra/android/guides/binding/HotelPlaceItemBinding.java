/*
 * Binds a stay place card to a PlaceStayItem model and drives an included star-rating row binding.
 * The constructor resolves eleven slots, registers the included HotelStarsRowBinding as a
 * contained binding and clears the lookup tags. Setting the model registers a listener on it and
 * raises dirty bit 1. A whole-object change raises bit 1 for the model or bit 2 for the star row,
 * and invalidateAll raises bit 4. executeBindings copies the model values into the card's views
 * when bit 1 or 4 is set, and it always finishes by running the star row's pending bindings.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding.HotelStarsRowBinding;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.StarRatingDisplay;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.details.place.PlaceStayItem;

public class HotelPlaceItemBinding extends GuidesDetailMapStayItemPlaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the inner ConstraintLayout, includes the hotel_stars_row_black layout, whose
        // binding goes in slot 9. With ratingContainer at slot 10, the array needs 11 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"hotel_stars_row_black"},
                new int[]{9},
                new int[]{com.pelratra.android.appbase.R.layout.hotel_stars_row_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.guides.R.id.ratingContainer, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView1;

    private long mDirtyFlags = -1L;

    public HotelPlaceItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HotelPlaceItemBinding(final DataBindingComponent bindingComponent,
                                  final View root,
                                  final Object[] bindings) {
        // The 2 is the number of observable local fields: id 0 is the model and id 1 is the star
        // row, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (FitTextView) bindings[7]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[5]
                , (HotelStarsRowBinding) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]);
        this.guidePlaceItemContainer.setTag(null);
        this.guidePlaceItemImage.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.placeNumber.setTag(null);
        this.pricePerNight.setTag(null);
        this.rating.setTag(null);
        this.ratingLabel.setTag(null);
        // Makes this binding the container of the star row, so rebind requests from the row are
        // routed through this binding.
        setContainedBinding(this.starsContainer);
        this.stayName.setTag(null);
        this.viewDeal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means full invalidation. It falls inside the 5 mask in executeBindings, so
            // every view is rewritten even when no model has been set.
            mDirtyFlags = 4;
        }
        // The included row keeps its own dirty flags, so it must be invalidated separately.
        starsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the star row counts too, since executeBindings ends by running it.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.model == variableId) {
            setModel((PlaceStayItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable final PlaceStayItem model) {
        // Listens to the new model under local field 0 and drops any listener on the previous
        // model, so change notifications reach onFieldChange.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included row the same owner, so any lifecycle-aware bindings inside it follow
        // this card.
        starsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((PlaceStayItem) object, fieldId);
            case 1:
                return onChangeStarsContainer((HotelStarsRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(@Nullable final PlaceStayItem model,
                                  final int fieldId) {
        // Only a whole-object notification marks the model dirty. A notification for a single
        // property id returns false and leaves the views unchanged.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStarsContainer(@Nullable final HotelStarsRowBinding starsContainer,
                                           final int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                // Bit 2 is outside the 5 mask, so a star row change alone skips this card's views:
                // flags of 2 give 2 & 5 = 0. The closing executeBindingsOn call still updates the
                // row.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change flagged during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int modelStarsRowVisibility = 0;
        View.OnClickListener modelOnMapCardClicked = null;
        View.OnClickListener modelOnViewDealClicked = null;
        int modelPlaceImagePlaceholderResId = 0;
        String modelPictureUrl = null;
        String modelPrice = null;
        String modelRating = null;
        String placeNumber = null;
        StarRatingDisplay modelHotelStarsViewModel = null;
        boolean modelShowPlaceNumber = false;
        String modelPlaceName = null;
        String modelRatingLabel = null;
        boolean viewDealVisible = false;
        final PlaceStayItem model = mModel;

        int starsRowVisibility = 0;

        // Mask 5 covers bits 1 and 4, a model change or a full invalidation. With a null model
        // every value keeps its default above: texts and listeners are cleared, and
        // starsRowVisibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 5) != 0) {
            if (model != null) {
                modelStarsRowVisibility = model.getStarsRowVisibility();
                modelOnMapCardClicked = model.getOnMapCardClicked();
                modelPlaceImagePlaceholderResId = model.getImagePlaceholderResId();
                modelPictureUrl = model.getPictureUrl();
                modelPrice = model.getPriceText();
                modelRating = model.getRating();
                placeNumber = model.getPlaceNumber();
                modelHotelStarsViewModel = model.getHotelStarsViewModel();
                modelShowPlaceNumber = model.isPlaceNumberVisible();
                modelPlaceName = model.getPlaceName();
                modelOnViewDealClicked = model.getOnViewDealClicked();
                modelRatingLabel = model.getRatingLabel();
                viewDealVisible = model.getViewDealVisible();
            }
            starsRowVisibility = ViewDataBinding.safeUnbox(modelStarsRowVisibility);
        }

        if ((dirtyFlags & 5) != 0) {
            // The same card click listener is set on both the outer CardView and the inner layout.
            this.guidePlaceItemContainer.setOnClickListener(modelOnMapCardClicked);
            ImageViewBindings.setImageUrl(guidePlaceItemImage, modelPictureUrl, null, modelPlaceImagePlaceholderResId, null, modelPlaceImagePlaceholderResId, null, null, null, null, null);
            this.mboundView1.setOnClickListener(modelOnMapCardClicked);
            this.placeNumber.setText(placeNumber);
            ViewBindings.setViewVisible(this.placeNumber, modelShowPlaceNumber);
            TextViewBindingAdapter.setText(this.pricePerNight, modelPrice);
            TextViewBindingAdapter.setText(this.rating, modelRating);
            TextViewBindingAdapter.setText(this.ratingLabel, modelRatingLabel);
            this.starsContainer.getRoot().setVisibility(starsRowVisibility);
            starsContainer.setViewModel(modelHotelStarsViewModel);
            TextViewBindingAdapter.setText(this.stayName, modelPlaceName);
            this.viewDeal.setOnClickListener(modelOnViewDealClicked);
            ViewBindings.setViewVisible(viewDeal, viewDealVisible);
        }
        // Runs the star row's pending bindings in this same pass, whether or not this card's mask
        // matched.
        ViewDataBinding.executeBindingsOn(starsContainer);
    }
}
