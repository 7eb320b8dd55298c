/*
 * Binds a list section layout to a SectionListUnit. The layout holds a header with title, subtitle
 * and label, a list card with image, title, subtitle and description, and a RecyclerView whose
 * layout manager, decorations and items come from the view model. setViewModel or invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits, reads every value from the view model once and writes them all to the views. Nothing
 * inside the view model is observed, so its later changes reach the views only after setViewModel
 * is called again or the binding is invalidated.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;

/**
 * Besides the superclass's views, it keeps rootLayout and the section imageView from slot 6, which
 * is not passed to the superclass constructor.
 */
public class ListSectionUnitBinding extends SectionListUnitBinding {

    /**
     * The layout has no includes, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions go at the end of the 13-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // list goes to slot 11 and listHeaderBarrier to slot 12, after the root and bound views in
        // slots 0 to 10.
        sViewsWithIds.put(com.pelratra.android.dynamic.units.UnitResources.ViewIds.list, 11);
        sViewsWithIds.put(com.pelratra.android.dynamic.units.UnitResources.ViewIds.listHeaderBarrier, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView imageView;

    public ListSectionUnitBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: the root at 0, the bound views at 1 to 10, and the two
        // id-only views at 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListSectionUnitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding observes no fields, matching onFieldChange below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view was already found through its tag by mapBindings, so the tags are cleared.
        this.header.setTag(null);
        this.label.setTag(null);
        this.listContent.setTag(null);
        this.listDescription.setTag(null);
        this.listImage.setTag(null);
        this.listSubtitle.setTag(null);
        this.listTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[6];
        this.imageView.setTag(null);
        this.sectionSubtitle.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x2 and requests the first pass, which binds
        // defaults if no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. executeBindings treats it like a view-model change,
                // since both bits sit in the mask 0x3.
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false. A value of another type fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.SectionListUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.SectionListUnit ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 0x1; since 0x1 & 0x3 is nonzero, the next pass rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass trigger a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and every read below use the same instance
        // even if setViewModel runs meanwhile.
        com.pelratra.android.f1.units.SectionListUnit viewModel = mViewModel;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelItems = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        java.lang.CharSequence viewModelListDescription = null;
        java.util.List<com.pelratra.android.dynamicunits.components.GridItemDecoration> viewModelDecoration = null;
        java.lang.CharSequence viewModelListTitle = null;
        boolean viewModelTitleVisible = false;
        boolean viewModelListDescriptionVisible = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelListImageVisible = false;
        java.lang.String viewModelLabel = null;
        boolean viewModelListTitleVisible = false;
        boolean viewModelHeaderVisible = false;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelDescriptionVisible = false;
        java.lang.CharSequence viewModelListSubtitle = null;
        boolean viewModelListSubtitleVisible = false;
        boolean viewModelLabelVisible = false;

        // Both flags share one mask. With a null view model all values stay null or false, and the
        // writes below pass those defaults, including a null layout manager and a null item list.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.layoutManager()
                    viewModelLayoutManager = viewModel.layoutManager();
                    // read viewModel.listDescription
                    viewModelListDescription = viewModel.getListDescription();
                    // read viewModel.decoration()
                    viewModelDecoration = viewModel.decoration();
                    // read viewModel.listTitle
                    viewModelListTitle = viewModel.getListTitle();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.listDescriptionVisible
                    viewModelListDescriptionVisible = viewModel.getListDescriptionVisible();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.listImageVisible
                    viewModelListImageVisible = viewModel.getListImageVisible();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.listTitleVisible
                    viewModelListTitleVisible = viewModel.getListTitleVisible();
                    // read viewModel.headerVisible
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                    // read viewModel.listSubtitle
                    viewModelListSubtitle = viewModel.getListSubtitle();
                    // read viewModel.listSubtitleVisible
                    viewModelListSubtitleVisible = viewModel.getListSubtitleVisible();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Binds the data to the view

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.header, viewModelHeaderVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label, viewModelLabelVisible);
            // Set layout manager
            this.listContent.setLayoutManager(viewModelLayoutManager);
            // The layout manager and decorations are set before the items are handed to the
            // adapter binding, so the list gets its grid and spacing before its contents; the
            // adapter call's third argument is null.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.listContent, viewModelDecoration);
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.listContent, viewModelItems, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listDescription, viewModelListDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.listDescription, viewModelListDescriptionVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.listImage, viewModelListImageVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSubtitle, viewModelListSubtitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.listSubtitle, viewModelListSubtitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listTitle, viewModelListTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.listTitle, viewModelListTitleVisible);
            // The section image in slot 6 is loaded from the view model's imageUrl, while the
            // visibility flag above is applied to listImage, not to this view.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.imageView, viewModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionSubtitle, viewModelDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sectionSubtitle, viewModelDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sectionTitle, viewModelTitleVisible);
            // Sets the image's content description to the list title on build SDK level 4 and
            // above, so accessibility services announce that title for the image.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(viewModelListTitle);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
