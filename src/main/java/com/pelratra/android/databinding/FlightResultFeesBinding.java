/*
 * Binds a FlightResultsOverlayViewModel to a fees toggle with icon, label and count, and to a
 * saved-items entry that embeds an included SavedEventsViewBinding. Nine LiveData from the view
 * model are observed in slots 0 to 8, and each one sets its own bit of mDirtyFlags. Bit 512 marks
 * a new view model and bit 1024 a full invalidation. executeBindings clears the flags, reads again
 * only the LiveData whose own bit or either of those two bits is set, and applies the results to
 * the views. The included binding shares the lifecycle owner, full invalidation and pending-state
 * check, receives the same view model, and is flushed at the end of every pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel;

public class FlightResultFeesBinding extends FlightResultsNavigationButtonsBinding {

    /**
     * Reserves 8 binding slots and declares that the view in slot 6 holds the included saved-view
     * layout, whose binding is placed in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final SavedEventsViewBinding mboundView6;
    /**
     * Bits 1 to 256 map one to one onto LiveData slots 0 to 8: fees icon visibility, saved items
     * visible, fee count visibility, fee count text, fees icon, fees background, fees visibility,
     * divider visible and fees text. 512 is a new view model and 1024 a full invalidation. The
     * all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(6, new String[]{"streamingsearch_results_phoenix_savedlayout_savedview"}, new int[]{7}, new int[]{R.layout.streamingsearch_results_phoenix_savedlayout_savedview});
        sViewsWithIds = null;
    }

    public FlightResultFeesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private FlightResultFeesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // 9 is the number of observed LiveData slots; the nulls leave those base-class view fields
        // empty in this binding.
        super(bindingComponent, view, 9, null, null, (TextView) bindings[3], null, (ImageView) bindings[2], (TextView) bindings[4], null, null, null, null, (LinearLayout) bindings[6], (View) bindings[5], (LinearLayout) bindings[1], null);
        this.feesCount.setTag(null);
        this.feesIcon.setTag(null);
        this.feesLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (SavedEventsViewBinding) bindings[7];
        // Registers the included binding as contained, so its own rebind requests are routed
        // through this binding.
        setContainedBinding(this.mboundView6);
        this.savedItem.setTag(null);
        this.savedItemDivider.setTag(null);
        this.toggleFees.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeViewModelFeeCountText(LiveData<String> liveData, int fieldId) {
        // Each onChange helper sets only its own bit, and only for fieldId 0, which means the
        // whole value changed; here bit 8 leads to the count text being set again under mask 1544.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeeCountVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeesBackground(MediatorLiveData<Integer> mediatorLiveData, int fieldId) {
        // Cast as MediatorLiveData by onFieldChange, but it follows the same scheme: bit 32 makes
        // the next pass re-apply the background under mask 1568.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeesIcon(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeesIconVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeesText(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeesVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSavedItemDividerVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSavedItemsVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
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
        View.OnClickListener savedItemsClickListener;
        View.OnClickListener feesClickListener;
        Integer feesIconVisibilityValue = null;
        boolean feesIconVisibilityIsNull;
        Boolean savedItemsVisibleValue;
        Integer feeCountVisibilityValue;
        boolean feeCountVisibilityIsNull;
        String feeCountTextValue;
        Integer feesIconValue;
        int feesBackgroundValue;
        Integer feesVisibilityValue;
        boolean feesVisibilityIsNull;
        Boolean savedItemDividerVisibleValue;
        int feesTextValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FlightResultsOverlayViewModel flightResultsOverlayViewModel = this.mViewModel;
        // 2047 covers bits 1 through 1024, so a pass with none of them set reads nothing and falls
        // to the defaults below.
        if ((2047 & dirtyFlags) != 0) {
            // Each slot's mask is 1536 (new view model or full invalidation) plus its own bit;
            // here 1537 is 1024 | 512 | 1.
            long feesIconVisibilityDirty = dirtyFlags & 1537;
            if (feesIconVisibilityDirty != 0) {
                LiveData<Integer> feesIconVisibility = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeesIconVisibility() : null;
                updateLiveDataRegistration(0, feesIconVisibility);
                feesIconVisibilityValue = feesIconVisibility != null ? feesIconVisibility.getValue() : null;
                feesIconVisibilityIsNull = feesIconVisibilityValue == null;
                // Bits above 0x7ff record which branch of the null check was taken
                if (feesIconVisibilityDirty != 0) {
                    dirtyFlags |= feesIconVisibilityIsNull ? 4096L : 2048L;
                }
            } else {
                feesIconVisibilityIsNull = false;
            }
            // The click listeners are read only under mask 1536, so listeners swapped inside the
            // view model later are not seen until setViewModel runs again.
            if ((dirtyFlags & 1536) != 0) {
                savedItemsClickListener = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getSavedItemsClickListener() : null;
                feesClickListener = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeesClickListener() : null;
            } else {
                savedItemsClickListener = null;
                feesClickListener = null;
            }
            // 1538 is 1536 | 2. A null view model registers null for slot 1, which stops observing
            // the previous LiveData.
            if ((dirtyFlags & 1538) != 0) {
                LiveData<Boolean> savedItemsVisible = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getSavedItemsVisible() : null;
                updateLiveDataRegistration(1, savedItemsVisible);
                savedItemsVisibleValue = savedItemsVisible != null ? savedItemsVisible.getValue() : null;
            } else {
                savedItemsVisibleValue = null;
            }
            long feeCountVisibilityDirty = dirtyFlags & 1540;
            if (feeCountVisibilityDirty != 0) {
                LiveData<Integer> feeCountVisibility = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeeCountVisibility() : null;
                updateLiveDataRegistration(2, feeCountVisibility);
                feeCountVisibilityValue = feeCountVisibility != null ? feeCountVisibility.getValue() : null;
                feeCountVisibilityIsNull = feeCountVisibilityValue == null;
                if (feeCountVisibilityDirty != 0) {
                    dirtyFlags |= feeCountVisibilityIsNull ? 65536L : 32768L;
                }
            } else {
                feeCountVisibilityValue = null;
                feeCountVisibilityIsNull = false;
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData<String> feeCountText = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeeCountText() : null;
                updateLiveDataRegistration(3, feeCountText);
                feeCountTextValue = feeCountText != null ? feeCountText.getValue() : null;
            } else {
                feeCountTextValue = null;
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData<Integer> feesIcon = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeesIcon() : null;
                updateLiveDataRegistration(4, feesIcon);
                feesIconValue = feesIcon != null ? feesIcon.getValue() : null;
            } else {
                feesIconValue = null;
            }
            if ((dirtyFlags & 1568) != 0) {
                // Read as a raw LiveData, cast to Integer, then unboxed, so a missing value
                // becomes 0.
                LiveData feesBackground = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeesBackground() : null;
                updateLiveDataRegistration(5, feesBackground);
                feesBackgroundValue = ViewDataBinding.safeUnbox(feesBackground != null ? (Integer) feesBackground.getValue() : null);
            } else {
                feesBackgroundValue = 0;
            }
            long feesVisibilityDirty = dirtyFlags & 1600;
            if (feesVisibilityDirty != 0) {
                LiveData<Integer> feesVisibility = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeesVisibility() : null;
                updateLiveDataRegistration(6, feesVisibility);
                feesVisibilityValue = feesVisibility != null ? feesVisibility.getValue() : null;
                feesVisibilityIsNull = feesVisibilityValue == null;
                if (feesVisibilityDirty != 0) {
                    dirtyFlags |= feesVisibilityIsNull ? 16384L : 8192L;
                }
            } else {
                feesVisibilityValue = null;
                feesVisibilityIsNull = false;
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData<Boolean> isSavedItemDividerVisible = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.isSavedItemDividerVisible() : null;
                updateLiveDataRegistration(7, isSavedItemDividerVisible);
                savedItemDividerVisibleValue = isSavedItemDividerVisible != null ? isSavedItemDividerVisible.getValue() : null;
            } else {
                savedItemDividerVisibleValue = null;
            }
            if ((dirtyFlags & 1792) != 0) {
                LiveData<Integer> feesText = flightResultsOverlayViewModel != null ? flightResultsOverlayViewModel.getFeesText() : null;
                updateLiveDataRegistration(8, feesText);
                // A null fees text becomes 0 before being passed to setTextResId.
                feesTextValue = ViewDataBinding.safeUnbox(feesText != null ? feesText.getValue() : null);
            } else {
                feesTextValue = 0;
            }
        } else {
            savedItemsClickListener = null;
            feesClickListener = null;
            feeCountVisibilityValue = null;
            feeCountTextValue = null;
            savedItemsVisibleValue = null;
            feesIconValue = null;
            feesVisibilityValue = null;
            savedItemDividerVisibleValue = null;
            feesTextValue = 0;
            feesIconVisibilityIsNull = false;
            feeCountVisibilityIsNull = false;
            feesBackgroundValue = 0;
            feesVisibilityIsNull = false;
        }
        // Null handling differs by view: a null icon visibility gives 0 (VISIBLE), while a null
        // fees or fee-count visibility gives 8 (GONE). A non-null value such as 4 (INVISIBLE)
        // passes through unchanged. A value computed while its mask is clear is never applied.
        int feesIconVisibility = (dirtyFlags & 1537) != 0 && !feesIconVisibilityIsNull ? feesIconVisibilityValue.intValue() : 0;
        int toggleFeesVisibility = (dirtyFlags & 1600) != 0 ? (feesVisibilityIsNull ? 8 : feesVisibilityValue.intValue()) : 0;
        int feesCountVisibility = (dirtyFlags & 1540) != 0 ? (feeCountVisibilityIsNull ? 8 : feeCountVisibilityValue.intValue()) : 0;
        if ((dirtyFlags & 1544) != 0) {
            TextViewBindingAdapter.setText(this.feesCount, feeCountTextValue);
        }
        if ((dirtyFlags & 1540) != 0) {
            this.feesCount.setVisibility(feesCountVisibility);
        }
        if ((dirtyFlags & 1552) != 0) {
            ImageViewBindings.setAndroidImageSource(this.feesIcon, feesIconValue);
        }
        if ((dirtyFlags & 1537) != 0) {
            this.feesIcon.setVisibility(feesIconVisibility);
        }
        if ((dirtyFlags & 1792) != 0) {
            ViewBindings.setTextResId(this.feesLabel, feesTextValue);
        }
        if ((dirtyFlags & 1536) != 0) {
            // The same saved-items listener goes on the included layout's root and on savedItem.
            // The included binding gets the same view model, or null, so its own bindings follow
            // this one.
            this.mboundView6.getRoot().setOnClickListener(savedItemsClickListener);
            this.mboundView6.setViewModel(flightResultsOverlayViewModel);
            this.savedItem.setOnClickListener(savedItemsClickListener);
            this.toggleFees.setOnClickListener(feesClickListener);
        }
        // A null Boolean reaches setViewVisible whenever the view model or the LiveData value is
        // null.
        if ((dirtyFlags & 1538) != 0) {
            ViewBindings.setViewVisible(this.savedItem, savedItemsVisibleValue);
        }
        if ((dirtyFlags & 1664) != 0) {
            ViewBindings.setViewVisible(this.savedItemDivider, savedItemDividerVisibleValue);
        }
        if ((dirtyFlags & 1600) != 0) {
            this.toggleFees.setVisibility(toggleFeesVisibility);
        }
        if ((dirtyFlags & 1568) != 0) {
            ViewBindings.setBackgroundResource(this.toggleFees, feesBackgroundValue);
        }
        // Runs the included binding's pending work at the end of every pass, so the view model
        // just handed to it is applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set; otherwise the answer comes from the
            // included binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView6.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 1024 alone is part of every mask used in executeBindings. The included binding is
            // invalidated as well, so both rebind fully.
            this.mDirtyFlags = 1024L;
        }
        this.mboundView6.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the slot given to updateLiveDataRegistration in executeBindings; a
        // true return requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFeesIconVisibility((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelSavedItemsVisible((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelFeeCountVisibility((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelFeeCountText((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelFeesIcon((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelFeesBackground((MediatorLiveData) object, fieldId);
            case 6:
                return onChangeViewModelFeesVisibility((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelSavedItemDividerVisible((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelFeesText((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so the included binding observes its LiveData against
        // the same lifecycle as this one.
        this.mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 86, the id setViewModel notifies, is accepted; any other id returns
        // false.
        if (86 != variableId) {
            return false;
        }
        setViewModel((FlightResultsOverlayViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.FlightResultsNavigationButtonsBinding
    public void setViewModel(@Nullable FlightResultsOverlayViewModel flightResultsOverlayViewModel) {
        // Setting bit 512 makes the next pass read every LiveData and listener again and hand the
        // new view model to the included binding. A null here unregisters all nine observers and
        // binds null or zero values.
        this.mViewModel = flightResultsOverlayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
