/*
 * Binds an explore themes filter whose Done button forwards clicks to the themes filter model held
 * by an ExploreFiltersViewModel. The button gets one ViewClickListener built in the constructor,
 * which calls back into _internalCallbackOnClick here. The listener reads mViewModel at click time
 * rather than at bind time, so setting a new model needs no rebind of views. executeBindings only
 * attaches the listener on a full rebind; the observed model's changes set a dirty bit but change
 * no view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;
import com.pelratra.android.explore.datefilter.ThemesFilterViewModel;

public class ThemesFilterBinding extends ExploreHorizontalThemesFilterBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are matched by resource id rather than by binding tag: rvThemesList goes to
        // slot 2 and themesLayoutDivider to slot 3, matching the RecyclerView and View casts in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvThemesList, 2);
        sViewsWithIds.put(R.id.themesLayoutDivider, 3);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback154;

    // dirty bits: 0x1 = viewModel changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;

    public ThemesFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ThemesFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 1 the Done button; slots 2 and 3 come from
        // the id table above.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            );
        this.btnDone.setTag(null);
        this.themesFilterView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback154 = new ViewClickListener(this, 1);
        // The click listener with source id 1 is created just before this call, so the first full
        // rebind can attach it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            // The variable is cast to ExploreFiltersViewModel, so any other type passed with id 86
            // throws ClassCastException.
            setViewModel((ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExploreFiltersViewModel ViewModel) {
        // Observes the model in slot 0, replacing any earlier one; its notifications only set
        // dirty bits, which executeBindings ignores unless 0x2 is set.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ExploreFiltersViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked; the only listener created here uses source id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ExploreFiltersViewModel viewModel = mViewModel;
        // viewModel.themesFilterModel
        ThemesFilterViewModel viewModelThemesFilterModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelThemesFilterModel = viewModel.getThemesFilterModel();

            boolean viewModelThemesFilterModelJavaLangObjectNull = false;




            viewModelThemesFilterModelJavaLangObjectNull = (viewModelThemesFilterModel) == (null);
            // Returns without effect when the model has no themes filter model.
            if (viewModelThemesFilterModelJavaLangObjectNull) {
                return;
            }



            viewModelThemesFilterModel.onDoneButtonClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener; for example, dirtyFlags 0x1 after a
        // model change gives 0x1 & 0x2 = 0 and leaves the button as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnDone.setOnClickListener(mCallback154);
        }
    }
}
