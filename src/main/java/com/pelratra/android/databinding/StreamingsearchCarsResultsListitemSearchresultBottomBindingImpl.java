/*
 * Fills the bottom part of a car search result card from one CarResultViewModel and drives two
 * nested location bindings placed inside it. Setting the model or invalidating marks this binding
 * dirty. executeBindings then reads every model property at once and writes texts, colors and
 * visibilities onto the card's views. It also hands each nested binding its location model and
 * finally runs the nested bindings' own pending work in the same pass. The nested bindings share
 * this binding's lifecycle owner, invalidation and pending-binding checks, so the card and its
 * location sections stay in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel;

/**
 * Binds the bottom of one car result card from a CarResultViewModel. It owns the pickup and dropoff location
 * bindings included in the layout and folds their pending work into its own rebind. Dirty bits:
 * 0x1 pickup container changed, 0x2 dropoff container changed, 0x4 model set, 0x8 full
 * invalidation.
 */
public class StreamingsearchCarsResultsListitemSearchresultBottomBindingImpl extends StreamingsearchCarsResultsListitemSearchresultBottomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen bound views in all. The view at index 3 holds two instances of the same
        // location layout at binding indices 12 and 13, which the constructor casts to
        // CarSearchResultLocationItemBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3,
            new String[] {"streamingsearch_car_results_listitem_searchresult_location_redesign", "streamingsearch_car_results_listitem_searchresult_location_redesign"},
            new int[] {12, 13},
            new int[] {R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign, R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign});
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StreamingsearchCarsResultsListitemSearchresultBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StreamingsearchCarsResultsListitemSearchresultBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two localFieldIds onFieldChange handles: 0 for the pickup container
        // and 1 for the dropoff container.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.pelratra.android.databinding.CarSearchResultLocationItemBinding) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.pelratra.android.databinding.CarSearchResultLocationItemBinding) bindings[12]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            );
        this.addressInfoContainer.setTag(null);
        this.carFuelPolicy.setTag(null);
        this.carHybrid.setTag(null);
        this.distance.setTag(null);
        // setContainedBinding makes the nested binding treat this one as its container, so its
        // rebind requests go through this binding instead of being scheduled on their own.
        setContainedBinding(this.dropoffContainer);
        this.enhancedCleaning.setTag(null);
        this.freeCancellationBadge.setTag(null);
        this.goodOfferBadgeEU.setTag(null);
        this.goodOfferTextBadgeEU.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.pickupContainer);
        this.price.setTag(null);
        this.priceSubtitle.setTag(null);
        this.strikethroughPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Written under the object's lock by the setter, the change callbacks and invalidateAll, and
     * swapped to zero at the start of executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings get the same owner as the card, because data binding does not
        // observe LiveData in a layout that has no lifecycle owner.
        pickupContainer.setLifecycleOwner(lifecycleOwner);
        dropoffContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0xc check in executeBindings, so every card view is
                // rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so a full refresh also rewrites every view in both
        // location sections and not just the card's own views.
        pickupContainer.invalidateAll();
        dropoffContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, so anything waiting on this binding also waits
        // for both location sections.
        if (pickupContainer.hasPendingBindings()) {
            return true;
        }
        if (dropoffContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false and changes nothing.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel Model) {
        // Replacing the model needs no LiveData unregistration, because this layout reads the
        // model only through getters and registers no slot for it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    private boolean onChangePickupContainer(com.pelratra.android.databinding.CarSearchResultLocationItemBinding pickupContainer, int fieldId) {
        // fieldId 0 is an all-properties change on the nested binding. Bit 0x1 is not part of any
        // mask in executeBindings; it keeps hasPendingBindings true, and the true return starts a
        // rebind that ends in executeBindingsOn for the child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropoffContainer(com.pelratra.android.databinding.CarSearchResultLocationItemBinding dropoffContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the pickup container and slot 1 the dropoff container; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePickupContainer((com.pelratra.android.databinding.CarSearchResultLocationItemBinding) object, fieldId);
            case 1 :
                return onChangeDropoffContainer((com.pelratra.android.databinding.CarSearchResultLocationItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means changes that arrive mid-pass set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCarScoreProviderText = null;
        com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel model = mModel;
        java.lang.String modelStrikethroughPriceText = null;
        java.lang.String modelDistanceText = null;
        int modelFreeCancellationVisibility = 0;
        int modelHybridBadgeVisibility = 0;
        java.lang.String modelPriceDisplayText = null;
        java.lang.String modelPriceSubtitleText = null;
        int modelPriceSubtitleTextColor = 0;
        int modelGoodOfferBadgeEUVisibility = 0;
        int modelDistanceVisibility = 0;
        boolean modelStrikeThroughText = false;
        java.lang.String modelGoodOfferBadgeEUText = null;
        int modelPriceDisplayTextColor = 0;
        int modelPriceSubtitleVisibility = 0;
        int modelStrikethroughPriceVisibility = 0;
        int modelFuelPolicyVisibility = 0;
        java.lang.String modelFuelPolicyText = null;
        boolean modelBadgesEnhancedCleaning = false;
        CarLocationModel modelDropoffLocationModel = null;
        int modelDropoffContainerVisibility = 0;
        CarLocationModel modelPickupLocationModel = null;

        // 0xc means a model was set or everything was invalidated, and all card values are re-read
        // together because none is observed on its own. With a null model the locals keep their
        // defaults: null texts and location models, false flags, and 0 for visibilities and
        // colors. On Android, 0 is View.VISIBLE for a visibility and fully transparent for
        // setTextColor.
        if ((dirtyFlags & 0xcL) != 0) {
            if (model != null) {
                // read model.goodOfferBadgeEUCarScore
                modelCarScoreProviderText = model.getGoodOfferBadgeEUCarScore();
                // read model.strikethroughPriceText
                modelStrikethroughPriceText = model.getStrikethroughPriceText();
                // read model.distanceText
                modelDistanceText = model.getDistanceText();
                // read model.freeCancellationVisibility
                modelFreeCancellationVisibility = model.getFreeCancellationVisibility();
                // read model.hybridBadgeVisibility
                modelHybridBadgeVisibility = model.getHybridBadgeVisibility();
                // read model.priceDisplayText
                modelPriceDisplayText = model.getPriceDisplayText();
                // read model.priceSubtitleText
                modelPriceSubtitleText = model.getPriceSubtitleText();
                // read model.priceSubtitleTextColor
                modelPriceSubtitleTextColor = model.getPriceSubtitleTextColor();
                // read model.goodOfferBadgeEUVisibility
                modelGoodOfferBadgeEUVisibility = model.getGoodOfferBadgeEUVisibility();
                // read model.distanceVisibility
                modelDistanceVisibility = model.getDistanceVisibility();
                // read model.strikeThroughText
                modelStrikeThroughText = model.isStrikeThroughText();
                // read model.goodOfferBadgeEUText
                modelGoodOfferBadgeEUText = model.getGoodOfferBadgeEUText();
                // read model.priceDisplayTextColor
                modelPriceDisplayTextColor = model.getPriceDisplayTextColor();
                // read model.priceSubtitleVisibility
                modelPriceSubtitleVisibility = model.getPriceSubtitleVisibility();
                // read model.strikethroughPriceVisibility
                modelStrikethroughPriceVisibility = model.getStrikethroughPriceVisibility();
                // read model.fuelPolicyVisibility
                modelFuelPolicyVisibility = model.getFuelPolicyVisibility();
                // read model.fuelPolicyText
                modelFuelPolicyText = model.getFuelPolicyText();
                // read model.dropoffLocationModel
                modelDropoffLocationModel = model.getDropoffLocationModel();
                // read model.dropoffContainerVisibility
                modelDropoffContainerVisibility = model.getDropoffContainerVisibility();
                // read model.pickupLocationModel
                modelPickupLocationModel = model.getPickupLocationModel();
                // read model.badges
                com.pelratra.android.streamingsearch.results.list.car.card.BadgesVisibility modelBadges = model.getBadges();


                // A missing badges object leaves modelBadgesEnhancedCleaning false instead of
                // throwing.
                if (modelBadges != null) {
                    // read model.badges.enhancedCleaning
                    modelBadgesEnhancedCleaning = modelBadges.getEnhancedCleaning();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.carFuelPolicy, modelFuelPolicyText);
            this.carFuelPolicy.setVisibility(modelFuelPolicyVisibility);
            this.carHybrid.setVisibility(modelHybridBadgeVisibility);
            TextViewBindingAdapter.setText(this.distance, modelDistanceText);
            this.distance.setVisibility(modelDistanceVisibility);
            // The dropoff section's visibility is set on the nested binding's root view, while the
            // pickup section takes no visibility from the model.
            this.dropoffContainer.getRoot().setVisibility(modelDropoffContainerVisibility);
            // The location models are handed over here, before executeBindingsOn at the end of
            // this method runs the nested bindings' pending work.
            this.dropoffContainer.setLocationModel(modelDropoffLocationModel);
            ViewBindings.setViewVisible(this.enhancedCleaning, modelBadgesEnhancedCleaning);
            this.freeCancellationBadge.setVisibility(modelFreeCancellationVisibility);
            TextViewBindingAdapter.setText(this.goodOfferBadgeEU, modelCarScoreProviderText);
            // Both good-offer views take the same visibility value, so here the score and its
            // label are shown or hidden together.
            this.goodOfferBadgeEU.setVisibility(modelGoodOfferBadgeEUVisibility);
            TextViewBindingAdapter.setText(this.goodOfferTextBadgeEU, modelGoodOfferBadgeEUText);
            this.goodOfferTextBadgeEU.setVisibility(modelGoodOfferBadgeEUVisibility);
            this.pickupContainer.setLocationModel(modelPickupLocationModel);
            TextViewBindingAdapter.setText(this.price, modelPriceDisplayText);
            ViewBindings.setTextColorId(this.price, modelPriceDisplayTextColor);
            TextViewBindingAdapter.setText(this.priceSubtitle, modelPriceSubtitleText);
            // The subtitle color goes straight to TextView.setTextColor, so the value from
            // getPriceSubtitleTextColor is used as a color int.
            this.priceSubtitle.setTextColor(modelPriceSubtitleTextColor);
            this.priceSubtitle.setVisibility(modelPriceSubtitleVisibility);
            TextViewBindingAdapter.setText(this.strikethroughPrice, modelStrikethroughPriceText);
            this.strikethroughPrice.setVisibility(modelStrikethroughPriceVisibility);
            ViewBindings.setStrikeThruText(this.strikethroughPrice, modelStrikeThroughText);
        }
        // These calls run on every pass, even when no flag of this binding is set, so a change
        // inside either location section is applied whenever the card rebinds, pickup first and
        // then dropoff.
        executeBindingsOn(pickupContainer);
        executeBindingsOn(dropoffContainer);
    }
}
