/*
 * Binds a car-search sort bar, with its three sort buttons and their container, to a sort view
 * model. Plain model properties (prices, click listeners, bar visibility) are read whenever the
 * model is set. Each button's selected state comes from its own LiveData, registered under local
 * field ids 1 to 3, so onFieldChange can mark one bit per LiveData. executeBindings then refreshes
 * only the views whose bits are set, so a change in one selection touches one button.
 * invalidateAll sets bit 0x10, which every mask includes, to force a full pass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CarSortBarBinding extends CarSearchSortSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only sortOptionsContainer is found through this id table. mapBindings puts it at index 4
        // of the five-slot array that the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.sortOptionsContainer, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout sortBarLayout;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public CarSortBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CarSortBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local field ids this binding watches: the model plus the three
        // selection LiveData handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[2]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[3]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Each button keeps a fixed string tag after binding, unlike the root layout, whose tag is
        // cleared before setRootTag.
        this.cheapest.setTag("CHEAPEST");
        this.closest.setTag("CLOSEST");
        this.sortBarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.sortBarLayout.setTag(null);
        this.recommended.setTag("RECOMMENDED");
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (38 == variableId) {
                setModel((com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel Model) {
        // Slot 0 makes the model report its own changes through onChangeModel. Setting another
        // model replaces the object watched in that slot.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration slots: 0 is the model, 1 the cheapest LiveData,
        // 2 the recommended LiveData and 3 the closest LiveData. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel) object, fieldId);
            case 1 :
                return onChangeModelIsCheapestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelIsRecommendedSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelIsClosestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets only bit 0x2, so the next executeBindings runs just the blocks whose mask 0x13 includes
     * it: re-reading this LiveData and updating the cheapest button's selection.
     */
    private boolean onChangeModelIsCheapestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsCheapestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRecommendedSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsRecommendedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsClosestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsClosestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.Boolean androidxLiveDataLiveDataGetValueIModelIsCheapestSelectedBoolean = null;
        java.lang.Boolean androidxLiveDataLiveDataGetValueIModelIsRecommendedSelectedBoolean = null;
        java.lang.String modelRecommendedMinPrice = null;
        java.lang.String modelCheapestMinPrice = null;
        android.view.View.OnClickListener modelClosestClickListener = null;
        android.view.View.OnClickListener modelCheapestClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsCheapestSelected = null;
        java.lang.String modelClosestMinPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsClosestSelected = null;
        com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel model = mModel;
        android.view.View.OnClickListener modelRecommendedClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsRecommendedSelected = null;
        java.lang.Boolean androidxLiveDataLiveDataGetValueIModelIsClosestSelectedBoolean = null;
        boolean modelSortBarVisible = false;

        // 0x1f covers all five flag bits; when nothing is dirty the whole method does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x13 is model (0x1), cheapest LiveData (0x2) and full invalidation (0x10).
            // Example: the cheapest LiveData emits, so dirty is 0x2. This block and its
            // setSelected run, while the 0x11, 0x15 and 0x19 blocks are skipped, since 0x2 ANDed
            // with each of them is 0.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.isCheapestSelected
                        ModelIsCheapestSelected = model.isCheapestSelected();
                    }
                    // The LiveData is registered again every time this block runs, so a model that
                    // hands out a new LiveData instance is followed from then on. With a null
                    // model, null is registered.
                    updateLiveDataRegistration(1, ModelIsCheapestSelected);

                    if (ModelIsCheapestSelected != null) {
                        // read model.isCheapestSelected.getValue()
                        androidxLiveDataLiveDataGetValueIModelIsCheapestSelectedBoolean = ModelIsCheapestSelected.getValue();
                    }
            }
            // Mask 0x11 leaves out the three LiveData bits, so a selection change never re-reads
            // prices, listeners or visibility.
            if ((dirtyFlags & 0x11L) != 0) {

                    // With a null model the prices and listeners stay null and modelSortBarVisible
                    // stays false. Those values are then applied: the listeners are cleared and
                    // false is passed for the bar's visibility.
                    if (model != null) {
                        // read model.closestMinPrice
                        modelClosestMinPrice = model.getClosestMinPrice();
                        // read model.sortBarVisible
                        modelSortBarVisible = model.getSortBarVisible();
                        // read model.closestClickListener
                        modelClosestClickListener = model.getClosestClickListener();
                        // read model.recommendedMinPrice
                        modelRecommendedMinPrice = model.getRecommendedMinPrice();
                        // read model.recommendedClickListener
                        modelRecommendedClickListener = model.getRecommendedClickListener();
                        // read model.cheapestMinPrice
                        modelCheapestMinPrice = model.getCheapestMinPrice();
                        // read model.cheapestClickListener
                        modelCheapestClickListener = model.getCheapestClickListener();
                    }
            }
            // Mask 0x15 pairs the recommended LiveData bit 0x4 with the model and invalidation
            // bits, in the same way as the cheapest block.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.isRecommendedSelected
                        ModelIsRecommendedSelected = model.isRecommendedSelected();
                    }
                    updateLiveDataRegistration(2, ModelIsRecommendedSelected);

                    if (ModelIsRecommendedSelected != null) {
                        // read model.isRecommendedSelected.getValue()
                        androidxLiveDataLiveDataGetValueIModelIsRecommendedSelectedBoolean = ModelIsRecommendedSelected.getValue();
                    }
            }
            // Mask 0x19 does the same for the closest LiveData bit 0x8.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.isClosestSelected
                        ModelIsClosestSelected = model.isClosestSelected();
                    }
                    updateLiveDataRegistration(3, ModelIsClosestSelected);

                    if (ModelIsClosestSelected != null) {
                        // read model.isClosestSelected.getValue()
                        androidxLiveDataLiveDataGetValueIModelIsClosestSelectedBoolean = ModelIsClosestSelected.getValue();
                    }
            }
            // These updates use the same 0x11 mask as the property reads above, so they run in
            // exactly the passes that refreshed those locals.
            if ((dirtyFlags & 0x11L) != 0) {

                this.cheapest.setOnClickListener(modelCheapestClickListener);
                this.cheapest.setPrice(modelCheapestMinPrice);
                this.closest.setOnClickListener(modelClosestClickListener);
                this.closest.setPrice(modelClosestMinPrice);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sortBarLayout, modelSortBarVisible);
                this.recommended.setOnClickListener(modelRecommendedClickListener);
                this.recommended.setPrice(modelRecommendedMinPrice);
            }
            if ((dirtyFlags & 0x13L) != 0) {

                // The Boolean is null when the model or its LiveData is null or the LiveData holds
                // no value yet. That null is passed to setSelected as is.
                com.pelratra.android.appbase.binding2.ViewBindings.setSelected(this.cheapest, androidxLiveDataLiveDataGetValueIModelIsCheapestSelectedBoolean);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setSelected(this.recommended, androidxLiveDataLiveDataGetValueIModelIsRecommendedSelectedBoolean);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setSelected(this.closest, androidxLiveDataLiveDataGetValueIModelIsClosestSelectedBoolean);
            }
        }
    }
	/* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.isCheapestSelected
        flag 2 (0x4L): model.isRecommendedSelected
        flag 3 (0x8L): model.isClosestSelected
        flag 4 (0x10L): null
    flag mapping end*/
}
