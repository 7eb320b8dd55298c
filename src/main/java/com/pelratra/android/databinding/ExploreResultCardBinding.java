/*
 * Binds a result card's observable state onto its image, scrim, text and availability views. Each
 * of twelve LiveData properties of the card state has its own local field slot and dirty bit; a
 * change in one sets only that bit, and executeBindings then re-reads it and reapplies only the
 * views tied to it. Replacing the card state or calling invalidateAll sets bits that every update
 * group also tests, so all properties are read again and their observers registered anew.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExploreResultCardBinding extends ExploreAirportListItemContentBinding {

    @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so hasPendingBindings is true at once; the constructor's
     * invalidateAll narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView7;

    public ExploreResultCardBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Maps eight views, indexes 0 to 7, with no included layouts and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExploreResultCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local field slots, one per observed LiveData; views 1, 2, 4, 5 and 6 are handed
        // to the superclass, the others are kept in this class.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.image.setTag(null);
        this.imageScrim.setTag(null);
        // Views 0, 3 and 7 live only in this class: view 3 follows the image's visibility and view
        // 7 shows the availability label, tint and visibility.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.resultAirport.setTag(null);
        this.resultDates.setTag(null);
        this.resultPrice.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once every view has been tagged and the root holds the
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidateAll bit alone is enough, because every update group tests 0x3000
                // along with its own bit.
                mDirtyFlags = 0x2000L;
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
            // 86 is the only variable id accepted; other ids change nothing and return false.
            if (86 == variableId) {
                setViewModel((com.pelratra.android.explore.ExploreCardState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.ExploreCardState ViewModel) {
        // Unlike the LiveData properties, the card state itself gets no observer; it is only
        // stored, and its LiveData are registered during the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 makes every property group run, so a new card state replaces all twelve
            // observers and values in one pass.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n always sets bit 1 << n; for example slot 9, the dates, sets 0x200. The slot
        // numbers match those passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelScrimDrawable((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelImageVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelScrimVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelAvailabilityLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAvailabilityVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAvailabilityColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelDates((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCityName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPriceVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot is ignored and returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelCardTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardTextColor, int fieldId) {
        // A LiveData reports its change with fieldId 0; setting the bit and returning true lets
        // the base class schedule a rebind. Each handler below follows this pattern with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrimDrawable(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelScrimDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrimVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScrimVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvailabilityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAvailabilityVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The imageUrl bit also causes the placeholder and transformation to be
                    // re-read, since they have no slot of their own.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAvailabilityColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDates(androidx.lifecycle.LiveData<java.lang.String> ViewModelDates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPriceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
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
            // Copying and clearing in one locked step means a change arriving while views are
            // updated sets its bit again and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one card state.
        com.pelratra.android.explore.ExploreCardState viewModel = mViewModel;
        // These defaults are what the views receive when the card state or a LiveData is null: 0
        // for the primitive ints, null for the objects.
        int viewModelCardTextColorGetValue = 0;
        android.graphics.drawable.Drawable viewModelScrimDrawableGetValue = null;
        int viewModelImageVisibilityGetValue = 0;
        int viewModelScrimVisibilityGetValue = 0;
        java.lang.Integer viewModelImagePlaceHolder = null;
        java.lang.String viewModelImageUrlGetValue = null;
        com.squareup.picasso.Transformation viewModelImageTransformation = null;
        java.lang.String viewModelAvailabilityLabelGetValue = null;
        java.lang.Boolean viewModelAvailabilityVisibleGetValue = null;
        java.lang.String viewModelPriceGetValue = null;
        java.lang.Integer viewModelAvailabilityColorGetValue = null;
        java.lang.String viewModelDatesGetValue = null;
        java.lang.String viewModelCityNameGetValue = null;
        int viewModelPriceVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardTextColor = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelScrimDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScrimVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvailabilityLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAvailabilityVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrice = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAvailabilityColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDates = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCityName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPriceVisibility = null;

        // 0x3fff covers all fourteen bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each group tests its own bit plus 0x3000. Example: flags 0x400 from a cityName
            // change pass only the 0x3400 test, so only the city name is re-read and only
            // resultAirport's text is set.
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardTextColor
                        viewModelCardTextColor = viewModel.getCardTextColor();
                    }
                    // Called even when the LiveData is null, so no observer from a previous card
                    // state stays in slot 0.
                    updateLiveDataRegistration(0, viewModelCardTextColor);
                    // read viewModel.cardTextColor.getValue(), 0 when missing
                    viewModelCardTextColorGetValue = ViewDataBinding.safeUnbox(viewModelCardTextColor != null ? viewModelCardTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scrimDrawable
                        viewModelScrimDrawable = viewModel.getScrimDrawable();
                    }
                    updateLiveDataRegistration(1, viewModelScrimDrawable);
                    if (viewModelScrimDrawable != null) {
                        // read viewModel.scrimDrawable.getValue()
                        viewModelScrimDrawableGetValue = viewModelScrimDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageVisibility
                        viewModelImageVisibility = viewModel.getImageVisibility();
                    }
                    // A value of 0 equals View.VISIBLE, so the image and view 3 are shown when
                    // this property or its value is absent.
                    updateLiveDataRegistration(2, viewModelImageVisibility);
                    // read viewModel.imageVisibility.getValue(), 0 when missing
                    viewModelImageVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelImageVisibility != null ? viewModelImageVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scrimVisibility
                        viewModelScrimVisibility = viewModel.getScrimVisibility();
                    }
                    // The scrim follows the same rule: an absent visibility makes it visible.
                    updateLiveDataRegistration(3, viewModelScrimVisibility);
                    // read viewModel.scrimVisibility.getValue(), 0 when missing
                    viewModelScrimVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelScrimVisibility != null ? viewModelScrimVisibility.getValue() : null);
            }
            // Placeholder and transformation are plain getters with no observer; they are
            // refreshed only when this group runs, that is on a new card state, invalidateAll or
            // an imageUrl change.
            if ((dirtyFlags & 0x3080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imagePlaceHolder
                        viewModelImagePlaceHolder = viewModel.getImagePlaceHolder();
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                        // read viewModel.imageTransformation
                        viewModelImageTransformation = viewModel.getImageTransformation();
                    }
                    // Only the URL is observed, in slot 7.
                    updateLiveDataRegistration(7, viewModelImageUrl);
                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.getValue()
                        viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.availabilityLabel
                        viewModelAvailabilityLabel = viewModel.getAvailabilityLabel();
                    }
                    updateLiveDataRegistration(4, viewModelAvailabilityLabel);
                    if (viewModelAvailabilityLabel != null) {
                        // read viewModel.availabilityLabel.getValue()
                        viewModelAvailabilityLabelGetValue = viewModelAvailabilityLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.availabilityVisible
                        viewModelAvailabilityVisible = viewModel.getAvailabilityVisible();
                    }
                    updateLiveDataRegistration(5, viewModelAvailabilityVisible);
                    // Kept boxed, so when the property or its value is missing, setViewVisible
                    // receives null rather than false.
                    if (viewModelAvailabilityVisible != null) {
                        // read viewModel.availabilityVisible.getValue()
                        viewModelAvailabilityVisibleGetValue = viewModelAvailabilityVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.getPrice();
                    }
                    updateLiveDataRegistration(6, viewModelPrice);
                    if (viewModelPrice != null) {
                        // read viewModel.price.getValue()
                        viewModelPriceGetValue = viewModelPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.availabilityColor
                        viewModelAvailabilityColor = viewModel.getAvailabilityColor();
                    }
                    updateLiveDataRegistration(8, viewModelAvailabilityColor);
                    // Kept as a boxed Integer, so a missing colour reaches
                    // setCompoundDrawableTintResId as null rather than 0.
                    if (viewModelAvailabilityColor != null) {
                        // read viewModel.availabilityColor.getValue()
                        viewModelAvailabilityColorGetValue = viewModelAvailabilityColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dates
                        viewModelDates = viewModel.getDates();
                    }
                    updateLiveDataRegistration(9, viewModelDates);
                    if (viewModelDates != null) {
                        // read viewModel.dates.getValue()
                        viewModelDatesGetValue = viewModelDates.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cityName
                        viewModelCityName = viewModel.getCityName();
                    }
                    updateLiveDataRegistration(10, viewModelCityName);
                    if (viewModelCityName != null) {
                        // read viewModel.cityName.getValue()
                        viewModelCityNameGetValue = viewModelCityName.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priceVisibility
                        viewModelPriceVisibility = viewModel.getPriceVisibility();
                    }
                    updateLiveDataRegistration(11, viewModelPriceVisibility);
                    // read viewModel.priceVisibility.getValue(), 0 when missing
                    viewModelPriceVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelPriceVisibility != null ? viewModelPriceVisibility.getValue() : null);
            }
        }
        // Both views take the same visibility value, so they appear and disappear together.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.image.setVisibility(viewModelImageVisibilityGetValue);
            this.mboundView3.setVisibility(viewModelImageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Passes the URL, placeholder and transformation in their positions; every other
            // argument is null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.image, viewModelImageUrlGetValue, null, viewModelImagePlaceHolder, null, null, viewModelImageTransformation, null, null, null, null);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Scrim visibility and scrim drawable have separate bits, so either can change without
            // reapplying the other.
            this.imageScrim.setVisibility(viewModelScrimVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setBackgroundDrawable(this.imageScrim, viewModelScrimDrawableGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // Text, tint and visibility of view 7 come from three separate properties, each
            // applied under its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAvailabilityLabelGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.mboundView7, viewModelAvailabilityColorGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView7, viewModelAvailabilityVisibleGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultAirport, viewModelCityNameGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // One text-colour property drives all three result texts, so a single 0x1 change
            // recolours all of them.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.resultAirport, viewModelCardTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.resultDates, viewModelCardTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.resultPrice, viewModelCardTextColorGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultDates, viewModelDatesGetValue);
        }
        // Price text and price visibility are independent; a null price empties the text but
        // leaves visibility to the 0x800 group.
        if ((dirtyFlags & 0x3040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultPrice, viewModelPriceGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.resultPrice.setVisibility(viewModelPriceVisibilityGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.cardTextColor
        flag 1 (0x2L): viewModel.scrimDrawable
        flag 2 (0x4L): viewModel.imageVisibility
        flag 3 (0x8L): viewModel.scrimVisibility
        flag 4 (0x10L): viewModel.availabilityLabel
        flag 5 (0x20L): viewModel.availabilityVisible
        flag 6 (0x40L): viewModel.price
        flag 7 (0x80L): viewModel.imageUrl
        flag 8 (0x100L): viewModel.availabilityColor
        flag 9 (0x200L): viewModel.dates
        flag 10 (0x400L): viewModel.cityName
        flag 11 (0x800L): viewModel.priceVisibility
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidateAll
    flag mapping end*/
}
