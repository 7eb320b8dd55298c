/*
 * Binds a SearchResultItemDisplay model onto an ad card: title, subtitle, two price texts with
 * their subtitles and visibility flags, a thumbnail loaded from a URL, and a click handler on the
 * card root. setModel or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and, if either bit is set,
 * reads every model getter and pushes each value to its view. The views are held by the
 * superclass, which receives them from the bindings array in the private constructor.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

public class AdvertCardBinding extends CarsResultsKnInlineAdBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The view with R.id.advert lands at index 8 of the bindings array, which the private
    // constructor passes first to the superclass.
    sViewsWithIds.put(R.id.advert, 8);
  }

  // views
  private final androidx.cardview.widget.CardView mboundView0;

  /**
   * This listener is cached across rebinds: executeBindings creates it once and then points it at
   * the current model through setValue.
   */
  private AdClickListener mModelOnAdClickedAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a new model and 0x2 a full invalidation. The field starts at -1 (all bits set)
   * until the constructor's invalidateAll overwrites it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public AdvertCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 9 slots, indices 0 to 8, one for each view the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AdvertCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
        , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
        , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
        , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    
    this.firstPrice.setTag(null);
    this.firstPriceSubtitle.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.secondPrice.setTag(null);
    this.secondPriceSubtitle.setTag(null);
    this.subtitle.setTag(null);
    this.thumbnail.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so hasPendingBindings reports true until executeBindings has run.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone still passes the
        // 0x3 test in executeBindings.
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
        // 38 is the only id accepted; any other id changes nothing and returns false.
        if (38 == variableId) {
      setModel((com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay Model) {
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
      // Reading and clearing the flags in one locked step means a setModel arriving during this
      // pass sets a fresh bit and its own rebind request, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelSecondPriceVisible = false;
    java.lang.CharSequence modelSecondPriceSubtitleText = null;
    java.lang.String modelLogoUrl = null;
    boolean modelFirstPriceSubtitleVisible = false;
    java.lang.CharSequence modelTitle = null;
    com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay model = mModel;
    AdClickListener modelOnAdClickedAndroidViewViewOnClickListener = null;
    java.lang.CharSequence modelFirstPriceText = null;
    java.lang.CharSequence modelSubtitle = null;
    java.lang.CharSequence modelFirstPriceSubtitleText = null;
    java.lang.CharSequence modelSecondPriceText = null;
    boolean modelFirstPriceVisible = false;
    java.lang.String modelLogoDescription = null;
    boolean modelSecondPriceSubtitleVisible = false;

    // Mask 0x3 covers both the model bit and the invalidation bit, so either one refreshes every
    // view. With a null model all locals keep their defaults: null texts and URL, false
    // visibility, and no click listener.
    if ((dirtyFlags & 0x3L) != 0) {



        if (model != null) {
          // read model.secondPriceVisible
          modelSecondPriceVisible = model.getSecondPriceVisible();
          // read model.firstPriceSubtitleVisible
          modelFirstPriceSubtitleVisible = model.getFirstPriceSubtitleVisible();
          // read model.secondPriceSubtitleText
          modelSecondPriceSubtitleText = model.getSecondPriceSubtitleText();
          // read model.logoUrl
          modelLogoUrl = model.getLogoUrl();
          // read model.firstPriceText
          modelFirstPriceText = model.getFirstPriceText();
          // read model.secondPriceSubtitleVisible
          modelSecondPriceSubtitleVisible = model.getSecondPriceSubtitleVisible();
          // read model.title
          modelTitle = model.getTitle();
          // reuse the cached click listener, bound to the current model
          if (mModelOnAdClickedAndroidViewViewOnClickListener == null) {
            mModelOnAdClickedAndroidViewViewOnClickListener = new AdClickListener();
          }
          // setValue returns the shared listener itself for a non-null model, now aimed at this
          // model.
          modelOnAdClickedAndroidViewViewOnClickListener = mModelOnAdClickedAndroidViewViewOnClickListener.setValue(model);
          // read model.subtitle
          modelSubtitle = model.getSubtitle();
          // read model.firstPriceSubtitleText
          modelFirstPriceSubtitleText = model.getFirstPriceSubtitleText();
          // read model.secondPriceText
          modelSecondPriceText = model.getSecondPriceText();
          // read model.firstPriceVisible
          modelFirstPriceVisible = model.getFirstPriceVisible();
          // read model.logoDescription
          modelLogoDescription = model.getLogoDescription();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPrice, modelFirstPriceText);
        com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.firstPrice, modelFirstPriceVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPriceSubtitle, modelFirstPriceSubtitleText);
        com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.firstPriceSubtitle, modelFirstPriceSubtitleVisible);
        // A null listener here removes click handling from the card root.
        this.mboundView0.setOnClickListener(modelOnAdClickedAndroidViewViewOnClickListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPrice, modelSecondPriceText);
        com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondPrice, modelSecondPriceVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPriceSubtitle, modelSecondPriceSubtitleText);
        com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondPriceSubtitle, modelSecondPriceSubtitleVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitle);
        // Only the URL is passed to the image helper; its other nine arguments are null.
        com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.thumbnail, modelLogoUrl, null, null, null, null, null, null, null, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        // The content description is set only when the build SDK int is at least 4.
        if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
            this.thumbnail.setContentDescription(modelLogoDescription);
        }
    }
  }
  // callback impls
  public static class AdClickListener implements android.view.View.OnClickListener{
      /**
       * setValue sets this target, and onClick forwards the clicked view to its onAdClicked.
       */
      private com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay value;
      @Override
      public void onClick(android.view.View view) {
          value.onAdClicked(view); 
      }
      /**
       * Returns null for a null model, so the card gets no listener rather than one whose onClick
       * would have no target.
       */
      public AdClickListener setValue(com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay value) {
          this.value = value;
          return value == null ? null : this;
      }
  }
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
