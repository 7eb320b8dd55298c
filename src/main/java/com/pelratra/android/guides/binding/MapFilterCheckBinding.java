/*
 * Binds one map filter item to a single CheckedTextView that forms the whole layout. The item's
 * type label becomes the text, its selectedState LiveData drives the check mark, and clicks go to
 * the item's onFilterClicked. mDirtyFlags uses 0x1 for a selectedState change, 0x2 for a new model
 * and 0x4 for full invalidation. A selectedState change alone only re-sets the check mark, while
 * either of the other two bits also rebinds the text and the click listener.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuidePlaceType;
import com.pelratra.android.guides.ui.details.place.GuideMapViewModel.GuideFilterItem;

public class MapFilterCheckBinding extends MapItemFilterBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	static {
        // No unbound view carries an id, so mapBindings needs just one slot, for the root.
        sViewsWithIds = null;
    }
    

    private long mDirtyFlags = -1L;

	@NonNull
    private final CheckedTextView mboundView0;

    public MapFilterCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
        		ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
	
	private MapFilterCheckBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
        // The one observed field is slot 0, which holds the selectedState LiveData registered in
        // executeBindings, not the model itself.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
        if (GuideBindingIds.model == variableId) {
            setModel((GuideFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeModelSelectedState((MutableLiveData<Boolean>) object, fieldId);
		}
		return false;
    }
	private boolean onChangeModelSelectedState(MutableLiveData<Boolean> ModelSelectedState, int fieldId) {
        // Returning true asks for a rebind. The 0x1 bit then makes the next pass re-read
        // selectedState and re-check the view without touching the text or the listener.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Created on the first bind that has a model and reused afterwards, with setValue pointing it
     * at the current model.
     */
    private FilterClickListener mModelOnFilterClickedAndroidViewViewOnClickListener;

	@Override
    public void setModel(@Nullable GuideFilterItem Model) {
        // The model itself is not registered. Only setModel or a selectedState change cause a
        // rebind, so other changes inside the model do not reach the view.
        this.mModel = Model;
        synchronized (this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelTypeLabel = 0;
        boolean ModelSelectedStateGetValueJavaLangObjectNullModelSelectedStateGetValueUnboxed = false;
        FilterClickListener modelOnFilterClickedAndroidViewViewOnClickListener = null;
        GuideFilterItem model = mModel;
        LiveData<Boolean> modelSelectedState = null;
        Boolean modelSelectedStateGetValue = null;
        GuidePlaceType modelType = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.type
                        modelType = model.getType();
                        // read model::onFilterClicked
                        modelOnFilterClickedAndroidViewViewOnClickListener = ((mModelOnFilterClickedAndroidViewViewOnClickListener == null) ? (mModelOnFilterClickedAndroidViewViewOnClickListener = new FilterClickListener()) : mModelOnFilterClickedAndroidViewViewOnClickListener).setValue(model);
                    }
                    // read (model.type) != (null) ? ((model.type).getLabel()) : (0)
                    if (modelType != null) {
                        ModelTypeLabel = modelType.getLabel();
                    }
            }

                if (model != null) {
                    // read model.selectedState
                    modelSelectedState = model.getSelectedState();
                }
                // Runs on every pass with the current LiveData, moving observation away from any
                // earlier model's LiveData; passing null drops it. Data binding observes LiveData
                // only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, modelSelectedState);
                // With no model or no LiveData, the value stays null.
                if (modelSelectedState != null) {
                    // read model.selectedState.getValue()
                    modelSelectedStateGetValue = modelSelectedState.getValue();
                }


                // read ModelSelectedState.getValue() != null ? ModelSelectedState.getValue().booleanValue() : false
                ModelSelectedStateGetValueJavaLangObjectNullModelSelectedStateGetValueUnboxed = ViewDataBinding.safeUnbox(modelSelectedStateGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turned a null value into false, so an unset LiveData or a missing model
            // leaves the view unchecked.
            this.mboundView0.setChecked(ModelSelectedStateGetValueJavaLangObjectNullModelSelectedStateGetValueUnboxed);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the model is null the listener is null too, so any earlier click listener on
            // the view is removed.
            this.mboundView0.setOnClickListener(modelOnFilterClickedAndroidViewViewOnClickListener);
            this.mboundView0.setText(ModelTypeLabel);
        }
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private GuideFilterItem value;
        public FilterClickListener setValue(GuideFilterItem value) {
            this.value = value;
            // Returning null for a null item lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the item from the most recent setValue call.
            this.value.onFilterClicked(arg0); 
        }
    }
}
