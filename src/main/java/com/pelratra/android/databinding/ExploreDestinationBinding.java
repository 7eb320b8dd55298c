/*
 * Binds an ExploreDestinationsTitleViewModel to a ConstraintLayout root with three TextViews. The
 * model supplies the country text, the destination-count text and whether the see-all view is
 * visible. State changes follow the same cycle as the other bindings: setViewModel or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind, and executeBindings consumes them.
 * Bit 0x1 means a new or changed model and 0x2 a full invalidation. For clicks on seeAll, a
 * ViewClickListener is built once, with this binding as its callback. _internalCallbackOnClick
 * reads the current model at click time and calls onItemClicked when a model is present.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.explore.countries.ExploreDestinationsTitleViewModel;
import com.pelratra.android.callbacks.ViewClickListener;

public class ExploreDestinationBinding extends ExploreDestinationsTitleAdapterItemBinding implements ViewClickListener.ViewClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
  sIncludes = null;
  sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so a binding pass is pending from construction onward.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final View.OnClickListener mSeeAllCallback;

  /**
  * @param bindingComponent   the databinding component
  * @param root   the root view to be bound
  */
  public ExploreDestinationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
  // Four views are mapped, and index 0 is the root ConstraintLayout, which this class keeps as
  // mboundView0.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ExploreDestinationBinding(final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // One observable slot is reserved, used for the view model.
    super(bindingComponent,
              root,1
              ,(TextView) bindings[1],(TextView) bindings[2],(TextView) bindings[3]
              );
  this.country.setTag(null);
  this.destinationsCount.setTag(null);
  this.mboundView0 = (ConstraintLayout) bindings[0];
  this.mboundView0.setTag(null);
  this.seeAll.setTag(null);
  setRootTag(root);
    // listeners
    mSeeAllCallback = new ViewClickListener(this, 1);
  // Setting 0x2 makes the first pass also attach the click listener.
  invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 86 is the variable id of viewModel
    if (86 == variableId) {
      setViewModel((ExploreDestinationsTitleViewModel) variable);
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
  public void setViewModel(@Nullable ExploreDestinationsTitleViewModel viewModel) {
    // Moves the slot-0 observer to the new model, so its whole-object notifications come back
    // through onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending bits with 0x2, which alone reapplies all text and
        // visibility and re-attaches the listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ExploreDestinationsTitleViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 (all properties) sets 0x1 and returns true to request a rebind; any
   * single-property id is ignored.
   */
  private boolean onChangeViewModel(ExploreDestinationsTitleViewModel object, int fieldId) {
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
    // The flags are copied and cleared under the lock, so a change that arrives during binding
    // schedules a new pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the model is null: the texts become null and the see-all
    // visibility flag is false.
    boolean viewModelSeeAllTextVisibility = false;
    ExploreDestinationsTitleViewModel viewModel = mViewModel;
    String viewModelCountry = null;
    String viewModelDestinationsCountText = null;

    if ((dirtyFlags & 0x3L) != 0) {
    if (viewModel != null) {
      // read viewModel.seeAllTextVisibility
    viewModelSeeAllTextVisibility = viewModel.getSeeAllTextVisibility();
      // read viewModel.country
    viewModelCountry = viewModel.getCountry();
      // read viewModel.destinationsCountText
    viewModelDestinationsCountText = viewModel.getDestinationsCountText();
    }
    }
  // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(
            this.country, viewModelCountry);
        TextViewBindingAdapter.setText(
            this.destinationsCount, viewModelDestinationsCountText);
        ViewBindings.setViewVisible(
            this.seeAll, viewModelSeeAllTextVisibility);
    }
    // Only invalidateAll sets 0x2, so the listener is attached on the first pass and after a full
    // invalidation, not on every model change.
    if ((dirtyFlags & 0x2L) != 0) {

        this.seeAll.setOnClickListener(mSeeAllCallback);
    }
  }

  /**
   * Reading mViewModel once into a local means the null check and the onItemClicked call use the
   * same reference, even if setViewModel runs on another thread. A click with no model does
   * nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ExploreDestinationsTitleViewModel viewModel = mViewModel;



    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // viewModel != null
    if (viewModelJavaLangObjectNull) {



      viewModel.onItemClicked();
    }
  }

  /* flag mapping
   *   flag 0 (0x1L): viewModel
   *   flag 1 (0x2L): viewModel.null
   * flag mapping end*/
}
