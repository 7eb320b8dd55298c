/*
 * Keeps the views of a car search form in step with a CarSearchFormViewModel, in both directions.
 * Thirty-seven LiveData values of the view model are observed in numbered slots 0 to 36. A change
 * in slot n sets bit n of mDirtyFlags, bit 37 marks a newly set view model, and bit 38 marks a
 * full invalidation. executeBindings takes and clears those bits, re-reads only the LiveData whose
 * bit, or bit 37 or 38, is set, and pushes the values into views through binding adapters. In the
 * other direction, four text watchers write edited date and time text back into the view model,
 * and click and checked-change listeners route by source id to view model methods.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

/**
 * The six listener objects built in the constructor are each given this binding and a source id.
 * The two callback methods at the end of the class then dispatch on that id, so one binding
 * instance serves every button. Every path that reaches the view model first checks for null, so
 * nothing is forwarded until setViewModel supplies one.
 */
public class CarSearchFormBindingImpl extends CarSearchFormFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback, com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Stays null: the layout has no included layouts for mapBindings to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two date layout ids to fixed slots in the bindings array. The constructor later
     * reads those slots and hands the views to the superclass as LinearLayouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The pickup date layout gets slot 25 and the dropoff date layout gets slot 26. These are
        // the last two of the 27 slots that mapBindings fills, so both indices must stay below the
        // count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickupDateLayout, 25);
        sViewsWithIds.put(R.id.dropoffDateLayout, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Image at bindings index 8. Its clicks use source id 2, which calls onSwapClick, and its
     * visibility follows getSwapButtonVisible (slot 13).
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Plain view at index 3. It is shown and hidden together with the tabs, from slot 8.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Text view at index 4. Only its visibility is bound, from getErrorVisible (slot 18).
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Frame at index 22. Its visibility follows getProgressVisible (slot 15).
     */
    @NonNull
    private final android.widget.FrameLayout mboundView22;
    /**
     * Root of the layout, at index 0. It is captured only so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // callbacks
    private final View.OnClickListener mCallback146;
    /**
     * Source ids by field: 142 is id 1 (close), 143 is id 2 (swap image), 144 is id 3 (dates), 145
     * is id 4 (business trip switch), 146 is id 5 (driver age) and 147 is id 6 (start search).
     * These objects are attached once, when bit 38 is set. They read mViewModel only at event
     * time, so they follow a replaced view model without being attached again.
     */
    private final View.OnClickListener mCallback147;
    private final View.OnClickListener mCallback144;
    private final CompoundButton.OnCheckedChangeListener mCallback145;
    private final View.OnClickListener mCallback142;
    private final View.OnClickListener mCallback143;
    // variables
    private android.view.View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
    /**
     * Created lazily on the first pass that has a non-null view model, and then reused. Each later
     * pass only retargets it through setValue, so the same listener object stays on
     * carTypeOptions.
     */
    private CarTypesClickListener mViewModelOnCarTypesClickAndroidViewViewOnClickListener;
    /**
     * Runs whenever the dropoffDate text changes, whether the user edits it or a binding writes
     * it. It copies the current text into getDropoffDateText (slot 23). The observer on that slot
     * then sets bit 0x800000 and schedules a rebind, which writes the same string back into the
     * view. If the view model or its LiveData is null, the edit is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener dropoffDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDropoffDateText()
            //         is viewModel.getDropoffDateText().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dropoffDate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;
            // viewModel.getDropoffDateText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDropoffDateText = null;
            // viewModel.getDropoffDateText() != null
            boolean viewModelDropoffDateTextJavaLangObjectNull = false;



            // When the binding has no view model yet, the typed text stays only in the view. It
            // reaches the model only if the view fires another text change after setViewModel.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDropoffDateText = viewModel.getDropoffDateText();

                viewModelDropoffDateTextJavaLangObjectNull = (viewModelDropoffDateText) != (null);
                if (viewModelDropoffDateTextJavaLangObjectNull) {




                    // setValue, rather than postValue, stores the value at once. This matches the
                    // text watcher, which runs on the main thread.
                    viewModelDropoffDateText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as the dropoff date watcher, for the dropoffTime view into
     * getDropoffTimeText. Storing the text raises slot 14, which sets bit 0x4000, so the next pass
     * writes the text back to dropoffTime.
     */
    private androidx.databinding.InverseBindingListener dropoffTimeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDropoffTimeText()
            //         is viewModel.getDropoffTimeText().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dropoffTime);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDropoffTimeText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDropoffTimeText = null;
            // viewModel
            com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;
            // viewModel.getDropoffTimeText() != null
            boolean viewModelDropoffTimeTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDropoffTimeText = viewModel.getDropoffTimeText();

                viewModelDropoffTimeTextJavaLangObjectNull = (viewModelDropoffTimeText) != (null);
                if (viewModelDropoffTimeTextJavaLangObjectNull) {




                    viewModelDropoffTimeText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Write-back for pickupDate into getPickupDateText. The echo comes through slot 34, which is
     * bit 0x400000000.
     */
    private androidx.databinding.InverseBindingListener pickupDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPickupDateText()
            //         is viewModel.getPickupDateText().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pickupDate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;
            // viewModel.getPickupDateText() != null
            boolean viewModelPickupDateTextJavaLangObjectNull = false;
            // viewModel.getPickupDateText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickupDateText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPickupDateText = viewModel.getPickupDateText();

                viewModelPickupDateTextJavaLangObjectNull = (viewModelPickupDateText) != (null);
                if (viewModelPickupDateTextJavaLangObjectNull) {




                    viewModelPickupDateText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Write-back for pickupTime into getPickupTimeText. The echo comes through slot 17, which is
     * bit 0x20000.
     */
    private androidx.databinding.InverseBindingListener pickupTimeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPickupTimeText()
            //         is viewModel.getPickupTimeText().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pickupTime);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPickupTimeText() != null
            boolean viewModelPickupTimeTextJavaLangObjectNull = false;
            // viewModel.getPickupTimeText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickupTimeText = null;
            // viewModel
            com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPickupTimeText = viewModel.getPickupTimeText();

                viewModelPickupTimeTextJavaLangObjectNull = (viewModelPickupTimeText) != (null);
                if (viewModelPickupTimeTextJavaLangObjectNull) {




                    viewModelPickupTimeText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits 0 to 36 mean that one observed LiveData changed, bit 37 (0x2000000000) means
     * setViewModel was called, and bit 38 (0x4000000000) means invalidateAll was called. The field
     * starts with every bit set, and the constructor's invalidateAll then replaces that with bit
     * 38 alone. Every read and write of the field happens under synchronized(this), because
     * LiveData callbacks and setViewModel may set bits while executeBindings is clearing them.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and places each tagged or listed view into a 27-slot
     * array, indices 0 to 26. The private constructor then casts each slot to its expected view
     * type.
     */
    public CarSearchFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each index cast here must match the view type that mapBindings placed in that slot, or the
     * cast throws ClassCastException while the binding is being built.
     */
    private CarSearchFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 37 is the number of LiveData slots this binding observes. It matches the 37 cases, 0 to
        // 36, in onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 37
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[24]
            );
        // Once each view is captured, the layout tag that let mapBindings find it is cleared. The
        // views then keep no leftover tag from the binding.
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView22 = (android.widget.FrameLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.businessTripSwitch.setTag(null);
        this.calendarIcon.setTag(null);
        this.carTypeOptions.setTag(null);
        this.close.setTag(null);
        this.dash.setTag(null);
        this.dates.setTag(null);
        this.divider.setTag(null);
        this.driverAge.setTag(null);
        this.dropoff.setTag(null);
        this.dropoffDate.setTag(null);
        this.dropoffTime.setTag(null);
        this.optionsTitle.setTag(null);
        this.pickup.setTag(null);
        this.pickupDate.setTag(null);
        this.pickupTime.setTag(null);
        this.smarty.setTag(null);
        this.startSearch.setTag(null);
        this.tabs.setTag(null);
        this.transitionTarget.setTag(null);
        // Ties the binding to its root view, so that code holding only the view can look the
        // binding up again.
        setRootTag(root);
        // listeners
        mCallback146 = new com.pelratra.android.callbacks.ViewClickListener(this, 5);
        mCallback147 = new com.pelratra.android.callbacks.ViewClickListener(this, 6);
        mCallback144 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        mCallback145 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 4);
        mCallback142 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        mCallback143 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        // Called last, when every view field and listener is set. It marks bit 38 and requests the
        // first pass, so all one-time listeners are attached and every slot is registered, even
        // while the view model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings. The check runs under the same
        // lock that executeBindings takes when it clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 86 is the only one this binding accepts. For any other id the method returns
        // false and leaves the binding untouched, so a caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        // Reports variable 86 as changed to anything observing this binding, then schedules the
        // rebind that will apply bit 37.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gave to updateLiveDataRegistration
        // for that LiveData. The slot numbers here and there must stay paired, or a change would
        // set the wrong dirty bit. An unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLivePageType((androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.params.DropoffType>) object, fieldId);
            case 1 :
                return onChangeViewModelDropoffTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCarTypeOptionsText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelPickupTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPickupHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCloseIcon((androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat>) object, fieldId);
            case 6 :
                return onChangeViewModelDropoffLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDropoffHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelTabsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelBusinessTripVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelStartSearchButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelPickupText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelPickupLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelSwapButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelDropoffTimeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelBusinessTripEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelPickupTimeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelDropOffFieldVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelDropoffHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelScrollToTop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelOptionsTitleVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelDropoffDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelDriverAgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelDriverAgeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelDatesIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelDatesTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 28 :
                return onChangeViewModelPickupIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 29 :
                return onChangeViewModelPickupHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 30 :
                return onChangeViewModelParamsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelDropoffIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 32 :
                return onChangeViewModelSmartyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelCarTypesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 34 :
                return onChangeViewModelPickupDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelDropoffText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeViewModelPickupFieldBackground((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its slot's bit, 1 shifted left by the slot number, here 1 << 0 = 0x1, and
     * returns true so that the base class schedules a rebind. Only fieldId 0, which means the
     * whole LiveData value changed, counts; any other fieldId returns false. Slot 0 drives the tab
     * layout.
     */
    private boolean onChangeViewModelLivePageType(androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.params.DropoffType> ViewModelLivePageType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the text color of the dropoff field.
     */
    private boolean onChangeViewModelDropoffTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDropoffTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Typed as plain LiveData, not MutableLiveData, because this binding only reads the car type
     * options text and never writes it back. Slot 2, bit 0x4.
     */
    private boolean onChangeViewModelCarTypeOptionsText(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelCarTypeOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the text color of the pickup field.
     */
    private boolean onChangeViewModelPickupTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPickupTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the hint resource id shown in the pickup field.
     */
    private boolean onChangeViewModelPickupHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPickupHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the drawable shown by the close image.
     */
    private boolean onChangeViewModelCloseIcon(androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> ViewModelCloseIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: whether the dropoff field should request focus.
     */
    private boolean onChangeViewModelDropoffLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDropoffLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the hint text color of the dropoff field.
     */
    private boolean onChangeViewModelDropoffHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDropoffHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the visibility of both the tabs and the view at index 3.
     */
    private boolean onChangeViewModelTabsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTabsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the visibility of both the business trip switch and the divider.
     */
    private boolean onChangeViewModelBusinessTripVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the visibility of both the start search button and transitionTarget.
     */
    private boolean onChangeViewModelStartSearchButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStartSearchButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. For example, when getPickupText changes, this sets 0x800, and the next
     * pass enters only the blocks whose masks contain 0x800, so only the pickup text is rewritten.
     */
    private boolean onChangeViewModelPickupText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickupText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: whether the pickup field should request focus.
     */
    private boolean onChangeViewModelPickupLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPickupLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: whether the swap image is visible.
     */
    private boolean onChangeViewModelSwapButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwapButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000. This bit is also set by the echo after the dropoffTime text watcher
     * writes its text back.
     */
    private boolean onChangeViewModelDropoffTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDropoffTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: the visibility of the progress frame.
     */
    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: the checked state of the business trip switch.
     */
    private boolean onChangeViewModelBusinessTripEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: the pickup time text, which the pickupTime watcher also writes.
     */
    private boolean onChangeViewModelPickupTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickupTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: the visibility of the error text at index 4.
     */
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: the visibility of the whole dropoff field.
     */
    private boolean onChangeViewModelDropOffFieldVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDropOffFieldVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000: the hint resource id of the dropoff field.
     */
    private boolean onChangeViewModelDropoffHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDropoffHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: a flag passed to the smarty list's scroll-to-top adapter.
     */
    private boolean onChangeViewModelScrollToTop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The only slot typed as MediatorLiveData. The binding observes it like any other LiveData,
     * and fieldId 0 is still the only change that counts. Slot 22, bit 0x400000.
     */
    private boolean onChangeViewModelOptionsTitleVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelOptionsTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000: the dropoff date text, which the dropoffDate watcher also writes.
     */
    private boolean onChangeViewModelDropoffDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDropoffDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000: the visibility of driverAge.
     */
    private boolean onChangeViewModelDriverAgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDriverAgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000: the text of driverAge.
     */
    private boolean onChangeViewModelDriverAgeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverAgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000: the tint of calendarIcon.
     */
    private boolean onChangeViewModelDatesIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000. One value sets the text color of five views: dash and the two date
     * and two time fields.
     */
    private boolean onChangeViewModelDatesTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000: the tint of the pickup field's compound drawables.
     */
    private boolean onChangeViewModelPickupIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPickupIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000: the hint text color of the pickup field.
     */
    private boolean onChangeViewModelPickupHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPickupHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000: the visibility of the dates block.
     */
    private boolean onChangeViewModelParamsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31. The L suffix on 0x80000000L keeps it a positive long. Without it, the int literal
     * would be negative and would sign-extend into bits 32 to 63 when ORed into the long.
     */
    private boolean onChangeViewModelDropoffIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDropoffIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000: the visibility of the smarty list.
     */
    private boolean onChangeViewModelSmartyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Read-only LiveData, like the options text. Slot 33, bit 0x200000000: the visibility of
     * carTypeOptions.
     */
    private boolean onChangeViewModelCarTypesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCarTypesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34, bit 0x400000000: the pickup date text, which the pickupDate watcher also writes.
     */
    private boolean onChangeViewModelPickupDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickupDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35, bit 0x800000000: the text of the dropoff field.
     */
    private boolean onChangeViewModelDropoffText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDropoffText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 36, bit 0x1000000000, the highest slot. It sits right below bits 37 and 38, so its mask
     * in executeBindings is 0x7000000000 rather than 0x6000… plus a low bit.
     */
    private boolean onChangeViewModelPickupFieldBackground(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPickupFieldBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears the field in one locked step. A LiveData change that
        // arrives while views are being updated sets a fresh bit and triggers another pass, so it
        // is not lost. For example, after setViewModel alone, dirtyFlags is 0x2000000000 here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;
        // These defaults (null, 0, false) are what reach the views for any slot that is
        // re-evaluated while the view model or its LiveData is null.
        androidx.lifecycle.LiveData<com.pelratra.android.streamingsearch.params.DropoffType> viewModelLivePageType = null;
        com.pelratra.android.streamingsearch.params.DropoffType viewModelLivePageTypeGetValue = null;
        com.pelratra.android.frontdoor.base.PageTypeListener viewModelPageChangeListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDropoffTextColor = null;
        int viewModelDropoffTextColorGetValue = 0;
        android.view.View.OnTouchListener viewModelOnListTouchListener = null;
        com.pelratra.android.smarty.SmartyAdapter viewModelSmartyAdapter = null;
        android.view.View.OnFocusChangeListener viewModelOnPickupFocusChange = null;
        android.view.View.OnClickListener viewModelOnCarTypesClick = null;
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        android.view.View.OnFocusChangeListener viewModelOnDropoffFocusChange = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelCarTypeOptionsText = null;
        java.lang.CharSequence viewModelCarTypeOptionsTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPickupTextColor = null;
        int viewModelPickupTextColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPickupHint = null;
        java.lang.Integer viewModelPickupHintGetValue = null;
        androidx.lifecycle.LiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> viewModelCloseIcon = null;
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat viewModelCloseIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDropoffLiveFocus = null;
        boolean viewModelDropoffLiveFocusGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDropoffHintTextColor = null;
        java.lang.Integer viewModelDropoffHintTextColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTabsVisible = null;
        java.lang.Boolean viewModelTabsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusinessTripVisible = null;
        java.lang.Boolean viewModelBusinessTripVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStartSearchButtonVisible = null;
        java.lang.Boolean viewModelStartSearchButtonVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPickupText = null;
        java.lang.String viewModelPickupTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPickupLiveFocus = null;
        boolean viewModelPickupLiveFocusGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwapButtonVisible = null;
        java.lang.Boolean viewModelSwapButtonVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDropoffTimeText = null;
        java.lang.String viewModelDropoffTimeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.Boolean viewModelProgressVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusinessTripEnabled = null;
        boolean viewModelBusinessTripEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPickupTimeText = null;
        java.lang.String viewModelPickupTimeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDropOffFieldVisible = null;
        java.lang.Boolean viewModelDropOffFieldVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDropoffHint = null;
        java.lang.Integer viewModelDropoffHintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScrollToTop = null;
        boolean viewModelScrollToTopGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOptionsTitleVisible = null;
        java.lang.Boolean viewModelOptionsTitleVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDropoffDateText = null;
        java.lang.String viewModelDropoffDateTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDriverAgeVisible = null;
        java.lang.Boolean viewModelDriverAgeVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDriverAgeText = null;
        java.lang.String viewModelDriverAgeTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesIconColor = null;
        int viewModelDatesIconColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesTextColor = null;
        int viewModelDatesTextColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPickupIconColor = null;
        java.lang.Integer viewModelPickupIconColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPickupHintTextColor = null;
        java.lang.Integer viewModelPickupHintTextColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelParamsVisible = null;
        java.lang.Boolean viewModelParamsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDropoffIconColor = null;
        java.lang.Integer viewModelDropoffIconColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSmartyVisible = null;
        java.lang.Boolean viewModelSmartyVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCarTypesVisible = null;
        java.lang.Boolean viewModelCarTypesVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPickupDateText = null;
        java.lang.String viewModelPickupDateTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDropoffText = null;
        java.lang.String viewModelDropoffTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPickupFieldBackground = null;
        int viewModelPickupFieldBackgroundGetValue = 0;

        // 0x7fffffffff covers bits 0 to 38, meaning any slot, a new view model or invalidateAll.
        // Each inner block adds its own slot bit to 0x6000000000 (bits 37 and 38), so a slot is
        // re-read when it changed itself or when everything must be re-read.
        if ((dirtyFlags & 0x7fffffffffL) != 0) {
            // The page change listener is fetched only inside this block. It is refreshed together
            // with the page type, because the tabs are configured from both at once.
            if ((dirtyFlags & 0x6000000001L) != 0) {
                if (viewModel != null) {
                    viewModelLivePageType = viewModel.getLivePageType();
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                }
                // Moves slot 0's observer to this LiveData, replacing any earlier one. When the
                // argument is null, the slot stops observing. LiveData changes reach onFieldChange
                // only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelLivePageType);
                if (viewModelLivePageType != null) {
                    viewModelLivePageTypeGetValue = viewModelLivePageType.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000002L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffTextColor = viewModel.getDropoffTextColor();
                }
                updateLiveDataRegistration(1, viewModelDropoffTextColor);
                // safeUnbox turns a null Integer into 0. With no view model, or a LiveData holding
                // null, the dropoff text color adapter therefore receives 0.
                viewModelDropoffTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDropoffTextColor != null ? viewModelDropoffTextColor.getValue() : null);
            }
            // listeners that only depend on the view model itself
            if ((dirtyFlags & 0x6000000000L) != 0 && viewModel != null) {
                // These plain getters are not LiveData and are not observed. They are re-read only
                // on a new view model or invalidateAll, and stay null when the view model is null,
                // which detaches the listeners in the write phase.
                viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                viewModelOnPickupFocusChange = viewModel.getOnPickupFocusChange();
                // The instance is created on first need only and kept in a field. Later passes
                // reuse it instead of allocating a new listener.
                if (mViewModelOnCarTypesClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnCarTypesClickAndroidViewViewOnClickListener = new CarTypesClickListener();
                }
                // setValue points the shared listener at the current view model and returns it.
                // Inside this block the view model is never null, so the result is never null.
                viewModelOnCarTypesClick = mViewModelOnCarTypesClickAndroidViewViewOnClickListener.setValue(viewModel);
                // The layout-change listener is kept in a local variable so the write phase can
                // swap it against the one stored from the previous pass.
                viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                viewModelOnDropoffFocusChange = viewModel.getOnDropoffFocusChange();
            }
            if ((dirtyFlags & 0x6000000004L) != 0) {
                if (viewModel != null) {
                    viewModelCarTypeOptionsText = viewModel.getCarTypeOptionsText();
                }
                updateLiveDataRegistration(2, viewModelCarTypeOptionsText);
                if (viewModelCarTypeOptionsText != null) {
                    viewModelCarTypeOptionsTextGetValue = viewModelCarTypeOptionsText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000008L) != 0) {
                if (viewModel != null) {
                    viewModelPickupTextColor = viewModel.getPickupTextColor();
                }
                updateLiveDataRegistration(3, viewModelPickupTextColor);
                viewModelPickupTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPickupTextColor != null ? viewModelPickupTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000010L) != 0) {
                if (viewModel != null) {
                    viewModelPickupHint = viewModel.getPickupHint();
                }
                updateLiveDataRegistration(4, viewModelPickupHint);
                if (viewModelPickupHint != null) {
                    viewModelPickupHintGetValue = viewModelPickupHint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000020L) != 0) {
                if (viewModel != null) {
                    viewModelCloseIcon = viewModel.getCloseIcon();
                }
                updateLiveDataRegistration(5, viewModelCloseIcon);
                if (viewModelCloseIcon != null) {
                    viewModelCloseIconGetValue = viewModelCloseIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000040L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffLiveFocus = viewModel.getDropoffLiveFocus();
                }
                updateLiveDataRegistration(6, viewModelDropoffLiveFocus);
                // safeUnbox maps a missing value to false, so the dropoff field is asked not to
                // take focus.
                viewModelDropoffLiveFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDropoffLiveFocus != null ? viewModelDropoffLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000080L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffHintTextColor = viewModel.getDropoffHintTextColor();
                }
                updateLiveDataRegistration(7, viewModelDropoffHintTextColor);
                if (viewModelDropoffHintTextColor != null) {
                    viewModelDropoffHintTextColorGetValue = viewModelDropoffHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000100L) != 0) {
                if (viewModel != null) {
                    viewModelTabsVisible = viewModel.getTabsVisible();
                }
                updateLiveDataRegistration(8, viewModelTabsVisible);
                if (viewModelTabsVisible != null) {
                    viewModelTabsVisibleGetValue = viewModelTabsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000200L) != 0) {
                if (viewModel != null) {
                    viewModelBusinessTripVisible = viewModel.getBusinessTripVisible();
                }
                updateLiveDataRegistration(9, viewModelBusinessTripVisible);
                if (viewModelBusinessTripVisible != null) {
                    viewModelBusinessTripVisibleGetValue = viewModelBusinessTripVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000400L) != 0) {
                if (viewModel != null) {
                    viewModelStartSearchButtonVisible = viewModel.getStartSearchButtonVisible();
                }
                updateLiveDataRegistration(10, viewModelStartSearchButtonVisible);
                if (viewModelStartSearchButtonVisible != null) {
                    viewModelStartSearchButtonVisibleGetValue = viewModelStartSearchButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000800L) != 0) {
                if (viewModel != null) {
                    viewModelPickupText = viewModel.getPickupText();
                }
                updateLiveDataRegistration(11, viewModelPickupText);
                if (viewModelPickupText != null) {
                    viewModelPickupTextGetValue = viewModelPickupText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000001000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupLiveFocus = viewModel.getPickupLiveFocus();
                }
                updateLiveDataRegistration(12, viewModelPickupLiveFocus);
                // Same null-to-false mapping, for pickup focus.
                viewModelPickupLiveFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPickupLiveFocus != null ? viewModelPickupLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x6000002000L) != 0) {
                if (viewModel != null) {
                    viewModelSwapButtonVisible = viewModel.getSwapButtonVisible();
                }
                updateLiveDataRegistration(13, viewModelSwapButtonVisible);
                if (viewModelSwapButtonVisible != null) {
                    viewModelSwapButtonVisibleGetValue = viewModelSwapButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000004000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffTimeText = viewModel.getDropoffTimeText();
                }
                updateLiveDataRegistration(14, viewModelDropoffTimeText);
                if (viewModelDropoffTimeText != null) {
                    viewModelDropoffTimeTextGetValue = viewModelDropoffTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000008000L) != 0) {
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(15, viewModelProgressVisible);
                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGetValue = viewModelProgressVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000010000L) != 0) {
                if (viewModel != null) {
                    viewModelBusinessTripEnabled = viewModel.getBusinessTripEnabled();
                }
                updateLiveDataRegistration(16, viewModelBusinessTripEnabled);
                viewModelBusinessTripEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusinessTripEnabled != null ? viewModelBusinessTripEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6000020000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupTimeText = viewModel.getPickupTimeText();
                }
                updateLiveDataRegistration(17, viewModelPickupTimeText);
                if (viewModelPickupTimeText != null) {
                    viewModelPickupTimeTextGetValue = viewModelPickupTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000040000L) != 0) {
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(18, viewModelErrorVisible);
                if (viewModelErrorVisible != null) {
                    viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000080000L) != 0) {
                if (viewModel != null) {
                    viewModelDropOffFieldVisible = viewModel.getDropOffFieldVisible();
                }
                updateLiveDataRegistration(19, viewModelDropOffFieldVisible);
                if (viewModelDropOffFieldVisible != null) {
                    viewModelDropOffFieldVisibleGetValue = viewModelDropOffFieldVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000100000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffHint = viewModel.getDropoffHint();
                }
                updateLiveDataRegistration(20, viewModelDropoffHint);
                if (viewModelDropoffHint != null) {
                    viewModelDropoffHintGetValue = viewModelDropoffHint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000200000L) != 0) {
                if (viewModel != null) {
                    viewModelScrollToTop = viewModel.getScrollToTop();
                }
                updateLiveDataRegistration(21, viewModelScrollToTop);
                // A missing scroll-to-top value becomes false before it reaches the smarty list
                // adapter.
                viewModelScrollToTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollToTop != null ? viewModelScrollToTop.getValue() : null);
            }
            if ((dirtyFlags & 0x6000400000L) != 0) {
                if (viewModel != null) {
                    viewModelOptionsTitleVisible = viewModel.getOptionsTitleVisible();
                }
                updateLiveDataRegistration(22, viewModelOptionsTitleVisible);
                if (viewModelOptionsTitleVisible != null) {
                    viewModelOptionsTitleVisibleGetValue = viewModelOptionsTitleVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000800000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffDateText = viewModel.getDropoffDateText();
                }
                updateLiveDataRegistration(23, viewModelDropoffDateText);
                if (viewModelDropoffDateText != null) {
                    viewModelDropoffDateTextGetValue = viewModelDropoffDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x6001000000L) != 0) {
                if (viewModel != null) {
                    viewModelDriverAgeVisible = viewModel.getDriverAgeVisible();
                }
                updateLiveDataRegistration(24, viewModelDriverAgeVisible);
                if (viewModelDriverAgeVisible != null) {
                    viewModelDriverAgeVisibleGetValue = viewModelDriverAgeVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6002000000L) != 0) {
                if (viewModel != null) {
                    viewModelDriverAgeText = viewModel.getDriverAgeText();
                }
                updateLiveDataRegistration(25, viewModelDriverAgeText);
                if (viewModelDriverAgeText != null) {
                    viewModelDriverAgeTextGetValue = viewModelDriverAgeText.getValue();
                }
            }
            if ((dirtyFlags & 0x6004000000L) != 0) {
                if (viewModel != null) {
                    viewModelDatesIconColor = viewModel.getDatesIconColor();
                }
                updateLiveDataRegistration(26, viewModelDatesIconColor);
                viewModelDatesIconColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDatesIconColor != null ? viewModelDatesIconColor.getValue() : null);
            }
            if ((dirtyFlags & 0x6008000000L) != 0) {
                if (viewModel != null) {
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(27, viewModelDatesTextColor);
                viewModelDatesTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDatesTextColor != null ? viewModelDatesTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x6010000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupIconColor = viewModel.getPickupIconColor();
                }
                updateLiveDataRegistration(28, viewModelPickupIconColor);
                if (viewModelPickupIconColor != null) {
                    viewModelPickupIconColorGetValue = viewModelPickupIconColor.getValue();
                }
            }
            if ((dirtyFlags & 0x6020000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupHintTextColor = viewModel.getPickupHintTextColor();
                }
                updateLiveDataRegistration(29, viewModelPickupHintTextColor);
                if (viewModelPickupHintTextColor != null) {
                    viewModelPickupHintTextColorGetValue = viewModelPickupHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x6040000000L) != 0) {
                if (viewModel != null) {
                    viewModelParamsVisible = viewModel.getParamsVisible();
                }
                updateLiveDataRegistration(30, viewModelParamsVisible);
                if (viewModelParamsVisible != null) {
                    viewModelParamsVisibleGetValue = viewModelParamsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6080000000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffIconColor = viewModel.getDropoffIconColor();
                }
                updateLiveDataRegistration(31, viewModelDropoffIconColor);
                if (viewModelDropoffIconColor != null) {
                    viewModelDropoffIconColorGetValue = viewModelDropoffIconColor.getValue();
                }
            }
            if ((dirtyFlags & 0x6100000000L) != 0) {
                if (viewModel != null) {
                    viewModelSmartyVisible = viewModel.getSmartyVisible();
                }
                updateLiveDataRegistration(32, viewModelSmartyVisible);
                if (viewModelSmartyVisible != null) {
                    viewModelSmartyVisibleGetValue = viewModelSmartyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6200000000L) != 0) {
                if (viewModel != null) {
                    viewModelCarTypesVisible = viewModel.getCarTypesVisible();
                }
                updateLiveDataRegistration(33, viewModelCarTypesVisible);
                if (viewModelCarTypesVisible != null) {
                    viewModelCarTypesVisibleGetValue = viewModelCarTypesVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6400000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupDateText = viewModel.getPickupDateText();
                }
                updateLiveDataRegistration(34, viewModelPickupDateText);
                if (viewModelPickupDateText != null) {
                    viewModelPickupDateTextGetValue = viewModelPickupDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x6800000000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffText = viewModel.getDropoffText();
                }
                updateLiveDataRegistration(35, viewModelDropoffText);
                if (viewModelDropoffText != null) {
                    viewModelDropoffTextGetValue = viewModelDropoffText.getValue();
                }
            }
            // Slot 36 is bit 0x1000000000. Together with bits 37 and 38, its mask is 0x7000000000.
            if ((dirtyFlags & 0x7000000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupFieldBackground = viewModel.getPickupFieldBackground();
                }
                updateLiveDataRegistration(36, viewModelPickupFieldBackground);
                viewModelPickupFieldBackgroundGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPickupFieldBackground != null ? viewModelPickupFieldBackground.getValue() : null);
            }
        }
        // Write phase: each view update runs only when its slot's mask matches. Example: with
        // dirtyFlags 0x10000 from slot 16, only the switch's checked state is set, and its
        // visibility (slot 9) is left alone.
        if ((dirtyFlags & 0x6000010000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.businessTripSwitch, viewModelBusinessTripEnabledGetValue);
        }
        if ((dirtyFlags & 0x6000000200L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.businessTripSwitch, viewModelBusinessTripVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.divider, viewModelBusinessTripVisibleGetValue);
        }
        // Runs only when bit 38 is set, that is, after invalidateAll, including the constructor's
        // call. setViewModel does not reach this block, and does not need to, because these
        // callbacks read mViewModel when they fire.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.businessTripSwitch, mCallback145, (androidx.databinding.InverseBindingListener)null);
            this.close.setOnClickListener(mCallback142);
            this.dates.setOnClickListener(mCallback144);
            this.driverAge.setOnClickListener(mCallback146);
            // The last argument is the listener called after each text change of dropoffDate,
            // which pushes the text into the view model. The three null arguments leave no before,
            // on or after text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dropoffDate, null, null, null, dropoffDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dropoffTime, null, null, null, dropoffTimeandroidTextAttrChanged);
            this.mboundView8.setOnClickListener(mCallback143);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pickupDate, null, null, null, pickupDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pickupTime, null, null, null, pickupTimeandroidTextAttrChanged);
            this.startSearch.setOnClickListener(mCallback147);
        }
        if ((dirtyFlags & 0x6004000000L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.calendarIcon, viewModelDatesIconColorGetValue);
        }
        // Non-zero when a new view model was set or everything was invalidated. It covers both the
        // listener refresh below and the saving of the old layout listener at the end of the pass.
        long viewModelChangedFlags = dirtyFlags & 0x6000000000L;
        if (viewModelChangedFlags != 0) {
            // This is null when the view model is null, because setValue then returns null, and
            // clicking carTypeOptions then does nothing.
            this.carTypeOptions.setOnClickListener(viewModelOnCarTypesClick);
            this.dropoff.setOnFocusChangeListener(viewModelOnDropoffFocusChange);
            // The adapter receives both the listener attached last time and the new one, so it can
            // remove the old one before adding the new one. A stale listener would otherwise keep
            // calling the old view model.
            androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.mboundView5, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            this.pickup.setOnFocusChangeListener(viewModelOnPickupFocusChange);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            // The smarty list's touch listener and adapter change only with the view model. Bits
            // from other slots never replace the adapter.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        if ((dirtyFlags & 0x6000000004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carTypeOptions, viewModelCarTypeOptionsTextGetValue);
        }
        if ((dirtyFlags & 0x6200000000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.carTypeOptions, viewModelCarTypesVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000000020L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageDrawable(this.close, viewModelCloseIconGetValue);
        }
        if ((dirtyFlags & 0x6008000000L) != 0) {
            // One color resource id from slot 27 is applied to all five date and time views, so
            // they always share a color.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dash, viewModelDatesTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dropoffDate, viewModelDatesTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dropoffTime, viewModelDatesTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.pickupDate, viewModelDatesTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.pickupTime, viewModelDatesTextColorGetValue);
        }
        if ((dirtyFlags & 0x6040000000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dates, viewModelParamsVisibleGetValue);
        }
        if ((dirtyFlags & 0x6002000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverAge, viewModelDriverAgeTextGetValue);
        }
        if ((dirtyFlags & 0x6001000000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.driverAge, viewModelDriverAgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x6800000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropoff, viewModelDropoffTextGetValue);
        }
        if ((dirtyFlags & 0x6080000000L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.dropoff, viewModelDropoffIconColorGetValue);
        }
        if ((dirtyFlags & 0x6000000040L) != 0) {
            // The value was unboxed to false when missing, so no focus is requested when there is
            // no value.
            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.dropoff, viewModelDropoffLiveFocusGetValue);
        }
        if ((dirtyFlags & 0x6000000080L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.dropoff, viewModelDropoffHintTextColorGetValue);
        }
        if ((dirtyFlags & 0x6000000002L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dropoff, viewModelDropoffTextColorGetValue);
        }
        if ((dirtyFlags & 0x6000100000L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.dropoff, viewModelDropoffHintGetValue);
        }
        if ((dirtyFlags & 0x6000080000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dropoff, viewModelDropOffFieldVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000800000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropoffDate, viewModelDropoffDateTextGetValue);
        }
        if ((dirtyFlags & 0x6000004000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropoffTime, viewModelDropoffTimeTextGetValue);
        }
        if ((dirtyFlags & 0x6000008000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView22, viewModelProgressVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000000100L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelTabsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tabs, viewModelTabsVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000040000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000002000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView8, viewModelSwapButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000400000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.optionsTitle, viewModelOptionsTitleVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickup, viewModelPickupTextGetValue);
        }
        // Uses the three-bit mask of slot 36 (0x7000000000). Its unboxed 0 default is what reaches
        // the adapter when no background is set.
        if ((dirtyFlags & 0x7000000000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.pickup, viewModelPickupFieldBackgroundGetValue);
        }
        if ((dirtyFlags & 0x6010000000L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.pickup, viewModelPickupIconColorGetValue);
        }
        if ((dirtyFlags & 0x6000001000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.pickup, viewModelPickupLiveFocusGetValue);
        }
        if ((dirtyFlags & 0x6020000000L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.pickup, viewModelPickupHintTextColorGetValue);
        }
        if ((dirtyFlags & 0x6000000008L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.pickup, viewModelPickupTextColorGetValue);
        }
        if ((dirtyFlags & 0x6000000010L) != 0) {
            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.pickup, viewModelPickupHintGetValue);
        }
        if ((dirtyFlags & 0x6400000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupDate, viewModelPickupDateTextGetValue);
        }
        if ((dirtyFlags & 0x6000020000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupTime, viewModelPickupTimeTextGetValue);
        }
        if ((dirtyFlags & 0x6000200000L) != 0) {
            // Passes the boolean from slot 21 on each re-evaluation. What the smarty list does
            // with it is left to the adapter.
            com.pelratra.android.appbase.binding2.ViewBindings.setScrollToTop(this.smarty, viewModelScrollToTopGetValue);
        }
        if ((dirtyFlags & 0x6100000000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.smarty, viewModelSmartyVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000000400L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.startSearch, viewModelStartSearchButtonVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.transitionTarget, viewModelStartSearchButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x6000000001L) != 0) {
            // The page type and the page change listener are both read in the same slot 0 block,
            // so the tabs are always configured with a matching pair.
            com.pelratra.android.frontdoor.base.TabLayoutConfigurator.configureCarTabLayout(this.tabs, viewModelLivePageTypeGetValue, viewModelPageChangeListener);
        }
        if (viewModelChangedFlags != 0) {
            // The listener is saved only after the adapter call above has used the previous one.
            // Saving it before that call would make the adapter remove the wrong listener.
            mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;


        // Source ids come from the listener fields built in the constructor. Id 4 belongs to the
        // checked-change callback and has no case here. Any unknown id, or a null view model, does
        // nothing.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDatesClick();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onStartSearchClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSwapClick();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDriverAgeClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseClick();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel viewModel = mViewModel;



        // The source id and the button are ignored, because only the switch uses this callback.
        // The new checked state is the one value forwarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onBusinessTripSwitcherCheckedChanged(callbackArg_1);
        }
    }
    // Inner Classes
    public static class CarTypesClickListener implements android.view.View.OnClickListener {
        /**
         * Set by setValue on each pass that has a view model, and never cleared. onClick therefore
         * calls the most recently set model.
         */
        private com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel value;
    
        @Override
        public void onClick(android.view.View view) { 
            // There is no null check here. The listener reaches a view only when setValue returned
            // it, which happens only for a non-null value.
            this.value.onCarTypesClick(view); 
        }
        public CarTypesClickListener setValue(com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel value) { 
            // Stores the model, then returns null for a null model. The caller then attaches a
            // null click listener instead of one that would call methods on null.
            this.value = value; 
            return value == null ? null : this; 
        }
    }
}
