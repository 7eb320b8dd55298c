/*
 * Screen for editing three values held by AppVersionStorage: the minimum version code and the
 * newest version code and name. The view model exposes the storage's LiveData, keeps the edited
 * text as strings, and works out whether Save is enabled each time a stored value arrives or the
 * text changes. The activity copies stored values into the inputs, sends typed text back through
 * text watchers, and on Save has the model post any changed values into the storage's LiveData
 * before finishing. A stored code of Integer.MIN_VALUE is treated the same as no value.
 */
package com.pelratra.android.preferences;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appupdate.AppVersionStorage;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.core.util.KayakLogger;

public class VersionInfoActivity extends BaseDrawerActivity {

    /**
     * Obtained through ViewModelProviders, so it survives configuration changes and keeps the
     * edited strings.
     */
    private VersionInfoViewModel model;

    private TextInputEditText minimumVersionCodeInput;
    private TextInputEditText currentVersionCodeInput;
    private TextInputEditText currentVersionNameInput;
    private View saveButton;

    private void findViews() {
        minimumVersionCodeInput = findViewById(R.id.minimumVersionCodeInput);
        currentVersionCodeInput = findViewById(R.id.currentVersionCodeInput);
        currentVersionNameInput = findViewById(R.id.currentVersionNameInput);
        saveButton = findViewById(R.id.saveButton);
    }

    /**
     * The model takes the stored value only the first time, so after a re-emission or recreation
     * the input shows the user's edited text, not the stored value; setText also fires the text
     * watcher, which writes the same text back.
     */
    private void onCurrentVersionCodeUpdate(Integer currentVersionCode) {
        model.onCurrentVersionCodeUpdate(currentVersionCode);
        currentVersionCodeInput.setText(model.currentVersionCode);
    }

    private void onCurrentVersionNameUpdate(String currentVersionName) {
        model.onCurrentVersionNameUpdate(currentVersionName);
        currentVersionNameInput.setText(model.currentVersionName);
    }

    private void onMinimumVersionCodeUpdate(Integer minimumVersionCode) {
        model.onMinimumVersionCodeUpdate(minimumVersionCode);
        minimumVersionCodeInput.setText(model.minimumVersionCode);
    }

    /**
     * A null value is ignored and the button keeps its state.
     */
    private void onSaveEnabledChange(Boolean saveEnabled) {
        if (saveEnabled != null) {
            saveButton.setEnabled(saveEnabled);
        }
    }

    /**
     * The model posts its changes asynchronously with postValue, and the activity closes without
     * waiting for delivery.
     */
    private void saveChanges() {
        model.saveChanges();
        finish();
    }

    private void setupObservers() {

        // Observers are bound to this activity's lifecycle, so they deliver only while it is
        // active.
        model.storedMinimumVersionCode.observe(
                this,
                this::onMinimumVersionCodeUpdate);
        model.storedCurrentVersionCode.observe(
                this,
                this::onCurrentVersionCodeUpdate);
        model.storedCurrentVersionName.observe(
                this,
                this::onCurrentVersionNameUpdate);
        model.saveEnabled.observe(
                this,
                this::onSaveEnabledChange);
    }

    private void setupTextWatchers() {

        minimumVersionCodeInput.addTextChangedListener(model.getMinimumVersionCodeTextWatcher());
        currentVersionCodeInput.addTextChangedListener(model.getCurrentVersionCodeTextWatcher());
        currentVersionNameInput.addTextChangedListener(model.getCurrentVersionNameTextWatcher());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_info_activity);

        model = ViewModelProviders
                .of(this)
                .get(VersionInfoViewModel.class);

        // Must run before setupObservers and setupTextWatchers, because both use the input views.
        findViews();

        setupObservers();
        setupTextWatchers();

