/*
 * Writes a ListUnit into the list layout: label, title, description and link texts, each with a
 * visibility flag, plus a click handler on the link and the recycler's layout manager, item
 * decorations and adapter items. Dirty state is one long under the instance lock, with bit 0 set
 * by setViewModel and bit 1 by invalidateAll, each followed by a rebind request. executeBindings
 * takes and clears the bits, reads the model once and writes every view. Link clicks reach the
 * model through a single LinkClickListener that each pass points at the current model.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.UnitResources;

public class UnitListBindingImpl extends UnitListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The header has no expression and is located by id into slot 6; slots 0 to 5 hold the
        // root, the texts, the link and the recycler.
        sViewsWithIds.put(UnitResources.ViewIds.header, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    private LinkClickListener linkClickListener;

    // General
    private long mDirtyFlags = -1L;
    public UnitListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, label 1, title 2, description 3, link 4, recycler 5, header 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UnitListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.description.setTag(null);
        this.label.setTag(null);
        this.link.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Setting the invalidate-all bit here makes the first pass write every view, with nulls
        // and false flags if no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the viewModel id is handled; other ids return false and leave the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.ListUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.ListUnit ViewModel) {
        // The model is stored before bit 0 is set, so the rebind that follows reads this value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes zero, so there is no
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a model set after this point
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.f1.units.ListUnit viewModel = mViewModel;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        java.lang.String viewModelLabel = null;
        java.util.List<com.pelratra.android.dynamicunits.components.GridItemDecoration> viewModelDecoration = null;
        boolean viewModelLabelVisible = false;
        java.lang.String viewModelLinkText = null;
        boolean viewModelTitleVisible = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelLinkVisible = false;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelItems = null;
        boolean viewModelDescriptionVisible = false;
        com.pelratra.android.dynamic.units.binding.UnitListBindingImpl.LinkClickListener viewModelOnLinkClickAndroidViewViewOnClickListener = null;

        // Either bit passes the 0x3 mask; for example, 0x2 from invalidateAll gives 0x2 & 0x3 = 2,
        // so the model is read in full.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every local keeps its default, so the link gets a null listener
            // and the recycler gets a null layout manager, decorations and items. Otherwise the
            // single listener is created if needed and pointed at this model, and setValue returns
            // it.
            if (viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
                // read viewModel.decoration
                viewModelDecoration = viewModel.decoration();
                // read viewModel.linkText
                viewModelLinkText = viewModel.getLinkText();
                // read viewModel.labelVisible
                viewModelLabelVisible = viewModel.getLabelVisible();
                // read viewModel.layoutManager
                viewModelLayoutManager = viewModel.layoutManager();
                // read viewModel.titleVisible
                viewModelTitleVisible = viewModel.getTitleVisible();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel::onLinkClick
                viewModelOnLinkClickAndroidViewViewOnClickListener = (((linkClickListener == null) ? (linkClickListener = new LinkClickListener()) : linkClickListener).setValue(viewModel));
                // read viewModel.linkVisible
                viewModelLinkVisible = viewModel.getLinkVisible();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
                // read viewModel.descriptionVisible
                viewModelDescriptionVisible = viewModel.getDescriptionVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.description, viewModelDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label, viewModelLabelVisible);
            // A null listener clears any handler left from an earlier model.
            this.link.setOnClickListener(viewModelOnLinkClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, viewModelLinkText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.link, viewModelLinkVisible);
            // The layout manager and decorations come from the model on each pass, and the items
            // go through bindAdapterItems with null as its third argument.
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.recyclerView, viewModelDecoration);
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.recyclerView, viewModelItems, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.title, viewModelTitleVisible);
        }
    }
    // Listener Stub Implementations
    public static class LinkClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it on each pass that has a
         * non-null model.
         */
        private com.pelratra.android.f1.units.ListUnit value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onLinkClick(arg0);
        }
        public LinkClickListener setValue(com.pelratra.android.f1.units.ListUnit value) {
            // The field is always overwritten, but a null model yields a null return, so
            // executeBindings installs no listener.
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
