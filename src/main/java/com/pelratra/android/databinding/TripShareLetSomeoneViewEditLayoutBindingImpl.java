/*
 * Binds a TripShareViewModel to the trip-sharing layout. Thirteen LiveData values on the view
 * model drive the visibility, text, icons, enabled state and checked state of the views. View
 * clicks and the switch's checked changes are routed back to view-model methods. Changes arrive
 * through onFieldChange, which sets one bit per source in mDirtyFlags; requestRebind later leads
 * to executeBindings, which takes and clears the flags under a lock and then re-reads and
 * re-applies only the values whose bits are set. Bit 13 marks a new view model and bit 14 a full
 * invalidation, and every read block also fires on either of those two bits. The listener objects
 * are built once in the constructor and attached only on a full bind, and each carries a numeric
 * id that the two callback methods switch on.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.share.SharedUserItemViewModel;
import com.pelratra.android.trips.share.TripShareViewModel;

/**
 * Implements both callback interfaces because each listener object built in the constructor is
 * given this binding and an id, and the ids match the cases handled in _internalCallbackOnClick
 * and _internalCallbackOnCheckedChanged1.
 */
public class TripShareLetSomeoneViewEditLayoutBindingImpl extends TripShareLetSomeoneViewEditLayoutBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Null because no included layouts are mapped; it is passed straight to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that are found by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static  {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the letSomeone view is located this way, and it lands in slot 20, the last of the
        // 21 slots.
        sViewsWithIds.put(R.id.letSomeone, 20);
    }

    /**
     * Root layout, kept only so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Image whose visibility follows viewModeViewVisibility; its click listener has id 6, which
     * calls onTripShareLinkClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;

    /**
     * Image whose visibility follows letSomeoneEditViewsVisibility; its click listener has id 7,
     * which calls onEmailViewClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView17;

    /**
     * Card whose visibility follows editViewDialogMenuVisibility.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    /**
     * Text with click listener id 2, which calls onViewModelClicked.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Text with click listener id 3, which calls onEditModelClicked.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Image with click listener id 4, which calls onCloseButtonClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * Switch whose checked state comes from linkSharingOn and whose visibility comes from
     * linkSharingSwitcherVisibility; its checked changes go out with id 5.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView8;
    /**
     * The listener fields hold the ids given in the constructor in name order: mCallback26 through
     * mCallback33 carry ids 1 through 8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * The only checked-change listener, with id 5; all the others are click listeners.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    @Nullable
    private final android.view.View.OnClickListener mCallback26;


    /**
     * mapBindings walks the root's view tree into an array of 21 slots, indices 0 to 20. Every
     * index cast below must name the view that sits in that slot.
     */
    public TripShareLetSomeoneViewEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TripShareLetSomeoneViewEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 tells the base binding how many local field ids to track, 0 to 13, which are the
        // same ids onFieldChange switches on and that updateRegistration and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 14
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find each view, now that the views are
        // held in fields.
        this.divider.setTag(null);
        this.emailEditText.setTag(null);
        this.linkSharingOnText.setTag(null);
        this.linkSharingOnTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.SwitchCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.shareWithSomeoneText.setTag(null);
        this.shareWithSomeoneTitle.setTag(null);
        this.sharedWithTextView.setTag(null);
        this.sharesList.setTag(null);
        this.suggestions.setTag(null);
        this.tripShareLink.setTag(null);
        this.viewEditText.setTag(null);
        this.viewModeViewsBarrier.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new ViewClickListener(this, 2);
        // Id 5 is handled by _internalCallbackOnCheckedChanged1; click ids 1 to 4 and 6 to 8 are
        // handled by the switch in _internalCallbackOnClick.
        mCallback30 = new CompoundButtonCheckedListener(this, 5);
        mCallback28 = new ViewClickListener(this, 3);
        mCallback32 = new ViewClickListener(this, 7);
        mCallback31 = new ViewClickListener(this, 6);
        mCallback33 = new ViewClickListener(this, 8);
        mCallback29 = new ViewClickListener(this, 4);
        mCallback26 = new ViewClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with bit 14 alone and schedules the
        // first bind. Because every mask in executeBindings includes 0x4000, that first pass reads
        // every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written by observers and setters while executeBindings swaps them out, so
        // every access holds the same lock.
        synchronized(this) {
                // Plain assignment rather than OR: any earlier bits are dropped, because bit 14 by
                // itself already selects every block.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning a change has been recorded but executeBindings has
        // not yet consumed it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 86 is accepted, and it is the same id notifyPropertyChanged reports in
        // setViewModel. Any other id returns false, telling the caller the variable does not
        // belong to this layout. A non-TripShareViewModel object passed with id 86 fails the cast.
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((TripShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripShareViewModel ViewModel) {
        // Moves observation at local field 13 to the new model, so its change notifications come
        // back through onFieldChange case 13; passing null only drops the old registration.
        updateRegistration(13, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 13 makes the next bind re-read every LiveData from the new model and re-register
            // each one in its slot.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(86);
        // Schedules executeBindings instead of running it now, so several changes close together
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLetSomeoneViewRightIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelSharedWithListVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSharedWithLeftIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelEditViewDialogMenuVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelViewModeViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelViewEditText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLinkSharingOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelLetSomeoneEditViewsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSharedWithViewsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelTripShareLink((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelLetSomeoneViewEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelLinkSharingSwitcherVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSharedWithUser((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 13 :
                return onChangeViewModel((TripShareViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 marks a whole-value change; any other fieldId returns false and leaves the
     * flags alone. Bit 0x1 feeds the end drawable of viewEditText.
     */
    private boolean onChangeViewModelLetSomeoneViewRightIcon(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelLetSomeoneViewRightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the visibility of sharesList, matched by mask 0x6002 in executeBindings.
     */
    private boolean onChangeViewModelSharedWithListVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSharedWithListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the start drawable of sharedWithTextView.
     */
    private boolean onChangeViewModelSharedWithLeftIcon(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelSharedWithLeftIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the visibility of the card mboundView2.
     */
    private boolean onChangeViewModelEditViewDialogMenuVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditViewDialogMenuVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the visibility of five views: divider, linkSharingOnText, linkSharingOnTitle,
     * mboundView10 and tripShareLink.
     */
    private boolean onChangeViewModelViewModeViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelViewModeViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the text of viewEditText.
     */
    private boolean onChangeViewModelViewEditText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelViewEditText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds the checked state of the switch mboundView8.
     */
    private boolean onChangeViewModelLinkSharingOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLinkSharingOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds the visibility of the six views in the edit group, including emailEditText
     * and the barrier.
     */
    private boolean onChangeViewModelLetSomeoneEditViewsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLetSomeoneEditViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds the visibility of sharedWithTextView.
     */
    private boolean onChangeViewModelSharedWithViewsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSharedWithViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds the text of tripShareLink.
     */
    private boolean onChangeViewModelTripShareLink(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTripShareLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the enabled state of viewEditText.
     */
    private boolean onChangeViewModelLetSomeoneViewEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLetSomeoneViewEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds the visibility of the switch mboundView8.
     */
    private boolean onChangeViewModelLinkSharingSwitcherVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLinkSharingSwitcherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds the text of sharedWithTextView.
     */
    private boolean onChangeViewModelSharedWithUser(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelSharedWithUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for the view model object itself. Only a whole-object change (fieldId 0) is acted on,
     * and it sets bit 13, which forces every value to be re-read; notices that name a specific
     * property are ignored.
     */
    private boolean onChangeViewModel(TripShareViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelLetSomeoneViewRightIconGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelLetSomeoneViewRightIcon = null;
        java.lang.Boolean viewModelSharedWithListVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSharedWithListVisibility = null;
        // Read once, so a concurrent setViewModel cannot switch models partway through the pass.
        TripShareViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLetSomeoneEditViewsVisibility = null;
        java.lang.Boolean viewModelLetSomeoneEditViewsVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelViewModeViewVisibility = null;
        java.lang.Boolean viewModelViewModeViewVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditViewDialogMenuVisibility = null;
        java.lang.Boolean viewModelEditViewDialogMenuVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLetSomeoneViewEnabled = null;
        boolean viewModelLetSomeoneViewEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelViewEditText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLinkSharingSwitcherVisibility = null;
        java.lang.Boolean viewModelLinkSharingSwitcherVisibilityGetValue = null;
        java.lang.String viewModelViewEditTextGetValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableString> viewModelSharedWithUser = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSharedWithViewsVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLinkSharingOn = null;
        boolean viewModelLinkSharingOnGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTripShareLink = null;
        java.lang.String viewModelTripShareLinkGetValue = null;
        android.graphics.drawable.Drawable viewModelSharedWithLeftIconGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelSharedWithLeftIcon = null;
        ItemAdapter<SharedUserItemViewModel> viewModelSharedWithUsersAdapter = null;
        android.text.SpannableString viewModelSharedWithUserGetValue = null;
        java.lang.Boolean viewModelSharedWithViewsVisibilityGetValue = null;

        // 0x7fff covers bits 0 to 14. If none are set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Example: if only the right icon changed, dirtyFlags is 0x1. Then 0x1 & 0x6001 is
                // non-zero, so this block runs, while 0x1 & 0x6002 is zero, so the next block is
                // skipped.
                if ((dirtyFlags & 0x6001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.letSomeoneViewRightIcon
                            viewModelLetSomeoneViewRightIcon = viewModel.getLetSomeoneViewRightIcon();
                        }
                        // Runs even when the LiveData is null, which detaches the observer left in
                        // slot 0 by a previous view model.
                        updateLiveDataRegistration(0, viewModelLetSomeoneViewRightIcon);


                        // If the view model or its LiveData is null, the drawable stays null and
                        // null is what setDrawableEnd receives.
                        if (viewModelLetSomeoneViewRightIcon != null) {
                            // read viewModel.letSomeoneViewRightIcon.getValue()
                            viewModelLetSomeoneViewRightIconGetValue = viewModelLetSomeoneViewRightIcon.getValue();
                        }
                }
                if ((dirtyFlags & 0x6002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sharedWithListVisibility
                            viewModelSharedWithListVisibility = viewModel.getSharedWithListVisibility();
                        }
                        // Slot 1 must match case 1 in onFieldChange, or changes would set the
                        // wrong bit.
                        updateLiveDataRegistration(1, viewModelSharedWithListVisibility);


                        if (viewModelSharedWithListVisibility != null) {
                            // read viewModel.sharedWithListVisibility.getValue()
                            viewModelSharedWithListVisibilityGetValue = viewModelSharedWithListVisibility.getValue();
                        }
                }
                // The adapter is read through a plain getter rather than LiveData, so it is
                // re-read only when bit 13 or 14 is set, that is after setViewModel or
                // invalidateAll.
                if ((dirtyFlags & 0x6000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sharedWithUsersAdapter
                        viewModelSharedWithUsersAdapter = viewModel.getSharedWithUsersAdapter();
                    }
                }
                if ((dirtyFlags & 0x6004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sharedWithLeftIcon
                        viewModelSharedWithLeftIcon = viewModel.getSharedWithLeftIcon();
                    }
                    // Slot 2 pairs with bit 0x4.
                    updateLiveDataRegistration(2, viewModelSharedWithLeftIcon);


                    if (viewModelSharedWithLeftIcon != null) {
                        // read viewModel.sharedWithLeftIcon.getValue()
                        viewModelSharedWithLeftIconGetValue = viewModelSharedWithLeftIcon.getValue();
                    }
                }
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editViewDialogMenuVisibility
                            viewModelEditViewDialogMenuVisibility = viewModel.getEditViewDialogMenuVisibility();
                        }
                        // Slot 3 pairs with bit 0x8.
                        updateLiveDataRegistration(3, viewModelEditViewDialogMenuVisibility);


                        if (viewModelEditViewDialogMenuVisibility != null) {
                            // read viewModel.editViewDialogMenuVisibility.getValue()
                            viewModelEditViewDialogMenuVisibilityGetValue = viewModelEditViewDialogMenuVisibility.getValue();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.viewModeViewVisibility
                            viewModelViewModeViewVisibility = viewModel.getViewModeViewVisibility();
                        }
                        // Slot 4 pairs with bit 0x10; the one value read here is applied to five
                        // views below.
                        updateLiveDataRegistration(4, viewModelViewModeViewVisibility);


                        if (viewModelViewModeViewVisibility != null) {
                            // read viewModel.viewModeViewVisibility.getValue()
                            viewModelViewModeViewVisibilityGetValue = viewModelViewModeViewVisibility.getValue();
                        }
                }
                if ((dirtyFlags & 0x6020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.viewEditText
                            viewModelViewEditText = viewModel.getViewEditText();
                        }
                        // Slot 5 pairs with bit 0x20.
                        updateLiveDataRegistration(5, viewModelViewEditText);


                        if (viewModelViewEditText != null) {
                            // read viewModel.viewEditText.getValue()
                            viewModelViewEditTextGetValue = viewModelViewEditText.getValue();
                        }
                }


            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkSharingOn
                        viewModelLinkSharingOn = viewModel.getLinkSharingOn();
                    }
                    updateLiveDataRegistration(6, viewModelLinkSharingOn);


                    // safeUnbox turns a missing LiveData or a null value into false, so the switch
                    // is set unchecked in that case.
                    viewModelLinkSharingOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLinkSharingOn != null ? viewModelLinkSharingOn.getValue() : null);
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.letSomeoneEditViewsVisibility
                        viewModelLetSomeoneEditViewsVisibility = viewModel.getLetSomeoneEditViewsVisibility();
                    }
                    // Slot 7 pairs with bit 0x80.
                    updateLiveDataRegistration(7, viewModelLetSomeoneEditViewsVisibility);


                    if (viewModelLetSomeoneEditViewsVisibility != null) {
                        // read viewModel.letSomeoneEditViewsVisibility.getValue()
                        viewModelLetSomeoneEditViewsVisibilityGetValue = viewModelLetSomeoneEditViewsVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sharedWithViewsVisibility
                        viewModelSharedWithViewsVisibility = viewModel.getSharedWithViewsVisibility();
                    }
                    // Slot 8 pairs with bit 0x100.
                    updateLiveDataRegistration(8, viewModelSharedWithViewsVisibility);


                    if (viewModelSharedWithViewsVisibility != null) {
                        // read viewModel.sharedWithViewsVisibility.getValue()
                        viewModelSharedWithViewsVisibilityGetValue = viewModelSharedWithViewsVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tripShareLink
                    viewModelTripShareLink = viewModel.getTripShareLink();
                }
                // Slot 9 pairs with bit 0x200.
                updateLiveDataRegistration(9, viewModelTripShareLink);


                if (viewModelTripShareLink != null) {
                    // read viewModel.tripShareLink.getValue()
                    viewModelTripShareLinkGetValue = viewModelTripShareLink.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.letSomeoneViewEnabled
                        viewModelLetSomeoneViewEnabled = viewModel.getLetSomeoneViewEnabled();
                    }
                    updateLiveDataRegistration(10, viewModelLetSomeoneViewEnabled);


                    // As with linkSharingOn, a missing LiveData or null value becomes false, which
                    // disables viewEditText.
                    viewModelLetSomeoneViewEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLetSomeoneViewEnabled != null ? viewModelLetSomeoneViewEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkSharingSwitcherVisibility
                        viewModelLinkSharingSwitcherVisibility = viewModel.getLinkSharingSwitcherVisibility();
                    }
                    // Slot 11 pairs with bit 0x800.
                    updateLiveDataRegistration(11, viewModelLinkSharingSwitcherVisibility);


                    if (viewModelLinkSharingSwitcherVisibility != null) {
                        // read viewModel.linkSharingSwitcherVisibility.getValue()
                        viewModelLinkSharingSwitcherVisibilityGetValue = viewModelLinkSharingSwitcherVisibility.getValue();
                    }
            }
            // 0x7000 is bit 12 plus bits 13 and 14.
            if ((dirtyFlags & 0x7000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sharedWithUser
                    viewModelSharedWithUser = viewModel.getSharedWithUser();
                }
                // Slot 12 pairs with bit 0x1000.
                updateLiveDataRegistration(12, viewModelSharedWithUser);


                if (viewModelSharedWithUser != null) {
                    // read viewModel.sharedWithUser.getValue()
                    viewModelSharedWithUserGetValue = viewModelSharedWithUser.getValue();
                }
            }
        }
        // Each apply block uses the same mask as its read block, so a local that was skipped and
        // left at null is never written to a view. The Boolean is passed as it is, possibly null,
        // to ViewBindings.setViewVisible.
        if ((dirtyFlags & 0x6010L) != 0) {

            ViewBindings.setViewVisible(this.divider, viewModelViewModeViewVisibilityGetValue);
            ViewBindings.setViewVisible(this.linkSharingOnText, viewModelViewModeViewVisibilityGetValue);
            ViewBindings.setViewVisible(this.linkSharingOnTitle, viewModelViewModeViewVisibilityGetValue);
            ViewBindings.setViewVisible(this.mboundView10, viewModelViewModeViewVisibilityGetValue);
            ViewBindings.setViewVisible(this.tripShareLink, viewModelViewModeViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // One value drives all six views of the edit group, so they always change together.
            ViewBindings.setViewVisible(this.emailEditText, viewModelLetSomeoneEditViewsVisibilityGetValue);
            ViewBindings.setViewVisible(this.mboundView17, viewModelLetSomeoneEditViewsVisibilityGetValue);
            ViewBindings.setViewVisible(this.shareWithSomeoneText, viewModelLetSomeoneEditViewsVisibilityGetValue);
            ViewBindings.setViewVisible(this.shareWithSomeoneTitle, viewModelLetSomeoneEditViewsVisibilityGetValue);
            ViewBindings.setViewVisible(this.suggestions, viewModelLetSomeoneEditViewsVisibilityGetValue);
            ViewBindings.setViewVisible(this.viewModeViewsBarrier, viewModelLetSomeoneEditViewsVisibilityGetValue);
        }
        // Only bit 14 attaches the listeners, so setViewModel alone (0x2000) does not re-attach
        // them. The listeners do not need it, because the callbacks read mViewModel at the moment
        // of the event.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView10.setOnClickListener(mCallback31);
            this.mboundView17.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback27);
            this.mboundView4.setOnClickListener(mCallback28);
            this.mboundView5.setOnClickListener(mCallback29);
            // The null third argument means no inverse-binding listener is added; only mCallback30
            // receives checked changes.
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, mCallback30, null);
            this.sharedWithTextView.setOnClickListener(mCallback33);
            this.viewEditText.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // The card is the only view driven by editViewDialogMenuVisibility.
            ViewBindings.setViewVisible(this.mboundView2, viewModelEditViewDialogMenuVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The adapter calls setChecked only when the state actually differs. On a full bind
            // the listener was already attached above in this same pass, so a real flip here also
            // reaches onLinkSharingOnSwitcherCheckedChanged.
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelLinkSharingOnGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // The switch's visibility is bound separately from its checked state, through bit
            // 0x800.
            ViewBindings.setViewVisible(this.mboundView8, viewModelLinkSharingSwitcherVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // sharedWithTextView takes three independent values: start drawable from bit 2, text
            // from bit 12 and visibility from bit 8.
            TextViewBindingAdapter.setDrawableStart(this.sharedWithTextView, viewModelSharedWithLeftIconGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.sharedWithTextView, viewModelSharedWithUserGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            ViewBindings.setViewVisible(this.sharedWithTextView, viewModelSharedWithViewsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // Called on every view-model change or full invalidation, even when the adapter
            // reference is the same.
            this.sharesList.setAdapter(viewModelSharedWithUsersAdapter);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // The list's visibility comes from its own LiveData, separate from
            // sharedWithViewsVisibility.
            ViewBindings.setViewVisible(this.sharesList, viewModelSharedWithListVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // A null link value is passed as it is to the text adapter.
            TextViewBindingAdapter.setText(this.tripShareLink, viewModelTripShareLinkGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // viewEditText takes three values: end drawable from bit 0, enabled state from bit 10
            // and text from bit 5.
            TextViewBindingAdapter.setDrawableEnd(this.viewEditText, viewModelLetSomeoneViewRightIconGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // false here can also mean the LiveData was missing, since safeUnbox mapped that case
            // to false.
            this.viewEditText.setEnabled(viewModelLetSomeoneViewEnabledGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Text is applied last of all the bindings in this pass.
            TextViewBindingAdapter.setText(this.viewEditText, viewModelViewEditTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TripShareViewModel viewModel = mViewModel;



        // If no view model is set, the click is dropped. Id 5 belongs to the checked listener, and
        // it and any unknown id fall through the switch with no effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            switch(sourceId) {
                case 1: {
                    viewModel.onViewEditTextClicked();
                    break;
                }
                case 2: {
                    viewModel.onViewModelClicked();
                    break;
                }
                case 3: {
                    viewModel.onEditModelClicked();
                    break;
                }
                case 4: {
                    viewModel.onCloseButtonClicked();
                    break;
                }
                case 6: {
                    // The only click case that hands the clicked view to the view model.
                    viewModel.onTripShareLinkClicked(callbackArg_0);
                    break;
                }
                case 7: {
                    viewModel.onEmailViewClicked();
                    break;
                }
                case 8: {
                    viewModel.onSharedWithTextClicked();
                    break;
                }
            }
        }
    }
    /**
     * The event is forwarded with isChecked first and the button second, the reverse of the
     * incoming order, and it is dropped when no view model is set. The source id is not checked,
     * since id 5 is the only checked listener.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        TripShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onLinkSharingOnSwitcherCheckedChanged(callbackArg_1, callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.letSomeoneViewRightIcon
        flag 1 (0x2L): viewModel.sharedWithListVisibility
        flag 2 (0x4L): viewModel.sharedWithLeftIcon
        flag 3 (0x8L): viewModel.editViewDialogMenuVisibility
        flag 4 (0x10L): viewModel.viewModeViewVisibility
        flag 5 (0x20L): viewModel.viewEditText
        flag 6 (0x40L): viewModel.linkSharingOn
        flag 7 (0x80L): viewModel.letSomeoneEditViewsVisibility
        flag 8 (0x100L): viewModel.sharedWithViewsVisibility
        flag 9 (0x200L): viewModel.tripShareLink
        flag 10 (0x400L): viewModel.letSomeoneViewEnabled
        flag 11 (0x800L): viewModel.linkSharingSwitcherVisibility
        flag 12 (0x1000L): viewModel.sharedWithUser
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
