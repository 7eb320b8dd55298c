/*
 * Binds a flight-search leg form to a FlightSearchLegViewModel, keeping its views in step with
 * thirty-three LiveData values that set text, colors, hints, focus, visibility and height, and
 * writing edits to four date fields back into the model. Each observed LiveData owns one bit of
 * mDirtyFlags (bits 0 to 32); bit 33 marks a replaced view model and bit 34 a full rebind. Change
 * callbacks and setters only set bits and ask for a rebind; executeBindings then takes and clears
 * the bits, re-reads only the affected values and applies them to the views. Five click listeners
 * carry ids 1 to 5, matching the cases of _internalCallbackOnClick, which forwards each click to
 * the current view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.checkfelix.R;

/**
 * Most view fields used here, such as calendarIcon, origin or smarty, and mViewModel itself are
 * inherited from FlightSearchParamsBinding and filled by the super constructor. This class adds
 * the four layout slots that have no field name, the listeners and the dirty-bit bookkeeping.
 */
public class FlightSearchFormBinding extends FlightSearchParamsBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * Always null here, so mapBindings has no nested layout bindings to create for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id rather than by tag; the only entry
     * sends departureDateLayout to slot 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view in slot 0; it receives the model's height, the overall visibility and the
     * layout-change listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 12; its visibility follows datesVisible and a click on it is routed as id 5 to
     * onDatesClick.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    /**
     * Slot 2; enabled follows deleteButtonEnabled, visibility follows headerVisible together with
     * title, and a click is routed as id 1 to onCloseClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Slot 21; only its visibility is bound, from progressVisible.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView21;
    /**
     * Id 1, attached to mboundView2 on a full rebind; leads to onCloseClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Id 2, attached to originLayout; leads to onOriginClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Id 5, attached to mboundView12; leads to onDatesClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Id 3, attached to destinationLayout; leads to onDestinationClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Id 4, attached to swap; leads to onSwapClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Reverse half of the two-way binding on departureDate: the text watcher added on a full
     * rebind calls onChange after each edit, and the current text is written into the model's
     * departureDateText.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener departureDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text at event time, so the value sent to the model is whatever the view
            // holds after the edit.
            String text = TextViewBindingAdapter.getTextString(FlightSearchFormBinding.this.departureDate);
            // The view model is looked up on every change rather than captured once, so the same
            // watcher keeps working after setViewModel swaps in a new model.
            com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModel = FlightSearchFormBinding.this.mViewModel;
            // Despite its name, this flag is true when the model is present; with no model the
            // edit is simply not stored.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // A null LiveData from the model also drops the edit, since there is nothing to
                // write into.
                androidx.lifecycle.MutableLiveData viewModelDepartureDateText = viewModel.getDepartureDateText();
                boolean viewModelDepartureDateTextJavaLangObjectNull = (viewModelDepartureDateText) != (null);
                if (viewModelDepartureDateTextJavaLangObjectNull) {
                    // Setting the value fires the slot 5 observer, which marks bit 0x20L and
                    // rebinds; the later setText call finds the same text and leaves the view
                    // alone, so the edit does not echo back into this listener in a loop.
                    viewModelDepartureDateText.setValue(text);
                }
            }
        }
    };
    /**
     * Same reverse path for departureFlexDate, writing into departureDateFlexText, which is
     * observed on slot 1.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener departureFlexDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text is read from departureFlexDate at the moment of the change.
            String text = TextViewBindingAdapter.getTextString(FlightSearchFormBinding.this.departureFlexDate);
            com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModel = FlightSearchFormBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData viewModelDepartureDateFlexText = viewModel.getDepartureDateFlexText();
                boolean viewModelDepartureDateFlexTextJavaLangObjectNull = (viewModelDepartureDateFlexText) != (null);
                if (viewModelDepartureDateFlexTextJavaLangObjectNull) {
                    // Triggers the slot 1 observer and bit 0x2L; the rebind that follows writes
                    // the same text and changes nothing.
                    viewModelDepartureDateFlexText.setValue(text);
                }
            }
        }
    };
    /**
     * Same reverse path for returnDate, writing into returnDateText, which is observed on slot 10.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener returnDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text is read from returnDate at the moment of the change.
            String text = TextViewBindingAdapter.getTextString(FlightSearchFormBinding.this.returnDate);
            com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModel = FlightSearchFormBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData viewModelReturnDateText = viewModel.getReturnDateText();
                boolean viewModelReturnDateTextJavaLangObjectNull = (viewModelReturnDateText) != (null);
                if (viewModelReturnDateTextJavaLangObjectNull) {
                    // Triggers the slot 10 observer and bit 0x400L on the next pass.
                    viewModelReturnDateText.setValue(text);
                }
            }
        }
    };
    /**
     * Same reverse path for returnFlexDate, writing into returnDateFlexText, which is observed on
     * slot 0.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener returnFlexDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text is read from returnFlexDate at the moment of the change.
            String text = TextViewBindingAdapter.getTextString(FlightSearchFormBinding.this.returnFlexDate);
            com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModel = FlightSearchFormBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData viewModelReturnDateFlexText = viewModel.getReturnDateFlexText();
                boolean viewModelReturnDateFlexTextJavaLangObjectNull = (viewModelReturnDateFlexText) != (null);
                if (viewModelReturnDateFlexTextJavaLangObjectNull) {
                    // Triggers the slot 0 observer and bit 0x1L on the next pass.
                    viewModelReturnDateFlexText.setValue(text);
                }
            }
        }
    };
    /**
     * Holds the layout listener last applied to mboundView0 so the next model change can remove it
     * before adding the new one; null until the first pass that handles bit 33 or 34.
     */
    @Nullable
    private android.view.View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
    /**
     * Bits 0 to 32 mark changed LiveData slots, bit 33 a new view model and bit 34 a full rebind;
     * 35 bits do not fit an int, hence a long. It starts with every bit set, so hasPendingBindings
     * reports work even before the constructor calls invalidateAll. Every read and write happens
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts are declared for this layout.
        sIncludes = null;
        // Filled once when the class loads and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        // Slot 22 is the last of the 23 slots given to mapBindings, and it matches the
        // LinearLayout cast from bindings[22] in the private constructor.
        sViewsWithIds.put(R.id.departureDateLayout, 22);
    }

    
    /**
     * mapBindings walks the inflated view tree and returns 23 slots (0 to 22), filled from the
     * layout's binding tags and from the id lookup in sViewsWithIds.
     */
    public FlightSearchFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so the slot array is built once and then shared out between the superclass
        // fields and this class's own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Hands slots to the superclass in the order of its constructor parameters, then keeps slots
     * 0, 2, 12 and 21 for itself. The 33 passed upward is the number of LiveData observer slots,
     * matching cases 0 to 32 in onFieldChange; changing one without the other breaks the
     * slot-to-bit mapping.
     */
    private FlightSearchFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 33,
            (ImageView) bindings[13], (TextView) bindings[16], (TextView) bindings[14], (LinearLayout) bindings[22],
            (TextView) bindings[15], (EditText) bindings[9], (ImageView) bindings[8], (ConstraintLayout) bindings[7],
            (TextView) bindings[10], (EditText) bindings[5], (ImageView) bindings[4], (ConstraintLayout) bindings[3],
            (TextView) bindings[6], (TextView) bindings[18], (LinearLayout) bindings[17], (TextView) bindings[19],
            (RecyclerView) bindings[20], (ImageView) bindings[11], (TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings read to locate each view, now that every view
        // is held in a field.
        this.calendarIcon.setTag(null);
        this.dash.setTag(null);
        this.departureDate.setTag(null);
        this.departureFlexDate.setTag(null);
        this.destination.setTag(null);
        this.destinationIcon.setTag(null);
        this.destinationLayout.setTag(null);
        this.destinationNearby.setTag(null);
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 21 holds the FrameLayout driven by progressVisible.
        this.mboundView21 = (android.widget.FrameLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.origin.setTag(null);
        this.originIcon.setTag(null);
        this.originLayout.setTag(null);
        this.originNearby.setTag(null);
        this.returnDate.setTag(null);
        this.returnDateLayout.setTag(null);
        this.returnFlexDate.setTag(null);
        this.smarty.setTag(null);
        this.swap.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on; creation order differs from id order, so mCallback19 carries id 5.
        this.mCallback15 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        this.mCallback16 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        this.mCallback19 = new com.pelratra.android.callbacks.ViewClickListener(this, 5);
        this.mCallback17 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        this.mCallback18 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        // Sets bit 34 and requests the first bind, so every value is read and every static
        // listener attached on the first pass.
        invalidateAll();
    }

    /**
     * Assigns bit 34 rather than OR-ing it in: any pending field bits are redundant, since bit 34
     * appears in every mask in executeBindings. For example, 0x600000001L & 0x400000000L is
     * non-zero, so the returnFlexDate text is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
        }
        // Schedules executeBindings instead of binding right away, so several invalidations in a
        // row cost one pass.
        requestRebind();
    }

    /**
     * This layout has no included child bindings, so pending work depends only on this binding's
     * own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the change callbacks use, so a bit set on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 86 is the viewModel variable, the same id passed to notifyPropertyChanged in
     * setViewModel. A value of the wrong type throws ClassCastException; any other id returns
     * false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (86 == variableId) {
                setViewModel((com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model first, then sets bit 33, which is in every field mask; the next pass
     * therefore fetches each LiveData from the new model and re-registers slot 0 to 32 observers
     * on it. Passing null is allowed: each slot is re-registered with null and every view gets
     * null, 0 or false.
     */
    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        // Lets anything observing this binding's viewModel property learn that the value was
        // replaced.
        notifyPropertyChanged(86);
        // Schedules the pass that will act on bit 33.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings, and
     * slot n sets bit 1L << n in its handler. A return of true asks the base class to schedule a
     * rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReturnDateFlexText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDepartureDateFlexText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDestinationIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDatesVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDepartureDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDestinationHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDestinationNearbyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelDeleteButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSwapButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelReturnDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelOriginLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelDepartureFlexDateVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelOriginIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelScrollToTop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelOriginText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelDestinationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelOriginHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelOriginTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelReturnFlexDateVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelDatesIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelDatesTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelDestinationHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelHeaderVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelDestinationLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeViewModelOriginHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 28 :
                return onChangeViewModelReturnDateVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelSmartyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 31 :
                return onChangeViewModelOriginNearbyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelDestinationTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1L: refreshes the text of returnFlexDate. LiveData changes arrive with fieldId
     * 0; any other fieldId returns false and causes no rebind.
     */
    private boolean onChangeViewModelReturnDateFlexText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReturnDateFlexText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2L: refreshes the text of departureFlexDate. Only fieldId 0 sets the bit.
     */
    private boolean onChangeViewModelDepartureDateFlexText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDepartureDateFlexText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4L: re-tints destinationIcon with the new color.
     */
    private boolean onChangeViewModelDestinationIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8L: updates the visibility of mboundView12, the clickable dates container.
     */
    private boolean onChangeViewModelDatesVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDatesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10L: refreshes the text of title.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20L: refreshes departureDate; also reached through edits pushed back by
     * departureDateandroidTextAttrChanged.
     */
    private boolean onChangeViewModelDepartureDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDepartureDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40L: updates the hint text color of destination.
     */
    private boolean onChangeViewModelDestinationHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80L: updates the visibility of destinationNearby.
     */
    private boolean onChangeViewModelDestinationNearbyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDestinationNearbyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100L: updates whether mboundView2 is enabled.
     */
    private boolean onChangeViewModelDeleteButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeleteButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200L: updates the visibility of swap.
     */
    private boolean onChangeViewModelSwapButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwapButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400L: refreshes returnDate; also reached through edits pushed back by
     * returnDateandroidTextAttrChanged.
     */
    private boolean onChangeViewModelReturnDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReturnDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800L: re-applies the focus state of origin.
     */
    private boolean onChangeViewModelOriginLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOriginLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000L: updates the visibility of mboundView21.
     */
    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000L: updates the visibility of departureFlexDate.
     */
    private boolean onChangeViewModelDepartureFlexDateVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepartureFlexDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000L: re-tints originIcon.
     */
    private boolean onChangeViewModelOriginIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000L: passes the new scroll flag to smarty.
     */
    private boolean onChangeViewModelScrollToTop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000L: refreshes the text of origin.
     */
    private boolean onChangeViewModelOriginText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000L: refreshes the text of destination.
     */
    private boolean onChangeViewModelDestinationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDestinationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000L: updates the hint resource of origin.
     */
    private boolean onChangeViewModelOriginHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000L: recolors both origin and originNearby, which share this value.
     */
    private boolean onChangeViewModelOriginTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000L: updates the visibility of returnFlexDate.
     */
    private boolean onChangeViewModelReturnFlexDateVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReturnFlexDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000L: re-tints calendarIcon.
     */
    private boolean onChangeViewModelDatesIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000L: one color drives five views: dash and the four date fields.
     */
    private boolean onChangeViewModelDatesTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000L: updates the hint resource of destination.
     */
    private boolean onChangeViewModelDestinationHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000L: shows or hides mboundView2 and title together.
     */
    private boolean onChangeViewModelHeaderVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000L: re-applies the focus state of destination.
     */
    private boolean onChangeViewModelDestinationLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDestinationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000L: shows or hides the root view mboundView0.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000L: updates the hint text color of origin.
     */
    private boolean onChangeViewModelOriginHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000L: shows or hides dash and returnDateLayout together.
     */
    private boolean onChangeViewModelReturnDateVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReturnDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000L: updates the visibility of smarty.
     */
    private boolean onChangeViewModelSmartyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000L: sets the layout height of mboundView0.
     */
    private boolean onChangeViewModelHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000L: updates the visibility of originNearby; this bit is already the
     * sign bit of an int, so it must be written as a long.
     */
    private boolean onChangeViewModelOriginNearbyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOriginNearbyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000L: the highest field bit, above 32 bits, which is why the flags are
     * a long; it recolors destination and destinationNearby.
     */
    private boolean onChangeViewModelDestinationTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first, for each set bit, fetch the LiveData from the model, re-register
     * its observer and read its value into a local; second, push those locals into the views. Each
     * view block uses the same mask as its fetch block, so a view is only written when its value
     * was read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during the pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works against one model even if setViewModel
        // runs partway through.
        com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model or a LiveData is null: null for
        // boxed and String values, 0 for ints, false for booleans.
        java.lang.String viewModelReturnDateFlexTextGetValue = null;
        java.lang.String viewModelDepartureDateFlexTextGetValue = null;
        android.view.View.OnTouchListener viewModelOnListTouchListener = null;
        com.pelratra.android.smarty.SmartyAdapter viewModelSmartyAdapter = null;
        android.view.View.OnFocusChangeListener viewModelOnDestinationFocusChange = null;
        android.view.View.OnTouchListener viewModelEditTextTouchListener = null;
        android.view.View.OnFocusChangeListener viewModelOnOriginFocusChange = null;
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        int viewModelDestinationIconColorGetValueUnboxed = 0;
        java.lang.Boolean viewModelDatesVisibleGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelDepartureDateTextGetValue = null;
        java.lang.Integer viewModelDestinationHintTextColorGetValue = null;
        java.lang.Boolean viewModelDestinationNearbyVisibleGetValue = null;
        boolean viewModelDeleteButtonEnabledGetValueUnboxed = false;
        java.lang.Boolean viewModelSwapButtonVisibleGetValue = null;
        java.lang.String viewModelReturnDateTextGetValue = null;
        boolean viewModelOriginLiveFocusGetValueUnboxed = false;
        java.lang.Boolean viewModelProgressVisibleGetValue = null;
        java.lang.Boolean viewModelDepartureFlexDateVisibleGetValue = null;
        int viewModelOriginIconColorGetValueUnboxed = 0;
        boolean viewModelScrollToTopGetValueUnboxed = false;
        java.lang.String viewModelOriginTextGetValue = null;
        java.lang.String viewModelDestinationTextGetValue = null;
        java.lang.Integer viewModelOriginHintGetValue = null;
        int viewModelOriginTextColorGetValueUnboxed = 0;
        java.lang.Boolean viewModelReturnFlexDateVisibleGetValue = null;
        int viewModelDatesIconColorGetValueUnboxed = 0;
        int viewModelDatesTextColorGetValueUnboxed = 0;
        java.lang.Integer viewModelDestinationHintGetValue = null;
        java.lang.Boolean viewModelHeaderVisibleGetValue = null;
        boolean viewModelDestinationLiveFocusGetValueUnboxed = false;
        java.lang.Boolean viewModelVisibleGetValue = null;
        java.lang.Integer viewModelOriginHintTextColorGetValue = null;
        java.lang.Boolean viewModelReturnDateVisibleGetValue = null;
        java.lang.Boolean viewModelSmartyVisibleGetValue = null;
        int viewModelHeightGetValueUnboxed = 0;
        java.lang.Boolean viewModelOriginNearbyVisibleGetValue = null;
        int viewModelDestinationTextColorGetValueUnboxed = 0;

        // 0x7ffffffffL covers all 35 bits (0 to 34), so the fetch phase is skipped only when
        // nothing at all is dirty.
        if ((dirtyFlags & 0x7ffffffffL) != 0) {
            // The mask 0x600000001L is bit 0 plus bits 33 and 34: the value is re-read if it
            // changed, if the model was replaced, or on a full rebind.
            if ((dirtyFlags & 0x600000001L) != 0) {
                LiveData<java.lang.String> viewModelReturnDateFlexText = null;
                if (viewModel != null) {
                    viewModelReturnDateFlexText = viewModel.getReturnDateFlexText();
                }
                // Re-registering on every read moves slot 0's observer to the LiveData now
                // returned, or drops it when that is null; this must come before getValue so later
                // changes are not missed.
                updateLiveDataRegistration(0, viewModelReturnDateFlexText);
                if (viewModelReturnDateFlexText != null) {
                    viewModelReturnDateFlexTextGetValue = viewModelReturnDateFlexText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000002L) != 0) {
                LiveData<java.lang.String> viewModelDepartureDateFlexText = null;
                if (viewModel != null) {
                    viewModelDepartureDateFlexText = viewModel.getDepartureDateFlexText();
                }
                updateLiveDataRegistration(1, viewModelDepartureDateFlexText);
                if (viewModelDepartureDateFlexText != null) {
                    viewModelDepartureDateFlexTextGetValue = viewModelDepartureDateFlexText.getValue();
                }
            }
            // Listeners and the adapter are plain model values, not LiveData, so they are read
            // only when the model is replaced or on a full rebind; with a null model they stay
            // null and are applied as null.
            if ((dirtyFlags & 0x600000000L) != 0 && viewModel != null) {
                viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                viewModelOnDestinationFocusChange = viewModel.getOnDestinationFocusChange();
                viewModelEditTextTouchListener = viewModel.getEditTextTouchListener();
                viewModelOnOriginFocusChange = viewModel.getOnOriginFocusChange();
                // Called once per model change or full rebind; the result is applied to
                // mboundView0 and then kept in mOldViewModelOnLayoutUpdateListener.
                viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
            }
            if ((dirtyFlags & 0x600000004L) != 0) {
                LiveData<java.lang.Integer> viewModelDestinationIconColor = null;
                if (viewModel != null) {
                    viewModelDestinationIconColor = viewModel.getDestinationIconColor();
                }
                updateLiveDataRegistration(2, viewModelDestinationIconColor);
                // safeUnbox turns a missing value into 0, so an absent color reaches setImageTint
                // as 0.
                viewModelDestinationIconColorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelDestinationIconColor != null ? viewModelDestinationIconColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600000008L) != 0) {
                LiveData<java.lang.Boolean> viewModelDatesVisible = null;
                if (viewModel != null) {
                    viewModelDatesVisible = viewModel.getDatesVisible();
                }
                updateLiveDataRegistration(3, viewModelDatesVisible);
                if (viewModelDatesVisible != null) {
                    viewModelDatesVisibleGetValue = viewModelDatesVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000010L) != 0) {
                LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x600000020L) != 0) {
                LiveData<java.lang.String> viewModelDepartureDateText = null;
                if (viewModel != null) {
                    viewModelDepartureDateText = viewModel.getDepartureDateText();
                }
                updateLiveDataRegistration(5, viewModelDepartureDateText);
                if (viewModelDepartureDateText != null) {
                    viewModelDepartureDateTextGetValue = viewModelDepartureDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000040L) != 0) {
                LiveData<java.lang.Integer> viewModelDestinationHintTextColor = null;
                if (viewModel != null) {
                    viewModelDestinationHintTextColor = viewModel.getDestinationHintTextColor();
                }
                updateLiveDataRegistration(6, viewModelDestinationHintTextColor);
                if (viewModelDestinationHintTextColor != null) {
                    viewModelDestinationHintTextColorGetValue = viewModelDestinationHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x600000080L) != 0) {
                LiveData<java.lang.Boolean> viewModelDestinationNearbyVisible = null;
                if (viewModel != null) {
                    viewModelDestinationNearbyVisible = viewModel.getDestinationNearbyVisible();
                }
                updateLiveDataRegistration(7, viewModelDestinationNearbyVisible);
                if (viewModelDestinationNearbyVisible != null) {
                    viewModelDestinationNearbyVisibleGetValue = viewModelDestinationNearbyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000100L) != 0) {
                LiveData<java.lang.Boolean> viewModelDeleteButtonEnabled = null;
                if (viewModel != null) {
                    viewModelDeleteButtonEnabled = viewModel.getDeleteButtonEnabled();
                }
                updateLiveDataRegistration(8, viewModelDeleteButtonEnabled);
                // A missing value unboxes to false, so mboundView2 is disabled when there is no
                // model or no value.
                viewModelDeleteButtonEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelDeleteButtonEnabled != null ? viewModelDeleteButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x600000200L) != 0) {
                LiveData<java.lang.Boolean> viewModelSwapButtonVisible = null;
                if (viewModel != null) {
                    viewModelSwapButtonVisible = viewModel.getSwapButtonVisible();
                }
                updateLiveDataRegistration(9, viewModelSwapButtonVisible);
                if (viewModelSwapButtonVisible != null) {
                    viewModelSwapButtonVisibleGetValue = viewModelSwapButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000400L) != 0) {
                LiveData<java.lang.String> viewModelReturnDateText = null;
                if (viewModel != null) {
                    viewModelReturnDateText = viewModel.getReturnDateText();
                }
                updateLiveDataRegistration(10, viewModelReturnDateText);
                if (viewModelReturnDateText != null) {
                    viewModelReturnDateTextGetValue = viewModelReturnDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000800L) != 0) {
                LiveData<java.lang.Boolean> viewModelOriginLiveFocus = null;
                if (viewModel != null) {
                    viewModelOriginLiveFocus = viewModel.getOriginLiveFocus();
                }
                updateLiveDataRegistration(11, viewModelOriginLiveFocus);
                // A missing value gives false to setFocus on origin.
                viewModelOriginLiveFocusGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelOriginLiveFocus != null ? viewModelOriginLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x600001000L) != 0) {
                LiveData<java.lang.Boolean> viewModelProgressVisible = null;
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(12, viewModelProgressVisible);
                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGetValue = viewModelProgressVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {
                LiveData<java.lang.Boolean> viewModelDepartureFlexDateVisible = null;
                if (viewModel != null) {
                    viewModelDepartureFlexDateVisible = viewModel.getDepartureFlexDateVisible();
                }
                updateLiveDataRegistration(13, viewModelDepartureFlexDateVisible);
                if (viewModelDepartureFlexDateVisible != null) {
                    viewModelDepartureFlexDateVisibleGetValue = viewModelDepartureFlexDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600004000L) != 0) {
                LiveData<java.lang.Integer> viewModelOriginIconColor = null;
                if (viewModel != null) {
                    viewModelOriginIconColor = viewModel.getOriginIconColor();
                }
                updateLiveDataRegistration(14, viewModelOriginIconColor);
                // A missing value gives 0 for the originIcon tint.
                viewModelOriginIconColorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelOriginIconColor != null ? viewModelOriginIconColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600008000L) != 0) {
                LiveData<java.lang.Boolean> viewModelScrollToTop = null;
                if (viewModel != null) {
                    viewModelScrollToTop = viewModel.getScrollToTop();
                }
                updateLiveDataRegistration(15, viewModelScrollToTop);
                // A missing value unboxes to false before it is passed to setScrollToTop.
                viewModelScrollToTopGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelScrollToTop != null ? viewModelScrollToTop.getValue() : null);
            }
            if ((dirtyFlags & 0x600010000L) != 0) {
                LiveData<java.lang.String> viewModelOriginText = null;
                if (viewModel != null) {
                    viewModelOriginText = viewModel.getOriginText();
                }
                updateLiveDataRegistration(16, viewModelOriginText);
                if (viewModelOriginText != null) {
                    viewModelOriginTextGetValue = viewModelOriginText.getValue();
                }
            }
            if ((dirtyFlags & 0x600020000L) != 0) {
                LiveData<java.lang.String> viewModelDestinationText = null;
                if (viewModel != null) {
                    viewModelDestinationText = viewModel.getDestinationText();
                }
                updateLiveDataRegistration(17, viewModelDestinationText);
                if (viewModelDestinationText != null) {
                    viewModelDestinationTextGetValue = viewModelDestinationText.getValue();
                }
            }
            if ((dirtyFlags & 0x600040000L) != 0) {
                LiveData<java.lang.Integer> viewModelOriginHint = null;
                if (viewModel != null) {
                    viewModelOriginHint = viewModel.getOriginHint();
                }
                updateLiveDataRegistration(18, viewModelOriginHint);
                if (viewModelOriginHint != null) {
                    viewModelOriginHintGetValue = viewModelOriginHint.getValue();
                }
            }
            if ((dirtyFlags & 0x600080000L) != 0) {
                LiveData<java.lang.Integer> viewModelOriginTextColor = null;
                if (viewModel != null) {
                    viewModelOriginTextColor = viewModel.getOriginTextColor();
                }
                updateLiveDataRegistration(19, viewModelOriginTextColor);
                // One unboxed color serves both origin and originNearby later on.
                viewModelOriginTextColorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelOriginTextColor != null ? viewModelOriginTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600100000L) != 0) {
                LiveData<java.lang.Boolean> viewModelReturnFlexDateVisible = null;
                if (viewModel != null) {
                    viewModelReturnFlexDateVisible = viewModel.getReturnFlexDateVisible();
                }
                updateLiveDataRegistration(20, viewModelReturnFlexDateVisible);
                if (viewModelReturnFlexDateVisible != null) {
                    viewModelReturnFlexDateVisibleGetValue = viewModelReturnFlexDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600200000L) != 0) {
                LiveData<java.lang.Integer> viewModelDatesIconColor = null;
                if (viewModel != null) {
                    viewModelDatesIconColor = viewModel.getDatesIconColor();
                }
                updateLiveDataRegistration(21, viewModelDatesIconColor);
                viewModelDatesIconColorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelDatesIconColor != null ? viewModelDatesIconColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600400000L) != 0) {
                LiveData<java.lang.Integer> viewModelDatesTextColor = null;
                if (viewModel != null) {
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(22, viewModelDatesTextColor);
                // One unboxed color serves five date views later on.
                viewModelDatesTextColorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelDatesTextColor != null ? viewModelDatesTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600800000L) != 0) {
                LiveData<java.lang.Integer> viewModelDestinationHint = null;
                if (viewModel != null) {
                    viewModelDestinationHint = viewModel.getDestinationHint();
                }
                updateLiveDataRegistration(23, viewModelDestinationHint);
                if (viewModelDestinationHint != null) {
                    viewModelDestinationHintGetValue = viewModelDestinationHint.getValue();
                }
            }
            if ((dirtyFlags & 0x601000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelHeaderVisible = null;
                if (viewModel != null) {
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                }
                updateLiveDataRegistration(24, viewModelHeaderVisible);
                if (viewModelHeaderVisible != null) {
                    viewModelHeaderVisibleGetValue = viewModelHeaderVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x602000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelDestinationLiveFocus = null;
                if (viewModel != null) {
                    viewModelDestinationLiveFocus = viewModel.getDestinationLiveFocus();
                }
                updateLiveDataRegistration(25, viewModelDestinationLiveFocus);
                // A missing value gives false to setFocus on destination.
                viewModelDestinationLiveFocusGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelDestinationLiveFocus != null ? viewModelDestinationLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x604000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(26, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x608000000L) != 0) {
                LiveData<java.lang.Integer> viewModelOriginHintTextColor = null;
                if (viewModel != null) {
                    viewModelOriginHintTextColor = viewModel.getOriginHintTextColor();
                }
                updateLiveDataRegistration(27, viewModelOriginHintTextColor);
                if (viewModelOriginHintTextColor != null) {
                    viewModelOriginHintTextColorGetValue = viewModelOriginHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x610000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelReturnDateVisible = null;
                if (viewModel != null) {
                    viewModelReturnDateVisible = viewModel.getReturnDateVisible();
                }
                updateLiveDataRegistration(28, viewModelReturnDateVisible);
                if (viewModelReturnDateVisible != null) {
                    viewModelReturnDateVisibleGetValue = viewModelReturnDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelSmartyVisible = null;
                if (viewModel != null) {
                    viewModelSmartyVisible = viewModel.getSmartyVisible();
                }
                updateLiveDataRegistration(29, viewModelSmartyVisible);
                if (viewModelSmartyVisible != null) {
                    viewModelSmartyVisibleGetValue = viewModelSmartyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x640000000L) != 0) {
                LiveData<java.lang.Integer> viewModelHeight = null;
                if (viewModel != null) {
                    viewModelHeight = viewModel.getHeight();
                }
                updateLiveDataRegistration(30, viewModelHeight);
                // A missing height unboxes to 0, which is what setLayoutHeight then receives for
                // mboundView0.
                viewModelHeightGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelHeight != null ? viewModelHeight.getValue() : null);
            }
            if ((dirtyFlags & 0x680000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelOriginNearbyVisible = null;
                if (viewModel != null) {
                    viewModelOriginNearbyVisible = viewModel.getOriginNearbyVisible();
                }
                updateLiveDataRegistration(31, viewModelOriginNearbyVisible);
                if (viewModelOriginNearbyVisible != null) {
                    viewModelOriginNearbyVisibleGetValue = viewModelOriginNearbyVisible.getValue();
                }
            }
            // Bit 32 with bits 33 and 34 gives the mask 0x700000000L.
            if ((dirtyFlags & 0x700000000L) != 0) {
                LiveData<java.lang.Integer> viewModelDestinationTextColor = null;
                if (viewModel != null) {
                    viewModelDestinationTextColor = viewModel.getDestinationTextColor();
                }
                updateLiveDataRegistration(32, viewModelDestinationTextColor);
                // A missing value gives 0 for the destination and destinationNearby text color.
                viewModelDestinationTextColorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelDestinationTextColor != null ? viewModelDestinationTextColor.getValue() : null);
            }
        }

        // Start of the apply phase; the masks mirror the fetch blocks above.
        if ((dirtyFlags & 0x600200000L) != 0) {
            ImageViewBindings.setImageTint(this.calendarIcon, viewModelDatesIconColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {
            // The same color is written to dash and to all four date fields.
            ViewBindings.setTextColorId(this.dash, viewModelDatesTextColorGetValueUnboxed);
            ViewBindings.setTextColorId(this.departureDate, viewModelDatesTextColorGetValueUnboxed);
            ViewBindings.setTextColorId(this.departureFlexDate, viewModelDatesTextColorGetValueUnboxed);
            ViewBindings.setTextColorId(this.returnDate, viewModelDatesTextColorGetValueUnboxed);
            ViewBindings.setTextColorId(this.returnFlexDate, viewModelDatesTextColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x610000000L) != 0) {
            // dash and returnDateLayout share returnDateVisible, so the separator disappears with
            // the return dates.
            ViewBindings.setViewVisible(this.dash, viewModelReturnDateVisibleGetValue);
            ViewBindings.setViewVisible(this.returnDateLayout, viewModelReturnDateVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {
            // The androidx setText adapter skips the write when the text is unchanged, which keeps
            // a value just pushed back by the inverse listener from being reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDateTextGetValue);
        }
        // Only bit 34, not bit 33: the watchers and click listeners look up mViewModel when they
        // fire, so a new model needs no re-attachment; they are attached on the first pass and
        // after invalidateAll.
        if ((dirtyFlags & 0x400000000L) != 0) {
            // The only watcher callback passed is the inverse listener; the before, on and after
            // text callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.departureDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, departureDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.departureFlexDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, departureFlexDateandroidTextAttrChanged);
            // Click wiring: destinationLayout id 3, mboundView12 id 5, mboundView2 id 1,
            // originLayout id 2 and swap id 4.
            this.destinationLayout.setOnClickListener(mCallback17);
            this.mboundView12.setOnClickListener(mCallback19);
            this.mboundView2.setOnClickListener(mCallback15);
            this.originLayout.setOnClickListener(mCallback16);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.returnDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, returnDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.returnFlexDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, returnFlexDateandroidTextAttrChanged);
            this.swap.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {
            // Same unchanged-text check as for departureDate applies to departureFlexDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureFlexDate, viewModelDepartureDateFlexTextGetValue);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {
            ViewBindings.setViewVisible(this.departureFlexDate, viewModelDepartureFlexDateVisibleGetValue);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destination, viewModelDestinationTextGetValue);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {
            // Focus is only re-applied when slot 25 changes, the model changes, or on a full
            // rebind.
            ViewBindings.setFocus(this.destination, viewModelDestinationLiveFocusGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {
            // Hint color comes from a boxed Integer that may be null when the model or LiveData is
            // missing.
            TextViewBindings.setHintColorResId(this.destination, viewModelDestinationHintTextColorGetValue);
        }
        // view model itself changed or full rebind: listeners and adapter need to be re-applied
        long viewModelDirtyFlags = dirtyFlags & 0x600000000L;
        // origin and destination share the model's edit-text touch listener, while smarty gets the
        // list touch listener and its adapter.
        if (viewModelDirtyFlags != 0) {
            this.destination.setOnFocusChangeListener(viewModelOnDestinationFocusChange);
            ViewBindings.setOnTouchListener(this.destination, viewModelEditTextTouchListener);
            // The androidx adapter removes the old listener before adding the new one; passing the
            // previous listener is what stops listeners from piling up on mboundView0 across model
            // changes.
            androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.mboundView0, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            this.origin.setOnFocusChangeListener(viewModelOnOriginFocusChange);
            ViewBindings.setOnTouchListener(this.origin, viewModelEditTextTouchListener);
            ViewBindings.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            ViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {
            // destination and destinationNearby share one text color.
            ViewBindings.setTextColorId(this.destination, viewModelDestinationTextColorGetValueUnboxed);
            ViewBindings.setTextColorId(this.destinationNearby, viewModelDestinationTextColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600800000L) != 0) {
            // Hint is a boxed Integer that may be null, handed to setHintResId unchanged.
            TextViewBindings.setHintResId(this.destination, viewModelDestinationHintGetValue);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {
            ImageViewBindings.setImageTint(this.destinationIcon, viewModelDestinationIconColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {
            ViewBindings.setViewVisible(this.destinationNearby, viewModelDestinationNearbyVisibleGetValue);
        }
        if ((dirtyFlags & 0x640000000L) != 0) {
            // Height is set before visibility on the same root view, and both run on a full
            // rebind.
            ViewBindings.setLayoutHeight(this.mboundView0, viewModelHeightGetValueUnboxed);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {
            ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {
            ViewBindings.setViewVisible(this.mboundView12, viewModelDatesVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {
            // Enabled state uses the unboxed value, so a missing value disables mboundView2.
            this.mboundView2.setEnabled(viewModelDeleteButtonEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {
            // mboundView2 and title share headerVisible.
            ViewBindings.setViewVisible(this.mboundView2, viewModelHeaderVisibleGetValue);
            ViewBindings.setViewVisible(this.title, viewModelHeaderVisibleGetValue);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {
            ViewBindings.setViewVisible(this.mboundView21, viewModelProgressVisibleGetValue);
        }
        if ((dirtyFlags & 0x600010000L) != 0) {
            // origin uses the same unchanged-text check in setText; origin has no inverse listener
            // here, so its text flows only from the model to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.origin, viewModelOriginTextGetValue);
        }
        if ((dirtyFlags & 0x600000800L) != 0) {
            ViewBindings.setFocus(this.origin, viewModelOriginLiveFocusGetValueUnboxed);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {
            TextViewBindings.setHintColorResId(this.origin, viewModelOriginHintTextColorGetValue);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {
            // origin and originNearby share one text color.
            ViewBindings.setTextColorId(this.origin, viewModelOriginTextColorGetValueUnboxed);
            ViewBindings.setTextColorId(this.originNearby, viewModelOriginTextColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600040000L) != 0) {
            TextViewBindings.setHintResId(this.origin, viewModelOriginHintGetValue);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {
            ImageViewBindings.setImageTint(this.originIcon, viewModelOriginIconColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x680000000L) != 0) {
            ViewBindings.setViewVisible(this.originNearby, viewModelOriginNearbyVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {
            // Applies the returnDate text, which may have just come back from the inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnDate, viewModelReturnDateTextGetValue);
        }
        if ((dirtyFlags & 0x600000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnFlexDate, viewModelReturnDateFlexTextGetValue);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {
            ViewBindings.setViewVisible(this.returnFlexDate, viewModelReturnFlexDateVisibleGetValue);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {
            // Runs whenever slot 15 is dirty, with false when the value is missing.
            ViewBindings.setScrollToTop(this.smarty, viewModelScrollToTopGetValueUnboxed);
        }
        if ((dirtyFlags & 0x620000000L) != 0) {
            ViewBindings.setViewVisible(this.smarty, viewModelSmartyVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {
            // Visibility of swap only; its click listener is attached in the full-rebind block.
            ViewBindings.setViewVisible(this.swap, viewModelSwapButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        // Kept only after the listener has been applied, so the next model change removes exactly
        // the listener now attached to mboundView0.
        if (viewModelDirtyFlags != 0) {
            mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
    }

    /**
     * sourceId is the number given to each ViewClickListener in the constructor. Each case reads
     * mViewModel at click time and does nothing when it is null; an unknown id falls through the
     * switch with no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        boolean viewModelJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                // Id 1 comes from mboundView2.
                com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModelOnCloseClick = mViewModel;
                viewModelJavaLangObjectNull = (viewModelOnCloseClick) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnCloseClick.onCloseClick();
                }
                break;
            }
            case 2: {
                // Id 2 comes from originLayout.
                com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModelOnOriginClick = mViewModel;
                viewModelJavaLangObjectNull = (viewModelOnOriginClick) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnOriginClick.onOriginClick();
                }
                break;
            }
            case 3: {
                // Id 3 comes from destinationLayout.
                com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModelOnDestinationClick = mViewModel;
                viewModelJavaLangObjectNull = (viewModelOnDestinationClick) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnDestinationClick.onDestinationClick();
                }
                break;
            }
            case 4: {
                // Id 4 comes from swap.
                com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModelOnSwapClick = mViewModel;
                viewModelJavaLangObjectNull = (viewModelOnSwapClick) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnSwapClick.onSwapClick();
                }
                break;
            }
            case 5: {
                // Id 5 comes from mboundView12, the dates container.
                com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel viewModelOnDatesClick = mViewModel;
                viewModelJavaLangObjectNull = (viewModelOnDatesClick) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnDatesClick.onDatesClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.returnDateFlexText()
        flag 1 (0x2L): viewModel.departureDateFlexText()
        flag 2 (0x4L): viewModel.destinationIconColor()
        flag 3 (0x8L): viewModel.datesVisible()
        flag 4 (0x10L): viewModel.title()
        flag 5 (0x20L): viewModel.departureDateText()
        flag 6 (0x40L): viewModel.destinationHintTextColor()
        flag 7 (0x80L): viewModel.destinationNearbyVisible()
        flag 8 (0x100L): viewModel.deleteButtonEnabled()
        flag 9 (0x200L): viewModel.swapButtonVisible()
        flag 10 (0x400L): viewModel.returnDateText()
        flag 11 (0x800L): viewModel.originLiveFocus()
        flag 12 (0x1000L): viewModel.progressVisible()
        flag 13 (0x2000L): viewModel.departureFlexDateVisible()
        flag 14 (0x4000L): viewModel.originIconColor()
        flag 15 (0x8000L): viewModel.scrollToTop()
        flag 16 (0x10000L): viewModel.originText()
        flag 17 (0x20000L): viewModel.destinationText()
        flag 18 (0x40000L): viewModel.originHint()
        flag 19 (0x80000L): viewModel.originTextColor()
        flag 20 (0x100000L): viewModel.returnFlexDateVisible()
        flag 21 (0x200000L): viewModel.datesIconColor()
        flag 22 (0x400000L): viewModel.datesTextColor()
        flag 23 (0x800000L): viewModel.destinationHint()
        flag 24 (0x1000000L): viewModel.headerVisible()
        flag 25 (0x2000000L): viewModel.destinationLiveFocus()
        flag 26 (0x4000000L): viewModel.visible()
        flag 27 (0x8000000L): viewModel.originHintTextColor()
        flag 28 (0x10000000L): viewModel.returnDateVisible()
        flag 29 (0x20000000L): viewModel.smartyVisible()
        flag 30 (0x40000000L): viewModel.height()
        flag 31 (0x80000000L): viewModel.originNearbyVisible()
        flag 32 (0x100000000L): viewModel.destinationTextColor()
        flag 33 (0x200000000L): viewModel
        flag 34 (0x400000000L): invalidate all
    flag mapping end*/
}
