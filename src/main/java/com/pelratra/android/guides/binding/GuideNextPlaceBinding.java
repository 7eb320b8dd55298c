/*
 * Shows the distance and formatted duration to the next road-trip place and toggles the row's
 * visibility from a RoadTripNextPlaceItem. The item is registered as an observable in slot 0. Both
 * setModel and a whole-object change notification set bit 1 of mDirtyFlags and request a rebind,
 * while invalidateAll sets bit 2. executeBindings then rereads the three model properties and
 * pushes them into the container, the distance text and the duration text.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.RoadTripNextPlaceItem;

public class GuideNextPlaceBinding extends RoadTripNextPlaceDistanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the next-place distance layout and the vertical line are found by id, at slots 3
        // and 4. Slots 0 to 2 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(GuideResources.GuideIds.nextPlaceDistance, 3);
        sViewsWithIds.put(GuideResources.GuideIds.verticalLine, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final TextView distanceText;
    @NonNull
    private final TextView durationText;
    /**
     * Bit 1 is a model change and bit 2 a full invalidation. Both lead to the same work, since
     * every update block tests mask 3.
     */
    private long mDirtyFlags = -1L;

    public GuideNextPlaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oldModelGetDurationToNextPlaceFormatted = null;
        java.lang.String oldModelGetDistanceToNextPlace = null;
        boolean oldModelGetNextPlaceVisible = false;
        com.pelratra.android.guides.ui.details.place.RoadTripNextPlaceItem model = mModel;

        // With a null model the defaults stay, so the container is passed false for visibility and
        // both texts are set to null.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                // read model.durationToNextPlaceFormatted
                oldModelGetDurationToNextPlaceFormatted = model.getDurationToNextPlaceFormatted();
                // read model.distanceToNextPlace
                oldModelGetDistanceToNextPlace = model.getDistanceToNextPlace();
                // read model.nextPlaceVisible
                oldModelGetNextPlaceVisible = model.getNextPlaceVisible();
            }
        }

        // All three views are written together, so a change to any one property refreshes the
        // whole row.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.setViewVisible(this.container, oldModelGetNextPlaceVisible);
            TextViewBindingAdapter.setText(this.distanceText, oldModelGetDistanceToNextPlace);
            TextViewBindingAdapter.setText(this.durationText, oldModelGetDurationToNextPlaceFormatted);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the model registration from setModel. No other slot is used, and any other
            // id returns false.
            case 0:
                return onChangeModel((RoadTripNextPlaceItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(RoadTripNextPlaceItem Model, int fieldId) {
        // Only a notification with the _all id marks the model dirty. A notification for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable RoadTripNextPlaceItem Model) {
        // Registers the new item before storing it, which moves observation off the previous item.
        // Passing null leaves nothing observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.pelratra.android.guides.GuideBindingIds.model == variableId) {
            setModel((RoadTripNextPlaceItem) variable);
            return true;
        }
        return false;
    }

    private GuideNextPlaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 covers the single model registration. The next-place distance layout
        // and the line go to the superclass as its own fields.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[4]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[1];
        this.distanceText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[2];
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
