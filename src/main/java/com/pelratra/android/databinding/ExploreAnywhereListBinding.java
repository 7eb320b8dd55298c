/*
 * Binds an ExploreListViewModel to one RecyclerView that is also the layout root, passing the
 * model's adapter and top padding to it. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. The data-binding framework then runs executeBindings, which takes a
 * snapshot of the flags under the lock, clears them and reads the model. Bit 0x1 marks a new or
 * changed model and 0x2 a full invalidation; either bit reapplies both the adapter and the
 * padding. Change notifications from the registered model arrive through onFieldChange.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.explore.countries.ExploreListViewModel;

/**
 * Binds ExploreListViewModel to a RecyclerView that is also the layout root.
 */
public class ExploreAnywhereListBinding extends ExploreListViewFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
  sIncludes = null;
  sViewsWithIds = null;
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings clears the flags.
   */
  private long mDirtyFlags = -1;

  /**
  * @param bindingComponent   the databinding component
  * @param root   the root view to be bound
  */
  public ExploreAnywhereListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
  // mapBindings gathers one view, the root RecyclerView, into bindings[0]; there are no includes
  // and no id-only views.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ExploreAnywhereListBinding(final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 1 is the number of observable slots; slot 0 is the one updateRegistration uses for the
    // view model.
    super(bindingComponent,
              root,1
              ,(RecyclerView) bindings[0]
              );
  this.rvExploreAnywhereList.setTag(null);
  setRootTag(root);
  // Setting 0x2 makes the first executeBindings push values to the view even if no model is ever
  // set.
  invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The read is locked because onFieldChange and the setters write the flags under the same
    // monitor.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than the view model's returns false, telling the caller this layout has no such
    // variable.
    boolean variableSet = true;
    // 86 is the variable id of viewModel
    if (86 == variableId) {
      setViewModel((ExploreListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
  * 	@param viewModel 	The viewModel
   */
  @Override
  public void setViewModel(@Nullable ExploreListViewModel viewModel) {
    // Moves the slot-0 observer from the old model to the new one, so later notifications reach
    // onFieldChange with localFieldId 0; a null model leaves the slot empty.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(86);
    // requestRebind schedules executeBindings instead of running it now, so several setter calls
    // result in a single binding pass.
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough here because either bit triggers the same full rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only slot; returning false for any other slot means no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ExploreListViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Only a whole-object notification marks the model dirty; a notification for a single property
   * id returns false and schedules no rebind.
   */
  private boolean onChangeViewModel(ExploreListViewModel object, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and then clearing under the lock means a change that arrives during binding sets new
    // bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemAdapter<AdapterItem> viewModelAdapter = null;
    ExploreListViewModel viewModel = mViewModel;
    int viewModelPaddingTop = 0;

    if ((dirtyFlags & 0x3L) != 0) {
    // With a null model the adapter stays null and the padding 0, and these defaults are still
    // applied below.
    if (viewModel != null) {
      // read viewModel.adapter
    viewModelAdapter = viewModel.getAdapter();
      // read viewModel.paddingTop
    viewModelPaddingTop = viewModel.getPaddingTop();
    }
    }
  // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindings.setRecyclerViewAdapter(
            this.rvExploreAnywhereList, viewModelAdapter);
        // Only the second parameter position gets a value; every other position is passed null.
        ViewBindings.setPadding(
            this.rvExploreAnywhereList, null,viewModelPaddingTop, null,null, null,null
        
        );
    }
  }
}
