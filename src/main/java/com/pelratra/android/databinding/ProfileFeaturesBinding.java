/*
 * Binds a ProfileViewModel to a features card: a CardView holding a LinearLayout with four
 * included profile_item layouts. Each included layout has its own ProfileItemBinding, for price
 * alerts, guides, at-home and price freeze. Five LiveData fields are observed, one
 * ProfileActionItem per item plus a Boolean for the section's visibility. Bits in mDirtyFlags
 * record which of them changed, and executeBindings re-reads only those and passes each item value
 * to the matching child through setModel, then runs the children's own bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach all four children, so those calls apply to
 * the children as well.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileActionItem;

public class ProfileFeaturesBinding extends ProfileFeaturesSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The six entries match the binding array. The four profile_item includes sit inside the
        // view in slot 1 (the LinearLayout) and are bound into slots 2 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            1,
            new String[]{"profile_item", "profile_item", "profile_item", "profile_item"},
            new int[]{2, 3, 4, 5},
            new int[]{R.layout.profile_item, R.layout.profile_item, R.layout.profile_item, R.layout.profile_item});
        // No view is referenced by id alone, so no id map is needed.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Dirty bits: 0x1, 0x8, 0x40 and 0x80 are for the priceAlerts, guides, atHome and priceFreeze
     * child bindings, and 0x2, 0x4, 0x10 and 0x100 are for their model LiveData. 0x20 is
     * featuresSectionVisible, 0x200 is a new view model, and 0x400 is full invalidation; -1 marks
     * everything dirty until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProfileFeaturesBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Slot 0 is the CardView root, slot 1 is the LinearLayout, and slots 2 to 5 hold the
        // included item bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileFeaturesBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 9 is the number of observed slots, one per case in onFieldChange. The array entries are
        // passed in the superclass's parameter order, not in index order.
        super(bindingComponent, root, 9, (ProfileItemBinding) bindings[4], (androidx.cardview.widget.CardView) bindings[0], (ProfileItemBinding) bindings[3], (ProfileItemBinding) bindings[2],
                (ProfileItemBinding) bindings[5]);
        // Each child is marked as contained by this binding, so the child's rebind requests are
        // handled through this parent.
        setContainedBinding(this.atHome);
        this.featuresSection
            .setTag(null);
        setContainedBinding(this.guides);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1
            .setTag(null);
        setContainedBinding(this.priceAlerts);
        setContainedBinding(this.priceFreeze);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with 0x400, which every read mask includes.
            mDirtyFlags = 0x400L;
        }
        // The children are invalidated as well, so their own views are refreshed when this binding
        // runs them through executeBindingsOn.
        priceAlerts.invalidateAll();
        guides.invalidateAll();
        atHome.invalidateAll();
        priceFreeze.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the four children has some, checking the
        // children in a fixed order and stopping at the first one found.
        if (priceAlerts.hasPendingBindings()) {
            return true;
        }
        if (guides.hasPendingBindings()) {
            return true;
        }
        if (atHome.hasPendingBindings()) {
            return true;
        }
        if (priceFreeze.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is applied; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.pelratra.android.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 appears in all five read masks, so a new view model re-reads every LiveData
            // and re-registers every observer.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.priceAlerts.setLifecycleOwner(lifecycleOwner);
        this.guides.setLifecycleOwner(lifecycleOwner);
        this.atHome.setLifecycleOwner(lifecycleOwner);
        this.priceFreeze.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 1, 2, 4, 5 and 8 are the LiveData registered in executeBindings; slots 0, 3, 6 and
        // 7 belong to the child bindings.
        switch (localFieldId) {
            case 0:
                return onChangePriceAlerts((ProfileItemBinding) object, fieldId);
            case 1:
                return onChangeViewModelPriceAlertsModel((LiveData<ProfileActionItem>) object, fieldId);
            case 2:
                return onChangeViewModelGuidesModel((LiveData<ProfileActionItem>) object, fieldId);
            case 3:
                return onChangeGuides((ProfileItemBinding) object, fieldId);
            case 4:
                return onChangeViewModelAtHomeModel((LiveData<ProfileActionItem>) object, fieldId);
            case 5:
                return onChangeViewModelFeaturesSectionVisible((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeAtHome((ProfileItemBinding) object, fieldId);
            case 7:
                return onChangePriceFreeze((ProfileItemBinding) object, fieldId);
            case 8:
                return onChangeViewModelPriceFreezeModel((LiveData<ProfileActionItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePriceAlerts(final ProfileItemBinding ViewModelPriceAlerts, final int fieldId) {
        // Only fieldId 0 marks a bit and asks for a rebind; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPriceAlertsModel(final LiveData<ProfileActionItem> ViewModelPriceAlertsModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGuidesModel(final LiveData<ProfileActionItem> ViewModelGuidesModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGuides(final ProfileItemBinding ViewModelGuides, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private boolean onChangeViewModelAtHomeModel(final LiveData<ProfileActionItem> ViewModelAtHomeModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private boolean onChangeViewModelFeaturesSectionVisible(final LiveData<Boolean> ViewModelFeaturesSectionVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private boolean onChangeAtHome(final ProfileItemBinding ViewModelAtHome, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private boolean onChangePriceFreeze(final ProfileItemBinding ViewModelPriceFreeze, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private boolean onChangeViewModelPriceFreezeModel(final LiveData<ProfileActionItem> ViewModelPriceFreezeModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets changes that arrive during this
            // pass set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ProfileActionItem> viewModelPriceAlertsModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelPriceAlertsModelValue = null;
        androidx.lifecycle.LiveData<ProfileActionItem> viewModelGuidesModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelGuidesModelValue = null;
        androidx.lifecycle.LiveData<ProfileActionItem> viewModelAtHomeModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelAtHomeModelValue = null;
        androidx.lifecycle.LiveData<ProfileActionItem> viewModelPriceFreezeModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelPriceFreezeModelValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelFeaturesSectionVisible = null;
        java.lang.Boolean viewModelFeaturesSectionVisibleValue = null;
        com.pelratra.android.profile.ProfileViewModel viewModel = mViewModel;

        // 0x736 is the union of the five read masks below; when none of them applies, no view
        // model values are read.
        if ((dirtyFlags & 0x736L) != 0) {


            // Each mask pairs one field bit with 0x200 and 0x400. For example, when
            // priceAlertsModel emits, slot 1 sets 0x2: 0x602 matches, but 0x604, 0x610, 0x620 and
            // 0x700 do not, so only the price alerts item is re-read and updated.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceAlertsModel
                        viewModelPriceAlertsModel = viewModel.getPriceAlertsModel();
                    }
                    // Points observer slot 1 at the current LiveData and drops the previous
                    // registration; a null value leaves the slot empty.
                    updateLiveDataRegistration(1, viewModelPriceAlertsModel);


                    if (viewModelPriceAlertsModel != null) {
                        // read viewModel.priceAlertsModel.getValue()
                        viewModelPriceAlertsModelValue = viewModelPriceAlertsModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.guidesModel
                        viewModelGuidesModel = viewModel.getGuidesModel();
                    }
                    updateLiveDataRegistration(2, viewModelGuidesModel);


                    if (viewModelGuidesModel != null) {
                        // read viewModel.guidesModel.getValue()
                        viewModelGuidesModelValue = viewModelGuidesModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.atHomeModel
                        viewModelAtHomeModel = viewModel.getAtHomeModel();
                    }
                    updateLiveDataRegistration(4, viewModelAtHomeModel);


                    if (viewModelAtHomeModel != null) {
                        // read viewModel.atHomeModel.getValue()
                        viewModelAtHomeModelValue = viewModelAtHomeModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.featuresSectionVisible
                        viewModelFeaturesSectionVisible = viewModel.getFeaturesSectionVisible();
                    }
                    updateLiveDataRegistration(5, viewModelFeaturesSectionVisible);


                    if (viewModelFeaturesSectionVisible != null) {
                        // read viewModel.featuresSectionVisible.getValue()
                        viewModelFeaturesSectionVisibleValue = viewModelFeaturesSectionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceFreezeModel
                        viewModelPriceFreezeModel = viewModel.getPriceFreezeModel();
                    }
                    updateLiveDataRegistration(8, viewModelPriceFreezeModel);


                    if (viewModelPriceFreezeModel != null) {
                        // read viewModel.priceFreezeModel.getValue()
                        viewModelPriceFreezeModelValue = viewModelPriceFreezeModel.getValue();
                    }
            }
        }
        // With no view model or no LiveData, the child receives null as its model.
        if ((dirtyFlags & 0x610L) != 0) {

            this.atHome.setModel(viewModelAtHomeModelValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The section's visibility follows the Boolean, which is passed through even when it
            // is null.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.featuresSection, viewModelFeaturesSectionVisibleValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.guides.setModel(viewModelGuidesModelValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.priceAlerts.setModel(viewModelPriceAlertsModelValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.priceFreeze.setModel(viewModelPriceFreezeModelValue);
        }
        // Runs each child's pending bindings inside this pass, so the models set above reach the
        // child views in the same pass.
        executeBindingsOn(priceAlerts);
        executeBindingsOn(guides);
        executeBindingsOn(atHome);
        executeBindingsOn(priceFreeze);
    }
}
