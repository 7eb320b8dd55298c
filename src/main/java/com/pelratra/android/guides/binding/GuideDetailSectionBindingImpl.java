/*
 * Keeps a guide detail section title view in step with a TitleRow model and its title LiveData.
 * setModel, or a change notification, sets bits in mDirtyFlags, and executeBindings takes and
 * clears them. The model's getters are re-read only on a model change or a full invalidation,
 * while the title is re-read on any change. The title LiveData is observed in its own slot, so a
 * new title value refreshes only the title text. Tapping the section title calls onTitleClicked on
 * the current model through ClickForwarder.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.R;

public class GuideDetailSectionBindingImpl extends RoadTripDetailSectionTitleLayoutBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The main vertical line has no binding expression and is only mapped, to slot 7.
        sViewsWithIds.put(R.id.mainVerticalLine, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public GuideDetailSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GuideDetailSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 means slot 0 observes the model and slot 1 the model's title
        // LiveData. Each array index must match the slot mapBindings filled.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roadTripCarIcon.setTag(null);
        this.roadTripCarIconBorder.setTag(null);
        this.roadTripInitialIcon.setTag(null);
        this.roadTripsInitialLocationTitle.setTag(null);
        this.roadTripsStartingLocation.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it to the section title.
        mCallback1 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) lies inside both masks used by executeBindings, 0x5 and 0x7, so the
                // next pass rebinds every view.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than model returns false.
        if (BR.model == variableId) {
            setModel((com.pelratra.android.guides.ui.details.place.TitleRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.guides.ui.details.place.TitleRow Model) {
        // Only slot 0 moves to the new model here; the title LiveData registration in slot 1 is
        // moved later, in executeBindings.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 carries title LiveData changes; which LiveData sits in that slot is decided in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.guides.ui.details.place.TitleRow) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.TitleRow Model, int fieldId) {
        // Only BR._all is honored; a change to a single model property returns false and triggers
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // Any new value of the observed title sets bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelOwnerLocation = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        boolean modelIsClickable = false;
        com.pelratra.android.guides.ui.details.place.TitleRow model = this.mModel;
        java.lang.String javaLangStringModelTitleGetValue = null;
        int modelPaddingBottom = 0;
        boolean modelIsFirstSection = false;
        int modelEditIconResId = 0;

        // 0x5 is bit 0 or bit 2, so these getters are read only when the model is set, reports
        // BR._all or everything is invalidated. A title update alone gives dirtyFlags 0x2, and 0x2
        // & 0x5 is 0, so they are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.location
                    modelOwnerLocation = model.getLocation();
                    // read model.isClickable
                    modelIsClickable = model.isClickable();
                    // read model.isFirstSection
                    modelIsFirstSection = model.isFirstSection();
                    // read model.paddingBottom
                    modelPaddingBottom = model.getPaddingBottom();
                    // read model.editIconResId
                    modelEditIconResId = model.getEditIconResId();
                }
        }
        // 0x7 includes bit 1, so the title is re-read on any change. The registration is refreshed
        // each time, moving the slot-1 observer to the current model's title LiveData, or dropping
        // it when the model or its title is null. LiveData only delivers changes once a lifecycle
        // owner is set on the binding.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }


                updateLiveDataRegistration(1, modelTitle);


                if (modelTitle != null) {
                    // read model.title.getValue()
                    javaLangStringModelTitleGetValue = modelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All five first-section views share one visibility flag, isFirstSection.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripCarIcon, modelIsFirstSection);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripCarIconBorder, modelIsFirstSection);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripInitialIcon, modelIsFirstSection);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripsInitialLocationTitle, modelIsFirstSection);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripsStartingLocation, modelIsFirstSection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roadTripsStartingLocation, modelOwnerLocation);
            // Sets mCallback1 as the click listener and makes the title clickable only when
            // isClickable is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.sectionTitle, mCallback1, modelIsClickable);
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.sectionTitle, null, null, null, modelPaddingBottom, null, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.sectionTitle, null, modelEditIconResId, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, no title LiveData or no title value, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, javaLangStringModelTitleGetValue);
        }
    }
    /**
     * The model is read once into a local, so the null test and the call see the same object.
     * Without a model the tap does nothing, and sourceId goes unused since 1 is the only callback
     * id.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.guides.ui.details.place.TitleRow model = this.mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onTitleClicked();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): null
    flag mapping end*/
}
