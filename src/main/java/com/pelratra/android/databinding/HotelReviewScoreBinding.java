/*
 * Binds a StayResultDetailsReviewsScoreBarViewModel onto a score row: the localized name into
 * label, the localized score text into score, and the integer score as the progress of scoreBar.
 * setViewModel or invalidateAll sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits and, if either is set, reads the three getters and applies them.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class HotelReviewScoreBinding extends HotelReviewsScoreBarBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // With no id-to-index entries, only tagged views fill the bindings array.
    sViewsWithIds = null;
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation. The field starts at -1 until the
   * constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public HotelReviewScoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: index 0 is the root ConstraintLayout, and 1 to 3 are score, label and scoreBar,
    // as the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HotelReviewScoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        );
    
    this.label.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.score.setTag(null);
    this.scoreBar.setTag(null);
    setRootTag(root);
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
        // 86 is the only id accepted, and setViewModel announces the same id through
        // notifyPropertyChanged.
        if (86 == variableId) {
      setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreBarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreBarViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence viewModelScore = null;
    // viewModelScore2 holds the int from getScore for the progress bar, while viewModelScore holds
    // the text from getLocalizedScore.
    int viewModelScore2 = 0;
    java.lang.CharSequence viewModelLocalizedName = null;

    com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreBarViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model leaves both texts null and the progress at 0.
        if (viewModel != null) {
          // read viewModel.localizedScore
          viewModelScore = viewModel.getLocalizedScore();
          // read viewModel.localizedName
          viewModelLocalizedName = viewModel.getLocalizedName();
          // read viewModel.score
          viewModelScore2 = viewModel.getScore();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLocalizedName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.score, viewModelScore);
        // The raw int goes straight to the bar, which clamps it to its own min and max.
        this.scoreBar.setProgress(viewModelScore2);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
