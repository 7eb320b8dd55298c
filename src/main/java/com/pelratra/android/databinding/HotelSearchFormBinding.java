/*
 * Binds a hotel search form layout to a HotelSearchFormViewModel. Twenty LiveData values drive
 * text, colours, hints, focus, visibility and a RecyclerView, while clicks, the switch and text
 * typed into dates flow back into the view model. Each LiveData owns one bit of mDirtyFlags, which
 * onFieldChange sets when it emits; setViewModel and invalidateAll set two further bits that stand
 * for every binding. executeBindings takes and clears those bits under the object lock, reads only
 * the values whose bits are set, re-registers their observers and then writes them into the views.
 * The switch and the four fixed click callbacks read mViewModel when the event fires and do
 * nothing while it is null.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.smarty.SmartyAdapter;

/**
 * Extends HotelSearchFormFragmentBinding, which holds the named view fields and mViewModel, and
 * implements both callback interfaces so that this one object receives every click and
 * checked-change event, told apart by source id.
 */
@SuppressWarnings("all")
public class HotelSearchFormBinding extends HotelSearchFormFragmentBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * No other layouts are included, so mapBindings gets null here and there are no child bindings
     * to manage.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that are located by id rather than by binding tag: transitionTarget goes to
     * index 16, the last of the 17 slots that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transitionTarget, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown or hidden from getProgressVisible, which is dirty bit 0x10000.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    /**
     * Shares one visibility value with dates, mboundView14, optionsTitle and propertyTypeOptions,
     * all driven by getParamsVisible.
     */
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    /**
     * Shows getSearchButtonText and, through mCallback209 with source id 5, calls
     * onStartSearchClick when tapped; its text is refreshed only for a new view model or a full
     * invalidation.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Takes getTitleText, a plain getter that is read only when the view model is replaced or
     * everything is invalidated.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Visibility follows getErrorVisible, dirty bit 0x40000.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Hidden and shown together with businessTripSwitch from getBusinessTripVisible.
     */
    @NonNull
    private final android.view.View mboundView7;
    /**
     * Layout listener last attached to mboundView0. It is kept so the next rebind can remove it
     * before adding the new one; without it, each replacement view model would add another
     * listener.
     */
    private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
    /**
     * Created lazily in executeBindings; setValue points it at whichever view model is current.
     */
    private PropertyTypesClickListener mViewModelOnPropertyTypesClickAndroidViewViewOnClickListener;
    /**
     * Built once in the constructor and attached only on a full invalidation; each one carries the
     * source id that the callback methods at the end of the class switch on.
     */
    private final View.OnClickListener mCallback205;
    private final View.OnClickListener mCallback209;
    private final View.OnClickListener mCallback206;
    private final CompoundButton.OnCheckedChangeListener mCallback207;
    private final View.OnClickListener mCallback208;
    // listeners
    private InverseBindingListener datesandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of dates once setTextWatcher installs it. If mViewModel or its
        // dates LiveData is null, the typed text is dropped, not kept for later.
        @Override
        public void onChange() {
            // writes the text typed into dates back to viewModel.getDatesText()
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dates);
            // localize variables for thread safety
            // viewModel
            HotelSearchFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDatesText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDatesText = null;
            // viewModel.getDatesText() != null
            boolean viewModelDatesTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDatesText = viewModel.getDatesText();

                viewModelDatesTextJavaLangObjectNull = (viewModelDatesText) != (null);
                if (viewModelDatesTextJavaLangObjectNull) {




                    // setValue notifies the observer that executeBindings registered under local
                    // field 14, so the edit comes back as dirty bit 0x4000 and triggers one rebind
                    // of the dates text.
                    viewModelDatesText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 through 0x80000 are LiveData local fields 0 to 19, 0x100000 means a
     * new view model and 0x200000 means full invalidation. Starting at -1 marks everything dirty
     * until the constructor's invalidateAll replaces it with 0x200000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 17-slot array, indices 0 to 16, with the views it finds
     * by tag or through sViewsWithIds, then hands that array to the private constructor.
     */
    public HotelSearchFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 20 as the number of observed local fields, matching ids 0 to 19 in onFieldChange, and
     * takes the named views from fixed array slots. A slot that does not hold the cast type fails
     * here with a ClassCastException.
     */
    private HotelSearchFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.view.View) bindings[16]
        );
        // Clearing each tag removes the markers that mapBindings used to locate the views, leaving
        // those tags free once binding is set up.
        this.businessTripSwitch.setTag(null);
        this.close.setTag(null);
        this.dates.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.optionsTitle.setTag(null);
        this.propertyTypeOptions.setTag(null);
        this.searchOptions.setTag(null);
        this.smarty.setTag(null);
        // Stores this binding on root so that it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback205 = new ViewClickListener(this, 1);
        mCallback209 = new ViewClickListener(this, 5);
        mCallback206 = new ViewClickListener(this, 2);
        mCallback207 = new CompoundButtonCheckedListener(this, 3);
        mCallback208 = new ViewClickListener(this, 4);
        // Must come after the callbacks are created, because the full-invalidation branch of
        // executeBindings attaches them; it marks everything dirty and schedules the first binding
        // pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x200000 appears in every mask that executeBindings tests, so this
     * single bit forces every read and every view update, including the one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, so also between a LiveData emission or setViewModel and the next
     * executeBindings; with no included layouts there are no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each handler of this kind reacts only to fieldId 0, which is what a LiveData emission
     * reports, and records its own bit; any other fieldId returns false and records nothing. This
     * one covers local field 0, getLocationText, as bit 0x1.
     */
    private boolean onChangeViewModelLocationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes the next pass re-read getScrollToTop and call setScrollToTop on smarty.
     */
    private boolean onChangeViewModelScrollToTop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLocationHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLocationIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 makes the next pass re-read getCloseIcon and reset the drawable on close.
     */
    private boolean onChangeViewModelCloseIcon(androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> ViewModelCloseIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLocationLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusinessTripVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLocationHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLocationTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelParamsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchOptionsText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The only MediatorLiveData here, but it records its bit the same way; bit 0x2000 drives the
     * visibility of searchOptions.
     */
    private boolean onChangeViewModelPtcParamsVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelPtcParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSmartyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusinessTripEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Typed as plain LiveData of CharSequence, so this class only reads it; bit 0x80000 refreshes
     * the text of propertyTypeOptions.
     */
    private boolean onChangeViewModelPropertyTypeOptionsText(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelPropertyTypeOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by local field id, the index each LiveData was registered under with
     * updateLiveDataRegistration, so case n and registration n must refer to the same getter. The
     * result tells the base class whether a rebind is needed, and unknown ids return false. For
     * example, an emission from getDatesText arrives as id 14, sets 0x4000, and on the next pass
     * only the dates text blocks run.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLocationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelScrollToTop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelLocationHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeViewModelLocationIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeViewModelCloseIcon((androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat>) object, fieldId);
            case 5:
                return onChangeViewModelDatesIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeViewModelLocationLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelDatesTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangeViewModelBusinessTripVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelLocationHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10:
                return onChangeViewModelLocationTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11:
                return onChangeViewModelParamsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelSearchOptionsText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13:
                return onChangeViewModelPtcParamsVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelDatesText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15:
                return onChangeViewModelSmartyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16:
                return onChangeViewModelProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17:
                return onChangeViewModelBusinessTripEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18:
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19:
                return onChangeViewModelPropertyTypeOptionsText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }

    /**
     * Stores the view model, then sets bit 0x100000. That bit is in every read mask, so every
     * value is re-read and every observer is registered on the new object, replacing registrations
     * on the old one. A null view model is accepted: all registrations become null and the views
     * receive null, false or 0. notifyPropertyChanged(86) reports the change under the same id
     * that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable HotelSearchFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 86. A value of another type fails the cast with ClassCastException,
     * and any other id returns false without changing any state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((HotelSearchFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a change that arrives while views are
     * being updated sets new bits and causes another pass instead of being lost. Every local
     * starts as null, false or 0, and that is what the views receive when mViewModel or a LiveData
     * is null. Reading and applying are separate phases that test matching masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelSearchFormViewModel viewModel = mViewModel;
        java.lang.Integer viewModelDatesIconColorGetValue = null;
        boolean viewModelScrollToTopGetValue = false;
        java.lang.Integer viewModelLocationHintTextColorGetValue = null;
        SmartyAdapter viewModelSmartyAdapter = null;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelSearchButtonText = null;
        boolean viewModelBusinessTripEnabledGetValue = false;
        boolean viewModelLocationLiveFocusGetValue = false;
        java.lang.String viewModelSearchOptionsTextGetValue = null;
        java.lang.Boolean viewModelPtcParamsVisibleGetValue = null;
        java.lang.Boolean viewModelProgressVisibleGetValue = null;
        java.lang.CharSequence viewModelPropertyTypeOptionsTextGetValue = null;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        java.lang.Boolean viewModelBusinessTripVisibleGetValue = null;
        java.lang.Integer viewModelLocationHintGetValue = null;
        int viewModelLocationTextColorGetValue = 0;
        java.lang.Boolean viewModelSmartyVisibleGetValue = null;
        android.view.View.OnTouchListener viewModelOnListTouchListener = null;
        java.lang.Integer viewModelLocationIconColorGetValue = null;
        int viewModelDatesTextColorGetValue = 0;
        java.lang.String viewModelDatesTextGetValue = null;
        android.view.View.OnFocusChangeListener viewModelOnLocationFocusChange = null;
        java.lang.Boolean viewModelParamsVisibleGetValue = null;
        PropertyTypesClickListener viewModelOnPropertyTypesClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelLocationTextGetValue = null;
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat viewModelCloseIconGetValue = null;
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;

        // 0x3fffff covers all 22 bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fffffL) != 0) {

            // Plain getters, not LiveData: they are read only when the view model is replaced or
            // everything is invalidated, so a later change in what they return reaches the views
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x300000L) != 0 && viewModel != null) {
                viewModelOnLocationFocusChange = viewModel.getOnLocationFocusChange();
                viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                viewModelTitleText = viewModel.getTitleText();
                viewModelSearchButtonText = viewModel.getSearchButtonText();
                // the click listener instance is reused across rebinds
                PropertyTypesClickListener propertyTypesClickListener = mViewModelOnPropertyTypesClickAndroidViewViewOnClickListener;
                if (propertyTypesClickListener == null) {
                    propertyTypesClickListener = new PropertyTypesClickListener();
                    mViewModelOnPropertyTypesClickAndroidViewViewOnClickListener = propertyTypesClickListener;
                }
                // setValue returns null for a null view model, but this branch runs only with a
                // non-null one. When the view model is null, the local stays null and
                // propertyTypeOptions is given no click listener.
                viewModelOnPropertyTypesClickAndroidViewViewOnClickListener = propertyTypesClickListener.setValue(viewModel);
            }
            // Each read block pairs its LiveData bit with 0x300000, so getLocationText is re-read
            // when it emits, when the view model changes and on full invalidation. With flags
            // 0x4000 alone, 0x4000 & 0x300001 is 0 and this block is skipped.
            if ((dirtyFlags & 0x300001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelLocationText = null;
                if (viewModel != null) {
                    viewModelLocationText = viewModel.getLocationText();
                }
                // Observes this LiveData under local field 0 and replaces any earlier observer on
                // that id; passing null removes the old observer, which is how a null view model
                // stops all updates.
                updateLiveDataRegistration(0, viewModelLocationText);
                if (viewModelLocationText != null) {
                    viewModelLocationTextGetValue = viewModelLocationText.getValue();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScrollToTop = null;
                if (viewModel != null) {
                    viewModelScrollToTop = viewModel.getScrollToTop();
                }
                updateLiveDataRegistration(1, viewModelScrollToTop);
                // safeUnbox turns a null Boolean into false, so an unset getScrollToTop is passed
                // on as false.
                viewModelScrollToTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollToTop != null ? viewModelScrollToTop.getValue() : null);
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationHintTextColor = null;
                if (viewModel != null) {
                    viewModelLocationHintTextColor = viewModel.getLocationHintTextColor();
                }
                updateLiveDataRegistration(2, viewModelLocationHintTextColor);
                if (viewModelLocationHintTextColor != null) {
                    viewModelLocationHintTextColorGetValue = viewModelLocationHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationIconColor = null;
                if (viewModel != null) {
                    viewModelLocationIconColor = viewModel.getLocationIconColor();
                }
                updateLiveDataRegistration(3, viewModelLocationIconColor);
                if (viewModelLocationIconColor != null) {
                    viewModelLocationIconColorGetValue = viewModelLocationIconColor.getValue();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                androidx.lifecycle.LiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> viewModelCloseIcon = null;
                if (viewModel != null) {
                    viewModelCloseIcon = viewModel.getCloseIcon();
                }
                updateLiveDataRegistration(4, viewModelCloseIcon);
                if (viewModelCloseIcon != null) {
                    viewModelCloseIconGetValue = viewModelCloseIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesIconColor = null;
                if (viewModel != null) {
                    viewModelDatesIconColor = viewModel.getDatesIconColor();
                }
                updateLiveDataRegistration(5, viewModelDatesIconColor);
                if (viewModelDatesIconColor != null) {
                    viewModelDatesIconColorGetValue = viewModelDatesIconColor.getValue();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLocationLiveFocus = null;
                if (viewModel != null) {
                    viewModelLocationLiveFocus = viewModel.getLocationLiveFocus();
                }
                updateLiveDataRegistration(6, viewModelLocationLiveFocus);
                // Unboxed in the same way, so an unset focus value reaches setFocus as false.
                viewModelLocationLiveFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocationLiveFocus != null ? viewModelLocationLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesTextColor = null;
                if (viewModel != null) {
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(7, viewModelDatesTextColor);
                // Colour values unboxed with safeUnbox become 0 when unset, while boxed Integer
                // values such as getDatesIconColor stay null and are passed on as null.
                viewModelDatesTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDatesTextColor != null ? viewModelDatesTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusinessTripVisible = null;
                if (viewModel != null) {
                    viewModelBusinessTripVisible = viewModel.getBusinessTripVisible();
                }
                updateLiveDataRegistration(8, viewModelBusinessTripVisible);
                // Visibility values stay boxed, so an unset LiveData reaches
                // ViewBindings.setViewVisible as null rather than false.
                if (viewModelBusinessTripVisible != null) {
                    viewModelBusinessTripVisibleGetValue = viewModelBusinessTripVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationHint = null;
                if (viewModel != null) {
                    viewModelLocationHint = viewModel.getLocationHint();
                }
                updateLiveDataRegistration(9, viewModelLocationHint);
                if (viewModelLocationHint != null) {
                    viewModelLocationHintGetValue = viewModelLocationHint.getValue();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationTextColor = null;
                if (viewModel != null) {
                    viewModelLocationTextColor = viewModel.getLocationTextColor();
                }
                updateLiveDataRegistration(10, viewModelLocationTextColor);
                viewModelLocationTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocationTextColor != null ? viewModelLocationTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelParamsVisible = null;
                if (viewModel != null) {
                    viewModelParamsVisible = viewModel.getParamsVisible();
                }
                updateLiveDataRegistration(11, viewModelParamsVisible);
                if (viewModelParamsVisible != null) {
                    viewModelParamsVisibleGetValue = viewModelParamsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelSearchOptionsText = null;
                if (viewModel != null) {
                    viewModelSearchOptionsText = viewModel.getSearchOptionsText();
                }
                updateLiveDataRegistration(12, viewModelSearchOptionsText);
                if (viewModelSearchOptionsText != null) {
                    viewModelSearchOptionsTextGetValue = viewModelSearchOptionsText.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPtcParamsVisible = null;
                if (viewModel != null) {
                    viewModelPtcParamsVisible = viewModel.getPtcParamsVisible();
                }
                updateLiveDataRegistration(13, viewModelPtcParamsVisible);
                if (viewModelPtcParamsVisible != null) {
                    viewModelPtcParamsVisibleGetValue = viewModelPtcParamsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelDatesText = null;
                if (viewModel != null) {
                    viewModelDatesText = viewModel.getDatesText();
                }
                updateLiveDataRegistration(14, viewModelDatesText);
                if (viewModelDatesText != null) {
                    viewModelDatesTextGetValue = viewModelDatesText.getValue();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSmartyVisible = null;
                if (viewModel != null) {
                    viewModelSmartyVisible = viewModel.getSmartyVisible();
                }
                updateLiveDataRegistration(15, viewModelSmartyVisible);
                if (viewModelSmartyVisible != null) {
                    viewModelSmartyVisibleGetValue = viewModelSmartyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(16, viewModelProgressVisible);
                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGetValue = viewModelProgressVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusinessTripEnabled = null;
                if (viewModel != null) {
                    viewModelBusinessTripEnabled = viewModel.getBusinessTripEnabled();
                }
                updateLiveDataRegistration(17, viewModelBusinessTripEnabled);
                viewModelBusinessTripEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusinessTripEnabled != null ? viewModelBusinessTripEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(18, viewModelErrorVisible);
                if (viewModelErrorVisible != null) {
                    viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x380000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelPropertyTypeOptionsText = null;
                if (viewModel != null) {
                    viewModelPropertyTypeOptionsText = viewModel.getPropertyTypeOptionsText();
                }
                updateLiveDataRegistration(19, viewModelPropertyTypeOptionsText);
                if (viewModelPropertyTypeOptionsText != null) {
                    viewModelPropertyTypeOptionsTextGetValue = viewModelPropertyTypeOptionsText.getValue();
                }
            }
        }
        // Apply phase: each block tests the same mask as its read block, so a view is written only
        // when its source value was re-read in this pass.
        if ((dirtyFlags & 0x320000L) != 0) {
            // On the first pass this runs before setListeners attaches mCallback207, so the
            // initial state does not reach the view model. On later passes a changed value does
            // call onBusinessTripSwitcherCheckedChanged, while
            // CompoundButtonBindingAdapter.setChecked skips a value equal to the current state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.businessTripSwitch, viewModelBusinessTripEnabledGetValue);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.businessTripSwitch, viewModelBusinessTripVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView7, viewModelBusinessTripVisibleGetValue);
        }
        // Only full invalidation attaches these listeners and the dates TextWatcher, and that
        // happens in the constructor. setViewModel does not repeat it; the callbacks look up
        // mViewModel when they fire, so they follow view model changes anyway.
        if ((dirtyFlags & 0x200000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.businessTripSwitch, mCallback207, null);
            this.close.setOnClickListener(mCallback205);
            this.dates.setOnClickListener(mCallback206);
            // All three plain text callbacks are null and only the inverse listener is installed,
            // so each edit is pushed to getDatesText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dates, null, null, null, datesandroidTextAttrChanged);
            this.mboundView15.setOnClickListener(mCallback209);
            this.searchOptions.setOnClickListener(mCallback208);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            // The close icon takes whatever androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat value the LiveData holds, including null
            // when unset.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageDrawable(this.close, viewModelCloseIconGetValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            // TextViewBindingAdapter.setText skips equal text. When the text does change, the
            // TextWatcher pushes it back into getDatesText, which causes one more rebind; that
            // rebind finds the text equal and stops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dates, viewModelDatesTextGetValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.dates, viewModelDatesIconColorGetValue);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dates, viewModelDatesTextColorGetValue);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            // One value drives these five views, so in this binding they show and hide together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dates, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView13, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView14, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.optionsTitle, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.propertyTypeOptions, viewModelParamsVisibleGetValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, viewModelLocationTextGetValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.location, viewModelLocationIconColorGetValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.location, viewModelLocationLiveFocusGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.location, viewModelLocationHintTextColorGetValue);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
            this.location.setOnFocusChangeListener(viewModelOnLocationFocusChange);
            // ViewBindingAdapter.setOnLayoutChangeListener removes the old listener passed in and
            // adds the new one, skipping either when null, so a null view model only detaches the
            // previous listener.
            androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.mboundView0, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelSearchButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleText);
            this.propertyTypeOptions.setOnClickListener(viewModelOnPropertyTypesClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            // The adapter comes from getSmartyAdapter only when the view model changes;
            // LiveData-driven passes leave the adapter on smarty as it is.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.location, viewModelLocationTextColorGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.location, viewModelLocationHintGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView12, viewModelProgressVisibleGetValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.propertyTypeOptions, viewModelPropertyTypeOptionsTextGetValue);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchOptions, viewModelSearchOptionsTextGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchOptions, viewModelPtcParamsVisibleGetValue);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setScrollToTop(this.smarty, viewModelScrollToTopGetValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.smarty, viewModelSmartyVisibleGetValue);
        }
        // Saved last so the next pass removes exactly the listener attached above; saving it
        // before the call would pass the new listener as the old one and leave the previous
        // listener attached.
        if ((dirtyFlags & 0x300000L) != 0) {
            mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
    }

    // Listener Stub Implementations
    public static class PropertyTypesClickListener implements android.view.View.OnClickListener {
        /**
         * The view model that clicks are forwarded to; it is written only through setValue.
         */
        private com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel value;

        /**
         * Forwards the clicked view to onPropertyTypesClick; value must already be set, because it
         * is used without a null check.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPropertyTypesClick(arg0);
        }

        /**
         * Returns this only for a non-null value, so the result can be attached directly and a
         * null view model leaves no listener; the field is written even when the value is null.
         */
        public PropertyTypesClickListener setValue(com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {

        // localize variables for thread safety
        // viewModel
        com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not consulted because mCallback207, source id 3, is the only checked-change
        // listener in this class; only the new checked state is forwarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBusinessTripSwitcherCheckedChanged(callbackArg_1);
        }
    }

    /**
     * Routes a click by the id given to each ViewClickListener in the constructor: 1 is close, 2
     * is dates, 4 is searchOptions and 5 is mboundView15. Ids without a case, including 3, do
     * nothing, and a null mViewModel causes the click to be ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // viewModel
                com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel is read into a local once per click, so the null check and the call
                // see the same object.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            case 5: {
                // viewModel
                com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from mboundView15, the view that shows getSearchButtonText.
                    viewModel.onStartSearchClick();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from a tap on dates. The same view also carries the TextWatcher, so
                    // tapping and typing reach the view model by separate paths.
                    viewModel.onDatesClick();
                }
                break;
            }
            case 4: {
                // viewModel
                com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from searchOptions, whose text and visibility come from
                    // getSearchOptionsText and getPtcParamsVisible.
                    viewModel.onOptionsClick();
                }
                break;
            }
        }
    }
}
