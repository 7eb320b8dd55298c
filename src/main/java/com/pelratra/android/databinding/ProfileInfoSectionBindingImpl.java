/*
 * Binds a card of ten included profile_item rows to a ProfileViewModel, where each row's
 * ProfileActionItem comes from its own LiveData on the view model. Pending work is kept as bits in
 * mDirtyFlags. Bits 0-19 match the local field ids that onFieldChange dispatches on, bit 20
 * (1048576) means a new view model and bit 21 (2097152) means invalidateAll. Setters and change
 * callbacks only set bits and ask for a rebind. executeBindings later takes and clears the bits,
 * rereads only the LiveData whose bit is set, pushes the items into the rows and then runs each
 * row's own bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileActionItem;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * The ten row bindings (about, sendFeedback and the rest) and infoSection are inherited fields
 * that the superclass constructor fills from the mapped view array.
 */
public class ProfileInfoSectionBindingImpl extends ProfileInfoSectionBinding {

    /**
     * Lists the layouts included inside mapped view 1: ten profile_item layouts that become
     * entries 2 to 11 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Set to null in the static block, so no extra views are looked up by id during mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The LinearLayout at mapped index 1 that holds the ten rows; this class uses it only to clear
     * its tag in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with bit 21;
     * every read and write in this class happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        // 12 is the number of mapped views: the root card, the LinearLayout and the ten included
        // rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"profile_item", "profile_item", "profile_item", "profile_item", "profile_item",
                "profile_item", "profile_item", "profile_item", "profile_item", "profile_item"}, new int[]{2, 3, 4, 5,
                6, 7, 8, 9, 10, 11}, new int[]{R.layout.profile_item, R.layout.profile_item, R.layout.profile_item,
                R.layout.profile_item, R.layout.profile_item, R.layout.profile_item, R.layout.profile_item,
                R.layout.profile_item, R.layout.profile_item, R.layout.profile_item});
        sViewsWithIds = null;
    }

    public ProfileInfoSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 12-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copying and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every row in this pass is fed from the same view model.
        ProfileViewModel mViewModel = this.mViewModel;
        // Each row has a LiveData local and an item local; both stay null unless that row's mask
        // matches, and null is what a row receives when the view model or its LiveData is null.
        LiveData<ProfileActionItem> mViewModelHelpAndFeedbackModel = null;
        LiveData<ProfileActionItem> mViewModelDoNotSellMyInformationModel = null;
        LiveData<ProfileActionItem> mViewModelLegalNoticesModel = null;
        LiveData<ProfileActionItem> mViewModelImpressumModel = null;
        LiveData<ProfileActionItem> mViewModelAboutModel = null;
        LiveData<ProfileActionItem> mViewModelSendFeedbackModel = null;
        ProfileActionItem mViewModelSendFeedbackModelModel = null;
        ProfileActionItem mViewModelImpressumModelModel = null;
        ProfileActionItem mViewModelHowMomondoWorksModelModel = null;
        ProfileActionItem mViewModelTermsAndConditionsModelModel = null;
        ProfileActionItem mViewModelOpenSourceLicensesModelModel = null;
        ProfileActionItem mViewModelLegalNoticesModelModel = null;
        LiveData<ProfileActionItem> mViewModelTermsAndConditionsModel = null;
        LiveData<ProfileActionItem> mViewModelHowMomondoWorksModel = null;
        ProfileActionItem mViewModelAboutModelModel = null;
        ProfileActionItem mViewModelHelpAndFeedbackModelModel = null;
        ProfileActionItem mViewModelDoNotSellMyInformationModelModel = null;
        LiveData<ProfileActionItem> mViewModelOpenSourceLicensesModel = null;
        LiveData<ProfileActionItem> mViewModelPrivacyPolicyModel = null;
        ProfileActionItem mViewModelPrivacyPolicyModelModel = null;
        // 3338511 is the union of the ten LiveData bits (0-3, 8, 12-15, 17) plus bits 20 and 21;
        // when none of them is set, no LiveData is read or re-registered.
        if ((mDirtyFlags & 3338511L) != 0L) {
            // Each row mask is its LiveData bit plus 3145728 (bits 20 and 21); here 3145729 =
            // 3145728 + 1, so help and feedback is reloaded after its LiveData fires, after
            // setViewModel or after invalidateAll.
            if ((mDirtyFlags & 3145729L) != 0L) {
                if (mViewModel != null) {
                    mViewModelHelpAndFeedbackModel = mViewModel.getHelpAndFeedbackModel();
                }
                // Re-registering under id 0 moves the observer to the current LiveData; given null
                // it only unregisters, so a replaced or cleared view model's LiveData stops
                // reaching onFieldChange.
                updateLiveDataRegistration(0, mViewModelHelpAndFeedbackModel);
                if (mViewModelHelpAndFeedbackModel != null) {
                    // getValue is null until the LiveData holds a value, and the row then gets a
                    // null model.
                    mViewModelHelpAndFeedbackModelModel = mViewModelHelpAndFeedbackModel.getValue();
                }
            }
            if ((mDirtyFlags & 3145730L) != 0L) {
                if (mViewModel != null) {
                    mViewModelDoNotSellMyInformationModel = mViewModel.getDoNotSellMyInformationModel();
                }
                updateLiveDataRegistration(1, mViewModelDoNotSellMyInformationModel);
                if (mViewModelDoNotSellMyInformationModel != null) {
                    mViewModelDoNotSellMyInformationModelModel = mViewModelDoNotSellMyInformationModel.getValue();
                }
            }
            if ((mDirtyFlags & 3145732L) != 0L) {
                if (mViewModel != null) {
                    mViewModelLegalNoticesModel = mViewModel.getLegalNoticesModel();
                }
                updateLiveDataRegistration(2, mViewModelLegalNoticesModel);
                if (mViewModelLegalNoticesModel != null) {
                    mViewModelLegalNoticesModelModel = mViewModelLegalNoticesModel.getValue();
                }
            }
            if ((mDirtyFlags & 3145736L) != 0L) {
                if (mViewModel != null) {
                    mViewModelImpressumModel = mViewModel.getImpressumModel();
                }
                updateLiveDataRegistration(3, mViewModelImpressumModel);
                if (mViewModelImpressumModel != null) {
                    mViewModelImpressumModelModel = mViewModelImpressumModel.getValue();
                }
            }
            // About uses local field id 8 and bit 256, not the next free id; this id, the case in
            // onFieldChange and the bit in onChangeViewModelAboutModel must stay in step.
            if ((mDirtyFlags & 3145984L) != 0L) {
                if (mViewModel != null) {
                    mViewModelAboutModel = mViewModel.getAboutModel();
                }
                updateLiveDataRegistration(8, mViewModelAboutModel);
                if (mViewModelAboutModel != null) {
                    mViewModelAboutModelModel = mViewModelAboutModel.getValue();
                }
            }
            if ((mDirtyFlags & 3149824L) != 0L) {
                if (mViewModel != null) {
                    mViewModelSendFeedbackModel = mViewModel.getSendFeedbackModel();
                }
                updateLiveDataRegistration(12, mViewModelSendFeedbackModel);
                if (mViewModelSendFeedbackModel != null) {
                    mViewModelSendFeedbackModelModel = mViewModelSendFeedbackModel.getValue();
                }
            }
            if ((mDirtyFlags & 3153920L) != 0L) {
                if (mViewModel != null) {
                    mViewModelOpenSourceLicensesModel = mViewModel.getOpenSourceLicensesModel();
                }
                updateLiveDataRegistration(13, mViewModelOpenSourceLicensesModel);
                if (mViewModelOpenSourceLicensesModel != null) {
                    mViewModelOpenSourceLicensesModelModel = mViewModelOpenSourceLicensesModel.getValue();
                }
            }
            if ((mDirtyFlags & 3162112L) != 0L) {
                if (mViewModel != null) {
                    mViewModelHowMomondoWorksModel = mViewModel.getHowMomondoWorksModel();
                }
                updateLiveDataRegistration(14, mViewModelHowMomondoWorksModel);
                if (mViewModelHowMomondoWorksModel != null) {
                    mViewModelHowMomondoWorksModelModel = mViewModelHowMomondoWorksModel.getValue();
                }
            }
            if ((mDirtyFlags & 3178496L) != 0L) {
                if (mViewModel != null) {
                    mViewModelTermsAndConditionsModel = mViewModel.getTermsAndConditionsModel();
                }
                updateLiveDataRegistration(15, mViewModelTermsAndConditionsModel);
                if (mViewModelTermsAndConditionsModel != null) {
                    mViewModelTermsAndConditionsModelModel = mViewModelTermsAndConditionsModel.getValue();
                }
            }
            // Worked example: the privacy policy LiveData emits, so bit 131072 is set; 131072 &
            // 3338511 and 131072 & 3276800 are nonzero while every other row mask gives 0, so only
            // this row is reread and rebound.
            if ((mDirtyFlags & 3276800L) != 0L) {
                if (mViewModel != null) {
                    mViewModelPrivacyPolicyModel = mViewModel.getPrivacyPolicyModel();
                }
                updateLiveDataRegistration(17, mViewModelPrivacyPolicyModel);
                if (mViewModelPrivacyPolicyModel != null) {
                    mViewModelPrivacyPolicyModelModel = mViewModelPrivacyPolicyModel.getValue();
                }
            }
        }
        // Models are set with the same masks used for reading, so a row whose bit is clear keeps
        // the model it already has instead of receiving the null default.
        if ((mDirtyFlags & 3145984L) != 0L) {
            this.about.setModel(mViewModelAboutModelModel);
        }
        if ((mDirtyFlags & 3145730L) != 0L) {
            this.doNotSellMyInformation.setModel(mViewModelDoNotSellMyInformationModelModel);
        }
        if ((mDirtyFlags & 3145729L) != 0L) {
            this.helpAndFeedback.setModel(mViewModelHelpAndFeedbackModelModel);
        }
        if ((mDirtyFlags & 3162112L) != 0L) {
            this.howMomondoWorks.setModel(mViewModelHowMomondoWorksModelModel);
        }
        if ((mDirtyFlags & 3145736L) != 0L) {
            this.impressum.setModel(mViewModelImpressumModelModel);
        }
        if ((mDirtyFlags & 3145732L) != 0L) {
            this.legalNotices.setModel(mViewModelLegalNoticesModelModel);
        }
        if ((mDirtyFlags & 3153920L) != 0L) {
            this.openSourceLicenses.setModel(mViewModelOpenSourceLicensesModelModel);
        }
        if ((mDirtyFlags & 3276800L) != 0L) {
            this.privacyPolicy.setModel(mViewModelPrivacyPolicyModelModel);
        }
        if ((mDirtyFlags & 3149824L) != 0L) {
            this.sendFeedback.setModel(mViewModelSendFeedbackModelModel);
        }
        if ((mDirtyFlags & 3178496L) != 0L) {
            this.termsAndConditions.setModel(mViewModelTermsAndConditionsModelModel);
        }
        // Runs on every pass, whichever bits were set, so each row applies its own pending work,
        // including a model just set above.
        ViewDataBinding.executeBindingsOn(this.sendFeedback);
        ViewDataBinding.executeBindingsOn(this.doNotSellMyInformation);
        ViewDataBinding.executeBindingsOn(this.about);
        ViewDataBinding.executeBindingsOn(this.openSourceLicenses);
        ViewDataBinding.executeBindingsOn(this.termsAndConditions);
        ViewDataBinding.executeBindingsOn(this.privacyPolicy);
        ViewDataBinding.executeBindingsOn(this.legalNotices);
        ViewDataBinding.executeBindingsOn(this.howMomondoWorks);
        ViewDataBinding.executeBindingsOn(this.impressum);
        ViewDataBinding.executeBindingsOn(this.helpAndFeedback);
    }

    /**
     * True if this binding has any bit set or any of the ten rows reports pending work; own flags
     * are checked under the lock, and the rows are asked in turn until one says true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.sendFeedback.hasPendingBindings()) {
            return true;
        }
        if (this.doNotSellMyInformation.hasPendingBindings()) {
            return true;
        }
        if (this.about.hasPendingBindings()) {
            return true;
        }
        if (this.openSourceLicenses.hasPendingBindings()) {
            return true;
        }
        if (this.termsAndConditions.hasPendingBindings()) {
            return true;
        }
        if (this.privacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (this.legalNotices.hasPendingBindings()) {
            return true;
        }
        if (this.howMomondoWorks.hasPendingBindings()) {
            return true;
        }
        if (this.impressum.hasPendingBindings()) {
            return true;
        }
        if (this.helpAndFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns instead of ORing: any bits already pending are replaced by bit 21, which is in every
     * row mask, so the next pass rereads all ten LiveData and resets every row.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2097152L;
        }
        // The rows are invalidated too, so each one fully rebinds when executeBindingsOn reaches
        // it.
        this.sendFeedback.invalidateAll();
        this.doNotSellMyInformation.invalidateAll();
        this.about.invalidateAll();
        this.openSourceLicenses.invalidateAll();
        this.termsAndConditions.invalidateAll();
        this.privacyPolicy.invalidateAll();
        this.legalNotices.invalidateAll();
        this.howMomondoWorks.invalidateAll();
        this.impressum.invalidateAll();
        this.helpAndFeedback.invalidateAll();
        // The flags are set before the rebind is requested, so the scheduled pass sees them.
        requestRebind();
    }

    /**
     * Routes a change by the local field id the source was registered under: the LiveData ids
     * match those passed to updateLiveDataRegistration, and the other ten go to the row handlers.
     * A true result makes the base class request a rebind, and an unknown id returns false. The
     * casts are unchecked, so each id must keep pairing with the same kind of object.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHelpAndFeedbackModel((LiveData<ProfileActionItem>) object, fieldId);
            case 1:
                return onChangeViewModelDoNotSellMyInformationModel((LiveData<ProfileActionItem>) object, fieldId);
            case 2:
                return onChangeViewModelLegalNoticesModel((LiveData<ProfileActionItem>) object, fieldId);
            case 3:
                return onChangeViewModelImpressumModel((LiveData<ProfileActionItem>) object, fieldId);
            case 4:
                return onChangeTermsAndConditions((ProfileItemBinding) object, fieldId);
            case 5:
                return onChangeDoNotSellMyInformation((ProfileItemBinding) object, fieldId);
            case 6:
                return onChangeHelpAndFeedback((ProfileItemBinding) object, fieldId);
            case 7:
                return onChangeImpressum((ProfileItemBinding) object, fieldId);
            case 8:
                return onChangeViewModelAboutModel((LiveData<ProfileActionItem>) object, fieldId);
            case 9:
                return onChangeHowMomondoWorks((ProfileItemBinding) object, fieldId);
            case 10:
                return onChangeAbout((ProfileItemBinding) object, fieldId);
            case 11:
                return onChangeLegalNotices((ProfileItemBinding) object, fieldId);
            case 12:
                return onChangeViewModelSendFeedbackModel((LiveData<ProfileActionItem>) object, fieldId);
            case 13:
                return onChangeViewModelOpenSourceLicensesModel((LiveData<ProfileActionItem>) object, fieldId);
            case 14:
                return onChangeViewModelHowMomondoWorksModel((LiveData<ProfileActionItem>) object, fieldId);
            case 15:
                return onChangeViewModelTermsAndConditionsModel((LiveData<ProfileActionItem>) object, fieldId);
            case 16:
                return onChangeSendFeedback((ProfileItemBinding) object, fieldId);
            case 17:
                return onChangeViewModelPrivacyPolicyModel((LiveData<ProfileActionItem>) object, fieldId);
            case 18:
                return onChangeOpenSourceLicenses((ProfileItemBinding) object, fieldId);
            case 19:
                return onChangePrivacyPolicy((ProfileItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Hands the owner to this binding, whose LiveData registrations observe through it, and to
     * each row, so all of them use the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sendFeedback.setLifecycleOwner(lifecycleOwner);
        this.doNotSellMyInformation.setLifecycleOwner(lifecycleOwner);
        this.about.setLifecycleOwner(lifecycleOwner);
        this.openSourceLicenses.setLifecycleOwner(lifecycleOwner);
        this.termsAndConditions.setLifecycleOwner(lifecycleOwner);
        this.privacyPolicy.setLifecycleOwner(lifecycleOwner);
        this.legalNotices.setLifecycleOwner(lifecycleOwner);
        this.howMomondoWorks.setLifecycleOwner(lifecycleOwner);
        this.impressum.setLifecycleOwner(lifecycleOwner);
        this.helpAndFeedback.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 86 is accepted and goes through setViewModel; any other id returns false,
     * and a value of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (86 == variableId) {
            this.setViewModel((ProfileViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The view model is stored before bit 20 is set, so the pass requested below reads the new
     * one. Bit 20 is in every row mask, so all ten LiveData are fetched again and re-registered,
     * and a null view model gives every row a null model.
     */
    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1048576L;
        }
        // Announces the change under the same id 86 that setVariable accepts.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Index 0 is the root CardView, index 1 the LinearLayout and 2-11 the rows, passed in the
     * order the superclass parameters expect. 20 is the number of local field ids, matching cases
     * 0-19 of onFieldChange.
     */
    private ProfileInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20, (ProfileItemBinding) bindings[4], (ProfileItemBinding) bindings[3], (ProfileItemBinding) bindings[11], (ProfileItemBinding) bindings[9], (ProfileItemBinding) bindings[10], (CardView) bindings[0], (ProfileItemBinding) bindings[8], (ProfileItemBinding) bindings[5], (ProfileItemBinding) bindings[7], (ProfileItemBinding) bindings[2], (ProfileItemBinding) bindings[6]);
        // Links each row to this binding, so a rebind request from a row goes through this one.
        setContainedBinding(this.about);
        setContainedBinding(this.doNotSellMyInformation);
        setContainedBinding(this.helpAndFeedback);
        setContainedBinding(this.howMomondoWorks);
        setContainedBinding(this.impressum);
        // Removes the tag that mapping matched on, now that the view is held in a field.
        this.infoSection.setTag(null);
        setContainedBinding(this.legalNotices);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.openSourceLicenses);
        setContainedBinding(this.privacyPolicy);
        setContainedBinding(this.sendFeedback);
        setContainedBinding(this.termsAndConditions);
        // Tags the root view with this binding so the binding can be found from the view.
        this.setRootTag(root);
        // Sets the flags to bit 21 and requests the first pass, which fills all ten rows.
        invalidateAll();
    }

    /**
     * Row handlers accept only field id 0, set that row's bit and return true so a rebind is
     * scheduled. The row bits (4-7, 9-11, 16, 18, 19) appear in no executeBindings mask. They only
     * make the flags nonzero, and the pass that follows clears them while still calling
     * executeBindingsOn on every row.
     */
    private boolean onChangeAbout(ProfileItemBinding about, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1024L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDoNotSellMyInformation(ProfileItemBinding doNotSellMyInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpAndFeedback(ProfileItemBinding helpAndFeedback, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 64L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHowMomondoWorks(ProfileItemBinding howMomondoWorks, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 512L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImpressum(ProfileItemBinding impressum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 128L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLegalNotices(ProfileItemBinding legalNotices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2048L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOpenSourceLicenses(ProfileItemBinding openSourceLicenses, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 262144L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePrivacyPolicy(ProfileItemBinding privacyPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 524288L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSendFeedback(ProfileItemBinding sendFeedback, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 65536L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTermsAndConditions(ProfileItemBinding termsAndConditions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * LiveData handlers set the bit that sits inside that row's mask: 256 + 3145728 = 3145984, so
     * the next pass rereads only the about row.
     */
    private boolean onChangeViewModelAboutModel(LiveData<ProfileActionItem> viewModelAboutModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 256L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDoNotSellMyInformationModel(LiveData<ProfileActionItem> viewModelDoNotSellMyInformationModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 2 + 3145728 = 3145730, the mask that reloads the do-not-sell row.
                this.mDirtyFlags = this.mDirtyFlags | 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHelpAndFeedbackModel(LiveData<ProfileActionItem> viewModelHelpAndFeedbackModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is the low bit of 3145729, the help and feedback mask.
                this.mDirtyFlags = this.mDirtyFlags | 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHowMomondoWorksModel(LiveData<ProfileActionItem> viewModelHowMomondoWorksModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16384L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelImpressumModel(LiveData<ProfileActionItem> viewModelImpressumModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLegalNoticesModel(LiveData<ProfileActionItem> viewModelLegalNoticesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOpenSourceLicensesModel(LiveData<ProfileActionItem> viewModelOpenSourceLicensesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 8192 + 3145728 = 3153920, the open source licenses mask.
                this.mDirtyFlags = this.mDirtyFlags | 8192L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrivacyPolicyModel(LiveData<ProfileActionItem> viewModelPrivacyPolicyModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 131072 + 3145728 = 3276800, the privacy policy mask.
                this.mDirtyFlags = this.mDirtyFlags | 131072L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSendFeedbackModel(LiveData<ProfileActionItem> viewModelSendFeedbackModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4096L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTermsAndConditionsModel(LiveData<ProfileActionItem> viewModelTermsAndConditionsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32768L;
                return true;
            }
        }
        return false;
    }

}
