/*
 * Shows a CmaComplianceBannerItem's disclaimer text in one TextView and applies the item's link
 * movement method to it. The text comes from a LiveData observed in slot 0, so its updates set bit
 * 0x1, while setModel sets 0x2 and invalidateAll sets 0x4. executeBindings clears the bits,
 * reapplies the text for any bit, and reapplies the movement method only for 0x2 or 0x4.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.TextViewBindings;

public class DisclaimerBannerBinding extends EuropeanDisclaimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ids mapped, mapBindings locates both views, the root FrameLayout at slot 0 and the
     * TextView at slot 1, by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DisclaimerBannerBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private DisclaimerBannerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
                , (android.widget.TextView) bindings[1]
        );
        this.bannerText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelDisclaimerText = null;
        android.text.method.MovementMethod modelLinkMovementMethod = null;
        java.lang.CharSequence modelDisclaimerTextGetValue = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.CmaComplianceBannerItem model = mModel;

        if ((dirtyFlags & 0x7L) != 0L) {


            if (model != null) {
                // read model.disclaimerText
                modelDisclaimerText = model.getDisclaimerText();
            }
            // Runs on each pass so the observed LiveData is always the current model's; a null
            // model leaves nothing observed.
            updateLiveDataRegistration(0, modelDisclaimerText);


            if (modelDisclaimerText != null) {
                // read model.disclaimerText.getValue()
                modelDisclaimerTextGetValue = modelDisclaimerText.getValue();
            }
            // Example: a text-only update gives flags 0x1, so this block is skipped, the local
            // stays null, and the 0x6 check below also skips, leaving the existing movement method
            // in place.
            if ((dirtyFlags & 0x6L) != 0L) {

                    // read model.getLinkMovementMethod()
                if (model != null) {
                    modelLinkMovementMethod = model.getLinkMovementMethod();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0L) {

            TextViewBindingAdapter.setText(this.bannerText, modelDisclaimerTextGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0L) {

            // Receives null when no model is set.
            TextViewBindings.setTextViewMovementMethod(this.bannerText, modelLinkMovementMethod);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
          // Routes only the model variable's id to setModel; any other id returns false.
          if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.CmaComplianceBannerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.list.hotel.banner.CmaComplianceBannerItem model) {
        // Only the model reference is replaced; the model itself is not observed, so between
        // setModel calls only the disclaimer LiveData triggers updates.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelDisclaimerText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelDisclaimerText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelDisclaimerText, int fieldId) {
        // LiveData updates are reported with fieldId 0; other ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
