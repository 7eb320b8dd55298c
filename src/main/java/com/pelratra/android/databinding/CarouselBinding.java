/*
 * Keeps a carousel section in step with a StaysByPropertyTypeViewModel. The model's
 * sectionVisibility, items and decorations LiveData, plus its scroll listener, are pushed onto the
 * carousel RecyclerView and the content ConstraintLayout. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose masks they hit. A new model sets a bit that
 * every mask contains, so all four bindings are refreshed and the three LiveData observers move to
 * the new model's sources.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarouselBinding extends StaysByPropertyTypePromoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title view is found by id, into slot 3; the other slots are filled from the
        // layout's binding tags, which is why the constructor clears those tags once the views are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout;

    /**
     * mapBindings returns a four-slot array (indices 0 to 3) that the private constructor unpacks
     * by position.
     */
    public CarouselBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching LiveData slots 0 to 2 in
        // onFieldChange; slot 2 is the RecyclerView and slot 3 the title TextView.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.carousel.setTag(null);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.contentConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentConstraintLayout.setTag(null);
        // invalidateAll comes last so the first pass runs with every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing leaves just the reset bit 0x10; every mask in
        // executeBindings contains 0x10, so the next pass refreshes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 38 returns false and changes nothing.
        if (38 == variableId) {
            setModel((com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel Model) {
        // The model object itself is not observed; only its LiveData properties are, and they are
        // registered inside executeBindings.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every mask (0x19, 0x1a, 0x1c, 0x18), so a new model re-reads
            // visibility, items, decorations and the scroll listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 visibility, 1 items, 2
        // decorations. Returning true asks for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSectionVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 2 :
                return onChangeModelDecorations((androidx.lifecycle.LiveData<java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSectionVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelSectionVisibility, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 0x1, which among the property masks only
        // 0x19 contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDecorations(androidx.lifecycle.LiveData<java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>> ModelDecorations, int fieldId) {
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
        // Copying and zeroing the flags under the lock means changes arriving mid-pass set fresh
        // bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSectionVisibilityGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSectionVisibility = null;
        java.lang.Integer modelSectionVisibilityGetObject = null;
        com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel model = mModel;
        androidx.lifecycle.LiveData<java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>> modelDecorations = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> modelItems = null;
        boolean modelSectionVisibilityGetObjectNull = false;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelDecorationsGetObject = null;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener modelScrollListener = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelItemsGetObject = null;

        // Each property mask joins one LiveData bit with the model bit 0x8 and reset bit 0x10.
        // Example: if only items fired, dirtyFlags is 0x2, which matches 0x1a but not 0x19, 0x1c
        // or 0x18, so only the adapter items rebind.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.sectionVisibility
                        modelSectionVisibility = model.getSectionVisibility();
                    }
                    // Registering slot 0 even with null drops the observer on any earlier model's
                    // LiveData; the current value is read at once for this pass.
                    updateLiveDataRegistration(0, modelSectionVisibility);

                    // read model.sectionVisibility.getValue()
                    modelSectionVisibilityGetObject = (modelSectionVisibility != null) ? modelSectionVisibility.getValue() : null;
                    // read model.sectionVisibility.getValue() == null
                    modelSectionVisibilityGetObjectNull = modelSectionVisibilityGetObject == null;
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelSectionVisibilityGetObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    updateLiveDataRegistration(1, modelItems);

                    // read model.items.getValue()
                    modelItemsGetObject = (modelItems != null) ? modelItems.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (model != null) {
                        // read model.decorations
                        modelDecorations = model.getDecorations();
                    }
                    updateLiveDataRegistration(2, modelDecorations);

                    // read model.decorations.getValue()
                    modelDecorationsGetObject = (modelDecorations != null) ? modelDecorations.getValue() : null;
            }
            // The scroll listener is a plain getter, so it refreshes only on a new model or a full
            // invalidation.
            if ((dirtyFlags & 0x18L) != 0) {
                if(model != null) {
                        // read model.scrollListener
                        modelScrollListener = model.getScrollListener();
                }
            }
        }

        if((dirtyFlags & 0x19L) != 0) {
            // without a visibility value the section is hidden (View.GONE)
            if(modelSectionVisibilityGetObjectNull) {
                    modelSectionVisibilityGet = 8;
            }
            else {
                    // A non-null value goes straight to setVisibility, so it should be
                    // View.VISIBLE, INVISIBLE or GONE.
                    modelSectionVisibilityGet = modelSectionVisibilityGetObject.intValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no model these helpers receive null decorations, listener or items, so their
            // own null handling decides the result.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.carousel, modelDecorationsGetObject);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setOnScrollListener(this.carousel, modelScrollListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.carousel, modelItemsGetObject, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.contentConstraintLayout.setVisibility(modelSectionVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.sectionVisibility
        flag 1 (0x2L): model.items
        flag 2 (0x4L): model.decorations
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.sectionVisibility.getValue() != null
        flag 6 (0x40L): model.sectionVisibility.getValue() == null
    flag mapping end*/

}
