/*
 * Keeps a bar of seven sort buttons in step with a SortBarViewModel. Each button gets a click
 * listener, a price string and a selected state, and some also get visibility or label text.
 * Changes arrive through setModel or through model and LiveData observers; each sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock, rereads only the values whose bit is set, and pushes them onto the views. Local
 * field id n is the slot a LiveData is registered under, and a change to it sets bit 1<<n, so ids
 * 0 to 18 must agree across onFieldChange, the onChange methods and updateLiveDataRegistration.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel;

/**
 * Fills the button fields held by the parent binding, keeps the root layout itself, and tracks
 * which parts of the view are stale with one bit mask.
 */
public class HotelSortOptionsBinding extends StaysResultsListItemSortSelectionBinding {

    /**
     * Null means this layout has no included sub-layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression still need a slot in the bindings array. This
     * table tells mapBindings which slot to use.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 8 and 9 are the last two of the 10 slots. Slot 0 is the root and slots 1 to 7 are
        // the sort buttons, which get their slots through tags instead of this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewTabs, 8);
        sViewsWithIds.put(R.id.sortOptionsContainer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the very first moment.
     * The constructor's invalidateAll then narrows the mask to the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 10-element array indexed by slot number. The
     * private constructor then casts each element to its view type.
     */
    public HotelSortOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HotelSortOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observer slots, one per local field id 0 to 18. The array indexes
        // passed here are not in slot order; the parent's parameter order decides which field each
        // view lands in, so reordering these casts would swap buttons.
        super(bindingComponent, root, 19
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[3]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[4]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[5]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[1]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[2]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[6]
            , (com.pelratra.android.core.uicomponents.KayakHorizontalScroll) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[7]
            );
        // Each button gets a fixed string tag. The root's tag is cleared instead, because
        // setRootTag below stores this binding on it.
        this.cheapest.setTag("CHEAPEST");
        this.closest.setTag("CLOSEST");
        this.deals.setTag("DEALS");
        this.featured.setTag("FEATURED");
        // The root layout is kept here because the sortBarVisible value toggles its visibility,
        // hiding or showing the whole bar at once.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.points.setTag("POINTS");
        this.reviews.setTag("REVIEWS");
        this.stars.setTag("STARS");
        // Links the root view to this binding before the first rebind is scheduled.
        setRootTag(root);
        // Schedules the first full bind. No model is set yet, so that pass writes null listeners
        // and values to every button until setModel supplies a model.
        invalidateAll();
    }

    /**
     * Replaces the mask instead of OR-ing into it. Any pending bits can be dropped, because bit
     * 0x80000 is part of every mask tested in executeBindings and so makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 0x80000 forces a full rebind
                mDirtyFlags = 0x80000L;
        }
        // Called outside the lock, so scheduling the rebind never holds this object's monitor.
        requestRebind();
    }

    /**
     * True while any bit is still set, meaning something changed since the last executeBindings
     * cleared the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point for setting a layout variable by id. Only the model id is accepted; any
     * other id leaves the binding untouched and returns false, so callers can tell the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id of the model variable
        if (38 == variableId) {
            setModel((SortBarViewModel) variable);
        }
        else {
            // An unknown id reaches here, including a valid id that belongs to some other layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the model the sort bar reads from. The order of steps matters: the observer is moved
     * to the new model first, then the field is set, then the model bit is marked, so the next
     * pass re-reads every value from the new model.
     */
    @Override
    public void setModel(@Nullable SortBarViewModel Model) {
        // Registers the new model under local field id 0 and drops the registration on the
        // previous model. Passing null only drops it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the variable with id 38 changed, then schedules the
        // pass that applies it.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Routes an observer callback to the handler for the slot it was registered under; the
     * id-to-LiveData pairs match the updateLiveDataRegistration calls in executeBindings. A true
     * return marks a bit and means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SortBarViewModel) object, fieldId);
            case 1 :
                return onChangeModelReviewsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelClosestVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelIsDealsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelClosestMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelSortBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelIsFeaturedSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelPointsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelStarsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelCheapestMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelIsStarsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelIsCheapestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeModelIsPointsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeModelIsReviewsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeModelIsClosestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeModelPointsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeModelDealsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeModelStarsMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeModelFeaturedMinPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 18 has no registered observer, so nothing is marked and no rebind
        // follows.
        return false;
    }
    /**
     * Field id 0 signals that every property of the model may have changed. Bit 0x1 is in every
     * mask of executeBindings, so this re-reads all values and the seven click listeners. Any
     * other field id is ignored and returns false.
     */
    private boolean onChangeModel(SortBarViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by the reviewsMinPrice read and the reviews price setter, so a new
     * reviews price touches just that one view.
     */
    private boolean onChangeModelReviewsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelReviewsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the closest button's visibility.
     */
    private boolean onChangeModelClosestVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelClosestVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the deals button's selected state.
     */
    private boolean onChangeModelIsDealsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsDealsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the closest button's price.
     */
    private boolean onChangeModelClosestMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelClosestMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the root layout's visibility, which shows or hides the whole bar.
     */
    private boolean onChangeModelSortBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSortBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the featured button's selected state.
     */
    private boolean onChangeModelIsFeaturedSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsFeaturedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the points button's visibility.
     */
    private boolean onChangeModelPointsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPointsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only the sort-name text on the stars button.
     */
    private boolean onChangeModelStarsText(androidx.lifecycle.LiveData<java.lang.String> ModelStarsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives only the cheapest button's price.
     */
    private boolean onChangeModelCheapestMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelCheapestMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives only the stars button's selected state.
     */
    private boolean onChangeModelIsStarsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsStarsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only the cheapest button's selected state.
     */
    private boolean onChangeModelIsCheapestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsCheapestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives only the points button's selected state.
     */
    private boolean onChangeModelIsPointsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsPointsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives only the reviews button's selected state.
     */
    private boolean onChangeModelIsReviewsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsReviewsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives only the closest button's selected state.
     */
    private boolean onChangeModelIsClosestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsClosestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives only the points button's price.
     */
    private boolean onChangeModelPointsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelPointsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives only the deals button's price.
     */
    private boolean onChangeModelDealsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelDealsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 drives only the stars button's price.
     */
    private boolean onChangeModelStarsMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelStarsMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000, the highest per-field bit, drives only the featured button's price. Bit 0x80000
     * above it is reserved for the full rebind.
     */
    private boolean onChangeModelFeaturedMinPrice(androidx.lifecycle.LiveData<java.lang.String> ModelFeaturedMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads the values each dirty bit needs from the model and its
     * LiveData, re-pointing observers as it goes. Then it writes those values to the views,
     * guarding each write with the same mask as its read.
     */
    @Override
    protected void executeBindings() {
        // The snapshot is taken and the field cleared in one locked step. A change that lands
        // while views are being updated therefore sets a fresh bit and causes another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. A block that is skipped, or a model or LiveData that is
        // null, leaves null, and the matching setter below only runs when its block ran.
        java.lang.String modelCheapestMinPriceGetValue = null;
        java.lang.Boolean modelIsCheapestSelectedGetValue = null;
        java.lang.String modelClosestMinPriceGetValue = null;
        java.lang.Boolean modelIsClosestSelectedGetValue = null;
        java.lang.Boolean modelClosestVisibleGetValue = null;
        java.lang.String modelDealsMinPriceGetValue = null;
        java.lang.Boolean modelIsDealsSelectedGetValue = null;
        java.lang.String modelFeaturedMinPriceGetValue = null;
        java.lang.Boolean modelIsFeaturedSelectedGetValue = null;
        // The model field is read once, so the whole pass works against a single model reference.
        SortBarViewModel model = mModel;
        java.lang.Boolean modelSortBarVisibleGetValue = null;
        java.lang.String modelPointsMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPointsVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsCheapestSelected = null;
        java.lang.Boolean modelPointsVisibleGetValue = null;
        java.lang.String modelReviewsMinPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelStarsMinPrice = null;
        androidx.lifecycle.LiveData<java.lang.String> modelFeaturedMinPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsReviewsSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelClosestVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsStarsSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> modelClosestMinPrice = null;
        java.lang.Boolean modelIsPointsSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDealsMinPrice = null;
        java.lang.String modelStarsTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPointsMinPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsFeaturedSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSortBarVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsPointsSelected = null;
        java.lang.Boolean modelIsStarsSelectedGetValue = null;
        java.lang.Boolean modelIsReviewsSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelReviewsMinPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsClosestSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsDealsSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> modelStarsText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelCheapestMinPrice = null;
        java.lang.String modelStarsMinPriceGetValue = null;
        android.view.View.OnClickListener modelReviewsClickListener = null;
        android.view.View.OnClickListener modelCheapestClickListener = null;
        android.view.View.OnClickListener modelDealsClickListener = null;
        android.view.View.OnClickListener modelClosestClickListener = null;
        android.view.View.OnClickListener modelFeaturedClickListener = null;
        android.view.View.OnClickListener modelPointsClickListener = null;
        android.view.View.OnClickListener modelStarsClickListener = null;

        // 0xfffff covers bits 0 through 19, every bit this class sets. When the mask is zero the
        // pass reads nothing, and every write guard below fails as well.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each mask is 0x80000, 0x1 and one field bit. Example: the reviews price LiveData
            // changes, onFieldChange(1) sets 0x2, and the pass sees 0x2. Here 0x2 & 0x80003 is
            // 0x2, so this block runs, while 0x2 & 0x80005 is 0 and the next block is skipped.
            if ((dirtyFlags & 0x80003L) != 0) {
                    if (model != null) {
                        // read model.reviewsMinPrice
                        modelReviewsMinPrice = model.getReviewsMinPrice();
                    }
                    // Called even when the LiveData is null, so replacing or clearing the model
                    // drops the observer on the old LiveData and slot 1 follows the current one.
                    updateLiveDataRegistration(1, modelReviewsMinPrice);


                    // Only reached after the registration above, so the value read here is the one
                    // the observer now tracks.
                    if (modelReviewsMinPrice != null) {
                        // read model.reviewsMinPrice.getValue()
                        modelReviewsMinPriceGetValue = modelReviewsMinPrice.getValue();
                    }
            }
            // Runs for a new model, a full rebind, or bit 0x4 from the closestVisible observer.
            if ((dirtyFlags & 0x80005L) != 0) {
                    if (model != null) {
                        // read model.closestVisible
                        modelClosestVisible = model.getClosestVisible();
                    }
                    updateLiveDataRegistration(2, modelClosestVisible);


                    if (modelClosestVisible != null) {
                        // read model.closestVisible.getValue()
                        modelClosestVisibleGetValue = modelClosestVisible.getValue();
                    }
            }
            // The listeners have no observer and no bit of their own. They are re-read only when
            // the model bit or the full-rebind bit is set, so a listener swapped inside the model
            // shows up only after setModel or an all-properties change.
            if ((dirtyFlags & 0x80001L) != 0) {
                    if (model != null) {
                        // read model.reviewsClickListener
                        modelReviewsClickListener = model.getReviewsClickListener();
                        // read model.cheapestClickListener
                        modelCheapestClickListener = model.getCheapestClickListener();
                        // read model.dealsClickListener
                        modelDealsClickListener = model.getDealsClickListener();
                        // read model.closestClickListener
                        modelClosestClickListener = model.getClosestClickListener();
                        // read model.featuredClickListener
                        modelFeaturedClickListener = model.getFeaturedClickListener();
                        // read model.pointsClickListener
                        modelPointsClickListener = model.getPointsClickListener();
                        // read model.starsClickListener
                        modelStarsClickListener = model.getStarsClickListener();
                    }
            }
            // Same read-register-read pattern as the blocks above, for the deals selected state
            // under slot 3.
            if ((dirtyFlags & 0x80009L) != 0) {
                    if (model != null) {
                        // read model.isDealsSelected
                        modelIsDealsSelected = model.isDealsSelected();
                    }
                    updateLiveDataRegistration(3, modelIsDealsSelected);


                    if (modelIsDealsSelected != null) {
                        // read model.isDealsSelected.getValue()
                        modelIsDealsSelectedGetValue = modelIsDealsSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x80011L) != 0) {
                    if (model != null) {
                        // read model.closestMinPrice
                        modelClosestMinPrice = model.getClosestMinPrice();
                    }
                    updateLiveDataRegistration(4, modelClosestMinPrice);


                    if (modelClosestMinPrice != null) {
                        // read model.closestMinPrice.getValue()
                        modelClosestMinPriceGetValue = modelClosestMinPrice.getValue();
                    }
            }
            // The sortBarVisible LiveData is tracked in slot 5; its value later decides whether
            // the root layout is shown.
            if ((dirtyFlags & 0x80021L) != 0) {
                    if (model != null) {
                        // read model.sortBarVisible
                        modelSortBarVisible = model.getSortBarVisible();
                    }
                    updateLiveDataRegistration(5, modelSortBarVisible);


                    if (modelSortBarVisible != null) {
                        // read model.sortBarVisible.getValue()
                        modelSortBarVisibleGetValue = modelSortBarVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x80041L) != 0) {
                    if (model != null) {
                        // read model.isFeaturedSelected
                        modelIsFeaturedSelected = model.isFeaturedSelected();
                    }
                    updateLiveDataRegistration(6, modelIsFeaturedSelected);


                    if (modelIsFeaturedSelected != null) {
                        // read model.isFeaturedSelected.getValue()
                        modelIsFeaturedSelectedGetValue = modelIsFeaturedSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x80081L) != 0) {
                    if (model != null) {
                        // read model.pointsVisible
                        modelPointsVisible = model.getPointsVisible();
                    }
                    updateLiveDataRegistration(7, modelPointsVisible);


                    if (modelPointsVisible != null) {
                        // read model.pointsVisible.getValue()
                        modelPointsVisibleGetValue = modelPointsVisible.getValue();
                    }
            }
            // starsText is the only LiveData that feeds a label rather than a price, selection or
            // visibility value.
            if ((dirtyFlags & 0x80101L) != 0) {
                    if (model != null) {
                        // read model.starsText
                        modelStarsText = model.getStarsText();
                    }
                    updateLiveDataRegistration(8, modelStarsText);


                    if (modelStarsText != null) {
                        // read model.starsText.getValue()
                        modelStarsTextGetValue = modelStarsText.getValue();
                    }
            }
            if ((dirtyFlags & 0x80201L) != 0) {
                    if (model != null) {
                        // read model.cheapestMinPrice
                        modelCheapestMinPrice = model.getCheapestMinPrice();
                    }
                    updateLiveDataRegistration(9, modelCheapestMinPrice);


                    if (modelCheapestMinPrice != null) {
                        // read model.cheapestMinPrice.getValue()
                        modelCheapestMinPriceGetValue = modelCheapestMinPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x80401L) != 0) {
                    if (model != null) {
                        // read model.isStarsSelected
                        modelIsStarsSelected = model.isStarsSelected();
                    }
                    updateLiveDataRegistration(10, modelIsStarsSelected);


                    if (modelIsStarsSelected != null) {
                        // read model.isStarsSelected.getValue()
                        modelIsStarsSelectedGetValue = modelIsStarsSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x80801L) != 0) {
                    if (model != null) {
                        // read model.isCheapestSelected
                        modelIsCheapestSelected = model.isCheapestSelected();
                    }
                    updateLiveDataRegistration(11, modelIsCheapestSelected);


                    if (modelIsCheapestSelected != null) {
                        // read model.isCheapestSelected.getValue()
                        modelIsCheapestSelectedGetValue = modelIsCheapestSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x81001L) != 0) {
                    if (model != null) {
                        // read model.isPointsSelected
                        modelIsPointsSelected = model.isPointsSelected();
                    }
                    updateLiveDataRegistration(12, modelIsPointsSelected);


                    if (modelIsPointsSelected != null) {
                        // read model.isPointsSelected.getValue()
                        modelIsPointsSelectedGetValue = modelIsPointsSelected.getValue();
                    }
            }
            // Masks from here on carry the field bit above 0x1000, for example 0x82001 is 0x80000,
            // 0x2000 and 0x1.
            if ((dirtyFlags & 0x82001L) != 0) {
                    if (model != null) {
                        // read model.isReviewsSelected
                        modelIsReviewsSelected = model.isReviewsSelected();
                    }
                    updateLiveDataRegistration(13, modelIsReviewsSelected);


                    if (modelIsReviewsSelected != null) {
                        // read model.isReviewsSelected.getValue()
                        modelIsReviewsSelectedGetValue = modelIsReviewsSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x84001L) != 0) {
                    if (model != null) {
                        // read model.isClosestSelected
                        modelIsClosestSelected = model.isClosestSelected();
                    }
                    updateLiveDataRegistration(14, modelIsClosestSelected);


                    if (modelIsClosestSelected != null) {
                        // read model.isClosestSelected.getValue()
                        modelIsClosestSelectedGetValue = modelIsClosestSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x88001L) != 0) {
                    if (model != null) {
                        // read model.pointsMinPrice
                        modelPointsMinPrice = model.getPointsMinPrice();
                    }
                    updateLiveDataRegistration(15, modelPointsMinPrice);


                    if (modelPointsMinPrice != null) {
                        // read model.pointsMinPrice.getValue()
                        modelPointsMinPriceGetValue = modelPointsMinPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x90001L) != 0) {
                    if (model != null) {
                        // read model.dealsMinPrice
                        modelDealsMinPrice = model.getDealsMinPrice();
                    }
                    updateLiveDataRegistration(16, modelDealsMinPrice);


                    if (modelDealsMinPrice != null) {
                        // read model.dealsMinPrice.getValue()
                        modelDealsMinPriceGetValue = modelDealsMinPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0xa0001L) != 0) {
                    if (model != null) {
                        // read model.starsMinPrice
                        modelStarsMinPrice = model.getStarsMinPrice();
                    }
                    updateLiveDataRegistration(17, modelStarsMinPrice);


                    if (modelStarsMinPrice != null) {
                        // read model.starsMinPrice.getValue()
                        modelStarsMinPriceGetValue = modelStarsMinPrice.getValue();
                    }
            }
            // The last read block. 0xc0001 combines the full-rebind bit 0x80000, the
            // featured-price bit 0x40000 and the model bit.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    if (model != null) {
                        // read model.featuredMinPrice
                        modelFeaturedMinPrice = model.getFeaturedMinPrice();
                    }
                    updateLiveDataRegistration(18, modelFeaturedMinPrice);


                    if (modelFeaturedMinPrice != null) {
                        // read model.featuredMinPrice.getValue()
                        modelFeaturedMinPriceGetValue = modelFeaturedMinPrice.getValue();
                    }
            }
        }
        // Each write guard below repeats the mask of its read block, so a setter only runs in a
        // pass that also filled its local. With a null model the listeners stay null and every
        // button's click listener is cleared.
        if ((dirtyFlags & 0x80001L) != 0) {

            this.cheapest.setOnClickListener(modelCheapestClickListener);
            this.closest.setOnClickListener(modelClosestClickListener);
            this.deals.setOnClickListener(modelDealsClickListener);
            this.featured.setOnClickListener(modelFeaturedClickListener);
            this.points.setOnClickListener(modelPointsClickListener);
            this.reviews.setOnClickListener(modelReviewsClickListener);
            this.stars.setOnClickListener(modelStarsClickListener);
        }
        // The price setter receives the LiveData's current value, or null when the model or the
        // LiveData is missing.
        if ((dirtyFlags & 0x80201L) != 0) {

            this.cheapest.setPrice(modelCheapestMinPriceGetValue);
        }
        if ((dirtyFlags & 0x80801L) != 0) {

            // Selection goes through the shared ViewBindings helper with the raw Boolean, which
            // may be null.
            ViewBindings.setSelected(this.cheapest, modelIsCheapestSelectedGetValue);
        }
        if ((dirtyFlags & 0x80011L) != 0) {

            this.closest.setPrice(modelClosestMinPriceGetValue);
        }
        if ((dirtyFlags & 0x84001L) != 0) {

            ViewBindings.setSelected(this.closest, modelIsClosestSelectedGetValue);
        }
        // Only the closest and points buttons have their visibility bound; the other five keep
        // their layout visibility.
        if ((dirtyFlags & 0x80005L) != 0) {

            ViewBindings.setViewVisible(this.closest, modelClosestVisibleGetValue);
        }
        if ((dirtyFlags & 0x90001L) != 0) {

            this.deals.setPrice(modelDealsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x80009L) != 0) {

            ViewBindings.setSelected(this.deals, modelIsDealsSelectedGetValue);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            this.featured.setPrice(modelFeaturedMinPriceGetValue);
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            ViewBindings.setSelected(this.featured, modelIsFeaturedSelectedGetValue);
        }
        // Toggles the root layout, so this one value shows or hides all seven buttons together.
        if ((dirtyFlags & 0x80021L) != 0) {

            ViewBindings.setViewVisible(this.mboundView0, modelSortBarVisibleGetValue);
        }
        if ((dirtyFlags & 0x88001L) != 0) {

            this.points.setPrice(modelPointsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x81001L) != 0) {

            ViewBindings.setSelected(this.points, modelIsPointsSelectedGetValue);
        }
        if ((dirtyFlags & 0x80081L) != 0) {

            ViewBindings.setViewVisible(this.points, modelPointsVisibleGetValue);
        }
        // Last step of the reviews-price example: bit 0x2 matches 0x80003 here, so only the
        // reviews price is rewritten in that pass.
        if ((dirtyFlags & 0x80003L) != 0) {

            this.reviews.setPrice(modelReviewsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x82001L) != 0) {

            ViewBindings.setSelected(this.reviews, modelIsReviewsSelectedGetValue);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {

            this.stars.setPrice(modelStarsMinPriceGetValue);
        }
        if ((dirtyFlags & 0x80401L) != 0) {

            ViewBindings.setSelected(this.stars, modelIsStarsSelectedGetValue);
        }
        // The stars button gets both a price from starsMinPrice and a sort name from starsText,
        // each under its own bit.
        if ((dirtyFlags & 0x80101L) != 0) {

            this.stars.setSortName(modelStarsTextGetValue);
        }
    }
}
