/*
 * Binds the cashback onboarding bottom sheet. A view-model change, or a full invalidation,
 * triggers one executeBindings pass that pushes the button text, title, subtitle, image, Lottie
 * asset, dot visibility and pager items into the views. Both click listeners are attached only on
 * a full rebind. Each click carries a fixed id back into _internalCallbackOnClick, which calls the
 * matching view-model method only when a view model is present. mDirtyFlags is read and written
 * under the binding's lock.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.cashback.CashbackOnboardingContentViewModel;

/**
 * Binds the cashback onboarding bottom sheet. Clicks from both buttons come back through
 * _internalCallbackOnClick using the ids given to their listeners.
 */
public class CashbackOnboardingBottomSheetBindingImpl extends CashbackOnboardingBottomSheetBinding implements ViewClickListener.ViewClickCallback {
  /**
   * Without included layouts or id-only views, the nine slots come only from views the layout tags
   * for binding.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final NestedScrollView mboundView0;

  private final ViewPager2 mboundView4;

  private final ImageView mboundView5;

  private final LottieAnimationView mboundView6;

  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  /**
   * Listener id 1, attached to closeButton. Its clicks arrive as case 1.
   */
  private final View.OnClickListener mCallback2;

  /**
   * Listener id 2, attached to announcementButton. Its clicks arrive as case 2.
   */
  private final View.OnClickListener mCallback3;

  public CashbackOnboardingBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 9 is the slot count: the root at 0 and the views at 1 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CashbackOnboardingBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 8, 2, 7, 3 and 1 are passed to the base class in that order for its named views. Slots
    // 4, 5 and 6 are kept here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[7]
        , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[1]
        );
    // Each bound view's layout tag is cleared once its slot has been taken.
    this.announcementButton.setTag(null);
    this.closeButton.setTag(null);
    this.dotIndicator.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.viewpager2.widget.ViewPager2) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (com.airbnb.lottie.LottieAnimationView) bindings[6];
    this.mboundView6.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    // Ties the root to this binding.
    setRootTag(root);
    // listeners
    mCallback2 = new ViewClickListener(this, 1);
    // Both listeners must exist before invalidateAll below, because the 0x2 pass it schedules
    // attaches them.
    mCallback3 = new ViewClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops a pending 0x1. The 0x2 bit alone still passes the 0x3 mask, so every
        // view is refreshed.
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
    boolean variableSet = false;
    // Only variable id 86 is accepted. Every other id reports false.
    if (86 == variableId) {
      setViewModel((CashbackOnboardingContentViewModel) variable);
      return true;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CashbackOnboardingContentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR-ing keeps a pending 0x2, so the listeners are still attached.
      mDirtyFlags |= 0x1L;
    }
    // Observers of id 86 are notified before the rebind is requested.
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
      // Copying and clearing under the lock keeps bits set during the pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelAnimationAsset = null;
    java.lang.String viewModelButtonText = null;
    com.pelratra.android.cashback.CashbackOnboardingContentViewModel viewModel = mViewModel;
    java.lang.String viewModelSubtitle = null;
    int viewModelImageResId = 0;
    java.util.List<com.pelratra.android.cashback.CashbackOnboardingCardViewModel> viewModelItems = null;
    // Holds the inverse of dotsVisible, which setViewVisibilityWithInvisibility receives for
    // dotIndicator.
    boolean viewModelDotsVisibleLottieAndroidxDatabindingAdaptersViewBindingAdapterViewVisibilityGone = false;
    java.lang.String viewModelTitle = null;
    boolean viewModelDotsVisible = false;

    // Either bit refreshes all the view-model reads.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model the defaults stay: null strings and items, image 0, and
        // dotsVisible false. The inverted flag therefore becomes true.
        if (viewModel != null) {
          // read viewModel.animationAsset
          viewModelAnimationAsset = viewModel.getAnimationAsset();
          // read viewModel.dotsVisible
          viewModelDotsVisible = viewModel.getDotsVisible();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.buttonText
          viewModelButtonText = viewModel.getButtonText();
          // read viewModel.imageResId
          viewModelImageResId = viewModel.getImageResId();
          // read viewModel.subtitle
          viewModelSubtitle = viewModel.getSubtitle();
          // read viewModel.items
          viewModelItems = viewModel.getItems();
        }


        // read !viewModel.dotsVisible
        viewModelDotsVisibleLottieAndroidxDatabindingAdaptersViewBindingAdapterViewVisibilityGone = !viewModelDotsVisible;
    }
    // Only a full rebind attaches the listeners. A new view model alone (0x1) leaves them as they
    // are, since they read mViewModel when clicked.
    if ((dirtyFlags & 0x2L) != 0) {

      this.announcementButton.setOnClickListener(mCallback3);
      this.closeButton.setOnClickListener(mCallback2);
    }
    // The same 0x3 test as above, so every view gets the values read there, including the
    // defaults.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.announcementButton, viewModelButtonText);
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisibilityWithInvisibility(this.dotIndicator, viewModelDotsVisibleLottieAndroidxDatabindingAdaptersViewBindingAdapterViewVisibilityGone);
      // The pager and dotIndicator are handed over together with the item list, which may be null.
      com.pelratra.android.cashback.CashbackOnboardingBottomSheet.bindAdapterItems(this.mboundView4, this.dotIndicator, viewModelItems);
      com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.mboundView5, viewModelImageResId);
      com.pelratra.android.appbase.binding2.ImageViewBindings.setLottieAsset(this.mboundView6, viewModelAnimationAsset);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
      // The title goes through setTextWithUnicode instead of plain setText.
      com.pelratra.android.appbase.binding2.TextViewBindings.setTextWithUnicode(this.title, viewModelTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {

    // The ids match those given to mCallback2 and mCallback3. An unknown id does nothing.
    switch(callbackId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.cashback.CashbackOnboardingContentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field was read once into a local, so the null check and the call see the same object
        // even if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          // A close click that arrives before any view model is set is ignored.
          viewModel.onCloseClicked();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.cashback.CashbackOnboardingContentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          // A click on announcementButton ends here, again only when a view model is present.
          viewModel.onContinueClicked();
        }
        break;
      }
    }
  }
}
