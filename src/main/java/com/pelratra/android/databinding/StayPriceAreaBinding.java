/*
 * Renders a StayPriceDisplay as a clickable price area: a price, a price treatment, a
 * strikethrough price, and the views suffixed PV, which get the same price and treatment values.
 * Every model value is read in one pass and written to every view whenever the model is set or
 * everything is invalidated. Nothing inside the model is observed, so the model must be set again
 * for its changes to show. One StayPriceAreaClickListener is kept across passes; it carries the
 * current model and forwards clicks to onStayPriceAreaClicked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay;

public class StayPriceAreaBinding extends StaysMapPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // privateTeaserBadgePV has no expression, so it is found by id in slot 12; it is passed to
        // the parent but never written here.
        sViewsWithIds.put(R.id.privateTeaserBadgePV, 12);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ConstraintLayout mboundView7;
    @NonNull
    private final ImageView mboundView9;
    /**
     * Cached across rebinds so that each new model reuses one listener object instead of
     * allocating another on every pass.
     */
    @Nullable
    private StayPriceAreaClickListener mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener;

    public StayPriceAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12; the parent receives six FitTextViews from slots 4, 8, 5, 10, 12
        // and 2 in that order, which must match its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StayPriceAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (FitTextView) bindings[4], (FitTextView) bindings[8], (FitTextView) bindings[5], (FitTextView) bindings[10], (FitTextView) bindings[12], (FitTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.price.setTag(null);
        this.pricePV.setTag(null);
        this.priceTreatment.setTag(null);
        this.priceTreatmentPV.setTag(null);
        this.strikethroughPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind and setModel adds bit 1; executeBindings writes everything
            // when either bit is set, mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable StayPriceDisplay Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 38 is the same id setVariable matches, so listeners on this binding's own properties
        // learn that the model was replaced.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((StayPriceDisplay) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // intercept onchange

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields exist, so nothing inside the model triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence strikeThroughPriceText = null;
        StayPriceAreaClickListener modelOnStayPriceAreaClickedAndroidViewViewOnClickListener = null;
        boolean strikeLineVisible = false;
        CharSequence priceText = null;
        CharSequence priceTreatmentText = null;
        StayPriceDisplay model = mModel;
        int priceTextColor = 0;
        int strikeThroughPriceTextColor = 0;
        boolean dealPriceVisible = false;
        int priceTreatmentTextColor = 0;
        boolean pricePVVisible = false;
        boolean strikeThroughPriceVisible = false;
        boolean priceTreatmentVisible = false;
        boolean priceTextVisible = false;
        boolean modelIsPriceTreatmentStrikeThroughVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.isPriceTextVisible()
                priceTextVisible = model.isPriceTextVisible();
                // read model.priceTreatmentText()
                priceTreatmentText = model.getPriceTreatmentText();
                // read model::onStayPriceAreaClicked
                modelOnStayPriceAreaClickedAndroidViewViewOnClickListener = this.mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener;
                // Created lazily on the first pass that has a non-null model, then kept for later
                // passes.
                if (modelOnStayPriceAreaClickedAndroidViewViewOnClickListener == null) {
                    modelOnStayPriceAreaClickedAndroidViewViewOnClickListener = new StayPriceAreaClickListener();
                    this.mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener = modelOnStayPriceAreaClickedAndroidViewViewOnClickListener;
                }
                // The model is non-null here, so setValue returns the same instance now holding
                // the new model; with a null model this branch is skipped and the variable stays
                // null.
                modelOnStayPriceAreaClickedAndroidViewViewOnClickListener = modelOnStayPriceAreaClickedAndroidViewViewOnClickListener.setValue(model);
                // strikeLineVisible controls both mboundView3 and mboundView9.
                strikeLineVisible = model.isStrikeLineVisible();
                // This one color sets the text color of both treatment views and the tint of
                // mboundView11 and mboundView6.
                priceTreatmentTextColor = model.getPriceTreatmentTextColor();
                // One flag controls the visibility of both mboundView11 and mboundView6.
                modelIsPriceTreatmentStrikeThroughVisible = model.isPriceTreatmentStrikeThroughVisible();
                pricePVVisible = model.isPVPriceVisible();
                priceText = model.getPriceText();
                priceTreatmentVisible = model.isPriceTreatmentVisible();
                dealPriceVisible = model.isDealPriceVisible();
                priceTextColor = model.getPriceTextColor();
                strikeThroughPriceVisible = model.isStrikeThroughPriceVisible();
                strikeThroughPriceTextColor = model.getStrikeThroughPriceTextColor();
                strikeThroughPriceText = model.getStrikeThroughPriceText();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with a null model every local keeps its default, so the click listener is
            // removed, every visibility call gets false, every color call gets 0 and every text is
            // null.
            this.mboundView0.setOnClickListener(modelOnStayPriceAreaClickedAndroidViewViewOnClickListener);
            ViewBindings.setViewVisible(this.mboundView1, dealPriceVisible);
            ImageViewBindings.setImageTint(this.mboundView11, priceTreatmentTextColor);
            ViewBindings.setViewVisible(this.mboundView11, modelIsPriceTreatmentStrikeThroughVisible);
            ViewBindings.setViewVisible(this.mboundView3, strikeLineVisible);
            ImageViewBindings.setImageTint(this.mboundView6, priceTreatmentTextColor);
            ViewBindings.setViewVisible(this.mboundView6, modelIsPriceTreatmentStrikeThroughVisible);
            ViewBindings.setViewVisible(this.mboundView7, pricePVVisible);
            ViewBindings.setViewVisible(this.mboundView9, strikeLineVisible);
            TextViewBindingAdapter.setText(this.price, priceText);
            ViewBindings.setTextColorId(this.price, priceTextColor);
            ViewBindings.setViewVisible(this.price, priceTextVisible);
            // pricePV gets exactly the text, color and visibility given to price; the treatment
            // pair below follows the same rule.
            TextViewBindingAdapter.setText(this.pricePV, priceText);
            ViewBindings.setTextColorId(this.pricePV, priceTextColor);
            ViewBindings.setViewVisible(this.pricePV, priceTextVisible);
            TextViewBindingAdapter.setText(this.priceTreatment, priceTreatmentText);
            ViewBindings.setTextColorId(this.priceTreatment, priceTreatmentTextColor);
            ViewBindings.setViewVisible(this.priceTreatment, priceTreatmentVisible);
            TextViewBindingAdapter.setText(this.priceTreatmentPV, priceTreatmentText);
            ViewBindings.setTextColorId(this.priceTreatmentPV, priceTreatmentTextColor);
            ViewBindings.setViewVisible(this.priceTreatmentPV, priceTreatmentVisible);
            TextViewBindingAdapter.setText(this.strikethroughPrice, strikeThroughPriceText);
            ViewBindings.setTextColorId(this.strikethroughPrice, strikeThroughPriceTextColor);
            ViewBindings.setViewVisible(this.strikethroughPrice, strikeThroughPriceVisible);
        }
    }
    // Listener Stub Implementations
    public static class StayPriceAreaClickListener implements android.view.View.OnClickListener {
        private StayPriceDisplay value;

        public StayPriceAreaClickListener setValue(StayPriceDisplay value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // value is the model from the most recent setValue; since the instance is reused, a
            // click reaches the latest model bound to it, not the one current when the listener
            // was created.
            this.value.onStayPriceAreaClicked(view);
        }
    }
    private long mDirtyFlags;
}
