/*
 * Binds an ExploreDetailsPriceAlertViewModel to one ImageView inside a FrameLayout root. The image
 * source and visibility come from two LiveData<Integer> properties, and clicks are sent to the
 * model's onButtonClicked. The model object itself is not observed. Its two LiveData are
 * registered during executeBindings instead: slot 0 for imageVisibility and slot 1 for imageSrc.
 * In mDirtyFlags, 0x1 means the visibility value changed, 0x2 the image source changed, 0x4 the
 * model was replaced and 0x8 a full invalidation. executeBindings recomputes only the parts whose
 * bits are set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;

public class ExploreImageBinding extends ExploreMapBottomSheetPriceAlertBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
  sIncludes = null;
  sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  /**
   * Starting at -1 sets every bit, so all parts count as pending until the first pass.
   */
  private long mDirtyFlags = -1;

  /**
   * Created on first need and then reused: each model change only retargets it through setValue.
   */
  @Nullable
  private ButtonClickListener mButtonClickListener;

  /**
  * @param bindingComponent   the databinding component
  * @param root   the root view to be bound
  */
  public ExploreImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ExploreImageBinding(final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Two observable slots are reserved, one for each LiveData.
    super(bindingComponent,
              root,2
              );
  this.mboundView0 = (FrameLayout) bindings[0];
  this.mboundView0.setTag(null);
  this.mboundView1 = (ImageView) bindings[1];
  this.mboundView1.setTag(null);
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
      setViewModel((ExploreDetailsPriceAlertViewModel) variable);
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
  public void setViewModel(@Nullable ExploreDetailsPriceAlertViewModel viewModel) {
    // No registration happens here; the LiveData of the new model are registered in
    // executeBindings, which runs because 0x4 is set.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is included in each of the masks below, so a full invalidation rebuilds visibility,
        // image and listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot numbers match the updateLiveDataRegistration calls: slot 0 is imageVisibility
        // and slot 1 is imageSrc.
        return onChangeViewModelImageVisibility((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelImageSrc((LiveData<Integer>) object, fieldId);
    }
    return false;
  }

  /**
   * A visibility change sets only 0x1, which matches mask 0xd but not 0xe or 0xc, so only
   * visibility is reapplied.
   */
  private boolean onChangeViewModelImageVisibility(LiveData<Integer> object, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * An image-source change sets only 0x2, which matches mask 0xe alone, so visibility and the
   * listener are left as they are.
   */
  private boolean onChangeViewModelImageSrc(LiveData<Integer> object, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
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
    ExploreDetailsPriceAlertViewModel viewModel = mViewModel;
    ButtonClickListener viewModelJavaLangObjectNullViewModelButtonClickListener = null;
    Integer viewModelImageSrcGetValue = null;
    // viewModel.imageVisibility.getValue()
    Integer viewModelImageVisibilityGetValue = null;
    LiveData<Integer> viewModelImageSrc = null;
    boolean viewModelImageVisibilityGetValueJavaLangObjectNull = false;
    int viewModelImageVisibilityViewGONEViewModelImageVisibilityGetValue = 0;
    LiveData<Integer> viewModelImageVisibility = null;

    if ((dirtyFlags & 0xfL) != 0) {



    // 0xd covers a visibility change, a model replacement or a full invalidation; a change to
    // imageSrc alone skips this block.
    if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.imageVisibility
            viewModelImageVisibility = viewModel.getImageVisibility();
          }
          // Called even with null, so a model that has no visibility LiveData drops the old
          // observer on slot 0.
          updateLiveDataRegistration(0, viewModelImageVisibility);
          // Example: if the LiveData is missing or holds null, the view gets View.GONE; if it
          // holds View.VISIBLE, that value is applied unchanged.
          if (viewModelImageVisibility != null) {
            // read viewModel.imageVisibility.getValue()
            viewModelImageVisibilityGetValue = viewModelImageVisibility.getValue();
          }


        // read (viewModel.imageVisibility.getValue()) == (null)
        viewModelImageVisibilityGetValueJavaLangObjectNull = (viewModelImageVisibilityGetValue) == (null);
      if((dirtyFlags & 0xdL) != 0) {
        if(viewModelImageVisibilityGetValueJavaLangObjectNull) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
        // read (viewModel.imageVisibility.getValue()) == (null) ? View.GONE : viewModel.imageVisibility.getValue()
        viewModelImageVisibilityViewGONEViewModelImageVisibilityGetValue = ((viewModelImageVisibilityGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (viewModelImageVisibilityGetValue.intValue()));
    }
    // 0xc covers only a model replacement or a full invalidation, because the listener depends on
    // the model and not on the LiveData values.
    if ((dirtyFlags & 0xcL) != 0) {



        // With a null model the local listener stays null, so the ImageView's click listener is
        // cleared.
        if (viewModel != null) {
          if(mButtonClickListener == null) {
            mButtonClickListener = new ButtonClickListener();
          }
          // setValue points the shared listener at the current model and returns it, or null when
          // the model is null.
          viewModelJavaLangObjectNullViewModelButtonClickListener = mButtonClickListener.setValue(viewModel);
        }
    }
    // 0xe covers an image-source change, a model replacement or a full invalidation.
    if ((dirtyFlags & 0xeL) != 0) {


          if (viewModel != null) {
            // read viewModel.imageSrc
            viewModelImageSrc = viewModel.getImageSrc();
          }
          // Re-registering slot 1 every time keeps the observer on the current model's imageSrc
          // and removes it when there is none.
          updateLiveDataRegistration(1, viewModelImageSrc);
          if (viewModelImageSrc != null) {
            // read viewModel.imageSrc.getValue()
            viewModelImageSrcGetValue = viewModelImageSrc.getValue();
          }
    }
    }
  // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

        this.mboundView1.setOnClickListener(viewModelJavaLangObjectNullViewModelButtonClickListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The value may be null when the LiveData is missing or empty.
        ImageViewBindings.setAndroidImageSource(
            this.mboundView1, viewModelImageSrcGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.mboundView1.setVisibility(viewModelImageVisibilityViewGONEViewModelImageVisibilityGetValue);
    }
  }

/**
 * Holds one model reference, and onClick passes the clicked view to that model's onButtonClicked.
 * setValue returns null for a null model, so the caller installs no listener rather than one
 * without a target.
 */
public static class ButtonClickListener implements View.OnClickListener{
        private ExploreDetailsPriceAlertViewModel value;
        @Override
        public void onClick(View view) {
            this.value.onButtonClicked(view); 
        }
        public ButtonClickListener setValue(ExploreDetailsPriceAlertViewModel value) {
            this.value = value;
            if (value == null) {
              return null;
            }
            return this;
        }
  }
}
