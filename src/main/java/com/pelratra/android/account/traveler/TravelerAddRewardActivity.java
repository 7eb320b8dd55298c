/*
 * Screen that adds one loyalty program number to a traveler passed in through the intent and
 * returns the updated traveler as its result. The view model holds the traveler and loads the
 * program list; its two commands drive the UI, either filling the spinner and revealing the form
 * or showing an error dialog that closes the screen. Save checks the number, appends the chosen
 * program to the traveler and finishes with RESULT_OK. Back and the up button both ask before
 * discarding edits.
 */
package com.pelratra.android.account.traveler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.core.command.KoinViewModelFactory;
import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.account.traveler.model.RewardProgram;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.trips.models.AccountLoyaltyProgram;
import com.pelratra.android.trips.models.AccountTraveler;


public class TravelerAddRewardActivity extends AccountBaseView {

    /**
     * Extra key used both for the incoming traveler and for the updated traveler in the result
     * intent.
     */
    public static final String TRAVELER_EXTRA = "TravelerAddRewardActivity.TRAVELER_EXTRA";

    private LoadingLayout loading;
    private View rewardLayout;

    private Spinner rewardList;
    private EditText fidelityNumber;
    private TextInputLayout fidelityNumberWrapper;
    private Button save;

    private RewardProgramsViewModel travelerAddRewardViewModel;

    public static Intent buildIntent(Context context, AccountTraveler accountTraveler) {
        Intent intent = new Intent(context, TravelerAddRewardActivity.class);
        intent.putExtra(TRAVELER_EXTRA, accountTraveler);
        return intent;
    }

    /**
     * Asks for confirmation only when isFormModified reports changes; the keyboard is hidden first
     * and the dialog is queued through addPendingAction instead of being shown at once. Otherwise
     * the screen closes without setting a result.
     */
    private void confirmExit() {
        if (isFormModified()) {
            if (getCurrentFocus() != null) {
                hideKeyboard(getCurrentFocus());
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

    private void findViews() {
        loading = findViewById(R.id.loading);
        rewardLayout = findViewById(R.id.rewardLayout);
        rewardList = findViewById(R.id.rewardProgramList);
        fidelityNumber = findViewById(R.id.fidelityCode);
        fidelityNumberWrapper = findViewById(R.id.fidelityCodeWrapper);
        save = findViewById(R.id.save);
    }

    /**
     * Only emptiness is checked: any non-empty text such as "1" passes and clears an earlier error
     * message.
     */
    private boolean isRewardProgramNumberValid() {
        if (fidelityNumber.getText().length() > 0) {
            fidelityNumberWrapper.setError(null);
            return true;
        }

        fidelityNumberWrapper.setError(getString(R.string.ACCOUNT_TRAVELERS_ERROR_REWARD_FIDELITY_NUMBER));
        return false;
    }

    private void onRewardListError() {
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this)
                .setFinishActivityOnClose(true)
                .showWithPendingAction();
    }

    private void onSaveClicked() {
        if (!isRewardProgramNumberValid()) {
            return;
        }

        // With no selected program, for example an empty spinner, the traveler is still returned
        // unchanged with RESULT_OK.
        RewardProgram selectedProgram = (RewardProgram) rewardList.getSelectedItem();
        if (selectedProgram != null) {
            // The number is recorded in two places on the traveler: it is passed to
            // addLoyaltyProgramNumber under the provider code, and it is also appended as a new
            // AccountLoyaltyProgram to the traveler's program list.
            travelerAddRewardViewModel.getAccountTraveler().addLoyaltyProgramNumber(selectedProgram.getProviderCode(), fidelityNumber.getText().toString());
            AccountLoyaltyProgram accountLoyaltyProgram = new AccountLoyaltyProgram(
                    selectedProgram.getName(), fidelityNumber.getText().toString(), selectedProgram.getProviderCode());
            travelerAddRewardViewModel.getAccountTraveler().getLoyaltyPrograms().add(accountLoyaltyProgram);
        }

        Intent intent = new Intent();
        intent.putExtra(TRAVELER_EXTRA, travelerAddRewardViewModel.getAccountTraveler());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setUpProgramSpinner() {
        ArrayAdapter adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, travelerAddRewardViewModel.getRewardProgramList());
        rewardList.setAdapter(adapter);
        showList();
    }

    private void showLoading() {
        loading.setVisibility(View.VISIBLE);
        rewardLayout.setVisibility(View.GONE);
    }

    /**
     * Spinner position 0 counts as untouched, so picking any other program or typing any text
     * marks the form as modified.
     */
    public boolean isFormModified() {
        return rewardList.getSelectedItemPosition() != 0 || !fidelityNumber.getText().toString().isEmpty();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        travelerAddRewardViewModel = new ViewModelProvider(this, new KoinViewModelFactory()).get(RewardProgramsViewModel.class);
        // Set from the intent on every onCreate, even when the view model is retained across a
        // configuration change.
        travelerAddRewardViewModel.accountTraveler = getIntent().getParcelableExtra(TRAVELER_EXTRA);

        travelerAddRewardViewModel.getShowUnexpectedErrorDialogCommand().observe(this, showUnexpectedErrorDialogCommand -> onRewardListError());
        travelerAddRewardViewModel.getOnRewardProgramsReceivedCommand().observe(this, onRewardsReceivedCommand -> setUpProgramSpinner());

        setContentView(R.layout.account_travelers_rewardprogram_activity);

        findViews();
        // Fetches on first creation, or when a recreated screen's view model holds no programs;
        // otherwise it reuses the retained list without a new request.
        if (savedInstanceState == null || travelerAddRewardViewModel.getRewardProgramList().isEmpty()) {
            showLoading();
            travelerAddRewardViewModel.fetchRewardMap();
        } else {
            setUpProgramSpinner();
        }

        save.setOnClickListener(v -> onSaveClicked());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button goes through the same discard confirmation as the back button.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the loading indicator for the form; it is called once the spinner has its adapter.
     */
    public void showList() {
        loading.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.VISIBLE);
    }
}
