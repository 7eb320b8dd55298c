/*
 * Runs the screen for adding a new credit card or editing a saved one, and treats it as edit mode
 * exactly when the launching intent carries a card extra. A headless network fragment is added on
 * first creation. The list of countries is requested once from onResumeFragments, and a BIN lookup
 * is requested as the card number is typed. The public handle methods take the responses, fill the
 * country and region spinners, store the lookup, or finish with the saved card's PCI id. The
 * loaded countries, the selected country, the lookup and the fetch flag are kept across recreation
 * through the instance state.
 */
package com.pelratra.android.profile.payments.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.card.CardErrorMessage;
import com.pelratra.android.card.region.Region;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextInputErrors;
import com.pelratra.android.dialogs.ExpectedErrorDialog;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.profile.models.AccountPaymentsCreditCard;
import com.pelratra.android.profile.payments.card2.CardErrorValidator;
import com.pelratra.android.profile.payments.card2.CardExpirationUtils;
import com.pelratra.android.profile.payments.card2.CardFormValidator;
import com.pelratra.android.profile.payments.card2.CardNumberFormatter;
import com.pelratra.android.whisky.api.WhiskyBinCheckResponse;
import com.pelratra.android.whisky.api.WhiskyCountry;
import com.pelratra.android.whisky.api.WhiskyPciResponse;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AccountPaymentsAddEditCardActivity extends AccountBaseView {

    /**
     * Request code passed by both launch methods to startActivityForResult.
     */
    public static final int REQUEST_ADD_EDIT_CARD = 24723;
    /**
     * Result-intent key under which finishActivity returns the PCI id from a successful save.
     */
    public static final String EXTRA_PCI_ID = "AccountPaymentsAddEditCardActivity.EXTRA_PCI_ID";
    /**
     * Postal code that FormState sends when the selected country does not support postal codes and
     * the field is blank.
     */
    public static final String MAGIC_NULL_ZIP_CODE = "00000";

    /**
     * Holds the card being edited; isEditMode checks only whether this extra is present, so
     * launchAddMode simply omits it.
     */
    private static final String EXTRA_CARD = "AccountPaymentsAddEditCardActivity.EXTRA_CARD";
    /**
     * The year spinner lists the current year and the ten after it, at indices 0 to 10.
     */
    private static final int NUM_YEARS_TO_SHOW = 11;

    /**
     * Instance-state keys for the four non-view fields; they are written in onSaveInstanceState
     * and read back in onCreate.
     */
    private static final String KEY_SHOULD_FETCH_COUNTRIES = "AccountPaymentsAddEditCardActivity.KEY_SHOULD_FETCH_COUNTRIES";
    private static final String KEY_WHISKY_COUNTRIES = "AccountPaymentsAddEditCardActivity.KEY_WHISKY_COUNTRIES";
    private static final String KEY_CURRENT_COUNTRY = "AccountPaymentsAddEditCardActivity.KEY_CURRENT_COUNTRY";
    private static final String KEY_BIN_CHECK = "AccountPaymentsAddEditCardActivity.KEY_BIN_CHECK";

    private static final String TAG_CCU_ERROR = "AccountPaymentsAddEditCardActivity.TAG_CCU_ERROR";

    private KayakTextInputLayout name;
    private KayakTextInputLayout number;
    private Spinner expirationMonth;
    private Spinner expirationYear;
    private TextView expiredCardMsg;
    private KayakTextInputLayout street1;
    private KayakTextInputLayout street2;
    private KayakTextInputLayout city;
    private KayakTextInputLayout postalCode;
    private Spinner country;
    private Spinner region;
    private View regionLayout;
    private View loadingView;
    private View container;
    private SwitchCompat preferredCreditCardSwitch;
    private Button save;

    /**
     * Set to true on a fresh start and cleared just before the countries request starts. It is
     * saved so that a recreation before the first resume still issues the request.
     */
    private boolean shouldFetchCountries;
    /**
     * Null until handleCountriesList runs, then sorted. Country spinner positions index straight
     * into this list, and onItemSelected depends on that.
     */
    private ArrayList<WhiskyCountry> whiskyCountries;
    /**
     * Country whose regions and postal-code support decide which address fields are shown.
     */
    private WhiskyCountry currentCountry;

    /**
     * Latest BIN lookup response, or null when none has arrived or the last lookup failed. It is
     * passed to number validation and to addCreditCard.
     */
    private WhiskyBinCheckResponse binCheck;

    public static void launchAddMode(BaseDrawerActivity activity) {
        Intent intent = new Intent(activity, AccountPaymentsAddEditCardActivity.class);
        activity.startActivityForResult(intent, REQUEST_ADD_EDIT_CARD);
    }

    public static void launchEditMode(BaseDrawerActivity activity, AccountPaymentsCreditCard creditCard) {
        Intent intent = new Intent(activity, AccountPaymentsAddEditCardActivity.class);
        intent.putExtra(AccountPaymentsAddEditCardActivity.EXTRA_CARD, creditCard);
        activity.startActivityForResult(intent, REQUEST_ADD_EDIT_CARD);
    }

    /**
     * Back goes through confirmExit so that a modified form asks before discarding.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_payments_addedit_activity);
        setTitle(isEditMode() ? R.string.PAYMENT_METHODS_EDIT_CREDIT_CARD : R.string.PAYMENT_METHODS_ADD_CREDIT_CARD);

        findViews();
        if (isEditMode()) {
            // In edit mode the field shows the card's display number, which cannot be changed, so
            // it is disabled and never reformatted.
            number.getTextInputLayout().setEnabled(false);
        }
        if (!isEditMode()) {
            number.addTextChangedListener(new CardNumberFormatter());
        }

        setUpExpirationMonthSpinner();
        setUpExpirationYearSpinner();

        // On a fresh start the state is reset, the fields are filled from the card, and the
        // network fragment is added once. On recreation the fragment manager restores that
        // fragment, and only the saved fields are read back.
        if (savedInstanceState == null) {
            shouldFetchCountries = true;
            whiskyCountries = null;
            currentCountry = null;
            binCheck = null;

            populateViews();

            getSupportFragmentManager().beginTransaction()
                    .add(new AccountPaymentsAddEditNetworkFragment(), "AccountPaymentsAddEditNetworkFragment.TAG")
                    .commit();
        } else {
            shouldFetchCountries = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_COUNTRIES);
            whiskyCountries = savedInstanceState.getParcelableArrayList(KEY_WHISKY_COUNTRIES);
            currentCountry = savedInstanceState.getParcelable(KEY_CURRENT_COUNTRY);
            binCheck = savedInstanceState.getParcelable(KEY_BIN_CHECK);
        }

        // If countries are already loaded, the form appears at once. Otherwise the loading view
        // stays until handleCountriesList.
        if (whiskyCountries != null) {
            container.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }

        // Both calls do nothing to the adapters until countries exist. populateRegionAdapter still
        // sets the region row's visibility.
        populateCountryAdapter();
        populateRegionAdapter();

        save.setOnClickListener(clickView -> trySaveCreditCard());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(name.getEditText(), name.getTextInputLayout()));
        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(number.getEditText(), number.getTextInputLayout()));
        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(street1.getEditText(), street1.getTextInputLayout()));
        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(city.getEditText(), city.getTextInputLayout()));
        addSubscription(TextInputErrors.setUpClearErrorOnTextEntry(postalCode.getEditText(), postalCode.getTextInputLayout()));

        // In add mode, each text change whose digits, spaces removed, reach six or more triggers a
        // new lookup. For example, "4111 11" becomes "411111", which is six digits and fires;
        // every later keystroke fires again with the new length.
        addSubscription(RxViewClicks.afterTextChangeEvents(number.getEditText())
                .filter(textViewAfterTextChangeEvent -> !isEditMode())
                .filter(textViewAfterTextChangeEvent -> textViewAfterTextChangeEvent.getEditable().toString().replace(" ", "").length() >= 6)
                .subscribe(textViewAfterTextChangeEvent -> fetchBinCheck(textViewAfterTextChangeEvent.getEditable()),
                        Rx3Utils.rx3LogExceptions()));

        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The position maps directly to whiskyCountries because the country adapter is
                // built from that same list.
                final WhiskyCountry newCountry = whiskyCountries.get(position);
                // Selecting the same country does nothing. This matters after handleCountriesList,
                // which sets currentCountry before the listener reports the selection, so the
                // postal code restored from the card is not wiped.
                if (!newCountry.equals(currentCountry)) {
                    currentCountry = newCountry;
                    if (currentCountry.hasRegions()) {
                        populateRegionAdapter();
                        // Only edit mode moves the new region adapter to the card's region.
                        if (isEditMode()) {
                            selectDefaultRegion();
                        }
                    }
                    updateRegionVisibility();
                    // Any entered postal code and its error are dropped on every real change of
                    // country.
                    clearPostalCode();
                    updatePostalCodeVisibility();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The flag is cleared before the call so that later resumes do not repeat the request. The
        // fragment is looked up by the tag it was added with in onCreate.
        if (shouldFetchCountries) {
            shouldFetchCountries = false;
            getNetworkFragment().fetchCountriesList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the loaded list and the selected country lets recreation skip the countries
        // request and show the form at once.
        outState.putBoolean(KEY_SHOULD_FETCH_COUNTRIES, shouldFetchCountries);
        outState.putParcelableArrayList(KEY_WHISKY_COUNTRIES, whiskyCountries);
        outState.putParcelable(KEY_CURRENT_COUNTRY, currentCountry);
        outState.putParcelable(KEY_BIN_CHECK, binCheck);
    }

    private void findViews() {
        name = findViewById(R.id.name);
        number = findViewById(R.id.number);
        expirationMonth = findViewById(R.id.expirationMonth);
        expirationYear = findViewById(R.id.expirationYear);
        expiredCardMsg = findViewById(R.id.invalidExpirationDateError);
        street1 = findViewById(R.id.street1);
        street2 = findViewById(R.id.street2);
        city = findViewById(R.id.city);
        regionLayout = findViewById(R.id.regionLayout);
        region = findViewById(R.id.region);
        postalCode = findViewById(R.id.postalCode);
        country = findViewById(R.id.country);
        loadingView = findViewById(R.id.pbLoading);
        container = findViewById(com.google.android.material.R.id.container);
        preferredCreditCardSwitch = findViewById(R.id.preferredCreditCardSwitch);
        save = findViewById(R.id.save);
    }

    private boolean isEditMode() {
        return getIntent().hasExtra(EXTRA_CARD);
    }

    /**
     * Edit mode compares each field with the card. The month is the spinner index plus one, and
     * the year is parsed from the spinner label. The region counts only when the card had a region
     * code. Add mode reports a change if any text field is filled or any spinner has left its
     * default.
     */
    private boolean isFormModified() {
        final FormState formState = new FormState(this);
        if (isEditMode()) {
            final AccountPaymentsCreditCard card = getCardFromIntent();
            return !StringUtils.eq(card.getName(), formState.name)
                    || !StringUtils.eq(card.getStreetAddress1(), formState.street1)
                    || !StringUtils.eq(card.getStreetAddress2(), formState.street2)
                    || !StringUtils.eq(card.getCity(), formState.city)
                    || !StringUtils.eq(card.getPostalCode(), formState.postalCode)
                    || card.getExpirationMonth() != expirationMonth.getSelectedItemPosition() + 1
                    || card.getExpirationYear() != Integer.parseInt(expirationYear.getSelectedItem().toString())
                    || !StringUtils.eq(card.getCountryCode(), formState.countryCode)
                    || (!TextUtils.isEmpty(card.getRegionCode()) && !StringUtils.eq(card.getRegionCode(), formState.regionCode))
                    || card.isPreferred() != formState.preferred;
        } else {
            // The defaults are the current month (for example, in March the month index is 2), the
            // first year, the default country index once countries are loaded, and the first
            // region when the region row is shown.
            return !StringUtils.isAllStringsNullOrEmpty(formState.name
                    , formState.number
                    , formState.street1
                    , formState.street2
                    , formState.city
                    , formState.postalCode)
                    || expirationMonth.getSelectedItemPosition() != LocalDate.now().getMonthValue() - 1
                    || expirationYear.getSelectedItemPosition() != 0
                    || (whiskyCountries != null && country.getSelectedItemPosition() != CardExpirationUtils.getDefaultCountryIndex(whiskyCountries))
                    || (regionLayout.getVisibility() == View.VISIBLE && region.getSelectedItemPosition() != 0);
        }
    }

    /**
     * With unsaved changes, the keyboard is hidden and a discard dialog is queued through
     * addPendingAction; otherwise the screen closes at once.
     */
    private void confirmExit() {
        if (isFormModified()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                hideKeyboard(currentFocus);
            }
            addPendingAction(() -> new AlertDialog.Builder(AccountPaymentsAddEditCardActivity.this)
                    .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(R.string.DISCARD, (dialogInterface, i) -> finish())
                    .setNegativeButton(R.string.CANCEL, null)
                    .show());
        } else {
            finish();
        }
    }

    /**
     * Add mode leaves the fields empty and keeps the spinner defaults set earlier in onCreate.
     */
    private void populateViews() {
        if (isEditMode()) {
            final AccountPaymentsCreditCard card = getCardFromIntent();

            name.setText(card.getName());
            number.setText(card.getDisplayCardNumber());
            // Card months run from 1 to 12, and spinner index 0 is January.
            expirationMonth.setSelection(card.getExpirationMonth() - 1);
            // For example, a card expiring three years from now gets index 3. Anything before the
            // first entry or past the last entry (index 10) falls back to the current year.
            int expirationYearIndex = card.getExpirationYear() - LocalDate.now().getYear();
            if (expirationYearIndex < 0 || expirationYearIndex > expirationYear.getAdapter().getCount() - 1) {
                expirationYearIndex = 0;
            }
            expirationYear.setSelection(expirationYearIndex);
            street1.setText(card.getStreetAddress1());
            street2.setText(card.getStreetAddress2());
            city.setText(card.getCity());
            postalCode.setText(card.getPostalCode());
            preferredCreditCardSwitch.setChecked(card.isPreferred());

            // Card being edited is already preferred so we disable the switch
            if (card.isPreferred()) {
                preferredCreditCardSwitch.setEnabled(false);
            }
        }
    }

    private AccountPaymentsCreditCard getCardFromIntent() {
        return getIntent().getParcelableExtra(EXTRA_CARD);
    }

    private void setUpExpirationMonthSpinner() {
        // Index 0 is the first month string; the spinner starts at the current month, whose index
        // is its month value minus one.
        final ArrayAdapter adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, Arrays.asList(getResources().getStringArray(R.array.MONTHS_OF_THE_YEAR)));
        expirationMonth.setAdapter(adapter);
        expirationMonth.setSelection(LocalDate.now().getMonthValue() - 1);
    }

    private void setUpExpirationYearSpinner() {
        // The labels must stay in step with the indices, because FormState and isFormModified both
        // treat index 0 as the current year.
        final List<String> years = new ArrayList<>(NUM_YEARS_TO_SHOW);
        final int startYear = LocalDate.now().getYear();
        for (int i = 0; i < NUM_YEARS_TO_SHOW; i++) {
            years.add(StringUtils.formatIntForDisplay(startYear + i));
        }

        final ArrayAdapter adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, years);
        expirationYear.setAdapter(adapter);
        expirationYear.setSelection(0);
    }

    /**
     * Does nothing until the countries list has arrived.
     */
    private void populateCountryAdapter() {
        if (whiskyCountries != null) {
            ArrayAdapter adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, whiskyCountries);
            country.setAdapter(adapter);
        }
    }

    /**
     * Starts from the default country index. In edit mode it looks up the card's country code and
     * passes that default as the fallback for getCountryIndex.
     */
    private void selectDefaultCountry() {
        int index = CardExpirationUtils.getDefaultCountryIndex(whiskyCountries);

        if (isEditMode()) {
            final String countryCode = getCardFromIntent().getCountryCode();
            index = CardExpirationUtils.getCountryIndex(whiskyCountries, countryCode, index);
        }

        country.setSelection(index);
    }

    /**
     * A region adapter is built only for a country with regions; the region row's visibility is
     * updated in every case.
     */
    private void populateRegionAdapter() {
        if (currentCountryHasRegions()) {
            ArrayAdapter adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, currentCountry.getRegions(this).getRegions());
            region.setAdapter(adapter);
        }

        updateRegionVisibility();
    }

    /**
     * Add mode leaves the region spinner where it is; edit mode selects the card's stored region.
     */
    private void selectDefaultRegion() {
        if (currentCountryHasRegions()) {
            if (isEditMode()) {
                final String regionCode = getCardFromIntent().getRegionCode();
                final List<Region> regions = currentCountry.getRegions(this).getRegions();
                final int index = getIndexOfRegion(regions, regionCode);
                region.setSelection(index);
            }
        }
    }

    /**
     * Linear search on each region's value. It returns 0 when no value matches, including when
     * regionCode is null, so the first region is selected. For example, a card region "CA" at
     * position 4 gives 4.
     */
    private static int getIndexOfRegion(List<Region> regions, String regionCode) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).value.equals(regionCode)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Stays false until a country is set, so the region row stays hidden while countries are
     * loading.
     */
    private boolean currentCountryHasRegions() {
        return currentCountry != null && currentCountry.hasRegions();
    }

    private void updateRegionVisibility() {
        regionLayout.setVisibility(currentCountryHasRegions() ? View.VISIBLE : View.GONE);
    }

    private void updatePostalCodeVisibility() {
        // The postal code field stays visible when no country is selected yet.
        if (currentCountry != null && !currentCountry.isPostalCodeSupported()) {
            postalCode.getTextInputLayout().setVisibility(View.GONE);
        } else {
            postalCode.getTextInputLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the text, then removes both the error message and the error space.
     */
    private void clearPostalCode() {
        postalCode.setText(null);
        postalCode.getTextInputLayout().setError(null);
        postalCode.getTextInputLayout().setErrorEnabled(false);
    }

    private AccountPaymentsAddEditNetworkFragment getNetworkFragment() {
        // Finds the fragment by the tag it was added with in onCreate.
        return (AccountPaymentsAddEditNetworkFragment) getSupportFragmentManager()
                .findFragmentByTag("AccountPaymentsAddEditNetworkFragment.TAG");
    }

    private void trySaveCreditCard() {
        // When offline, no validation runs and only the no-internet dialog is shown.
        if (NetworkUtils.deviceIsOnline(this)) {
            final FormState formState = new FormState(this);

            // The non-short-circuit &= runs every validator, so all invalid fields show their
            // errors at once instead of only the first.
            boolean isFormOk = true;
            isFormOk &= CardFormValidator.validatePostalCode(postalCode.getTextInputLayout(), formState.postalCode);
            isFormOk &= CardFormValidator.validateCity(city.getTextInputLayout(), formState.city);
            isFormOk &= CardFormValidator.validateStreet1(street1.getTextInputLayout(), formState.street1);
            // The number is validated only in add mode, using the current BIN lookup, which may be
            // null.
            if (!isEditMode()) {
                isFormOk &= CardFormValidator.validateNumber(number.getTextInputLayout(), formState.number, binCheck);
            }
            isFormOk &= CardFormValidator.validateName(name.getTextInputLayout(), formState.name);
            isFormOk &= CardFormValidator.validateExpiration(expirationMonth, expirationYear, expiredCardMsg);

            if (isFormOk) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(currentFocus);
                }
                // Edit mode sends the original card with the form; add mode sends the BIN lookup
                // instead.
                if (isEditMode()) {
                    final AccountPaymentsCreditCard card = getCardFromIntent();
                    getNetworkFragment().editCreditCard(formState, card);
                } else {
                    getNetworkFragment().addCreditCard(formState, binCheck);
                }
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Sends the first six digits and the full digit count. For example, "4111 1111 1111 1111"
     * gives "411111" and 16. The caller has already made sure at least six digits exist.
     */
    private void fetchBinCheck(Editable editable) {
        String firstSix = editable.toString().replace(" ", "").substring(0, 6);
        int length = editable.toString().replace(" ", "").length();
        getNetworkFragment().fetchBinCheck(firstSix, length);
    }

    /**
     * Returns RESULT_OK with the PCI id to the activity that started this screen for a result.
     */
    private void finishActivity(String pciId) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_PCI_ID, pciId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void handleAddEditCreditCard(final WhiskyPciResponse result) {
        // A failed save first tries to attach the server message to field errors. The |= operator
        // runs every field check, so each matching field gets its error.
        if (result.isSuccess()) {
            finishActivity(result.getPciId());
        } else {
            boolean fieldError = false;
            if (result.getError() != null && result.getError().getMessage() != null) {
                final String message = result.getError().getMessage();

                fieldError |= CardErrorValidator.validateName(name.getTextInputLayout(), message);
                fieldError |= CardErrorValidator.validateNumber(number.getTextInputLayout(), message);
                fieldError |= CardErrorValidator.validateStreet1(street1.getTextInputLayout(), message);
                fieldError |= CardErrorValidator.validateCity(city.getTextInputLayout(), message);
                fieldError |= CardErrorValidator.validatePostalCode(postalCode.getTextInputLayout(), message);

                // If no field matched but the message maps to a known CardErrorMessage, an
                // expected-error dialog is queued, and that counts as handled.
                final CardErrorMessage errorMessage = CardErrorMessage.fromErrorMessage(message);
                if (!fieldError && errorMessage != null) {
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    addPendingAction(() -> ExpectedErrorDialog
                            .withMessage(errorMessage.getMessageId())
                            .show(fragmentManager, TAG_CCU_ERROR));
                    fieldError = true;
                }
            }

            // The generic unexpected-error dialog appears only when the error or its message is
            // null, or when nothing recognised the message.
            if (!fieldError) {
                handleAddEditCreditCardError();
            }
        }
    }

    public void handleAddEditCreditCardError() {
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).showWithPendingAction();
    }

    /**
     * Replaces any earlier lookup; with each keystroke past six digits, the latest response to
     * arrive wins.
     */
    public void handleBinCheck(final WhiskyBinCheckResponse result) {
        binCheck = result;
    }

    public void handleBinCheckError() {
        // Clearing the lookup means a later add validates and sends the card without BIN data.
        binCheck = null;
    }

    public void handleCountriesList(final List<WhiskyCountry> result) {
        // The list is copied before sorting, so the caller's list is never reordered.
        whiskyCountries = new ArrayList<>(result);
        Collections.sort(whiskyCountries);

        populateCountryAdapter();
        // currentCountry is set straight from the spinner here, so the selection event that
        // follows sees no change and keeps the postal code.
        selectDefaultCountry();
        currentCountry = (WhiskyCountry) country.getSelectedItem();
        populateRegionAdapter();
        selectDefaultRegion();
        updateRegionVisibility();
        updatePostalCodeVisibility();
        container.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * A countries failure leaves the form without countries, so the error dialog closes the
     * screen.
     */
    public void handleCountriesListError() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            hideKeyboard(currentFocus);
        }
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).setFinishActivityOnClose(true).showWithPendingAction();
    }

    /**
     * Hides the keyboard and shows an error dialog that closes the screen when dismissed.
     */
    public void handleFetchPaymentInfoError() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            hideKeyboard(currentFocus);
        }
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).setFinishActivityOnClose(true).showWithPendingAction();
    }

    /**
     * Snapshot of the form taken when constructed, with values already formatted for the network
     * calls.
     */
    static class FormState {
        final String name;
        final String number;
        final String expirationMonth;
        final String expirationYear;
        final String street1;
        final String street2;
        final String city;
        final String regionCode;
        final String countryCode;
        final Boolean preferred;
        final String postalCode;

        private FormState(AccountPaymentsAddEditCardActivity activity) {
            // Both spinners are converted from their indices. For example, month index 0 gives
            // "01", and year index 2 gives the current year plus two, padded to four digits.
            final int monthValue = activity.expirationMonth.getSelectedItemPosition() + 1;
            final int yearValue = activity.expirationYear.getSelectedItemPosition() + LocalDate.now().getYear();

            // The region code is sent only while the region row is shown; otherwise it is null.
            final boolean regionVisible = activity.regionLayout.getVisibility() == View.VISIBLE;
            final String regionCode = regionVisible && activity.region.getSelectedItem() != null
                    ? ((Region) activity.region.getSelectedItem()).value : null;

            // Null before countries load, which leaves the country code null.
            final WhiskyCountry country = (WhiskyCountry) activity.country.getSelectedItem();
            final String countryCode = country != null ? country.getCciso2() : null;

            this.name = activity.name.getText().toString();
            // The spaces added by CardNumberFormatter are removed, so only digits are sent.
            this.number = activity.number.getText().toString().replace(" ", "");
            this.expirationMonth = String.format(Locale.getDefault(), "%02d", monthValue);
            this.expirationYear = String.format(Locale.getDefault(), "%04d", yearValue);
            this.street1 = activity.street1.getText().toString();
            this.street2 = activity.street2.getText().toString();
            this.city = activity.city.getText().toString();
            this.regionCode = regionCode;
            this.countryCode = countryCode;
            this.preferred = activity.preferredCreditCardSwitch.isChecked();


            // A blank or whitespace-only entry becomes null, so the placeholder check below treats
            // it as empty.
            String postalCode = StringUtils.trimToNull(activity.postalCode.getText().toString());

            // Countries without postal codes get a placeholder zip code when none was entered
            if (country != null && !country.isPostalCodeSupported() && postalCode == null) {
                this.postalCode = MAGIC_NULL_ZIP_CODE;
            } else {
                this.postalCode = postalCode;
            }
        }
    }
}
