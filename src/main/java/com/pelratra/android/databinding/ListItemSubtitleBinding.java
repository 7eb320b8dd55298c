/*
 * Binds a travel-policy banner model to a ConstraintLayout root and one subtitle text view: the
 * model supplies the subtitle string and a click listener for the whole root. The model is held as
 * a plain field with no observation. The views therefore update only when setModel or
 * invalidateAll sets a dirty bit and executeBindings runs; later changes inside the model are not
 * seen.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;

public class ListItemSubtitleBinding extends StaysPoliciesBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views need only an id, not a binding. Their ids map to slots 2 to 4, so mapBindings
     * places them after the root in slot 0 and the tagged view in slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.checkIcon, 3);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.infoIcon, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemSubtitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total view count: the root, one tagged view and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed here, which is why onFieldChange never returns
        // true. The array entries are passed in the order 3, 4, 1, 2 to match the superclass
        // constructor's parameters, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the subtitle carry binding tags to clear; the id-only views were found
        // by id and have none.
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value with bit 0x2, which passes the 0x3 test
                // in executeBindings.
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
        // 38 is the model variable id; any other id returns false and changes nothing.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.TravelPolicyBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.TravelPolicyBannerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is enough for the next executeBindings to re-read both the subtitle and the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the constructor declared zero local fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSubtitle = null;
        android.view.View.OnClickListener modelClickListener = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.TravelPolicyBannerViewModel model = mModel;

        // Both bits lead to the same reads. With a null model the subtitle and listener stay null,
        // so the root loses its click listener and the subtitle text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read Model.subtitle
                    modelSubtitle = model.getSubtitle();
                    // read Model.clickListener
                    modelClickListener = model.getClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(modelClickListener);
            // TextViewBindingAdapter.setText compares against the current text first, so an
            // unchanged subtitle does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
