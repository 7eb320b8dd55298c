/*
 * Keeps a special-rate card's overlay and agency label in step with a CarSpecialRateModel.
 * setSpecialRateModel only stores the model, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the object's lock and writes the model's
 * visibility and text to the views. No observable fields are watched, so a new value reaches the
 * views only when a model is set again or every binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.car.card.CarSpecialRateModel;

/**
 * Shows a CarSpecialRateModel: the overlay's visibility and the agency text are bound, while the
 * wrapper, info and dot views are only looked up by id.
 */
public class SurpriseAgencyBinding extends CarSpecialRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three ids mark views that are looked up but never bound, and they are placed in
        // slots 2 to 4. Slots 0 and 1 go to the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surpriseAgencyWrapper, 2);
        sViewsWithIds.put(R.id.surpriseAgencyInfo, 3);
        sViewsWithIds.put(R.id.surpriseAgencyDot, 4);
    }

    public SurpriseAgencyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the slot array mapBindings fills: two bound views plus three
        // id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SurpriseAgencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange can return
        // false. The slots are passed in the order the superclass constructor declares, not in
        // slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The two bound views lose their lookup tags once they are captured, while the id-only
        // views keep their ids.
        this.opaqueOverlay.setTag(null);
        this.surpriseAgencyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask used in executeBindings, so the first pass writes
                // both the visibility and the text.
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
        // Any other variable id returns false, so a caller can tell that this binding does not
        // hold that variable.
        if (74 == variableId) {
            setSpecialRateModel((CarSpecialRateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialRateModel(@Nullable CarSpecialRateModel specialRateModel) {
        this.mSpecialRateModel = specialRateModel;
        synchronized(this) {
            // Bit 0x1 also falls inside the 0x3 mask, so each new model rewrites both the overlay
            // visibility and the agency text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no field change ever applies to this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared while the lock is held, so a model set during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String specialRateModelSurpriseAgencyText = null;
        // With a null model, this stays 0, which is View.VISIBLE, so the overlay is shown and the
        // agency text is set to null.
        int specialRateModelOpaqueOverlayVisibility = 0;
        com.pelratra.android.streamingsearch.results.list.car.card.CarSpecialRateModel specialRateModel = mSpecialRateModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (specialRateModel != null) {
                    // read specialRateModel.opaqueOverlayVisibility
                    specialRateModelOpaqueOverlayVisibility = specialRateModel.getOpaqueOverlayVisibility();
                    // read specialRateModel.surpriseAgencyText
                    specialRateModelSurpriseAgencyText = specialRateModel.getSurpriseAgencyText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The visibility and the text are written together, because both depend on the same
            // two dirty bits.
            this.opaqueOverlay.setVisibility(specialRateModelOpaqueOverlayVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surpriseAgencyText, specialRateModelSurpriseAgencyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialRateModel
        flag 1 (0x2L): null
    flag mapping end*/
}
