/*
 * Binds a ground-transfer search form layout to a GroundTransferSearchFormViewModel. It holds the
 * layout's views, observes 25 LiveData values from the view model and repaints only the views
 * whose inputs changed. A LiveData change (onFieldChange) or a new view model (setViewModel) sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads and re-registers each flagged LiveData, and pushes the values into
 * views. Clicks on six views reach the view model through _internalCallbackOnClick, and text typed
 * into dates and time is written back into the view model's LiveData.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.groundtransfer.GroundTransferSearchFormViewModel;
import com.pelratra.android.callbacks.ViewClickListener;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Implements ViewClickCallback so the ViewClickListener instances built with this binding and an
 * id can route clicks back to _internalCallbackOnClick, which acts on whatever view model is
 * current at that moment.
 */
public class GroundTransferSearchFormBinding extends GroundTransferSearchFormFragmentBinding implements ViewClickListener.ViewClickCallback {

    /**
     * There are no included layouts, so mapBindings has nothing extra to resolve and every view
     * comes from this layout's own tags or ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's resource id to slot 17 of the bindings array, so mapBindings finds that
     * view by id rather than by a binding tag; 17 is the last of the 18 slots requested in the
     * public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * FrameLayout from slot 14 whose visibility follows viewModel.progressVisible (dirty bit 21,
     * mask 0x6200000).
     */
    @NonNull
    private final FrameLayout mboundView14;
    /**
     * Plain View from slot 15, shown or hidden together with dates, datesLayout, optionsLabel and
     * optionsTitle whenever paramsVisible (bit 15) changes.
     */
    @NonNull
    private final View mboundView15;
    /**
     * ConstraintLayout from slot 2 that carries the view model's layout-change listener; the
     * previously attached listener is remembered so it can be swapped out rather than stacked.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    @Nullable
    private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
    // listeners
    private InverseBindingListener datesandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the dates text changes and copies the view's text into
        // viewModel.getDatesText(). This is the reverse half of the two-way link whose forward
        // half is the setText call guarded by bit 19. If there is no view model, or it returns a
        // null LiveData, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.datesText.getValue()
            String datesTextGetValue = TextViewBindingAdapter.getTextString(dates);
            // viewModel
            GroundTransferSearchFormViewModel viewModel = mViewModel;
            // viewModel.datesText != null
            boolean viewModelDatesTextJavaLangObjectNull = false;
            // viewModel.datesText
            MutableLiveData<String> viewModelDatesText = null;

            // mViewModel is read when the event fires, so after setViewModel the same watcher
            // feeds the new model without being reattached.
            viewModelDatesTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDatesTextJavaLangObjectNull) {


                viewModelDatesText = viewModel.getDatesText();

                viewModelDatesTextJavaLangObjectNull = (viewModelDatesText) != (null);
                if (viewModelDatesTextJavaLangObjectNull) {




                    // setValue notifies the slot-19 observer, which sets bit 0x80000 and schedules
                    // a pass that calls setText with the same string.
                    // TextViewBindingAdapter.setText leaves the view untouched when the text has
                    // not changed, which ends that round trip.
                    viewModelDatesText.setValue(datesTextGetValue);
                }
            }
        }
    };
    /**
     * Time counterpart of the dates listener: copies the time view's text into
     * viewModel.getTimeText(), which is observed in slot 18; a null view model or a null LiveData
     * drops the edit.
     */
    private InverseBindingListener timeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.timeText.getValue()
            String timeTextGetValue = TextViewBindingAdapter.getTextString(time);
            // viewModel
            GroundTransferSearchFormViewModel viewModel = mViewModel;
            // viewModel.timeText != null
            boolean viewModelTimeTextJavaLangObjectNull = false;
            // viewModel.timeText
            MutableLiveData<String> viewModelTimeText = null;

            viewModelTimeTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTimeTextJavaLangObjectNull) {


                viewModelTimeText = viewModel.getTimeText();

                viewModelTimeTextJavaLangObjectNull = (viewModelTimeText) != (null);
                if (viewModelTimeTextJavaLangObjectNull) {




                    // The write sets bit 0x40000 through onChangeViewModelTimeText and triggers a
                    // pass that pushes the same text back to time, which the text adapter treats
                    // as unchanged.
                    viewModelTimeText.setValue(timeTextGetValue);
                }
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and collects 18 views into an array
     * indexed by slot, using binding tags and sViewsWithIds, then hands that array to the private
     * constructor.
     */
    public GroundTransferSearchFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 25 passed to the superclass is the number of LiveData registration slots. It matches
     * localFieldId 0 to 24 in onFieldChange and the updateLiveDataRegistration calls in
     * executeBindings; changing one without the others would leave a slot unregistered or out of
     * range.
     */
    private GroundTransferSearchFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a fixed widget type, so a layout that puts a different widget at
        // one of these slots fails here with ClassCastException.
        super(bindingComponent, root, 25
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate views, now that the views are held in
        // fields. The divider is not cleared here because it was found by id through
        // sViewsWithIds.
        this.calendarIcon.setTag(null);
        this.close.setTag(null);
        this.dates.setTag(null);
        this.datesLayout.setTag(null);
        this.departure.setTag(null);
        this.destination.setTag(null);
        this.error.setTag(null);
        // Slots 0, 14, 15 and 2 are stored in this class's own final fields, which executeBindings
        // uses for visibility and layout-listener updates.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.optionsLabel.setTag(null);
        this.optionsTitle.setTag(null);
        this.smarty.setTag(null);
        this.startSearch.setTag(null);
        this.swap.setTag(null);
        this.time.setTag(null);
        // Associates the root view with this binding so the library can look the binding up from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback94 = new ViewClickListener(this, 3);
        // Each of the six click listeners is tied to one id that _internalCallbackOnClick switches
        // on: 1 close, 2 swap, 3 datesLayout, 4 dates, 5 optionsLabel, 6 startSearch, matching
        // where executeBindings attaches them. They must exist before invalidateAll, because the
        // first pass attaches them.
        mCallback95 = new ViewClickListener(this, 4);
        mCallback96 = new ViewClickListener(this, 5);
        mCallback92 = new ViewClickListener(this, 1);
        mCallback97 = new ViewClickListener(this, 6);
        mCallback93 = new ViewClickListener(this, 2);
        // Replaces the initial all-ones flags with bit 26 and requests the first pass, which reads
        // every value and attaches the click listeners and text watchers.
        invalidateAll();
    }

    /**
     * Sets only bit 26 (0x4000000) and discards any other pending bits. Every update mask in
     * executeBindings includes bit 26, so a full pass still results, and the block guarded by
     * 0x4000000 alone reattaches the click listeners and text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000l;
        }
        // The rebind is requested after the flags are stored, so the pass that runs sees bit 26.
        requestRebind();
    }

    /**
     * Any set bit counts, including the -1L starting value, so a freshly built binding reports
     * pending work until its first executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 86, the same id setViewModel announces through
     * notifyPropertyChanged; any other id returns false and changes nothing. A value of the wrong
     * type at id 86 fails the cast with ClassCastException, while null is accepted and clears the
     * view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((GroundTransferSearchFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 25, so the scheduled pass reads the new one. Every read
     * mask contains 0x2000000, so the next pass fetches each LiveData from this model, moves each
     * registration slot to it, and reloads the listeners and the smarty adapter. With null, every
     * read yields null, the slots are registered against null and the views receive default
     * values.
     */
    @Override
    public void setViewModel(@Nullable GroundTransferSearchFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000l;
        }
        // Notifies observers of this binding that variable 86 changed; this is separate from the
        // view refresh requested on the next line.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, so each case casts the
     * object to the LiveData type registered in that slot and passes it to a helper that sets the
     * slot's dirty bit. A true result makes the base class schedule a rebind; an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDepartureHintTextColor((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelScrollToTop((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDestinationText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCloseIcon((MutableLiveData<AnimatedVectorDrawableCompat>) object, fieldId);
            case 4 :
                return onChangeViewModelDepartureLiveFocus((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDestinationIconColor((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDatesIconColor((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDepartureIconColor((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDatesTextColor((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelDepartureText((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelTravelersIconColor((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelDestinationHintTextColor((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelStartSearchButtonVisible((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelDestinationHint((MutableLiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelDepartureHint((MutableLiveData<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelParamsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelDestinationLiveFocus((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelSearchOptionsText((MutableLiveData<String>) object, fieldId);
            case 18 :
                return onChangeViewModelTimeText((MutableLiveData<String>) object, fieldId);
            case 19 :
                return onChangeViewModelDatesText((MutableLiveData<String>) object, fieldId);
            case 20 :
                return onChangeViewModelSmartyVisible((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelProgressVisible((MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelDepartureTextColor((MutableLiveData<Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelDestinationTextColor((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 maps to bit 0x1, which drives the departure hint colour. Like every helper below, it
     * marks the bit only for fieldId 0; any other field id returns false and leaves the flags
     * alone.
     */
    private boolean onChangeViewModelDepartureHintTextColor(MutableLiveData<Integer> ViewModelDepartureHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which drives setScrollToTop on smarty.
     */
    private boolean onChangeViewModelScrollToTop(MutableLiveData<Boolean> ViewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which drives the destination text.
     */
    private boolean onChangeViewModelDestinationText(MutableLiveData<String> ViewModelDestinationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which drives the drawable shown by close.
     */
    private boolean onChangeViewModelCloseIcon(MutableLiveData<AnimatedVectorDrawableCompat> ViewModelCloseIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which drives setFocus on departure.
     */
    private boolean onChangeViewModelDepartureLiveFocus(MutableLiveData<Boolean> ViewModelDepartureLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20, which drives the compound drawable tint of destination.
     */
    private boolean onChangeViewModelDestinationIconColor(MutableLiveData<Integer> ViewModelDestinationIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, which drives the tint of calendarIcon.
     */
    private boolean onChangeViewModelDatesIconColor(MutableLiveData<Integer> ViewModelDatesIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which drives the compound drawable tint of departure.
     */
    private boolean onChangeViewModelDepartureIconColor(MutableLiveData<Integer> ViewModelDepartureIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, which drives the text colour of both dates and time.
     */
    private boolean onChangeViewModelDatesTextColor(MutableLiveData<Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200, which drives the departure text.
     */
    private boolean onChangeViewModelDepartureText(MutableLiveData<String> ViewModelDepartureText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, which drives the compound drawable tint of optionsLabel.
     */
    private boolean onChangeViewModelTravelersIconColor(MutableLiveData<Integer> ViewModelTravelersIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 maps to bit 0x800, which drives the hint colour of destination.
     */
    private boolean onChangeViewModelDestinationHintTextColor(MutableLiveData<Integer> ViewModelDestinationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 maps to bit 0x1000, which drives the visibility of startSearch.
     */
    private boolean onChangeViewModelStartSearchButtonVisible(MutableLiveData<Boolean> ViewModelStartSearchButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 maps to bit 0x2000, which drives the hint resource of destination.
     */
    private boolean onChangeViewModelDestinationHint(MutableLiveData<Integer> ViewModelDestinationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 maps to bit 0x4000, which drives the hint resource of departure.
     */
    private boolean onChangeViewModelDepartureHint(MutableLiveData<Integer> ViewModelDepartureHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 maps to bit 0x8000, which drives the visibility of five views at once.
     */
    private boolean onChangeViewModelParamsVisible(MutableLiveData<Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 maps to bit 0x10000, which drives setFocus on destination.
     */
    private boolean onChangeViewModelDestinationLiveFocus(MutableLiveData<Boolean> ViewModelDestinationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 maps to bit 0x20000, which drives the optionsLabel text.
     */
    private boolean onChangeViewModelSearchOptionsText(MutableLiveData<String> ViewModelSearchOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 maps to bit 0x40000, which drives the time text; it is also reached when the time
     * inverse listener writes the typed text back.
     */
    private boolean onChangeViewModelTimeText(MutableLiveData<String> ViewModelTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 maps to bit 0x80000, which drives the dates text; it is also reached when the dates
     * inverse listener writes back.
     */
    private boolean onChangeViewModelDatesText(MutableLiveData<String> ViewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 maps to bit 0x100000, which drives the visibility of smarty.
     */
    private boolean onChangeViewModelSmartyVisible(MutableLiveData<Boolean> ViewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 maps to bit 0x200000, which drives the visibility of mboundView14.
     */
    private boolean onChangeViewModelProgressVisible(MutableLiveData<Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 maps to bit 0x400000, which drives the departure text colour.
     */
    private boolean onChangeViewModelDepartureTextColor(MutableLiveData<Integer> ViewModelDepartureTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 maps to bit 0x800000, which drives the visibility of error.
     */
    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 maps to bit 0x1000000, which drives the destination text colour; it is the highest
     * LiveData slot, directly below the view model bit 25.
     */
    private boolean onChangeViewModelDestinationTextColor(MutableLiveData<Integer> ViewModelDestinationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: the first reads a value for each flagged slot and registers the
     * LiveData it read, and the second pushes values into views under the same masks. Each mask is
     * the slot's bit ORed with 0x6000000 (bits 25 and 26). A new view model or a full invalidation
     * therefore runs everything, while a single LiveData change runs one read and its writes. The
     * locals start as null, false or 0, and those are what reach the views when there is no view
     * model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelDepartureLiveFocusGetValue = false;
        java.lang.String viewModelDepartureTextGetValue = null;
        com.pelratra.android.smarty.SmartyAdapter viewModelSmartyAdapter = null;
        android.view.View.OnFocusChangeListener viewModelDestinationOnFocusChange = null;
        java.lang.Integer viewModelDepartureHintTextColorGetValue = null;
        java.lang.Boolean viewModelProgressVisibleGetValue = null;
        int viewModelDepartureTextColorGetValue = 0;
        java.lang.Integer viewModelDestinationHintGetValue = null;
        java.lang.Integer viewModelDepartureIconColorGetValue = null;
        int viewModelDestinationTextColorGetValue = 0;
        int viewModelDatesTextColorGetValue = 0;
        java.lang.Integer viewModelTravelersIconColorGetValue = null;
        java.lang.Integer viewModelDestinationHintTextColorGetValue = null;
        AnimatedVectorDrawableCompat viewModelCloseIconGetValue = null;
        int viewModelDatesIconColorGetValue = 0;
        java.lang.String viewModelDatesTextGetValue = null;
        boolean viewModelScrollToTopGetValue = false;
        android.view.View.OnTouchListener viewModelOnListTouchListener = null;
        java.lang.Boolean viewModelSmartyVisibleGetValue = null;
        boolean viewModelDestinationLiveFocusGetValue = false;
        java.lang.Boolean viewModelParamsVisibleGetValue = null;
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        android.view.View.OnFocusChangeListener viewModelOnDepartureFocusChange = null;
        java.lang.Integer viewModelDepartureHintGetValue = null;
        java.lang.Integer viewModelDestinationIconColorGetValue = null;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        java.lang.String viewModelDestinationTextGetValue = null;
        java.lang.Boolean viewModelStartSearchButtonVisibleGetValue = null;
        // The view model is captured once, so the whole pass works from a single model even if
        // setViewModel swaps mViewModel meanwhile; that swap sets bit 25 and causes another pass.
        GroundTransferSearchFormViewModel viewModel = mViewModel;
        java.lang.String viewModelTimeTextGetValue = null;
        java.lang.String viewModelSearchOptionsTextGetValue = null;

        // The flags are copied and zeroed under the same lock the setters use, so a change
        // arriving during the pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x7ffffffl) != 0) {


            // Worked example: after setViewModel the flags are 0x2000000, and 0x2000000 &
            // 0x6000001 is non-zero, so this block runs. When only slot 5 has changed the flags
            // are 0x20, which this mask misses, so the departure hint colour is not re-read.
            if (((dirtyFlags & 0x6000001l) != 0)) {

                    // read viewModel.getDepartureHintTextColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDepartureHintTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureHintTextColor()
                        viewModelDepartureHintTextColor = viewModel.getDepartureHintTextColor();
                    }
                    // Registering slot 0 with the LiveData just read makes its later changes reach
                    // onFieldChange. Passing null when there is no view model clears the slot, and
                    // a different LiveData object replaces the old observation.
                    updateLiveDataRegistration(0, viewModelDepartureHintTextColor);


                    // The boxed Integer is kept as it is, null included, and handed to
                    // setHintColorResId.
                    if (viewModelDepartureHintTextColor != null) {
                        // read viewModel.getDepartureHintTextColor().getValue()
                        viewModelDepartureHintTextColorGetValue = viewModelDepartureHintTextColor.getValue();
                    }
            }
            // Slot 1 is registered here and its Boolean feeds setScrollToTop on smarty.
            if (((dirtyFlags & 0x6000002l) != 0)) {

                    // read viewModel.scrollToTop != null
                    boolean viewModelScrollToTopJavaLangObjectNull = false;
                    // read viewModel.getScrollToTop()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScrollToTop = null;
                    if (viewModel != null) {
                        // read viewModel.getScrollToTop()
                        viewModelScrollToTop = viewModel.getScrollToTop();
                    }
                    updateLiveDataRegistration(1, viewModelScrollToTop);


                    // read viewModel.scrollToTop.getValue()
                    java.lang.Boolean viewModelScrollToTopGetValue1 = null;

                    // Unlike the boxed slots, this Boolean goes through safeUnbox below, so a
                    // missing LiveData or a null value becomes false before setScrollToTop sees
                    // it.
                    viewModelScrollToTopJavaLangObjectNull = (viewModelScrollToTop) != (null);
                    if (viewModelScrollToTopJavaLangObjectNull) {


                        viewModelScrollToTopGetValue1 = viewModelScrollToTop.getValue();
                    }


                    viewModelScrollToTopGetValue1 = viewModelScrollToTopJavaLangObjectNull ? viewModelScrollToTopGetValue1 : null;
                // read safeUnbox(viewModel.scrollToTop.getValue())
                viewModelScrollToTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollToTopGetValue1);
            }
            // These five members are plain getters, not LiveData, so nothing is registered for
            // them. They are read only when bit 25 or 26 is set, and a model that later returns
            // different objects is not noticed until it is set again or invalidateAll runs.
            if (((dirtyFlags & 0x6000000l) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.onListTouchListener
                        viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                        // read viewModel.onLayoutUpdateListener
                        viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                        // read viewModel.smartyAdapter
                        viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                        // read viewModel.onDestinationFocusChange
                        viewModelDestinationOnFocusChange = viewModel.getOnDestinationFocusChange();
                        // read viewModel.onDepartureFocusChange
                        viewModelOnDepartureFocusChange = viewModel.getOnDepartureFocusChange();
                    }
            }
            // Slot 2's String, null included, is passed straight to setText on destination.
            if (((dirtyFlags & 0x6000004l) != 0)) {

                    // read viewModel.getDestinationText()
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDestinationText = null;
                    if (viewModel != null) {
                        // read viewModel.getDestinationText()
                        viewModelDestinationText = viewModel.getDestinationText();
                    }
                    updateLiveDataRegistration(2, viewModelDestinationText);


                    if (viewModelDestinationText != null) {
                        // read viewModel.getDestinationText().getValue()
                        viewModelDestinationTextGetValue = viewModelDestinationText.getValue();
                    }
            }
            // Slot 3's AnimatedVectorDrawableCompat is passed to setImageDrawable on close; it
            // stays null when there is no model or no value.
            if (((dirtyFlags & 0x6000008l) != 0)) {

                    // read viewModel.getCloseIcon()
                    androidx.lifecycle.LiveData<AnimatedVectorDrawableCompat> viewModelCloseIcon = null;
                    if (viewModel != null) {
                        // read viewModel.getCloseIcon()
                        viewModelCloseIcon = viewModel.getCloseIcon();
                    }
                    updateLiveDataRegistration(3, viewModelCloseIcon);


                    if (viewModelCloseIcon != null) {
                        // read viewModel.getCloseIcon().getValue()
                        viewModelCloseIconGetValue = viewModelCloseIcon.getValue();
                    }
            }
            // Slot 4's Boolean is unboxed, so a null LiveData or a null value reaches setFocus on
            // departure as false.
            if (((dirtyFlags & 0x6000010l) != 0)) {

                    // read viewModel.departureLiveFocus != null
                    boolean viewModelDepartureLiveFocusJavaLangObjectNull = false;
                    // read viewModel.getDepartureLiveFocus()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDepartureLiveFocus = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureLiveFocus()
                        viewModelDepartureLiveFocus = viewModel.getDepartureLiveFocus();
                    }
                    updateLiveDataRegistration(4, viewModelDepartureLiveFocus);


                    // read viewModel.departureLiveFocus.getValue()
                    java.lang.Boolean viewModelDepartureLiveFocusGetValue1 = null;

                    viewModelDepartureLiveFocusJavaLangObjectNull = (viewModelDepartureLiveFocus) != (null);
                    if (viewModelDepartureLiveFocusJavaLangObjectNull) {


                        viewModelDepartureLiveFocusGetValue1 = viewModelDepartureLiveFocus.getValue();
                    }


                    viewModelDepartureLiveFocusGetValue1 = viewModelDepartureLiveFocusJavaLangObjectNull ? viewModelDepartureLiveFocusGetValue1 : null;
                // read safeUnbox(viewModel.departureLiveFocus.getValue())
                viewModelDepartureLiveFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDepartureLiveFocusGetValue1);
            }
            // Slot 5's Integer goes boxed, possibly null, to the destination compound drawable
            // tint helper.
            if (((dirtyFlags & 0x6000020l) != 0)) {

                    // read viewModel.getDestinationIconColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationIconColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDestinationIconColor()
                        viewModelDestinationIconColor = viewModel.getDestinationIconColor();
                    }
                    updateLiveDataRegistration(5, viewModelDestinationIconColor);


                    if (viewModelDestinationIconColor != null) {
                        // read viewModel.getDestinationIconColor().getValue()
                        viewModelDestinationIconColorGetValue = viewModelDestinationIconColor.getValue();
                    }
            }
            // Worked example: if the datesIconColor LiveData holds null, the value is null,
            // safeUnbox turns it into 0, and setImageTint receives calendarIcon with 0.
            if (((dirtyFlags & 0x6000040l) != 0)) {

                    // read viewModel.datesIconColor != null
                    boolean viewModelDatesIconColorJavaLangObjectNull = false;
                    // read viewModel.getDatesIconColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesIconColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDatesIconColor()
                        viewModelDatesIconColor = viewModel.getDatesIconColor();
                    }
                    updateLiveDataRegistration(6, viewModelDatesIconColor);


                    // read viewModel.datesIconColor.getValue()
                    java.lang.Integer viewModelDatesIconColorGetValue1 = null;

                    viewModelDatesIconColorJavaLangObjectNull = (viewModelDatesIconColor) != (null);
                    if (viewModelDatesIconColorJavaLangObjectNull) {


                        viewModelDatesIconColorGetValue1 = viewModelDatesIconColor.getValue();
                    }


                    viewModelDatesIconColorGetValue1 = viewModelDatesIconColorJavaLangObjectNull ? viewModelDatesIconColorGetValue1 : null;
                // read safeUnbox(viewModel.datesIconColor.getValue())
                viewModelDatesIconColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDatesIconColorGetValue1);
            }
            // Slot 7's Integer goes boxed, possibly null, to the departure compound drawable tint
            // helper.
            if (((dirtyFlags & 0x6000080l) != 0)) {

                    // read viewModel.getDepartureIconColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDepartureIconColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureIconColor()
                        viewModelDepartureIconColor = viewModel.getDepartureIconColor();
                    }
                    updateLiveDataRegistration(7, viewModelDepartureIconColor);


                    if (viewModelDepartureIconColor != null) {
                        // read viewModel.getDepartureIconColor().getValue()
                        viewModelDepartureIconColorGetValue = viewModelDepartureIconColor.getValue();
                    }
            }
            // Slot 8's Integer is unboxed to an int, null becoming 0, and is shared by the dates
            // and time colour updates.
            if (((dirtyFlags & 0x6000100l) != 0)) {

                    // read viewModel.datesTextColor != null
                    boolean viewModelDatesTextColorJavaLangObjectNull = false;
                    // read viewModel.getDatesTextColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDatesTextColor()
                        viewModelDatesTextColor = viewModel.getDatesTextColor();
                    }
                    updateLiveDataRegistration(8, viewModelDatesTextColor);


                    // read viewModel.datesTextColor.getValue()
                    java.lang.Integer viewModelDatesTextColorGetValue1 = null;

                    viewModelDatesTextColorJavaLangObjectNull = (viewModelDatesTextColor) != (null);
                    if (viewModelDatesTextColorJavaLangObjectNull) {


                        viewModelDatesTextColorGetValue1 = viewModelDatesTextColor.getValue();
                    }


                    viewModelDatesTextColorGetValue1 = viewModelDatesTextColorJavaLangObjectNull ? viewModelDatesTextColorGetValue1 : null;
                // read safeUnbox(viewModel.datesTextColor.getValue())
                viewModelDatesTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDatesTextColorGetValue1);
            }
            // Slot 9's String, null included, becomes the departure text.
            if (((dirtyFlags & 0x6000200l) != 0)) {

                    // read viewModel.getDepartureText()
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDepartureText = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureText()
                        viewModelDepartureText = viewModel.getDepartureText();
                    }
                    updateLiveDataRegistration(9, viewModelDepartureText);


                    if (viewModelDepartureText != null) {
                        // read viewModel.getDepartureText().getValue()
                        viewModelDepartureTextGetValue = viewModelDepartureText.getValue();
                    }
            }
            // Slot 10's Integer is used for the compound drawable tint of optionsLabel.
            if (((dirtyFlags & 0x6000400l) != 0)) {

                    // read viewModel.getTravelersIconColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelTravelersIconColor = null;
                    if (viewModel != null) {
                        // read viewModel.getTravelersIconColor()
                        viewModelTravelersIconColor = viewModel.getTravelersIconColor();
                    }
                    updateLiveDataRegistration(10, viewModelTravelersIconColor);


                    if (viewModelTravelersIconColor != null) {
                        // read viewModel.getTravelersIconColor().getValue()
                        viewModelTravelersIconColorGetValue = viewModelTravelersIconColor.getValue();
                    }
            }
            // Slot 11's Integer, possibly null, goes to the destination hint colour helper.
            if (((dirtyFlags & 0x6000800l) != 0)) {

                    // read viewModel.getDestinationHintTextColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationHintTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDestinationHintTextColor()
                        viewModelDestinationHintTextColor = viewModel.getDestinationHintTextColor();
                    }
                    updateLiveDataRegistration(11, viewModelDestinationHintTextColor);


                    if (viewModelDestinationHintTextColor != null) {
                        // read viewModel.getDestinationHintTextColor().getValue()
                        viewModelDestinationHintTextColorGetValue = viewModelDestinationHintTextColor.getValue();
                    }
            }
            // Slot 12's boxed Boolean, possibly null, goes to setViewVisible for startSearch.
            if (((dirtyFlags & 0x6001000l) != 0)) {

                    // read viewModel.getStartSearchButtonVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStartSearchButtonVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getStartSearchButtonVisible()
                        viewModelStartSearchButtonVisible = viewModel.getStartSearchButtonVisible();
                    }
                    updateLiveDataRegistration(12, viewModelStartSearchButtonVisible);


                    if (viewModelStartSearchButtonVisible != null) {
                        // read viewModel.getStartSearchButtonVisible().getValue()
                        viewModelStartSearchButtonVisibleGetValue = viewModelStartSearchButtonVisible.getValue();
                    }
            }
            // Slot 13's Integer is handed to setHintResId for destination without unboxing.
            if (((dirtyFlags & 0x6002000l) != 0)) {

                    // read viewModel.getDestinationHint()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationHint = null;
                    if (viewModel != null) {
                        // read viewModel.getDestinationHint()
                        viewModelDestinationHint = viewModel.getDestinationHint();
                    }
                    updateLiveDataRegistration(13, viewModelDestinationHint);


                    if (viewModelDestinationHint != null) {
                        // read viewModel.getDestinationHint().getValue()
                        viewModelDestinationHintGetValue = viewModelDestinationHint.getValue();
                    }
            }
            // Slot 14's Integer is handed to setHintResId for departure without unboxing.
            if (((dirtyFlags & 0x6004000l) != 0)) {

                    // read viewModel.getDepartureHint()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDepartureHint = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureHint()
                        viewModelDepartureHint = viewModel.getDepartureHint();
                    }
                    updateLiveDataRegistration(14, viewModelDepartureHint);


                    if (viewModelDepartureHint != null) {
                        // read viewModel.getDepartureHint().getValue()
                        viewModelDepartureHintGetValue = viewModelDepartureHint.getValue();
                    }
            }
            // Slot 15 reads one Boolean that is then applied to five views, so they always share
            // the same visibility input.
            if (((dirtyFlags & 0x6008000l) != 0)) {

                    // read viewModel.getParamsVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelParamsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getParamsVisible()
                        viewModelParamsVisible = viewModel.getParamsVisible();
                    }
                    updateLiveDataRegistration(15, viewModelParamsVisible);


                    if (viewModelParamsVisible != null) {
                        // read viewModel.getParamsVisible().getValue()
                        viewModelParamsVisibleGetValue = viewModelParamsVisible.getValue();
                    }
            }
            // Slot 16's Boolean is unboxed, null becoming false, before setFocus on destination.
            if (((dirtyFlags & 0x6010000l) != 0)) {

                    // read viewModel.destinationLiveFocus != null
                    boolean viewModelDestinationLiveFocusJavaLangObjectNull = false;
                    // read viewModel.getDestinationLiveFocus()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDestinationLiveFocus = null;
                    if (viewModel != null) {
                        // read viewModel.getDestinationLiveFocus()
                        viewModelDestinationLiveFocus = viewModel.getDestinationLiveFocus();
                    }
                    updateLiveDataRegistration(16, viewModelDestinationLiveFocus);


                    // read viewModel.destinationLiveFocus.getValue()
                    java.lang.Boolean viewModelDestinationLiveFocusGetValue1 = null;

                    viewModelDestinationLiveFocusJavaLangObjectNull = (viewModelDestinationLiveFocus) != (null);
                    if (viewModelDestinationLiveFocusJavaLangObjectNull) {


                        viewModelDestinationLiveFocusGetValue1 = viewModelDestinationLiveFocus.getValue();
                    }


                    viewModelDestinationLiveFocusGetValue1 = viewModelDestinationLiveFocusJavaLangObjectNull ? viewModelDestinationLiveFocusGetValue1 : null;
                // read safeUnbox(viewModel.destinationLiveFocus.getValue())
                viewModelDestinationLiveFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDestinationLiveFocusGetValue1);
            }
            // Slot 17's String becomes the text of optionsLabel.
            if (((dirtyFlags & 0x6020000l) != 0)) {

                    // read viewModel.getSearchOptionsText()
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSearchOptionsText = null;
                    if (viewModel != null) {
                        // read viewModel.getSearchOptionsText()
                        viewModelSearchOptionsText = viewModel.getSearchOptionsText();
                    }
                    updateLiveDataRegistration(17, viewModelSearchOptionsText);


                    if (viewModelSearchOptionsText != null) {
                        // read viewModel.getSearchOptionsText().getValue()
                        viewModelSearchOptionsTextGetValue = viewModelSearchOptionsText.getValue();
                    }
            }
            // Slot 18 observes the same LiveData that the time inverse listener writes into,
            // closing the two-way loop for time.
            if (((dirtyFlags & 0x6040000l) != 0)) {

                    // read viewModel.getTimeText()
                    androidx.lifecycle.LiveData<java.lang.String> viewModelTimeText = null;
                    if (viewModel != null) {
                        // read viewModel.getTimeText()
                        viewModelTimeText = viewModel.getTimeText();
                    }
                    updateLiveDataRegistration(18, viewModelTimeText);


                    if (viewModelTimeText != null) {
                        // read viewModel.getTimeText().getValue()
                        viewModelTimeTextGetValue = viewModelTimeText.getValue();
                    }
            }
            // Slot 19 observes the same LiveData that the dates inverse listener writes into,
            // closing the two-way loop for dates.
            if (((dirtyFlags & 0x6080000l) != 0)) {

                    // read viewModel.getDatesText()
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDatesText = null;
                    if (viewModel != null) {
                        // read viewModel.getDatesText()
                        viewModelDatesText = viewModel.getDatesText();
                    }
                    updateLiveDataRegistration(19, viewModelDatesText);


                    if (viewModelDatesText != null) {
                        // read viewModel.getDatesText().getValue()
                        viewModelDatesTextGetValue = viewModelDatesText.getValue();
                    }
            }
            // Slot 20's boxed Boolean controls whether smarty is shown.
            if (((dirtyFlags & 0x6100000l) != 0)) {

                    // read viewModel.getSmartyVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSmartyVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getSmartyVisible()
                        viewModelSmartyVisible = viewModel.getSmartyVisible();
                    }
                    updateLiveDataRegistration(20, viewModelSmartyVisible);


                    if (viewModelSmartyVisible != null) {
                        // read viewModel.getSmartyVisible().getValue()
                        viewModelSmartyVisibleGetValue = viewModelSmartyVisible.getValue();
                    }
            }
            // Slot 21's boxed Boolean controls mboundView14.
            if (((dirtyFlags & 0x6200000l) != 0)) {

                    // read viewModel.getProgressVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getProgressVisible()
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateLiveDataRegistration(21, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.getProgressVisible().getValue()
                        viewModelProgressVisibleGetValue = viewModelProgressVisible.getValue();
                    }
            }
            // Slot 22's Integer is unboxed, null becoming 0, for the departure text colour.
            if (((dirtyFlags & 0x6400000l) != 0)) {

                    // read viewModel.departureTextColor != null
                    boolean viewModelDepartureTextColorJavaLangObjectNull = false;
                    // read viewModel.getDepartureTextColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDepartureTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDepartureTextColor()
                        viewModelDepartureTextColor = viewModel.getDepartureTextColor();
                    }
                    updateLiveDataRegistration(22, viewModelDepartureTextColor);


                    // read viewModel.departureTextColor.getValue()
                    java.lang.Integer viewModelDepartureTextColorGetValue1 = null;

                    viewModelDepartureTextColorJavaLangObjectNull = (viewModelDepartureTextColor) != (null);
                    if (viewModelDepartureTextColorJavaLangObjectNull) {


                        viewModelDepartureTextColorGetValue1 = viewModelDepartureTextColor.getValue();
                    }


                    viewModelDepartureTextColorGetValue1 = viewModelDepartureTextColorJavaLangObjectNull ? viewModelDepartureTextColorGetValue1 : null;
                // read safeUnbox(viewModel.departureTextColor.getValue())
                viewModelDepartureTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDepartureTextColorGetValue1);
            }
            // Slot 23's boxed Boolean controls the error view.
            if (((dirtyFlags & 0x6800000l) != 0)) {

                    // read viewModel.getErrorVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getErrorVisible()
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(23, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.getErrorVisible().getValue()
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
            }
            // Mask 0x7000000 is slot 24's bit 0x1000000 ORed with 0x6000000; it looks different
            // only because that bit sits directly below bit 25.
            if (((dirtyFlags & 0x7000000l) != 0)) {

                    // read viewModel.destinationTextColor != null
                    boolean viewModelDestinationTextColorJavaLangObjectNull = false;
                    // read viewModel.getDestinationTextColor()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.getDestinationTextColor()
                        viewModelDestinationTextColor = viewModel.getDestinationTextColor();
                    }
                    updateLiveDataRegistration(24, viewModelDestinationTextColor);


                    // read viewModel.destinationTextColor.getValue()
                    java.lang.Integer viewModelDestinationTextColorGetValue1 = null;

                    viewModelDestinationTextColorJavaLangObjectNull = (viewModelDestinationTextColor) != (null);
                    if (viewModelDestinationTextColorJavaLangObjectNull) {


                        viewModelDestinationTextColorGetValue1 = viewModelDestinationTextColor.getValue();
                    }


                    viewModelDestinationTextColorGetValue1 = viewModelDestinationTextColorJavaLangObjectNull ? viewModelDestinationTextColorGetValue1 : null;
                // read safeUnbox(viewModel.destinationTextColor.getValue())
                viewModelDestinationTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDestinationTextColorGetValue1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6000040l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.calendarIcon, viewModelDatesIconColorGetValue);
        }
        // Runs only for bit 26 (from the constructor or a later invalidateAll), not for a new view
        // model. The click listeners and inverse listeners look up mViewModel when they fire, so
        // they remain valid across view model changes and need attaching only here.
        if ((dirtyFlags & 0x4000000l) != 0) {
            // api target 1

            this.close.setOnClickListener(mCallback92);
            this.dates.setOnClickListener(mCallback95);
            // Installs a watcher whose only job is to call datesandroidTextAttrChanged after the
            // text changes; the three nulls leave out the before, on and after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.dates, null, null, null, datesandroidTextAttrChanged);
            // datesLayout (id 3) and dates (id 4) both lead to onDatesClick in
            // _internalCallbackOnClick.
            this.datesLayout.setOnClickListener(mCallback94);
            this.optionsLabel.setOnClickListener(mCallback96);
            this.startSearch.setOnClickListener(mCallback97);
            this.swap.setOnClickListener(mCallback93);
            // time gets a write-back watcher but no click listener.
            TextViewBindingAdapter.setTextWatcher(this.time, null, null, null, timeandroidTextAttrChanged);
        }
        // Re-applies the close drawable on a slot 3 change or a full refresh.
        if ((dirtyFlags & 0x6000008l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageDrawable(this.close, viewModelCloseIconGetValue);
        }
        // Pushes the observed dates string into the dates view.
        if ((dirtyFlags & 0x6080000l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.dates, viewModelDatesTextGetValue);
        }
        // One unboxed datesTextColor value colours both dates and time, so through this binding
        // they always share a colour.
        if ((dirtyFlags & 0x6000100l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dates, viewModelDatesTextColorGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.time, viewModelDatesTextColorGetValue);
        }
        // The single paramsVisible value, possibly null, is applied to dates, datesLayout,
        // mboundView15, optionsLabel and optionsTitle in turn.
        if ((dirtyFlags & 0x6008000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dates, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.datesLayout, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView15, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.optionsLabel, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.optionsTitle, viewModelParamsVisibleGetValue);
        }
        // Pushes the departure string, null included, into the departure view.
        if ((dirtyFlags & 0x6000200l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.departure, viewModelDepartureTextGetValue);
        }
        // Tints departure's compound drawable with the boxed slot 7 value.
        if ((dirtyFlags & 0x6000080l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.departure, viewModelDepartureIconColorGetValue);
        }
        // Applies the unboxed focus flag to departure; a null LiveData or value arrives here as
        // false.
        if ((dirtyFlags & 0x6000010l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.departure, viewModelDepartureLiveFocusGetValue);
        }
        // Sets departure's hint colour from the boxed slot 0 value.
        if ((dirtyFlags & 0x6000001l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.departure, viewModelDepartureHintTextColorGetValue);
        }
        // Runs on bit 25 or 26 with the members read without registration. With no view model
        // these are all null, so both focus listeners are removed and smarty receives a null
        // adapter and touch listener.
        if ((dirtyFlags & 0x6000000l) != 0) {
            // api target 1

            this.departure.setOnFocusChangeListener(viewModelOnDepartureFocusChange);
            this.destination.setOnFocusChangeListener(viewModelDestinationOnFocusChange);
            // The adapter receives the listener attached on the previous pass and the new one, so
            // it can take the old one off mboundView2 before adding the new one; the stored old
            // value is updated only at the end of the pass.
            androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.mboundView2, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            // smarty gets its touch listener and its adapter together, both taken from the same
            // view model read.
            com.pelratra.android.appbase.binding2.ViewBindings.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        // Applies the unboxed slot 22 colour to departure's text.
        if ((dirtyFlags & 0x6400000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.departure, viewModelDepartureTextColorGetValue);
        }
        // Sets departure's hint resource from the boxed slot 14 value.
        if ((dirtyFlags & 0x6004000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.departure, viewModelDepartureHintGetValue);
        }
        // Pushes the destination string, null included, into the destination view.
        if ((dirtyFlags & 0x6000004l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.destination, viewModelDestinationTextGetValue);
        }
        // Tints destination's compound drawable with the boxed slot 5 value.
        if ((dirtyFlags & 0x6000020l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.destination, viewModelDestinationIconColorGetValue);
        }
        // Applies the unboxed focus flag to destination; null arrives as false.
        if ((dirtyFlags & 0x6010000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.destination, viewModelDestinationLiveFocusGetValue);
        }
        // Sets destination's hint colour from the boxed slot 11 value.
        if ((dirtyFlags & 0x6000800l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.destination, viewModelDestinationHintTextColorGetValue);
        }
        // Applies the unboxed slot 24 colour to destination's text, null having become 0.
        if ((dirtyFlags & 0x7000000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.destination, viewModelDestinationTextColorGetValue);
        }
        // Sets destination's hint resource from the boxed slot 13 value.
        if ((dirtyFlags & 0x6002000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.destination, viewModelDestinationHintGetValue);
        }
        // Shows or hides error from slot 23's boxed Boolean.
        if ((dirtyFlags & 0x6800000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
        // Shows or hides mboundView14 from slot 21's boxed Boolean.
        if ((dirtyFlags & 0x6200000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView14, viewModelProgressVisibleGetValue);
        }
        // Writes the search options text into optionsLabel.
        if ((dirtyFlags & 0x6020000l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.optionsLabel, viewModelSearchOptionsTextGetValue);
        }
        // Tints optionsLabel's compound drawable with the slot 10 value.
        if ((dirtyFlags & 0x6000400l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.optionsLabel, viewModelTravelersIconColorGetValue);
        }
        // Re-applies the unboxed scrollToTop flag to smarty on every slot 1 change and on each
        // full or view model refresh; a null reads as false.
        if ((dirtyFlags & 0x6000002l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setScrollToTop(this.smarty, viewModelScrollToTopGetValue);
        }
        // Shows or hides smarty from slot 20's boxed Boolean.
        if ((dirtyFlags & 0x6100000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.smarty, viewModelSmartyVisibleGetValue);
        }
        // Shows or hides startSearch from slot 12's boxed Boolean.
        if ((dirtyFlags & 0x6001000l) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.startSearch, viewModelStartSearchButtonVisibleGetValue);
        }
        // Pushes the time string into the time view, the forward half of the time two-way link.
        if ((dirtyFlags & 0x6040000l) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.time, viewModelTimeTextGetValue);
        }
        // Records the listener just attached to mboundView2 so the next pass can hand it to the
        // adapter for removal; this must come after the adapter call, which needs the previous
        // value first.
        if (((dirtyFlags & 0x6000000l) != 0) && (mOldViewModelOnLayoutUpdateListener !=viewModelOnLayoutUpdateListener)) {
            this.mOldViewModelOnLayoutUpdateListener =viewModelOnLayoutUpdateListener;
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback94;
    /**
     * Final click listeners assigned once in the constructor; only the id each was built with
     * tells them apart.
     */
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback97;
    private final android.view.View.OnClickListener mCallback93;

    /**
     * sourceId is the id a ViewClickListener was built with. The view model is read at click time,
     * and each case does nothing when it is null, so clicks before setViewModel are ignored. An id
     * outside 1 to 6 matches no case and is ignored as well.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 belongs to close and calls onCloseClick.
            case 1: {
                // viewModel
                GroundTransferSearchFormViewModel viewModel = mViewModel;
                // viewModel.onCloseClick()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            // Id 2 belongs to swap and calls onSwapClick.
            case 2: {
                // viewModel
                GroundTransferSearchFormViewModel viewModel = mViewModel;
                // viewModel.onSwapClick()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSwapClick();
                }
                break;
            }
            // Id 3 belongs to datesLayout and calls onDatesClick.
            case 3: {
                // viewModel
                GroundTransferSearchFormViewModel viewModel = mViewModel;
                // viewModel.onDatesClick()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDatesClick();
                }
                break;
            }
            // Id 4 belongs to the dates view itself and calls the same onDatesClick as id 3.
            case 4: {
                // viewModel
                GroundTransferSearchFormViewModel viewModel = mViewModel;
                // viewModel.onDatesClick()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDatesClick();
                }
                break;
            }
            // Id 5 belongs to optionsLabel and calls onSearchOptionClick.
            case 5: {
                // viewModel
                GroundTransferSearchFormViewModel viewModel = mViewModel;
                // viewModel.onSearchOptionClick()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSearchOptionClick();
                }
                break;
            }
            // Id 6 belongs to startSearch and calls onStartSearchClick.
            case 6: {
                // viewModel
                GroundTransferSearchFormViewModel viewModel = mViewModel;
                // viewModel.onStartSearchClick()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStartSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.departureHintTextColor
        flag 1 (0x2L): viewModel.scrollToTop
        flag 2 (0x4L): viewModel.destinationText
        flag 3 (0x8L): viewModel.closeIcon
        flag 4 (0x10L): viewModel.departureLiveFocus
        flag 5 (0x20L): viewModel.destinationIconColor
        flag 6 (0x40L): viewModel.datesIconColor
        flag 7 (0x80L): viewModel.departureIconColor
        flag 8 (0x100L): viewModel.datesTextColor
        flag 9 (0x200L): viewModel.departureText
        flag 10 (0x400L): viewModel.travelersIconColor
        flag 11 (0x800L): viewModel.destinationHintTextColor
        flag 12 (0x1000L): viewModel.startSearchButtonVisible
        flag 13 (0x2000L): viewModel.destinationHint
        flag 14 (0x4000L): viewModel.departureHint
        flag 15 (0x8000L): viewModel.paramsVisible
        flag 16 (0x10000L): viewModel.destinationLiveFocus
        flag 17 (0x20000L): viewModel.searchOptionsText
        flag 18 (0x40000L): viewModel.timeText
        flag 19 (0x80000L): viewModel.datesText
        flag 20 (0x100000L): viewModel.smartyVisible
        flag 21 (0x200000L): viewModel.progressVisible
        flag 22 (0x400000L): viewModel.departureTextColor
        flag 23 (0x800000L): viewModel.errorVisible
        flag 24 (0x1000000L): viewModel.destinationTextColor
        flag 25 (0x2000000L): viewModel
        flag 26 (0x4000000L): null
    flag mapping end*/
}
