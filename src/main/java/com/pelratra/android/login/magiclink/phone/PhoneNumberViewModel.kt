/*
 * Drives the phone-number form. It loads country calling codes from the selected server's static
 * properties, fetching them when none are cached, and preselects a country. It then validates the
 * typed number and asks the profile repository to send a confirmation code to calling code plus
 * number, or to delete the stored number. Results reach the UI through LiveData fields and
 * one-shot commands. Every Rx call subscribes on the io scheduler, delivers on main and is
 * collected in the injected disposables, which onCleared disposes. A send reads
 * selectedCountyCode, so the spinner must have reported a selection first.
 */
package com.pelratra.android.login.magiclink.phone

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.component.UrlSpan
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.serverproperties.CountryCallingCode
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * phoneNumber is the number already on the account, or null; it drives the prefill and the
 * deletion label.
 */
class PhoneNumberViewModel constructor(
        app: Application,
        private val phoneNumber: String?,
        val editType: AccountPhoneNumberEditType,
        private val schedulers: SchedulerProvider,
        private val disposables: CompositeDisposable,
        private val userRepository: ProfileRepository,
        serversRepository: ServerSelectionStore
) : BaseViewModel(app) {

    val loadingVisible = MutableLiveData<Boolean>(false)

    val errorText = MutableLiveData<String>("")
    val errorVisible = MutableLiveData<Boolean>(false)

    val closeCommand = OneShotLiveData<Unit>()
    val closeAfterPhoneDeletionCommand = OneShotLiveData<Unit>()
    /**
     * Carries the full number that was sent, including the calling code, together with the edit
     * type.
     */
    val openConfirmationCodeCommand = OneShotLiveData<Pair<String, AccountPhoneNumberEditType>>()
    /**
     * Carries the current number, which may be null, for the deletion dialog.
     */
    val showDeletePhoneDialogCommand = OneShotLiveData<String?>()

    val termOfUseVisible = editType == AccountPhoneNumberEditType.CASHBACK
    /**
     * Builds the sign-up conditions text with clickable links to the three legal URLs from the
     * selected server's legal config.
     */
    val termsOfUseText = TextViewUtils.makeDoubleSpanTextClickable(
            context,
            getString(R.string.EXPLORER_SIGN_UP_CONDITIONS),
            UrlSpan(serversRepository.selectedServer.legalConfig.termsOfUseUrl, false),
            UrlSpan(serversRepository.selectedServer.legalConfig.privacyPolicyUrl, false),
            UrlSpan(serversRepository.selectedServer.legalConfig.explorerTermOfUse, false),
            R.style.GenericNonBoldSpanTextClickable
    )
    /**
     * Starts disabled only when the terms are shown: CASHBACK gives false until
     * onTermsOfUseCheckedStateChanged(true), while CREATE and EDIT start enabled.
     */
    val sendButtonEnabled = MutableLiveData<Boolean>(!termOfUseVisible)

    val currentPhoneNumberLabelVisible = !phoneNumber.isNullOrEmpty()
    /**
     * With no number, the placeholder is filled with an empty string and the label is hidden
     * through currentPhoneNumberLabelVisible.
     */
    val currentPhoneNumberLabel: SpannableStringBuilder = TextViewUtils.makeSpanTextClickable(context,
            getString(R.string.CURRENT_PHONE_NUMBER_LABEL, phoneNumber.orEmpty()), object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Clicking the span does not delete anything; it only asks the UI to confirm through
            // showDeletePhoneDialogCommand.
            showDeletePhoneDialogCommand.value = phoneNumber
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drawn without an underline and in the negative foreground colour.
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(context, R.color.foreground_negative_default)
        }
    }, null)

    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    private lateinit var countryCodes: List<CountryCallingCode>

    /**
     * Any edit of the typed number hides a shown error; the observer is attached with
     * observeForever and removed again in onCleared.
     */
    private val phoneUpdateObserver = Observer<String> { errorVisible.value = false }
    val phoneNumberText = MutableLiveData<String>("").apply { observeForever(phoneUpdateObserver) }

    val countryCodesAdapter = MutableLiveData<CountryCodeAdapter>(null)
    /**
     * Spinner position the UI should preselect; set by initSpinner.
     */
    val defaultCountryIndex = MutableLiveData<Int>(0)

    val onCountrySelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Positions line up with countryCodes because the adapter is built from that same
            // list.
            selectedCountyCode = countryCodes[position]
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Set only by the spinner listener; addPhoneNumber throws if no selection has been reported
     * yet.
     */
    private lateinit var selectedCountyCode: CountryCallingCode

    init {
        val savedProperties = serversRepository.selectedServer.staticProperties
        // Uses the cached calling codes when present; a null properties object or an empty list
        // falls through to a server fetch while loading is shown.
        if (savedProperties?.countryCallingCodes?.isNotEmpty() == true) {
            initSpinner(savedProperties.countryCallingCodes)
        } else {
            hideKeyboardCommand.call()
            loadingVisible.value = true
            disposables.add(serversRepository.updateStaticProperties()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ serverConfig ->
                        initSpinner(serverConfig.countryCallingCodes)
                        loadingVisible.setValue(false)
                    }, { throwable ->
                        KayakLogger.crashlytics(throwable)
                        loadingVisible.value = false
                        showUnexpectedErrorDialogCommand.call()
                    }))
        }
    }

    fun onSendCodeClickClick() {
        // Blank input (null, empty or whitespace only) shows the inline error and sends nothing;
        // connectivity is checked only after that.
        if (phoneNumberText.value.isNullOrBlank()) {
            errorText.value = getString(R.string.ENTER_PHONE_NUMBER_ERROR)
            errorVisible.value = true
        } else {
            // When offline, nothing is sent and loading stays off.
            if (isDeviceOnline()) {
                hideKeyboardCommand.call()
                loadingVisible.value = true
                addPhoneNumber()
            } else {
                showNoInternetDialogCommand.call()
            }
        }
    }

    fun onTermsOfUseCheckedStateChanged(checked: Boolean) {
        sendButtonEnabled.value = checked
    }

    private fun addPhoneNumber() {
        // The typed text is appended unchanged, e.g. calling code "+49" and typed "170 123" give
        // "+49170 123".
        val phoneNumber = selectedCountyCode.callingCode + phoneNumberText.value
        disposables.add(userRepository.sendPhoneConfirmationCode(phoneNumber)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ openConfirmationCodeCommand.value = Pair(phoneNumber, editType) },
                        { throwable ->
                            KayakLogger.crashlytics(throwable)
                            loadingVisible.value = false
                            // An Iris error with at least one entry shows the first description
                            // inline; an empty Iris error and any other throwable fall back to the
                            // unexpected-error dialog.
                            when (throwable) {
                                is IrisErrorException ->
                                    if (throwable.errorResponse.errors.isNotEmpty()) {
                                        errorText.value = throwable.errorResponse.errors.first().errorDescription
                                        errorVisible.value = true
                                    } else
                                        showUnexpectedErrorDialogCommand.call()
                                else -> {
                                    showUnexpectedErrorDialogCommand.call()
                                }
                            }
                        }))
    }

    private fun initSpinner(codes: List<CountryCallingCode>) {
        countryCodes = codes
        countryCodesAdapter.value = CountryCodeAdapter(codes)
        if (phoneNumber != null) {
            // Preselect the country whose calling code appears in the existing number and strip that code
            var selectedIndex = codes
                    .indexOfFirst { phoneNumber.contains(it.callingCode) }
                    .takeIf { it != -1 }
                    ?: 0

            // For example, codes ["+49", "+1"] and number "+15551" select index 1 and leave "5551"
            // in the field. With no match, index 0 is chosen and the whole number is kept. If a
            // code matches only in mid-number, removePrefix strips nothing.
            phoneNumberText.value = phoneNumber.removePrefix(codes[selectedIndex].callingCode)

            defaultCountryIndex.value = selectedIndex
        } else {
            // Without an existing number, the first code flagged isSmsDefault is preselected, or
            // else the first entry.
            defaultCountryIndex.value = codes.indexOfFirst { it.isSmsDefault }.takeIf { it != -1 }
                    ?: 0
        }
    }

    override fun onCleared() {
        // Disposing stops pending fetch, send or delete calls, so their callbacks no longer update
        // the LiveData.
        disposables.dispose()
        phoneNumberText.removeObserver(phoneUpdateObserver)
        super.onCleared()
    }

    fun onPhoneDeletionRequested() {
        // Unlike a send, no connectivity check runs here, and loading stays visible after success
        // while the close command fires.
        loadingVisible.value = true
        disposables.add(userRepository.deletePhoneNumber()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    closeAfterPhoneDeletionCommand.call()
                }, { throwable ->
                    KayakLogger.crashlytics(throwable)
                    loadingVisible.value = false
                    showUnexpectedErrorDialogCommand.call()
                }))
    }

    /**
     * Inner so it can use the view model's context. The closed spinner row shows only the calling
     * code in brand colour, and the dropdown rows show displayLabel on a white background.
     */
    inner class CountryCodeAdapter(codes: List<CountryCallingCode>)
        : ArrayAdapter<CountryCallingCode>(context, R.layout.county_code_dropdown_item, codes) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Takes the row inflated by ArrayAdapter's getView from the same item layout, then
            // overwrites text and background; a null item keeps the adapter's default text.
            val tv = super.getView(position, convertView, parent) as TextView
            getItem(position)?.let {
                tv.setBackgroundColor(ContextCompat.getColor(context, R.color.background_white))
                tv.text = it.displayLabel
            }
            return tv
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val tv = super.getView(position, convertView, parent) as TextView
            getItem(position)?.let {
                tv.text = it.callingCode
                tv.setTextColor(ContextCompat.getColor(context, R.color.text_brand))
            }
            return tv
        }
    }
}
