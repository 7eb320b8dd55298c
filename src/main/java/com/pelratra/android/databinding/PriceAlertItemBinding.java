/*
 * Binds one price-alert list row to a FlightsExactDatesPriceAlertListItem model using the AndroidX
 * data binding runtime. Each LiveData property of the model owns one bit of mDirtyFlags, from 0x1
 * to 0x1000. onFieldChange sets a property's bit when its LiveData changes, setModel sets 0x2000,
 * and invalidateAll sets 0x4000. executeBindings takes and clears the flags under the lock, then
 * re-reads and re-observes only the LiveData whose masks match. It writes those values into the
 * views and then runs the included delete-search binding. Taps on the row and toggles of the
 * switch return through the two callback methods and go to the model only when one is set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsExactDatesPriceAlertListItem;
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem;

/**
 * Implements both callback interfaces so the listener objects built in the constructor can call
 * back into _internalCallbackOnClick and _internalCallbackOnCheckedChanged1 with their source ids.
 */
public class PriceAlertItemBinding extends PricealertListitemFlightsearchExactdatesBinding implements CompoundButtonCheckedListener.CompoundButtonCallback, ViewClickListener.ViewClickCallback {

    /**
     * Describes the one included layout: the view at bindings index 0 contains
     * pricealert_listitem_deletesearch, whose binding is stored at index 12.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views located only by id and never written by binding expressions; they sit at
     * bindings indices 13 to 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 16 is the size of the bindings array, which covers indices 0 to 15 used by the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[]{"pricealert_listitem_deletesearch"},
                new int[]{12}, new int[]{R.layout.pricealert_listitem_deletesearch});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 13);
        sViewsWithIds.put(R.id.topDivider, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
    }

    /**
     * The row's root FrameLayout, taken from bindings index 0.
     */
    private final android.widget.FrameLayout mboundView01;
    /**
     * Binding of the included delete-search layout from index 12. It receives the same model and
     * lifecycle owner as this binding and is executed after it.
     */
    private final PriceAlertListItemDeleteSearchBinding mboundView0;
    /**
     * View at index 2 that receives the click listener; a tap on it ends in
     * model.onForegroundClicked().
     */
    private final android.view.View mboundView2;
    /**
     * View at index 10 whose visibility follows the model's flexDate flag.
     */
    private final TextView mboundView10;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback201;
    private final android.view.View.OnClickListener mCallback200;
    /**
     * Dirty bits 0x1–0x1000 mark single LiveData properties, 0x2000 marks a new model and 0x4000
     * requests a full refresh. The initial -1 is replaced in the constructor by invalidateAll.
     * Every read and write takes the lock on this.
     */
    private long mDirtyFlags = -1L;

