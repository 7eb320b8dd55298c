/*
 * Binds a ProfileContentItem to a row with title and content text. It also sets the root's
 * visibility and a root click listener that forwards to the item's onClicked. setVariable or
 * setModel stores the item, sets bit 0x1 and requests a rebind. executeBindings then writes all
 * four outputs together, since nothing is observed and onFieldChange never reports a change.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileContentItem;

public class ProfileSplitItemBindingImpl extends ProfileSplitItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, the root, title and content are all found by their binding tags, three slots
    // in all.
    sViewsWithIds = null;
  }

  private final ConstraintLayout mboundView0;

  /**
   * Created on first use and then kept. executeBindings points it at each new item instead of
   * allocating another listener.
   */
  private ModelClickListener mModelOnClickedAndroidViewViewOnClickListener;

  /**
   * 0x1 marks a new item and 0x2 a full rebind. The value -1 holds every bit until invalidateAll
   * narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;
  public ProfileSplitItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ProfileSplitItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes to content and slot 1 to title.
    super(bindingComponent, root, 0
        , (FitTextView) bindings[2]
        , (FitTextView) bindings[1]
        );
    this.content.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (38 == variableId) {
      setModel((ProfileContentItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ProfileContentItem Model) {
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
      mDirtyFlags = 0;
    }
    ProfileContentItem Model = mModel;
    CharSequence ModelTitle = null;
    boolean ModelIsVisible = false;
    View.OnClickListener AndroidViewViewOnClickListener = null;
    CharSequence ModelContent = null;

    // Both 0x1 and 0x2 fall in 0x3, so any pending work rebinds every output. With a null item,
    // title and content become null, visibility becomes false and the click listener becomes null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (Model != null) {
        // read Model.title
        ModelTitle = Model.getTitle();
        // read Model.isVisible
        ModelIsVisible = Model.isVisible();
        // read Model.content
        ModelContent = Model.getContent();
        // read (Model).onClicked(view), reusing the cached listener
        AndroidViewViewOnClickListener = (((mModelOnClickedAndroidViewViewOnClickListener == null) ? (mModelOnClickedAndroidViewViewOnClickListener = new ModelClickListener()) : mModelOnClickedAndroidViewViewOnClickListener).setValue(Model));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.content, ModelContent);
      this.mboundView0.setOnClickListener(AndroidViewViewOnClickListener);
      ViewBindings.setViewVisible(this.mboundView0, ModelIsVisible);
      TextViewBindingAdapter.setText(this.title, ModelTitle);
    }
  }
  public static class ModelClickListener implements View.OnClickListener{
    private ProfileContentItem value;
    @Override
    public void onClick(View arg0) {
      this.value.onClicked(arg0);
    }
    /**
     * Returning null for a null item lets the caller clear the root's listener. For a non-null
     * item the same object is retargeted and reused: after item A and then item B, the one
     * listener calls B.onClicked.
     */
    public ModelClickListener setValue(ProfileContentItem value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
}
