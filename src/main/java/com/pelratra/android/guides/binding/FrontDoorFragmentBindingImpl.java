/*
 * Concrete front-door binding that keeps the tab strip, error view and pager in step with a
 * FrontDoorViewModel. Three observable slots feed four dirty bits: 0x1 tab visibility LiveData,
 * 0x2 error-visibility LiveData, 0x4 view model, and 0x8 full invalidate. executeBindings uses
 * combined masks so each view is touched only when its source or the view model changed. Clicks on
 * the error view go through a ClickForwarder built with this binding as callback, and they end in
 * the view model's onRetryClick.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources.GuideIds;
import com.pelratra.android.guides.ui.frontdoor.FrontDoorViewModel;

public class FrontDoorFragmentBindingImpl extends FrontDoorFragmentBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The pager is located by its id and stored at index 3. It gets no tag reset, unlike the other
    // bound views.
    sViewsWithIds.put(GuideIds.viewPager, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.view.View.OnClickListener mCallback63;

  private long mDirtyFlags = -1;

  public FrontDoorFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are collected: 0 root LinearLayout, 1 error, 2 tabLayout, 3 viewPager.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FrontDoorFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 holds the tab-visible LiveData, slot 1 the error-visibility LiveData, and slot 2 the
    // view model itself.
    super(bindingComponent, root, 3
        , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.error.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback63 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 is included in every mask in executeBindings, so this refreshes every view and
      // re-attaches the click listener.
      mDirtyFlags = 0x8L;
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
    if (GuideBindingIds.viewModel == variableId) {
      setViewModel((FrontDoorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FrontDoorViewModel viewModel) {
    // Observing the view model in slot 2 lets its own catch-all notifications set bit 0x4, just
    // like calling this setter again.
    updateRegistration(2, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(GuideBindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTabVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelErrorViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModel((FrontDoorViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Only catch-all notifications count; other field ids return false and leave the flags alone.
   */
  private boolean onChangeViewModelTabVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTabVisible, int fieldId) {
    if (fieldId == GuideBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelErrorViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorViewVisibility, int fieldId) {
    if (fieldId == GuideBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(FrontDoorViewModel viewModel, int fieldId) {
    if (fieldId == GuideBindingIds._all) {
      synchronized(this) {
          // Bit 0x4 re-reads the tab LiveData, the pager adapter and the error LiveData, because
          // masks 0xd, 0xc and 0xe all contain it.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    FrontDoorViewModel viewModel = mViewModel;
    // viewModelTabVisible.getValue()
    java.lang.Boolean viewModelTabVisibleGetValue = null;
    // viewModel.getPagerAdapter()
    com.pelratra.android.guides.ui.frontdoor.FrontDoorAdapter viewModelPagerAdapter = null;
    // viewModelErrorViewVisibility.getValue()
    java.lang.Integer viewModelErrorViewVisibilityGetValue = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModelErrorViewVisibility
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorViewVisibility = null;
    // viewModelTabVisible
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTabVisible = null;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // unbox viewModelErrorViewVisibility.getValue()
    int viewModelErrorViewVisibilityGetValue_1 = 0;


    // Masks decode as 0xd = 8|4|1 (tab), 0xe = 8|4|2 (error) and 0xc = 8|4 (adapter). For example,
    // an error-visibility emission sets 0x2, which matches only 0xe.
    if ((dirtyFlags & 0xfL) != 0) {
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModelJavaLangObjectNull) {
          viewModelTabVisible = viewModel.isTabVisible();
        }
        updateLiveDataRegistration(0, viewModelTabVisible);


        if (viewModelTabVisible != null) {
          // read viewModelTabVisible.getValue()
          viewModelTabVisibleGetValue = viewModelTabVisible.getValue();
        }
    }
    // The adapter is not observed, so a new adapter reaches the pager only when the view model is
    // set or re-notifies.
    if ((dirtyFlags & 0xcL) != 0) {

        if (viewModelJavaLangObjectNull) {

          viewModelPagerAdapter = viewModel.getPagerAdapter();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModelJavaLangObjectNull) {
          viewModelErrorViewVisibility = viewModel.getErrorViewVisibility();
        }
        updateLiveDataRegistration(1, viewModelErrorViewVisibility);


        // The value may be null. The later safeUnbox turns a null Integer into 0, which equals
        // View.VISIBLE, so a missing view model shows the error view.
        if (viewModelErrorViewVisibility != null) {
          // read viewModelErrorViewVisibility.getValue()
          viewModelErrorViewVisibilityGetValue = viewModelErrorViewVisibility.getValue();
        }


        // read unbox(viewModelErrorViewVisibility.getValue())
        viewModelErrorViewVisibilityGetValue_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorViewVisibilityGetValue);
    }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

      // Only a full invalidate attaches the callback, so changing the view model reuses the same
      // listener. That listener reads mViewModel at click time.
      this.error.setOnClickListener(mCallback63);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.error.setVisibility(viewModelErrorViewVisibilityGetValue_1);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Receives null when there is no view model or no value yet.
      com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tabLayout, viewModelTabVisibleGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Runs only on bits 8 or 4, with the tab strip, the pager and the adapter, which is possibly
      // null.
      com.pelratra.android.appbase.binding2.ViewBindings.setViewPager2(this.tabLayout, this.viewPager, viewModelPagerAdapter);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    FrontDoorViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Clicks made while no view model is set do nothing.
    if (viewModelJavaLangObjectNull) {


      viewModel.onRetryClick();
    }
  }
}
