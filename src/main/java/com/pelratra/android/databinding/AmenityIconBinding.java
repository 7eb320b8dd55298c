/*
 * Binds one amenity row: once a view model is set or the binding is invalidated, the next
 * executeBindings pass reads the view model's icon and text and hands them to amenityIcon and
 * amenityText. The dirty bits in mDirtyFlags, guarded by the binding's own lock, record what
 * changed since the last pass. The constructor takes the three views from the inflated root and
 * then invalidates, so the first pass always runs. With no view model, the adapters receive icon 0
 * and null text.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesSectionIconAmenityViewModel;

/**
 * Binding for streamingsearch_stays_details_amenity_with_icon: an amenity icon and its text. The
 * StaysDetailsAmenitiesSectionIconAmenityViewModel is held for the amenities section.
 */
public class AmenityIconBinding extends StaysDetailsAmenityWithIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts, mapBindings has only the root and the two id-mapped views to
        // resolve.
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amenityIcon, 1);
        sViewsWithIds.put(R.id.amenityText, 2);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AmenityIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: the root plus the two ids in sViewsWithIds. mapBindings returns
        // the views in those slots, in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AmenityIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never reacts.
        // Slots 1 and 2 become the base class's icon and text views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (View) bindings[0];
        // The root's layout tag is cleared before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning here, rather than OR-ing, drops a pending 0x1. That is harmless, because
            // 0x2 alone still passes the 0x3 mask in executeBindings, so both views are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 86 is accepted, and it is routed to setViewModel. Any other id returns
        // false, so the caller knows it was not taken. A value of the wrong type throws
        // ClassCastException from the cast.
        if (86 == variableId) {
            setViewModel((StaysDetailsAmenitiesSectionIconAmenityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StaysDetailsAmenitiesSectionIconAmenityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 86 are told before the rebind is scheduled.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A change that arrives during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaysDetailsAmenitiesSectionIconAmenityViewModel viewModel = mViewModel;
        int viewModelIcon = 0;
        java.lang.String viewModelText = null;

        // Either bit leads to the same reads, so a new view model and a full invalidation both
        // refresh the icon and the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelIcon = viewModel.getIcon();
                viewModelText = viewModel.getText();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs even when the view model is null, so the views receive the defaults 0 and
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.amenityIcon, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amenityText, viewModelText);
        }
    }
}
