/*
 * Binds a hotel dates picker model onto a tappable layout that shows dates and a subtitle, and
 * shows or hides the whole layout. Three LiveData values on the model are observed at local ids 0
 * to 2, each with its own dirty bit, alongside bits for a new model and for full invalidation.
 * executeBindings uses one mask per view, so an emission from one LiveData re-reads and re-applies
 * only that value. A new model or an invalidation refreshes all four bindings, including the click
 * listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel;

public class HotelDatesBindingImpl extends StayDatesPickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is found by id in slot 4 and is not bound.
        sViewsWithIds.put(R.id.icon, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // runtime flags
    private long mDirtyFlags = -1L;

    public HotelDatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotelDatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching the three LiveData registrations at
        // local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.dates.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The bits in mDirtyFlags are 0x1 visibility emitted, 0x2 subtitle emitted, 0x4 dates emitted,
     * 0x8 new model and 0x10 full invalidation. 0x10 appears in every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 38 is this binding's id for its model variable; any other id returns false.
        if (38 == variableId) {
            setModel((HotelDetailsDatesPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(HotelDetailsDatesPickerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 is visibility, 1 subtitle
        // and 2 dates.
        switch (localFieldId) {
            case 0 :
                return onChangeModelViewDatesPickerVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSubtitleText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelDatesText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelViewDatesPickerVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ModelViewDatesPickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDatesText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelDatesText = null;
        java.lang.CharSequence modelSubtitleTextGetValue = null;
        com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel model = mModel;
        java.lang.CharSequence modelDatesTextGetValue = null;
        java.lang.Boolean modelViewDatesPickerVisibleGetValue = null;
        android.view.View.OnClickListener modelOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelSubtitleText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelViewDatesPickerVisible = null;

        // 0x1f matches any of the five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 combines full invalidation, new model and the visibility emission. For example,
            // after the subtitle LiveData emits, dirtyFlags is 0x2, so this block, the listener
            // block and the dates block are skipped, and only the 0x1a block runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.viewDatesPickerVisible
                        modelViewDatesPickerVisible = model.getViewDatesPickerVisible();
                    }
                    updateLiveDataRegistration(0, modelViewDatesPickerVisible);

                    if (modelViewDatesPickerVisible != null) {
                        // read model.viewDatesPickerVisible.getValue()
                        modelViewDatesPickerVisibleGetValue = modelViewDatesPickerVisible.getValue();
                    }
            }
            // The click listener is a plain property, so it is re-read only under 0x18, a new
            // model or a full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.onClickListener
                        modelOnClickListener = model.getOnClickListener();
                    }
            }
            // 0x1a adds the subtitle bit 0x2 to the full and new-model bits; registering here
            // keeps the local id 1 listener on the current subtitle LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.subtitleText
                        modelSubtitleText = model.getSubtitleText();
                    }
                    updateLiveDataRegistration(1, modelSubtitleText);

                    if (modelSubtitleText != null) {
                        // read model.subtitleText.getValue()
                        modelSubtitleTextGetValue = modelSubtitleText.getValue();
                    }
            }
            // 0x1c adds the dates bit 0x4 to the full and new-model bits; registration moves the
            // local id 2 listener onto the current dates LiveData.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.datesText
                        modelDatesText = model.getDatesText();
                    }
                    updateLiveDataRegistration(2, modelDatesText);
                    if (modelDatesText != null) {
                        // read model.datesText.getValue()
                        modelDatesTextGetValue = modelDatesText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dates, modelDatesTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The FrameLayout root itself is shown or hidden, taking everything inside it along; a
            // LiveData that has not yet emitted gives null here.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, modelViewDatesPickerVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The listener goes on the inner ConstraintLayout in slot 1, not on the FrameLayout
            // root.
            this.mboundView1.setOnClickListener(modelOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitleTextGetValue);
        }
    }
}
