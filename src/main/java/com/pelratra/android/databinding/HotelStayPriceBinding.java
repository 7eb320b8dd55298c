/*
 * Binds a StayPriceDisplay model to a clickable price area that holds two parallel sets of price
 * views: a deal-price container and a PV price container, each with price, price-treatment,
 * unit-label and sites text plus strike-line and treatment icons. setModel or setVariable sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings copies and
 * clears the flags under the lock and reads every model property once. It writes most values to
 * both sets, so paired views show the same text, colour and visibility. Clicks on the price area
 * go through one reusable listener that forwards them to the model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay;

public class HotelStayPriceBinding extends StayPriceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The private teaser badge is found only by its id. It fills index 16 and is passed to the
    // superclass, but its tag is not cleared and it is never bound to data.
    sViewsWithIds.put(R.id.privateTeaserBadgePV, 16);
  }

  /**
   * One listener instance is kept for the binding's lifetime and repointed at the current model on
   * each rebind, so rebinding does not allocate a new listener.
   */
  private StayPriceAreaClickListener mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener;

  @NonNull
  private final FrameLayout stayPriceArea;

  @NonNull
  private final ConstraintLayout dealPriceContainer;

  @NonNull
  private final ImageView strikeLineIcon;

  @NonNull
  private final ImageView priceTreatmentIcon;

  @NonNull
  private final ImageView strikeLineIconPv;

  @NonNull
  private final ImageView priceTreatmentIconPv;

  @NonNull
  private final ConstraintLayout pvPriceContainer;

  /**
   * Uses the same bit layout as the rest of the file's flow: 0x1 for a new model and 0x2 for
   * invalidateAll. All bits are set until the constructor runs invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public HotelStayPriceBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are seventeen slots, 0 to 16: the root price area at 0, the containers and icons at
    // their own indexes, and the ten FitTextViews the superclass keeps.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private HotelStayPriceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Ten views are cast to FitTextView in the order the superclass takes them, not in index
    // order. A layout view of another type at any of those indexes throws ClassCastException here.
    super(bindingComponent, root, 0, (FitTextView) bindings[10], (FitTextView) bindings[2], (FitTextView) bindings[12], (FitTextView) bindings[5], (FitTextView) bindings[15], (FitTextView) bindings[8], (FitTextView) bindings[16], (FitTextView) bindings[14], (FitTextView) bindings[7], (FitTextView) bindings[3]);
    this.stayPriceArea = (android.widget.FrameLayout) bindings[0];
    this.stayPriceArea.setTag(null);
    this.dealPriceContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.dealPriceContainer.setTag(null);
    this.strikeLineIcon = (android.widget.ImageView) bindings[11];
    this.strikeLineIcon.setTag(null);
    this.priceTreatmentIcon = (android.widget.ImageView) bindings[13];
    this.priceTreatmentIcon.setTag(null);
    this.strikeLineIconPv = (android.widget.ImageView) bindings[4];
    this.strikeLineIconPv.setTag(null);
    this.priceTreatmentIconPv = (android.widget.ImageView) bindings[6];
    this.priceTreatmentIconPv.setTag(null);
    this.pvPriceContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
    this.pvPriceContainer.setTag(null);
    // Nine of the ten superclass views have their tags cleared here. The id-only badge at index 16
    // is skipped.
    this.pricePV.setTag(null);
    this.priceText.setTag(null);
    this.priceTreatmentPV.setTag(null);
    this.priceTreatmentText.setTag(null);
    this.priceUnitLabelPV.setTag(null);
    this.priceUnitLabelText.setTag(null);
    this.sitesPV.setTag(null);
    this.sitesText.setTag(null);
    this.strikethroughPriceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwriting with 0x2 drops a pending 0x1 bit, which is harmless because the 0x3 mask in
        // executeBindings treats both bits alike.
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
      // Only the model id is accepted; any other id leaves the binding unchanged and returns
      // false.
      if (38 == variableId) {
        setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay Model) {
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
      dirtyFlags = mDirtyFlags;
      // The flags are taken and zeroed inside the lock, so a setModel arriving mid-pass sets a new
      // bit and schedules another pass.
      mDirtyFlags = 0;
    }
    boolean modelIsSitesVisible = false;
    boolean modelIsStrikeLineVisible = false;
    boolean modelIsDealPriceVisible = false;
    java.lang.CharSequence modelPriceUnitText = null;
    int modelPriceTextColor = 0;
    java.lang.CharSequence modelPriceText = null;
    int modelStrikeThroughPriceTextColor = 0;
    java.lang.CharSequence modelStrikeThroughPriceText = null;
    boolean modelIsStrikeThroughPriceVisible = false;
    int modelPriceTreatmentTextColor = 0;
    boolean modelIsPriceUnitTextVisible = false;
    boolean modelIsPriceTreatmentStrikeThroughVisible = false;
    android.view.View.OnClickListener modelStayPriceAreaClickListenerAndroidViewViewOnClickListener = null;
    java.lang.CharSequence modelPriceTreatmentText = null;
    boolean modelIsPriceTextVisible = false;
    boolean modelIsPriceTreatmentVisible = false;
    boolean modelIsPVPriceVisible = false;
    java.lang.CharSequence modelSitesText = null;
    // Reading mModel once into a local keeps every property in this pass coming from the same
    // model, even if setModel runs meanwhile.
    com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay model = mModel;

    // With a null model the locals keep their defaults. The false flags hide views, the null texts
    // clear them, the colours stay 0 and the click listener is null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (model != null) {
          // read model.isSitesVisible
          modelIsSitesVisible = model.isSitesVisible();
          // read model.isStrikeLineVisible
          modelIsStrikeLineVisible = model.isStrikeLineVisible();
          // read model.isDealPriceVisible
          modelIsDealPriceVisible = model.isDealPriceVisible();
          // read model.priceTextColor
          modelPriceTextColor = model.getPriceTextColor();
          // read model.priceText
          modelPriceText = model.getPriceText();
          // read model.isStrikeThroughPriceVisible
          modelIsStrikeThroughPriceVisible = model.isStrikeThroughPriceVisible();
          // read model.isPriceUnitTextVisible
          modelIsPriceUnitTextVisible = model.isPriceUnitTextVisible();
          // read model.isPriceTreatmentStrikeThroughVisible
          modelIsPriceTreatmentStrikeThroughVisible = model.isPriceTreatmentStrikeThroughVisible();
          // read model.strikeThroughPriceTextColor
          modelStrikeThroughPriceTextColor = model.getStrikeThroughPriceTextColor();
          // read model.strikeThroughPriceText
          modelStrikeThroughPriceText = model.getStrikeThroughPriceText();
          // read model.priceTreatmentTextColor
          modelPriceTreatmentTextColor = model.getPriceTreatmentTextColor();
          // read model.isPriceTextVisible
          modelIsPriceTextVisible = model.isPriceTextVisible();
          // read model.priceTreatmentText
          modelPriceTreatmentText = model.getPriceTreatmentText();
          // Creates the listener on first use and reuses it afterwards. setValue stores the model
          // and returns the listener, or returns null for a null model so the area gets no click
          // handler.
          modelStayPriceAreaClickListenerAndroidViewViewOnClickListener = (((model) != null) ? ((mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener == null) ? (mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener = new StayPriceAreaClickListener()).setValue(model) : mModelOnStayPriceAreaClickedAndroidViewViewOnClickListener.setValue(model)) : null);
          // read model.sitesText
          modelSitesText = model.getSitesText();
          // read model.isPriceTreatmentVisible
          modelIsPriceTreatmentVisible = model.isPriceTreatmentVisible();
          // read model.priceUnitText
          modelPriceUnitText = model.getPriceUnitText();
          // read model.isPVPriceVisible
          modelIsPVPriceVisible = model.isPVPriceVisible();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.stayPriceArea.setOnClickListener(modelStayPriceAreaClickListenerAndroidViewViewOnClickListener);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dealPriceContainer, modelIsDealPriceVisible);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikeLineIcon, modelIsStrikeLineVisible);
      // The treatment icons are tinted with the same colour value as the treatment text, so icon
      // and text change colour together.
      com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.priceTreatmentIcon, modelPriceTreatmentTextColor);
      // The treatment icons follow the strike-through flag, not the treatment-text flag. So the
      // treatment text can show while its icon stays hidden.
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceTreatmentIcon, modelIsPriceTreatmentStrikeThroughVisible);
      // Both strike-line icons share one visibility flag, so they always show or hide together.
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikeLineIconPv, modelIsStrikeLineVisible);
      com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.priceTreatmentIconPv, modelPriceTreatmentTextColor);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceTreatmentIconPv, modelIsPriceTreatmentStrikeThroughVisible);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.pvPriceContainer, modelIsPVPriceVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricePV, modelPriceText);
      // The colour is passed as the raw int the model returns; with a null model that value is 0.
      com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.pricePV, modelPriceTextColor);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.pricePV, modelIsPriceTextVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, modelPriceText);
      com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.priceText, modelPriceTextColor);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceText, modelIsPriceTextVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTreatmentPV, modelPriceTreatmentText);
      com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.priceTreatmentPV, modelPriceTreatmentTextColor);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceTreatmentPV, modelIsPriceTreatmentVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTreatmentText, modelPriceTreatmentText);
      com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.priceTreatmentText, modelPriceTreatmentTextColor);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceTreatmentText, modelIsPriceTreatmentVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceUnitLabelPV, modelPriceUnitText);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceUnitLabelPV, modelIsPriceUnitTextVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceUnitLabelText, modelPriceUnitText);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.priceUnitLabelText, modelIsPriceUnitTextVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sitesPV, modelSitesText);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sitesPV, modelIsSitesVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sitesText, modelSitesText);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.sitesText, modelIsSitesVisible);
      // The strike-through price exists in one view only and has no PV counterpart.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikethroughPriceText, modelStrikeThroughPriceText);
      com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.strikethroughPriceText, modelStrikeThroughPriceTextColor);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikethroughPriceText, modelIsStrikeThroughPriceVisible);
    }
  }
  /**
   * Forwards clicks on the price area to whichever StayPriceDisplay it was last given.
   */
  public static class StayPriceAreaClickListener implements android.view.View.OnClickListener{
    private StayPriceDisplay value;
    /**
     * Returns this for a non-null value and null otherwise. The caller can then assign the result
     * straight to the view's click listener.
     */
    public StayPriceAreaClickListener setValue(StayPriceDisplay value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Because a null setValue result removes the listener from the view, this only runs after a
      // non-null model has been stored.
      this.value.onStayPriceAreaClicked(arg0); 
    }
  }
}
