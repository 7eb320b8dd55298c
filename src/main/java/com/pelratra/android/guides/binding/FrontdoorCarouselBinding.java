/*
 * Binds a carousel loading layout made of a constraint root, a linear row that includes the same
 * shimmering item layout twice, and a title text view. One view model is stored here, and on each
 * binding pass it is handed down to both included item bindings, whose own pending work then runs
 * in the same pass. Dirty state is a bit mask guarded by this object's lock. Bit 1 marks a new
 * view model and bit 2 marks a full invalidation, and either bit pushes the model to the children.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem;

public class FrontdoorCarouselBinding extends LoadingShimmerCarouselBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five view slots in total: 0 is the root, 1 the row, 2 and 3 the two included item
        // bindings, and 4 the title. The same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit inside slot 1 and use the same layout, so only their slot indexes, 2
        // and 3, tell them apart.
        sIncludes.setIncludes(
            1,
            new String[]{"guides_loading_shimmering_carousel_item", "guides_loading_shimmering_carousel_item"},
            new int[]{2, 3},
            new int[]{GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item, GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item});
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression, so it is found by id and given slot 4.
        sViewsWithIds.put(GuideResources.GuideIds.title, 4);
    }

    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView1;
    private final GuidesLoadingShimmeringCarouselItemBinding mboundView11;
    private final GuidesLoadingShimmeringCarouselItemBinding mboundView12;
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FrontdoorCarouselBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private FrontdoorCarouselBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. Slot 4 goes to the base
        // class as its title view.
        super(component, view, 0, (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (GuidesLoadingShimmeringCarouselItemBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (GuidesLoadingShimmeringCarouselItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        setRootTag(view);
        // The first full rebind is requested last, because invalidateAll calls into both children
        // and they must already be assigned.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passed on to each included binding so the whole tree shares one lifecycle owner.
        this.mboundView11.setLifecycleOwner(owner);
        this.mboundView12.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock, then each child is asked in
            // turn, since executeBindings here runs their pending work too.
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return this.mboundView12.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the view-model bit is dropped. Nothing is lost, because
            // mask 3 in executeBindings covers both bits.
            this.mDirtyFlags = 2L;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is handled here.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, which tells the caller the value was not consumed.
        if (variableId == GuideBindingIds.viewModel) {
            setViewModel((ShimmeringLoadingItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ShimmeringLoadingItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the model as changed. The views update later, when the requested rebind
            // runs.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShimmeringLoadingItem viewModel = this.mViewModel;
        // Mask 3 covers bit 1 and bit 2. For example, after setViewModel alone the flags are 1,
        // and 1 & 3 = 1, so both items receive the model.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
        }
        // Runs the children's pending bindings now, in this pass, instead of leaving them to their
        // own scheduled rebind.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
    }
}
