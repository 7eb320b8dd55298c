/*
 * Keeps one toggle-style filter button in step with a FlightSortFilterViewModel. setViewModel
 * stores the model and marks it dirty, and four LiveData callbacks each mark their own bit.
 * executeBindings later reads only the dirty values and pushes them onto the container layout and
 * its text view. The container takes the activated, visible and selected states, and the text view
 * takes the label and the click listener. mDirtyFlags is the state shared between callers and the
 * rebind pass, and it is always read and written under the object's lock: bits 0x1, 0x2, 0x4 and
 * 0x8 mark the activated, visible, selected and text LiveData, 0x10 a new model and 0x20 a full
 * invalidation.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel;

public class FilterToggleItemBinding extends FlightSortButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public FilterToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for two views, with no includes and no id-only views: index 0 becomes
        // the root LinearLayout and index 1 the TextView in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FilterToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local observable field ids 0 to 3, one for each LiveData property that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass fills all views.
        invalidateAll();
    }

    /**
     * Guarded by this object's monitor, and the constructor's invalidateAll replaces this initial
     * value with 0x20.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x20 falls inside every mask in
                // executeBindings, so all five view updates run on the next pass whatever other
                // bits were set.
                mDirtyFlags = 0x20L;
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
        // Any other variable id returns false and changes nothing, so the caller can tell the
        // variable does not belong to this layout.
        if (86 == variableId) {
            setViewModel((FlightSortFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightSortFilterViewModel ViewModel) {
        // The field is written before the lock is released, so an executeBindings that takes the
        // lock afterwards sees the new model when it copies mViewModel into a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 activated, 1 visible, 2
        // selected, 3 filter text. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsActivated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsActivated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsActivated, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports, so each new isActivated value
        // sets 0x1. The three handlers below follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsActivated = null;
        java.lang.Boolean viewModelIsActivatedGetValue = null;
        java.lang.Boolean viewModelIsVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsActivatedGetValue = false;
        FlightSortFilterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = null;
        android.view.View.OnClickListener viewModelOnFilterClicked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFilterText = null;
        java.lang.String viewModelFilterTextGetValue = null;

        // Each inner block tests its own bit plus 0x30, so a new model or full invalidation
        // reloads everything. A change in isSelected alone (0x4), for example, passes only the
        // 0x34 check and re-reads just that one LiveData.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelIsActivated = viewModel.isActivated();
                }
                // Registering even a null LiveData keeps slot 0 tied to the current model's object
                // and drops any observer left on a previous model's LiveData.
                updateLiveDataRegistration(0, viewModelIsActivated);


                if (viewModelIsActivated != null) {
                    // read viewModel.isActivated().getValue()
                    viewModelIsActivatedGetValue = viewModelIsActivated.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isActivated().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsActivatedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActivatedGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.isVisible
                viewModelIsVisible = ((viewModel != null) ? viewModel.isVisible() : null);
                updateLiveDataRegistration(1, viewModelIsVisible);


                if (viewModelIsVisible != null) {
                    // read viewModel.isVisible.getValue()
                    viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.isSelected
                viewModelIsSelected = ((viewModel != null) ? viewModel.isSelected() : null);
                updateLiveDataRegistration(2, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }
            }
            // The click listener is a plain getter with no LiveData slot, so only a new model or a
            // full invalidation refreshes it.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onFilterClicked
                    viewModelOnFilterClicked = viewModel.getOnFilterClicked();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFilterText()
                    viewModelFilterText = viewModel.getFilterText();
                }
                updateLiveDataRegistration(3, viewModelFilterText);


                if (viewModelFilterText != null) {
                    // read viewModel.getFilterText().getValue()
                    viewModelFilterTextGetValue = viewModelFilterText.getValue();
                }
            }
        }
        // The write half repeats the read half's masks, so a view is touched only when the value
        // it depends on was just read.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindings.setActivated(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewModelIsActivatedGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindings.setViewVisible(this.mboundView0, viewModelIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindings.setSelected(this.mboundView0, viewModelIsSelectedGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The listener goes on the label view, while the three states above go on the
            // container.
            this.mboundView1.setOnClickListener(viewModelOnFilterClicked);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null model, LiveData or value passes null text to the adapter.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFilterTextGetValue);
        }
    }
}
