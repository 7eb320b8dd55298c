/*
 * Binds one flight price-alert row. A FlightsLowestFaresPriceAlertListItem model's nine LiveData
 * text, check and visibility values are pushed into the row's views, and the switch toggle and a
 * click on the view at slot 2 are passed back to the model. setModel and LiveData changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock,
 * re-reads just the marked values, moves observers to the current LiveData objects and updates the
 * matching views. The included delete-search binding shares the model, the lifecycle owner and the
 * pending-state check, and is flushed at the end of each pass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;

/**
 * Implements both callback interfaces so the two listener objects built in the constructor can
 * route events back to this instance.
 */
public class PriceAlertListItemBindingImpl extends PriceAlertListItemFlightSearchBinding implements com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback, com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Slot 0, the root view, includes pricealert_listitem_deletesearch, and that layout's
        // binding is stored at slot 11 of the 16-entry bindings array.
        sIncludes.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{11}, new int[]{R.layout.pricealert_listitem_deletesearch});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no bound expressions take the trailing slots 12 to 15, so they
        // can still be handed to the base constructor.
        sViewsWithIds.put(R.id.thumbnail, 12);
        sViewsWithIds.put(R.id.priceChange, 13);
        sViewsWithIds.put(R.id.topDivider, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
    }

    /**
     * Binding of the included delete-search layout; it receives the same model and is invalidated,
     * checked for pending work and executed together with this one.
     */
    private final PriceAlertListItemDeleteSearchBinding mboundView0;
    private final android.widget.FrameLayout mboundView01;
    /**
     * Plain view at slot 2 whose only role here is carrying the click listener that forwards to
     * onForegroundClicked.
     */
    private final android.view.View mboundView2;

    /**
     * Both listeners are created once in the constructor and attached only on a full invalidation
     * (bit 0x400). They read mModel when an event fires, so a new model does not need new
     * listeners.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback233;
    private final android.view.View.OnClickListener mCallback232;
    /**
     * Pending work as bits: 0x1 to 0x100 match LiveData slots 0 to 8, 0x200 marks a new model and
     * 0x400 a full invalidation. It starts at -1 so everything counts as pending until
     * invalidateAll replaces it. Guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("rawtypes")
    public PriceAlertListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 16-entry array; the private constructor then
        // takes each view from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PriceAlertListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine tracked local fields, one per LiveData slot that onFieldChange handles.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.view.View) bindings[15]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[14]
            );
        // mapBindings found these views by their tags; clearing the tags leaves them free for
        // other use.
        this.alertsSwitch.setTag(null);
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.maxPrice.setTag(null);
        // setContainedBinding makes this binding the parent of the included one.
        this.mboundView0 = (PriceAlertListItemDeleteSearchBinding) bindings[11];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.nonstop.setTag(null);
        this.price.setTag(null);
        this.returnDate.setTag(null);
        this.searchLocation.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback233 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 2);
        mCallback232 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Makes the first pass a full invalidation, so every value is read and the listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x400 is set, but every mask in executeBindings includes it, so this
                // alone refreshes all views and reattaches the listeners.
                mDirtyFlags = 1024L;
        }
        // The included binding is invalidated as well, so its views are refreshed in the same
        // pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is handled and routed to setModel; any other id returns false to
        // tell the caller nothing was set.
        if (38 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem Model) {
        // The model is stored before its bit is set. Bit 0x200 makes every model-derived value be
        // read again but leaves the listeners alone, because 0x200 & 0x400 is 0.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 38 changed, then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding's LiveData observers follow the same
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. For
        // example, slot 4 holds the checkState LiveData, and its change sets bit 0x10. Unknown
        // slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNonStopText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPriceInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelDepartureTimeFrameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelReturnTimeFrameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelMaxPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSearchLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNonStopText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNonStopText, int fieldId) {
        // fieldId 0 reports a change of the whole LiveData value; only then is the slot's bit set
        // and true returned so a rebind follows. The eight handlers below repeat this with bits
        // 0x2 up to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureTimeFrameText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDepartureTimeFrameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReturnTimeFrameText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReturnTimeFrameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMaxPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMaxPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearchLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the model or one of its LiveData is null: texts become
        // null, the switch off and the translation 0.
        float modelForegroundTranslationX = 0f;
        androidx.lifecycle.LiveData<java.lang.String> modelNonStopText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSearchLocation = null;
        java.lang.String modelDepartureTimeFrameTextGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPriceInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDepartureTimeFrameText = null;
        java.lang.String modelMaxPriceTextGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelInfoTextVisibility = null;
        java.lang.Boolean modelInfoTextVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCheckState = null;
        java.lang.String modelSearchLocationGetValue = null;
        java.lang.String modelPriceInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelMaxPriceText = null;
        java.lang.String modelNonStopTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelReturnTimeFrameText = null;
        boolean modelCheckStateGetValue = false;
        // The model is read once into a local, so the whole pass uses one object even if setModel
        // runs meanwhile.
        com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem Model = mModel;
        java.lang.String modelInfoTextGetValue = null;
        java.lang.Boolean modelCheckStateGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelInfoText = null;
        java.lang.String modelReturnTimeFrameTextGet = null;

        // 0x7ff covers all eleven flag bits. Each inner mask is one LiveData bit plus 0x600, so a
        // new model or a full invalidation re-reads everything. Example: after only setModel the
        // flags are 0x200, and 0x200 & 0x601 = 0x200, so nonStopText is read again.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    if (Model != null) {
                        // read Model.nonStopText
                        modelNonStopText = Model.getNonStopText();
                    }
                    // Re-registering moves the slot 0 observer to the model's current LiveData and
                    // drops the old one; with a null model the slot is left empty.
                    updateLiveDataRegistration(0, modelNonStopText);


                    if (modelNonStopText != null) {
                        // read Model.nonStopText.value
                        modelNonStopTextGetValue = modelNonStopText.getValue();
                    }
            }
            if ((dirtyFlags & 0x600L) != 0) {


                    // foregroundTranslationX is a plain value, not LiveData, so it changes only
                    // when the model is set or everything is invalidated.
                    if (Model != null) {
                        // read Model.foregroundTranslationX
                        modelForegroundTranslationX = Model.getForegroundTranslationX();
                    }
            }
            // Price info follows the same steps: it is re-read on bit 0x2 or a model change, and
            // its observer is moved to slot 1.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (Model != null) {
                        // read Model.priceInfo
                        modelPriceInfo = Model.getPriceInfo();
                    }
                    updateLiveDataRegistration(1, modelPriceInfo);


                    if (modelPriceInfo != null) {
                        // read Model.priceInfo.value
                        modelPriceInfoGetValue = modelPriceInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (Model != null) {
                        // read Model.departureTimeFrameText
                        modelDepartureTimeFrameText = Model.getDepartureTimeFrameText();
                    }
                    updateLiveDataRegistration(2, modelDepartureTimeFrameText);


                    if (modelDepartureTimeFrameText != null) {
                        // read Model.departureTimeFrameText.value
                        modelDepartureTimeFrameTextGet = modelDepartureTimeFrameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (Model != null) {
                        // read Model.returnTimeFrameText
                        modelReturnTimeFrameText = Model.getReturnTimeFrameText();
                    }
                    updateLiveDataRegistration(3, modelReturnTimeFrameText);


                    if (modelReturnTimeFrameText != null) {
                        // read Model.returnTimeFrameText.value
                        modelReturnTimeFrameTextGet = modelReturnTimeFrameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (Model != null) {
                        // read Model.checkState
                        modelCheckState = Model.getCheckState();
                    }
                    updateLiveDataRegistration(4, modelCheckState);


                    if (modelCheckState != null) {
                        // read Model.checkState.value
                        modelCheckStateGet = modelCheckState.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a check state with no value
                    // shows the switch off.
                    modelCheckStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelCheckStateGet);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (Model != null) {
                        // read Model.maxPriceText
                        modelMaxPriceText = Model.getMaxPriceText();
                    }
                    updateLiveDataRegistration(5, modelMaxPriceText);


                    if (modelMaxPriceText != null) {
                        // read Model.maxPriceText.value
                        modelMaxPriceTextGet = modelMaxPriceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (Model != null) {
                        // read Model.infoTextVisibility
                        modelInfoTextVisibility = Model.getInfoTextVisibility();
                    }
                    updateLiveDataRegistration(6, modelInfoTextVisibility);


                    if (modelInfoTextVisibility != null) {
                        // read Model.infoTextVisibility.value
                        modelInfoTextVisibilityGet = modelInfoTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (Model != null) {
                        // read Model.searchLocation
                        modelSearchLocation = Model.getSearchLocation();
                    }
                    updateLiveDataRegistration(7, modelSearchLocation);


                    if (modelSearchLocation != null) {
                        // read Model.searchLocation.value
                        modelSearchLocationGetValue = modelSearchLocation.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (Model != null) {
                        // read Model.infoText
                        modelInfoText = Model.getInfoText();
                    }
                    updateLiveDataRegistration(8, modelInfoText);


                    if (modelInfoText != null) {
                        // read Model.infoText.value
                        modelInfoTextGetValue = modelInfoText.getValue();
                    }
            }
        }
        // View updates follow. Each one runs only when its value was re-read above, because it
        // tests the same mask.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, modelCheckStateGetValue);
        }
        // Listeners are attached only on a full invalidation. The InverseBindingListener is null,
        // so switch changes reach the model only through mCallback233.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback233, (androidx.databinding.InverseBindingListener)null);
            this.mboundView2.setOnClickListener(mCallback232);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departDate, modelDepartureTimeFrameTextGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // setTranslationX needs API 11, so builds below that skip the offset.
            if (getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(modelForegroundTranslationX);
            }
            // The included binding gets the model only when the model changes or everything is
            // invalidated.
            this.mboundView0.setModel(Model);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, modelInfoTextGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The nullable Boolean is passed unchanged to ViewBindings.setViewVisible.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.info, modelInfoTextVisibilityGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxPrice, modelMaxPriceTextGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonstop, modelNonStopTextGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPriceInfoGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnDate, modelReturnTimeFrameTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchLocation, modelSearchLocationGetValue);
        }
        // Runs the included binding's pending work now, after its model was set above.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // Model
        com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem Model = mModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // mModel is read once. With no model the switch change is ignored; otherwise the new
        // checked state is passed to onAlertSwitchChanged.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {


            Model.onAlertSwitchChanged(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Model
        com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem Model = mModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // Same null check as above: a click on the slot 2 view before any model is set does
        // nothing, otherwise onForegroundClicked runs.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {


            Model.onForegroundClicked();
        }
    }
}
