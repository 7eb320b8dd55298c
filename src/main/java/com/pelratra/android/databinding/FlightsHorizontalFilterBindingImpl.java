/*
 * Connects the flight filter sheet's views to a BaseHorizontalFilterViewModel through a bitmask of
 * dirty flags. setViewModel, invalidateAll and the LiveData callbacks in onFieldChange only set
 * bits and request a rebind. executeBindings later takes the bits, re-reads just the affected
 * values, and re-registers the LiveData it reads so later changes call back into onFieldChange. It
 * then writes only the views whose bits were set. The included buttons binding is invalidated,
 * given the lifecycle owner and view model, and executed alongside this one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

/**
 * Binds the flight filter bottom sheet from a BaseHorizontalFilterViewModel. Four LiveData values and
 * the view model drive the views, and an included buttons layout receives the same view model.
 */
public class FlightsHorizontalFilterBindingImpl extends FlightsHorizontalFilterBottomSheetBinding {
  /**
   * The view at index 7 of the 11-entry bindings array hosts flights_horizontal_filter_buttons,
   * and that include's own binding is stored at index 8.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have ids but no expressions. mapBindings puts bottomSheetExpandIcon at index 9 and
   * selectAllText at index 10 so that the base class still receives them.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(7, new String[] {"flights_horizontal_filter_buttons"}, new int[] {8}, new int[] {R.layout.flights_horizontal_filter_buttons});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomSheetExpandIcon, 9);
    sViewsWithIds.put(R.id.selectAllText, 10);
  }

  private final ConstraintLayout mboundView0;

  private final TextView mboundView2;

  private final View mboundView5;

  /**
   * Binding of the included buttons layout. It is not a view, so invalidation, lifecycle owner and
   * execution must each be forwarded to it explicitly.
   */
  private final FlightFilterButtonsBinding mboundView7;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces the value with 0x20.
   */
  private long mDirtyFlags = -1L;

