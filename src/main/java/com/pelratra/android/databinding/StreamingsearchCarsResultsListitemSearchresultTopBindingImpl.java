/*
 * Copies a car search result's values onto the top part of its list item and keeps them current.
 * Setting the model, an observed field change or invalidateAll ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, reads from the model only
 * the values whose bits are set, and then writes them to the views. Three model parts are
 * observed, each in its own registration slot tied to a dirty bit: the saved badge's icon and
 * description LiveData, and the business trip badge view model. The included special-rate layout
 * is a child binding that gets its model and lifecycle owner from here and is rebound at the end
 * of every pass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;

/**
 * Binds the top of the car result list item: copies values from a CarResultViewModel onto the views and wires
 * the included special-rate layout. Dirty-bit meanings are listed next to mDirtyFlags at the end
 * of the class.
 */
public class StreamingsearchCarsResultsListitemSearchresultTopBindingImpl extends StreamingsearchCarsResultsListitemSearchresultTopBinding {

    /**
     * Describes the single include: the root layout at slot 0 holds the car_special_rate layout,
     * whose binding ends up in bindings[22] and is passed to the superclass as specialRate.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, mapped to slots 23 to 26 so mapBindings can
     * place them in the array. They are handed to the superclass but never get their tags cleared
     * or values written.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The array size of 27 covers slots 0 to 26: the bound views 0 to 21, the include at 22
        // and the four id-only views 23 to 26.
        sIncludes.setIncludes(0, new String[]{"car_special_rate"}, new int[]{22}, new int[]{R.layout.car_special_rate});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailBackground, 23);
        sViewsWithIds.put(R.id.badgesContainer, 24);
        sViewsWithIds.put(R.id.barrier, 25);
        sViewsWithIds.put(R.id.featuresBarrier, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Badge views at slots 3 to 9 have no id in the layout, so they are kept here as private
     * fields rather than in the superclass. Each is shown or hidden by one BadgesVisibility flag.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Besides its visibility flag, this badge also receives the business trip
     * PolicyBadgeViewModel, which is written under its own dirty bit.
     */
    @NonNull
    private final com.pelratra.android.tripapprovals.BusinessTripBadge mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private StreamingsearchCarsResultsListitemSearchresultTopBindingImpl.DisclaimerClickListener mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields start as null and are created on the first bind that has a model. Later
     * binds reuse the same object and only replace the model it forwards to.
     */
    private StreamingsearchCarsResultsListitemSearchresultTopBindingImpl.SaveBadgeClickListener mModelOnSaveBadgeClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated view tree once and fills a 27-slot array using the include
     * and id tables, so the private constructor can cast each slot.
     */
    public StreamingsearchCarsResultsListitemSearchresultTopBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private StreamingsearchCarsResultsListitemSearchresultTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the registration slots 0 to 3
        // that onFieldChange dispatches on.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (com.google.android.flexbox.FlexboxLayout) bindings[24]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (androidx.constraintlayout.widget.Barrier) bindings[25]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.Barrier) bindings[26]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (CarSpecialRateBinding) bindings[22]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[23]
                );
        // Clears the layout tags that mapBindings used to locate each bound view, once the view
        // has been assigned to its field.
        this.agency.setTag(null);
        this.agencyScore.setTag(null);
        this.bags.setTag(null);
        this.bagsIcon.setTag(null);
        this.carCardDisclaimer.setTag(null);
        this.carItemSubtitle.setTag(null);
        this.carItemTitle.setTag(null);
        this.doors.setTag(null);
        this.doorsIcon.setTag(null);
        this.externalImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.pelratra.android.tripapprovals.BusinessTripBadge) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.passengers.setTag(null);
        this.passengersIcon.setTag(null);
        this.savedBadge.setTag(null);
        // Links the included special-rate binding to this one as its parent, so its rebind
        // requests are routed through this binding.
        setContainedBinding(this.specialRate);
        this.thumbnail.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Forces a full first bind, because no dirty bit has been set yet.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x20. Every mask tested in executeBindings includes 0x20, so this
     * single bit runs every branch. For example, 0x20 & 0x31 is non-zero, and the same holds for
     * 0x30, 0x32 and 0x38.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The child binding keeps its own flags, so it must be invalidated separately for a full
        // rebind to reach it.
        specialRate.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included special-rate binding
     * still has pending bindings. The child is checked outside the lock because its flags are its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (specialRate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the model's variable id. Any other id returns false so the caller knows the
     * variable does not belong to this layout. A wrong object type for that id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model field is written before the flag is set, so the next executeBindings sees the new
     * model. Bit 0x10 falls inside all four masks, so a new model, or null, rebinds every value.
     */
    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that the model property changed, then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Dispatches a change by the slot number given when the object was registered in
     * executeBindings. Returning true means a dirty bit was set, and the caller then requests a
     * rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSavedBadgeIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelBusinessTripBadgeViewModel((com.pelratra.android.tripapprovals.PolicyBadgeViewModel) object, fieldId);
            case 2 :
                return onChangeSpecialRate((com.pelratra.android.databinding.CarSpecialRateBinding) object, fieldId);
            case 3 :
                return onChangeModelSavedBadgeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only when fieldId is 0 and sets its slot's bit, as listed in the flag
     * mapping. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeModelSavedBadgeIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelSavedBadgeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBusinessTripBadgeViewModel(com.pelratra.android.tripapprovals.PolicyBadgeViewModel ModelBusinessTripBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialRate(com.pelratra.android.databinding.CarSpecialRateBinding SpecialRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSavedBadgeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSavedBadgeDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the included binding so that any LiveData it binds is observed on
     * the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        specialRate.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Works in two phases: all model reads for the dirty bits first, then all view writes. This
     * way a null model or a null nested object only leaves the local defaults in place.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel model = mModel;
        java.lang.String modelCarCardTitle = null;
        boolean modelBadgesBusinessTripBadgeVisible = false;
        java.lang.String modelBagsText = null;
        java.lang.String modelAgencyLogoPathUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSavedBadgeDescription = null;
        int modelThumbnailVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSavedBadgeIcon = null;
        boolean modelCarCardDisclaimerVisible = false;
        int bindingModelAgencyLogoVisibility = 0;
        int bindingModelBagsVisibility = 0;
        com.pelratra.android.streamingsearch.results.list.car.card.CarSpecialRateModel modelSpecialRate = null;
        java.lang.String modelCarCardSubtitleText = null;
        int bindingModelPassengersVisibility = 0;
        int bindingModelCarCardSubtitleVisibility = 0;
        java.lang.String modelAgencyScore = null;
        int bindingModelDoorsVisibility = 0;
        int bindingModelAgencyScoreVisibility = 0;
        StreamingsearchCarsResultsListitemSearchresultTopBindingImpl.SaveBadgeClickListener modelOnSaveBadgeClickedAndroidViewViewOnClickListener = null;
        boolean modelBadgesMobileRate = false;
        boolean modelBadgesGreatDeal = false;
        boolean modelBadgesCompanyRecommended = false;
        java.lang.String modelPassengersText = null;
        boolean modelBadgesPrivateLocked = false;
        boolean modelBadgesPrivateUnlocked = false;
        int bindingModelExternalImageVisibility = 0;
        int bindingModelSavedBadgeVisibility = 0;
        java.lang.Integer savedBadgeIconValue = null;
        java.lang.String modelThumbnailUrl = null;
        java.lang.String modelDoorsText = null;
        java.lang.String modelAgencyLogoDescription = null;
        java.lang.String savedBadgeDescriptionSavedBadgeDescription = null;
        StreamingsearchCarsResultsListitemSearchresultTopBindingImpl.DisclaimerClickListener modelOnDisclaimerIconClickedAndroidViewViewOnClickListener = null;
        boolean modelBadgesExpressBook = false;
        com.pelratra.android.tripapprovals.PolicyBadgeViewModel modelBusinessTripBadgeViewModel = null;
        com.pelratra.android.streamingsearch.results.list.car.card.BadgesVisibility modelBadges = null;

        // 0x3b is every bit except specialRate's 0x4: invalidateAll, model, savedBadgeDescription,
        // businessTripBadgeViewModel and savedBadgeIcon. A change reported only for the
        // special-rate child skips all model reads.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Plain getters are read only when the model itself changed or everything was
            // invalidated, because nothing else can change their results from this binding's view.
            if ((dirtyFlags & 0x30L) != 0) {

                // With a null model every local keeps its default: texts and URLs stay null, flags
                // false and visibility ints 0, which equals View.VISIBLE. The listener locals stay
                // null, so the click handlers are cleared.
                if (model != null) {
                    // read model.getCarCardDisclaimerVisible()
                    modelCarCardDisclaimerVisible = model.getCarCardDisclaimerVisible();
                    // read model.getThumbnailVisibility()
                    modelThumbnailVisibility = model.getThumbnailVisibility();
                    // read model::onSaveBadgeClicked
                    modelOnSaveBadgeClickedAndroidViewViewOnClickListener = (((mModelOnSaveBadgeClickedAndroidViewViewOnClickListener == null) ? (mModelOnSaveBadgeClickedAndroidViewViewOnClickListener = new SaveBadgeClickListener()) : mModelOnSaveBadgeClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model.getExternalImageVisibility()
                    bindingModelExternalImageVisibility = model.getExternalImageVisibility();
                    // read model.getPassengersVisibility()
                    bindingModelPassengersVisibility = model.getPassengersVisibility();
                    // read model.getCarCardTitle()
                    modelCarCardTitle = model.getCarCardTitle();
                    // read model.getBagsText()
                    modelBagsText = model.getBagsText();
                    // read model.getAgencyLogoPathUrl()
                    modelAgencyLogoPathUrl = model.getAgencyLogoPathUrl();
                    // read model.getDoorsVisibility()
                    bindingModelDoorsVisibility = model.getDoorsVisibility();
                    // read model.getSavedBadgeVisibility()
                    bindingModelSavedBadgeVisibility = model.getSavedBadgeVisibility();
                    // read model.getDoorsText()
                    modelDoorsText = model.getDoorsText();
                    // read model.getThumbnailUrl()
                    modelThumbnailUrl = model.getThumbnailUrl();
                    // read model.getCarCardSubtitleText()
                    modelCarCardSubtitleText = model.getCarCardSubtitleText();
                    // read model.getAgencyScore()
                    modelAgencyScore = model.getAgencyScore();
                    // read model.getAgencyLogoVisibility()
                    bindingModelAgencyLogoVisibility = model.getAgencyLogoVisibility();
                    // read model::onDisclaimerIconClicked
                    modelOnDisclaimerIconClickedAndroidViewViewOnClickListener = (((mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener == null) ? (mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener = new DisclaimerClickListener()) : mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model.getBadges()
                    modelBadges = model.getBadges();
                    // read model.getAgencyLogoDescription()
                    modelAgencyLogoDescription = model.getAgencyLogoDescription();
                    // read model.getBagsVisibility()
                    bindingModelBagsVisibility = model.getBagsVisibility();
                    // read model.getCarCardSubtitleVisibility()
                    bindingModelCarCardSubtitleVisibility = model.getCarCardSubtitleVisibility();
                    // read model.getAgencyScoreVisibility()
                    bindingModelAgencyScoreVisibility = model.getAgencyScoreVisibility();
                    // read model.getSpecialRate()
                    modelSpecialRate = model.getSpecialRate();
                    // read model.getPassengersText()
                    modelPassengersText = model.getPassengersText();
                }

                // If getBadges returns null, all seven badge flags stay false and are written that
                // way to the badge views.
                if (modelBadges != null) {
                    // read model.getBadges().getExpressBook()
                    modelBadgesExpressBook = modelBadges.getExpressBook();
                    // read model.getBadges().getBusinessTripBadgeVisible()
                    modelBadgesBusinessTripBadgeVisible = modelBadges.getBusinessTripBadgeVisible();
                    // read model.getBadges().getCompanyRecommended()
                    modelBadgesCompanyRecommended = modelBadges.getCompanyRecommended();
                    // read model.getBadges().getPrivateLocked()
                    modelBadgesPrivateLocked = modelBadges.getPrivateLocked();
                    // read model.getBadges().getGreatDeal()
                    modelBadgesGreatDeal = modelBadges.getGreatDeal();
                    // read model.getBadges().getMobileRate()
                    modelBadgesMobileRate = modelBadges.getMobileRate();
                    // read model.getBadges().getPrivateUnlocked()
                    modelBadgesPrivateUnlocked = modelBadges.getPrivateUnlocked();
                }
            }

                // 0x31 covers a change of the saved-badge icon LiveData itself, a new model or
                // invalidateAll.
                if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.getSavedBadgeIcon()
                        modelSavedBadgeIcon = model.getSavedBadgeIcon();
                    }
                    // Observes the current icon LiveData in slot 0 and replaces any earlier one.
                    // Passing null stops the observation. Its updates come back as onFieldChange
                    // case 0 and bit 0x1. LiveData is observed only once a lifecycle owner is set.
                    updateLiveDataRegistration(0, modelSavedBadgeIcon);
                    // getValue can still be null before a value is posted, and then null is passed
                    // to the image binding.
                    if (modelSavedBadgeIcon != null) {
                        // read model.getSavedBadgeIcon().getValue()
                        savedBadgeIconValue = modelSavedBadgeIcon.getValue();
                    }
                }

                // 0x32 covers the business trip badge view model reporting a change, a new model
                // or invalidateAll.
                if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.getBusinessTripBadgeViewModel()
                        modelBusinessTripBadgeViewModel = model.getBusinessTripBadgeViewModel();
                    }
                    // Registers the badge view model in slot 1, so its changes set bit 0x2 and
                    // rebind only that badge's view model.
                    updateRegistration(1, modelBusinessTripBadgeViewModel);
                }

                // 0x38 covers the saved-badge description LiveData, a new model or invalidateAll.
                // It is observed in slot 3 below.
                if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.getSavedBadgeDescription()
                        modelSavedBadgeDescription = model.getSavedBadgeDescription();
                    }
                    updateLiveDataRegistration(3, modelSavedBadgeDescription);
                    if (modelSavedBadgeDescription != null) {
                        // read model.getSavedBadgeDescription().getValue()
                        savedBadgeDescriptionSavedBadgeDescription = modelSavedBadgeDescription.getValue();
                    }
                }
        }// batch finished
        // The write phase uses the same masks as the read phase, so each view is written only from
        // values that were just read.
        if ((dirtyFlags & 0x30L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.agency.setContentDescription(modelAgencyLogoDescription);
            }
            this.agency.setVisibility(bindingModelAgencyLogoVisibility);
            // Only the URL is bound for the agency logo. All other parameters of the image binding
            // are passed as null or false.
            ImageViewBindings.setImageUrl(this.agency, null, modelAgencyLogoPathUrl, null, false, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.agencyScore, modelAgencyScore);
            this.agencyScore.setVisibility(bindingModelAgencyScoreVisibility);
            // The bags label and its icon share one visibility value, so they always appear or
            // hide together. Doors and passengers follow the same pattern.
            this.bags.setVisibility(bindingModelBagsVisibility);
            TextViewBindingAdapter.setText(this.bags, modelBagsText);
            this.bagsIcon.setVisibility(bindingModelBagsVisibility);
            // The listener is null when the model is null, which removes any earlier click handler
            // from the disclaimer icon.
            this.carCardDisclaimer.setOnClickListener(modelOnDisclaimerIconClickedAndroidViewViewOnClickListener);
            ViewBindings.setViewVisible(this.carCardDisclaimer, modelCarCardDisclaimerVisible);
            TextViewBindingAdapter.setText(this.carItemSubtitle, modelCarCardSubtitleText);
            this.carItemSubtitle.setVisibility(bindingModelCarCardSubtitleVisibility);
            TextViewBindingAdapter.setText(this.carItemTitle, modelCarCardTitle);
            this.doors.setVisibility(bindingModelDoorsVisibility);
            TextViewBindingAdapter.setText(this.doors, modelDoorsText);
            this.doorsIcon.setVisibility(bindingModelDoorsVisibility);
            this.externalImage.setVisibility(bindingModelExternalImageVisibility);
            // The external image and the thumbnail both load from getThumbnailUrl, each through a
            // different image binding, while their visibilities come from separate getters.
            ImageViewBindings.setImageFromUrl(this.externalImage, modelThumbnailUrl);
            // Each of the badge views 3 to 9 is driven by exactly one BadgesVisibility flag.
            ViewBindings.setViewVisible(this.mboundView3, modelBadgesGreatDeal);
            ViewBindings.setViewVisible(this.mboundView4, modelBadgesExpressBook);
            ViewBindings.setViewVisible(this.mboundView5, modelBadgesMobileRate);
            ViewBindings.setViewVisible(this.mboundView6, modelBadgesPrivateLocked);
            ViewBindings.setViewVisible(this.mboundView7, modelBadgesPrivateUnlocked);
            ViewBindings.setViewVisible(this.mboundView8, modelBadgesBusinessTripBadgeVisible);
            ViewBindings.setViewVisible(this.mboundView9, modelBadgesCompanyRecommended);
            this.passengers.setVisibility(bindingModelPassengersVisibility);
            TextViewBindingAdapter.setText(this.passengers, modelPassengersText);
            this.passengersIcon.setVisibility(bindingModelPassengersVisibility);
            this.savedBadge.setVisibility(bindingModelSavedBadgeVisibility);
            this.savedBadge.setOnClickListener(modelOnSaveBadgeClickedAndroidViewViewOnClickListener);
            // This only hands the model to the child binding. The child writes its own views later
            // in executeBindingsOn.
            this.specialRate.setSpecialRateModel(modelSpecialRate);
            this.thumbnail.setVisibility(modelThumbnailVisibility);
            ImageViewBindings.setImageUrl(this.thumbnail, null, modelThumbnailUrl, null, false, null, null, null, null, null, null);
        }
        // The business trip badge is rebound on its own bit, so a change inside its view model
        // does not rewrite the other views.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView8.setViewModel(modelBusinessTripBadgeViewModel);
        }
        // The saved badge's content description is rebound whenever the description LiveData
        // emits, independently of the icon.
        if ((dirtyFlags & 0x38L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.savedBadge.setContentDescription(savedBadgeDescriptionSavedBadgeDescription);
            }
        }
        // The icon resource value comes from the LiveData read above and may be null.
        if ((dirtyFlags & 0x31L) != 0) {

            ImageViewBindings.setImageBindingSource(this.savedBadge, savedBadgeIconValue);
        }
        // Runs the included layout's pending bindings on every pass, after setSpecialRateModel
        // above, so the child sees the model set in this same pass.
        executeBindingsOn(specialRate);
    }
// Listener Stub Implementations
    public static class DisclaimerClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are forwarded to. It is replaced on each bind instead of
         * creating a new listener.
         */
        private com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel value;
        /**
         * Returns this so creation and update fit in one expression. For a null model it returns
         * null, so setOnClickListener receives null and the view stops handling clicks.
         */
        public DisclaimerClickListener setValue(com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model. A listener is only attached while its model is
            // non-null, because setValue returns null otherwise.
            this.value.onDisclaimerIconClicked(arg0); 
        }
    }
    /**
     * Same pattern as DisclaimerClickListener, but attached to the saved badge and forwarding to
     * onSaveBadgeClicked.
     */
    public static class SaveBadgeClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel value;
        public SaveBadgeClickListener setValue(com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel value) {
            // Stores the model even when it is null. The null return keeps the listener detached
            // in that case.
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSaveBadgeClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.savedBadgeIcon
        flag 1 (0x2L): model.businessTripBadgeViewModel
        flag 2 (0x4L): specialRate
        flag 3 (0x8L): model.savedBadgeDescription
        flag 4 (0x10L): model
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
