/*
 * Binds an inline hotel ad item's views to an InlineAdItemViewModel. Thumbnail visibility, ad site
 * block visibility and the view deal button's text come from three observed LiveData values.
 * Titles, prices, images, their visibilities and the click handler are plain getters, read again
 * only when the model is replaced or everything is invalidated. setModel, LiveData changes and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the
 * bits, reads what the masks select, then writes only the matching views. The view deal button's
 * clicks go through one reused AdClickListener that forwards to the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel;

public class HotelAdItemBinding extends InlineAdNarrowContentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @SuppressWarnings("WeakerAccess")
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views at indices 18, 19 and 20 are located by resource id instead of layout tag. For that
    // reason the constructor never clears their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rightTopBlock, 18);
    sViewsWithIds.put(R.id.divider, 19);
    sViewsWithIds.put(R.id.rightBottomBlock, 20);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView6;
  // listeners
  @Nullable
  private AdClickListener adClickListener;

  public HotelAdItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // The binding spans an array of root views, and mapBindings fills 21 slots, indices 0 to 20,
    // from all of them.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 21, sIncludes, sViewsWithIds));
  }

  private HotelAdItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Only root[0] goes to the base class as its root. The 3 is the count of observed LiveData
    // slots shared by updateLiveDataRegistration and onFieldChange. Index 6 is kept only in this
    // class, as mboundView6.
    super(bindingComponent, root[0], 3
        , (TextView) bindings[5]
        , (FitTextView) bindings[4]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[1]
        , (View) bindings[19]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (Guideline) bindings[0]
        , (FitTextView) bindings[15]
        , (FitTextView) bindings[16]
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[18]
        , (TextView) bindings[14]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (ImageView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[17]
        );
    // Tags are cleared only for views that were found through tags.
    this.adLabel.setTag(null);
    this.adSite.setTag(null);
    this.adSiteBlock.setTag(null);
    this.backgroundImage.setTag(null);
    this.firstPrice.setTag(null);
    this.firstPriceLayout.setTag(null);
    this.firstPriceSubtitle.setTag(null);
    this.guideline.setTag(null);
    this.mboundView6 = (ConstraintLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.price.setTag(null);
    this.priceSubtitle.setTag(null);
    this.secondPrice.setTag(null);
    this.secondPriceLayout.setTag(null);
    this.secondPriceSubtitle.setTag(null);
    this.subtitle.setTag(null);
    this.thumbnail.setTag(null);
    this.title.setTag(null);
    this.viewDealButton.setTag(null);
    // Receives the whole root array, so every root view is tagged with this binding.
    setRootTag(root);
    // Called last because the rebind it requests writes to views assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with bit 4, which every executeBindings mask includes, forcing a
      // full rebind.
      mDirtyFlags = 0x10L;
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
    // Only variable id 38 is handled, the same id setModel passes to notifyPropertyChanged. Other
    // ids return false.
    if (38 == variableId) {
      setModel((InlineAdItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable InlineAdItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 3 belongs to every mask, so replacing the model, even with null, rereads every value.
      // With null, strings become null and the int visibilities become 0, which View treats as
      // VISIBLE. Both LiveData-driven visibilities fall back to GONE, and the button loses its
      // listener.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the updateLiveDataRegistration slot: 0 is thumbnail visibility, 1 is the
    // view deal button text and 2 is ad site block visibility.
    switch (localFieldId) {
      case 0 :
        return onChangeModelThumbnailVisibility((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeModelViewDealButtonText((MutableLiveData<CharSequence>) object, fieldId);
      case 2 :
        return onChangeModelAdSiteBlockVisibility((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelThumbnailVisibility(LiveData<Integer> modelThumbnailVisibility, int fieldId) {
    // Only fieldId 0 sets the slot's bit; any other id returns false and leaves the flags
    // unchanged. The two handlers below follow the same rule with bits 1 and 2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelViewDealButtonText(MutableLiveData<CharSequence> modelViewDealButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelAdSiteBlockVisibility(LiveData<Integer> modelAdSiteBlockVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared under the lock, so changes arriving mid-pass set new bits for
      // a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelThumbnailVisibilityGetValue = 0;
    java.lang.String modelAdSiteText = null;
    com.pelratra.android.databinding.HotelAdItemBinding.AdClickListener modelAdClicked = null;
    int modelBackgroundImagePlaceholder = 0;
    java.lang.String modelThumbnailContentDescription = null;
    java.lang.Integer modelThumbnailVisibilityGetValue1 = null;
    int modelSecondPriceVisibility = 0;
    java.lang.CharSequence modelViewDealButtonTextGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> modelThumbnailVisibility = null;
    int modelMainPriceSubtitleVisibility = 0;
    java.lang.String modelFirstPriceSubtitleText = null;
    Action1<ImageView> modelThumbnailErrorAction = null;
    boolean modelThumbnailVisibilityIsNull = false;
    java.lang.CharSequence modelAdSubtitle = null;
    java.lang.String modelSecondPriceText = null;
    java.lang.String modelSecondPriceSubtitleText = null;
    int modelAdSiteBlockVisibilityGetValue = 0;
    java.lang.String modelMainPriceSubtitleText = null;
    int modelFirstPriceVisibility = 0;
    java.lang.String modelBackgroundImagePath = null;
    com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel model = mModel;
    java.lang.String modelFirstPriceText = null;
    java.lang.String modelMainPriceText = null;
    androidx.lifecycle.LiveData<java.lang.CharSequence> modelViewDealButtonText = null;
    java.lang.CharSequence modelAdTitle = null;
    java.lang.Integer modelAdSiteBlockVisibilityGetValue1 = null;
    androidx.lifecycle.LiveData<java.lang.Integer> modelAdSiteBlockVisibility = null;
    boolean modelAdSiteBlockVisibilityIsNull = false;
    int modelMainPriceVisibility = 0;
    java.lang.String modelThumbnailPath = null;

    if ((dirtyFlags & 0x1fL) != 0) {



      // Mask 0x18 is bits 3 and 4 only, because these getters are not observed. A LiveData change
      // alone (flags 0x1, 0x2 or 0x4) skips this whole block and the write block that uses it.
      if ((dirtyFlags & 0x18L) != 0) {
                if (model  != null) {
                  // read model.mainPriceSubtitleVisibility
                  modelMainPriceSubtitleVisibility = model.getMainPriceSubtitleVisibility();
                  // read model.adSiteText
                  modelAdSiteText = model.getAdSiteText();
                  // read model.backgroundImagePlaceholder
                  modelBackgroundImagePlaceholder = model.getBackgroundImagePlaceholder();
                  // read model.thumbnailContentDescription
                  modelThumbnailContentDescription = model.getThumbnailContentDescription();
                  // read model.secondPriceVisibility
                  modelSecondPriceVisibility = model.getSecondPriceVisibility();
                  // read model.thumbnailErrorAction
                  modelThumbnailErrorAction = model.getThumbnailErrorAction();
                  // read model.firstPriceSubtitleText
                  modelFirstPriceSubtitleText = model.getFirstPriceSubtitleText();
                  // read model.mainPriceSubtitleText
                  modelMainPriceSubtitleText = model.getMainPriceSubtitleText();
                  // read model.backgroundImagePath
                  modelBackgroundImagePath = model.getBackgroundImagePath();
                  // read model.mainPriceVisibility
                  modelMainPriceVisibility = model.getMainPriceVisibility();
                  // read model.adTitle
                  modelAdTitle = model.getAdTitle();
                  // read model.secondPriceSubtitleText
                  modelSecondPriceSubtitleText = model.getSecondPriceSubtitleText();
                  // read model.firstPriceText
                  modelFirstPriceText = model.getFirstPriceText();
                  // read model.firstPriceVisibility
                  modelFirstPriceVisibility = model.getFirstPriceVisibility();
                  // read model.mainPriceText
                  modelMainPriceText = model.getMainPriceText();
                  // read model.secondPriceText
                  modelSecondPriceText = model.getSecondPriceText();
                  // read model.onAdClicked(view)
                  if (adClickListener == null) {
                    // One listener is created lazily and kept, so rebinding with another model
                    // only swaps the model it forwards to.
                    adClickListener = new AdClickListener();
                  }
                  modelAdClicked = adClickListener.setValue(model);
                  // read model.thumbnailPath
                  modelThumbnailPath = model.getThumbnailPath();
                  // read model.adSubtitle
                  modelAdSubtitle = model.getAdSubtitle();
                }
      }
      // Mask 0x19 adds bit 0, so a thumbnail visibility change alone, flags 0x1, rereads just this
      // value and then rewrites just the thumbnail's visibility.
      if ((dirtyFlags & 0x19L) != 0) {

                if (model  != null) {
                  // read model.thumbnailVisibility
                  modelThumbnailVisibility = model.getThumbnailVisibility();
                }
                // Registration happens even with a null model, passing null so slot 0 stops
                // observing an earlier model's LiveData.
                updateLiveDataRegistration(0, modelThumbnailVisibility);


                if (modelThumbnailVisibility  != null) {
                  // read model.thumbnailVisibility.getValue()
                  modelThumbnailVisibilityGetValue1 = modelThumbnailVisibility.getValue();
                }


                // read model.thumbnailVisibility.getValue() == null
                modelThumbnailVisibilityIsNull = modelThumbnailVisibilityGetValue1 == null;
            // Bits 5 and 6 record, in the local copy only, which branch of the null test was
            // taken. They are never written back to mDirtyFlags.
            if((dirtyFlags & 0x19L) != 0) {
              if(modelThumbnailVisibilityIsNull) {
                      dirtyFlags |= 0x40L;
              }
              else {
                      dirtyFlags |= 0x20L;
              }
            }

                // a missing visibility hides the thumbnail
                if (modelThumbnailVisibilityIsNull) {
                    modelThumbnailVisibilityGetValue = android.view.View.GONE;
                }
                else {
                    // A non-null value is unboxed and used as is. For example, a LiveData holding
                    // View.INVISIBLE hides the thumbnail but keeps its space, while one holding no
                    // value gives GONE.
                    modelThumbnailVisibilityGetValue = modelThumbnailVisibilityGetValue1;
                }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

                if (model  != null) {
                  // read model.viewDealButtonText
                  modelViewDealButtonText = model.getViewDealButtonText();
                }
                updateLiveDataRegistration(1, modelViewDealButtonText);


                // The text is read without a fallback, so a LiveData with no value passes null on
                // to setText for the button.
                if (modelViewDealButtonText  != null) {
                  // read model.viewDealButtonText.getValue()
                  modelViewDealButtonTextGetValue = modelViewDealButtonText.getValue();
                }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

                if (model  != null) {
                  // read model.adSiteBlockVisibility
                  modelAdSiteBlockVisibility = model.getAdSiteBlockVisibility();
                }
                updateLiveDataRegistration(2, modelAdSiteBlockVisibility);


                if (modelAdSiteBlockVisibility  != null) {
                  // read model.adSiteBlockVisibility.getValue()
                  modelAdSiteBlockVisibilityGetValue1 = modelAdSiteBlockVisibility.getValue();
                }


                // read model.adSiteBlockVisibility.getValue() == null
                modelAdSiteBlockVisibilityIsNull = modelAdSiteBlockVisibilityGetValue1 == null;
            // Bits 7 and 8 record the null test for the ad site block, the same way bits 5 and 6
            // do for the thumbnail.
            if((dirtyFlags & 0x1cL) != 0) {
              if(modelAdSiteBlockVisibilityIsNull) {
                      dirtyFlags |= 0x100L;
              }
              else {
                      dirtyFlags |= 0x80L;
              }
            }

                // a missing visibility hides the ad site block
                if (modelAdSiteBlockVisibilityIsNull) {
                    modelAdSiteBlockVisibilityGetValue = android.view.View.GONE;
                }
                else {
                    // intValue is reached only after the null test has failed, so the Integer here
                    // is never null.
                    modelAdSiteBlockVisibilityGetValue = modelAdSiteBlockVisibilityGetValue1.intValue();
                }
      }
    }
    // Each write block reuses the mask of its read block, so a view is written only in a pass that
    // also read its value.
    if ((dirtyFlags & 0x1cL) != 0) {

      this.adSiteBlock.setVisibility(modelAdSiteBlockVisibilityGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adSite, modelAdSiteText);
      // The background image gets its path plus the placeholder resource in two argument
      // positions. The thumbnail call below passes the error action instead and no placeholder.
      com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.backgroundImage, null, modelBackgroundImagePath, modelBackgroundImagePlaceholder, null, modelBackgroundImagePlaceholder, null, null, null, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPrice, modelFirstPriceText);
      this.firstPriceLayout.setVisibility(modelFirstPriceVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPriceSubtitle, modelFirstPriceSubtitleText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelMainPriceText);
      this.price.setVisibility(modelMainPriceVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceSubtitle, modelMainPriceSubtitleText);
      this.priceSubtitle.setVisibility(modelMainPriceSubtitleVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPrice, modelSecondPriceText);
      this.secondPriceLayout.setVisibility(modelSecondPriceVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPriceSubtitle, modelSecondPriceSubtitleText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelAdSubtitle);
      com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.thumbnail, null, modelThumbnailPath, null, null, null, null, null, modelThumbnailErrorAction, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelAdTitle);
      this.viewDealButton.setOnClickListener(modelAdClicked);
      // The content description is set only when getBuildSdkInt reports 4 or higher.
      if (getBuildSdkInt() >= 4) {
        this.thumbnail.setContentDescription(modelThumbnailContentDescription);
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.thumbnail.setVisibility(modelThumbnailVisibilityGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewDealButton, modelViewDealButtonTextGetValue);
    }
  }
  // Listener Stub Implementations
  public static class AdClickListener implements android.view.View.OnClickListener{
    /**
     * Holds the model last given to setValue. That model is non-null whenever the listener is
     * attached, because setValue is called only with a model present.
     */
    private com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel value;
    @Override
    public void onClick(android.view.View view) {
      this.value.onAdClicked(view); 
    }
    public AdClickListener setValue(com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel value) {
      this.value = value; 
      // Returning null for a null model makes the caller attach no click listener at all.
      return value == null ? null : this;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.thumbnailVisibility
      flag 1 (0x2L): model.viewDealButtonText
      flag 2 (0x4L): model.adSiteBlockVisibility
      flag 3 (0x8L): model
      flag 4 (0x10L): null
      flag 5 (0x20L): model.thumbnailVisibility.getValue() != null
      flag 6 (0x40L): model.thumbnailVisibility.getValue() == null
      flag 7 (0x80L): model.adSiteBlockVisibility.getValue() != null
      flag 8 (0x100L): model.adSiteBlockVisibility.getValue() == null
    flag mapping end*/
}
