/*
 * Binds a discount coupon badge: a container with a deal text, a savings text and an icon, whose
 * texts and visibilities all come from the DiscountCouponBadge model. setModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings reads and clears those bits and
 * pushes the model's five values to the views. The model is not observed, so changes inside it
 * show up only after another setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.checkfelix.R;

public class DiscountBadgeBinding extends HotelDiscountCouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon has an id but no binding expression, so it is mapped by id to slot 3 of the
     * four-slot array that mapBindings fills. Slots 0 to 2 hold the container, the deal text and
     * the savings text, matching the order passed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badgeDealIcon, 3);
    }

    // 0x1: model changed, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public DiscountBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge model = mModel;

        // These are the defaults used when the model is null: null texts and visibility 0, which
        // is View.VISIBLE. A null model therefore shows all three views with no text rather than
        // hiding the badge.
        int modelDiscountBadgeTextVisibility = 0;
        int modelDiscountBadgeVisibility = 0;
        java.lang.String modelDiscountBadgeText = null;
        java.lang.String modelDiscountBadgeSavingsText = null;
        int modelDiscountBadgeSavingsTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.discountBadgeText
                    modelDiscountBadgeText = model.getDiscountBadgeText();
                    // read model.discountBadgeSavingsText
                    modelDiscountBadgeSavingsText = model.getDiscountBadgeSavingsText();
                    // read model.discountBadgeTextVisibility
                    modelDiscountBadgeTextVisibility = model.getDiscountBadgeTextVisibility();
                    // read model.discountBadgeVisibility
                    modelDiscountBadgeVisibility = model.getDiscountBadgeVisibility();
                    // read model.discountBadgeSavingsTextVisibility
                    modelDiscountBadgeSavingsTextVisibility = model.getDiscountBadgeSavingsTextVisibility();
                }
        }
        // Both bits lead to the same full update, so a model change (0x1) and a full rebind (0x2)
        // do identical work here.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.badgeDealDiscount, modelDiscountBadgeSavingsText);
            this.badgeDealDiscount.setVisibility(modelDiscountBadgeSavingsTextVisibility);
            TextViewBindingAdapter.setText(this.badgeDealText, modelDiscountBadgeText);
            this.badgeDealText.setVisibility(modelDiscountBadgeTextVisibility);
            this.discountCoupon.setVisibility(modelDiscountBadgeVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            if (38 == variableId) {
                setModel((com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge) variable);
            }
            else {
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge Model) {
        // No updateRegistration is made for the model, which is why onFieldChange always returns
        // false and inner model changes trigger nothing.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DiscountBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clearing the tags on the bound views and tagging the root marks them as handled by this
        // binding. invalidateAll then sets 0x2, so the first pass fills every view.
        this.badgeDealDiscount.setTag(null);
        this.badgeDealText.setTag(null);
        this.discountCoupon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