  public FlightsHorizontalFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills 11 slots according to sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FlightsHorizontalFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of LiveData slots, matching localFieldIds 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (android.view.View) bindings[9]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag each bound view carried so that mapBindings could locate it.
    this.buttonsContainer.setTag(null);
    this.horizontalFilterFragment.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (com.pelratra.android.databinding.FlightFilterButtonsBinding) bindings[8];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.mboundView7);
    this.selectAllCheckbox.setTag(null);
    this.selectAllOption.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Schedules the first full binding so the views show the view model's values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask tested in executeBindings, so the next pass rewrites every
        // value. The assignment overwrites rather than ORs, which is harmless because 0x20 already
        // covers every narrower bit.
        mDirtyFlags = 0x20L;
    }
    // The child keeps its own flags, so it must be invalidated separately.
    mboundView7.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means this binding still has work; otherwise the answer depends on the
        // included binding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView7.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 86 is the variable id this binding accepts, the same id setViewModel passes to
      // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was
      // not used.
      if (86 == variableId) {
          setViewModel((com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x10 is in every mask, so a new view model causes each LiveData to be fetched again. For
        // example, switching from model A to model B gives dirty 0x10; since 0x10 & 0x31 is
        // nonzero, selectAllDividerVisible is read from B and slot 0 moves its observer from A's
        // LiveData to B's.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // LiveData bindings need a lifecycle owner to observe, so the included binding gets the same
    // owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView7.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Unknown
    // slots return false and cause no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSelectAllDividerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelSelectAllButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelSelectAllChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectAllDividerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectAllDividerVisible, int fieldId) {
      // fieldId 0 marks a change of the LiveData value. It sets bit 0x1, which only the 0x31 tests
      // include, so only the divider's visibility is re-read and rewritten.
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectAllButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectAllButtonVisible, int fieldId) {
      // Bit 0x2 passes only the 0x32 tests, updating just the select-all option's visibility.
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectAllChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectAllChecked, int fieldId) {
      // Bit 0x4 passes only the 0x34 tests, so a checked-state change touches only the checkbox.
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFilterText, int fieldId) {
      // Bit 0x8 passes only the 0x38 tests, refreshing just the title text.
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelSelectAllDividerVisibleGetValue = null;
    java.lang.Boolean viewModelSelectAllButtonVisibleGetValue = null;
    boolean viewModelSelectAllCheckedGetValue1 = false;
    java.lang.String viewModelFilterTextGetValue = null;
    java.lang.Boolean viewModelSelectAllCheckedGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelectAllDividerVisible = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFilterText = null;
    android.view.View.OnClickListener viewModelOnFilterCancelled = null;
    int viewModelPaddingBottom = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelectAllChecked = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelectAllButtonVisible = null;
    android.view.View.OnClickListener viewModelOnSelectAllClicked = null;
    // Read into a local once so that every block below uses the same view model.
    com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel viewModel = mViewModel;

    // 0x3f covers all six flags. With none set nothing is read, but the included binding still
    // executes at the end.
    if ((dirtyFlags & 0x3fL) != 0) {


        // Listeners and padding are plain getters, re-read only when the view model changed or
        // everything was invalidated. With a null view model they stay null and 0.
        if (((dirtyFlags & 0x30L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.onSelectAllClicked
                    viewModelOnSelectAllClicked = viewModel.getOnSelectAllClicked();
                    // read viewModel.paddingBottom
                    viewModelPaddingBottom = viewModel.getPaddingBottom();
                    // read viewModel.onFilterCancelled
                    viewModelOnFilterCancelled = viewModel.getOnFilterCancelled();
                }
        }
        if (((dirtyFlags & 0x31L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.selectAllDividerVisible
                    viewModelSelectAllDividerVisible = viewModel.getSelectAllDividerVisible();
                }
                // Moves slot 0's observer to the current LiveData, or drops it when that is null,
                // so later value changes arrive as onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelSelectAllDividerVisible);


                if (viewModelSelectAllDividerVisible != null) {
                    // read viewModel.selectAllDividerVisible.getValue()
                    viewModelSelectAllDividerVisibleGetValue = viewModelSelectAllDividerVisible.getValue();
                }
        }
        if (((dirtyFlags & 0x32L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.selectAllButtonVisible
                    viewModelSelectAllButtonVisible = viewModel.getSelectAllButtonVisible();
                }
                // Same registration for slot 1, so the select-all visibility can call back with
                // bit 0x2.
                updateLiveDataRegistration(1, viewModelSelectAllButtonVisible);


                if (viewModelSelectAllButtonVisible != null) {
                    // read viewModel.selectAllButtonVisible.getValue()
                    viewModelSelectAllButtonVisibleGetValue = viewModelSelectAllButtonVisible.getValue();
                }
        }
        if (((dirtyFlags & 0x34L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.selectAllChecked
                    viewModelSelectAllChecked = viewModel.getSelectAllChecked();
                }
                updateLiveDataRegistration(2, viewModelSelectAllChecked);


                // A null LiveData or a null value reaches safeUnbox as null and becomes false, so
                // the checkbox ends up unchecked.
                if (viewModelSelectAllChecked != null) {
                    // read viewModel.selectAllChecked.getValue()
                    viewModelSelectAllCheckedGetValue = viewModelSelectAllChecked.getValue();
                }


                // read safeUnbox(viewModel.selectAllChecked.getValue())
                viewModelSelectAllCheckedGetValue1 = safeUnbox(viewModelSelectAllCheckedGetValue);
        }
        if (((dirtyFlags & 0x38L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.filterText
                    viewModelFilterText = viewModel.getFilterText();
                }
                // Slot 3 tracks filterText; its callbacks set bit 0x8.
                updateLiveDataRegistration(3, viewModelFilterText);


                if (viewModelFilterText != null) {
                    // read viewModel.filterText.getValue()
                    viewModelFilterTextGetValue = viewModelFilterText.getValue();
                }
        }
    }
    // The apply phase writes only the views whose bits were taken above. For example, dirty 0x4
    // passes only the 0x34 test, so only selectAllCheckbox is set.
    if ((dirtyFlags & 0x30L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.horizontalFilterFragment, viewModelPaddingBottom);
        this.mboundView2.setOnClickListener(viewModelOnFilterCancelled);
        // The included binding receives the same view model, possibly null, in the same pass as
        // this binding's listeners.
        this.mboundView7.setViewModel(viewModel);
        this.selectAllOption.setOnClickListener(viewModelOnSelectAllClicked);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, viewModelSelectAllDividerVisibleGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // The library adapter calls setChecked only when the state differs, so rebinding the same
        // value does not fire checked-change listeners again.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckbox, viewModelSelectAllCheckedGetValue1);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.selectAllOption, viewModelSelectAllButtonVisibleGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The adapter skips the write when the text is unchanged, so rebinding the same title
        // leaves the view as it is.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFilterTextGetValue);
    }
    // Runs the included binding's pending work after its view model was set above, so both
    // bindings finish in one pass.
    executeBindingsOn(mboundView7);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.selectAllDividerVisible
      flag 1 (0x2L): viewModel.selectAllButtonVisible
      flag 2 (0x4L): viewModel.selectAllChecked
      flag 3 (0x8L): viewModel.filterText
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