    public PriceAlertItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a 16-slot array by index. That array
        // includes the included binding at slot 12 and the id-only views at 13–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PriceAlertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of LiveData observer slots (0–12) that executeBindings registers
        // through updateLiveDataRegistration.
        super(bindingComponent, root, 13,
                (androidx.appcompat.widget.SwitchCompat) bindings[11],
                (android.view.View) bindings[15],
                (com.pelratra.android.core.uicomponents.FitTextView) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (com.pelratra.android.core.uicomponents.FitTextView) bindings[8],
                (com.pelratra.android.core.uicomponents.FitTextView) bindings[9],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[13],
                (android.view.View) bindings[14]
        );
        // Clears the tags that mapBindings used to locate each bound view.
        this.alertsSwitch.setTag(null);
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (PriceAlertListItemDeleteSearchBinding) bindings[12];
        // Registers the included binding as a child of this one so it is tracked together with
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.returnDate.setTag(null);
        this.searchDetails.setTag(null);
        this.searchLocation.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback201 = new CompoundButtonCheckedListener(this, 2);
        mCallback200 = new ViewClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first executeBindings pass, which also
        // attaches the listeners above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether a property bit, the model bit or the full-refresh bit, means a
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending refresh in the included binding also counts as pending for this row.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x4000 alone selects every read and write block
            // through the 0x6xxx and 0x7xxx masks.
            mDirtyFlags = 0x4000L;
        }
        // Propagates the full refresh to the included binding, which otherwise would keep stale
        // views.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 38 is the variable id for the model, the same id that setModel passes to
        // notifyPropertyChanged. Any other id returns false, so callers can tell the variable does
        // not belong to this layout.
        if (38 == variableId) {
            setModel((FlightsExactDatesPriceAlertListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its own LiveData.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot chosen in executeBindings, and slot n maps to dirty
        // bit 1 << n. For example, slot 6 (priceChangeText) sets 0x40, and slot 12
        // (searchLocation) sets 0x1000.
        switch (localFieldId) {
            case 0:
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeModelSearchDetails((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeModelPriceInfo((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeModelCheckState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeModelDepartureDate((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 9:
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeModelReturnDate((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeModelReturnDateVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeModelSearchLocation((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is scheduled.
        return false;
    }

    private boolean onChangeModelPriceChangeTextColor(androidx.lifecycle.MutableLiveData<Integer> modelPriceChangeTextColor, int fieldId) {
        // Only fieldId 0 is treated as a change of the LiveData's value. Any other id returns
        // false, and the base class then schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base binding schedule the next executeBindings pass that
            // consumes bit 0x1.
            return true;
        }
        return false;
    }

    private boolean onChangeModelSearchDetails(androidx.lifecycle.MutableLiveData<String> modelSearchDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceInfo(androidx.lifecycle.MutableLiveData<String> modelPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCheckState(androidx.lifecycle.MutableLiveData<Boolean> modelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDepartureDate(androidx.lifecycle.MutableLiveData<String> modelDepartureDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<Boolean> modelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeText(androidx.lifecycle.MutableLiveData<String> modelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<String> modelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeDrawable(androidx.lifecycle.MutableLiveData<Integer> modelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeVisibility(androidx.lifecycle.MutableLiveData<Boolean> modelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReturnDate(androidx.lifecycle.MutableLiveData<String> modelReturnDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReturnDateVisibility(androidx.lifecycle.MutableLiveData<Boolean> modelReturnDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSearchLocation(androidx.lifecycle.MutableLiveData<String> modelSearchLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelPriceChangeDrawable = null;
        int modelPriceChangeTextColor = 0;
        java.lang.Boolean modelReturnDateVisibility = null;
        java.lang.Boolean modelPriceChangeVisibility = null;
        java.lang.String modelInfoText = null;
        float modelForegroundTranslationX = 0;
        java.lang.Boolean modelInfoTextVisibility = null;
        boolean modelFlexDate = false;
        java.lang.String modelPriceInfo = null;
        // Reads the model once into a local so the whole pass works on a single instance even if
        // setModel runs meanwhile.
        com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsExactDatesPriceAlertListItem model = mModel;
        boolean modelCheckState = false;
        java.lang.String modelPriceChangeText = null;
        java.lang.String modelDepartureDate = null;
        androidx.lifecycle.LiveData<Integer> modelPriceChangeTextColor1 = null;
        java.lang.String modelReturnDate = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelReturnDateVisibility1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCheckState1 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceInfo1 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSearchDetails = null;
        androidx.lifecycle.LiveData<java.lang.String> modelReturnDate1 = null;
        java.lang.String modelSearchDetails1 = null;
        java.lang.String modelSearchLocation = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSearchLocation1 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDepartureDate1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelInfoTextVisibility1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPriceChangeDrawable1 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelInfoText1 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceChangeText1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPriceChangeVisibility1 = null;

        // 0x7fff covers all 15 bits, so the value reads are skipped entirely when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x6001 is 0x1 | 0x2000 | 0x4000. The color is re-read when its LiveData fires, when
            // a new model is set, or when everything is invalidated.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (model != null) {
                        // read model.priceChangeTextColor
                        modelPriceChangeTextColor1 = model.getPriceChangeTextColor();
                    }
                    // Moves observer slot 0 onto the current model's LiveData, or drops the
                    // observer when that LiveData is null. Later changes of a replaced model then
                    // no longer reach this row.
                    updateLiveDataRegistration(0, modelPriceChangeTextColor1);


                // With no model or no LiveData the color stays 0, and safeUnbox also turns a null
                // Integer into 0.
                if (modelPriceChangeTextColor1 != null) {
                    // read model.priceChangeTextColor.getValue()
                    modelPriceChangeTextColor = safeUnbox(modelPriceChangeTextColor1.getValue());
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (model != null) {
                        // read model.searchDetails
                        modelSearchDetails = model.getSearchDetails();
                    }
                    updateLiveDataRegistration(1, modelSearchDetails);


                if (modelSearchDetails != null) {
                    // read model.searchDetails.getValue()
                    modelSearchDetails1 = modelSearchDetails.getValue();
                }
            }
            // flexDate and foregroundTranslationX are plain getters rather than LiveData. Only a
            // new model or a full invalidate refreshes them, so changing them on the same model
            // has no visible effect until then.
            if ((dirtyFlags & 0x6000L) != 0) {



                    if (model != null) {
                        // read model.flexDate
                        modelFlexDate = model.isFlexDate();
                    }


                    if (model != null) {
                        // read model.foregroundTranslationX
                        modelForegroundTranslationX = model.getForegroundTranslationX();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (model != null) {
                        // read model.priceInfo
                        modelPriceInfo1 = model.getPriceInfo();
                    }
                    // Slot 2 corresponds to bit 0x4 via onChangeModelPriceInfo, which matches the
                    // 0x6004 mask above.
                    updateLiveDataRegistration(2, modelPriceInfo1);


                if (modelPriceInfo1 != null) {
                    // read model.priceInfo.getValue()
                    modelPriceInfo = modelPriceInfo1.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (model != null) {
                        // read model.checkState
                        modelCheckState1 = model.getCheckState();
                    }
                    updateLiveDataRegistration(3, modelCheckState1);


                // safeUnbox maps a null Boolean to false, so a missing check state unchecks the
                // switch.
                if (modelCheckState1 != null) {
                    // read model.checkState.getValue()
                    modelCheckState = safeUnbox(modelCheckState1.getValue());
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (model != null) {
                        // read model.departureDate
                        modelDepartureDate1 = model.getDepartureDate();
                    }
                    updateLiveDataRegistration(4, modelDepartureDate1);


                if (modelDepartureDate1 != null) {
                    // read model.departureDate.getValue()
                    modelDepartureDate = modelDepartureDate1.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (model != null) {
                        // read model.infoTextVisibility
                        modelInfoTextVisibility1 = model.getInfoTextVisibility();
                    }
                    updateLiveDataRegistration(5, modelInfoTextVisibility1);


                if (modelInfoTextVisibility1 != null) {
                    // read model.infoTextVisibility.getValue()
                    modelInfoTextVisibility = modelInfoTextVisibility1.getValue();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (model != null) {
                        // read model.priceChangeText
                        modelPriceChangeText1 = model.getPriceChangeText();
                    }
                    updateLiveDataRegistration(6, modelPriceChangeText1);


                if (modelPriceChangeText1 != null) {
                    // read model.priceChangeText.getValue()
                    modelPriceChangeText = modelPriceChangeText1.getValue();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (model != null) {
                        // read model.infoText
                        modelInfoText1 = model.getInfoText();
                    }
                    updateLiveDataRegistration(7, modelInfoText1);


                if (modelInfoText1 != null) {
                    // read model.infoText.getValue()
                    modelInfoText = modelInfoText1.getValue();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (model != null) {
                        // read model.priceChangeDrawable
                        modelPriceChangeDrawable1 = model.getPriceChangeDrawable();
                    }
                    updateLiveDataRegistration(8, modelPriceChangeDrawable1);


                if (modelPriceChangeDrawable1 != null) {
                    // read model.priceChangeDrawable.getValue()
                    modelPriceChangeDrawable = modelPriceChangeDrawable1.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (model != null) {
                        // read model.priceChangeVisibility
                        modelPriceChangeVisibility1 = model.getPriceChangeVisibility();
                    }
                    updateLiveDataRegistration(9, modelPriceChangeVisibility1);


                if (modelPriceChangeVisibility1 != null) {
                    // read model.priceChangeVisibility.getValue()
                    modelPriceChangeVisibility = modelPriceChangeVisibility1.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (model != null) {
                        // read model.returnDate
                        modelReturnDate1 = model.getReturnDate();
                    }
                    updateLiveDataRegistration(10, modelReturnDate1);


                if (modelReturnDate1 != null) {
                    // read model.returnDate.getValue()
                    modelReturnDate = modelReturnDate1.getValue();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (model != null) {
                        // read model.returnDateVisibility
                        modelReturnDateVisibility1 = model.getReturnDateVisibility();
                    }
                    updateLiveDataRegistration(11, modelReturnDateVisibility1);


                if (modelReturnDateVisibility1 != null) {
                    // read model.returnDateVisibility.getValue()
                    modelReturnDateVisibility = modelReturnDateVisibility1.getValue();
                }
            }
            // 0x7000 is 0x1000 | 0x2000 | 0x4000, the searchLocation bit plus the model and
            // full-refresh bits.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (model != null) {
                        // read model.searchLocation
                        modelSearchLocation1 = model.getSearchLocation();
                    }
                    updateLiveDataRegistration(12, modelSearchLocation1);


                if (modelSearchLocation1 != null) {
                    // read model.searchLocation.getValue()
                    modelSearchLocation = modelSearchLocation1.getValue();
                }
            }
        }
        // View writes reuse the masks of the reads, so a view is written only in a pass that has
        // just recomputed its value.
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, modelCheckState);
        }
        // Listeners are attached only on a full refresh. With a null InverseBindingListener the
        // switch does not write checkState back, and its changes reach the model only through
        // mCallback201.
        if ((dirtyFlags & 0x4000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback201, (androidx.databinding.InverseBindingListener)null);
            this.mboundView2.setOnClickListener(mCallback200);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departDate, modelDepartureDate);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // setTranslationX exists only from API 11, hence the build-level check.
            if (getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(modelForegroundTranslationX);
            }
            // Hands the same model to the included binding; its views update when
            // executeBindingsOn runs at the end.
            this.mboundView0.setModel(model);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView10, modelFlexDate);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, modelInfoText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.info, modelInfoTextVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPriceInfo);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceChange, modelPriceChangeText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.priceChange.setTextColor(modelPriceChangeTextColor);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceChange, modelPriceChangeVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // The price-change drawable id is passed as the first of the four drawable arguments,
            // and the other three are null.
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.priceChange, modelPriceChangeDrawable, null, null, null);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnDate, modelReturnDate);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.returnDate, modelReturnDateVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchDetails, modelSearchDetails1);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchLocation, modelSearchLocation);
        }
        // Runs the included binding's pending work after this one, so it already sees the model
        // set above.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public void setModel(FlightsExactDatesPriceAlertListItem Model) {
        // The field is assigned before the dirty bit is set, so the next pass reads the new model.
        this.mModel = Model;
        synchronized(this) {
            // 0x2000 is part of every read mask, so every LiveData is re-read and re-registered
            // for the new model.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        PriceAlertItem model = mModel;



        // The source id and clicked view are unused. When no model is set the click is dropped.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onForegroundClicked();
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        PriceAlertItem model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        // A toggle while no model is set changes only the switch; no state is stored anywhere.
        if (modelJavaLangObjectNull) {




            // Forwards the switch's new checked state unchanged.
            model.onAlertSwitchChanged(callbackArg_1);
        }
    }

}
