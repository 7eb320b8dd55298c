/*
 * Binds a CashBackItem onto a badge row made of a root ConstraintLayout, a leading icon, a text, a
 * separator and a trailing icon. setModel stores the model, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the lock, reads every getter
 * of the model and writes the values into the views. invalidateAll sets bit 0x2, so the first pass
 * after construction writes every view even before a model exists. The model is not observed
 * (onFieldChange always returns false), so changes inside it show only after another setModel or
 * invalidateAll.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHotelDealsCashBackItemBindingImpl extends LayoutHotelDealsCashBackItemBinding {

    /**
     * Both tables are null: no included layouts and no extra id-only views need mapping, so the
     * bindings array holds only the five tagged views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHotelDealsCashBackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: index 0 is the root ConstraintLayout and 1 to 4 are the
        // badge views, cast in the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutHotelDealsCashBackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never handling
        // one. The slot order 4, 1, 3, 2 must follow the parent constructor's parameters: end
        // icon, icon, separator, text.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The binding tags used for lookup are cleared once the views are mapped, so they do not
        // stay on the views.
        this.badgeEndIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeSeparator.setTag(null);
        this.badgeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and requests the first executeBindings, which fills the views
        // with defaults until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: a pending 0x1 is replaced by 0x2. Nothing is lost,
            // because executeBindings tests 0x3, which covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted, and any other id returns false. A value of the wrong type makes
        // the cast throw a ClassCastException.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.details.hotel.deals.CashBackItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.deals.CashBackItem Model) {
        // The field is written outside the lock, and only mDirtyFlags is guarded. The rebind
        // request means executeBindings will pick up this model.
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

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a setModel that arrives during
        // this pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        java.lang.CharSequence modelBadgeText = null;
        int modelBadgeEndIconColor = 0;
        java.lang.Integer modelBadgeIconResId = null;
        int modelBadgeSeparatorVisibility = 0;
        int modelBadgeIconVisibility = 0;
        android.graphics.drawable.Drawable modelBackgroundRes = null;
        android.view.View.OnClickListener modelOnBadgeClicked = null;
        // The model is read once into a local, so every getter in this pass reads from the same
        // instance.
        com.pelratra.android.streamingsearch.results.details.hotel.deals.CashBackItem model = mModel;
        int modelBadgeEndIconVisibility = 0;
        int modelBadgeTextVisibility = 0;
        int modelBadgeTextColor = 0;
        java.lang.Integer modelBadgeEndIconResId = null;

        // The 0x3 mask covers the only two flags that exist, so any nonzero dirty value reads all
        // getters and updates all views.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every local keeps its default: null text, icons, background and
            // listener, and 0 for colours and visibilities. A 0 visibility is View.VISIBLE, so the
            // views stay visible with empty content.
            if (model != null) {
                // read model.getBadgeText()
                modelBadgeText = model.getBadgeText();
            }
            if (model != null) {
                // read model.getBadgeEndIconColor()
                modelBadgeEndIconColor = model.getBadgeEndIconColor();
            }
            if (model != null) {
                // read model.getBadgeIconResId()
                modelBadgeIconResId = model.getBadgeIconResId();
            }
            if (model != null) {
                // read model.getBadgeSeparatorVisibility()
                modelBadgeSeparatorVisibility = model.getBadgeSeparatorVisibility();
            }
            if (model != null) {
                // read model.getBadgeIconVisibility()
                modelBadgeIconVisibility = model.getBadgeIconVisibility();
            }
            if (model != null) {
                // read model.getBackgroundRes()
                modelBackgroundRes = model.getBackgroundRes();
            }
            if (model != null) {
                // read model.getOnBadgeClicked()
                modelOnBadgeClicked = model.getOnBadgeClicked();
            }
            if (model != null) {
                // read model.getBadgeEndIconVisibility()
                modelBadgeEndIconVisibility = model.getBadgeEndIconVisibility();
            }
            if (model != null) {
                // read model.getBadgeEndIconResId()
                modelBadgeEndIconResId = model.getBadgeEndIconResId();
            }
            if (model != null) {
                // read model.getBadgeTextVisibility()
                modelBadgeTextVisibility = model.getBadgeTextVisibility();
            }
            if (model != null) {
                // read model.getBadgeTextColor()
                modelBadgeTextColor = model.getBadgeTextColor();
            }
        }

        // Update view
        if ((dirtyFlags & 0x3L) != 0) {
            // The resource ids are passed as boxed Integers and are null when there is no model.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.badgeEndIcon, modelBadgeEndIconResId);
            this.badgeEndIcon.setVisibility(modelBadgeEndIconVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.badgeEndIcon, modelBadgeEndIconColor);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.badgeIcon, modelBadgeIconResId);
            this.badgeIcon.setVisibility(modelBadgeIconVisibility);
            this.badgeSeparator.setVisibility(modelBadgeSeparatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, modelBadgeText);
            this.badgeText.setVisibility(modelBadgeTextVisibility);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badgeText, modelBadgeTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, modelBackgroundRes);
            // A null listener from getOnBadgeClicked, or a null model, removes the click handler
            // from the root row.
            this.mboundView0.setOnClickListener(modelOnBadgeClicked);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
