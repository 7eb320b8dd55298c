/*
 * Binds a travelers screen layout to a TravelersViewModel. It observes nine LiveData values on the
 * model and pushes them into views: visibility of the loading view, the content area, both lists,
 * both add buttons and the secondary section, plus the item lists of the two RecyclerViews. Each
 * LiveData has its own observed slot and dirty bit. onFieldChange turns an emission into that bit,
 * and executeBindings takes a snapshot of the bits, re-reads only the affected values and applies
 * them. Replacing the model through setModel, or calling invalidateAll, marks every value at once.
 * Touch helpers, list dividers and the shared add-button listener are set only on those full
 * passes.
 */
package com.pelratra.android.databinding;

import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelersViewModel;

import java.util.List;

public class TravelersSectionBinding extends TravelersPwcFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no bound value get fixed slots 10, 11 and 12 in the array built by
        // mapBindings. Slots 0 to 9 hold the other views cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryTravelerTitle, 10);
        sViewsWithIds.put(R.id.primaryTravelerSubtitle, 11);
        sViewsWithIds.put(R.id.primaryTravelerContent, 12);
    }

    /**
     * Created on the first full pass that has a model, then reused for the life of the binding.
     * The one instance is attached to both add buttons, and each full pass only changes which
     * model it forwards to.
     */
    private TravelerAddClickListener travelerAddClickListener;
    // views
    private final ConstraintLayout regularContent;
    private final RecyclerView primaryTravelerList;
    private final Button primaryTravelerAddButton;
    private final RecyclerView secondaryTravelersList;
    private final Button secondaryTravelersAddButton;

    public TravelersSectionBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one entry for each index 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TravelersSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed slots, matching localFieldId 0 to 8 in onFieldChange and the
        // slot numbers given to updateLiveDataRegistration. The casts decide which array index
        // becomes which superclass view, so a layout change means changing these indices.
        super(bindingComponent, root, 9
            , (LoadingLayout) bindings[9]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[6]
            , (R9ToolbarFrameLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find these views. This covers the inherited views
        // here and below as well as the ones stored in this class.
        this.loading.setTag(null);
        this.regularContent = (ConstraintLayout) bindings[1];
        this.regularContent.setTag(null);
        this.primaryTravelerList = (RecyclerView) bindings[2];
        this.primaryTravelerList.setTag(null);
        this.primaryTravelerAddButton = (Button) bindings[3];
        this.primaryTravelerAddButton.setTag(null);
        this.secondaryTravelersList = (RecyclerView) bindings[7];
        this.secondaryTravelersList.setTag(null);
        this.secondaryTravelersAddButton = (Button) bindings[8];
        this.secondaryTravelersAddButton.setTag(null);
        this.secondaryTravelerSubtitle.setTag(null);
        this.secondaryTravelerTitle.setTag(null);
        this.secondaryTravelersContent.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. Until that pass runs, no view shows
        // the model.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate-all bit. Every check in executeBindings includes it
                // (0x601, 0x604 and so on), so this one bit makes every value be re-read and every
                // view be set. Assigning drops any single-value bits, which this bit covers
                // anyway.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work: a single LiveData, the model or invalidate-all.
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
        // Only variable id 38 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (38 == variableId) {
            setModel((TravelersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(TravelersViewModel Model) {
        // The model itself is not registered for observation, only the LiveData it exposes, so a
        // new model reaches the views only through this setter.
        this.mModel = Model;
        synchronized(this) {
            // 0x200 is the model bit, and it is also in every check of executeBindings. A model
            // swap therefore re-reads all nine LiveData values, points their observers at the new
            // model's objects, and sets the touch helpers, dividers and click listener again.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot n maps to dirty bit 1
        // << n, so slot 5 sets 0x20 and slot 8 sets 0x100. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrimaryTraveler((LiveData<List<AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeModelPrimaryTravelerAddButtonVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLoadingVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSecondaryTravelersListVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelSecondaryTravelersVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelSecondaryTravelersAddButtonVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeModelRegularContentVisible((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelPrimaryTravelerVisible((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeModelSecondaryTravelers((LiveData<List<AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPrimaryTraveler(LiveData<List<AdapterItem>> ModelPrimaryTraveler, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other id returns false and leaves the
        // flags alone, and the eight handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryTravelerAddButtonVisible(LiveData<Boolean> ModelPrimaryTravelerAddButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisible(LiveData<Boolean> ModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelersListVisible(LiveData<Boolean> ModelSecondaryTravelersListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelersVisible(LiveData<Boolean> ModelSecondaryTravelersVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelersAddButtonVisible(LiveData<Boolean> ModelSecondaryTravelersAddButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRegularContentVisible(LiveData<Boolean> ModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryTravelerVisible(LiveData<Boolean> ModelPrimaryTravelerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTravelers(LiveData<List<AdapterItem>> ModelSecondaryTravelers, int fieldId) {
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
        synchronized(this) {
            // Takes and clears the flags under the lock, so a bit set by an emission during this
            // pass is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<AdapterItem>> modelPrimaryTraveler = null;
        List<AdapterItem> modelPrimaryTravelerGetValue = null;
        ItemTouchHelper modelItemTouchHelperSecondaryTravelers = null;
        LiveData<Boolean> modelPrimaryTravelerAddButtonVisible = null;
        Boolean modelPrimaryTravelerAddButtonVisibleGetValue = null;
        LiveData<Boolean> modelLoadingVisible = null;
        Boolean modelLoadingVisibleGetValue = null;
        LiveData<Boolean> modelSecondaryTravelersListVisible = null;
        Boolean modelSecondaryTravelersListVisibleGetValue = null;
        int modelListDividerDrawable = 0;
        LiveData<Boolean> modelSecondaryTravelersVisible = null;
        Boolean modelSecondaryTravelersVisibleGetValue = null;
        LiveData<Boolean> modelSecondaryTravelersAddButtonVisible = null;
        Boolean modelSecondaryTravelersAddButtonVisibleGetValue = null;
        LiveData<Boolean> modelPrimaryTravelerVisible = null;
        Boolean modelPrimaryTravelerVisibleGetValue = null;
        Rect modelListDividerPadding = null;
        LiveData<List<AdapterItem>> modelSecondaryTravelers = null;
        List<AdapterItem> modelSecondaryTravelersGetValue = null;
        LiveData<Boolean> modelRegularContentVisible = null;
        Boolean modelRegularContentVisibleGetValue = null;
        ItemTouchHelper modelItemTouchHelperPrimaryTraveler = null;
        TravelerAddClickListener modelTravelerAddClicked = null;
        // mModel is read once, so the whole pass works on one model. A setModel call made
        // meanwhile sets new bits and requests another pass.
        TravelersViewModel model = mModel;

        // 0x7ff covers all eleven bits. Each apply block below uses the same mask as its read
        // block, so a view is only set from a local that was read in this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask joins one value bit with the model and invalidate bits. For example, if
            // only primaryTraveler emitted, dirtyFlags is 0x1: 0x1 & 0x601 is nonzero, so this
            // block runs, while 0x1 & 0x604 is zero, so the loadingVisible local stays null. That
            // null is never applied, because the loading view's apply block is skipped as well.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read model.primaryTraveler
                    modelPrimaryTraveler = (model != null) ? model.getPrimaryTraveler() : null;
                    // Registering on every read points slot 0 at the current model's LiveData.
                    // After a model swap, emissions from the new object arrive as localFieldId 0.
                    updateLiveDataRegistration(0, modelPrimaryTraveler);
                    // read model.primaryTraveler.getValue()
                    modelPrimaryTravelerGetValue = (modelPrimaryTraveler != null) ? modelPrimaryTraveler.getValue() : null;
            }
            // These four values and the listener have no dirty bit of their own. They are read
            // only on a model swap or invalidate-all, so they stay as set until one of those
            // happens. With a null model the drawable stays 0 and the others stay null.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (model != null) {
                        // read model.itemTouchHelperSecondaryTravelers
                        modelItemTouchHelperSecondaryTravelers = model.getItemTouchHelperSecondaryTravelers();
                        // read model.itemTouchHelperPrimaryTraveler
                        modelItemTouchHelperPrimaryTraveler = model.getItemTouchHelperPrimaryTraveler();
                        // read model.listDividerPadding
                        modelListDividerPadding = model.getListDividerPadding();
                        // read model.listDividerDrawable
                        modelListDividerDrawable = model.getListDividerDrawable();
                    }


                    // the click listener is created lazily and reused for both add buttons
                    modelTravelerAddClicked = (model) != null ? (travelerAddClickListener == null ? (travelerAddClickListener = new TravelerAddClickListener()) : travelerAddClickListener).setValue(model) : null;
            }
            // Same pattern for slot 1 and bit 0x2. Each block below uses its own slot n and bit 1
            // << n, always together with 0x600.
            if ((dirtyFlags & 0x602L) != 0) {
                    // read model.primaryTravelerAddButtonVisible
                    modelPrimaryTravelerAddButtonVisible = (model != null) ? model.getPrimaryTravelerAddButtonVisible() : null;
                    updateLiveDataRegistration(1, modelPrimaryTravelerAddButtonVisible);
                    // read model.primaryTravelerAddButtonVisible.getValue()
                    modelPrimaryTravelerAddButtonVisibleGetValue = (modelPrimaryTravelerAddButtonVisible != null) ? modelPrimaryTravelerAddButtonVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    // read model.loadingVisible
                    modelLoadingVisible = (model != null) ? model.getLoadingVisible() : null;
                    updateLiveDataRegistration(2, modelLoadingVisible);
                    // read model.loadingVisible.getValue()
                    modelLoadingVisibleGetValue = (modelLoadingVisible != null) ? modelLoadingVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    // read model.secondaryTravelersListVisible
                    modelSecondaryTravelersListVisible = (model != null) ? model.getSecondaryTravelersListVisible() : null;
                    updateLiveDataRegistration(3, modelSecondaryTravelersListVisible);
                    // read model.secondaryTravelersListVisible.getValue()
                    modelSecondaryTravelersListVisibleGetValue = (modelSecondaryTravelersListVisible != null) ? modelSecondaryTravelersListVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    // read model.secondaryTravelersVisible
                    modelSecondaryTravelersVisible = (model != null) ? model.getSecondaryTravelersVisible() : null;
                    updateLiveDataRegistration(4, modelSecondaryTravelersVisible);
                    // read model.secondaryTravelersVisible.getValue()
                    modelSecondaryTravelersVisibleGetValue = (modelSecondaryTravelersVisible != null) ? modelSecondaryTravelersVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    // read model.secondaryTravelersAddButtonVisible
                    modelSecondaryTravelersAddButtonVisible = (model != null) ? model.getSecondaryTravelersAddButtonVisible() : null;
                    updateLiveDataRegistration(5, modelSecondaryTravelersAddButtonVisible);
                    // read model.secondaryTravelersAddButtonVisible.getValue()
                    modelSecondaryTravelersAddButtonVisibleGetValue = (modelSecondaryTravelersAddButtonVisible != null) ? modelSecondaryTravelersAddButtonVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    // read model.regularContentVisible
                    modelRegularContentVisible = (model != null) ? model.getRegularContentVisible() : null;
                    updateLiveDataRegistration(6, modelRegularContentVisible);
                    // read model.regularContentVisible.getValue()
                    modelRegularContentVisibleGetValue = (modelRegularContentVisible != null) ? modelRegularContentVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    // read model.primaryTravelerVisible
                    modelPrimaryTravelerVisible = (model != null) ? model.getPrimaryTravelerVisible() : null;
                    updateLiveDataRegistration(7, modelPrimaryTravelerVisible);
                    // read model.primaryTravelerVisible.getValue()
                    modelPrimaryTravelerVisibleGetValue = (modelPrimaryTravelerVisible != null) ? modelPrimaryTravelerVisible.getValue() : null;
            }
            // Slot 8 with bit 0x100 is the last slot, matching the count of 9 given to the
            // superclass.
            if ((dirtyFlags & 0x700L) != 0) {
                    // read model.secondaryTravelers
                    modelSecondaryTravelers = (model != null) ? model.getSecondaryTravelers() : null;
                    updateLiveDataRegistration(8, modelSecondaryTravelers);
                    // read model.secondaryTravelers.getValue()
                    modelSecondaryTravelersGetValue = (modelSecondaryTravelers != null) ? modelSecondaryTravelers.getValue() : null;
            }
        }
        // Apply blocks use the same masks as the read blocks above, so a view is set only when its
        // own value, the model or invalidate-all was marked.
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBindings.setViewVisible(this.loading, modelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindings.setViewVisible(this.regularContent, modelRegularContentVisibleGetValue);
        }
        // Both lists get the same divider drawable and padding, and both add buttons get the same
        // listener. With a null model the listener is null, so setOnClickListener removes click
        // handling from both buttons.
        if ((dirtyFlags & 0x600L) != 0) {
            ViewBindings.setItemTouchHelper(this.primaryTravelerList, modelItemTouchHelperPrimaryTraveler);
            ViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.primaryTravelerList, modelListDividerDrawable, modelListDividerPadding);
            this.primaryTravelerAddButton.setOnClickListener(modelTravelerAddClicked);
            ViewBindings.setItemTouchHelper(this.secondaryTravelersList, modelItemTouchHelperSecondaryTravelers);
            ViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.secondaryTravelersList, modelListDividerDrawable, modelListDividerPadding);
            this.secondaryTravelersAddButton.setOnClickListener(modelTravelerAddClicked);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindings.setViewVisible(this.primaryTravelerList, modelPrimaryTravelerVisibleGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Item lists are applied whenever their LiveData emits, separately from the visibility
            // bits, so a hidden list can still receive new items.
            RecyclerViewBindings.bindAdapterItems(this.primaryTravelerList, modelPrimaryTravelerGetValue, null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewBindings.setViewVisible(this.primaryTravelerAddButton, modelPrimaryTravelerAddButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindings.setViewVisible(this.secondaryTravelersList, modelSecondaryTravelersListVisibleGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.secondaryTravelersList, modelSecondaryTravelersGetValue, null);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBindings.setViewVisible(this.secondaryTravelersAddButton, modelSecondaryTravelersAddButtonVisibleGetValue);
        }
        // One LiveData sets the secondary title, subtitle and content together, so these three
        // views get the same visibility value.
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindings.setViewVisible(this.secondaryTravelerSubtitle, modelSecondaryTravelersVisibleGetValue);
            ViewBindings.setViewVisible(this.secondaryTravelerTitle, modelSecondaryTravelersVisibleGetValue);
            ViewBindings.setViewVisible(this.secondaryTravelersContent, modelSecondaryTravelersVisibleGetValue);
        }
    }
    // listener class

    public static class TravelerAddClickListener implements View.OnClickListener {
        /**
         * The model that clicks are forwarded to. setValue replaces it on each full pass.
         */
        private TravelersViewModel value;
        @Override
        public void onClick(View view) {
            // The listener is attached only when setValue got a non-null model, because setValue
            // otherwise returns null and the buttons receive that null.
            this.value.onTravelerAddClicked(view); 
        }

        public TravelerAddClickListener setValue(TravelersViewModel value) {
            this.value = value;
            // Returning null for a null model lets the call site pass null straight to
            // setOnClickListener. The field is still overwritten with null.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.primaryTraveler
        flag 1 (0x2L): model.primaryTravelerAddButtonVisible
        flag 2 (0x4L): model.loadingVisible
        flag 3 (0x8L): model.secondaryTravelersListVisible
        flag 4 (0x10L): model.secondaryTravelersVisible
        flag 5 (0x20L): model.secondaryTravelersAddButtonVisible
        flag 6 (0x40L): model.regularContentVisible
        flag 7 (0x80L): model.primaryTravelerVisible
        flag 8 (0x100L): model.secondaryTravelers
        flag 9 (0x200L): model
        flag 10 (0x400L): null
    flag mapping end*/
}
