/*
 * Implements the flight rating row binding. It maps the row's views into a 12-slot array, passes
 * nine of them to the FlightRatingInfoBinding constructor and keeps three privately. setViewModel
 * sets dirty bit 0 and invalidateAll sets bit 1; both request a rebind. executeBindings then takes
 * and clears the flags under the lock, reads each getter of the view model once, and writes the
 * values to five text views, the header view's background level and the rating icon. The flags are
 * changed only inside synchronized blocks, so a setter that runs during a pass sets a fresh bit
 * instead of losing it.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;

public class FlightRatingItemBinding extends FlightRatingInfoBinding {

  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places views that have ids but no bound expressions in slots 8 to 11 of the bindings array;
   * the bound views take slots 0 to 7.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.durationIcon, 9);
    sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.priceIcon, 10);
    sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.separator, 11);
  }

  // bit 0: viewModel changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  /**
   * Root of the row; it is kept so that its binding tag can be cleared.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Header view whose background level follows the view model's headerColorLevel.
   */
  private final View mboundView1;

  /**
   * Shows the drawable given by the view model's ratingIcon.
   */
  private final ImageView mboundView2;

  /**
   * The array size of 12 matches the highest slot, 11, plus one.
   */
  public FlightRatingItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FlightRatingItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero observable fields, which is why onFieldChange has no cases. Each cast must match
    // the view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[8]
        );
    // Clearing the tags removes the markers that mapBindings read, which leaves the views' tags
    // free for other code.
    this.durationDifference.setTag(null);
    this.durationValue.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.priceDifference.setTag(null);
    this.priceValue.setTag(null);
    this.rating.setTag(null);
    // Links this binding to the root so it can be found again from the view. invalidateAll then
    // schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing; bit 1 alone is enough because executeBindings tests the
        // combined 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns true from any setter or invalidateAll until the next executeBindings clears the flags.
   */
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 86 is handled; any other id changes nothing, and the method returns false.
    if (86 == variableId) {
      setViewModel((com.pelratra.android.streamingsearch.results.list.flight.rating.FlightRatingInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.list.flight.rating.FlightRatingInfoViewModel viewModel) {
    // Example: with the flags at 0, this call makes them 0x1, and 0x1 & 0x3 is non-zero, so the
    // next pass rereads every getter. notifyPropertyChanged then tells observers that variable 86
    // changed.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and resetting the flags together means a setter that arrives during this pass
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDurationDifference = null;
    java.lang.String viewModelPriceDifference = null;
    int viewModelRatingIcon = 0;
    int viewModelHeaderColorLevel = 0;
    java.lang.String viewModelRating = null;
    java.lang.String viewModelPriceValue = null;
    java.lang.String viewModelDurationValue = null;
    com.pelratra.android.streamingsearch.results.list.flight.rating.FlightRatingInfoViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model, the defaults above are written to the views: the texts become
        // null, and the level and icon become 0.
        if (viewModel != null) {
          // read viewModel.headerColorLevel
          viewModelHeaderColorLevel = viewModel.getHeaderColorLevel();
          // read viewModel.durationDifference
          viewModelDurationDifference = viewModel.getDurationDifference();
          // read viewModel.priceDifference
          viewModelPriceDifference = viewModel.getPriceDifference();
          // read viewModel.ratingIcon
          viewModelRatingIcon = viewModel.getRatingIcon();
          // read viewModel.rating
          viewModelRating = viewModel.getRating();
          // read viewModel.priceValue
          viewModelPriceValue = viewModel.getPriceValue();
          // read viewModel.durationValue
          viewModelDurationValue = viewModel.getDurationValue();
        }
    }
    // This uses the same mask as the read block, so all seven views are updated together; no
    // property has its own dirty bit.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.durationDifference, viewModelDurationDifference);
        TextViewBindingAdapter.setText(this.durationValue, viewModelDurationValue);
        ViewBindings.setBackgroundLevel(this.mboundView1, viewModelHeaderColorLevel);
        ImageViewBindings.setImageBindingSource(this.mboundView2, viewModelRatingIcon);
        TextViewBindingAdapter.setText(this.priceDifference, viewModelPriceDifference);
        TextViewBindingAdapter.setText(this.priceValue, viewModelPriceValue);
        TextViewBindingAdapter.setText(this.rating, viewModelRating);
    }
  }
}
