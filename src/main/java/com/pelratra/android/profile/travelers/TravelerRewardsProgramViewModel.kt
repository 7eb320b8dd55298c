/*
 * Backs a form for adding or editing one traveler loyalty program. setup fetches the program
 * catalogue from the traveler service, fills the picker's options with it, and, when a code is
 * given, seeds both fields from the matching entry in the constructor's list. Each change to
 * either backing LiveData recomputes saveEnabled from the field models. onSavedClick checks both
 * fields; on success it emits the constructor's list with the saved program swapped in by code,
 * otherwise it raises an error dialog. The picker holds a name-and-code pair, and its code comes
 * only from a catalogue lookup.
 */
package com.pelratra.android.profile.travelers

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.travelers.LegacyLoyaltyProgram
import com.pelratra.android.travelers.TravelerLoyaltyProgram
import com.pelratra.android.travelers.TravelerService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

class TravelerRewardsProgramViewModel(
    app: Application,
    private val schedulersProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val loyaltyPrograms: List<TravelerLoyaltyProgram>,
    isEdit: Boolean
) : BaseViewModel(app) {
    /**
     * Carries the whole updated program list rather than the single edited program.
     */
    val rewardProgramChoiceCommand = OneShotLiveData<List<TravelerLoyaltyProgram>>()

    /**
     * Looked up from Koin on each access instead of being stored.
     */
    val travelersService: TravelerService get() = KoinJavaComponent.get(TravelerService::class.java)

    private val loyaltyProgramsList = MutableLiveData<List<LegacyLoyaltyProgram>>()
    /**
     * The picker offers catalogue names only; a null list gives no options.
     */
    private val loyaltyProgramsLookup: LiveData<List<String>> = Transformations.map(loyaltyProgramsList) {
        it.orEmpty().map(LegacyLoyaltyProgram::name)
    }

    /**
     * First is the display name, second the program code.
     */
    private val loyaltyProgram = MutableLiveData<Pair<String, String>>()
    private val loyaltyProgramNumber = MutableLiveData<String?>()

    val loyaltyProgramViewModel: LoyaltyProgramSelectorViewModel<Pair<String, String>> = LoyaltyProgramSelectorViewModel(
        value = loyaltyProgram,
        format = object : Function1<Pair<String, String>?, String> {
            override fun invoke(p1: Pair<String, String>?): String {
                // Only the name is shown; null shows as empty text.
                return p1?.let { it.first } ?: ""
            }
        },
        parse = object : Function1<String, Pair<String, String>> {
            // Maps typed text back to a pair by exact name match against the catalogue. Unmatched
            // text keeps an empty code, so "Foo" becomes ("Foo", ""), which isValueValid then
            // rejects. Until setup's fetch completes, the catalogue is empty and every parse gives
            // an empty code.
            override fun invoke(p1: String): Pair<String, String> {
                return loyaltyProgramsList.value.orEmpty()
                    .firstOrNull { it.name == p1 }
                    ?.let { it.name to it.code }
                    ?: (p1 to "")
            }
        },
        placeholderText = getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAMS_LOOKUP),
        isMandatory = true,
        startIcon = TextInputDrawable(
            R.drawable.ic_magnifier_text_black,
            getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAMS_LOOKUP)
        ),
        errorIcon = TextInputDrawable(R.drawable.ic_error_alt2),
        validContentIcon = TextInputDrawable(R.drawable.ic_check_alt2_positive),
        isValueValid = { program ->
            when {
                program == null -> getString(R.string.MANDATORY_FIELD_TEXT, getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM))
                // An empty code means the text matched no catalogue name.
                program.second.isEmpty() -> getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_VALIDATION_ISSUE)
                else -> null
            }
        },
        compare = object : Function2<Pair<String, String>?, Pair<String, String>?, Boolean> {
            override fun invoke(p1: Pair<String, String>?, p2: Pair<String, String>?): Boolean {
                // Null is treated like empty strings, so null and ("", "") compare as equal.
                return (p1?.let{it.first} ?: "") == (p2?.let{it.first} ?: "") && (p1?.let{it.second} ?: "") == (p2?.let{it.second} ?: "")
            }
        },
        inputType = InputType.TYPE_CLASS_TEXT,
        label = getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM),
        isEditable = !isEdit,
        options = loyaltyProgramsLookup
    )

    val loyaltyProgramNumberViewModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = loyaltyProgramNumber,
        label = getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_NUMBER),
        isMandatory = false,
        context = context,
        inputType = (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT),
        placeholderText = null
    )

    /**
     * MediatorLiveData extends MutableLiveData, which the cast in onFormModified relies on.
     */
    val saveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(loyaltyProgram) { onFormModified() }
        addSource(loyaltyProgramNumber) { onFormModified() }
    }
    val formTitle = MutableLiveData(getString(R.string.ACCOUNT_TRAVELERS_ADD_REWARDS_PROGRAM))

    private var existingLoyaltyProgram: TravelerLoyaltyProgram? = null

    /**
     * Runs on every emission of either backing LiveData, including the seeding in setup.
     */
    private fun onFormModified() {
        val isModified = loyaltyProgramViewModel.isModified() || loyaltyProgramNumberViewModel.isModified()
        (saveEnabled as MutableLiveData<Boolean>).value = isModified
    }

    private fun saveRewardsProgram() {
        // When editing, the existing entry is kept and only its number changes, so the picker
        // value is ignored. When adding, the !! needs the picker to hold a value, and isValueValid
        // reports null as a mandatory-field error.
        val newProgram = existingLoyaltyProgram?.copy(number = loyaltyProgramNumber.value) ?: loyaltyProgram.value!!.let {
            TravelerLoyaltyProgram(code = it.second, number = loyaltyProgramNumber.value, name = it.first)
        }
        // Replace existing program with the same code with the new one, or add new program (if it is a new one)
        rewardProgramChoiceCommand.value = (loyaltyPrograms.filterNot { it.code == newProgram.code } + newProgram).toMutableList()
    }

    fun onSavedClick() {
        // The non-short-circuit and makes both isValid calls run even when the first fails.
        if (loyaltyProgramViewModel.isValid() and loyaltyProgramNumberViewModel.isValid()) {
            saveRewardsProgram()
        } else {
            showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_REWARDS_PROGRAM_VALIDATION_FAILED
        }
    }

    fun setup(code: String?) {
        compositeDisposable.add(travelersService.listLoyaltyPrograms()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.computation())
                .map { it.values.toList() }
                .observeOn(schedulersProvider.main())
                .subscribe({ programs ->
                    loyaltyProgramsList.value = programs
                    // The code is looked up in the constructor's list, not the fetched catalogue.
                    // An unknown code behaves like an add, while the title still reads as an edit.
                    existingLoyaltyProgram = code?.let { code -> loyaltyPrograms.firstOrNull { it.code == code } }
                    // The !! requires the existing entry to have a name.
                    val program = existingLoyaltyProgram?.let { it.name!! to it.code }
                    val number = existingLoyaltyProgram?.number.orEmpty()
                    // Initial values are assigned before the backing LiveData change, so the
                    // onFormModified calls those changes trigger already see the new initial
                    // values.
                    loyaltyProgramViewModel.initialValue = program
                    loyaltyProgramNumberViewModel.initialValue = number
                    loyaltyProgram.value = program
                    loyaltyProgramNumber.value = number

                    formTitle.value = getString(if (code == null) R.string.ACCOUNT_TRAVELERS_ADD_REWARDS_PROGRAM else R.string.ACCOUNT_TRAVELERS_EDIT_REWARDS_PROGRAM)
                }, this::onError))
    }
}
