/*
 * Concrete binding for the reorder pager screen. It maps the layout's views, watches four
 * LiveData<Integer> values of GuideReorderViewModel, and applies them to the error view, loading
 * view and start-guide button. Each change sets a bit in mDirtyFlags (one per observed slot, plus
 * one bit for the click listeners), and executeBindings consumes those bits, re-reading and
 * applying only the values whose bit is set. Clicks on close, start-guide and error go through
 * ClickForwarder instances into _internalCallbackOnClick, which calls the view model. A new model
 * must come in through setViewModel or setVariable so that the dirty bit and the rebind request
 * are raised.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.uicomponents.KayakViewPager;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.reorder.GuideReorderViewModel;

public class GuideReorderPagerFragmentBindingImpl extends GuideReorderPagerFragmentBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * pager and tabs carry ids but no bound expressions, so they are located by id into slots 5
     * and 6 of the bindings array; slots 0 to 4 hold the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback56;

    @Nullable
    private final View.OnClickListener mCallback57;

    /**
     * Each forwarder carries a source id: 1 for close, 2 for startGuideButton and 3 for error.
     * _internalCallbackOnClick switches on that id, so the numbers here and there must match.
     */
    @Nullable
    private final View.OnClickListener mCallback55;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20, the
     * bit that installs the click listeners.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(GuideResources.GuideIds.pager, 5);
        sViewsWithIds.put(GuideResources.GuideIds.tabs, 6);
    }

    public GuideReorderPagerFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private GuideReorderPagerFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // The 5 is the count of observable slots. Slots 0, 1, 2 and 4 hold the model's LiveData
        // and slot 3 holds the model itself; these are the numbers that
        // updateLiveDataRegistration, updateRegistration and onFieldChange use.
        super(bindingComponent, root, 5, (ImageView)bindings[1], (EmptyExplanationLayout)bindings[4],
                (LoadingLayout)bindings[3], (KayakViewPager)bindings[5], (Button)bindings[2],
                (TabLayout)bindings[6]);
        // Tags on the bound views are cleared once mapping has used them; the root instead gets
        // the binding's own tag through setRootTag.
        this.close.setTag(null);
        this.error.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.startGuideButton.setTag(null);
        setRootTag(root);
        mCallback56 = new ClickForwarder(this, 2);
        mCallback57 = new ClickForwarder(this, 3);
        mCallback55 = new ClickForwarder(this, 1);
        // Requests the first binding pass, which installs the listeners and reads every LiveData
        // even while the model is still null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Unboxed results default to 0. With a null model, or a LiveData holding null, each
        // visibility becomes 0, which is View.VISIBLE, and the loading label gets 0.
        int viewModelGetLoadingIndicatorMessageGet = 0;
        int viewModelGetDoneButtonVisibilityGet = 0;
        GuideReorderViewModel viewModel = mViewModel;
        int viewModelErrorViewVisibilityValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVisibility = 0;
        LiveData<Integer> viewModelLoadingViewVisibility = null;
        LiveData<Integer> viewModelDoneButtonVisibilityGet = null;
        LiveData<Integer> viewModelLoadingIndicatorMessageGet = null;
        LiveData<Integer> viewModelErrorViewVisibilityGet = null;

        // 0x3f is the union of bits 0 to 5. Each block below is keyed on its own LiveData bit plus
        // 0x8 (new model) and 0x20 (full refresh). For example, if only loadingIndicatorMessage
        // changes, the flags are 0x2: 0x2 & 0x2a is nonzero, but 0x2 masked with 0x29, 0x2c or
        // 0x38 is zero. Only the loading label is then re-read and applied again.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel != null ? viewModel.getDoneButtonVisibility() : null
                    viewModelDoneButtonVisibilityGet = ((viewModel) != (null)) ? viewModel.getDoneButtonVisibility() : null;
                    // Registering slot 0 again moves observation to the LiveData of the current
                    // model, or drops it when the model is null, so the LiveData of a replaced
                    // model no longer drive this view.
                    updateLiveDataRegistration(0, viewModelDoneButtonVisibilityGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getDoneButtonVisibility().getValue())
                    viewModelGetDoneButtonVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelDoneButtonVisibilityGet != null) ? viewModelDoneButtonVisibilityGet.getValue() : null);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel != null ? viewModel.getLoadingIndicatorMessage() : null
                    viewModelLoadingIndicatorMessageGet = ((viewModel) != (null)) ? viewModel.getLoadingIndicatorMessage() : null;
                    updateLiveDataRegistration(1, viewModelLoadingIndicatorMessageGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingIndicatorMessage().getValue())
                    viewModelGetLoadingIndicatorMessageGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLoadingIndicatorMessageGet != null) ? viewModelLoadingIndicatorMessageGet.getValue() : null);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel != null ? viewModel.getErrorViewVisibility() : null
                    viewModelErrorViewVisibilityGet = ((viewModel) != (null)) ? viewModel.getErrorViewVisibility() : null;
                    updateLiveDataRegistration(2, viewModelErrorViewVisibilityGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getErrorViewVisibility().getValue())
                    viewModelErrorViewVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelErrorViewVisibilityGet != null) ? viewModelErrorViewVisibilityGet.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel != null ? viewModel.getLoadingViewVisibility() : null
                    viewModelLoadingViewVisibility = ((viewModel) != (null)) ? viewModel.getLoadingViewVisibility() : null;
                    // Loading-view visibility uses slot 4 because slot 3 is taken by the model
                    // itself, so its dirty bit is 0x10.
                    updateLiveDataRegistration(4, viewModelLoadingViewVisibility);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingViewVisibility().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVisibility = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLoadingViewVisibility != null) ? viewModelLoadingViewVisibility.getValue() : null);
            }
        }
        // Only a full refresh installs the listeners. setViewModel raises 0x8, not 0x20, and needs
        // none, because the forwarders read mViewModel when a click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.close.setOnClickListener(mCallback55);
            this.error.setOnClickListener(mCallback57);
            this.startGuideButton.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.error.setVisibility(viewModelErrorViewVisibilityValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loadingView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.loadingView.setLabel(viewModelGetLoadingIndicatorMessageGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.startGuideButton.setVisibility(viewModelGetDoneButtonVisibilityGet);
        }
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
            setViewModel((GuideReorderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuideReorderViewModel ViewModel) {
        // Registering slot 3 first means the model's own whole-object change notifications set bit
        // 0x8 through onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all four LiveData masks, so the next pass re-reads every value
            // from the new model and registers each slot again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x20 alone already matches every mask in executeBindings, so
                // any bits set earlier are covered.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given at registration. The case numbers must stay
        // aligned with those slots and with the bit each handler sets (slot n sets bit 1 << n).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoneButtonVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingIndicatorMessage((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorViewVisibility((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModel((GuideReorderViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingViewVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDoneButtonVisibility(MutableLiveData<Integer> ViewModelDoneButtonVisibility, int fieldId) {
        // Only whole-object changes count. Returning true tells the base class a rebind is needed;
        // returning false means this change is ignored.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingIndicatorMessage(MutableLiveData<Integer> ViewModelLoadingIndicatorMessage, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewVisibility(MutableLiveData<Integer> ViewModelErrorViewVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GuideReorderViewModel ViewModel, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<Integer> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids come from the constructor's forwarders (1 close, 2 startGuideButton, 3
        // error). An unknown id falls through the switch and the click is ignored, as is any click
        // while no model is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                GuideReorderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDoneClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                GuideReorderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRetryClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                GuideReorderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackPressed();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.doneButtonVisibility - null
        flag 1 (0x2L): viewModel.loadingIndicatorMessage - null
        flag 2 (0x4L): viewModel.errorViewVisibility - null
        flag 3 (0x8L): viewModel - null
        flag 4 (0x10L): viewModel.loadingViewVisibility - null
        flag 5 (0x20L): null
    flag mapping end*/
}
