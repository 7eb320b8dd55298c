/*
 * Binds a CarouselUnit view model onto the carousel layout: a header, title, label, description, a
 * link and a RecyclerView of items. Setting the view model or calling invalidateAll raises a dirty
 * bit and requests a rebind. executeBindings then reads every view-model property in one pass and
 * pushes the values to the views through the ViewBindings and RecyclerViewBindings helpers. The
 * dirty bits are guarded by the binding's own lock because setters and the rebind can run at
 * different times. Clicks on the link go through one reusable LinkClickListener that forwards to
 * the current model.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.dynamicunits.components.CarouselUnitLinearLayoutManager;
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration;
import com.pelratra.android.f1.units.CarouselUnit;

import java.util.List;

public class CarouselUnitBinding extends UnitCarouselBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header has no binding expression, so it is found by id rather than by tag. It is
        // stored at slot 7 of the mapped array, one past the tagged views.
        sViewsWithIds.put(R.id.header, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    // click listener bound to the view model
    private LinkClickListener linkClickListener;
    // lifecycle
    private long mDirtyFlags = -1;

    public CarouselUnitBinding(DataBindingComponent bindingComponent, View root) {
        // The mapped array has eight slots: slot 0 is the root layout, 1 to 6 are the tagged views
        // and 7 is the header found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CarouselUnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order here must line up with the parent constructor's parameters, because a
        // swapped index would cast a view to the wrong type and throw.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
        );
        // These views were already located through their tags, so the tags are cleared afterwards.
        this.carouselItems.setTag(null);
        this.description.setTag(null);
        this.gapPlaceholder.setTag(null);
        this.label.setTag(null);
        this.link.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This queues the first bind, so the views get filled, or set to the no-model defaults,
        // even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is folded into the full rebind.
                // Both bits fall inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings clears the flags, and true
            // again after any setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled and any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CarouselUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CarouselUnit ViewModel) {
        // The model is assigned before the bit is raised, so a rebind that sees 0x1 finds the new
        // model. Example: after construction the flags are 0x2; this makes them 0x3, and the next
        // executeBindings reads 0x3, resets the field to 0 and rewrites every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers of the binding's own viewModel property, which is separate from
        // rebinding the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0. Changes inside
        // the view model therefore never trigger a rebind, and callers must call setViewModel or
        // invalidateAll again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setViewModel arriving mid-bind
        // raises a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselUnit viewModel = mViewModel;
        boolean viewModelTitleVisible = false;
        boolean viewModelLinkVisible = false;
        RecyclerView.OnScrollListener viewModelOnScrollListener = null;
        boolean viewModelDescriptionVisible = false;
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        String viewModelLabel = null;
        String viewModelLinkText = null;
        boolean viewModelLabelVisible = false;
        List<AdapterItem> viewModelItems = null;
        String viewModelTitle = null;
        String viewModelDescription = null;
        CarouselUnitBinding.LinkClickListener viewModelOnLinkClickAndroidViewViewOnClickListener = null;
        List<EdgeGapItemDecoration> viewModelDecorations = null;
        SnapHelper viewModelSnapHelper = null;
        boolean boolViewModelIsShortCardTrue0False8 = false;
        boolean viewModelIsShortCard = false;

        // Either bit triggers the same full read, because there are no per-property bits.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every local keeps its default: texts, layout manager,
                // decorations, snap helper and listeners are passed as null. Every visibility flag
                // is false except the gap placeholder's, which is true because isShortCard stays
                // false.
                if (viewModel != null) {
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.linkVisible
                    viewModelLinkVisible = viewModel.getLinkVisible();
                    // read viewModel.onScrollListener
                    viewModelOnScrollListener = viewModel.getOnScrollListener();
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.linkText
                    viewModelLinkText = viewModel.getLinkText();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel::onLinkClick
                    if (linkClickListener == null) {
                        linkClickListener = new CarouselUnitBinding.LinkClickListener();
                    }
                    // The one listener instance is re-aimed at the current model on each bind
                    // instead of a new one being allocated. Because the model is non-null here,
                    // setValue returns the listener itself.
                    viewModelOnLinkClickAndroidViewViewOnClickListener = linkClickListener.setValue(viewModel);
                    // read viewModel.decorations
                    viewModelDecorations = viewModel.decorations();
                    // read viewModel.snapHelper
                    viewModelSnapHelper = viewModel.snapHelper();
                    // read viewModel.isShortCard
                    viewModelIsShortCard = viewModel.isShortCard();
                }


                // read !viewModel.isShortCard
                boolViewModelIsShortCardTrue0False8 = !viewModelIsShortCard;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every property is rewritten on any rebind, including the item list, decorations,
            // snap helper and scroll listener of the same RecyclerView.
            this.carouselItems.setLayoutManager(viewModelLayoutManager);
            RecyclerViewBindings.bindAdapterItems(this.carouselItems, viewModelItems, null);
            ViewBindings.setRecyclerViewDecorations(this.carouselItems, viewModelDecorations);
            ViewBindings.setRecyclerViewSnapHelper(this.carouselItems, viewModelSnapHelper);
            ViewBindings.setOnScrollListener(this.carouselItems, viewModelOnScrollListener);
            this.link.setOnClickListener(viewModelOnLinkClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.link, viewModelLinkText);

            ViewBindings.setViewVisible(this.link, viewModelLinkVisible);

            TextViewBindingAdapter.setText(this.description, viewModelDescription);

            ViewBindings.setViewVisible(this.description, viewModelDescriptionVisible);

            TextViewBindingAdapter.setText(this.label, viewModelLabel);

            ViewBindings.setViewVisible(this.label, viewModelLabelVisible);

            TextViewBindingAdapter.setText(this.title, viewModelTitle);

            ViewBindings.setViewVisible(this.title, viewModelTitleVisible);

            // the gap placeholder is shown only for cards that are not short
            ViewBindings.setViewVisible(this.gapPlaceholder, boolViewModelIsShortCardTrue0False8);

        }
    }
    /**
     * The class is static, so it keeps no reference to the binding. It holds one CarouselUnit and
     * forwards the clicked view to that model's onLinkClick.
     */
    static public class LinkClickListener implements android.view.View.OnClickListener{
        private CarouselUnit value;
        @Override
        public void onClick(android.view.View arg0) {
            // This is reached only after setValue with a non-null model, since executeBindings
            // calls setValue only inside its non-null branch.
            this.value.onLinkClick(arg0);
        }
        public CarouselUnitBinding.LinkClickListener setValue(CarouselUnit value) {
            this.value = value;
            // Returning null for a null model lets one call both update the target and clear the
            // click listener.
            return value == null ? null : this;
        }
    }
}