        saveButton.setOnClickListener(v -> saveChanges());
    }

    /**
     * A null edited string means the field has not yet been filled from storage; an empty string
     * means the user left it blank.
     */
    public static class VersionInfoViewModel extends AndroidViewModel {

        private final MutableLiveData<Integer> storedMinimumVersionCode;
        private final MutableLiveData<Integer> storedCurrentVersionCode;
        private final MutableLiveData<String> storedCurrentVersionName;
        /**
         * Set with postValue from setupSaveEnabled, so the button updates on a later main-thread
         * pass.
         */
        private final MutableLiveData<Boolean> saveEnabled;

        private String minimumVersionCode;
        private String currentVersionCode;
        private String currentVersionName;

        public VersionInfoViewModel(Application application) {

            super(application);

            final AppVersionStorage appVersionStorage = AppVersionStorage.getInstance(application);

            this.storedMinimumVersionCode = appVersionStorage.getMinimumVersionCodeLiveData();
            this.storedCurrentVersionCode = appVersionStorage.getNewestVersionCodeLiveData();
            this.storedCurrentVersionName = appVersionStorage.getNewestVersionNameLiveData();
            this.saveEnabled = new MutableLiveData<>();

            // Null marks each field as not yet filled from storage, which the onXUpdate methods
            // rely on.
            this.minimumVersionCode = null;
            this.currentVersionCode = null;
            this.currentVersionName = null;

            // setValue is synchronous, so the first observer sees Save disabled.
            this.saveEnabled.setValue(false);
        }

        private TextWatcher getCurrentVersionCodeTextWatcher() {
            // Each call builds a new watcher that stores the full text and re-checks Save on every
            // edit.
            return new SearchTextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    VersionInfoViewModel.this.currentVersionCode = editable.toString();
                    setupSaveEnabled();
                }
            };
        }

        private TextWatcher getCurrentVersionNameTextWatcher() {
            return new SearchTextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    VersionInfoViewModel.this.currentVersionName = editable.toString();
                    setupSaveEnabled();
                }
            };
        }

        private TextWatcher getMinimumVersionCodeTextWatcher() {

            return new SearchTextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    VersionInfoViewModel.this.minimumVersionCode = editable.toString();
                    setupSaveEnabled();
                }
            };
        }

        private boolean isCurrentVersionCodeChanged() {

            final Integer initialValue = storedCurrentVersionCode.getValue();
            // A missing stored code or Integer.MIN_VALUE counts as unset, so any non-empty text is
            // a change.
            if (initialValue == null || initialValue == Integer.MIN_VALUE) {

                return currentVersionCode != null && !currentVersionCode.isEmpty();
            }
            else {

                // Stays Integer.MIN_VALUE if parsing fails, and the stored value is known not to
                // be MIN_VALUE here, so text that does not parse always counts as a change.
                int parsedCurrentVersionCode = Integer.MIN_VALUE;

                if (currentVersionCode != null && !currentVersionCode.isEmpty()) {

                    try {
                        parsedCurrentVersionCode = Integer.parseInt(this.currentVersionCode);
                    }
                    catch (Exception e) {
                        KayakLogger.crashlytics(e);
                    }

                    // Compares against the unboxed stored value: stored 120 with text "120" is
                    // unchanged, while "121" or "abc" is changed.
                    return parsedCurrentVersionCode != initialValue;
                }
                else {

                    // Clearing a field that had a stored value counts as a change, which
                    // saveChanges turns into posting null.
                    return true;
                }
            }
        }

        private boolean isCurrentVersionNameChanged() {

            final String initialValue = storedCurrentVersionName.getValue();
            // An empty stored name is treated the same as no name.
            if (initialValue == null || initialValue.isEmpty()) {

                return currentVersionName != null && !currentVersionName.isEmpty();
            }
            else {

                // With a stored name, clearing the field or typing a different name counts as a
                // change; the comparison is case-sensitive.
                return currentVersionName == null || currentVersionName.isEmpty() ||
                    !currentVersionName.equals(initialValue);
            }
        }

        private boolean isMinimumVersionCodeChanged() {

            final Integer initialValue = storedMinimumVersionCode.getValue();
            // Same rules as isCurrentVersionCodeChanged, applied to the minimum version code.
            if (initialValue == null || initialValue == Integer.MIN_VALUE) {

                return minimumVersionCode != null && !minimumVersionCode.isEmpty();
            }
            else {

                int parsedMinimumVersionCode = Integer.MIN_VALUE;

                if (minimumVersionCode != null && !minimumVersionCode.isEmpty()) {

                    try {
                        parsedMinimumVersionCode = Integer.parseInt(minimumVersionCode);
                    }
                    catch (Exception e) {
                        KayakLogger.crashlytics(e);
                    }

                    return parsedMinimumVersionCode != initialValue;
                }
                else {

                    return true;
                }
            }
        }

        private void onCurrentVersionCodeUpdate(Integer currentVersionCode) {

            // Only the first stored value fills the field; later emissions, including the model's
            // own posts, leave the user's text alone.
            if (this.currentVersionCode == null) {
                // Both null and Integer.MIN_VALUE become "", so the input starts blank rather than
                // showing the sentinel number.
                this.currentVersionCode = currentVersionCode != null && currentVersionCode != Integer.MIN_VALUE ?
                    currentVersionCode.toString() : "";
            }

            setupSaveEnabled();
        }

        private void onCurrentVersionNameUpdate(String currentVersionName) {

            if (this.currentVersionName == null) {
                this.currentVersionName = currentVersionName == null ? "" : currentVersionName;
            }

            setupSaveEnabled();
        }

        private void onMinimumVersionCodeUpdate(Integer minimumVersionCode) {

            if (this.minimumVersionCode == null) {
                this.minimumVersionCode = minimumVersionCode != null && minimumVersionCode !=
                    Integer.MIN_VALUE ? minimumVersionCode.toString() : "";
            }

            setupSaveEnabled();
        }

        private void saveChanges() {

            // Only fields reported as changed are written, so untouched values are not posted
            // again.
            if (isMinimumVersionCodeChanged()) {
                if (minimumVersionCode != null && !minimumVersionCode.isEmpty()) {
                    Integer result = null;
                    try {
                        result = Integer.parseInt(minimumVersionCode);
                    }
                    catch (Exception e) {
                        KayakLogger.crashlytics(e);
                    }
                    // If parsing fails, result stays null and null is posted, the same as clearing
                    // the field.
                    storedMinimumVersionCode.postValue(result);
                }
                else {
                    storedMinimumVersionCode.postValue(null);
                }
            }

            if (isCurrentVersionCodeChanged()) {
                if (currentVersionCode != null && !currentVersionCode.isEmpty()) {
                    Integer result = null;
                    try {
                        result = Integer.parseInt(currentVersionCode);
                    }
                    catch (Exception e) {
                        KayakLogger.crashlytics(e);
                    }
                    storedCurrentVersionCode.postValue(result);
                }
                else {
                    storedCurrentVersionCode.postValue(null);
                }
            }

            if (isCurrentVersionNameChanged()) {
                // Empty text is stored as null rather than as an empty name.
                if (currentVersionName != null && !currentVersionName.isEmpty()) {
                    storedCurrentVersionName.postValue(currentVersionName);
                }
                else {
                    storedCurrentVersionName.postValue(null);
                }
            }
        }

        private void setupSaveEnabled() {
            // Save is enabled when any one field has changed; postValue lets this run from text
            // watchers and observers alike, with delivery on the main thread.
            saveEnabled.postValue(isMinimumVersionCodeChanged() || isCurrentVersionCodeChanged() || isCurrentVersionNameChanged());
        }
    }
}
