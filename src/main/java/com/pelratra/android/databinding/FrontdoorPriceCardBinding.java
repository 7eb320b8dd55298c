/*
 * Copies a StaysByPropertyTypeItem onto a price card: the property type and price text, and a
 * click listener on the image card. setModel and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits under the lock and writes all three
 * values when either bit is set. The card and text views are inherited fields, handed to the super
 * constructor in slot order.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.StaysByPropertyTypeItem;

/**
 * Binding for front_door_stays_by_property_type_item: the property type, its price and a tap on
 * the card image, from a StaysByPropertyTypeItem.
 */
public class FrontdoorPriceCardBinding extends StaysByPropertyTypeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the casts in the private constructor: image to CardView, and
        // price and propertyType to TextView.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.propertyType, 3);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FrontdoorPriceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids of the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FrontdoorPriceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so the card binds null text and no
        // listener until setModel supplies an item.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 38 maps to setModel; other ids return false.
        if (38 == variableId) {
            setModel((StaysByPropertyTypeItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable StaysByPropertyTypeItem model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps any pending 0x2, so a full rebind and a new model are handled by one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Read and clear happen under one lock, so a setModel that runs after this block is
            // picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaysByPropertyTypeItem model = mModel;
        CharSequence propertyType = null;
        CharSequence priceText = null;
        // With a null model both texts are cleared and the image's listener is removed, so a
        // reused card keeps nothing from its old item.
        View.OnClickListener clickListener = null;
        // Either bit starts a full write of all three values. For example, construction plus
        // setModel gives 0x3, and 0x3 & 0x3 = 3, which is not 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                propertyType = model.getPropertyType();
                priceText = model.getPrice();
                clickListener = model.getClickListener();
            }
            TextViewBindingAdapter.setText(this.propertyType, propertyType);
            TextViewBindingAdapter.setText(this.price, priceText);
            // The listener goes on the image card, not the root, so only taps on the card image
            // reach the item.
            this.image.setOnClickListener(clickListener);
        }
    }
}
