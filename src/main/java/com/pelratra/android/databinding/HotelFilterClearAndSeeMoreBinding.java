/*
 * Binds an OptionSectionState model onto a section made of a root LinearLayout, a clear Button, a
 * RecyclerView of adapter items and a see-more TextView. setVariable or setModel stores the model,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears the flags under the object lock, reads each model
 * property once and pushes the values to the four views whenever either bit is set. With a null
 * model every view gets the defaults: hidden, no click listeners, no items and no decorations.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HotelFilterClearAndSeeMoreBinding extends HotelPropertyTypesFilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final Button clearButton;

  @NonNull
  private final RecyclerView itemsRecycler;

  @NonNull
  private final TextView seeMoreText;

  /**
   * Bit 0x1 marks a new model and bit 0x2 a full invalidation. The field starts with all bits set,
   * and the constructor narrows it to 0x2 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public HotelFilterClearAndSeeMoreBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view and returns an array of four views, indexed as the private
    // constructor reads them. No included layouts or id-only views are registered.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HotelFilterClearAndSeeMoreBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing each view's tag once it is captured removes the marker mapBindings used to find it.
    this.rootLayout.setTag(null);
    this.clearButton = (android.widget.Button) bindings[1];
    this.clearButton.setTag(null);
    this.itemsRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.itemsRecycler.setTag(null);
    this.seeMoreText = (android.widget.TextView) bindings[3];
    this.seeMoreText.setTag(null);
    // Tying the binding to the root lets a later bind() on the same view find this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, so a pending 0x1 bit is dropped. That is harmless
        // because executeBindings masks with 0x3 and treats both bits alike.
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
      // Only this one variable id is accepted. Any other id returns false and leaves the binding
      // unchanged.
      if (38 == variableId) {
        setModel((com.pelratra.android.streamingsearch.results.filters.hotel.options.OptionSectionState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.pelratra.android.streamingsearch.results.filters.hotel.options.OptionSectionState Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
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
      // The flags are copied and zeroed inside the lock. A setModel that arrives while the views
      // are being updated then sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelIsLayoutVisible = false;
    android.view.View.OnClickListener modelClearClickListener = null;
    java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelItems = null;
    android.view.View.OnClickListener modelSeeMoreClickListener = null;
    boolean modelIsClearVisible = false;
    java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelItemDecorations = null;
    com.pelratra.android.streamingsearch.results.filters.hotel.options.OptionSectionState model = mModel;

    // Either path gives a nonzero result: 0x1 after setModel or 0x2 after invalidateAll, each
    // ANDed with 0x3. So both a new model and a full invalidation re-read the model.
    if ((dirtyFlags & 0x3L) != 0) {



        if (model != null) {
          // read model.isLayoutVisible
          modelIsLayoutVisible = model.isLayoutVisible();
          // read model.clearClickListener
          modelClearClickListener = model.getClearClickListener();
          // read model.items
          modelItems = model.getItems();
          // read model.seeMoreClickListener
          modelSeeMoreClickListener = model.getSeeMoreClickListener();
          // read model.isClearVisible
          modelIsClearVisible = model.isClearVisible();
          // read model.itemDecorations
          modelItemDecorations = model.getItemDecorations();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rootLayout, modelIsLayoutVisible);
      this.clearButton.setOnClickListener(modelClearClickListener);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.clearButton, modelIsClearVisible);
      com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.itemsRecycler, modelItemDecorations);
      com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.itemsRecycler, modelItems, null);
      this.seeMoreText.setOnClickListener(modelSeeMoreClickListener);
    }
  }
}
