/*
 * Binds a FareFamilyFeatureItem to a ConstraintLayout row showing a description, a primary icon, a
 * secondary icon with its own tint and visibility, and two FitTextViews. Both FitTextViews show
 * the same currency text but take their visibility from different flags. The item is never
 * observed: there are zero observable slots and onFieldChange handles nothing. The row therefore
 * changes only when setViewModel or invalidateAll requests a rebind and the framework runs
 * executeBindings. Either dirty bit, 0x1 for a new item or 0x2 for a full invalidation, reapplies
 * every property.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.flight.FareFamilyFeatureItem;

public class FlightDetailsBinding extends FareOptionSectionFeatureRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
  sIncludes = null;
  // The two guidelines are mapped by id into indices 6 and 7 only so the base class can hold them;
  // nothing is bound to them.
  sViewsWithIds = new SparseIntArray();
  sViewsWithIds.put(R.id.guideline, 6);
  sViewsWithIds.put(R.id.secondaryIconGuideline, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final FitTextView mboundView2;

  @NonNull
  private final FitTextView mboundView4;

  /**
   * Starting at -1 sets every bit, so a pass is pending from construction.
   */
  private long mDirtyFlags = -1;

  /**
  * @param bindingComponent   the databinding component
  * @param root   the root view to be bound
  */
  public FlightDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
  // Eight views are mapped: the root and five bound views at indices 0 to 5, plus the two
  // guidelines.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FlightDetailsBinding(final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Zero observable slots, because no property of the item is watched for changes.
    super(bindingComponent,
              root,0
              ,(TextView) bindings[5],(Guideline) bindings[6],(ImageView) bindings[1],(ImageView) bindings[3],(Guideline) bindings[7]
              );
  this.description.setTag(null);
  this.mboundView0 = (ConstraintLayout) bindings[0];
  this.mboundView0.setTag(null);
  this.mboundView2 = (FitTextView) bindings[2];
  this.mboundView2.setTag(null);
  this.mboundView4 = (FitTextView) bindings[4];
  this.mboundView4.setTag(null);
  this.primaryIcon.setTag(null);
  this.secondaryIcon.setTag(null);
  setRootTag(root);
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
      setViewModel((FareFamilyFeatureItem) variable);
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
  public void setViewModel(@Nullable FareFamilyFeatureItem viewModel) {
    // Without a registration, later changes inside the same item do not reach this row;
    // setViewModel has to be called again.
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty, so every notification returns false and no rebind follows.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelCurrencyVisible = false;
    FareFamilyFeatureItem viewModel = mViewModel;
    // The tint is held as a primitive int because ImageViewBindings.setImageTint receives an int.
    int viewModelSecondaryIconTintGetValue = 0;
    java.lang.Integer viewModelPrimaryIcon = null;
    boolean viewModelSecondaryIconVisible = false;
    String viewModelCurrencyText = null;
    java.lang.Integer viewModelSecondaryIconTint = null;
    String viewModelDescription = null;
    boolean viewModelPrimaryCurrencyVisible = false;
    java.lang.Integer viewModelSecondaryIcon = null;

    if ((dirtyFlags & 0x3L) != 0) {
    // With a null item, the texts and icons stay null, every visibility flag is false and the tint
    // ends up 0.
    if (viewModel != null) {
      // read viewModel.currencyVisible
    viewModelCurrencyVisible = viewModel.isCurrencyVisible();
      // read viewModel.primaryIcon
    viewModelPrimaryIcon = viewModel.getPrimaryIcon();
      // read viewModel.secondaryIconVisible
    viewModelSecondaryIconVisible = viewModel.isSecondaryIconVisible();
      // read viewModel.currencyText
    viewModelCurrencyText = viewModel.getCurrencyText();
      // read viewModel.secondaryIconTint
    viewModelSecondaryIconTint = viewModel.getSecondaryIconTint();
      // read viewModel.description
    viewModelDescription = viewModel.getDescription();
      // read viewModel.primaryCurrencyVisible
    viewModelPrimaryCurrencyVisible = viewModel.isPrimaryCurrencyVisible();
      // read viewModel.secondaryIcon
    viewModelSecondaryIcon = viewModel.getSecondaryIcon();
    }


        // read safeUnbox(viewModel.secondaryIconTint)
        viewModelSecondaryIconTintGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryIconTint);
    }
  // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The currency text is set on both FitTextViews; which one is shown depends on the two
        // separate visibility flags below.
        TextViewBindingAdapter.setText(
            this.description, viewModelDescription);
        TextViewBindingAdapter.setText(
            this.mboundView2, viewModelCurrencyText);
        // primaryCurrencyVisible drives both this text and the primary icon, but through different
        // helpers: setViewVisible here and setViewVisibilityWithInvisibility for the icon.
        ViewBindings.setViewVisible(
            this.mboundView2, viewModelPrimaryCurrencyVisible);
        TextViewBindingAdapter.setText(
            this.mboundView4, viewModelCurrencyText);
        // The second currency text follows currencyVisible, independently of the primary flag.
        ViewBindings.setViewVisible(
            this.mboundView4, viewModelCurrencyVisible);
        // The icon resource may be null when the item has none or the item itself is null.
        ImageViewBindings.setAndroidImageSource(
            this.primaryIcon, viewModelPrimaryIcon);
        ViewBindings.setViewVisibilityWithInvisibility(
            this.primaryIcon, viewModelPrimaryCurrencyVisible);
        ImageViewBindings.setAndroidImageSource(
            this.secondaryIcon, viewModelSecondaryIcon);
        // The tint is applied on every pass, including 0 when no tint was given.
        ImageViewBindings.setImageTint(
            this.secondaryIcon, viewModelSecondaryIconTintGetValue);
        ViewBindings.setViewVisible(
            this.secondaryIcon, viewModelSecondaryIconVisible);
    }
  }
}
