/*
 * Binds a StaysDisplayMessageViewModel to a banner item in a ConstraintLayout with header, link
 * and message TextViews. setViewModel, or setVariable with the matching id, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings copies and clears the flags under the
 * lock, reads the view model once, and writes text, visibility, a link click listener and a
 * movement method to the views. A fifth view, found only by its resource id, is handed to the
 * superclass but never receives data.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class HotelListHeaderLinkBinding extends MultipleMessagesBannerItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The bullet view is located by id instead of a binding tag. It lands at index 4 of the mapped
    // array and is the one passed view whose tag is not cleared.
    sViewsWithIds.put(R.id.messageBullet, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public HotelListHeaderLinkBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are five slots: the root at 0, the three bound TextViews at 1 to 3 and the bullet at
    // 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HotelListHeaderLinkBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed in the order 1, 3, 4, 2 and cast to TextView. If the bullet at index 4 is
    // not a TextView in the layout, construction fails with ClassCastException.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2]);
    this.header.setTag(null);
    this.link.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwriting with 0x2 drops a pending 0x1 bit, which changes nothing because
        // executeBindings checks both bits with the 0x3 mask.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the view-model id is accepted; any other id returns false.
      if (86 == variableId) {
        setViewModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessageViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
      // The flags are zeroed inside the lock so that a setViewModel during the view updates
      // schedules a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelLinkText = null;
    android.text.method.MovementMethod viewModelMovementMethod = null;
    java.lang.String viewModelHeaderText = null;
    int viewModelLinkVisibility = 0;
    android.view.View.OnClickListener viewModelLinkClickListener = null;
    int viewModelHeaderVisibility = 0;
    // The visibility ints start at 0, which is View.VISIBLE. A null view model therefore leaves
    // header, link and message shown, with null text and no link listener.
    int viewModelMessageVisibility = 0;
    java.lang.CharSequence viewModelMessageText = null;
    com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessageViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.linkText
          viewModelLinkText = viewModel.getLinkText();
          // read viewModel.movementMethod
          viewModelMovementMethod = viewModel.getMovementMethod();
          // read viewModel.headerText
          viewModelHeaderText = viewModel.getHeaderText();
          // read viewModel.linkVisibility
          viewModelLinkVisibility = viewModel.getLinkVisibility();
          // read viewModel.linkClickListener
          viewModelLinkClickListener = viewModel.getLinkClickListener();
          // read viewModel.headerVisibility
          viewModelHeaderVisibility = viewModel.getHeaderVisibility();
          // read viewModel.messageVisibility
          viewModelMessageVisibility = viewModel.getMessageVisibility();
          // read viewModel.messageText
          viewModelMessageText = viewModel.getMessageText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeaderText);
      this.header.setVisibility(viewModelHeaderVisibility);
      this.link.setOnClickListener(viewModelLinkClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, viewModelLinkText);
      this.link.setVisibility(viewModelLinkVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelMessageText);
      this.text.setVisibility(viewModelMessageVisibility);
      // The message view also receives the view model's movement method, which stays null when the
      // view model is null.
      com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.text, viewModelMovementMethod);
    }
  }
}
