/*
 * Binds a CarLocationModel to a row made of an icon and a label. A setter stores the model and
 * marks it dirty, and executeBindings later copies the model's icon resource and content text onto
 * the views. mDirtyFlags holds two bits, 0x1 for a new model and 0x2 for a full refresh, and both
 * are read and cleared in one locked step before any view is touched.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel;

public class CarLocationBindingImpl extends CarLocationItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // this component
    private final LinearLayout rootLayout;
    private final TextView locationName;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public CarLocationBindingImpl(DataBindingComponent dataBindingComponent, View viewRef) {
        // mapBindings returns a three-slot array (0 root layout, 1 icon, 2 label), which the
        // private constructor unpacks.
        this(dataBindingComponent, viewRef, mapBindings(dataBindingComponent, viewRef, 3, sIncludes, sViewsWithIds));
    }

    private CarLocationBindingImpl(DataBindingComponent dataBindingComponent, View viewRef, Object[] array) {
        // The 0 tells the base class there are no observable fields, which is why onFieldChange
        // has nothing to handle and returns false.
        super(dataBindingComponent, viewRef, 0, (ImageView) array[1]);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag(null);
        this.locationName = (TextView) array[2];
        this.locationName.setTag(null);
        setRootTag(viewRef);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableID, Object data) {
        // 35 is the only variable id accepted; any other id returns false so the caller knows it
        // was not handled.
        if (35 == variableID) {
            setLocationModel((CarLocationModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setLocationModel(CarLocationModel carLocationModel) {
        this.mLocationModel = carLocationModel;
        synchronized (this) {
            // OR-ing keeps a pending full refresh: after invalidateAll (2) this gives 3, and the
            // next pass clears both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int property) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CharSequence locationLabel = null;
        Integer iconResId = null;
        CarLocationModel locationModel = mLocationModel;
        // Mask 0x3 matches either a new model or a full refresh. With a null model both values
        // stay null, so the next block sets the label text to null and passes a null icon id.
        if ((0x3L & flags) != 0 && locationModel != null) {
            locationLabel = locationModel.getContent();
            iconResId = locationModel.getIcon();
        }
        if ((flags & 0x3L) != 0) {
            ImageViewBindings.setImageBindingSource(this.icon, iconResId);
            TextViewBindingAdapter.setText(this.locationName, locationLabel);
        }
    }
}
