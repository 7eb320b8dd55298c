/*
 * Binds a SitesAdminCustomViewModel onto a form with a country spinner, a legal config spinner, a
 * domain text field and an OK button. Four LiveData values of the model are observed through slots
 * 0 to 3: the selected legal config index, the selected country index, the domain and the country
 * options. A change in any of them, a new model or a full invalidation each sets its own bit in
 * mDirtyFlags, and executeBindings refreshes only the views whose mask matches those bits. Text
 * typed into domainInput flows back into model.domain through an inverse listener. OK clicks reach
 * model.onSubmitClicked through the ViewClickCallback method.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

public class SitePreferencesBinding extends CustomServerFormBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Index 5 of the bindings array is the TextInputLayout found by R.id.domainInputLabel, which
    // goes third to the superclass.
    sViewsWithIds.put(R.id.domainInputLabel, 5);
  }

  // views
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * This listener is built once in the constructor and attached to okButton on full invalidation.
   * Its target is this class's _internalCallbackOnClick, which looks up the model only when a
   * click happens.
   */
  private final android.view.View.OnClickListener mCallback241;

  /**
   * Runs when domainInput's text changes and copies the text into model.domain; it does nothing if
   * the model or its domain LiveData is null. Once slot 2 observes that LiveData, the write
   * reaches onChangeModelDomain, which sets bit 0x4 and schedules domainInput to be rebound from
   * model.domain.
   */
  private androidx.databinding.InverseBindingListener domainInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.domain.getValue()
      java.lang.String modelDomainGetValue = androidx.databinding.adapters.TextViewBindingAdapter
          .getTextString(domainInput);
      // model
      com.pelratra.android.preferences.site.SitesAdminCustomViewModel model = mModel;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.domain != null
      boolean modelDomainJavaLangObjectNull = false;
      // model.domain
      androidx.lifecycle.MutableLiveData<java.lang.String> modelDomain = null;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {

        modelDomain = model.getDomain();

        modelDomainJavaLangObjectNull = (modelDomain) != (null);
        if (modelDomainJavaLangObjectNull) {

          modelDomain.setValue(modelDomainGetValue);
        }
      }
    }
  };

  /**
   * Bits 0x1 to 0x8 follow LiveData slots 0 to 3, 0x10 marks a new model and 0x20 a full
   * invalidation. The starting -1 is replaced by 0x20 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SitePreferencesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, domainInput 1, countryValue 2, legalConfigValue 3, okButton 4, and
    // the id-only label at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SitePreferencesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 reserves observed-field slots 0 to 3, which updateLiveDataRegistration fills and
    // onFieldChange dispatches on.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    
    this.countryValue.setTag(null);
    this.domainInput.setTag(null);
    this.legalConfigValue.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.okButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback241 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x20 is set, yet every mask in executeBindings includes it, so the first pass
        // binds all views and attaches the text watcher and the button listener.
        mDirtyFlags = 0x20L;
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
        if (38 == variableId) {
      setModel((com.pelratra.android.preferences.site.SitesAdminCustomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(com.pelratra.android.preferences.site.SitesAdminCustomViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x10 repeats the plain getter reads and re-reads all four LiveData objects, so each
      // observer moves to the new model's instances.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot marks nothing
    // and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModelSelectedLegalConfigIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeModelSelectedCountryIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeModelDomain((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeModelCountryOptions((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelSelectedLegalConfigIndex(androidx.lifecycle.LiveData<java.lang.Integer> ModelSelectedLegalConfigIndex, int fieldId) {
    // Only fieldId 0 counts as a change. It sets bit 0x1, which reaches the legal config selection
    // through mask 0x31.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSelectedCountryIndex(androidx.lifecycle.LiveData<java.lang.Integer> ModelSelectedCountryIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x2 feeds mask 0x32, which re-reads the country index and resets countryValue's
          // selection.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDomain(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDomain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x4 feeds mask 0x34, which re-reads model.domain and its text; edits echoed back
          // from domainInput also arrive here.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCountryOptions(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ModelCountryOptions, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x8 feeds mask 0x38, which re-reads the country options and replaces
          // countryValue's items.
          mDirtyFlags |= 0x8L;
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
    androidx.lifecycle.LiveData<java.lang.Integer> modelSelectedLegalConfigIndex = null;
    android.widget.AdapterView.OnItemSelectedListener modelOnCountrySelected = null;
    int modelSelectedLegalConfigIndexIntegerValue = 0;
    java.lang.String modelDomainGetValue = null;
    android.widget.AdapterView.OnItemSelectedListener modelOnLegalConfigSelected = null;
    androidx.lifecycle.LiveData<java.lang.Integer> modelSelectedCountryIndex = null;
    int modelSelectedCountryIndexIntegerValue = 0;
    java.util.List<java.lang.String> modelLegalConfigOptions = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> modelDomain = null;
    androidx.lifecycle.LiveData<java.util.List<java.lang.String>> modelCountryOptions = null;
    java.util.List<java.lang.String> modelCountryOptionsGetValue = null;

    com.pelratra.android.preferences.site.SitesAdminCustomViewModel model = mModel;
    java.lang.Integer modelSelectedLegalConfigIndexGetValue = null;
    java.lang.Integer modelSelectedCountryIndexGetValue = null;

    // Example: if only model.domain emits, dirtyFlags is 0x4. That fails 0x30, 0x31, 0x32 and 0x38
    // and passes only 0x34, so only domainInput's text is refreshed.
    if ((dirtyFlags & 0x3fL) != 0) {

        // The two listeners and the legal config options are plain getters with no LiveData, so
        // they are re-read only for a new model (0x10) or a full invalidation (0x20).
        if ((dirtyFlags & 0x30L) != 0) {

            if (model != null) {
              // read model.onCountrySelected
              modelOnCountrySelected = model.getOnCountrySelected();
              // read model.onLegalConfigSelected
              modelOnLegalConfigSelected = model.getOnLegalConfigSelected();
              // read model.legalConfigOptions
              modelLegalConfigOptions = model.getLegalConfigOptions();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            if (model != null) {
              // read model.selectedLegalConfigIndex
              modelSelectedLegalConfigIndex = model.getSelectedLegalConfigIndex();
            }
            // Registering slot 0 moves the observer onto the current LiveData; a null from a null
            // model leaves the slot unobserved.
            updateLiveDataRegistration(0, modelSelectedLegalConfigIndex);


            // A missing LiveData or an unset value leaves the Integer null, and safeUnbox turns
            // that into 0, so the spinner selects index 0.
            if (modelSelectedLegalConfigIndex != null) {
              // read model.selectedLegalConfigIndex.getValue()
              modelSelectedLegalConfigIndexGetValue = modelSelectedLegalConfigIndex.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(model.selectedLegalConfigIndex.getValue())
            modelSelectedLegalConfigIndexIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSelectedLegalConfigIndexGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (model != null) {
              // read model.selectedCountryIndex
              modelSelectedCountryIndex = model.getSelectedCountryIndex();
            }
            updateLiveDataRegistration(1, modelSelectedCountryIndex);


            if (modelSelectedCountryIndex != null) {
              // read model.selectedCountryIndex.getValue()
              modelSelectedCountryIndexGetValue = modelSelectedCountryIndex.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(model.selectedCountryIndex.getValue())
            modelSelectedCountryIndexIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSelectedCountryIndexGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (model != null) {
              // read model.domain
              modelDomain = model.getDomain();
            }
            // Keeping slot 2 on the current domain LiveData is what lets the inverse listener's
            // writes come back as bit 0x4.
            updateLiveDataRegistration(2, modelDomain);


            if (modelDomain != null) {
              // read model.domain.getValue()
              modelDomainGetValue = modelDomain.getValue();
            }
        }
        // countryOptions is observed, unlike legalConfigOptions, so new country lists refresh
        // countryValue without a new model.
        if ((dirtyFlags & 0x38L) != 0) {

            if (model != null) {
              // read model.countryOptions
              modelCountryOptions = model.getCountryOptions();
            }
            updateLiveDataRegistration(3, modelCountryOptions);


            if (modelCountryOptions != null) {
              // read model.countryOptions.getValue()
              modelCountryOptionsGetValue = modelCountryOptions.getValue();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

        // A null model passes null listeners and null options to these helpers.
        com.pelratra.android.appbase.binding2.ViewBindings.setOnItemSelectedListener(this.countryValue, modelOnCountrySelected);
        com.pelratra.android.appbase.binding2.ViewBindings.setOnItemSelectedListener(this.legalConfigValue, modelOnLegalConfigSelected);
        com.pelratra.android.appbase.binding2.ViewBindings.setSpinnerStringItems(this.legalConfigValue, modelLegalConfigOptions);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // In a pass where both are dirty, the country selection is applied here, before the 0x38
        // block sets countryValue's items.
        this.countryValue.setSelection(modelSelectedCountryIndexIntegerValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        com.pelratra.android.appbase.binding2.ViewBindings.setSpinnerStringItems(this.countryValue, modelCountryOptionsGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.domainInput, modelDomainGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // These are attached only on full invalidation, because the watcher and the OK callback
        // read mModel when they fire, so a new model needs no re-attachment.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.domainInput, null, null, null, domainInputandroidTextAttrChanged);
        this.okButton.setOnClickListener(mCallback241);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // The legal config selection comes last, after the 0x30 block has set legalConfigValue's
        // options when both are dirty.
        this.legalConfigValue.setSelection(modelSelectedLegalConfigIndexIntegerValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // localize variables for thread safety
    // model
    com.pelratra.android.preferences.site.SitesAdminCustomViewModel model = mModel;
    // model != null
    boolean modelJavaLangObjectNull = false;



    // mModel is read when the click happens; with no model set, the click is ignored.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {


      model.onSubmitClicked();
    }
  }
  /* flag mapping
      flag 0 (0x1L): model.selectedLegalConfigIndex
      flag 1 (0x2L): model.selectedCountryIndex
      flag 2 (0x4L): model.domain
      flag 3 (0x8L): model.countryOptions
      flag 4 (0x10L): model
      flag 5 (0x20L): null
    flag mapping end*/
}
