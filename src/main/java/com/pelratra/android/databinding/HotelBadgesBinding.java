/*
 * Pushes a StayBadgeState into a badge layout: a clickable container holding an icon, a text, a
 * discount label, a separator and an end icon, plus an info area with its own text and button.
 * Each element gets its text, colour or image value and a visibility flag from the state. Two
 * small listener classes forward container clicks and info-button clicks back to the state. One
 * instance of each listener is created on first use and re-pointed at the current model on every
 * rebind. setModel only sets a dirty bit under the lock, and executeBindings then reads and
 * applies every value in a single pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeState;

public class HotelBadgesBinding extends HotelBadgeRegularBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The logo Space is found by id and lands in slot 9, the last of the ten slots that
        // mapBindings fills.
        sViewsWithIds.put(R.id.logoSpace, 9);
    }

    /**
     * Cached click listeners. Each one is created the first time a non-null model is bound and is
     * reused afterwards, holding the model that its clicks are forwarded to.
     */
    private HotelBadgeContainerClickListener mModelOnBadgeContainerClickedAndroidViewViewOnClickListener;
    private HotelBadgeInfoClickListener mModelOnBadgeInfoButtonClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the model was replaced and bit 0x2 means a full refresh was asked for. The
     * value -1 keeps every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HotelBadgesBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots in total: nine views found by binding tag and the Space found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HotelBadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means the model is not watched for property changes, so a changed
        // StayBadgeState only reaches the views after setModel or invalidateAll is called again.
        super(bindingComponent, root,
            0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[3]
            , (FitTextView) bindings[2]
            , (Space) bindings[9]
            );
        // Nine tags are cleared; the Space has none to clear because it was located by id.
        this.badgeContainer.setTag(null);
        this.badgeDiscount.setTag(null);
        this.badgeEndIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeInfo.setTag(null);
        this.badgeInfoButton.setTag(null);
        this.badgeInfoText.setTag(null);
        this.badgeSeparator.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any pending 0x1; either bit alone passes the 0x3 test in
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is handled here. A value that is not a StayBadgeState makes the cast
        // throw ClassCastException, while null passes through.
        if (38 == variableId) {
            setModel((StayBadgeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(StayBadgeState Model) {
        // A null model is allowed; at the next rebind it clears every text and resource id, sets
        // every visibility flag to false, and removes both click listeners.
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
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setModel call that runs during the
        // view writes sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.CharSequence modelBadgeDiscountText = null;
        java.lang.CharSequence modelBadgeInfoButtonText = null;
        boolean modelBadgeTextVisible = false;
        java.lang.CharSequence modelBadgeText = null;
        HotelBadgeInfoClickListener modelOnBadgeInfoButtonClickedListener = null;
        boolean modelBadgeInfoTextVisible = false;
        int modelBadgeDiscountTextColor = 0;
        boolean modelBadgeInfoButtonVisible = false;
        boolean modelBadgeInfoVisible = false;
        int modelBadgeInfoBackgroundResId = 0;
        boolean modelBadgeEndIconVisible = false;
        int modelBadgeEndIconResId = 0;
        int modelBadgeDiscountBackgroundResId = 0;
        boolean modelBadgeSeparatorVisible = false;
        HotelBadgeContainerClickListener modelOnBadgeContainerClickedListener = null;
        boolean modelBadgeContainerVisible = false;
        int modelBadgeContainerBackgroundResId = 0;
        java.lang.CharSequence modelBadgeInfoText = null;
        boolean modelBadgeDiscountVisible = false;
        int modelBadgeTextColor = 0;
        boolean modelBadgeIconVisible = false;
        int modelBadgeIconResId = 0;
        StayBadgeState model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model this block is skipped and every local keeps its initial value
                // (null text, 0 resource id, false visibility, null listener); those values are
                // then written to the views below.
                if (model != null) {
                    // read model.badgeContainerVisible
                    modelBadgeContainerVisible = model.getBadgeContainerVisible();
                    // read model.badgeText
                    modelBadgeText = model.getBadgeText();
                    // read model.badgeSeparatorVisible
                    modelBadgeSeparatorVisible = model.getBadgeSeparatorVisible();
                    // read model.badgeInfoBackgroundResId
                    modelBadgeInfoBackgroundResId = model.getBadgeInfoBackgroundResId();
                    // read model.badgeIconResId
                    modelBadgeIconResId = model.getBadgeIconResId();
                    // read model.badgeInfoVisible
                    modelBadgeInfoVisible = model.getBadgeInfoVisible();
                    // read model.onBadgeInfoButtonClicked
                    if (mModelOnBadgeInfoButtonClickedAndroidViewViewOnClickListener == null) {
                        // Created once per binding. Later rebinds only swap the model it points
                        // at, so no new listener object is allocated per pass.
                        mModelOnBadgeInfoButtonClickedAndroidViewViewOnClickListener = new HotelBadgeInfoClickListener();
                    }
                    // setValue returns the listener itself for a non-null model, so this local is
                    // never null inside this branch.
                    modelOnBadgeInfoButtonClickedListener = mModelOnBadgeInfoButtonClickedAndroidViewViewOnClickListener.setValue(model);
                    // read model.badgeInfoTextVisible
                    modelBadgeInfoTextVisible = model.getBadgeInfoTextVisible();
                    // read model.badgeDiscountTextColor
                    modelBadgeDiscountTextColor = model.getBadgeDiscountTextColor();
                    // read model.badgeIconVisible
                    modelBadgeIconVisible = model.getBadgeIconVisible();
                    // read model.badgeDiscountBackgroundResId
                    modelBadgeDiscountBackgroundResId = model.getBadgeDiscountBackgroundResId();
                    // read model.badgeInfoText
                    modelBadgeInfoText = model.getBadgeInfoText();
                    // read model.badgeContainerBackgroundResId
                    modelBadgeContainerBackgroundResId = model.getBadgeContainerBackgroundResId();
                    // read model.badgeEndIconResId
                    modelBadgeEndIconResId = model.getBadgeEndIconResId();
                    // read model.badgeDiscountVisible
                    modelBadgeDiscountVisible = model.getBadgeDiscountVisible();
                    // read model.badgeInfoButtonVisible
                    modelBadgeInfoButtonVisible = model.getBadgeInfoButtonVisible();
                    // read model.badgeTextColor
                    modelBadgeTextColor = model.getBadgeTextColor();
                    // read model.onBadgeContainerClicked
                    if (mModelOnBadgeContainerClickedAndroidViewViewOnClickListener == null) {
                        // Same pattern as the info-button listener: a single object per binding.
                        mModelOnBadgeContainerClickedAndroidViewViewOnClickListener = new HotelBadgeContainerClickListener();
                    }
                    // The container listener and the info-button listener hold the same model but
                    // call different methods on it.
                    modelOnBadgeContainerClickedListener = mModelOnBadgeContainerClickedAndroidViewViewOnClickListener.setValue(model);
                    // read model.badgeEndIconVisible
                    modelBadgeEndIconVisible = model.getBadgeEndIconVisible();
                    // read model.badgeInfoButtonText
                    modelBadgeInfoButtonText = model.getBadgeInfoButtonText();
                    // read model.badgeDiscountText
                    modelBadgeDiscountText = model.getBadgeDiscountText();
                    // read model.badgeTextVisible
                    modelBadgeTextVisible = model.getBadgeTextVisible();
                }
        }
        // Every view is written on each pass, whether the model was replaced (0x1) or a full
        // refresh was requested (0x2); there is no tracking per property.
        if ((dirtyFlags & 0x3L) != 0) {

            // When the model is null this listener is null, which removes the container's click
            // handler.
            this.badgeContainer.setOnClickListener(modelOnBadgeContainerClickedListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badgeContainer, modelBadgeContainerBackgroundResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeContainer, modelBadgeContainerVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeDiscount, modelBadgeDiscountText);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badgeDiscount, modelBadgeDiscountBackgroundResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badgeDiscount, modelBadgeDiscountTextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeDiscount, modelBadgeDiscountVisible);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.badgeEndIcon, modelBadgeEndIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeEndIcon, modelBadgeEndIconVisible);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.badgeIcon, modelBadgeIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeIcon, modelBadgeIconVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badgeInfo, modelBadgeInfoBackgroundResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeInfo, modelBadgeInfoVisible);
            // The info button gets its own listener, so a tap on it reaches
            // onBadgeInfoButtonClicked rather than the container handler.
            this.badgeInfoButton.setOnClickListener(modelOnBadgeInfoButtonClickedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeInfoButton, modelBadgeInfoButtonText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeInfoButton, modelBadgeInfoButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeInfoText, modelBadgeInfoText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeInfoText, modelBadgeInfoTextVisible);
            // The separator only receives a visibility flag; it has no content of its own.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeSeparator, modelBadgeSeparatorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, modelBadgeText);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badgeText, modelBadgeTextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badgeText, modelBadgeTextVisible);
        }
    }

    /**
     * Forwards a click on the badge container to the model's onBadgeContainerClicked, passing the
     * clicked view. onClick dereferences value without a check, and the binding only installs this
     * listener after a setValue call with a non-null model.
     */
    public static class HotelBadgeContainerClickListener implements android.view.View.OnClickListener{
        private StayBadgeState value;
        @Override
        public void onClick(android.view.View view) {
this.value.onBadgeContainerClicked(view);
        }
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener and clear the handler.
         */
        public HotelBadgeContainerClickListener setValue(StayBadgeState value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards a click on the info button to onBadgeInfoButtonClicked on the model, using the same
     * null-return rule in setValue as the container listener.
     */
    public static class HotelBadgeInfoClickListener implements android.view.View.OnClickListener{
        private StayBadgeState value;
        @Override
        public void onClick(android.view.View view) {
this.value.onBadgeInfoButtonClicked(view);
        }
        public HotelBadgeInfoClickListener setValue(StayBadgeState value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
