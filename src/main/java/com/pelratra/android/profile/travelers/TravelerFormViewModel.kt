/*
 * Backs the add/edit traveler form by keeping every input in SavedStateHandle-backed LiveData,
 * each wrapped by a ValidatedInputField model that formats, parses, validates and tracks changes
 * against a baseline. setup() must run first: it seeds the operation mode, the traveler, the field
 * baselines and the live values. After that, user edits flow through the field LiveData into
 * onFormModified, which enables saving once any field differs from its baseline.
 * onSaveTravelerClicked validates every field, and saveTraveler then writes the traveler and its
 * loyalty programs through TravelerService, repairs the primary-traveler flag across all travelers
 * and finishes the screen. Rx subscriptions are collected in the injected CompositeDisposable,
 * which onCleared disposes.
 */
package com.pelratra.android.profile.travelers

import android.app.Application
import android.graphics.Rect
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.profile.ProfileActionItem
import com.pelratra.android.travelers.Gender
import com.pelratra.android.travelers.Traveler
import com.pelratra.android.travelers.TravelerLoyaltyProgram
import com.pelratra.android.travelers.TravelerService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The injected CompositeDisposable is disposed outright in onCleared, not just cleared, so
 * anything else added to it stops as well and later additions are disposed immediately.
 */
class TravelerFormViewModel(
    savedStateHandle: SavedStateHandle,
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
) : BaseViewModel(app) {

    /**
     * Keys under which each form value lives in the SavedStateHandle, so values restored after
     * process recreation come back under the same names; renaming a key drops that saved value.
     */
    companion object {
        private const val KEY_TITLE = "TravelersPwCFormViewModel.KEY_TITLE"
        private const val KEY_FIRST_NAME = "TravelersPwCFormViewModel.KEY_FIRST_NAME"
        private const val KEY_MIDDLE_NAME = "TravelersPwCFormViewModel.KEY_MIDDLE_NAME"
        private const val KEY_LAST_NAME = "TravelersPwCFormViewModel.KEY_LAST_NAME"
        private const val KEY_SUFFIX = "TravelersPwCFormViewModel.KEY_SUFFIX"
        private const val KEY_GENDER = "TravelersPwCFormViewModel.KEY_GENDER"
        private const val KEY_DATE_OF_BIRTH = "TravelersPwCFormViewModel.KEY_DATE_OF_BIRTH"
        private const val KEY_EMAIL_ADDRESS = "TravelersPwCFormViewModel.KEY_EMAIL_ADDRESS"
        private const val KEY_PHONE_NUMBER = "TravelersPwCFormViewModel.KEY_PHONE_NUMBER"
        private const val KEY_PHONE_COUNTRY_CODE = "TravelersPwCFormViewModel.KEY_PHONE_COUNTRY_CODE"
        private const val KEY_STREET_ADDRESS_ONE = "TravelersPwCFormViewModel.KEY_STREET_ADDRESS_ONE"
        private const val KEY_STREET_ADDRESS_TWO = "TravelersPwCFormViewModel.KEY_STREET_ADDRESS_TWO"
        private const val KEY_CITY = "TravelersPwCFormViewModel.KEY_CITY"
        private const val KEY_POSTAL_CODE = "TravelersPwCFormViewModel.KEY_POSTAL_CODE"
        private const val KEY_STATE = "TravelersPwCFormViewModel.KEY_STATE"
        private const val KEY_COUNTRY_CODE = "TravelersPwCFormViewModel.KEY_COUNTRY_CODE"
        private const val KEY_TSA_REDRESS = "TravelersPwCFormViewModel.KEY_TSA_REDRESS"
        private const val KEY_KNOWN_TRAVELER_NUMBER = "TravelersPwCFormViewModel.KEY_KNOWN_TRAVELER_NUMBER"
        private const val KEY_LOYALTY_PROGRAMS = "TravelersPwCFormViewModel.KEY_LOYALTY_PROGRAMS"
        private const val KEY_OPERATION_MODE = "TravelersPwCFormViewModel.KEY_OPERATION_MODE"
        private const val KEY_TRAVELER = "TravelersPwCFormViewModel.KEY_TRAVELER"

        /**
         * Compared against the message of an IrisErrorException in handleFormSubmitError to tell a
         * server-side validation failure from any other save error.
         */
        private const val VALIDATION_ERROR = "VALIDATION_ERROR"

        /**
         * Upper bound used by the date-of-birth validator; a birth date further back than this
         * many years from today is rejected.
         */
        const val MAXIMUM_AGE_IN_YEARS = 130L
    }

    //region Properties
    private val title = savedStateHandle.getLiveData<String?>(KEY_TITLE)
    /**
     * Each property here reads and writes its own SavedStateHandle entry, so both values written
     * by setup and the user's edits survive recreation; the field models below write parsed input
     * into these.
     */
    private val firstName = savedStateHandle.getLiveData<String?>(KEY_FIRST_NAME)
    private val middleName = savedStateHandle.getLiveData<String?>(KEY_MIDDLE_NAME)
    private val lastName = savedStateHandle.getLiveData<String?>(KEY_LAST_NAME)
    private val suffix = savedStateHandle.getLiveData<String?>(KEY_SUFFIX)
    private val gender = savedStateHandle.getLiveData<Gender?>(KEY_GENDER)
    /**
     * Public, unlike its siblings, so code outside this class can read the birth date directly as
     * well as through the field model.
     */
    val dateOfBirth = savedStateHandle.getLiveData<LocalDate?>(KEY_DATE_OF_BIRTH)
    private val emailAddress = savedStateHandle.getLiveData<String?>(KEY_EMAIL_ADDRESS)
    private val phoneNumber = savedStateHandle.getLiveData<String?>(KEY_PHONE_NUMBER)
    private val phoneCountryCode = savedStateHandle.getLiveData<String?>(KEY_PHONE_COUNTRY_CODE)
    private val streetAddressOne = savedStateHandle.getLiveData<String?>(KEY_STREET_ADDRESS_ONE)
    private val streetAddressTwo = savedStateHandle.getLiveData<String?>(KEY_STREET_ADDRESS_TWO)
    private val city = savedStateHandle.getLiveData<String?>(KEY_CITY)
    private val postalCode = savedStateHandle.getLiveData<String?>(KEY_POSTAL_CODE)
    private val state = savedStateHandle.getLiveData<String?>(KEY_STATE)
    private val countryCode = savedStateHandle.getLiveData<String?>(KEY_COUNTRY_CODE)
    private val tsaRedress = savedStateHandle.getLiveData<String?>(KEY_TSA_REDRESS)
    /**
     * Stored as a number, so any text that does not parse as a Long ends up as null here.
     */
    private val knownTravelerNumber = savedStateHandle.getLiveData<Long?>(KEY_KNOWN_TRAVELER_NUMBER)
    /**
     * Defaults to an empty list, so reads see a list even before setup runs, although callers
     * still guard with orEmpty().
     */
    private val loyaltyPrograms = savedStateHandle.getLiveData<List<TravelerLoyaltyProgram>>(KEY_LOYALTY_PROGRAMS, emptyList())
    /**
     * Defaults to FIRST_TRAVELER until setup supplies the real mode; toolbarTitle and the delete
     * button react to changes.
     */
    private val operationMode = savedStateHandle.getLiveData<OperationMode>(KEY_OPERATION_MODE, OperationMode.FIRST_TRAVELER)
    /**
     * Null when adding a new traveler; setup compares the incoming traveler with this to decide
     * whether to reseed the form or keep restored edits.
     */
    private val traveler = savedStateHandle.getLiveData<Traveler?>(KEY_TRAVELER)

    /**
     * Emitted by the gender field's click listener with the currently selected gender.
     */
    val selectGenderCommand = OneShotLiveData<Gender?>()
    /**
     * Emitted by the calendar icon on the date-of-birth field with the currently entered date, or
     * null.
     */
    val selectDateOfBirthCommand = OneShotLiveData<LocalDate?>()
    /**
     * Carries the current loyalty program list plus the code of the program that was tapped, or
     * null when the add action started it.
     */
    val selectLoyaltyProgramCommand = OneShotLiveData<Pair<List<TravelerLoyaltyProgram>, String?>>()

    /**
     * Resolved from Koin on every access rather than cached, because this is a getter.
     */
    val travelersService: TravelerService get() = KoinJavaComponent.get(TravelerService::class.java)

    /**
     * Kotlin runs property initializers in declaration order, so traveler above is already
     * restored here; on a fresh start it is null and the baseline is empty until setup replaces
     * it.
     */
    val titleFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = title,
        label = getString(R.string.ACCOUNT_TRAVELERS_TITLE),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
        initialValue = traveler.value?.title.orEmpty()
    )

    /**
     * Mandatory, so validation fails when it is left empty; first name, last name, email, both
     * phone fields and date of birth are the mandatory fields.
     */
    val firstNameFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = firstName,
        label = getString(R.string.ACCOUNT_TRAVELERS_FIRSTNAME),
        isMandatory = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        initialValue = traveler.value?.firstName.orEmpty()
    )

    val middleNameFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = middleName,
        label = getString(R.string.ACCOUNT_TRAVELERS_MIDDLENAME),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        initialValue = traveler.value?.middleName.orEmpty()
    )

    val lastNameFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = lastName,
        label = getString(R.string.ACCOUNT_TRAVELERS_LAST_NAME),
        isMandatory = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        initialValue = traveler.value?.lastName.orEmpty()
    )

    val suffixFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = suffix,
        label = getString(R.string.ACCOUNT_TRAVELERS_SUFFIX),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        initialValue = traveler.value?.suffix.orEmpty()
    )

    /**
     * The gender field cannot be typed into: it is filled through a picker opened by
     * selectGenderCommand. format and parse map between Gender and its localized label, so MALE
     * shows the male string and that same string parses back to MALE.
     */
    val genderFieldModel = ValidatedInputField(
        value = gender,
        format = { gender ->
            when (gender) {
                Gender.MALE -> getString(R.string.ACCOUNT_TRAVELERS_GENDER_MALE)
                Gender.FEMALE -> getString(R.string.ACCOUNT_TRAVELERS_GENDER_FEMALE)
                else -> ""
            }
        },
        parse = { gender ->
            val male = getString(R.string.ACCOUNT_TRAVELERS_GENDER_MALE)
            val female = getString(R.string.ACCOUNT_TRAVELERS_GENDER_FEMALE)
            when (gender) {
                // These when branches compare the text by equality with the localized labels; any
                // other text, including an empty one, parses to null.
                male -> Gender.MALE
                female -> Gender.FEMALE
                else -> null
            }
        },
        label = getString(R.string.ACCOUNT_TRAVELERS_GENDER),
        isMandatory = false,
        isEditable = false,
        clickListener = {
            selectGenderCommand.value = gender.value
        },
        initialValue = traveler.value?.gender
    )

    /**
     * The date-of-birth field formats and parses with the pattern from DATE_INPUT_FIELD_FORMAT and
     * shows that pattern, in upper case, as the placeholder.
     */
    val dateOfBirthFieldModel = ValidatedInputField(
        value = dateOfBirth,
        format = { date ->
            date?.format(DateTimeFormatter.ofPattern(getString(R.string.DATE_INPUT_FIELD_FORMAT))) ?: ""
        },
        parse = { dateText ->
            if (dateText.isBlank()) {
                // Blank input means no date; the validator then reports the mandatory-field
                // message.
                null
            } else {
                // A parse failure is logged and yields null, so text that does not match the
                // pattern is handled like an empty field.
                try {
                    LocalDate.parse(dateText, DateTimeFormatter.ofPattern(getString(R.string.DATE_INPUT_FIELD_FORMAT)))
                } catch (e: Exception) {
                    KayakLogger.crashlytics(e)
                    null
                }
            }
        },
        label = getString(R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH),
        isMandatory = true,
        startIcon = TextInputDrawable(R.drawable.ic_calendar_alt2, getString(R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH)) {
            // Opens the date picker by emitting the current birth date, or null if none is set
            // yet.
            selectDateOfBirthCommand.value = dateOfBirth.value
        },
        errorIcon = TextInputDrawable(R.drawable.ic_error_alt2),
        validContentIcon = TextInputDrawable(R.drawable.ic_check_alt2_positive),
        isValueValid = { date ->
            when {
                // The checks run in order, so a missing date reports the mandatory message before
                // any range check.
                date == null -> getString(R.string.MANDATORY_FIELD_TEXT, getString(R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH))
                // Min age is 0: today is valid, future is invalid
                date.isAfter(LocalDate.now()) -> getString(R.string.ACCOUNT_TRAVELERS_ERROR_DATE_OF_BIRTH_INVALID)
                // Valid range is from this many years ago up to today inclusive; a date exactly
                // 130 years before today passes, while one day earlier fails with the invalid-date
                // message.
                date.isBefore(LocalDate.now().minusYears(MAXIMUM_AGE_IN_YEARS)) -> getString(R.string.ACCOUNT_TRAVELERS_ERROR_DATE_OF_BIRTH_INVALID)
                else -> null
            }
        },
        inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE,
        placeholderText = getString(R.string.DATE_INPUT_FIELD_FORMAT).uppercase(Locale.getDefault()),
        initialValue = traveler.value?.dateOfBirth
    )

    /**
     * The email field uses its own validator instead of only the mandatory check.
     */
    val emailAddressFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = emailAddress,
        label = getString(R.string.ACCOUNT_TRAVELERS_EMAIL),
        isMandatory = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        initialValue = traveler.value?.emailAddress.orEmpty(),
        isValueValid = { emailAddress: String? ->
            when {
                // Null, empty or whitespace-only input gets the mandatory message built with the
                // email label.
                emailAddress.isNullOrBlank() -> context.getString(R.string.MANDATORY_FIELD_TEXT, getString(R.string.ACCOUNT_TRAVELERS_EMAIL))
                // Non-blank text that StringUtils.isValidEmailAddress rejects gets the
                // invalid-email message.
                !StringUtils.isValidEmailAddress(emailAddress) -> getString(R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID)
                else -> null
            }
        }
    )

    /**
     * The country code is held apart from the phone number and is mandatory on its own; both use
     * the phone keyboard and a phone icon.
     */
    val phoneCountryCodeFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = phoneCountryCode,
        label = getString(R.string.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE),
        isMandatory = true,
        startIcon = TextInputDrawable(R.drawable.ic_phone_alt2, getString(R.string.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE)),
        context = context,
        inputType = InputType.TYPE_CLASS_PHONE,
        initialValue = traveler.value?.phoneCountryCode.orEmpty()
    )

    val phoneNumberFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = phoneNumber,
        label = getString(R.string.ACCOUNT_TRAVELERS_PHONE),
        isMandatory = true,
        startIcon = TextInputDrawable(R.drawable.ic_phone_alt2, getString(R.string.ACCOUNT_TRAVELERS_PHONE)),
        context = context,
        inputType = InputType.TYPE_CLASS_PHONE,
        initialValue = traveler.value?.phoneNumber.orEmpty()
    )

    /**
     * Address, city, postal code, state and country code fields are all optional, so only their
     * format, not their presence, matters to validation.
     */
    val addressLineOneFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = streetAddressOne,
        label = getString(R.string.ACCOUNT_TRAVELERS_ADDRESS_LINE_1),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        initialValue = traveler.value?.streetAddress1.orEmpty()
    )

    val addressLineTwoFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = streetAddressTwo,
        label = getString(R.string.ACCOUNT_TRAVELERS_ADDRESS_LINE_2),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        initialValue = traveler.value?.streetAddress2.orEmpty()
    )

    val cityFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = city,
        label = getString(R.string.ACCOUNT_TRAVELERS_CITY),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
        initialValue = traveler.value?.city.orEmpty()
    )

    val postalCodeFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = postalCode,
        label = getString(R.string.ACCOUNT_TRAVELERS_POSTAL_CODE),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
        initialValue = traveler.value?.postalCode.orEmpty()
    )

    val stateFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = state,
        label = getString(R.string.ACCOUNT_TRAVELERS_STATE),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
        initialValue = traveler.value?.state.orEmpty()
    )

    val countryCodeFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = countryCode,
        label = getString(R.string.ACCOUNT_TRAVELERS_COUNTRY_CODE),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
        initialValue = traveler.value?.countryCode.orEmpty()
    )

    /**
     * An optional free-text field with no validator of its own.
     */
    val tsaRedressFieldModel: ValidatedInputField<String?> = TravelerTextFieldModel(
        value = tsaRedress,
        label = getString(R.string.ACCOUNT_TRAVELERS_TSA_REDRESS),
        isMandatory = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT,
        initialValue = traveler.value?.tsaRedress.orEmpty()
    )

    /**
     * Parsed with toLongOrNull, so letters, spaces or values beyond the Long range become null,
     * and leading zeros are lost: typing 0123 stores 123, which formats back as 123.
     */
    val knownTravelerNumberFieldModel = ValidatedInputField(
        value = knownTravelerNumber,
        format = { number -> number?.toString().orEmpty() },
        parse = { input -> input.toLongOrNull() },
        label = getString(R.string.ACCOUNT_TRAVELERS_KNOWN_TRAVELER_NUMBER),
        isMandatory = false,
        inputType = InputType.TYPE_CLASS_NUMBER,
        initialValue = traveler.value?.knownTravelerNumber
    )
    //endregion

    //region Passport & Visa section
    val addPassportVisaActionModel = ProfileActionItem(
        true,
        false,
        getString(R.string.ACCOUNT_TRAVELERS_ADD_PASSPORT_OR_VISA),
        "",
        { }
    )

    val addSeatAndMealActionModel = ProfileActionItem(
        true,
        false,
        getString(R.string.ACCOUNT_TRAVELERS_ADD_SEAT_AND_MEAL),
        "",
        { }
    )

    val passportsAndVisas: LiveData<List<AdapterItem>> = MutableLiveData<List<AdapterItem>>(
        listOf(
            RemovableItemViewModel("Passport", "ER343443", { }, { }),
            RemovableItemViewModel("Visa", "56956995", { }, { }),
        )
    )

    val passportsAndVisasSectionVisible: LiveData<Boolean> = MutableLiveData(false)

    /**
     * The passport and visa list shows only when the section is visible and the list has at least
     * one item; each source change recomputes the flag from both current values.
     */
    val passportAndVisaListVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(passportsAndVisasSectionVisible) { isVisible ->
            onPassportsAndVisasListVisibleStateUpdated(isVisible, passportsAndVisas.value)
        }
        addSource(passportsAndVisas) { passportAndVisas ->
            onPassportsAndVisasListVisibleStateUpdated(passportsAndVisasSectionVisible.value, passportAndVisas)
        }
    }
    //endregion

    //region Reward program section
    val addRewardProgramModel = ProfileActionItem(
        true,
        false,
        getString(R.string.TRAVELER_ADD_A_PROGRAM),
        "",
        {
            // Starts an add by passing null in place of a program code, whereas a row click passes
            // that row's code.
            selectLoyaltyProgramCommand.value = Pair(loyaltyPrograms.value.orEmpty(), null)
        }
    )

    /**
     * Rebuilt whenever loyaltyPrograms changes. Inside the lambdas, this.loyaltyPrograms refers to
     * the LiveData, because the mapping parameter shadows its name.
     */
    val rewardPrograms: LiveData<List<AdapterItem>> = Transformations.map(loyaltyPrograms) { loyaltyPrograms ->
        loyaltyPrograms.map { loyaltyProgram ->
            RemovableItemViewModel(
                title = loyaltyProgram.name.orEmpty(),
                description = loyaltyProgram.number.orEmpty(),
                clickAction = {
                    selectLoyaltyProgramCommand.value = Pair(this.loyaltyPrograms.value.orEmpty(), loyaltyProgram.code)
                },
                removeAction = { view ->
                    AlertDialog.Builder(view.context)
                        .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_REWARD_PROGRAM_TITLE)
                        .setPositiveButton(R.string.DELETE) { _, _ ->
                            val updatedLoyaltyPrograms = this.loyaltyPrograms.value.orEmpty().filter { it.code != loyaltyProgram.code }
                            // Removal filters by code after the user confirms in a non-cancelable
                            // dialog, so every entry sharing the tapped program's code is removed,
                            // not only the tapped row.
                            this.loyaltyPrograms.value = updatedLoyaltyPrograms
                        }
                        .setNegativeButton(R.string.CANCEL) { _, _ -> }
                        .setCancelable(false)
                        .show()
                }
            )
        }
    }

    /**
     * Hides the reward program list when the mapped list is empty, for instance after the last
     * program is deleted.
     */
    val rewardProgramListVisible: LiveData<Boolean> = Transformations.map(rewardPrograms) { it.isNotEmpty() }
    //endregion

    val isDeleteTravelerVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Recomputed from both the operation mode and the traveler, since either can change
        // independently during setup.
        addSource(operationMode) { operationMode ->
            onDeleteTravelerEnabledStateUpdated(operationMode, traveler.value)
        }
        addSource(traveler) { traveler ->
            onDeleteTravelerEnabledStateUpdated(operationMode.value, traveler)
        }
    }

    /**
     * Drawable used between list rows, paired with the padding below.
     */
    val listDividerDrawable = R.drawable.divider_border_default
    /**
     * Insets the divider by gap_base on the left and right and by nothing on the top and bottom.
     */
    val listDividerPadding = appContext.resources.getDimensionPixelOffset(R.dimen.gap_base).let { Rect(it, 0, it, 0) }
    /**
     * Shows the edit title only in EDIT_TRAVELER mode; every other mode shows the add title.
     */
    val toolbarTitle: LiveData<CharSequence> = Transformations.map(operationMode) {
        getString(if (it == OperationMode.EDIT_TRAVELER) R.string.ACCOUNT_TRAVELERS_EDIT_TRAVELER else R.string.ACCOUNT_TRAVELERS_ADD_TRAVELER)
    }

    /**
     * Any change to any form value, including the loyalty program list, reruns onFormModified;
     * MediatorLiveData only listens to its sources while it is observed itself.
     */
    val saveTravelerEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(title) { onFormModified() }
        addSource(firstName) { onFormModified() }
        addSource(middleName) { onFormModified() }
        addSource(lastName) { onFormModified() }
        addSource(suffix) { onFormModified() }
        addSource(gender) { onFormModified() }
        addSource(dateOfBirth) { onFormModified() }
        addSource(emailAddress) { onFormModified() }
        addSource(phoneNumber) { onFormModified() }
        addSource(phoneCountryCode) { onFormModified() }
        addSource(streetAddressOne) { onFormModified() }
        addSource(streetAddressTwo) { onFormModified() }
        addSource(city) { onFormModified() }
        addSource(postalCode) { onFormModified() }
        addSource(state) { onFormModified() }
        addSource(countryCode) { onFormModified() }
        addSource(tsaRedress) { onFormModified() }
        addSource(knownTravelerNumber) { onFormModified() }
        addSource(loyaltyPrograms) { onFormModified() }
    }

    /**
     * Recomputed from the traveler and the title text through onTitleModifiedUpdated.
     */
    private val isTitleModified = MediatorLiveData<Boolean>().apply {
        addSource(traveler) { traveler ->
            onTitleModifiedUpdated(traveler, title.value)
        }
        addSource(title) { title ->
            onTitleModifiedUpdated(traveler.value, title)
        }
    }

    /**
     * The delete request runs on the io scheduler and reports back on the main scheduler; success
     * finishes the screen and failure goes to the base class's onError.
     */
    private fun deleteTraveler(travelerId: String) {
        val deleteDisposable = travelersService.deleteTraveler(travelerId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { finishActivityCommand.call() },
                { onError(it) }
            )
        // Kept so that onCleared cancels an in-flight delete.
        disposables.add(deleteDisposable)
    }

    /**
     * Only an IrisErrorException whose message equals VALIDATION_ERROR counts as expected and
     * shows the save-validation message; anything else is logged and shows the generic error
     * dialog.
     */
    private fun handleFormSubmitError(throwable: Throwable) {
        if (throwable is IrisErrorException && throwable.message == VALIDATION_ERROR) {
            showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_SAVE_VALIDATION_ERROR
        } else {
            // unexpected error
            KayakLogger.crashlytics(throwable)
            showUnexpectedErrorDialogCommand.call()
        }
    }

    /**
     * Compares the programs as sets of "code,number" strings, so order and duplicates are ignored:
     * [A,1],[B,2] against [B,2],[A,1] is unchanged, while a changed number is a modification. With
     * no traveler, any non-empty list counts as modified.
     */
    private fun isLoyaltyProgramsModified(): Boolean {
        return traveler.value?.let { t ->
            t.loyaltyPrograms.map { "${it.code},${it.number}" }.toSet() != loyaltyPrograms.value.orEmpty().map { "${it.code},${it.number}" }.toSet()
        } ?: loyaltyPrograms.value.orEmpty().isNotEmpty()
    }

    /**
     * Delete is offered only when editing a traveler who is not primary: EDIT_TRAVELER with a
     * non-primary traveler gives true, while FIRST_TRAVELER mode, or a traveler whose
     * isPrimaryTraveler is true, gives false.
     */
    private fun onDeleteTravelerEnabledStateUpdated(operationMode: OperationMode?, traveler: Traveler?) {
        val isPrimaryTraveler = operationMode == OperationMode.FIRST_TRAVELER || traveler?.isPrimaryTraveler == true
        (isDeleteTravelerVisible as MutableLiveData<Boolean>).value = operationMode == OperationMode.EDIT_TRAVELER && !isPrimaryTraveler
    }

    /**
     * Enables save when any field model reports itself modified or the loyalty programs differ;
     * the OR stops at the first modified field, which is fine because isModified here only feeds
     * the flag.
     */
    private fun onFormModified() {
        (saveTravelerEnabled as MutableLiveData<Boolean>).value = titleFieldModel.isModified() ||
            firstNameFieldModel.isModified() ||
            middleNameFieldModel.isModified() ||
            lastNameFieldModel.isModified() ||
            suffixFieldModel.isModified() ||
            genderFieldModel.isModified() ||
            dateOfBirthFieldModel.isModified() ||
            emailAddressFieldModel.isModified() ||
            phoneNumberFieldModel.isModified() ||
            phoneCountryCodeFieldModel.isModified() ||
            addressLineOneFieldModel.isModified() ||
            addressLineTwoFieldModel.isModified() ||
            cityFieldModel.isModified() ||
            postalCodeFieldModel.isModified() ||
            stateFieldModel.isModified() ||
            countryCodeFieldModel.isModified() ||
            tsaRedressFieldModel.isModified() ||
            knownTravelerNumberFieldModel.isModified() ||
            isLoyaltyProgramsModified()
    }

    /**
     * Null on either side counts as hidden, so a section visibility that is not set yet or a
     * missing list keeps the list hidden.
     */
    private fun onPassportsAndVisasListVisibleStateUpdated(passportsAndVisasSectionVisible: Boolean?, passportsAndVisas: List<AdapterItem>?) {
        (passportAndVisaListVisible as MutableLiveData<Boolean>).value = passportsAndVisasSectionVisible == true && passportsAndVisas.orEmpty().isNotEmpty()
    }

    /**
     * Makes the section visible in FIRST_TRAVELER mode or for a traveler flagged as primary.
     */
    private fun onPassportsAndVisasSectionVisibleStateUpdated(operationMode: OperationMode?, traveler: Traveler?) {
        val isPassportVisaVisible = operationMode == OperationMode.FIRST_TRAVELER || traveler?.isPrimaryTraveler == true
        (passportsAndVisasSectionVisible as MutableLiveData<Boolean>).value = isPassportVisaVisible
    }

    /**
     * A title is modified when its trimmed text differs from the traveler's title, with null
     * treated as empty; with no traveler, any non-blank title counts as modified.
     */
    private fun onTitleModifiedUpdated(traveler: Traveler?, title: String?) {
        val isModified = traveler?.let { (it.title.orEmpty()) != title.orEmpty().trim() } ?: !title.isNullOrBlank()
        isTitleModified.value = isModified
    }

    /**
     * Does nothing for a traveler without an id, such as a new one. Otherwise it asks for
     * confirmation in a dialog that cannot be dismissed by tapping outside it.
     */
    fun onDeleteTravelerClicked(view: View) {
        traveler.value?.travelerId?.let { travelerId ->
            AlertDialog.Builder(view.context)
                .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_TITLE)
                .setMessage(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_DELETE)
                .setPositiveButton(R.string.DELETE) { _, _ -> deleteTraveler(travelerId) }
                .setNegativeButton(R.string.CANCEL) { _, _ -> }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Disposing the shared composite cancels any pending save or delete, so their callbacks do not
     * run after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Kotlin's infix and on Boolean does not short-circuit, unlike &&, which is what makes every
     * isValid call below run even after an earlier one fails.
     */
    fun onSaveTravelerClicked() {
        // every field is validated, so that all errors get shown at once
        if (
            titleFieldModel.isValid() and
            firstNameFieldModel.isValid() and
            middleNameFieldModel.isValid() and
            lastNameFieldModel.isValid() and
            suffixFieldModel.isValid() and
            genderFieldModel.isValid() and
            dateOfBirthFieldModel.isValid() and
            emailAddressFieldModel.isValid() and
            phoneCountryCodeFieldModel.isValid() and
            phoneNumberFieldModel.isValid() and
            addressLineOneFieldModel.isValid() and
            addressLineTwoFieldModel.isValid() and
            cityFieldModel.isValid() and
            postalCodeFieldModel.isValid() and
            stateFieldModel.isValid() and
            countryCodeFieldModel.isValid() and
            tsaRedressFieldModel.isValid() and
            knownTravelerNumberFieldModel.isValid()
        ) {
            // Saving starts only when every field passed.
            saveTraveler()
        } else {
            // Shows one summary dialog next to the per-field errors raised by the isValid calls.
            showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_VALIDATION_FAILED
        }
    }

    /**
     * Seeds the form for the given mode and traveler; selectedGender and selectedLoyaltyPrograms,
     * when given, win over the traveler's own values. Calling it again with an equal traveler, for
     * example after recreation, keeps the restored edits and applies only those two selections.
     */
    internal fun setup(
        operationMode: OperationMode,
        traveler: Traveler?,
        selectedGender: Gender?,
        selectedLoyaltyPrograms: List<TravelerLoyaltyProgram>?
    ) {
        // The body writes LiveData values, which must happen on the main thread, so it is
        // subscribed on the main scheduler; any exception is passed to
        // Rx3Utils.rx3LogExceptions().
        Completable.fromAction {
                val existingTraveler = this.traveler.value
                // The mode is always updated, even when the traveler is unchanged.
                this.operationMode.value = operationMode

                // Uses the traveler's equals, so reseeding happens when the traveler differs in
                // content, not merely when it is a different object.
                if (existingTraveler != traveler) {
                    this.traveler.value = traveler

                    // The baselines are set before the live values, so each onFormModified run
                    // triggered by the writes below compares against the new traveler rather than
                    // the previous one.
                    titleFieldModel.initialValue = traveler?.title ?: ""
                    firstNameFieldModel.initialValue = traveler?.firstName ?: ""
                    middleNameFieldModel.initialValue = traveler?.middleName ?: ""
                    lastNameFieldModel.initialValue = traveler?.lastName ?: ""
                    suffixFieldModel.initialValue = traveler?.suffix ?: ""
                    genderFieldModel.initialValue = traveler?.gender
                    dateOfBirthFieldModel.initialValue = traveler?.dateOfBirth
                    emailAddressFieldModel.initialValue = traveler?.emailAddress ?: ""
                    phoneCountryCodeFieldModel.initialValue = traveler?.phoneCountryCode ?: ""
                    phoneNumberFieldModel.initialValue = traveler?.phoneNumber ?: ""
                    addressLineOneFieldModel.initialValue = traveler?.streetAddress1 ?: ""
                    addressLineTwoFieldModel.initialValue = traveler?.streetAddress2 ?: ""
                    cityFieldModel.initialValue = traveler?.city ?: ""
                    postalCodeFieldModel.initialValue = traveler?.postalCode ?: ""
                    stateFieldModel.initialValue = traveler?.state ?: ""
                    countryCodeFieldModel.initialValue = traveler?.countryCode ?: ""
                    tsaRedressFieldModel.initialValue = traveler?.tsaRedress ?: ""
                    knownTravelerNumberFieldModel.initialValue = traveler?.knownTravelerNumber

                    // A missing text value is stored as an empty string rather than null, matching
                    // the empty baselines above so an untouched field does not look modified.
                    this.title.value = traveler?.title ?: ""
                    this.firstName.value = traveler?.firstName ?: ""
                    this.middleName.value = traveler?.middleName ?: ""
                    this.lastName.value = traveler?.lastName ?: ""
                    this.suffix.value = traveler?.suffix ?: ""
                    // A gender chosen in the picker wins over the traveler's stored gender.
                    this.gender.value = selectedGender ?: traveler?.gender
                    this.dateOfBirth.value = traveler?.dateOfBirth
                    this.emailAddress.value = traveler?.emailAddress ?: ""
                    this.phoneNumber.value = traveler?.phoneNumber ?: ""
                    this.phoneCountryCode.value = traveler?.phoneCountryCode ?: ""
                    this.streetAddressOne.value = traveler?.streetAddress1 ?: ""
                    this.streetAddressTwo.value = traveler?.streetAddress2 ?: ""
                    this.city.value = traveler?.city ?: ""
                    this.postalCode.value = traveler?.postalCode ?: ""
                    this.state.value = traveler?.state ?: ""
                    this.countryCode.value = traveler?.countryCode ?: ""
                    this.tsaRedress.value = traveler?.tsaRedress ?: ""
                    this.knownTravelerNumber.value = traveler?.knownTravelerNumber
                    // Falls back from the selected programs to the traveler's programs and then to
                    // an empty list.
                    this.loyaltyPrograms.value = selectedLoyaltyPrograms ?: traveler?.loyaltyPrograms ?: emptyList()
                } else {
                    // Only non-null selections overwrite the restored values, so a null keeps the
                    // gender or programs the user already has.
                    selectedGender?.let { this.gender.value = it }
                    selectedLoyaltyPrograms?.let { this.loyaltyPrograms.value = it }
                }
            }
            .subscribeOn(schedulersProvider.main())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Builds the traveler on the computation scheduler, writes it on the io scheduler, then sets
     * loyalty programs and repairs the primary flags; success on the main thread finishes the
     * screen, and any failure along the chain goes to handleFormSubmitError.
     */
    private fun saveTraveler() {
        val saveTravelerDisposable = Single.fromSupplier<Traveler> {
            // A new traveler starts from a default Traveler(), so fields not on this form keep the
            // values of the stored traveler or the defaults.
            val existingTraveler = traveler.value ?: Traveler()
            // The traveler is primary in FIRST_TRAVELER mode, or when editing a traveler who is
            // already primary; any other mode gives false.
            val isPrimaryTraveler = operationMode.value == OperationMode.FIRST_TRAVELER || (operationMode.value == OperationMode.EDIT_TRAVELER && existingTraveler.isPrimaryTraveler == true)
            // Sends the edited list only when the code/number sets differ; otherwise the stored
            // list is kept as is, order included.
            val loyaltyPrograms = if (isLoyaltyProgramsModified()) this.loyaltyPrograms.value.orEmpty() else existingTraveler.loyaltyPrograms
            existingTraveler.copy(
                title = titleFieldModel.getUpdatedValue(),
                firstName = firstNameFieldModel.getUpdatedValue().orEmpty(),
                middleName = middleNameFieldModel.getUpdatedValue(),
                lastName = lastNameFieldModel.getUpdatedValue().orEmpty(),
                suffix = suffixFieldModel.getUpdatedValue(),
                gender = genderFieldModel.getUpdatedValue(),
                dateOfBirth = dateOfBirthFieldModel.getUpdatedValue(),
                emailAddress = emailAddressFieldModel.getUpdatedValue().orEmpty(),
                phoneNumber = phoneNumberFieldModel.getUpdatedValue().orEmpty(),
                phoneCountryCode = phoneCountryCodeFieldModel.getUpdatedValue().orEmpty(),
                streetAddress1 = addressLineOneFieldModel.getUpdatedValue(),
                streetAddress2 = addressLineTwoFieldModel.getUpdatedValue(),
                city = cityFieldModel.getUpdatedValue(),
                postalCode = postalCodeFieldModel.getUpdatedValue(),
                state = stateFieldModel.getUpdatedValue(),
                countryCode = countryCodeFieldModel.getUpdatedValue(),
                tsaRedress = tsaRedressFieldModel.getUpdatedValue(),
                knownTravelerNumber = knownTravelerNumberFieldModel.getUpdatedValue(),
                isPrimaryTraveler = isPrimaryTraveler,
                loyaltyPrograms = loyaltyPrograms
            )
        }.subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.io())
            .flatMap { traveler ->
                if (operationMode.value == OperationMode.EDIT_TRAVELER) {
                    // Edit mode updates the existing record under the traveler's id.
                    travelersService.saveTraveler(traveler.travelerId, traveler)
                } else {
                    // Every mode other than EDIT_TRAVELER creates a new traveler.
                    travelersService.addTraveler(traveler)
                }
            }
            .flatMap {
                // Uses the id and programs of the traveler returned by the previous call, which
                // for a new traveler is the id from addTraveler's result.
                travelersService.setLoyaltyPrograms(it.travelerId, it.loyaltyPrograms)
            }
            .flatMapCompletable { traveler ->
                updateOtherTravelersDueToPrimaryTravelerChange(traveler)
            }
            .observeOn(schedulersProvider.main())
            .subscribe(
                { finishActivityCommand.call() },
                { handleFormSubmitError(it) }
            )
        disposables.add(saveTravelerDisposable)
    }

    /**
     * If there is 1 traveler and no primary traveler, make that traveler the primary traveler.
     * If there are no primary travelers, make a different traveler the primary traveler.
     * If there are 2+ primary travelers, make only 1 of them primary.
     */
    private fun updateOtherTravelersDueToPrimaryTravelerChange(updatedTraveler: Traveler): Completable {
        // Reloads all travelers after the save and counts the primary ones, so the fix-up below
        // works on stored state rather than on the form.
        return travelersService.listTravelers()
            .map { travelerResponse ->
                travelerResponse.travelers to travelerResponse.travelers.filter { it.isPrimaryTraveler == true }
            }
            .flatMapCompletable { (allTravelers, primaryTravelers) ->
                when {
                    // A sole traveler with no primary flag is updated with isPrimaryTraveler set
                    // to true.
                    allTravelers.size == 1 && primaryTravelers.isEmpty() -> {
                        val traveler = allTravelers.first()
                        travelersService.saveTraveler(traveler.travelerId, traveler.copy(isPrimaryTraveler = true))
                            .ignoreElement()
                    }
                    primaryTravelers.isEmpty() -> {
                        // Picks the first traveler other than the one just saved; first throws
                        // NoSuchElementException when no such traveler exists, which fails the
                        // Completable and reaches handleFormSubmitError.
                        val traveler = allTravelers.first { it.travelerId != updatedTraveler.travelerId }
                        travelersService.saveTraveler(traveler.travelerId, traveler.copy(isPrimaryTraveler = true))
                            .ignoreElement()
                    }
                    // With several primaries, all but one are demoted, and each demotion is a
                    // separate saveTraveler call.
                    primaryTravelers.size > 1 -> {
                        Single.fromSupplier {
                            // When the saved traveler is primary it stays primary and all others
                            // are demoted: with primaries A, B and the saved C, A and B are
                            // cleared.
                            if (updatedTraveler.isPrimaryTraveler == true) {
                                primaryTravelers.filter { it.travelerId != updatedTraveler.travelerId }
                            } else {
                                // Otherwise every primary but the last in the list is demoted:
                                // with A, B, C, only C stays primary.
                                primaryTravelers.take(primaryTravelers.size - 1)
                            }
                        }
                            .flatMapObservable { Observable.fromIterable(it) }
                            .flatMapSingle { traveler ->
                                travelersService.saveTraveler(traveler.travelerId, traveler.copy(isPrimaryTraveler = false))
                            }
                            .ignoreElements()
                    }
                    else -> Completable.complete()
                }
            }
    }
}
