package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel;

/**
 * Binds a FlightBookingOptionsViewModel to a close icon, a divider and a text view that together
 * form the unlocked private deals row. The model's unlockedPrivateDealsViewsVisible LiveData shows
 * or hides all three views at once. Its priceDealsBadgeText LiveData fills the text, and its
 * movement method and close handler are applied when the model changes. The two LiveData sources
 * and the model each set their own bit in mDirtyFlags, and invalidateAll sets bit 0x8.
 * executeBindings clears the bits under the lock and writes only the views whose masks match. One
 * cached listener object forwards close-icon clicks to whichever model is current.
 */
public class UnlockedPrivateDealsBinding extends FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings fills only the 3 tagged slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Created on first use and reused on every rebind; only the model it points to changes.
     */
    @Nullable
    private UnlockedPrivateDealsCloseListener mModelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener;

    /**
     * root is an array of top-level views, and mapBindings scans every one of them to fill the 3
     * slots.
     */
    public UnlockedPrivateDealsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UnlockedPrivateDealsBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root view, and 2 is the count of observed fields:
        // visibility in slot 0 and badge text in slot 1.
        super(bindingComponent, root[0], 2
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[0]
            );
        this.unlockedPrivateDealsCloseIcon.setTag(null);
        this.unlockedPrivateDealsDivider.setTag(null);
        this.unlockedPrivateDealsText.setTag(null);
        // Tags each view in the root array with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Masks 0xc, 0xd and 0xe all include it, so every
                // view is written on the first pass.
                mDirtyFlags = 0x8L;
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
        // Only variable id 38 is accepted; any other id returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in masks 0xc, 0xd and 0xe, so a new model rewires the listener and
            // movement method and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUnlockedPrivateDealsViewsVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelPriceDealsBadgeText((MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeModelUnlockedPrivateDealsViewsVisible(MediatorLiveData<Boolean> ModelUnlockedPrivateDealsViewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only passes mask 0xd, so a visibility change touches just the three
                    // setViewVisible calls.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceDealsBadgeText(MutableLiveData<java.lang.CharSequence> ModelPriceDealsBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 only passes mask 0xe, so a badge text change only rewrites the text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so changes made during this pass set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.method.MovementMethod modelMovementMethod = null;
        java.lang.CharSequence modelPriceDealsBadgeTextGetValue = null;
        LiveData<java.lang.CharSequence> modelPriceDealsBadgeText = null;
        com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel model = mModel;
        java.lang.Boolean modelUnlockedPrivateDealsViewsVisibleGetValue = null;
        LiveData<java.lang.Boolean> modelUnlockedPrivateDealsViewsVisible = null;
        UnlockedPrivateDealsCloseListener modelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener = null;

        // For example, when only the badge text changed, dirtyFlags is 0x2. Masks 0xc and 0xd give
        // zero, so the listener, movement method and visibility are left untouched.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                // With a null model this branch is skipped. The listener and movement method stay
                // null and are written as null below, which removes the click handler.
                if (model != null) {
                    // read model::onCloseUnlockedPrivateDealsClicked
                    modelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener = (((mModelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener == null) ? (mModelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener = new UnlockedPrivateDealsCloseListener()) : mModelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model.movementMethod
                    modelMovementMethod = model.getMovementMethod();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.unlockedPrivateDealsViewsVisible
                        modelUnlockedPrivateDealsViewsVisible = model.getUnlockedPrivateDealsViewsVisible();
                    }
                // A null source unregisters slot 0, so visibility changes from a previous model
                // stop reaching this binding.
                updateLiveDataRegistration(0, modelUnlockedPrivateDealsViewsVisible);


                // If the model or its LiveData is missing, the visibility value stays null and is
                // passed on to setViewVisible as it is.
                if (modelUnlockedPrivateDealsViewsVisible != null) {
                    // read model.unlockedPrivateDealsViewsVisible.getValue()
                    modelUnlockedPrivateDealsViewsVisibleGetValue = modelUnlockedPrivateDealsViewsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.priceDealsBadgeText
                        modelPriceDealsBadgeText = model.getPriceDealsBadgeText();
                    }
                // Slot 1 follows the current priceDealsBadgeText LiveData so later text changes
                // arrive through onChangeModelPriceDealsBadgeText.
                updateLiveDataRegistration(1, modelPriceDealsBadgeText);


                if (modelPriceDealsBadgeText != null) {
                    // read model.priceDealsBadgeText.getValue()
                    modelPriceDealsBadgeTextGetValue = modelPriceDealsBadgeText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.unlockedPrivateDealsCloseIcon.setOnClickListener(modelOnCloseUnlockedPrivateDealsClickedAndroidViewViewOnClickListener);
            TextViewBindings.setTextViewMovementMethod(this.unlockedPrivateDealsText, modelMovementMethod);
        }
        // One visibility value drives the icon, divider and text together, so they are always
        // shown or hidden as a group.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindings.setViewVisible(this.unlockedPrivateDealsCloseIcon, modelUnlockedPrivateDealsViewsVisibleGetValue);
            ViewBindings.setViewVisible(this.unlockedPrivateDealsDivider, modelUnlockedPrivateDealsViewsVisibleGetValue);
            ViewBindings.setViewVisible(this.unlockedPrivateDealsText, modelUnlockedPrivateDealsViewsVisibleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text stays null when there is no model or no value has been posted yet.
            TextViewBindingAdapter.setText(this.unlockedPrivateDealsText, modelPriceDealsBadgeTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class UnlockedPrivateDealsCloseListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. setValue replaces it on each rebind that passes
         * mask 0xc.
         */
        private FlightBookingOptionsViewModel value;
        public UnlockedPrivateDealsCloseListener setValue(FlightBookingOptionsViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller would set no listener instead of one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the model's onCloseUnlockedPrivateDealsClicked.
            this.value.onCloseUnlockedPrivateDealsClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.unlockedPrivateDealsViewsVisible
        flag 1 (0x2L): model.priceDealsBadgeText
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
