/*
 * Binds an AvoidedBookingProviderItem to a layout whose root is a single TextView: the text shows
 * the item's booking site name, and a click calls the item's onItemClicked. Setters and change
 * notices only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the instance lock and updates only what they cover.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.user.models.BookingSite;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.profile.bookingsites.AvoidedBookingProviderItem;

public class AvoidedBookingProviderAdapterItemBindingImpl extends AvoidedBookingProviderAdapterItemBinding implements ViewClickListener.ViewClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final TextView mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback213;

  public AvoidedBookingProviderAdapterItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  /**
   * One local field slot is reserved here; slot 0 holds the view model registration that
   * setViewModel and onFieldChange use.
   */
  private AvoidedBookingProviderAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback213 = new ViewClickListener(this, 1);
    // mCallback213 is built once above and reused on every pass, and _internalCallbackOnClick
    // ignores its source id 1 because it is the only callback. invalidateAll sets 0x2, so the
    // first rebind both attaches the listener and sets the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, replacing the all-ones initial value. 0x2 still matches
        // the 0x3 text mask, so the text is refreshed together with the listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones value mDirtyFlags starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 86 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (86 == variableId) {
      setViewModel((AvoidedBookingProviderItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AvoidedBookingProviderItem ViewModel) {
    // Registering in slot 0 makes property changes on the new item arrive at onFieldChange with
    // localFieldId 0.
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
        return onChangeViewModel((AvoidedBookingProviderItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AvoidedBookingProviderItem ViewModel, int fieldId) {
    // Only field id 0 marks the model dirty; other property ids return false and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * This is the click entry point for mCallback213. It reads mViewModel once into a local, and a
   * click with no item bound does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    AvoidedBookingProviderItem viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onItemClicked();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are read and cleared in one locked step, so a setter racing this pass sets fresh
    // bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.bookingSite.name
    java.lang.String viewModelBookingSiteName = null;
    BookingSite viewModelBookingSite = null;
    // viewModel
    AvoidedBookingProviderItem viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Either bit triggers the text update. With a null item or a null booking site the name stays
    // null, and setText is called with null.
    if ((dirtyFlags & 0x3L) != 0) {

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelBookingSite = viewModel.getBookingSite();
      }
      if (viewModelBookingSite != null) {

        viewModelBookingSiteName = viewModelBookingSite.getName();
      }
    }
    // Only invalidateAll sets 0x2, so setViewModel alone (0x1) never re-attaches the listener.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView0.setOnClickListener(mCallback213);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView0, viewModelBookingSiteName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
