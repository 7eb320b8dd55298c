/*
 * Implements the selectable front-door option row for a PropertyTypeOptionItem. From the model it
 * sets the checkbox's checked state and margin, the title text, and a click listener on the whole
 * row. setModel sets dirty bit 0 and invalidateAll sets bit 1. executeBindings takes and clears
 * both bits under the lock, then applies every value in one pass. A single ItemClickListener is
 * created lazily and then pointed at each new model, so rebinding does not create a new listener
 * each time.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.cartype.PropertyTypeOptionItem;

public class FrontDoorSelectableItemBinding extends FrontDoorPropertyTypeOptionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id-only views are mapped, so the 3-slot array holds only the three bound views.
   */
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // bit 0: model changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  /**
   * Kept across passes so the same listener object is reused; only its target model changes.
   */
  private FrontDoorSelectableItemBinding.ItemClickListener mModelOnItemClickedAndroidViewViewOnClickListener;

  /**
   * Root row that receives the click listener.
   */
  private final LinearLayout mboundView0;

  /**
   * Checkbox that shows whether the item is selected; the model's padding is applied to it as a
   * margin.
   */
  private final CheckBox mboundView1;

  /**
   * Title text of the option.
   */
  private final FitTextView mboundView2;

  public FrontDoorSelectableItemBinding(DataBindingComponent bindingComponent, View root) {
    // The size of 3 gives one slot each for views 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FrontDoorSelectableItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero observable fields and no view references to the parent binding.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.CheckBox) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass applies the model, or the defaults if no model has
    // been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 1 alone; the 0x3 mask in executeBindings treats it the same as a model
        // change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true between any setter or invalidateAll and the next executeBindings.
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
    // Only variable id 38 is handled; for any other id the method returns false and changes
    // nothing.
    if (38 == variableId) {
      setModel((PropertyTypeOptionItem) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setModel(@Nullable PropertyTypeOptionItem Model) {
    // Example: with the flags at 0, they become 0x1, which passes the 0x3 test, so the next pass
    // rereads isSelected, padding and title.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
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
    // Copying and clearing the flags together means a setModel call that lands mid-pass starts
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PropertyTypeOptionItem model = mModel;
    boolean modelIsSelected = false;
    int modelPadding = 0;
    CharSequence modelTitle = null;
    FrontDoorSelectableItemBinding.ItemClickListener modelOnItemClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, the defaults apply: the box is unchecked, the margin is 0, the title
        // is null, and the listener is null, which clears the row's click handler.
        if (model != null) {
          // read model.isSelected
          modelIsSelected = model.isSelected();
          // read model.padding
          modelPadding = model.getPadding();
          // read model.title
          modelTitle = model.getTitle();

          // reuse the cached click listener, bound to the current model
          modelOnItemClickedAndroidViewViewOnClickListener = mModelOnItemClickedAndroidViewViewOnClickListener;
          // The listener is created only on the first pass that has a non-null model.
          if (modelOnItemClickedAndroidViewViewOnClickListener == null) {
             mModelOnItemClickedAndroidViewViewOnClickListener = new FrontDoorSelectableItemBinding.ItemClickListener();
             modelOnItemClickedAndroidViewViewOnClickListener = mModelOnItemClickedAndroidViewViewOnClickListener;
          }
          // This points the shared listener at the current model. setValue returns null only for a
          // null model, which cannot happen inside this branch.
          modelOnItemClickedAndroidViewViewOnClickListener = modelOnItemClickedAndroidViewViewOnClickListener.setValue(model);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView0.setOnClickListener(modelOnItemClickedAndroidViewViewOnClickListener);
        CompoundButtonBindingAdapter.setChecked(this.mboundView1, modelIsSelected);
        // The model's padding value goes to the checkbox as the first of the margin arguments; the
        // rest are null.
        ViewBindings.setMargins(this.mboundView1, modelPadding, null, null, null, null, null);
        TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
    }
  }

  /**
   * Click handler for the row that passes the clicked view to the current model's onItemClicked.
   * onClick dereferences value, and executeBindings attaches the listener only after setValue has
   * received a non-null model.
   */
  public static class ItemClickListener implements android.view.View.OnClickListener{
      private PropertyTypeOptionItem value;

      @Override
      public void onClick(android.view.View view) {
        this.value.onItemClicked(view);
      }

      /**
       * Returning null for a null value makes the caller install no listener when there is no
       * model.
       */
      public FrontDoorSelectableItemBinding.ItemClickListener setValue(PropertyTypeOptionItem value) {
          this.value = value;
          return value == null ? null : this;
      }

      public ItemClickListener(){}
  }
}
