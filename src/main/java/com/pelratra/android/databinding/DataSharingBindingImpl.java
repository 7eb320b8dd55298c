/*
 * Binds a scroll view of three data-sharing switches, their "learn more" links and a loading
 * layout to a DataSharingViewModel. setViewModel, or a change in one of the model's seven LiveData
 * fields, sets bits in mDirtyFlags through onFieldChange and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose bits are set. Switch toggles
 * and link clicks come back through listener objects that carry a source id, and the two callback
 * methods route each id to the matching view-model method. The flag mapping comment at the end
 * lists which bit belongs to which field, and every mask in executeBindings depends on it.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;

public class DataSharingBindingImpl extends DataSharingFragmentBinding  implements com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback, com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanationViewOne, 9);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanationViewTwo, 10);
    }
    /**
     * Bits 0 to 6 mark a changed LiveData field, bit 7 (0x80) a new or changed view model, and bit
     * 8 (0x100) a full rebind. invalidateAll in the constructor overwrites the starting -1 with
     * 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each listener carries the source id given in the constructor: 1, 3 and 5 for the switches
     * and 2, 4 and 6 for the links. The callback switches further down depend on these numbers.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback104;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback102;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    public DataSharingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are mapped: the eight tagged views 0 to 7 plus the three id-only views 8 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DataSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local field ids, 0 to 7, that onFieldChange handles. The casts
        // pass the views in the parent constructor's parameter order, which is not their slot
        // order.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (com.pelratra.android.appbase.views.TextViewWithClickableSpans) bindings[8]
            );
        // Tagged views have their binding tags cleared once found; the three id-only views were
        // never tagged, so they are skipped here.
        this.learnMoreAboutBusinessPartners.setTag(null);
        this.learnMoreAboutGroupCompanies.setTag(null);
        this.learnMoreAboutTravelPartners.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sharingWithBusinessPartners.setTag(null);
        this.sharingWithGroupCompanies.setTag(null);
        this.sharingWithTravelPartners.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback104 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 5);
        mCallback102 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 3);
        mCallback100 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 1);
        mCallback105 = new com.pelratra.android.callbacks.ViewClickListener(this, 6);
        mCallback103 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        mCallback101 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        // Schedules the first pass, which binds everything because 0x100 is part of every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, since 0x100 alone already matches every
                // mask in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x100 from construction until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is handled, cast to DataSharingViewModel; any other id returns false
        // and changes nothing. A wrong object type under id 86 throws ClassCastException.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.account.privacy.DataSharingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.account.privacy.DataSharingViewModel ViewModel) {
        // The model is registered as local field 7 before it is stored, so its own change
        // notifications reach onChangeViewModel. Bit 0x80 then makes every per-field block in
        // executeBindings re-read its LiveData from the new model. Example: 0x80 & 0x181 is
        // nonzero, so travel-partner visibility is refreshed even though bit 0 was never set.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 86 changed, then queues a rebind.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration, and
        // the case numbers match the flag mapping below. An unknown slot returns false, so nothing
        // is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTravelPartnersSwitcherVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBusinessPartnersSwitcherVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelGroupCompaniesSwitcherVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelGivenContestForSharingWithTravelPartners((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelGivenContestForSharingWithBusinessPartners((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelGivenContestForSharingWithGroupCompanies((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.pelratra.android.account.privacy.DataSharingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTravelPartnersSwitcherVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTravelPartnersSwitcherVisibility, int fieldId) {
        // Only field id 0 counts; any other id returns false and leaves the flags alone. Each
        // handler below follows the same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusinessPartnersSwitcherVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBusinessPartnersSwitcherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupCompaniesSwitcherVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGroupCompaniesSwitcherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects only the loading layout update in executeBindings.
     */
    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x10, 0x20 and 0x40 drive only the checked state of the travel, business and group
     * switches.
     */
    private boolean onChangeViewModelGivenContestForSharingWithTravelPartners(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGivenContestForSharingWithTravelPartners, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGivenContestForSharingWithBusinessPartners(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGivenContestForSharingWithBusinessPartners, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGivenContestForSharingWithGroupCompanies(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGivenContestForSharingWithGroupCompanies, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so a change reported by the model itself re-reads all
     * seven LiveData fields.
     */
    private boolean onChangeViewModel(com.pelratra.android.account.privacy.DataSharingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or a LiveData is missing: 0 for
        // visibility, which is View.VISIBLE, and false for checked.
        boolean viewModelGivenContestForSharingWithBusinessPartnersGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGivenContestForSharingWithGroupCompanies = null;
        int viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelTravelPartnersSwitcherVisibilityGetValueInt0 = 0;
        int viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelGroupCompaniesSwitcherVisibilityGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingViewVisibility = null;
        boolean viewModelGivenContestForSharingWithGroupCompaniesGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGivenContestForSharingWithTravelPartners = null;
        int viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelBusinessPartnersSwitcherVisibilityGetValueInt0 = 0;
        int viewModelLoadingViewVisibilityViewModelLoadingViewVisibilityGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGivenContestForSharingWithBusinessPartners = null;
        com.pelratra.android.account.privacy.DataSharingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelGivenContestForSharingWithGroupCompaniesGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBusinessPartnersSwitcherVisibility = null;
        java.lang.Boolean viewModelGivenContestForSharingWithTravelPartnersGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGroupCompaniesSwitcherVisibility = null;
        java.lang.Boolean viewModelGivenContestForSharingWithBusinessPartnersGetValueJavaLangObjectNull = null;
        java.lang.Integer viewModelLoadingViewVisibilityViewModelLoadingViewVisibilityGetValue = null;
        java.lang.Integer viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTravelPartnersSwitcherVisibility = null;
        java.lang.Integer viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValue = null;
        java.lang.Boolean viewModelGivenContestForSharingWithTravelPartnersGetValueViewDataBindingSafeUnboxViewModelGivenContestForSharingWithTravelPartnersGetValue = false;
        java.lang.Integer viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValue = null;

        // 0x1ff is the union of all nine bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is its field's bit plus 0x80 and 0x100. Here 0x181 fires for a
            // travel-partner visibility change, a new model or a full rebind.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelPartnersSwitcherVisibility
                        viewModelTravelPartnersSwitcherVisibility = viewModel.getTravelPartnersSwitcherVisibility();
                    }
                    // Registering on every pass moves the observation to whichever LiveData the
                    // current model returns, keeping slot 0 tied to it.
                    updateLiveDataRegistration(0, viewModelTravelPartnersSwitcherVisibility);


                    // A null LiveData leaves the boxed value null, and safeUnbox turns that into
                    // 0, so both travel-partner views end up visible.
                    if (viewModelTravelPartnersSwitcherVisibility != null) {
                        // read viewModel.travelPartnersSwitcherVisibility.getValue()
                        viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValue = viewModelTravelPartnersSwitcherVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.travelPartnersSwitcherVisibility.getValue())
                    viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelTravelPartnersSwitcherVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValue);
            }
            // 0x182 is bit 1 plus 0x180 and covers business-partner visibility.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.businessPartnersSwitcherVisibility
                        viewModelBusinessPartnersSwitcherVisibility = viewModel.getBusinessPartnersSwitcherVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelBusinessPartnersSwitcherVisibility);


                    if (viewModelBusinessPartnersSwitcherVisibility != null) {
                        // read viewModel.businessPartnersSwitcherVisibility.getValue()
                        viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValue = viewModelBusinessPartnersSwitcherVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.businessPartnersSwitcherVisibility.getValue())
                    viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelBusinessPartnersSwitcherVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValue);
            }
            // 0x184 covers group-company visibility.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupCompaniesSwitcherVisibility
                        viewModelGroupCompaniesSwitcherVisibility = viewModel.getGroupCompaniesSwitcherVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelGroupCompaniesSwitcherVisibility);


                    if (viewModelGroupCompaniesSwitcherVisibility != null) {
                        // read viewModel.groupCompaniesSwitcherVisibility.getValue()
                        viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValue = viewModelGroupCompaniesSwitcherVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.groupCompaniesSwitcherVisibility.getValue())
                    viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelGroupCompaniesSwitcherVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValue);
            }
            // 0x188 covers the loading layout's visibility.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility
                        viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelLoadingViewVisibility);


                    if (viewModelLoadingViewVisibility != null) {
                        // read viewModel.loadingViewVisibility.getValue()
                        viewModelLoadingViewVisibilityViewModelLoadingViewVisibilityGetValue = viewModelLoadingViewVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingViewVisibility.getValue())
                    viewModelLoadingViewVisibilityViewModelLoadingViewVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingViewVisibilityViewModelLoadingViewVisibilityGetValue);
            }
            // 0x190 covers the travel-partner switch state; a null value unboxes to false.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.givenContestForSharingWithTravelPartners
                        viewModelGivenContestForSharingWithTravelPartners = viewModel.getGivenContestForSharingWithTravelPartners();
                    }
                    updateLiveDataRegistration(4, viewModelGivenContestForSharingWithTravelPartners);


                    if (viewModelGivenContestForSharingWithTravelPartners != null) {
                        // read viewModel.givenContestForSharingWithTravelPartners.getValue()
                        viewModelGivenContestForSharingWithTravelPartnersGetValueJavaLangObjectNull = viewModelGivenContestForSharingWithTravelPartners.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.givenContestForSharingWithTravelPartners.getValue())
                    viewModelGivenContestForSharingWithTravelPartnersGetValueViewDataBindingSafeUnboxViewModelGivenContestForSharingWithTravelPartnersGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGivenContestForSharingWithTravelPartnersGetValueJavaLangObjectNull);
            }
            // 0x1a0 is 0x20 plus 0x180 and covers the business-partner switch state.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.givenContestForSharingWithBusinessPartners
                        viewModelGivenContestForSharingWithBusinessPartners = viewModel.getGivenContestForSharingWithBusinessPartners();
                    }
                    updateLiveDataRegistration(5, viewModelGivenContestForSharingWithBusinessPartners);


                    if (viewModelGivenContestForSharingWithBusinessPartners != null) {
                        // read viewModel.givenContestForSharingWithBusinessPartners.getValue()
                        viewModelGivenContestForSharingWithBusinessPartnersGetValueJavaLangObjectNull = viewModelGivenContestForSharingWithBusinessPartners.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.givenContestForSharingWithBusinessPartners.getValue())
                    viewModelGivenContestForSharingWithBusinessPartnersGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGivenContestForSharingWithBusinessPartnersGetValueJavaLangObjectNull);
            }
            // 0x1c0 covers the group-company switch state.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.givenContestForSharingWithGroupCompanies
                        viewModelGivenContestForSharingWithGroupCompanies = viewModel.getGivenContestForSharingWithGroupCompanies();
                    }
                    updateLiveDataRegistration(6, viewModelGivenContestForSharingWithGroupCompanies);


                    if (viewModelGivenContestForSharingWithGroupCompanies != null) {
                        // read viewModel.givenContestForSharingWithGroupCompanies.getValue()
                        viewModelGivenContestForSharingWithGroupCompaniesGetValueJavaLangObjectNull = viewModelGivenContestForSharingWithGroupCompanies.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.givenContestForSharingWithGroupCompanies.getValue())
                    viewModelGivenContestForSharingWithGroupCompaniesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGivenContestForSharingWithGroupCompaniesGetValueJavaLangObjectNull);
            }
        }
        // Views are touched only under the same mask that read their value above. The link and the
        // switch of one partner type share a single visibility value.
        if ((dirtyFlags & 0x182L) != 0) {

            this.learnMoreAboutBusinessPartners.setVisibility(viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelBusinessPartnersSwitcherVisibilityGetValueInt0);
            this.sharingWithBusinessPartners.setVisibility(viewModelBusinessPartnersSwitcherVisibilityViewModelBusinessPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelBusinessPartnersSwitcherVisibilityGetValueInt0);
        }
        // Runs on the first pass and after invalidateAll, but not after setViewModel. Each link
        // and switch here must get the listener whose source id the callbacks route to its partner
        // type.
        if ((dirtyFlags & 0x100L) != 0) {

            this.learnMoreAboutBusinessPartners.setOnClickListener(mCallback105);
            this.learnMoreAboutGroupCompanies.setOnClickListener(mCallback101);
            this.learnMoreAboutTravelPartners.setOnClickListener(mCallback103);
            // The inverse listener is null, so the switch only reports toggles to the view model's
            // handler and never writes back to the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sharingWithBusinessPartners, mCallback104, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sharingWithGroupCompanies, mCallback100, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sharingWithTravelPartners, mCallback102, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.learnMoreAboutGroupCompanies.setVisibility(viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelGroupCompaniesSwitcherVisibilityGetValueInt0);
            this.sharingWithGroupCompanies.setVisibility(viewModelGroupCompaniesSwitcherVisibilityViewModelGroupCompaniesSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelGroupCompaniesSwitcherVisibilityGetValueInt0);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.learnMoreAboutTravelPartners.setVisibility(viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelTravelPartnersSwitcherVisibilityGetValueInt0);
            this.sharingWithTravelPartners.setVisibility(viewModelTravelPartnersSwitcherVisibilityViewModelTravelPartnersSwitcherVisibilityGetValueViewDataBindingSafeUnboxViewModelTravelPartnersSwitcherVisibilityGetValueInt0);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.loading.setVisibility(viewModelLoadingViewVisibilityViewModelLoadingViewVisibilityGetValueInt0);
        }
        // Listeners were attached earlier in the first pass, so a switch whose checked state
        // changes here is reported through its checked listener just as a user toggle would be.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sharingWithBusinessPartners, viewModelGivenContestForSharingWithBusinessPartnersGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sharingWithGroupCompanies, viewModelGivenContestForSharingWithGroupCompaniesGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sharingWithTravelPartners, viewModelGivenContestForSharingWithTravelPartnersGetValueViewDataBindingSafeUnboxViewModelGivenContestForSharingWithTravelPartnersGetValue);
        }
    }
    /**
     * Handles the source ids of the checked listeners: 1 goes to group companies, 3 to travel
     * partners and 5 to business partners, and any other id is ignored. The model is read once
     * into a local and checked for null, so a toggle while no model is set does nothing.
     */
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.account.privacy.DataSharingViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // callbackArg_1 is the new checked state; the button argument is not used.
                    viewModel.onShareWithGroupCompaniesSwitcherCheckedChanged(callbackArg_1);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShareWithTravelPartnersSwitcherCheckedChanged(callbackArg_1);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShareWithBusinessPartnersSwitcherCheckedChanged(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Same routing for link clicks: 2 is group companies, 4 is travel partners and 6 is business
     * partners. The clicked view is not used, and with no model set a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.account.privacy.DataSharingViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.learnMoreAboutGroupCompaniesClick();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.learnMoreAboutTravelPartnersClick();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.learnMoreAboutBusinessPartnersClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.travelPartnersSwitcherVisibility
        flag 1 (0x2L): viewModel.businessPartnersSwitcherVisibility
        flag 2 (0x4L): viewModel.groupCompaniesSwitcherVisibility
        flag 3 (0x8L): viewModel.loadingViewVisibility
        flag 4 (0x10L): viewModel.givenContestForSharingWithTravelPartners
        flag 5 (0x20L): viewModel.givenContestForSharingWithBusinessPartners
        flag 6 (0x40L): viewModel.givenContestForSharingWithGroupCompanies
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
