/*
 * Shows the account-details profile screen: a toolbar frame, a loading layout, and a scroll view
 * holding eight included profile_split_item rows. Each row is fed one ProfileContentItem from an
 * AccountDetailsViewModel. The binding observes ten LiveData values on the model and the eight
 * child bindings. A change in any of them sets its own bit in mDirtyFlags, and executeBindings
 * re-reads only the sources whose bits are set. Invalidation, pending checks and the lifecycle
 * owner are forwarded to all eight children, so the screen updates as one binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileContentItem;
import com.pelratra.android.profile.account.AccountDetailsViewModel;

public class ProfileAccountDetailsBinding extends AccountPwcFragmentBinding {

    /**
     * Sized 18 to match the 18 array slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The LinearLayout at index 2 includes profile_split_item eight times. The mapped array
        // holds those child bindings at indices 4 to 11.
        sIncludes.setIncludes(2, new String[]{"profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item", "profile_split_item"},
                new int[]{4, 5, 6, 7, 8, 9, 10, 11},
                new int[]{R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item, R.layout.profile_split_item});
        // These views have no binding expressions. They are located by id and placed at fixed
        // indices 12 to 17, so the superclass constructor can receive them.
        sViewsWithIds.put(R.id.titleAccountDetailsSection, 12);
        sViewsWithIds.put(R.id.accountDetailsSection, 13);
        sViewsWithIds.put(R.id.padlock, 14);
        sViewsWithIds.put(R.id.notChangeableWarning, 15);
        sViewsWithIds.put(R.id.warningDividerBarrier, 16);
        sViewsWithIds.put(R.id.warningDivider, 17);
    }

    private final NestedScrollView scrollView;
    /**
     * Bits 0 to 17 mirror the local field ids in onFieldChange; for example, id 8 maps to 1 << 8 =
     * 0x100. Bit 18 (0x40000) marks a new model and bit 19 (0x80000) a full invalidation. The
     * starting -1L is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ProfileAccountDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private ProfileAccountDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] objArray) {
        // The 18 passed here is the number of local field ids, 0 to 17, that onFieldChange routes.
        super(bindingComponent, view, 18, (CardView) objArray[13], (ProfileSplitItemBinding) objArray[9], (ProfileSplitItemBinding) objArray[6], (ProfileSplitItemBinding) objArray[5], (ProfileSplitItemBinding) objArray[4], (LinearLayout) objArray[2], (ProfileSplitItemBinding) objArray[8], (LoadingLayout) objArray[3], (TextView) objArray[15], (ImageView) objArray[14], (ProfileSplitItemBinding) objArray[7], (TextView) objArray[12], (R9ToolbarFrameLayout) objArray[0], (ProfileSplitItemBinding) objArray[10], (ProfileSplitItemBinding) objArray[11], (ImageView) objArray[17], (Barrier) objArray[16]);
        // Linking each included row as a contained binding routes a rebind that the row requests
        // through this binding.
        setContainedBinding(this.assignedWorkOffice);
        setContainedBinding(this.country);
        setContainedBinding(this.emailAddress);
        setContainedBinding(this.employeeId);
        this.itemList.setTag(null);
        setContainedBinding(this.lineOfService);
        this.loading.setTag(null);
        // The superclass has no field for the scroll view, so it is kept here. Its visibility
        // follows regularContentVisible.
        this.scrollView = (NestedScrollView) objArray[1];
        this.scrollView.setTag(null);
        setContainedBinding(this.staffClass);
        this.toolbarFragment.setTag(null);
        setContainedBinding(this.travelClassName);
        setContainedBinding(this.updateDate);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 19 is set. Every section mask in executeBindings includes that bit, so the
            // next pass re-reads all ten LiveData values and gives every row a new setModel.
            mDirtyFlags = 0x80000L;
        }
        // The children are invalidated too. Their views are rebound by the executeBindingsOn calls
        // at the end of executeBindings.
        employeeId.invalidateAll();
        emailAddress.invalidateAll();
        country.invalidateAll();
        staffClass.invalidateAll();
        lineOfService.invalidateAll();
        assignedWorkOffice.invalidateAll();
        travelClassName.invalidateAll();
        updateDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, then each child. Pending work in any one of
            // them makes the whole screen pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (employeeId.hasPendingBindings()) {
            return true;
        }
        if (emailAddress.hasPendingBindings()) {
            return true;
        }
        if (country.hasPendingBindings()) {
            return true;
        }
        if (staffClass.hasPendingBindings()) {
            return true;
        }
        if (lineOfService.hasPendingBindings()) {
            return true;
        }
        if (assignedWorkOffice.hasPendingBindings()) {
            return true;
        }
        if (travelClassName.hasPendingBindings()) {
            return true;
        }
        if (updateDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted, and any other id returns false.
        if (38 == variableId) {
            setModel((AccountDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AccountDetailsViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 18 is in every section mask. Replacing the model therefore re-reads all ten
            // LiveData values and moves the observers onto the new model's instances.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Observing LiveData needs a lifecycle owner. Passing the same owner to each child keeps
        // the rows' observation tied to this screen's lifecycle.
        super.setLifecycleOwner(owner);
        employeeId.setLifecycleOwner(owner);
        emailAddress.setLifecycleOwner(owner);
        country.setLifecycleOwner(owner);
        staffClass.setLifecycleOwner(owner);
        lineOfService.setLifecycleOwner(owner);
        assignedWorkOffice.setLifecycleOwner(owner);
        travelClassName.setLifecycleOwner(owner);
        updateDate.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id belongs to one observed source: either an included row binding or a
        // LiveData taken from the model. Ids outside 0 to 17 return false.
        switch (localFieldId) {
            case 0: {
                return onChangeAssignedWorkOffice((ProfileSplitItemBinding) object, fieldId);
            }
            case 1: {
                return onChangeEmailAddress((ProfileSplitItemBinding) object, fieldId);
            }
            case 2: {
                return onChangeTravelClassName((ProfileSplitItemBinding) object, fieldId);
            }
            case 3: {
                return onChangeModelAssignedWorkOffice((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 4: {
                return onChangeModelLineOfService((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 5: {
                return onChangeUpdateDate((ProfileSplitItemBinding) object, fieldId);
            }
            case 6: {
                return onChangeModelLoadingVisible((LiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeCountry((ProfileSplitItemBinding) object, fieldId);
            }
            case 8: {
                return onChangeModelCountry((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 9: {
                return onChangeStaffClass((ProfileSplitItemBinding) object, fieldId);
            }
            case 10: {
                return onChangeModelStaffClass((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 11: {
                return onChangeLineOfService((ProfileSplitItemBinding) object, fieldId);
            }
            case 12: {
                return onChangeModelUpdateDate((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 13: {
                return onChangeModelRegularContentVisible((LiveData<Boolean>) object, fieldId);
            }
            case 14: {
                return onChangeModelTravelClassName((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 15: {
                return onChangeModelEmployeeId((LiveData<ProfileContentItem>) object, fieldId);
            }
            case 16: {
                return onChangeEmployeeId((ProfileSplitItemBinding) object, fieldId);
            }
            case 17: {
                return onChangeModelEmailAddress((LiveData<ProfileContentItem>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * All eighteen handlers share one shape. Only fieldId 0 counts as a change: the handler ORs
     * its source's bit under the lock and returns true. Any other fieldId returns false and leaves
     * the flags alone. Row bits such as this 0x1 appear in no section mask of executeBindings.
     * They only make the binding pending, and the row then catches up through executeBindingsOn.
     */
    private boolean onChangeAssignedWorkOffice(ProfileSplitItemBinding AssignedWorkOffice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is selected by mask 0xc0008, which re-reads assignedWorkOffice and passes its value
     * to that row.
     */
    private boolean onChangeModelAssignedWorkOffice(LiveData<ProfileContentItem> ModelAssignedWorkOffice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelClassName(ProfileSplitItemBinding TravelClassName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLineOfService(LiveData<ProfileContentItem> ModelLineOfService, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateDate(ProfileSplitItemBinding UpdateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is selected by mask 0xc0040, which drives the loading layout's visibility.
     */
    private boolean onChangeModelLoadingVisible(LiveData<Boolean> ModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountry(ProfileSplitItemBinding Country, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountry(LiveData<ProfileContentItem> ModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStaffClass(ProfileSplitItemBinding StaffClass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUpdateDate(LiveData<ProfileContentItem> ModelUpdateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailAddress(ProfileSplitItemBinding EmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLineOfService(ProfileSplitItemBinding LineOfService, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStaffClass(LiveData<ProfileContentItem> ModelStaffClass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is selected by mask 0xc2000, which drives the scroll view's visibility.
     */
    private boolean onChangeModelRegularContentVisible(LiveData<Boolean> ModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTravelClassName(LiveData<ProfileContentItem> ModelTravelClassName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmployeeId(LiveData<ProfileContentItem> ModelEmployeeId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmployeeId(ProfileSplitItemBinding EmployeeId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 combined with bits 18 and 19 gives the emailAddress mask 0xe0000.
     */
    private boolean onChangeModelEmailAddress(LiveData<ProfileContentItem> ModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A LiveData change arriving mid-pass
            // sets a fresh bit and causes another pass, and that bit is not lost.
            mDirtyFlags = 0;
        }
        Boolean modelRegularContentVisibleGetValue = null;
        ProfileContentItem modelTravelClassNameGetValue = null;
        Boolean modelLoadingVisibleGetValue = null;
        ProfileContentItem modelCountryGetValue = null;
        ProfileContentItem modelLineOfServiceGetValue = null;
        ProfileContentItem modelUpdateDateGetValue = null;
        ProfileContentItem modelStaffClassGetValue = null;
        ProfileContentItem modelEmailAddressGetValue = null;
        ProfileContentItem modelEmployeeIdGetValue = null;
        ProfileContentItem modelAssignedWorkOfficeGetValue = null;
        AccountDetailsViewModel model = mModel;

        // The outer mask is bits 18 and 19 plus the ten LiveData bits (0x8 through 0x20000).
        // Example: if only the country LiveData changes, the flags are 0x100. Then 0x100 & 0xef558
        // is nonzero and 0x100 & 0xc0100 is nonzero, but 0x100 & 0xc2000 is zero. So only country
        // is re-read.
        if ((dirtyFlags & 0xef558L) != 0) {
            // Each inner mask is 0xc0000 plus the bit of one source. A new model or a full
            // invalidation therefore re-reads everything, while a single emission re-reads only
            // its own source.
            if ((dirtyFlags & 0xc2000L) != 0) {
                LiveData<Boolean> modelRegularContentVisible = null;
                if (model != null) {
                    // read model.regularContentVisible
                    modelRegularContentVisible = model.getRegularContentVisible();
                }
                // Registers this LiveData under local id 13, so its next emission returns through
                // onFieldChange case 13. With no model the instance is null, and the earlier
                // registration is dropped.
                updateLiveDataRegistration(13, modelRegularContentVisible);

                // getValue can be null before the LiveData is first set. That null is passed on to
                // the visibility setter.
                if (modelRegularContentVisible != null) {
                    // read model.regularContentVisible.getValue()
                    modelRegularContentVisibleGetValue = modelRegularContentVisible.getValue();
                }
            }
            // Mask 0xc4000 re-reads travelClassName when its bit 14 or bit 18 or 19 is set.
            if ((dirtyFlags & 0xc4000L) != 0) {
                LiveData<ProfileContentItem> modelTravelClassName = null;
                if (model != null) {
                    // read model.travelClassName
                    modelTravelClassName = model.getTravelClassName();
                }
                updateLiveDataRegistration(14, modelTravelClassName);

                if (modelTravelClassName != null) {
                    // read model.travelClassName.getValue()
                    modelTravelClassNameGetValue = modelTravelClassName.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                LiveData<Boolean> modelLoadingVisible = null;
                if (model != null) {
                    // read model.loadingVisible
                    modelLoadingVisible = model.getLoadingVisible();
                }
                updateLiveDataRegistration(6, modelLoadingVisible);

                if (modelLoadingVisible != null) {
                    // read model.loadingVisible.getValue()
                    modelLoadingVisibleGetValue = modelLoadingVisible.getValue();
                }
            }
            // Mask 0xc0100 handles country, bit 8.
            if ((dirtyFlags & 0xc0100L) != 0) {
                LiveData<ProfileContentItem> modelCountry = null;
                if (model != null) {
                    // read model.country
                    modelCountry = model.getCountry();
                }
                updateLiveDataRegistration(8, modelCountry);

                if (modelCountry != null) {
                    // read model.country.getValue()
                    modelCountryGetValue = modelCountry.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                LiveData<ProfileContentItem> modelLineOfService = null;
                if (model != null) {
                    // read model.lineOfService
                    modelLineOfService = model.getLineOfService();
                }
                updateLiveDataRegistration(4, modelLineOfService);

                if (modelLineOfService != null) {
                    // read model.lineOfService.getValue()
                    modelLineOfServiceGetValue = modelLineOfService.getValue();
                }
            }
            // Mask 0xc1000 handles updateDate, bit 12.
            if ((dirtyFlags & 0xc1000L) != 0) {
                LiveData<ProfileContentItem> modelUpdateDate = null;
                if (model != null) {
                    // read model.updateDate
                    modelUpdateDate = model.getUpdateDate();
                }
                updateLiveDataRegistration(12, modelUpdateDate);

                if (modelUpdateDate != null) {
                    // read model.updateDate.getValue()
                    modelUpdateDateGetValue = modelUpdateDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                LiveData<ProfileContentItem> modelStaffClass = null;
                if (model != null) {
                    // read model.staffClass
                    modelStaffClass = model.getStaffClass();
                }
                updateLiveDataRegistration(10, modelStaffClass);

                if (modelStaffClass != null) {
                    // read model.staffClass.getValue()
                    modelStaffClassGetValue = modelStaffClass.getValue();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                LiveData<ProfileContentItem> modelEmailAddress = null;
                if (model != null) {
                    // read model.emailAddress
                    modelEmailAddress = model.getEmailAddress();
                }
                updateLiveDataRegistration(17, modelEmailAddress);

                if (modelEmailAddress != null) {
                    // read model.emailAddress.getValue()
                    modelEmailAddressGetValue = modelEmailAddress.getValue();
                }
            }
            // Mask 0xc8000 handles employeeId, bit 15.
            if ((dirtyFlags & 0xc8000L) != 0) {
                LiveData<ProfileContentItem> modelEmployeeId = null;
                if (model != null) {
                    // read model.employeeId
                    modelEmployeeId = model.getEmployeeId();
                }
                updateLiveDataRegistration(15, modelEmployeeId);

                if (modelEmployeeId != null) {
                    // read model.employeeId.getValue()
                    modelEmployeeIdGetValue = modelEmployeeId.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                LiveData<ProfileContentItem> modelAssignedWorkOffice = null;
                if (model != null) {
                    // read model.assignedWorkOffice
                    modelAssignedWorkOffice = model.getAssignedWorkOffice();
                }
                updateLiveDataRegistration(3, modelAssignedWorkOffice);

                if (modelAssignedWorkOffice != null) {
                    // read model.assignedWorkOffice.getValue()
                    modelAssignedWorkOfficeGetValue = modelAssignedWorkOffice.getValue();
                }
            }
        }
        // The apply phase reuses the section masks. Only rows whose source was re-read get
        // setModel, so the null defaults of skipped sources never overwrite a row's current model.
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.assignedWorkOffice.setModel(modelAssignedWorkOfficeGetValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.country.setModel(modelCountryGetValue);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            this.emailAddress.setModel(modelEmailAddressGetValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            this.employeeId.setModel(modelEmployeeIdGetValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            this.lineOfService.setModel(modelLineOfServiceGetValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            // The visibility helper receives the Boolean as read, which may be null if the
            // LiveData holds no value yet.
            ViewBindings.setViewVisible(this.loading, modelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            // The scroll view and the loading layout are driven by separate LiveData values, so
            // each visibility updates on its own bit.
            ViewBindings.setViewVisible(this.scrollView, modelRegularContentVisibleGetValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            this.staffClass.setModel(modelStaffClassGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            this.travelClassName.setModel(modelTravelClassNameGetValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.updateDate.setModel(modelUpdateDateGetValue);
        }
        // Runs each child's pending bindings now, after its setModel above. This way the rows show
        // their new values in the same pass as the parent instead of waiting for their own rebind.
        executeBindingsOn(employeeId);
        executeBindingsOn(emailAddress);
        executeBindingsOn(country);
        executeBindingsOn(staffClass);
        executeBindingsOn(lineOfService);
        executeBindingsOn(assignedWorkOffice);
        executeBindingsOn(travelClassName);
        executeBindingsOn(updateDate);
    }
}
