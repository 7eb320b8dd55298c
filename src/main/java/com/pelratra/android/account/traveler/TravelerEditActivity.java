/*
 * Lets the user add a traveler or edit an existing one, validates the form and hands the result to
 * TravelerUpdateViewModel. The intent carries a mode and an optional AccountTraveler. The working
 * traveler, the picked gender, the date of birth and a loyalty-changed flag live in fields and are
 * saved across recreation. Reward programs are added through TravelerAddRewardActivity, whose
 * returned traveler replaces the working copy, or are deleted in place, and the list is rebuilt
 * after each change. On save, getUpdatedTraveler merges the form into the traveler, and the view
 * model answers by finishing with the saved traveler or by showing an error dialog.
 */
package com.pelratra.android.account.traveler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.account.traveler.datepicker.DatePickerFragment;
import com.pelratra.android.appbase.ui.NameCharacterFilter;
import com.pelratra.android.appbase.ui.NameInputFilter;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dialogs.UnexpectedErrorDialog.UnexpectedErrorDialogBuilder;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.time.TimeZones;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextInputErrors;
import com.pelratra.android.travelers.Gender2;
import com.pelratra.android.trips.models.AccountLoyaltyProgram;
import com.pelratra.android.trips.models.AccountTraveler;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.koin.java.KoinJavaComponent;

public class TravelerEditActivity extends AccountBaseView {

    /**
     * Intent and saved-state keys. The saved-state keys let onCreate restore edits made since
     * launch without going back to the intent.
     */
    private static final String TRAVELER_EXTRA = "TravelerEditActivity.TRAVELER_EXTRA";
    private static final String KEY_IS_TRAVELERS_LIST_EMPTY = "TravelerEditActivity.KEY_IS_TRAVELERS_LIST_EMPTY";
    private static final String KEY_TRAVELER_ACTIVITY_MODE = "TravelerEditActivity.KEY_TRAVELER_ACTIVITY_MODE";
    private static final String KEY_TRAVELER = "TravelerEditActivity.KEY_TRAVELER";
    private static final String KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY = "TravelerEditActivity.KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY";
    private static final String KEY_SELECTED_GENDER = "TravelerEditActivity.KEY_SELECTED_GENDER";
    private static final String KEY_LOYALTY_PROGRAMS_CHANGED = "TravelerEditActivity.KEY_LOYALTY_PROGRAMS_CHANGED";

    public static final String TAG_DATE_PICKER_DIALOG_FRAGMENT = "TAG_DATE_PICKER_DIALOG_FRAGMENT";
    /**
     * Used as the request code for TravelerAddRewardActivity and matched in onActivityResult.
     */
    private static final int RESULT_CODE_ADD_REWARD_PROGRAM = 101;

