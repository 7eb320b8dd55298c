/*
 * Connects a TripDrawerViewModel to a dialog with a title, subtitle, list, header divider, manage
 * button and close button. The model supplies five LiveData sources: content, trip name,
 * manage-button visibility, trip dates and header-divider visibility. Each is registered under
 * local slot 0 to 4, so a value change sets one dirty bit, 0x1 to 0x10, via onFieldChange. Bit
 * 0x20 marks a replaced model and 0x40 a full refresh. executeBindings takes and clears the flags
 * under a lock, rereads and re-registers only the sources whose mask meets a set bit, and writes
 * the affected views. Clicks route through _internalCallbackOnClick to the model's close and
 * manage-trip handlers.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class SaveToTripsSavedItemDialogBindingImpl extends com.pelratra.android.databinding.SaveToTripsSavedItemDialogBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 7 of the bindings array is found by the bottomDivider id instead of from the layout's
     * binding markers; it becomes the first view passed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomDivider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView closeButton;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * -1 sets every bit until invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public SaveToTripsSavedItemDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: indexes 0 to 6 come from the layout and index 7 from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SaveToTripsSavedItemDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots are watched, one per LiveData case in onFieldChange.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        this.content.setTag(null);
        this.dialogSubtitle.setTag(null);
        this.dialogTitle.setTag(null);
        this.headerDivider.setTag(null);
        this.manageTripButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        mCallback2 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        // Runs after both listeners exist, since the 0x40 pass it schedules is what attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone meets every mask in executeBindings (0x61, 0x60, 0x62, 0x64, 0x68,
                // 0x70, 0x40), so a full refresh rereads every source and reattaches both
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 38 is the only variable id accepted; other ids return false.
        if (38 == variableId) {
            setModel((com.pelratra.android.trips.savetotrips.TripDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.trips.savetotrips.TripDrawerViewModel Model) {
        // The model itself is not registered for change callbacks; only replacing it here sets
        // 0x20, which every read mask includes, so all five sources and the decorations are reread
        // from the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and each
     * cast must match the LiveData registered in that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelContent((androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeModelTripName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelManageTripButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelTripDates((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelIsHeaderDividerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelContent(androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelContent, int fieldId) {
        // Bit 0x1 meets only the 0x61 mask, so a content change rebinds the list items but leaves
        // the decorations, guarded by 0x60, untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTripName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripName, int fieldId) {
        // Bit 0x2 meets only 0x62: a trip-name change rereads the name and rewrites the title
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelManageTripButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelManageTripButtonVisible, int fieldId) {
        // Bit 0x4 meets only 0x64, so just the manage button's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTripDates(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTripDates, int fieldId) {
        // Bit 0x8 meets only 0x68, which rewrites the subtitle alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsHeaderDividerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsHeaderDividerVisible, int fieldId) {
        // Bit 0x10 meets only 0x70, which updates the header divider alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a LiveData change during the
        // writes below set fresh bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List modelItemDecorations = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelContentValue = null;
        // Read once so a concurrent setModel cannot mix two models within one pass.
        com.pelratra.android.trips.savetotrips.TripDrawerViewModel model = mModel;
        java.lang.String stringValueOfModelTripDates = null;
        java.lang.String modelTripNameValue = null;
        java.lang.Boolean modelManageTripButtonVisibleValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> modelContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsHeaderDividerVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelManageTripButtonVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTripName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTripDates = null;
        java.lang.Boolean modelIsHeaderDividerVisibleValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: right after setModel the flags are 0x20, and 0x20 & 0x61 is nonzero, so
            // content is fetched from the new model and slot 0 is re-registered.
            if ((dirtyFlags & 0x61L) != 0) {

                        // read model.content
                        modelContent = null;
                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
                    // Runs even when modelContent is null, so slot 0 follows the current model's
                    // LiveData instead of the old one.
                    updateLiveDataRegistration(0, modelContent);


                    if (modelContent != null) {
                        // read model.content.getValue()
                        modelContentValue = modelContent.getValue();
                    }
            }
            // Decorations are a plain value, not LiveData, so they are read only after a model
            // swap or a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {

                        // read model.itemDecorations
                        modelItemDecorations = null;
                    if (model != null) {
                        // read model.itemDecorations
                        modelItemDecorations = model.getItemDecorations();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        // read model.tripName
                        modelTripName = null;
                    if (model != null) {
                        // read model.tripName
                        modelTripName = model.getTripName();
                    }
                    // Re-registering slot 1 keeps trip-name changes flowing to
                    // onChangeModelTripName after a model swap.
                    updateLiveDataRegistration(1, modelTripName);


                    if (modelTripName != null) {
                        // read model.tripName.getValue()
                        modelTripNameValue = modelTripName.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        // read model.manageTripButtonVisible
                        modelManageTripButtonVisible = null;
                    if (model != null) {
                        // read model.manageTripButtonVisible
                        modelManageTripButtonVisible = model.getManageTripButtonVisible();
                    }
                    updateLiveDataRegistration(2, modelManageTripButtonVisible);


                    if (modelManageTripButtonVisible != null) {
                        // read model.manageTripButtonVisible.getValue()
                        modelManageTripButtonVisibleValue = modelManageTripButtonVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        // read model.tripDates
                        modelTripDates = null;
                    if (model != null) {
                        // read model.tripDates
                        modelTripDates = model.getTripDates();
                    }
                    updateLiveDataRegistration(3, modelTripDates);


                    if (modelTripDates != null) {
                        // read model.tripDates.getValue()
                        stringValueOfModelTripDates = modelTripDates.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        // read model.isHeaderDividerVisible
                        modelIsHeaderDividerVisible = null;
                    if (model != null) {
                        // read model.isHeaderDividerVisible
                        modelIsHeaderDividerVisible = model.isHeaderDividerVisible();
                    }
                    updateLiveDataRegistration(4, modelIsHeaderDividerVisible);


                    if (modelIsHeaderDividerVisible != null) {
                        // read model.isHeaderDividerVisible.getValue()
                        modelIsHeaderDividerVisibleValue = modelIsHeaderDividerVisible.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Decorations and items both target the content list; decorations change only with the
            // model, items also with each content update.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.content, modelItemDecorations);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.content, modelContentValue, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Trip dates go to the subtitle and the trip name to the title; a null value is passed
            // straight through to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogSubtitle, stringValueOfModelTripDates);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, modelTripNameValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.headerDivider, modelIsHeaderDividerVisibleValue);
        }
        // Listeners are attached only on the first pass or after invalidateAll; a model swap
        // leaves them in place, which works because the click handler reads mModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.manageTripButton.setOnClickListener(mCallback2);
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.manageTripButton, modelManageTripButtonVisibleValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.trips.savetotrips.TripDrawerViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull1 = false;
        // model
        com.pelratra.android.trips.savetotrips.TripDrawerViewModel model1 = mModel;



        // mModel is read at click time, so a click reaches whichever model is current and does
        // nothing when none is set. Ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onCloseClicked();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {




                    model1.onManageTripClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model.content
        flag 1 (0x2L): model.tripName
        flag 2 (0x4L): model.manageTripButtonVisible
        flag 3 (0x8L): model.tripDates
        flag 4 (0x10L): model.headerDividerVisible
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
