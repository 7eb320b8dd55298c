/*
 * Binds a car search result card: a root ConstraintLayout, two included child bindings for the
 * card's top and bottom, a previously-booked layout and its divider. setModel stores the view
 * model, marks it dirty and requests a rebind. executeBindings then reads the background, the
 * previously-booked data and its visibility from the model, and hands the same model to both child
 * bindings before running their bindings. A click on the root goes through a ViewClickListener
 * back into _internalCallbackOnClick, which forwards it to the model. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach both child bindings.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

@SuppressWarnings({"unchecked","deprecation"})
public class CarSearchResultContentBindingImpl extends CarSearchResultContentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    // Declares the two included layouts under the root, at binding slots 3 (top) and 4 (bottom);
    // the size 6 covers slots 0 to 5.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"streamingsearch_cars_results_listitem_searchresult_top", "streamingsearch_cars_results_listitem_searchresult_bottom"},
            new int[] {3, 4},
            new int[] {R.layout.streamingsearch_cars_results_listitem_searchresult_top, R.layout.streamingsearch_cars_results_listitem_searchresult_bottom});
        // Maps the divider's id to slot 5 so mapBindings still collects it, even though no
        // expression binds it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarSearchResultContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 6-element array indexed by these slot
        // numbers, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarSearchResultContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, the two child bindings, which
        // onFieldChange sees as local ids 0 and 1; the views follow by slot: 4, 3, 5, 2, then 1.
        super(bindingComponent, root, 2
            , (com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultBottomBinding) bindings[4]
            , (com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultTopBinding) bindings[3]
            , (android.view.View) bindings[5]
            , (com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Registers both included bindings as contained in this one so they are tied to this
        // binding.
        setContainedBinding(this.carCardBottom);
        setContainedBinding(this.carCardTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are only needed to locate views during mapping, so they are cleared once
        // the views are held in fields.
        this.mboundView0.setTag(null);
        this.previouslyBooked.setTag(null);
        this.previouslyBookedDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Must run last, after the child bindings and views are assigned, because it calls
        // invalidateAll on carCardTop and carCardBottom.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 flag, but executeBindings tests it with both masks, 0xc and
                // 0x8. For example, 0x8 & 0xc = 0x8, so a full invalidation also rereads the model
                // and sets the click listener.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, since their model is pushed from this binding in the
        // same pass.
        carCardTop.invalidateAll();
        carCardBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (carCardTop.hasPendingBindings()) {
            return true;
        }
        if (carCardBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel model) {
        // The field is assigned before the flag is raised, so the next executeBindings reads the
        // new model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down so the included bindings can observe lifecycle-aware
        // data as well.
        super.setLifecycleOwner(lifecycleOwner);
        carCardTop.setLifecycleOwner(lifecycleOwner);
        carCardBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the top and bottom child bindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCarCardTop((com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultTopBinding) object, fieldId);
            case 1 :
                return onChangeCarCardBottom((com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarCardTop(com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultTopBinding CarCardTop, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the flag and returns true, which asks for a rebind; other field
            // ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCarCardBottom(com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultBottomBinding CarCardBottom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes made during binding set fresh
        // flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking modelPreviouslyBookedData = null;
        int modelPreviouslyBookedDataVisibility = 0;
        int modelResultBackground = 0;
        // The model is copied into a local so that a concurrent setModel cannot swap it in the
        // middle of the pass.
        com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel model = mModel;

        // 0xc combines the model flag (0x4) and the full-invalidation flag (0x8). With a null
        // model, the background stays 0, the visibility stays 0 and the data stays null.
        if ((dirtyFlags & 0xcL) != 0) {


                if (model != null) {
                    // read model.previouslyBookedData
                    modelPreviouslyBookedData = model.getPreviouslyBookedData();
                    // read model.previouslyBookedDataVisibility
                    modelPreviouslyBookedDataVisibility = model.getPreviouslyBookedDataVisibility();
                    // read model.resultBackground
                    modelResultBackground = model.getResultBackground();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Both children receive the model even when it is null, which keeps them in step with
            // this card.
            this.carCardBottom.setModel(model);
            this.carCardTop.setModel(model);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.mboundView0, modelResultBackground);
            this.previouslyBooked.setVisibility(modelPreviouslyBookedDataVisibility);
            this.previouslyBooked.setPersonalizedRanking(modelPreviouslyBookedData);
            this.previouslyBookedDivider.setVisibility(modelPreviouslyBookedDataVisibility);
        }
        // The callback object never changes, so it is attached only on a full invalidation, not on
        // each model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
        // The children run after receiving the model, so they bind the new model within this same
        // pass.
        executeBindingsOn(carCardTop);
        executeBindingsOn(carCardBottom);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click made while no model is set is ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onCardClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carCardTop
        flag 1 (0x2L): carCardBottom
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
