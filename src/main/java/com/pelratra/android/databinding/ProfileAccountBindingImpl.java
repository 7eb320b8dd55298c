/*
 * Keeps the account screen's rows in step with an AccountViewModel. It maps the inflated layout's
 * views into fields, observes fifteen LiveData values plus the view model itself, and on each
 * binding pass copies their current values into visibility, text and click listeners. Change
 * notifications arrive through onFieldChange, which only sets bits in mDirtyFlags; executeBindings
 * later takes and clears those bits and touches just the views whose masks match. No row receives
 * data or a click handler until setViewModel is called, either directly or through setVariable
 * with id 86. Row taps reach the view model through small reusable listener objects, while the
 * container whose tap calls deleteAccountClick uses one fixed callback that ends in
 * _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;

/**
 * Binds a single view model variable. The superclass holds the named view fields and mViewModel,
 * and this class fills them and runs each pass. Implementing the click callback interface lets the
 * fixed listener in mCallback268 route taps back into this object.
 */
public class ProfileAccountBindingImpl extends AccountFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * With no included layouts, mapBindings has no nested bindings to create for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by tag, each paired with its slot in the bindings
     * array, so the phone row's title, arrow and divider land at indices 33, 34 and 35.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once in the static initializer and shared by every instance, since the id-to-slot
        // pairs never change.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phoneNumberTitle, 33);
        sViewsWithIds.put(R.id.phoneNumberArrow, 34);
        sViewsWithIds.put(R.id.phoneNumberDivider, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    /**
     * Its text follows deleteAccountButtonText. It sits at bindings index 32 and, like its
     * neighbour mboundView31 at index 31, has no named field in the superclass.
     */
    @NonNull
    private final android.widget.TextView mboundView32;
    // variables
    private DataSharingRowClickListener mViewModelDataSharingRowClickAndroidViewViewOnClickListener;
    /**
     * The listener stubs in these fields are created on first need in executeBindings and then
     * kept, so later passes only re-point them at the current view model instead of allocating new
     * ones.
     */
    private DisplayNameRowClickListener mViewModelDisplayNameRowClickAndroidViewViewOnClickListener;
    private EmailRowClickListener mViewModelEmailRowClickAndroidViewViewOnClickListener;
    private HistoryRowClickListener mViewModelHistoryRowClickAndroidViewViewOnClickListener;
    private NameRowClickListener mViewModelNameRowClickAndroidViewViewOnClickListener;
    private PasswordRowClickListener mViewModelPasswordRowClickAndroidViewViewOnClickListener;
    private PhoneNumberClickListener mViewModelPhoneNumberClickAndroidViewViewOnClickListener;
    private SocialConnectionsRowClickListener mViewModelSocialConnectionsRowClickAndroidViewViewOnClickListener;
    // listeners
    private final android.view.View.OnClickListener mCallback268;

    // one bit per observed field; 0x10000 requests a full rebind
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the root view and fills an array of 36 slots, indices 0 to 35, which the
     * private constructor then unpacks by position.
     */
    public ProfileAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to the superclass is the number of local observable ids, 0 through 15, that
     * onFieldChange handles. The casts must follow the superclass parameter order exactly, because
     * each argument is chosen by array index, and a mismatch fails with ClassCastException at
     * construction.
     */
    private ProfileAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Call the superclass constructor
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[30] // arrowDataSharingRow
            , (android.widget.ImageView) bindings[18] // arrowDisplayNameSection
            , (android.widget.ImageView) bindings[3] // arrowEmailSection
            , (android.widget.ImageView) bindings[27] // arrowHistoryRow
            , (android.widget.ImageView) bindings[8] // arrowPasswordSection
            , (android.widget.ImageView) bindings[24] // arrowSocialConnectionsRow
            , (android.widget.ImageView) bindings[13] // arrowUserNameSection
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[29] // dataSharingRow
            , (android.view.View) bindings[19] // dislayNameRowClickableView
            , (android.widget.TextView) bindings[17] // displayNameRowDescription
            , (android.widget.TextView) bindings[16] // displayNameRowTitle
            , (android.view.View) bindings[20] // dividerDisplayNameRow
            , (android.view.View) bindings[5] // dividerEmailRow
            , (android.view.View) bindings[28] // dividerHistoryRow
            , (android.view.View) bindings[10] // dividerPasswordRow
            , (android.view.View) bindings[25] // dividerSocialConnectionsRow
            , (android.view.View) bindings[15] // dividerUserNameRow
            , (android.view.View) bindings[4] // emailRowClickableView
            , (android.widget.TextView) bindings[2] // emailRowDescription
            , (android.widget.TextView) bindings[1] // emailRowTitle
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[26] // historyRow
            , (android.widget.LinearLayout) bindings[0] // parent
            , (android.view.View) bindings[9] // passwordRowClickableView
            , (android.widget.TextView) bindings[7] // passwordRowDescription
            , (android.widget.TextView) bindings[6] // passwordRowTitle
            , (android.widget.ImageView) bindings[34] // phoneNumberArrow
            , (android.view.View) bindings[35] // phoneNumberDivider
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21] // phoneNumberRow
            , (android.widget.TextView) bindings[33] // phoneNumberTitle
            , (android.widget.TextView) bindings[22] // phoneNumberValue
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[23] // socialConnectionsRow
            , (android.view.View) bindings[14] // userNameRowClickableView
            , (android.widget.TextView) bindings[12] // userNameRowDescription
            , (android.widget.TextView) bindings[11] // userNameRowTitle
            );
        // Each view mapped by tag has its tag reset to null after lookup. The three phone-row
        // views found by id (slots 33 to 35) are absent from this list and keep their tags.
        this.arrowDataSharingRow.setTag(null);
        this.arrowDisplayNameSection.setTag(null);
        this.arrowEmailSection.setTag(null);
        this.arrowHistoryRow.setTag(null);
        this.arrowPasswordSection.setTag(null);
        this.arrowSocialConnectionsRow.setTag(null);
        this.arrowUserNameSection.setTag(null);
        this.dataSharingRow.setTag(null);
        this.dislayNameRowClickableView.setTag(null);
        this.displayNameRowDescription.setTag(null);
        this.displayNameRowTitle.setTag(null);
        this.dividerDisplayNameRow.setTag(null);
        this.dividerEmailRow.setTag(null);
        this.dividerHistoryRow.setTag(null);
        this.dividerPasswordRow.setTag(null);
        this.dividerSocialConnectionsRow.setTag(null);
        this.dividerUserNameRow.setTag(null);
        this.emailRowClickableView.setTag(null);
        this.emailRowDescription.setTag(null);
        this.emailRowTitle.setTag(null);
        this.historyRow.setTag(null);
        // Slots 31 and 32 go into this class's own fields because the superclass constructor takes
        // no parameters for them.
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.parent.setTag(null);
        this.passwordRowClickableView.setTag(null);
        this.passwordRowDescription.setTag(null);
        this.passwordRowTitle.setTag(null);
        this.phoneNumberRow.setTag(null);
        this.phoneNumberValue.setTag(null);
        this.socialConnectionsRow.setTag(null);
        this.userNameRowClickableView.setTag(null);
        this.userNameRowDescription.setTag(null);
        this.userNameRowTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback268 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first pass.
        // mCallback268 must already be set on the line above, because that first pass attaches it
        // to mboundView31.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending field bits. Nothing is lost,
                // because every mask tested in executeBindings includes 0x10000, so the
                // full-rebind bit alone re-reads and reapplies everything.
                mDirtyFlags = 0x10000L;
        }
        // Asks the base class to run executeBindings later; the bit stored above is what that pass
        // reads.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. There are no child bindings to consult, so the flag word
        // alone decides the answer.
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
        // 86 is the only variable id this binding accepts. A non-null object of another type makes
        // the cast throw ClassCastException, and null is passed through, which clears the view
        // model.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.account.AccountViewModel) variable);
        }
        else {
            // Unknown ids are reported as not set and leave all state untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.account.AccountViewModel ViewModel) {
        // Re-registers local id 15 on the new object, which ends observation of any previous view
        // model; a null argument only removes the registration.
        updateRegistration(15, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 is part of every per-field mask in executeBindings, so swapping the view
            // model re-reads all fifteen LiveData values and rebuilds every click listener in the
            // next pass.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that variable 86 changed, then schedules the rebind that
        // applies the new bit.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local id registered through updateLiveDataRegistration or updateRegistration
        // to the handler that sets its dirty bit. Ids 0 to 14 are LiveData values and 15 is the
        // view model itself. Id n always maps to bit 1 << n; for example, id 4 sets 0x10 and id 14
        // sets 0x4000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserEmail((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneRowVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumberClickable((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDeleteAccountButtonText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelHistoryRowVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelUserName((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayName((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelDeleteAccountViewsVisible((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSocialConnectionsRowVisible((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelDataSharingRowVisible((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelUserNameRowVisible((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelEmailRowVisible((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelPasswordRowVisible((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelDisplayNameRowVisible((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModel((com.pelratra.android.profile.account.AccountViewModel) object, fieldId);
        }
        // An id outside 0 to 15 leaves the flags alone and reports that nothing changed.
        return false;
    }
    /**
     * Only fieldId 0 marks the value dirty; any other field id returns false and schedules
     * nothing. Every handler below follows this pattern, each with its own bit, and a true result
     * is what lets the base class request a rebind.
     */
    private boolean onChangeViewModelUserEmail(MutableLiveData<String> ViewModelUserEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is read under mask 0x18002 and drives only phoneNumberRow's visibility.
     */
    private boolean onChangeViewModelPhoneRowVisible(LiveData<Boolean> ViewModelPhoneRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers both the clickable flag and the phone click listener, because executeBindings
     * recomputes them in the same block.
     */
    private boolean onChangeViewModelPhoneNumberClickable(MutableLiveData<Boolean> ViewModelPhoneNumberClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the text of mboundView32.
     */
    private boolean onChangeViewModelDeleteAccountButtonText(LiveData<String> ViewModelDeleteAccountButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the text of phoneNumberValue.
     */
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 switches the visibility of the history row's arrow, divider and row view together.
     */
    private boolean onChangeViewModelHistoryRowVisible(LiveData<Boolean> ViewModelHistoryRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes userNameRowDescription's text. The visibility of the user-name row uses a
     * separate bit, 0x800.
     */
    private boolean onChangeViewModelUserName(MutableLiveData<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes displayNameRowDescription's text only; the visibility of the display-name
     * row uses 0x4000.
     */
    private boolean onChangeViewModelDisplayName(LiveData<String> ViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the visibility of mboundView31.
     */
    private boolean onChangeViewModelDeleteAccountViewsVisible(LiveData<Boolean> ViewModelDeleteAccountViewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 switches the social-connections row's three views.
     */
    private boolean onChangeViewModelSocialConnectionsRowVisible(LiveData<Boolean> ViewModelSocialConnectionsRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 switches the data-sharing row's arrow and row view.
     */
    private boolean onChangeViewModelDataSharingRowVisible(LiveData<Boolean> ViewModelDataSharingRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 switches all five views of the user-name row.
     */
    private boolean onChangeViewModelUserNameRowVisible(LiveData<Boolean> ViewModelUserNameRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 switches all five views of the email row.
     */
    private boolean onChangeViewModelEmailRowVisible(LiveData<Boolean> ViewModelEmailRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 switches all five views of the password row.
     */
    private boolean onChangeViewModelPasswordRowVisible(LiveData<Boolean> ViewModelPasswordRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 switches all five views of the display-name row.
     */
    private boolean onChangeViewModelDisplayNameRowVisible(LiveData<Boolean> ViewModelDisplayNameRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the view model object itself reports a whole-object change. It marks the same bit
     * setViewModel sets, so every value and listener is re-read.
     */
    private boolean onChangeViewModel(com.pelratra.android.profile.account.AccountViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the dirty bits and clears them inside the lock, then does the work outside it.
        // A change arriving mid-pass sets fresh bits for the next pass instead of being wiped by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, or false for the unboxed flag. A missing view model or
        // LiveData therefore flows through to the setters as null instead of leaving old values on
        // screen.
        java.lang.Boolean viewModelUserNameRowVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhoneRowVisible = null;
        java.lang.String viewModelUserEmailGetValue = null;
        java.lang.Boolean viewModelPasswordRowVisibleGetValue = null;
        // Read once so the whole pass works against one view model, even if setViewModel replaces
        // the field meanwhile.
        com.pelratra.android.profile.account.AccountViewModel viewModel = mViewModel;

        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneNumberClickable = null;
        java.lang.Boolean viewModelPhoneRowVisibleGetValue = null;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.Boolean viewModelEmailRowVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeleteAccountButtonText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDataSharingRowVisible = null;
        java.lang.Boolean viewModelDeleteAccountViewsVisibleGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.Boolean viewModelPhoneNumberClickableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberClickableGetValue = false;
        java.lang.Boolean viewModelDisplayNameRowVisibleGetValue = null;
        java.lang.String viewModelDeleteAccountButtonTextGetValue = null;
        java.lang.String viewModelDisplayNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistoryRowVisible = null;
        java.lang.Boolean viewModelDataSharingRowVisibleGetValue = null;
        java.lang.Boolean viewModelHistoryRowVisibleGetValue = null;
        android.view.View.OnClickListener viewModelUserNameRowClickViewModelNameRowClick = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailRowVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserNameRowVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDeleteAccountViewsVisible = null;
        android.view.View.OnClickListener viewModelHistoryRowClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelSocialConnectionsRowClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelEmailRowClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasswordRowVisible = null;
        android.view.View.OnClickListener viewModelPhoneNumberClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSocialConnectionsRowVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayNameRowVisible = null;
        android.view.View.OnClickListener viewModelDisplayNameRowClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewModelSocialConnectionsRowVisibleGetValue = null;
        android.view.View.OnClickListener viewModelPasswordRowClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelDataSharingRowClickAndroidViewViewOnClickListener = null;

        // 0x1ffff covers all 17 bits. When none is set, nothing here reads the view model, and
        // every apply block below also skips because each mask is a subset of this one.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask joins one field's bit with 0x8000 (new view model) and 0x10000 (full
            // rebind). With dirty 0x8000, 0x8000 & 0x18001 is non-zero, so the email is re-read;
            // with dirty 0x40 alone, the result is 0 and this block is skipped.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userEmail
                        viewModelUserEmail = viewModel.getUserEmail();
                    }
                    // Registration runs even when the LiveData is null, so a LiveData previously
                    // held at id 0 is released and stops marking this binding dirty.
                    updateLiveDataRegistration(0, viewModelUserEmail);


                    // getValue is null until the LiveData has been given a value, and that null is
                    // passed straight to setText.
                    if (viewModelUserEmail != null) {
                        // read viewModel.userEmail.getValue()
                        viewModelUserEmailGetValue = viewModelUserEmail.getValue();
                    }
            }
            // Same read-register-getValue sequence for the phone row's visibility under id 1.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneRowVisible
                        viewModelPhoneRowVisible = viewModel.getPhoneRowVisible();
                    }
                    updateLiveDataRegistration(1, viewModelPhoneRowVisible);


                    if (viewModelPhoneRowVisible != null) {
                        // read viewModel.phoneRowVisible.getValue()
                        viewModelPhoneRowVisibleGetValue = viewModelPhoneRowVisible.getValue();
                    }
            }
            // The phone click stub is built and re-pointed here rather than in the 0x18000 block,
            // so it is refreshed whenever bit 0x4 changes as well as on a new view model.
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumberClickable
                        viewModelPhoneNumberClickable = viewModel.getPhoneNumberClickable();

                        if (mViewModelPhoneNumberClickAndroidViewViewOnClickListener == null) { mViewModelPhoneNumberClickAndroidViewViewOnClickListener = new PhoneNumberClickListener(); }
                        viewModelPhoneNumberClickAndroidViewViewOnClickListener = mViewModelPhoneNumberClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }
                    updateLiveDataRegistration(2, viewModelPhoneNumberClickable);


                    // safeUnbox just below turns a null LiveData or null value into false, so the
                    // phone row stays non-clickable until a true value arrives.
                    if (viewModelPhoneNumberClickable != null) {
                        // read viewModel.phoneNumberClickable.getValue()
                        viewModelPhoneNumberClickableGetValue = viewModelPhoneNumberClickable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.phoneNumberClickable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberClickableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneNumberClickableGetValue);
            }
            // The button text read here is applied to mboundView32 under the same mask.
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteAccountButtonText
                        viewModelDeleteAccountButtonText = viewModel.getDeleteAccountButtonText();
                    }
                    updateLiveDataRegistration(3, viewModelDeleteAccountButtonText);


                    if (viewModelDeleteAccountButtonText != null) {
                        // read viewModel.deleteAccountButtonText.getValue()
                        viewModelDeleteAccountButtonTextGetValue = viewModelDeleteAccountButtonText.getValue();
                    }
            }
            // The phone number read here becomes phoneNumberValue's text; a null view model leaves
            // it null.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(4, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
            // History-row visibility under id 5, applied to three views further down.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyRowVisible
                        viewModelHistoryRowVisible = viewModel.getHistoryRowVisible();
                    }
                    updateLiveDataRegistration(5, viewModelHistoryRowVisible);


                    if (viewModelHistoryRowVisible != null) {
                        // read viewModel.historyRowVisible.getValue()
                        viewModelHistoryRowVisibleGetValue = viewModelHistoryRowVisible.getValue();
                    }
            }
            // The user name read here is shown in userNameRowDescription.
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(6, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
            // The display name read here is shown in displayNameRowDescription.
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
                    updateLiveDataRegistration(7, viewModelDisplayName);


                    if (viewModelDisplayName != null) {
                        // read viewModel.displayName.getValue()
                        viewModelDisplayNameGetValue = viewModelDisplayName.getValue();
                    }
            }
            // This visibility value feeds only mboundView31, under the same mask.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteAccountViewsVisible
                        viewModelDeleteAccountViewsVisible = viewModel.getDeleteAccountViewsVisible();
                    }
                    updateLiveDataRegistration(8, viewModelDeleteAccountViewsVisible);


                    if (viewModelDeleteAccountViewsVisible != null) {
                        // read viewModel.deleteAccountViewsVisible.getValue()
                        viewModelDeleteAccountViewsVisibleGetValue = viewModelDeleteAccountViewsVisible.getValue();
                    }
            }
            // Social-connections visibility under id 9.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.socialConnectionsRowVisible
                        viewModelSocialConnectionsRowVisible = viewModel.getSocialConnectionsRowVisible();
                    }
                    updateLiveDataRegistration(9, viewModelSocialConnectionsRowVisible);


                    if (viewModelSocialConnectionsRowVisible != null) {
                        // read viewModel.socialConnectionsRowVisible.getValue()
                        viewModelSocialConnectionsRowVisibleGetValue = viewModelSocialConnectionsRowVisible.getValue();
                    }
            }
            // Data-sharing visibility under id 10.
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataSharingRowVisible
                        viewModelDataSharingRowVisible = viewModel.getDataSharingRowVisible();
                    }
                    updateLiveDataRegistration(10, viewModelDataSharingRowVisible);


                    if (viewModelDataSharingRowVisible != null) {
                        // read viewModel.dataSharingRowVisible.getValue()
                        viewModelDataSharingRowVisibleGetValue = viewModelDataSharingRowVisible.getValue();
                    }
            }
            // User-name row visibility under id 11, separate from the user name text at id 6.
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNameRowVisible
                        viewModelUserNameRowVisible = viewModel.getUserNameRowVisible();
                    }
                    updateLiveDataRegistration(11, viewModelUserNameRowVisible);


                    if (viewModelUserNameRowVisible != null) {
                        // read viewModel.userNameRowVisible.getValue()
                        viewModelUserNameRowVisibleGetValue = viewModelUserNameRowVisible.getValue();
                    }
            }
            // 0x19000 is 0x10000 | 0x8000 | 0x1000. The carry into the fourth hex digit is why
            // this mask and the next two look different from the others.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailRowVisible
                        viewModelEmailRowVisible = viewModel.getEmailRowVisible();
                    }
                    updateLiveDataRegistration(12, viewModelEmailRowVisible);


                    if (viewModelEmailRowVisible != null) {
                        // read viewModel.emailRowVisible.getValue()
                        viewModelEmailRowVisibleGetValue = viewModelEmailRowVisible.getValue();
                    }
            }
            // 0x1a000 is 0x18000 | 0x2000, the password row's bit.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordRowVisible
                        viewModelPasswordRowVisible = viewModel.getPasswordRowVisible();
                    }
                    updateLiveDataRegistration(13, viewModelPasswordRowVisible);


                    if (viewModelPasswordRowVisible != null) {
                        // read viewModel.passwordRowVisible.getValue()
                        viewModelPasswordRowVisibleGetValue = viewModelPasswordRowVisible.getValue();
                    }
            }
            // 0x1c000 is 0x18000 | 0x4000, the display-name row's bit.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayNameRowVisible
                        viewModelDisplayNameRowVisible = viewModel.getDisplayNameRowVisible();
                    }
                    updateLiveDataRegistration(14, viewModelDisplayNameRowVisible);


                    if (viewModelDisplayNameRowVisible != null) {
                        // read viewModel.displayNameRowVisible.getValue()
                        viewModelDisplayNameRowVisibleGetValue = viewModelDisplayNameRowVisible.getValue();
                    }
            }
            // These listeners depend only on the view model, so they are rebuilt only for a new
            // view model or a full rebind. When viewModel is null the inner block is skipped and
            // every listener local stays null, which clears the rows' click handlers when they are
            // applied.
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::socialConnectionsRowClick
                        viewModelSocialConnectionsRowClickAndroidViewViewOnClickListener = (((mViewModelSocialConnectionsRowClickAndroidViewViewOnClickListener == null) ? (mViewModelSocialConnectionsRowClickAndroidViewViewOnClickListener = new SocialConnectionsRowClickListener()) : mViewModelSocialConnectionsRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::displayNameRowClick
                        viewModelDisplayNameRowClickAndroidViewViewOnClickListener = (((mViewModelDisplayNameRowClickAndroidViewViewOnClickListener == null) ? (mViewModelDisplayNameRowClickAndroidViewViewOnClickListener = new DisplayNameRowClickListener()) : mViewModelDisplayNameRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::passwordRowClick
                        viewModelPasswordRowClickAndroidViewViewOnClickListener = (((mViewModelPasswordRowClickAndroidViewViewOnClickListener == null) ? (mViewModelPasswordRowClickAndroidViewViewOnClickListener = new PasswordRowClickListener()) : mViewModelPasswordRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::historyRowClick
                        viewModelHistoryRowClickAndroidViewViewOnClickListener = (((mViewModelHistoryRowClickAndroidViewViewOnClickListener == null) ? (mViewModelHistoryRowClickAndroidViewViewOnClickListener = new HistoryRowClickListener()) : mViewModelHistoryRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::nameRowClick
                        viewModelUserNameRowClickViewModelNameRowClick = (((mViewModelNameRowClickAndroidViewViewOnClickListener == null) ? (mViewModelNameRowClickAndroidViewViewOnClickListener = new NameRowClickListener()) : mViewModelNameRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::emailRowClick
                        viewModelEmailRowClickAndroidViewViewOnClickListener = (((mViewModelEmailRowClickAndroidViewViewOnClickListener == null) ? (mViewModelEmailRowClickAndroidViewViewOnClickListener = new EmailRowClickListener()) : mViewModelEmailRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::dataSharingRowClick
                        viewModelDataSharingRowClickAndroidViewViewOnClickListener = (((mViewModelDataSharingRowClickAndroidViewViewOnClickListener == null) ? (mViewModelDataSharingRowClickAndroidViewViewOnClickListener = new DataSharingRowClickListener()) : mViewModelDataSharingRowClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // From here the values read above are applied. Each apply block uses the same mask as the
        // block that read its value, so a view is only touched when its source was re-read.
        if ((dirtyFlags & 0x18400L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowDataSharingRow, viewModelDataSharingRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dataSharingRow, viewModelDataSharingRowVisibleGetValue);
        }
        // All five display-name views take one visibility value, so the row shows or hides as a
        // unit.
        if ((dirtyFlags & 0x1c000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowDisplayNameSection, viewModelDisplayNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dislayNameRowClickableView, viewModelDisplayNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.displayNameRowDescription, viewModelDisplayNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.displayNameRowTitle, viewModelDisplayNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerDisplayNameRow, viewModelDisplayNameRowVisibleGetValue);
        }
        // The five email-row views share the email visibility value the same way.
        if ((dirtyFlags & 0x19000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowEmailSection, viewModelEmailRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerEmailRow, viewModelEmailRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.emailRowClickableView, viewModelEmailRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.emailRowDescription, viewModelEmailRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.emailRowTitle, viewModelEmailRowVisibleGetValue);
        }
        // The history row has three views here; it has no separate title or description views.
        if ((dirtyFlags & 0x18020L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowHistoryRow, viewModelHistoryRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerHistoryRow, viewModelHistoryRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.historyRow, viewModelHistoryRowVisibleGetValue);
        }
        // The five password-row views share one visibility value.
        if ((dirtyFlags & 0x1a000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowPasswordSection, viewModelPasswordRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerPasswordRow, viewModelPasswordRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.passwordRowClickableView, viewModelPasswordRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.passwordRowDescription, viewModelPasswordRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.passwordRowTitle, viewModelPasswordRowVisibleGetValue);
        }
        // The social-connections row, like history, has three views.
        if ((dirtyFlags & 0x18200L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowSocialConnectionsRow, viewModelSocialConnectionsRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerSocialConnectionsRow, viewModelSocialConnectionsRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.socialConnectionsRow, viewModelSocialConnectionsRowVisibleGetValue);
        }
        // The five user-name row views share one visibility value.
        if ((dirtyFlags & 0x18800L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrowUserNameSection, viewModelUserNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerUserNameRow, viewModelUserNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.userNameRowClickableView, viewModelUserNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.userNameRowDescription, viewModelUserNameRowVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.userNameRowTitle, viewModelUserNameRowVisibleGetValue);
        }
        // Attaches each stub, or null when there is no view model, to the tappable part of each
        // row. The phone row is wired separately under 0x18004 because it also needs a clickable
        // flag.
        if ((dirtyFlags & 0x18000L) != 0) {

            this.dataSharingRow.setOnClickListener(viewModelDataSharingRowClickAndroidViewViewOnClickListener);
            this.dislayNameRowClickableView.setOnClickListener(viewModelDisplayNameRowClickAndroidViewViewOnClickListener);
            this.emailRowClickableView.setOnClickListener(viewModelEmailRowClickAndroidViewViewOnClickListener);
            this.historyRow.setOnClickListener(viewModelHistoryRowClickAndroidViewViewOnClickListener);
            this.passwordRowClickableView.setOnClickListener(viewModelPasswordRowClickAndroidViewViewOnClickListener);
            this.socialConnectionsRow.setOnClickListener(viewModelSocialConnectionsRowClickAndroidViewViewOnClickListener);
            // userNameRowClickableView is wired to the view model's nameRowClick.
            this.userNameRowClickableView.setOnClickListener(viewModelUserNameRowClickViewModelNameRowClick);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // equals what is already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameRowDescription, viewModelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailRowDescription, viewModelUserEmailGetValue);
        }
        // The fixed callback never changes, so it is attached only on a full rebind, which
        // includes the first pass triggered by the constructor.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView31.setOnClickListener(mCallback268);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // Visibility of the mboundView31 container follows deleteAccountViewsVisible.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView31, viewModelDeleteAccountViewsVisibleGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, viewModelDeleteAccountButtonTextGetValue);
        }
        // Only phoneNumberRow's visibility is bound; its title, arrow and divider have no bindings
        // here.
        if ((dirtyFlags & 0x18002L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.phoneNumberRow, viewModelPhoneRowVisibleGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // setOnClick attaches the listener and then calls setClickable with the unboxed flag,
            // so a false value keeps the listener attached but leaves the row not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.phoneNumberRow, viewModelPhoneNumberClickAndroidViewViewOnClickListener, androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberClickableGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberValue, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // Last apply step; the text is null when the view model or its userName LiveData is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameRowDescription, viewModelUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.profile.account.AccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was copied into a local above, so the null check and the call use the same
        // object. sourceId and the clicked view are not consulted, since mCallback268 is the only
        // callback this class creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // With no view model set, the tap is ignored.
            viewModel.deleteAccountClick();
        }
    }
    // Listener Stub Implementations
    public static class SocialConnectionsRowClickListener implements android.view.View.OnClickListener{
        /**
         * The view model this stub forwards to, replaced on each setValue.
         */
        private com.pelratra.android.profile.account.AccountViewModel value;
        /**
         * Returns null instead of this when given null, so executeBindings hands the view a null
         * listener and taps stop reaching an absent view model.
         */
        public SocialConnectionsRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view unchanged to the view model.
            this.value.socialConnectionsRowClick(arg0); 
        }
    }
    /**
     * Same stub shape as above, forwarding to displayNameRowClick; it is attached to
     * dislayNameRowClickableView.
     */
    public static class DisplayNameRowClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public DisplayNameRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.displayNameRowClick(arg0); 
        }
    }
    /**
     * Forwards to passwordRowClick and is attached to passwordRowClickableView.
     */
    public static class PasswordRowClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public PasswordRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.passwordRowClick(arg0); 
        }
    }
    /**
     * Forwards to historyRowClick and is attached to historyRow itself.
     */
    public static class HistoryRowClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public HistoryRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.historyRowClick(arg0); 
        }
    }
    /**
     * Unlike the other stubs, this one is refreshed under bit 0x4 and attached through setOnClick
     * together with the clickable flag.
     */
    public static class PhoneNumberClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public PhoneNumberClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.phoneNumberClick(arg0); 
        }
    }
    /**
     * Forwards to emailRowClick and is attached to emailRowClickableView.
     */
    public static class EmailRowClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public EmailRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.emailRowClick(arg0); 
        }
    }
    /**
     * Forwards to nameRowClick, which serves the user-name row.
     */
    public static class NameRowClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public NameRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.nameRowClick(arg0); 
        }
    }
    /**
     * Forwards to dataSharingRowClick and is attached to dataSharingRow itself.
     */
    public static class DataSharingRowClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.account.AccountViewModel value;
        public DataSharingRowClickListener setValue(com.pelratra.android.profile.account.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dataSharingRowClick(arg0); 
        }
    }
}
