/*
 * Binds a RegularCookieItem to a card that shows a cookie's name, value and expiration, with a
 * delete button and a click on the whole item. setViewModel stores the item, sets dirty bit 0x1
 * and requests a rebind. executeBindings then snapshots and clears the flags under the object
 * lock, reads every field of the item, and writes the texts and both click listeners.
 * invalidateAll uses bit 0x2, so the first pass runs even before any item is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.setting.cookies.v2.management.RegularCookieItem;

public class CookieListItemBindingImpl extends CookieListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final CardView cardRoot;
    private final ConstraintLayout itemLayout;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public CookieListItemBindingImpl(DataBindingComponent dataBindingComponent, View viewRef) {
        // Six slots: 0 is the card and 1 the item layout; slots 2 to 5 go to the base class in the
        // order it expects.
        this(dataBindingComponent, viewRef, mapBindings(dataBindingComponent, viewRef, 6, CookieListItemBindingImpl.sIncludes, CookieListItemBindingImpl.sViewsWithIds));
    }

    private CookieListItemBindingImpl(DataBindingComponent dataBindingComponent, View viewRef, Object[] array) {
        super(dataBindingComponent, viewRef, 0, (TextView) array[5], (FitTextView) array[3], (TextView) array[4], (ImageButton) array[2]);
        // Clears the tags the layout placed on each bound view, since mapBindings has already put
        // every view into the array.
        this.cookieExpiration.setTag(null);
        this.cookieName.setTag(null);
        this.cookieValue.setTag(null);
        this.deleteButton.setTag(null);
        this.cardRoot = (CardView) array[0];
        this.cardRoot.setTag(null);
        this.itemLayout = (ConstraintLayout) array[1];
        this.itemLayout.setTag(null);
        setRootTag(viewRef);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls made before the next pass share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int viewIndex, Object object) {
        // 86 is the only id handled here; for any other id nothing is stored and the method
        // returns false.
        if (86 == viewIndex) {
            setViewModel((RegularCookieItem) object);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RegularCookieItem regularCookieItem) {
        this.mViewModel = regularCookieItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of this binding; the views themselves change
        // only in executeBindings.
        notifyPropertyChanged(86);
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
            // Reading and zeroing in one synchronized block means a setter that runs while views
            // are being updated sets a fresh bit and earns another pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String cookieExpiration = null;
        String cookieName = null;
        String cookieValueGet = null;
        View.OnClickListener onDeleteClick = null;
        RegularCookieItem regularCookieItem = this.mViewModel;
        View.OnClickListener onCookieClick = null;
        // Example: flags are 3 after invalidateAll and setViewModel; 3 & 3 is nonzero, so all five
        // values are read. With a null item they all stay null.
        if ((0x3L & flags) != 0L && regularCookieItem != null) {
            cookieExpiration = regularCookieItem.getCookieExpiration();
            cookieName = regularCookieItem.getCookieName();
            cookieValueGet = regularCookieItem.getCookieValue();
            onDeleteClick = regularCookieItem.getOnCookieDeleteClickListener();
            onCookieClick = regularCookieItem.getOnCookieClickListener();
        }
        if ((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.cookieExpiration, cookieExpiration);
            TextViewBindingAdapter.setText(this.cookieName, cookieName);
            TextViewBindingAdapter.setText(this.cookieValue, cookieValueGet);
            // A null listener, as with a null item, replaces any earlier click handler on the
            // delete button and the item layout.
            this.deleteButton.setOnClickListener(onDeleteClick);
            this.itemLayout.setOnClickListener(onCookieClick);
        }
    }
}
