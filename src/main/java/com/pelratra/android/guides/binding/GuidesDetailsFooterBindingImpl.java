/*
 * Binds the guide details footer to a GuideDetailsViewModel. It sets the visibility of the edit
 * button, tag label, divider and road-trip carousel, fills the carousel and tag list from the
 * model's item lists, and gives the tag list a layout manager and start margin. It also routes
 * clicks on the tag label and the edit button back to the model. Setters and change callbacks set
 * bits in mDirtyFlags, with bit 1 for model changes and bit 2 for a full invalidation, and
 * executeBindings reads and clears them; the two click listeners are attached only when bit 2 is
 * set.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.details.place.GuideDetailsViewModel;

public class GuidesDetailsFooterBindingImpl extends GuidesDetailsFooterBinding implements ClickForwarder.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Listener created with source id 1 and attached to guideTags; _internalCallbackOnClick maps
     * id 1 to onAddTagClicked.
     */
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Listener created with source id 2 and attached to editGuideButton; _internalCallbackOnClick
     * maps id 2 to onCloneGuideClicked.
     */
    private final android.view.View.OnClickListener mCallback15;
    private long mDirtyFlags = -1L;

    public GuidesDetailsFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped. The constructor casts place topDivider at index 1, guideTags at 2,
        // tagList at 3, editGuideButton at 4 and guidesCarousel at 5, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GuidesDetailsFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.editGuideButton.setTag(null);
        this.guideTags.setTag(null);
        this.guidesCarousel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagList.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickForwarder(this, 1);
        mCallback15 = new ClickForwarder(this, 2);
        // Flags become 2, so the first pass wires both click listeners and applies every model
        // value.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((GuideDetailsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(GuideDetailsViewModel Model, int fieldId) {
        // Only a whole-object change marks the footer dirty; changes reported for a single
        // property id are ignored.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    public void setModel(GuideDetailsViewModel Model) {
        // Re-points the observer at slot 0 to the new model, so that model's whole-object
        // notifications reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.model == variableId) {
            setModel((GuideDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelTagListMarginStart = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager modelRecyclerViewLayoutManager = null;
        boolean modelRoadTripCarouselVisible = false;
        GuideDetailsViewModel model = mModel;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelCarouselItems = null;
        boolean modelEditTagsVisible = false;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelTagItems = null;
        boolean modelEditGuideButtonVisible = false;

        if ((dirtyFlags & 3L) != 0) {
            if (model != null) {
                // On every pass where bit 1 or 2 is set, the model is asked for a layout manager
                // using the root view's context, and the result is installed on tagList below.
                modelRecyclerViewLayoutManager = model.getRecyclerViewLayoutManager(getRoot().getContext());
                // read model.getEditTagsVisible()
                modelEditTagsVisible = model.getEditTagsVisible();
                // read model.getTagListMarginStart()
                modelTagListMarginStart = model.getTagListMarginStart();
                // read model.getRoadTripCarouselVisible()
                modelRoadTripCarouselVisible = model.getRoadTripCarouselVisible();
                modelCarouselItems = model.getItems();
                modelTagItems = model.getTagItems();
                // read model.getEditButtonVisible()
                modelEditGuideButtonVisible = model.getEditButtonVisible();
            }
        }
        // Example: after setModel the flags are 1, and 1 & 2 is zero, so the listeners set on the
        // first pass stay in place.
        if ((dirtyFlags & 2L) != 0) {
            this.editGuideButton.setOnClickListener(mCallback15);
            this.guideTags.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 3L) != 0) {
            // With a null model, every visibility value is false, every list and the layout
            // manager are null, the start margin is 0, and all of these are still applied.
            ViewBindings.setViewVisible(this.editGuideButton, modelEditGuideButtonVisible);
            ViewBindings.setViewVisible(this.guideTags, modelEditTagsVisible);
            ViewBindings.setViewVisible(this.guidesCarousel, modelRoadTripCarouselVisible);
            RecyclerViewBindings.bindAdapterItems(this.guidesCarousel, modelCarouselItems, null);
            this.tagList.setLayoutManager(modelRecyclerViewLayoutManager);
            // Only the start margin comes from the model; the remaining margin arguments are
            // passed as null.
            ViewBindings.setMargins(this.tagList, modelTagListMarginStart, null, null, null, null, null);
            RecyclerViewBindings.bindAdapterItems(this.tagList, modelTagItems, null);
            // The divider shares the tag label's visibility value.
            ViewBindings.setViewVisible(this.topDivider, modelEditTagsVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Clicks while no model is set are dropped; otherwise sourceId picks which model method
        // runs.
        final GuideDetailsViewModel viewModel = mModel;
        boolean ViewModelJavaLangObjectNull = false;


        ViewModelJavaLangObjectNull = (viewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            if (sourceId == 1) {
                viewModel.onAddTagClicked();
            } else if (sourceId == 2) {
                viewModel.onCloneGuideClicked();
            }
        }
    }
}
