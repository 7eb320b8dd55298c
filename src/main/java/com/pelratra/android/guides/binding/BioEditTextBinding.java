/*
 * Two-way binds the text of a single EditText to the model's current-bio LiveData. Dirty bits
 * record what changed: 0x1 means the LiveData emitted, 0x2 means a new model was set, and 0x4
 * means a full invalidate. setModel, invalidateAll and LiveData notifications set these bits and
 * request a rebind. executeBindings then takes the bits under the lock and observes the LiveData
 * through slot 0. It pushes the LiveData value into the EditText. After a full invalidate it also
 * installs a text watcher, and that watcher's inverse listener copies user edits back into the
 * same LiveData.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.details.place.GuideBioModel;

public class BioEditTextBinding extends GuideBioUpdateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  // writes the edited text back into model.getCurrentBio()
  private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      //        translatedText = editText.getText()
      String translatedText = TextViewBindingAdapter.getTextString(editText);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getCurrentBio()
      MutableLiveData<String> viewModelCurrentBio = null;
      // viewModel.getCurrentBio() != null
      boolean viewModelCurrentBioJavaLangObjectNull = false;
      // viewModel
      GuideBioModel viewModel = mModel;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelCurrentBio = viewModel.getCurrentBio();

        viewModelCurrentBioJavaLangObjectNull = (viewModelCurrentBio) != (null);
        if (viewModelCurrentBioJavaLangObjectNull) {

          // This triggers the slot-0 observer, which sets dirty bit 0x1 and schedules another pass
          // that writes the same value back into the EditText.
          viewModelCurrentBio.setValue(translatedText);
        }
      }
    }
  };

  /**
   * All bits start set, but the constructor's invalidateAll immediately replaces them with 0x4.
   */
  private long mDirtyFlags = -1;

  public BioEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of views to collect: index 0 is the root FrameLayout and index 1 is the
    // EditText.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BioEditTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot is reserved, and slot 0 holds the current-bio LiveData.
    super(bindingComponent, root, 1
        , (EditText) bindings[1]
        );
    this.editText.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR, so any earlier bits are replaced by the full-invalidate
      // bit. Its mask 0x7 still covers every branch in executeBindings.
      mDirtyFlags = 0x4L;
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
    if (GuideBindingIds.model == variableId) {
      setModel((GuideBioModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable GuideBioModel model) {
    // Only the model reference is stored here. The model itself is not observed; only its LiveData
    // is registered, later in executeBindings.
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(GuideBindingIds.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeModelCurrentBio((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelCurrentBio(MutableLiveData<String> modelCurrentBio, int fieldId) {
    // Only the catch-all field id marks the text as stale. Any other id returns false and
    // schedules nothing.
    if (fieldId == GuideBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means any change that arrives during this
      // pass sets fresh bits and causes another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // model.getCurrentBio()
    MutableLiveData<String> modelCurrentBio = null;
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model.getCurrentBio().getValue()
    String modelCurrentBioGetValue = null;
    // model
    GuideBioModel model = mModel;

    modelJavaLangObjectNull = (model) != (null);

    // Mask 0x7 matches any of the three bits, so a model swap, an emission or a full invalidate
    // each re-read the value.
    if ((dirtyFlags & 0x7L) != 0) {



        if (modelJavaLangObjectNull) {
          modelCurrentBio = model.getCurrentBio();
        }
        // Points slot 0 at the current LiveData, which may be null. Swapping the model therefore
        // moves observation to the new model's LiveData.
        updateLiveDataRegistration(0, modelCurrentBio);


        if (modelCurrentBio != null) {
          // read modelCurrentBio.getValue()
          modelCurrentBioGetValue = modelCurrentBio.getValue();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // When the model or its LiveData is null, the value passed here is null.
      TextViewBindingAdapter.setText(this.editText, modelCurrentBioGetValue);
    }
    // Only a full invalidate (0x4) attaches the watcher. In practice that happens once, after
    // construction, so that model changes alone do not re-register it.
    if ((dirtyFlags & 0x4L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
    }
  }
}
