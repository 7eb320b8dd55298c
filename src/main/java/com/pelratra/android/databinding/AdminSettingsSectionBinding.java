/*
 * Binds a profile admin section: a card whose visibility follows a Boolean LiveData from
 * ProfileViewModel, and an included profile item whose model follows a ProfileActionItem LiveData.
 * The setters and the change callbacks do no view work; they only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, re-reads only
 * the LiveData the bits cover, re-registers observers, and pushes values into the card and the
 * nested item binding. The nested binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one, so the two stay in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileViewModel;

public class AdminSettingsSectionBinding extends ProfileAdminSectionBinding {
    /**
     * Slot table for the mapped views: the view in slot 1 includes the "profile_item" layout,
     * whose binding lands in slot 2; the size 5 matches the five slots read in the constructor.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions still need slots, so the row goes to slot 3 and the
     * toggle to slot 4.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 visibility LiveData changed, 0x2 nested item binding changed, 0x4 model LiveData
     * changed, 0x8 view model replaced, 0x10 full invalidation; always read and written under
     * synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * Slot 1 is not handed to the superclass, which receives only slots 0, 2, 3 and 4, so this
     * binding keeps its own reference.
     */
    private final LinearLayout mboundView1;

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"profile_item"}, new int[] {2}, new int[] {R.layout.profile_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adminModeRow, 3);
        sViewsWithIds.put(R.id.adminToggle, 4);
    }

    public AdminSettingsSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a five-slot array using the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdminSettingsSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.databinding.ProfileItemBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        this.mDirtyFlags = -1L;
        // Links the nested binding so its changes come back through onFieldChange as local field
        // 1.
        setContainedBinding(this.adminSettings);
        this.adminSettingsSection.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run every branch, because 0x10 is inside every mask it
        // tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: 0x10 alone passes the 0x1f, 0x19 and
                // 0x1c checks, so any other bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        adminSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or the nested item binding reports
            // its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adminSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only id this binding accepts, and it is routed to setViewModel; any other id
        // returns false, so the caller knows the value was not taken.
        if (86 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 sits in both 0x19 and 0x1c, so a new view model makes both LiveData fields be
            // read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner so that its LiveData observers follow the same
        // lifecycle.
        adminSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the registration slots: 0 and 2 are set in executeBindings, and 1 belongs
        // to the contained binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdminSectionVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAdminSettings((com.pelratra.android.databinding.ProfileItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAdminSettingsModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdminSectionVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdminSectionVisible, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdminSettings(com.pelratra.android.databinding.ProfileItemBinding AdminSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is outside both 0x19 and 0x1c, so on its own it leads only to
                    // executeBindingsOn for the nested binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdminSettingsModel(androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> ViewModelAdminSettingsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAdminSectionVisible = null;
        androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> viewModelAdminSettingsModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelAdminSettingsModelGetValue = null;
        java.lang.Boolean viewModelAdminSectionVisibleGetValue = null;
        com.pelratra.android.profile.ProfileViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1. For example, a visibility change sets only 0x1; 0x1 & 0x1c
            // is 0, so the model LiveData is left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adminSectionVisible
                        viewModelAdminSectionVisible = viewModel.getAdminSectionVisible();
                    }
                    // This runs even when the value is null, so switching to a null view model
                    // drops the observer left on slot 0.
                    updateLiveDataRegistration(0, viewModelAdminSectionVisible);


                    if (viewModelAdminSectionVisible != null) {
                        // read viewModel.adminSectionVisible.getValue()
                        viewModelAdminSectionVisibleGetValue = viewModelAdminSectionVisible.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, covering a full invalidation, a new view model, or a change
            // in the model LiveData.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adminSettingsModel
                        viewModelAdminSettingsModel = viewModel.getAdminSettingsModel();
                    }
                    updateLiveDataRegistration(2, viewModelAdminSettingsModel);


                    if (viewModelAdminSettingsModel != null) {
                        // read viewModel.adminSettingsModel.getValue()
                        viewModelAdminSettingsModelGetValue = viewModelAdminSettingsModel.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null view model or a null LiveData value passes null through to the item.
            this.adminSettings.setModel(viewModelAdminSettingsModelGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.adminSettingsSection, viewModelAdminSectionVisibleGetValue);
        }
        // Runs after setModel so that the nested binding applies the model it was just given
        // during this same pass.
        executeBindingsOn(adminSettings);
    }
}
