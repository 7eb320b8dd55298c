/*
 * Binds one section list item to an observable section view model. setViewModel registers the
 * model in local field slot 0, so its property changes come back through onFieldChange and set
 * dirty bits; executeBindings then copies the title into guideTitle. A single ClickForwarder on
 * the root view calls the model's onClick through _internalCallbackOnClick. Dirty bits live in one
 * long guarded by synchronizing on the binding, and executeBindings takes and clears them before
 * touching views.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class GuideSectionListItemBindingImpl extends GuideSectionListItemBinding implements ClickForwarder.ClickCallback {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id alone; both views come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    // bit 0 (0x1): viewModel changed, bit 1 (0x2): viewModel.title changed, bit 2 (0x4): full rebind including click listener
    private long mDirtyFlags = -1L;
    public GuideSectionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GuideSectionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which updateRegistration uses for the view model.
        super(bindingComponent, root, 1
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            );
        this.guideTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both the 0x7 and 0x4 masks, so on its own it sets the title and
                // attaches the listener.
                mDirtyFlags = 0x4L;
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
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel ViewModel) {
        // Registering before assigning drops the listener on any previous model and listens to the
        // new one; passing null just stops listening.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, matching updateRegistration(0, ...) in
                // setViewModel.
                return onChangeViewModel((com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel ViewModel, int fieldId) {
        // _all means any property may have changed, so it is treated like a new model; returning
        // true makes the library schedule a rebind.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other properties are not used by this layout, so they are ignored and request no rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap while no model is set is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel viewModel = mViewModel;

        // Mask 0x7 covers model, title and full rebind. A title change sets 0x2, so getTitle is
        // read and the text set, while the 0x4 test below fails and the listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(this.mCallback27);
        }
    }
}
