/*
 * Binds a guide-detail screen's views to a GuideDetailViewModel through the androidx data binding
 * runtime. The constructor maps the view tree into an indexed array and passes thirteen views to
 * the superclass. It keeps two more views itself and builds three forwarder listeners that send
 * refresh and click events back to the model. The model and each observed LiveData own one bit of
 * mDirtyFlags, and change callbacks set those bits. executeBindings then takes the mask, re-reads
 * only the properties whose own bit, the model bit or the full-pass bit 0x2000 is set, and pushes
 * the values into the views.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.uicomponents.PhotoViewPager;

/**
 * Also acts as the callback target for its own forwarder listeners, so view events reach the model
 * through mModel as it is when the event fires.
 */
public class GuideDetailBinding extends GuidesDetailFragmentBinding implements com.pelratra.android.guides.listeners.RefreshForwarder.RefreshCallback, com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    /**
     * No included layouts are declared, so mapBindings gets null and only views in this layout
     * fill the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression; the private constructor reads these slots back by the same indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 11, 12 and 13 are cast to AppBarLayout, CollapsingToolbarLayout and
        // ImageGalleryBubblesView in the private constructor, so these numbers must stay in step
        // with those casts.
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.app_bar, 11);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.collapsing, 12);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.bubbles, 13);
    }
    // views
    private final EmptyExplanationLayout emptyExplanationLayout;
    /**
     * Both layouts are held here rather than in the superclass; they come from slots 8 and 9 and
     * receive visibility updates and a click listener in executeBindings.
     */
    private final LoadingLayout loadingLayout;
    // listeners
    private final android.view.View.OnClickListener emptyExplanationClickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final android.view.View.OnClickListener actionButtonClickListener;

    /**
     * mapBindings fills an array of 14 slots, indices 0 to 13, which covers the highest index that
     * the private constructor reads.
     */
    public GuideDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 given to the superclass is the number of local observable slots, ids 0 to 12, that
     * updateRegistration, updateLiveDataRegistration and onFieldChange use.
     */
    private GuideDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (com.google.android.material.appbar.AppBarLayout) bindings[11]
                , (com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView) bindings[13]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageButton) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (PhotoViewPager) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageButton) bindings[4]
                , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[5]
                );
        // Clears the tags that mapBindings used to find each bound view, so no view keeps its
        // lookup tag after binding.
        this.coordinator.setTag(null);
        this.guideDetailActionButton.setTag(null);
        this.guideDetailContent.setTag(null);
        this.guideDetailSwipeRefresh.setTag(null);
        this.headerLayout.setTag(null);
        // Slot 8 must hold a LoadingLayout and slot 9 an EmptyExplanationLayout, or these casts
        // throw ClassCastException.
        this.loadingLayout = (LoadingLayout) bindings[8];
        this.loadingLayout.setTag(null);
        this.emptyExplanationLayout = (EmptyExplanationLayout) bindings[9];
        this.emptyExplanationLayout.setTag(null);
        this.photosViewPager.setTag(null);
        this.roadTripBadge.setTag(null);
        this.saveFlag.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the root view so that the runtime can find the binding from the
        // view later.
        setRootTag(root);
        // listeners
        this.emptyExplanationClickListener = new com.pelratra.android.guides.listeners.ClickForwarder(this, 2);
        // _internalCallbackOnRefresh ignores its source id, so the 1 given here picks no branch.
        this.refreshListener = new com.pelratra.android.guides.listeners.RefreshForwarder(this, 1);
        this.actionButtonClickListener = new com.pelratra.android.guides.listeners.ClickForwarder(this, 3);
        // Called last, after every field is assigned, because the first pass it requests uses the
        // views and listeners set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2000 alone; every
                // mask in executeBindings includes 0x2000, so that one bit makes every branch run.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means only that some dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than model, so the caller can tell that the
        // value was not taken.
        boolean variableSet = true;
        if (com.pelratra.android.guides.GuideBindingIds.model == variableId) {
            // A value that is not a GuideDetailViewModel throws ClassCastException on this cast.
            setModel((com.pelratra.android.guides.ui.details.place.GuideDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model) {
        // Slot 0 observes the model itself, and a later _all notification from it reaches
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every mask in executeBindings includes 0x1, so a new model, or null, makes every
            // property be fetched again and re-registered on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.model);
        // Schedules executeBindings; the bit set just above decides what that pass reads.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration, and the method returns true only when a
        // bit was set, which tells the runtime to rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.guides.ui.details.place.GuideDetailViewModel) object, fieldId);
            case 1 :
                return onChangeModelEditable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSaveButtonContentDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsRoadTrip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelActionButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelSaveButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelPhotosPagerAdapter((androidx.lifecycle.MutableLiveData<com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter>) object, fieldId);
            case 7 :
                return onChangeModelRefreshLayoutIsRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelGuideTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeModelSaveButtonIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeModelErrorViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeModelEditIconResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id _all marks the model dirty; any other field id returns
     * false, so no rebind follows.
     */
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler and the ones after it follow onChangeModel, each with its own bit: editable
     * 0x2, content description 0x4, road trip 0x8, and on up to edit icon 0x1000.
     */
    private boolean onChangeModelEditable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSaveButtonContentDescription(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRoadTrip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActionButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSaveButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhotosPagerAdapter(androidx.lifecycle.MutableLiveData<com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshLayoutIsRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGuideTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSaveButtonIcon(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEditIconResId(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, 0, null) are what the views receive when the model or one of its
        // LiveData is null.
        boolean modelEditableGetModel = false;
        java.lang.String modelSaveButtonContentDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSaveButtonContentDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelGuideTitle = null;
        java.lang.Boolean modelIsRoadTripGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSaveButtonVisible = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<?> modelGuidesAdapterGetModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelErrorViewVisibility = null;
        int modelActionButtonVisibilityGetValue = 0;
        boolean modelRefreshLayoutIsRefreshingGetValueUnboxed = false;
        java.lang.Boolean modelSaveButtonVisibleGetValue = null;
        com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter modelPhotosPagerAdapterGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelEditable = null;
        int modelLoadingViewVisibilityGetValueUnboxed = 0;
        java.lang.Integer modelEditIconResIdGetValue = null;
        androidx.recyclerview.widget.ItemTouchHelper modelItemTouchHelper = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelEditIconResId = null;
        android.view.View.OnClickListener modelOnSaveGuideButtonClicked = null;
        java.lang.String modelGuideTitleGetValue = null;
        android.view.View.OnClickListener modelOnGuideNameClicked = null;
        int modelErrorViewVisibilityGetValueUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelRefreshLayoutIsRefreshing = null;
        java.lang.Integer modelSaveButtonIconGetValue = null;
        com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsRoadTrip = null;
        androidx.lifecycle.MutableLiveData<com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter> modelPhotosPagerAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelActionButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelLoadingViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSaveButtonIcon = null;

        // 0x3fff covers bits 0 to 13, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x2001 is the model bit plus the full-pass bit; these three values are plain getters
            // with no observer, so only a new model or a full pass refreshes them.
            if ((dirtyFlags & 0x2001L) != 0) {
                if (Model != null) {
                    // read model.onSaveGuideButtonClicked
                    modelOnSaveGuideButtonClicked = Model.getOnSaveGuideButtonClicked();
                    // read model.guidesAdapter
                    modelGuidesAdapterGetModel = Model.getGuidesAdapter();
                    // read model.itemTouchHelper
                    modelItemTouchHelper = Model.getItemTouchHelper();
                }
            }
            // 0x2003 adds the editable bit; onGuideNameClicked is read here because it is applied
            // together with editable on headerLayout.
            if ((dirtyFlags & 0x2003L) != 0) {
                if (Model != null) {
                    // read model.editable
                    modelEditable = Model.getEditable();
                    // read model.onGuideNameClicked
                    modelOnGuideNameClicked = Model.getOnGuideNameClicked();
                }
                // Runs even when modelEditable is null, which drops the observer for the previous
                // LiveData in slot 1.
                updateLiveDataRegistration(1, modelEditable);


                    // read model.editable.getValue()
                    modelEditableGetModel = ViewDataBinding.safeUnbox(modelEditable != null ? modelEditable.getValue() : null);
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                if (Model != null) {
                    // read model.saveButtonContentDescription
                    modelSaveButtonContentDescription = Model.getSaveButtonContentDescription();
                }
                updateLiveDataRegistration(2, modelSaveButtonContentDescription);


                // Boxed values kept as objects stay null when the LiveData or its value is missing
                // and are passed on as null.
                if (modelSaveButtonContentDescription != null) {
                    // read model.saveButtonContentDescription.getValue()
                    modelSaveButtonContentDescriptionGetValue = modelSaveButtonContentDescription.getValue();
                }
            }
            // 0x2009 is 0x2000 for a full pass, 0x8 for isRoadTrip and 0x1 for the model.
            if ((dirtyFlags & 0x2009L) != 0) {
                if (Model != null) {
                    // read model.isRoadTrip
                    modelIsRoadTrip = Model.isRoadTrip();
                }
                updateLiveDataRegistration(3, modelIsRoadTrip);


                if (modelIsRoadTrip != null) {
                    // read model.isRoadTrip.getValue()
                    modelIsRoadTripGetValue = modelIsRoadTrip.getValue();
                }
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                if (Model != null) {
                    // read model.actionButtonVisibility
                    modelActionButtonVisibility = Model.getActionButtonVisibility();
                }
                // If the value is null, safeUnbox gives 0, which equals View.VISIBLE, so the
                // action button is shown.
                updateLiveDataRegistration(4, modelActionButtonVisibility);


                    // read model.actionButtonVisibility.getValue()
                    modelActionButtonVisibilityGetValue = ViewDataBinding.safeUnbox(modelActionButtonVisibility != null ? modelActionButtonVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (Model != null) {
                    // read model.saveButtonVisible
                    modelSaveButtonVisible = Model.getSaveButtonVisible();
                }
                updateLiveDataRegistration(5, modelSaveButtonVisible);


                if (modelSaveButtonVisible != null) {
                    // read model.saveButtonVisible.getValue()
                    modelSaveButtonVisibleGetValue = modelSaveButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (Model != null) {
                    // read model.photosPagerAdapter
                    modelPhotosPagerAdapter = Model.getPhotosPagerAdapter();
                }
                // The adapter is read only from the LiveData, so posting a new adapter re-runs
                // this branch through bit 0x40.
                updateLiveDataRegistration(6, modelPhotosPagerAdapter);


                if (modelPhotosPagerAdapter != null) {
                    // read model.photosPagerAdapter.getValue()
                    modelPhotosPagerAdapterGetValue = modelPhotosPagerAdapter.getValue();
                }
            }
            // safeUnbox turns a null or missing value into false, which stops the refresh spinner.
            if ((dirtyFlags & 0x2081L) != 0) {
                if (Model != null) {
                    // read model.refreshLayoutIsRefreshing
                    modelRefreshLayoutIsRefreshing = Model.getRefreshLayoutIsRefreshing();
                }
                updateLiveDataRegistration(7, modelRefreshLayoutIsRefreshing);


                    // read model.refreshLayoutIsRefreshing.getValue()
                    modelRefreshLayoutIsRefreshingGetValueUnboxed = ViewDataBinding.safeUnbox(modelRefreshLayoutIsRefreshing != null ? modelRefreshLayoutIsRefreshing.getValue() : null);
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                if (Model != null) {
                    // read model.guideTitle
                    modelGuideTitle = Model.getGuideTitle();
                }
                updateLiveDataRegistration(8, modelGuideTitle);


                if (modelGuideTitle != null) {
                    // read model.guideTitle.getValue()
                    modelGuideTitleGetValue = modelGuideTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                if (Model != null) {
                    // read model.loadingViewVisibility
                    modelLoadingViewVisibility = Model.getLoadingViewVisibility();
                }
                // As with the action button, a null visibility unboxes to 0 and leaves the loading
                // layout visible; the same holds for the error view below.
                updateLiveDataRegistration(9, modelLoadingViewVisibility);


                    // read model.loadingViewVisibility.getValue()
                    modelLoadingViewVisibilityGetValueUnboxed = ViewDataBinding.safeUnbox(modelLoadingViewVisibility != null ? modelLoadingViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                if (Model != null) {
                    // read model.saveButtonIcon
                    modelSaveButtonIcon = Model.getSaveButtonIcon();
                }
                updateLiveDataRegistration(10, modelSaveButtonIcon);


                if (modelSaveButtonIcon != null) {
                    // read model.saveButtonIcon.getValue()
                    modelSaveButtonIconGetValue = modelSaveButtonIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                if (Model != null) {
                    // read model.errorViewVisibility
                    modelErrorViewVisibility = Model.getErrorViewVisibility();
                }
                updateLiveDataRegistration(11, modelErrorViewVisibility);


                    // read model.errorViewVisibility.getValue()
                    modelErrorViewVisibilityGetValueUnboxed = ViewDataBinding.safeUnbox(modelErrorViewVisibility != null ? modelErrorViewVisibility.getValue() : null);
            }
            // 0x3001 is 0x2000 plus 0x1000 for editIconResId plus 0x1 for the model.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (Model != null) {
                    // read model.editIconResId
                    modelEditIconResId = Model.getEditIconResId();
                }
                updateLiveDataRegistration(12, modelEditIconResId);


                if (modelEditIconResId != null) {
                    // read model.editIconResId.getValue()
                    modelEditIconResIdGetValue = modelEditIconResId.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            this.guideDetailActionButton.setOnClickListener(this.actionButtonClickListener);
            // Attached only when bit 0x2000 is set; because the listeners read mModel at event
            // time, swapping the model does not require attaching them again.
            this.guideDetailSwipeRefresh.setOnRefreshListener(this.refreshListener);
            this.emptyExplanationLayout.setOnClickListener(this.emptyExplanationClickListener);
        }
        // The apply masks repeat the read masks, so each view setter runs only when the value it
        // was given was read in this pass.
        if ((dirtyFlags & 0x2011L) != 0) {
            // api target 1

            this.guideDetailActionButton.setVisibility(modelActionButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // api target 1

            this.guideDetailContent.setAdapter(modelGuidesAdapterGetModel);
            // Applied with the adapter because both come from the 0x2001 read; with a null model
            // both are null.
            com.pelratra.android.appbase.binding2.ViewBindings.setItemTouchHelper(this.guideDetailContent, modelItemTouchHelper);
            // A null model gives a null listener here.
            this.saveFlag.setOnClickListener(modelOnSaveGuideButtonClicked);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // api target 1

            this.guideDetailSwipeRefresh.setRefreshing(modelRefreshLayoutIsRefreshingGetValueUnboxed);
        }
        // The same title string goes to both headerLayout and the toolbar, so both update on one
        // change to guideTitle.
        if ((dirtyFlags & 0x2101L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLayout, modelGuideTitleGetValue);
            this.toolbar.setTitle(modelGuideTitleGetValue);
        }
        // ViewBindingAdapter.setOnClick sets the listener and also the clickable flag, so when
        // editable is false or null the header is not clickable.
        if ((dirtyFlags & 0x2003L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.headerLayout, modelOnGuideNameClicked, modelEditableGetModel);
        }
        // The edit icon id is passed through as a possibly null Integer, and the other drawable
        // slots are given null.
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.headerLayout, null, modelEditIconResIdGetValue, null, null);
        }
        // With visibility values of 0 by default, a model that sets neither LiveData leaves both
        // the loading and the error layout showing.
        if ((dirtyFlags & 0x2201L) != 0) {
            // api target 1

            this.loadingLayout.setVisibility(modelLoadingViewVisibilityGetValueUnboxed);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // api target 1

            this.emptyExplanationLayout.setVisibility(modelErrorViewVisibilityGetValueUnboxed);
        }
        // The adapter may be null when the LiveData is missing or empty.
        if ((dirtyFlags & 0x2041L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setPagerAdapter(this.photosViewPager, modelPhotosPagerAdapterGetValue);
        }
        // The Boolean is passed as is, so null reaches setViewVisible without unboxing.
        if ((dirtyFlags & 0x2009L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripBadge, modelIsRoadTripGetValue);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // api target 4

            if(ViewDataBinding.getBuildSdkInt() >= 4) {
            this.saveFlag.setContentDescription(modelSaveButtonContentDescriptionGetValue);
            }
        }
        // saveFlag takes four separate updates, namely listener, content description, visibility
        // and icon, each under its own bit, so a change to one LiveData touches only its own
        // setter.
        if ((dirtyFlags & 0x2021L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.saveFlag, modelSaveButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.saveFlag, modelSaveButtonIconGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Reads the field when the refresh fires, so the model current at that moment gets
        // onRefresh; with no model the event is dropped.
        com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model = mModel;
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {
            Model.onRefresh();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 3 comes from actionButtonClickListener and case 2 from
        // emptyExplanationClickListener; any other id falls through and does nothing.
        switch(sourceId) {
            case 3: {
                com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;



                // A null model at click time means the click is ignored rather than forwarded.
                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.onAddEntryButtonClicked();
                }
                break;
            }
            case 2: {
                com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.retryLoadingGuide();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.editable
        flag 2 (0x4L): model.saveButtonContentDescription
        flag 3 (0x8L): model.isRoadTrip
        flag 4 (0x10L): model.actionButtonVisibility
        flag 5 (0x20L): model.saveButtonVisible
        flag 6 (0x40L): model.photosPagerAdapter
        flag 7 (0x80L): model.refreshLayoutIsRefreshing
        flag 8 (0x100L): model.guideTitle
        flag 9 (0x200L): model.loadingViewVisibility
        flag 10 (0x400L): model.saveButtonIcon
        flag 11 (0x800L): model.errorViewVisibility
        flag 12 (0x1000L): model.editIconResId
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
