/*
 * Writes an ImagePanelUnit into the panel: section title and subtitle, a label, and card title and
 * card description, each paired with a visibility flag. It also sets a header's visibility and
 * loads an image given as a static URL, a resizable URL and a placeholder resource. Dirty state is
 * one long under the instance lock, bit 0 marking a new model and bit 1 a full invalidation.
 * setViewModel and invalidateAll each set their bit and request a rebind, and executeBindings
 * takes and clears the bits, then reads the model once and writes all views.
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

public class UnitImagePanelBindingImpl extends UnitImagePanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image card has no expression of its own and is located by id into slot 8; slots 0 to
        // 7 hold the root layout and the bound views.
        sViewsWithIds.put(UnitResources.ViewIds.image, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // General
    private long mDirtyFlags = -1L;
    public UnitImagePanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, header 1, label 2, section title 3, section subtitle 4, image view
        // 5, card title 6, card description 7, image card 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UnitImagePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example the first,
        // cardDescription, comes from slot 7 and the last, sectionTitle, from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.cardDescription.setTag(null);
        this.cardTitle.setTag(null);
        this.header.setTag(null);
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionSubtitle.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        // Ending the constructor with the invalidate-all bit and a rebind request means the views
        // are written even before a model arrives.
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
            // True whenever either bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.ImagePanelUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.ImagePanelUnit ViewModel) {
        // The model is stored before bit 0 is set, so the pass triggered by requestRebind reads
        // the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a model set after this point
            // leaves its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.f1.units.ImagePanelUnit viewModel = mViewModel;
        int viewModelPlaceHolderResource = 0;
        boolean viewModelCardDescriptionVisible = false;
        boolean viewModelCardTitleVisible = false;
        boolean viewModelTitleVisible = false;
        java.lang.String viewModelResizableImageUrl = null;
        java.lang.String viewModelCardTitle = null;
        boolean viewModelDescriptionVisible = false;
        java.lang.String viewModelLabel = null;
        boolean viewModelLabelVisible = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        java.lang.CharSequence viewModelCardDescription = null;
        java.lang.String viewModelStaticImageUrl = null;
        boolean viewModelHeaderVisible = false;

        // Either bit passes the 0x3 mask: for example, flags 0x1 after setViewModel give 0x1 & 0x3
        // = 1, so every getter is read.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves the defaults: placeholder 0, all strings null and every
            // visibility flag false.
            if (viewModel != null) {
                // read viewModel.placeHolderResource
                viewModelPlaceHolderResource = viewModel.getPlaceHolderResource();
                // read viewModel.cardDescriptionVisible
                viewModelCardDescriptionVisible = viewModel.getCardDescriptionVisible();
                // read viewModel.cardTitleVisible
                viewModelCardTitleVisible = viewModel.getCardTitleVisible();
                // read viewModel.titleVisible
                viewModelTitleVisible = viewModel.getTitleVisible();
                // read viewModel.resizableImageUrl
                viewModelResizableImageUrl = viewModel.getResizableImageUrl();
                // read viewModel.cardTitle
                viewModelCardTitle = viewModel.getCardTitle();
                // read viewModel.descriptionVisible
                viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
                // read viewModel.labelVisible
                viewModelLabelVisible = viewModel.getLabelVisible();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel.cardDescription
                viewModelCardDescription = viewModel.getCardDescription();
                // read viewModel.staticImageUrl
                viewModelStaticImageUrl = viewModel.getStaticImageUrl();
                // read viewModel.headerVisible
                viewModelHeaderVisible = viewModel.getHeaderVisible();
            }
        }
        // The same mask guards the writes, so reads and writes happen together or not at all.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDescription, viewModelCardDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.cardDescription, viewModelCardDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, viewModelCardTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.cardTitle, viewModelCardTitleVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.header, viewModelHeaderVisible);
            // Static URL, resizable URL and placeholder resource go in one call; the seven
            // remaining image options are passed as null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.imageView, viewModelStaticImageUrl, viewModelResizableImageUrl, viewModelPlaceHolderResource, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label, viewModelLabelVisible);
            // The model's description and title feed sectionSubtitle and sectionTitle, while
            // cardDescription and cardTitle feed the card texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionSubtitle, viewModelDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sectionSubtitle, viewModelDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sectionTitle, viewModelTitleVisible);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
