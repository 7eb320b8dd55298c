/*
 * Binds a bottom sheet about deleting a phone number: three labels take text and visibility from a
 * DeletePhoneNumberViewModel, and three clickable views send taps back to it. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings writes the labels when either
 * bit is set but attaches the click listeners only on a full rebind, because those listeners never
 * change. Each tap goes through a ViewClickListener with a source id to _internalCallbackOnClick,
 * which reads the current view model at click time, so a replaced view model takes effect without
 * new listeners.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.login.magiclink.phone.delete.DeletePhoneNumberViewModel;

public class DeletePhoneNumberBottomSheetBindingImpl extends DeletePhoneNumberBottomSheetBinding implements ViewClickListener.ViewClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
  // No included layouts.
  sIncludes = null;
  sViewsWithIds = new SparseIntArray();
  // Only title and subtitle get slots from this id map (7 and 8); slots 0 to 6 belong to views the
  // layout binds by expression, which mapBindings finds without this map.
  sViewsWithIds.put(R.id.title, 7);
  sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.subtitle, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final Button mboundView5;

  @NonNull
  private final Button mboundView6;

  /**
   * Bit 0x1 is the view model and 0x2 a full rebind; -1 holds every bit until the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  /**
   * Created once in the constructor and never replaced, which is why executeBindings attaches the
   * three listeners only on a full rebind.
   */
  @Nullable
  private final View.OnClickListener mSecondDeclineCallback;

  @Nullable
  private final View.OnClickListener mDeclineCallback;

  @Nullable
  private final View.OnClickListener mConfirmCallback;

  /**
  * @param bindingComponent   the databinding component
  * @param root   the root view to be bound
  */
  public DeletePhoneNumberBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
  // Nine slots: 0 to 6 for bound views, 7 and 8 for title and subtitle.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DeletePhoneNumberBottomSheetBindingImpl(final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the base class order, so slot 8 (subtitle) is passed before slot 7 (title).
    super(bindingComponent,
              root,0
              ,(TextView) bindings[2],(TextView) bindings[3],(TextView) bindings[4],(TextView) bindings[8],(TextView) bindings[7]
              );
  // Clears the marker tag on each bound view once it has been captured.
  this.label1.setTag(null);
  this.label2.setTag(null);
  this.label3.setTag(null);
  this.mboundView0 = (ConstraintLayout) bindings[0];
  this.mboundView0.setTag(null);
  this.mboundView1 = (TextView) bindings[1];
  this.mboundView1.setTag(null);
  this.mboundView5 = (Button) bindings[5];
  this.mboundView5.setTag(null);
  this.mboundView6 = (Button) bindings[6];
  this.mboundView6.setTag(null);
  setRootTag(root);
    // listeners
    mSecondDeclineCallback = new ViewClickListener(this, 3);
    mDeclineCallback = new ViewClickListener(this, 1);
    mConfirmCallback = new ViewClickListener(this, 2);
  // Sets 0x2 so the first pass writes the labels and attaches all three listeners.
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
    // Any id other than 86 returns false and leaves the binding unchanged.
    boolean variableSet = true;
    // 86 is the variable id of viewModel
    if (86 == variableId) {
      setViewModel((DeletePhoneNumberViewModel) variable);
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
  public void setViewModel(@Nullable DeletePhoneNumberViewModel viewModel) {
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
        // Overwrites rather than ors; 0x2 alone triggers both the label and the listener writes.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
    synchronized(this) {
      // Snapshot and reset under the lock, so a view model set during the writes gets another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeletePhoneNumberViewModel viewModel = mViewModel;
    String viewModelLabel1Text = null;
    // With a null view model the labels get null text and both visibility flags stay false.
    boolean viewModelLabel2Visible = false;
    CharSequence viewModelLabel2Text = null;
    CharSequence viewModelLabel3Text = null;
    boolean viewModelLabel3Visible = false;

    if ((dirtyFlags & 0x3L) != 0) {
    if (viewModel != null) {
      // read viewModel.label3Text
    viewModelLabel3Text = viewModel.getLabel3Text();
      // read viewModel.label2Visible
    viewModelLabel2Visible = viewModel.getLabel2Visible();
      // read viewModel.label2Text
    viewModelLabel2Text = viewModel.getLabel2Text();
      // read viewModel.label1Text
    viewModelLabel1Text = viewModel.getLabel1Text();
      // read viewModel.label3Visible
    viewModelLabel3Visible = viewModel.getLabel3Visible();
    }
    }
  // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // label1 gets only text; its visibility is never changed here.
        TextViewBindingAdapter.setText(
            this.label1, viewModelLabel1Text);
        TextViewBindingAdapter.setText(
            this.label2, viewModelLabel2Text);
        ViewBindings.setViewVisible(
            this.label2, viewModelLabel2Visible);
        TextViewBindingAdapter.setText(
            this.label3, viewModelLabel3Text);
        ViewBindings.setViewVisible(
            this.label3, viewModelLabel3Visible);
    }
    // Example: after setViewModel the bits are 0x1, so the label block above ran, but 0x1 & 0x2 is
    // 0 and the listeners from the first full pass stay in place.
    if ((dirtyFlags & 0x2L) != 0) {

        this.mboundView1.setOnClickListener(mDeclineCallback);
        this.mboundView5.setOnClickListener(mConfirmCallback);
        this.mboundView6.setOnClickListener(mSecondDeclineCallback);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    DeletePhoneNumberViewModel viewModel = mViewModel;



    // The view model is read at click time, not bind time; with none set, each case does nothing.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {



          // Source ids 1 and 3 both decline, so the two decline views act alike.
          viewModel.onDeclineClicked();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {



          // Only source id 2 confirms.
          viewModel.onConfirmClicked();
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {



          viewModel.onDeclineClicked();
        }
        break;
      }
    }
  }

  /* flag mapping
   *   flag 0 (0x1L): viewModel
   *   flag 1 (0x2L): null
   * flag mapping end*/
}
