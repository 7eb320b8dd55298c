/*
 * Fills a car type result card from a CarTypeResultItem: type, price and result-count texts, an
 * image loaded from a path with placeholder and error resources, and a click listener on the
 * content layout. The item is a plain object and is not observed, so only setModel and
 * invalidateAll add work to mDirtyFlags. Whenever either bit is set, executeBindings reads every
 * property at once and updates all bound views together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.frontdoor.stays.CarTypeResultItem;

public class FrontdoorResultCardBinding extends CarTypeItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ImageView carImage;
    private final ConstraintLayout contentLayout;
    /**
     * Bit 1 means a new model and bit 2 a full refresh; mask 3 covers both, so there is no partial
     * update. -1 keeps everything pending until the constructor sets 2.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps the image id to index 5 of the six-slot array; that view is passed to the
        // superclass as a CardView and no binding expression uses it.
        sViewsWithIds.put(R.id.image, 5);
    }

    public FrontdoorResultCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FrontdoorResultCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 observed fields: nothing here is registered for change events, so onFieldChange below
        // has nothing to handle.
        super(dataBindingComponent, view, 0, (TextView) objArr[2], (CardView) objArr[5], (TextView) objArr[4], (TextView) objArr[3]);
        // carType, price and resultsCount are inherited fields set by the superclass call; their
        // tags are cleared here, just as for the views kept locally.
        this.carType.setTag(null);
        this.contentLayout = (ConstraintLayout) objArr[0];
        this.contentLayout.setTag(null);
        this.carImage = (ImageView) objArr[1];
        this.carImage.setTag(null);
        this.price.setTag(null);
        this.resultsCount.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // With no LiveData or observable fields registered, no field change can mark the card
        // dirty; a changed item only shows up if it is passed to setModel again.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable 38 is accepted and is cast to CarTypeResultItem; other ids return false.
        if (38 != i) {
            return false;
        }
        setModel((CarTypeResultItem) obj);
        return true;
    }

    @Override // com.pelratra.android.databinding.CarTypeItemBinding
    public void setModel(CarTypeResultItem carTypeResultItem) {
        this.mModel = carTypeResultItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of variable 38 that the model changed before the rebind is requested.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        int i;
        CharSequence charSequence3;
        View.OnClickListener onClickListener;
        int i3;
        CharSequence charSequence;
        String str;
        CharSequence charSequence2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CarTypeResultItem carTypeResultItem = this.mModel;
        // Any pending bit reads all seven values again; a null model yields null texts and
        // listener and 0 for both image resources.
        if ((j & 3) != 0) {
            if (carTypeResultItem != null) {
                str = carTypeResultItem.getImagePath();
                charSequence2 = carTypeResultItem.getPrice();
                i = carTypeResultItem.getImagePlaceholder();
                charSequence = carTypeResultItem.getCarType();
                charSequence3 = carTypeResultItem.getResultsCount();
                onClickListener = carTypeResultItem.getClickListener();
                i3 = carTypeResultItem.getImageErrorResource();
            } else {
                i = 0;
                charSequence3 = null;
                onClickListener = null;
                i3 = 0;
                str = null;
                charSequence2 = null;
                charSequence = null;
            }
        } else {
            str = null;
            charSequence2 = null;
            i = 0;
            charSequence3 = null;
            onClickListener = null;
            i3 = 0;
            charSequence = null;
        }
        if ((j & 3) != 0) {
            // A null model clears the texts and removes the click listener instead of leaving the
            // previous item's values in place.
            TextViewBindingAdapter.setText(this.carType, charSequence);
            this.contentLayout.setOnClickListener(onClickListener);
            // The image call gets the path with placeholder i and error resource i3; its other
            // arguments are passed as null.
            ImageViewBindings.setImageUrl(this.carImage, null, str, i, null, i3, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.price, charSequence2);
            TextViewBindingAdapter.setText(this.resultsCount, charSequence3);
        }
    }
}