    /**
     * Fetched from Koin when the activity object is constructed. It supplies the account owner's
     * names used to prefill CREATE mode.
     */
    private UserAccountRepository accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);
    private KayakTextInputLayout firstName;
    private KayakTextInputLayout middleName;
    private KayakTextInputLayout lastName;
    private KayakTextInputLayout email;
    private KayakTextInputLayout phone;
    private KayakTextInputLayout etGender;
    private KayakTextInputLayout etDateOfBirth;
    private CheckBox preferred;
    private RecyclerView rvRewardPrograms;
    private Button save;

    private TravelerUpdateViewModel travelerEditViewModel;
    /**
     * Null means no gender has been picked; onSaveInstanceState then writes no key, and onCreate
     * checks containsKey before reading.
     */
    private Gender2 selectedGender;
    /**
     * The traveler stores this as epoch millis at the start of the day in TimeZones.EASTERN, and
     * every conversion uses that same zone, so the day stays fixed: 1990-05-12 becomes midnight in
     * that zone and converts back to 1990-05-12 whatever the device zone is.
     */
    private LocalDate selectedDateOfBirth;
    /**
     * Set when a program is added or deleted, because program lists are not compared with the
     * original traveler; it is kept across recreation.
     */
    private boolean loyaltyProgramsChanged;

    private TravelerActivityMode activityMode;
    /**
     * The working copy: the passed-in traveler in EDIT mode, an empty one in CREATE mode, and it
     * is replaced when the add-reward screen returns.
     */
    private AccountTraveler accountTraveler;

    /**
     * isTravelersListEmpty lets CREATE mode prefill the account owner's first and last name.
     */
    public static Intent buildCreateIntent(Context context, boolean isTravelersListEmpty) {
        Intent intent = newIntent(context, TravelerActivityMode.CREATE, null);
        intent.putExtra(KEY_IS_TRAVELERS_LIST_EMPTY, isTravelersListEmpty);
        return intent;
    }

    public static Intent buildEditIntent(Context context, AccountTraveler accountTraveler) {
        return newIntent(context, TravelerActivityMode.EDIT, accountTraveler);
    }

    /**
     * The mode goes in as its enum name and is read back with valueOf in onCreate; CREATE stores a
     * null traveler.
     */
    private static Intent newIntent(Context context, TravelerActivityMode mode, AccountTraveler accountTraveler) {
        Intent intent = new Intent(context, TravelerEditActivity.class);
        intent.putExtra(TravelerEditActivity.TRAVELER_EXTRA, accountTraveler);
        intent.putExtra(KEY_TRAVELER_ACTIVITY_MODE, mode.name());
        return intent;
    }

    /**
     * Returns false and sets the given error when the field is empty; otherwise it clears any
     * error and returns true, so a second call after the user fixes the field removes the old
     * message.
     */
    private static boolean checkNotEmpty(@NonNull KayakTextInputLayout textInputLayout, @StringRes int errorStringRes) {
        Editable input = textInputLayout
                .getEditText()
                .getText();
        if (TextUtils.isEmpty(input)) {
            TextInputErrors.setError(textInputLayout.getTextInputLayout(), errorStringRes);
            return false;
        }
        TextInputErrors.clearError(textInputLayout.getTextInputLayout());
        return true;
    }

    /**
     * Follows the same set-or-clear pattern as checkNotEmpty, with StringUtils deciding whether
     * the address format is valid.
     */
    private static boolean checkValidEmail(KayakTextInputLayout email) {
        if (!StringUtils.isValidEmailAddress(email.getEditText().getText())) {
            TextInputErrors.setError(email.getTextInputLayout(), R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID);
            return false;
        }
        TextInputErrors.clearError(email.getTextInputLayout());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model's two commands drive the exit: a saved traveler finishes the screen with
        // a result, and an error shows a dialog instead.
        travelerEditViewModel = provideViewModel(TravelerUpdateViewModel.class);
        travelerEditViewModel.getFinishWithResultCommand()
                .observe(this, this::onTravelerUpdated);
        travelerEditViewModel.getShowExpectedErrorDialogCommand()
                .observe(this, o -> onTravelerUpdateError());

        // Saved state takes priority over the intent because it holds program additions and
        // deletions made before recreation.
        if (savedInstanceState != null) {
            accountTraveler = savedInstanceState.getParcelable(KEY_TRAVELER);
        } else {
            accountTraveler = getIntent().getParcelableExtra(TRAVELER_EXTRA);
        }

        // CREATE passes no traveler, so an empty one is built and the rest of the screen can read
        // its getters.
        if (accountTraveler == null) {
            accountTraveler = new AccountTraveler.AccountTravelerBuilder().build();
        }

        // The layout must be set before findViews looks up the form widgets.
        setContentView(R.layout.account_travelers_addedit_activity);

        findViews();

        String activityModeString = getIntent().getStringExtra(KEY_TRAVELER_ACTIVITY_MODE);
        // valueOf throws if the extra is missing or is not a constant name, so the activity must
        // be started through buildCreateIntent or buildEditIntent.
        activityMode = TravelerActivityMode.valueOf(activityModeString);

        boolean isTravelersListEmpty = getIntent().getBooleanExtra(KEY_IS_TRAVELERS_LIST_EMPTY, false);

        switch (activityMode) {
            case CREATE:
                getSupportActionBar().setTitle(R.string.ACCOUNT_TRAVELERS_ADD_TRAVELER);

                // Prefills only on first launch; after recreation the fields are left holding what
                // the user typed.
                if (isTravelersListEmpty && (savedInstanceState == null)) {
                    firstName.setText(accountPreferencesStorage.getFirstName());
                    lastName.setText(accountPreferencesStorage.getLastName());
                }
                break;
            case EDIT:
                getSupportActionBar().setTitle(R.string.ACCOUNT_TRAVELERS_EDIT_TRAVELER);
                break;
        }

        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        save.setOnClickListener(view -> onSaveClicked());

        // On first launch the traveler is copied into the form, with its gender code and
        // epoch-millis birth date converted. After recreation the text fields are not reset, and
        // only the picked gender, the date and the loyalty flag are read back from the bundle.
        if (savedInstanceState == null) {
            firstName.setText(accountTraveler.getFirstName());
            middleName.setText(accountTraveler.getMiddleName());
            lastName.setText(accountTraveler.getLastName());
            email.setText(accountTraveler.getEmailAddress());
            phone.setText(accountTraveler.getPhoneNumber());

            if (accountTraveler.getGender() != null) {
                selectedGender = Gender2.fromApiCode(accountTraveler.getGender());
            }
            if (accountTraveler.getDateOfBirth() != null) {
                selectedDateOfBirth = Instant.ofEpochMilli(accountTraveler.getDateOfBirth())
                        .atZone(TimeZones.EASTERN)
                        .toLocalDate();
            }

            // Both calls return without change on null, so a traveler without gender or birth date
            // leaves those fields empty.
            showTravelerGender(selectedGender);
            showDateOfBirthday(selectedDateOfBirth);
            preferred.setChecked(accountTraveler.isPreferredTraveler());
        } else {
            loyaltyProgramsChanged = savedInstanceState.getBoolean(KEY_LOYALTY_PROGRAMS_CHANGED);
            if (savedInstanceState.containsKey(KEY_SELECTED_GENDER)) {
                String genderApiCode = savedInstanceState.getString(KEY_SELECTED_GENDER);
                selectedGender = Gender2.fromApiCode(genderApiCode);
            }
            if (savedInstanceState.containsKey(KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY)) {
                selectedDateOfBirth = Instant.ofEpochMilli(savedInstanceState.getLong(KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY))
                        .atZone(TimeZones.EASTERN)
                        .toLocalDate();
            }
        }

        // Runs in both branches so the list always shows the working traveler's current programs.
        updateRewardProgramsList();
    }

    private void findViews() {
        firstName = findViewById(R.id.travelerEditFirstName);
        middleName = findViewById(R.id.travelerEditMiddleName);
        lastName = findViewById(R.id.travelerEditLastName);
        email = findViewById(R.id.travelerEditEmail);
        phone = findViewById(R.id.travelerEditPhone);
        etDateOfBirth = findViewById(R.id.etDateOfBirth);
        etGender = findViewById(R.id.etGender);

        // Tapping these fields opens the date or gender picker instead of letting the user type.
        etDateOfBirth.setOnClickListener(view -> showDatePickerDialog());
        etGender.setOnClickListener(view -> showGenderPickerDialog());

        rvRewardPrograms = findViewById(R.id.rvRewardPrograms);
        preferred = findViewById(R.id.preferredCheckbox);
        save = findViewById(R.id.save);

        // Passes the current working traveler to the add screen; the result comes back in
        // onActivityResult under RESULT_CODE_ADD_REWARD_PROGRAM.
        findViewById(R.id.addProgramView).setOnClickListener(v -> {
            Intent intent = TravelerAddRewardActivity.buildIntent(this, accountTraveler);
            startActivityForResult(intent, RESULT_CODE_ADD_REWARD_PROGRAM);
        });
    }

    /**
     * Builds the traveler to save from accountTraveler's builder plus the trimmed text fields, the
     * preferred flag, the gender API code and the birth date in epoch millis. An unpicked gender
     * or date is passed as null.
     */
    private AccountTraveler getUpdatedTraveler() {
        AccountTraveler.AccountTravelerBuilder newAccountTravelerBuilder = accountTraveler.builder()
                .setFirstName(firstName.getText().toString().trim())
                .setMiddleName(middleName.getText().toString().trim())
                .setLastName(lastName.getText().toString().trim())
                .setEmailAddress(email.getText().toString().trim())
                .setPhoneNumber(phone.getText().toString().trim())
                .setPreferred(preferred.isChecked());

        String gender = selectedGender != null ? selectedGender.getApiCode() : null;
        newAccountTravelerBuilder = newAccountTravelerBuilder.setGender(gender);

        Long dateOfBirth = selectedDateOfBirth == null ? null :
                selectedDateOfBirth.atStartOfDay(TimeZones.EASTERN)
                        .toInstant()
                        .toEpochMilli();

        return newAccountTravelerBuilder.setDateOfBirth(dateOfBirth).build();
    }

    /**
     * Returns the saved traveler under the TravelersActivity key with RESULT_OK and closes the
     * screen.
     */
    private void onTravelerUpdated(final AccountTraveler traveler) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("TravelersActivity.TRAVELER_EXTRA", traveler);
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    private void onTravelerUpdateError() {
        new UnexpectedErrorDialogBuilder(this)
                .setTitleId(R.string.ACCOUNT_TRAVELERS_UPDATE_FAILED)
                .showWithPendingAction();
    }

    /**
     * CREATE compares against an empty form, so any character, even a space, counts as a change.
     * EDIT compares the trimmed text with the stored value, so a stored "Ann" and a typed "Ann "
     * count as equal; the sibling checks below follow the same pattern.
     */
    private boolean isFirstNameModified() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return firstName.getText().length() > 0;
        }
        return !StringUtils.eq(accountTraveler.getFirstName(), firstName.getText().toString().trim());
    }

    private boolean isMiddleModified() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return middleName.getText().length() > 0;
        }
        return !StringUtils.eq(accountTraveler.getMiddleName(), middleName.getText().toString().trim());
    }

    private boolean isLastNameModified() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return lastName.getText().length() > 0;
        }
        return !StringUtils.eq(accountTraveler.getLastName(), lastName.getText().toString().trim());
    }

    private boolean isPhoneModified() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return phone.getText().length() > 0;
        }
        return !StringUtils.eq(accountTraveler.getPhoneNumber(), phone.getText().toString().trim());
    }

    private boolean isEmailModified() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return email.getText().length() > 0;
        }
        return !StringUtils.eq(accountTraveler.getEmailAddress(), email.getText().toString().trim());
    }

    /**
     * In CREATE a checked box counts as a change because the comparison is against an unchecked
     * box.
     */
    private boolean isPreferredCheckModified() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return preferred.isChecked();
        }
        return accountTraveler.isPreferredTraveler() != preferred.isChecked();
    }

    private boolean isLoyaltyProgramChanged() {
        return loyaltyProgramsChanged;
    }

    /**
     * If this method returns true, it means that we should show the discard changes alert before back press.
     */
    public boolean isFormModified() {
        return isFirstNameModified()
                || isMiddleModified()
                || isLastNameModified()
                || isEmailModified()
                || isPhoneModified()
                || isPreferredCheckModified()
                || isLoyaltyProgramChanged()
                || isDateOfBirthChanged()
                || isGenderChanged();
    }

    /**
     * CREATE counts any picked date as a change. EDIT converts the picked date to epoch millis at
     * the start of the day in TimeZones.EASTERN, the same form the traveler stores, and compares
     * the two; with no picked date it reports no change.
     */
    private boolean isDateOfBirthChanged() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return selectedDateOfBirth != null;
        }
        final Long dateOfBirth = accountTraveler.getDateOfBirth();

        return (dateOfBirth == null && selectedDateOfBirth != null)
                || (selectedDateOfBirth != null && !dateOfBirth.equals(selectedDateOfBirth.atStartOfDay(TimeZones.EASTERN)
                .toInstant()
                .toEpochMilli()));
    }

    /**
     * CREATE counts any picked gender as a change. EDIT compares API codes, and with no picked
     * gender it reports no change.
     */
    private boolean isGenderChanged() {
        if (activityMode == TravelerActivityMode.CREATE) {
            return selectedGender != null;
        }

        return (accountTraveler.getGender() == null && selectedGender != null)
                || (accountTraveler.getGender() != null && selectedGender != null && !accountTraveler.getGender().equals(selectedGender.getApiCode()));
    }

    /**
     * Back and the Up button both go through confirmExit, so edits are not dropped without a
     * prompt.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard before the discard prompt so it does not stay over the dialog. With no
     * edits the screen closes at once.
     */
    private void confirmExit() {
        if (isFormModified()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                hideKeyboard(currentFocus);
            }
            addPendingAction(() -> new AlertDialog.Builder(this)
                    .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(R.string.DISCARD, (dialog, which) -> finish())
                    .setNegativeButton(R.string.CANCEL, null)
                    .show());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned traveler replaces the whole working copy, including its programs. data is
        // read without a null check whenever the result is OK.
        if (requestCode == RESULT_CODE_ADD_REWARD_PROGRAM && resultCode == RESULT_OK) {
            accountTraveler = data.getParcelableExtra("TravelerAddRewardActivity.TRAVELER_EXTRA");
            loyaltyProgramsChanged = true;
            updateRewardProgramsList();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Errors set by checkNotEmpty clear as soon as the user types in these fields; the
        // subscriptions are handed to the base class.
        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(firstName.getEditText(), firstName.getTextInputLayout()));
        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(lastName.getEditText(), lastName.getTextInputLayout()));

        InputFilter[] nameInputFilters = new InputFilter[]{
                new NameInputFilter()
        };

        InputFilter[] firstNameInputFilter = new InputFilter[]{
                new NameCharacterFilter()
        };

        // The first name gets NameCharacterFilter, while the last and middle names get
        // NameInputFilter.
        firstName.getEditText().setFilters(firstNameInputFilter);
        lastName.getEditText().setFilters(nameInputFilters);

        if (middleName != null) {
            middleName.getEditText().setFilters(nameInputFilters);
        }
    }

    private void onSaveClicked() {
        doIfOnline(() -> {
            // The non-short-circuit & makes every check run, so all bad fields show errors at
            // once, while the inner && runs the format check only on a non-empty email. For
            // example, an empty phone and an empty last name mark both fields and skip the save.
            if (checkNotEmpty(phone, R.string.ACCOUNT_TRAVELERS_ERROR_PHONE_NUMBER)
                    & (checkNotEmpty(email, R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS) && checkValidEmail(email))
                    & checkNotEmpty(lastName, R.string.ACCOUNT_TRAVELERS_ERROR_LAST_NAME)
                    & checkNotEmpty(firstName, R.string.ACCOUNT_TRAVELERS_ERROR_NAME)) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(currentFocus);
                }
                // The view model replies through the observers registered in onCreate.
                travelerEditViewModel.updateTraveler(getUpdatedTraveler());
            }
        });
    }

    public void onDeleteProgramPressed(final AccountLoyaltyProgram accountLoyaltyProgram) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.ACCOUNT_TRAVELERS_DELETE_PROGRAM)
                .setPositiveButton(R.string.DELETE, (dialog, which) -> {
                    accountTraveler.getLoyaltyPrograms().remove(accountLoyaltyProgram);
                    accountTraveler.removeLoyaltyProgram(accountLoyaltyProgram.getProviderCode());
                    // Marks the form as modified so that leaving the screen asks for confirmation.
                    loyaltyProgramsChanged = true;
                    updateRewardProgramsList();
                })
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    /**
     * A new adapter is set each time instead of updating the old one, so the list always reflects
     * the current accountTraveler.
     */
    private void updateRewardProgramsList() {
        LoyaltyProgramAdapter loyaltyProgramAdapter = new LoyaltyProgramAdapter();
        loyaltyProgramAdapter.setPrograms(accountTraveler.getLoyaltyPrograms());
        rvRewardPrograms.setAdapter(loyaltyProgramAdapter);
        loyaltyProgramAdapter.notifyDataSetChanged();
    }

    private void showDatePickerDialog() {
        // With no birth date picked yet, the picker opens on today's date.
        LocalDate selectedDate = selectedDateOfBirth == null ? LocalDate.now() : selectedDateOfBirth;
        DatePickerFragment.newInstance(selectedDate, DatePickerFragment.DatePickerUsage.DATE_OF_BIRTH)
                .show(getSupportFragmentManager(), TAG_DATE_PICKER_DIALOG_FRAGMENT);
    }

    private void showGenderPickerDialog() {
        SelectGenderDialog.show(this, selectedGender);
    }

    public void onGenderSelected(Gender2 gender) {
        selectedGender = gender;
        showTravelerGender(selectedGender);
    }

    /**
     * For example, (1990, 4, 12) becomes 1990-05-12.
     */
    public void onDateOfBirthSelected(int year, int monthOfYear, int dayOfMonth) {
        // datePickerDialog starts counting from 0, adding 1
        selectedDateOfBirth = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
        showDateOfBirthday(selectedDateOfBirth);
    }

    private void showDateOfBirthday(LocalDate dateOfBirthday) {
        if (dateOfBirthday == null) {
            return;
        }
        // The pattern comes from a string resource, so the displayed date order follows the app's
        // resources.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(getString(R.string.MONTH_DAY_YEAR));
        etDateOfBirth.setText(dateOfBirthday.format(formatter));
    }

    private void showTravelerGender(Gender2 gender) {
        if (gender == null) {
            return;
        }

        // Any gender other than MALE is shown with the female label.
        if (gender == Gender2.MALE) {
            etGender.setText(R.string.FLIGHT_WHISKY_MALE);
        } else {
            etGender.setText(R.string.FLIGHT_WHISKY_FEMALE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Gender and date are written only when picked, and onCreate checks containsKey before
        // reading them. The date is saved as epoch millis at the start of the day in
        // TimeZones.EASTERN, matching the traveler's own form.
        if (selectedGender != null) {
            outState.putString(KEY_SELECTED_GENDER, selectedGender.getApiCode());
        }

        if (selectedDateOfBirth != null) {
            outState.putLong(KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY, selectedDateOfBirth.atStartOfDay(TimeZones.EASTERN)
                    .toInstant()
                    .toEpochMilli());
        }

        // The traveler is saved because it holds program changes that the intent does not have.
        outState.putParcelable(KEY_TRAVELER, accountTraveler);
        outState.putBoolean(KEY_LOYALTY_PROGRAMS_CHANGED, loyaltyProgramsChanged);
        super.onSaveInstanceState(outState);
    }
}
