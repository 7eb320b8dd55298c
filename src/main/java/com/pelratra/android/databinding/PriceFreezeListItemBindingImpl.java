/*
 * Binds a price-freeze list row to a PriceFreezeListItemViewModel: the destination, expiration and
 * label texts, an image set from the model's URL, and a row click that calls the model's onClick.
 * The click goes through one ViewClickListener, built in the constructor and attached on the first
 * full pass. That listener reads mViewModel at click time, so a later model needs no new listener.
 * The model is not observed, so texts and image refresh only after setViewModel or invalidateAll.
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

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.PriceFreezeListItemViewModel;

public class PriceFreezeListItemBindingImpl extends PriceFreezeListItemBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final View.OnClickListener mCallback;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 5);
        sparseIntArray.put(com.facebook.stetho.R.id.icon, 6);
        sparseIntArray.put(R.id.snowflakeIcon, 7);
    }

    public PriceFreezeListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Called through mCallback for a click on the row. The id and view are ignored, and with no
     * model set the click does nothing.
     */
    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        PriceFreezeListItemViewModel priceFreezeListItemViewModel = this.mViewModel;
        if (priceFreezeListItemViewModel != null) {
            priceFreezeListItemViewModel.onClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Bit 1 comes from setViewModel and bit 2 from invalidateAll.
        long dirtyFlags;
        String expirationText;
        String imageUrl;
        String destinationText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PriceFreezeListItemViewModel priceFreezeListItemViewModel = this.mViewModel;
        String labelText = null;
        // All four values stay null when neither bit is set or the model is null. Under mask 3 a
        // null model therefore pushes null into the three texts and the image. labelText is set
        // before the branch because only the else assigns it.
        if ((dirtyFlags & 3) == 0 || priceFreezeListItemViewModel == null) {
            expirationText = null;
            imageUrl = null;
            destinationText = null;
        } else {
            imageUrl = priceFreezeListItemViewModel.getImageUrl();
            labelText = priceFreezeListItemViewModel.getLabel();
            destinationText = priceFreezeListItemViewModel.getDestination();
            expirationText = priceFreezeListItemViewModel.getExpiration();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.destination, destinationText);
            TextViewBindingAdapter.setText(this.expiration, expirationText);
            TextViewBindingAdapter.setText(this.label, labelText);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.mboundView1, imageUrl);
        }
        // The listener is attached only under bit 2, because mCallback never changes. A
        // setViewModel alone, which sets bit 1, leaves the existing attachment as it is.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
    }

    /**
     * Only this binding's own flags count, since it holds no nested bindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The model is never registered, so no field change can mark bits.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setViewModel((PriceFreezeListItemViewModel) obj);
        return true;
    }

    /**
     * Sets only bit 1, so the next pass rebinds the texts and image but does not reattach the
     * click listener.
     */
    @Override // com.pelratra.android.databinding.PriceFreezeListItemBinding
    public void setViewModel(PriceFreezeListItemViewModel priceFreezeListItemViewModel) {
        this.mViewModel = priceFreezeListItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Zero observable fields are passed to super, and the tags are cleared on the text, root and
     * image views after the lookup. mCallback is built with id 1 and this binding as its callback
     * before invalidateAll sets bit 2 and queues the first pass, so that pass finds the listener
     * ready to attach.
     */
    private PriceFreezeListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (View) bindings[5], (TextView) bindings[3], (CardView) bindings[6], (TextView) bindings[4], (ImageView) bindings[7]);
        this.mDirtyFlags = -1;
        this.destination.setTag(null);
        this.expiration.setTag(null);
        this.label.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        setRootTag(view);
        this.mCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }
}
