/*
 * Backs the profile screen by turning login state, stored profile data, feature flags and the
 * selected server into LiveData labels, visibility flags, clickable row items and one-shot
 * commands. updateUI is the main entry point. It synchronously recomputes the dynamic rows and
 * flags from current state and starts RxJava lookups for the region list, currency, travelers and
 * payment cards. Those results arrive on the main thread and flow through MediatorLiveData chains
 * into row items and section visibility. The profile photo loads through a Picasso Target that,
 * like setupUserInitial, switches between photo and initials and ends a REFRESHING load state;
 * handleState turns load states into spinner and error commands. Every subscription goes into the
 * injected CompositeDisposable, which onCleared disposes.
 */
package com.pelratra.android.profile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.pelratra.android.about.AboutActivity
import com.pelratra.android.account.AccountPreferencesBackgroundJob
import com.pelratra.android.account.AccountPreferencesService
import com.pelratra.android.account.AccountUtils
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.appbase.tracking.AtHomeReferrer
import com.pelratra.android.athome.AtHomeWebViewActivity
import com.pelratra.android.card.CardBrand
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.loading.LoadState
import com.pelratra.android.common.models.ServerDomainList
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.user.models.RewardsStatus
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity
import com.pelratra.android.profile.help.HelpAndFeedbackActivity
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.notifications.NotificationsActivity
import com.pelratra.android.FlavorChecker
import com.pelratra.android.DarkModeTracker
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.DarkModeSetting
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.pricefreeze.PriceFreezeLookupActivity
import com.pelratra.android.profile.airports.AirportsActivity
import com.pelratra.android.profile.api.CreditCardApi
import com.pelratra.android.profile.ccpa.DoNotSellMyInformationActivity
import com.pelratra.android.profile.payments.PaymentMethodsActivity
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.travelers.TravelerService
import com.pelratra.android.profile.travelers.TravelersActivity
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity
import com.pelratra.android.web.WebViewActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.rx.SchedulerProvider
import org.koin.java.KoinJavaComponent
import java.io.File
import java.text.NumberFormat
import java.util.Locale

class ProfileViewModel(
        app: Application,
        private val loginController: LoginService,
        private val applicationSettings: AppConfig,
        private val trackingManager: TrackingManager,
        private val buildConfigHelper: FlavorChecker,
        private val schedulersProvider: SchedulerProvider,
        private val disposables: CompositeDisposable,
        private val appConfig: ExtendedAppConfig,
        private val accountPreferencesStorage: UserAccountRepository,
        private val i18NUtils: LocalizedStrings,
        private val serversRepository: ServerSelectionStore,
        private val currencyLiveData: ServerCountryPreference,
        serverLiveData: ServerDomainList,
        private val currencyRepository: CurrencyRepository,
        private val darkModeEventTracker: DarkModeTracker,
        private val priceFreezeTracker: FreezeTracker,
        private val userRepository: ProfileRepository
) : BaseViewModel(app) {

    /**
     * Temporary file for a camera capture, created by initFile. getUriFromFile dereferences it
     * with !!, so initFile must run before getUriFromFile.
     */
    var cameraFile: File? = null

    /**
     * Written by postState, by the photo callbacks (which move REFRESHING to RECEIVED) and by
     * removeProfilePicture on error (FAILED). It is exposed read-only through loadState.
     */
    private val loadStateLiveData = MutableLiveData<LoadState>()

    val loadState: LiveData<LoadState>
        get() = loadStateLiveData

    /**
     * Stays false until checkIfRegionRowClickable receives the production server list.
     */
    val isRegionRowClickable: MutableLiveData<Boolean> = MutableLiveData(false)

    val isDarkModeOn: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The emitted server list is ignored; each emission only triggers a fresh read of the selected
     * server's country name, the same value updateSelectedRegion writes directly.
     */
    val selectedRegionText: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(serverLiveData) {
            value = serversRepository.selectedServer.countryName
        }
    }

    /**
     * Each currency preference emission starts a new currency lookup through updateCurrencyRow,
     * whose subscription is kept in disposables; every updateUI call starts one more.
     */
    val selectedCurrencyText: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(currencyLiveData) {
            updateCurrencyRow(this)
        }
    }

    val userNameText: MutableLiveData<CharSequence?> = MutableLiveData()

    val homeAirportText: MutableLiveData<CharSequence?> = MutableLiveData()

    /**
     * Filled by setupUserInitial when no photo URL is available or the photo load fails.
     */
    val userInitialText: MutableLiveData<String?> = MutableLiveData("")

    val emailAddressText: MutableLiveData<CharSequence> = MutableLiveData()

    /**
     * The label reads the home airport city and code from userRepository but does not observe
     * them. It is recomputed only when homeAirportText changes.
     */
    val setAirportText: LiveData<String> = Transformations.map(homeAirportText) {
        // hasHomeAirport needs both a non-blank city and a non-blank code, so a stored city with a
        // blank code still yields the set-home-airport label.
        getString(if (hasHomeAirport()) R.string.LABLE_EDIT else R.string.PROFILE_SET_HOME_AIRPORT)
    }

    /**
     * Written by refreshCashbackStatus and updateCashbackSection; it becomes true only when
     * updateCashbackSection gets a non-null status while applicationSettings' profile-variant flag
     * is off.
     */
    val loyaltyProgramsViewVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val cashbackOptedIn: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * This and cashbackValue are written only for an opted-in status, so they keep their previous
     * text when the user is not opted in.
     */
    val cashbackPoints: MutableLiveData<String> = MutableLiveData("")

    val cashbackValue: MutableLiveData<String> = MutableLiveData("")

    val emailTextViewVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val homeAirportTextViewVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * No initial value, so profilePhotoEditVisible receives nothing from this source until
     * updateUI, handleState or a photo callback sets it.
     */
    val profilePhotoImageViewVisible: MutableLiveData<Boolean> = MutableLiveData()

    val memberOnlyDealsTextVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val welcomeTextVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val signInTextViewVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val globeIconVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val profilePhotoLayoutVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val editHomeAirportRowVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val signOutRowVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Private description source for the travelers row; each new value rebuilds travelersModel
     * through its mediator.
     */
    private val travelersRowDescriptionText: MutableLiveData<CharSequence> = MutableLiveData()

    /**
     * Private description source for the payment methods row; each new value rebuilds
     * paymentMethodsModel.
     */
    private val paymentMethodsRowDescriptionText: MutableLiveData<CharSequence> = MutableLiveData()

    val adminSectionVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val userInitialTextViewVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Read once at construction; nothing in this class updates it later.
     */
    val darkModeVisible: MutableLiveData<Boolean> = MutableLiveData(appConfig.Feature_Dark_Mode())

    /**
     * Posted by the Picasso target once the transformed photo has loaded.
     */
    val userProfilePhotoBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    /**
     * The commands below are fired with call() from click handlers and row actions in this class.
     * setLoadingSignVisibilityCommand is the exception: handleState posts View.VISIBLE or
     * View.GONE to it.
     */
    val launchProfilePictureDialogCommand = OneShotLiveData<Unit>()

    val launchAccountPageCommand = OneShotLiveData<Unit>()

    val confirmSignOutCommand = OneShotLiveData<Unit>()

    val launchPreferencesPageCommand = OneShotLiveData<Unit>()

    val launchSendFeedbackPageCommand = OneShotLiveData<Unit>()

    val launchAdminPageCommand = OneShotLiveData<Unit>()

    val setLoadingSignVisibilityCommand = OneShotLiveData<Int>()

    val launchCurrencyPageCommand = OneShotLiveData<Unit>()

    val launchRegionPageCommand = OneShotLiveData<Unit>()

    val openCashbackOnboardingCommand = OneShotLiveData<Unit>()

    /**
     * Profile action rows.
     */

    val accountModel: LiveData<ProfileActionItem?> = MutableLiveData()
    /**
     * The rows built here at construction are always visible, and nothing in this class replaces
     * them. The trailing lambda is the row's click action.
     */
    val preferencesModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = true,
            title = getString(R.string.VERTICAL_ACCOUNT_PREFERENCES),
            description = getString(R.string.PROFILE_PREFERENCES_ROW_DESCRIPTION)
    ) {
        launchPreferencesPageCommand.call()
    })
    /**
     * The travelers row is rebuilt from scratch whenever its description source changes.
     */
    val travelersModel: LiveData<ProfileActionItem?> = MediatorLiveData<ProfileActionItem?>().apply {
        addSource(travelersRowDescriptionText) { description ->
            updateTravelersModel(description)
        }
    }
    /**
     * The payment methods row is rebuilt from scratch whenever its description source changes.
     */
    val paymentMethodsModel: LiveData<ProfileActionItem?> = MediatorLiveData<ProfileActionItem?>().apply {
        addSource(paymentMethodsRowDescriptionText) { description ->
            updatePaymentMethodsModel(description)
        }
    }
    /**
     * Rows declared without a value hold null until updateUI builds them. A null row counts as
     * hidden in the section visibility checks below.
     */
    val priceAlertsModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val guidesModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val atHomeModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val priceFreezeModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val notificationsModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val tripsModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val sendFeedbackModel: LiveData<ProfileActionItem?> = MutableLiveData()

    val doNotSellMyInformationModel: LiveData<ProfileActionItem?> = MutableLiveData()
    /**
     * The title formats the brand name string into the about label.
     */
    val aboutModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = false,
            title = getString(R.string.PROFILE_SCREEN_ABOUT_LABEL, getString(R.string.BRAND_NAME)),
            description = "",
            clickAction = { v -> v.context.startActivity(Intent(v.context, AboutActivity::class.java)) }
    ))
    val openSourceLicensesModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = false,
            title = getString(R.string.PROFILE_SCREEN_OPENSOURCE_ATTRIBUTION),
            description = "",
            clickAction = { v ->
                val intent = Intent(v.context, OssLicensesMenuActivity::class.java).apply {
                    // The screen title is passed to the licenses activity as a "title" extra.
                    putExtra("title", getString(R.string.OPENSOURCE_ATTRIBUTION_TITLE))
                }
                v.context.startActivity(intent)
            }
    ))
    /**
     * The URL is read from the selected server only when the row is clicked, so a region change is
     * picked up without rebuilding the row.
     */
    val termsAndConditionsModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = false,
            title = getString(R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL),
            description = "",
            clickAction = { v ->
                val intent = WebViewActivity.getIntent(v.context, getString(R.string.BRAND_NAME), serversRepository.selectedServer.legalConfig.termsOfUseUrl, true)
                v.context.startActivity(intent)
            }
    ))
    /**
     * Same click-time URL lookup as the terms row, using the privacy policy URL.
     */
    val privacyPolicyModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = false,
            title = getString(R.string.ABOUT_SCREEN_LABEL_PRIVACY_POLICY_NO_URL),
            description = "",
            clickAction = { v ->
                val intent = WebViewActivity.getIntent(v.context, getString(R.string.BRAND_NAME), serversRepository.selectedServer.legalConfig.privacyPolicyUrl, true)
                v.context.startActivity(intent)
            }
    ))
    /**
     * Same click-time URL lookup as the terms row, using the legal notices URL.
     */
    val legalNoticesModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = false,
            title = getString(R.string.ABOUT_SCREEN_LABEL_LEGAL_NOTICES),
            description = "",
            clickAction = { v ->
                val intent = WebViewActivity.getIntent(v.context, getString(R.string.BRAND_NAME), serversRepository.selectedServer.legalConfig.legalNoticesUrl, true)
                v.context.startActivity(intent)
            }
    ))
    val howMomondoWorksModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val impressumModel: LiveData<ProfileActionItem?> = MutableLiveData()
    val helpAndFeedbackModel: LiveData<ProfileActionItem?> = MutableLiveData()

    /**
     * This row never changes; whether the admin section is shown is decided separately by
     * adminSectionVisible.
     */
    val adminSettingsModel: LiveData<ProfileActionItem?> = MutableLiveData(ProfileActionItem(
            isVisible = true,
            isDescriptionVisible = false,
            title = getString(R.string.SETTINGS_SCREEN_ADMIN_SETTINGS_LABEL),
            description = "",
            clickAction = { launchAdminPageCommand.call() }
    ))

    /**
     * Profile sections.
     */
    val featuresSectionVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The features section is visible when at least one of its four rows is visible. The
        // changed source passes its new value, and the other three come from current values
        // through the default arguments. Example: guides visible, the rest hidden or null, gives
        // true.
        addSource(priceAlertsModel) { model ->
            onFeaturesSectionVisibilityUpdated(priceAlertsModel = model)
        }
        addSource(guidesModel) { model ->
            onFeaturesSectionVisibilityUpdated(guidesModel = model)
        }
        addSource(atHomeModel) { model ->
            onFeaturesSectionVisibilityUpdated(atHomeModel = model)
        }
        addSource(priceFreezeModel) { model ->
            onFeaturesSectionVisibilityUpdated(priceFreezeModel = model)
        }
    }
    /**
     * The preferences row is created visible and never replaced, so this is true as soon as that
     * source has delivered its value, whatever the other three rows say.
     */
    val personalDetailsRowVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(accountModel) { model ->
            onPersonalDetailsSectionVisibilityUpdated(accountModel = model)
        }
        addSource(preferencesModel) { model ->
            onPersonalDetailsSectionVisibilityUpdated(preferencesModel = model)
        }
        addSource(travelersModel) { model ->
            onPersonalDetailsSectionVisibilityUpdated(travelersModel = model)
        }
        addSource(paymentMethodsModel) { model ->
            onPersonalDetailsSectionVisibilityUpdated(paymentMethodsModel = model)
        }
    }
    /**
     * The edit control shows when either the photo or the initials view is visible. handleState
     * and updateUI also post to it directly, and any later change in either source overwrites that
     * posted value.
     */
    val profilePhotoEditVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(profilePhotoImageViewVisible) { visible ->
            updateProfilePhotoEditVisibility(profilePhotoImageViewVisible = visible)
        }
        addSource(userInitialTextViewVisible) { visible ->
            updateProfilePhotoEditVisibility(userInitialTextViewVisible = visible)
        }
    }

    /**
     * Picasso keeps only a weak reference to a Target, so holding it in this field keeps the
     * callbacks reachable for the whole load.
     */
    private val target: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Shows the photo and hides the initials. Only a REFRESHING state is moved to
            // RECEIVED; any other load state is left as it is.
            userProfilePhotoBitmap.postValue(bitmap)
            profilePhotoImageViewVisible.postValue(true)
            userInitialTextViewVisible.postValue(false)
            if (loadStateLiveData.value == LoadState.REFRESHING) {
                loadStateLiveData.postValue(LoadState.RECEIVED)
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            // On failure the initials take the photo's place before the error is logged.
            setupUserInitial()
            if (loadStateLiveData.value == LoadState.REFRESHING) {
                loadStateLiveData.postValue(LoadState.RECEIVED)
            }
            KayakLogger.crashlytics(e)
        }

        // No placeholder is used, so there is nothing to prepare.
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    /**
     * The region row is clickable when there is more than one production server or admin mode is
     * on, and never while the profile-variant flag is on. Example: one server with admin mode off
     * gives false; three servers give true unless the flag is set.
     */
    private fun checkIfRegionRowClickable() {
        disposables.add(serversRepository.getProdServerList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ servers ->
                    isRegionRowClickable.value = (servers.size > 1 || applicationSettings.isAdminMode) &&
                            !applicationSettings.isPwCProfileEnabled
                },
                        Rx3Utils.rx3LogExceptions()))
    }

    /**
     * The section LiveData is really a MediatorLiveData, which extends MutableLiveData, so the
     * cast to set its value holds.
     */
    private fun onFeaturesSectionVisibilityUpdated(
            priceAlertsModel: ProfileActionItem? = this.priceAlertsModel.value,
            guidesModel: ProfileActionItem? = this.guidesModel.value,
            atHomeModel: ProfileActionItem? = this.atHomeModel.value,
            priceFreezeModel: ProfileActionItem? = this.priceFreezeModel.value
    ) {
        (featuresSectionVisible as MutableLiveData<Boolean>).value = priceAlertsModel?.isVisible == true
                || guidesModel?.isVisible == true
                || atHomeModel?.isVisible == true
                || priceFreezeModel?.isVisible == true
    }

    /**
     * Same any-visible rule and cast as the features section, applied to the four personal-details
     * rows.
     */
    private fun onPersonalDetailsSectionVisibilityUpdated(
            accountModel: ProfileActionItem? = this.accountModel.value,
            preferencesModel: ProfileActionItem? = this.preferencesModel.value,
            travelersModel: ProfileActionItem? = this.travelersModel.value,
            paymentMethodsModel: ProfileActionItem? = this.paymentMethodsModel.value
    ) {
        (personalDetailsRowVisible as MutableLiveData<Boolean>).value = accountModel?.isVisible == true
                || preferencesModel?.isVisible == true
                || travelersModel?.isVisible == true
                || paymentMethodsModel?.isVisible == true
    }

    /**
     * Hides the photo. The initials view shows whenever a non-null initial exists, even an empty
     * one, and it ends a pending refresh just as the photo callbacks do.
     */
    private fun setupUserInitial() {
        profilePhotoImageViewVisible.postValue(false)
        if (userRepository.userInitial != null) {
            userInitialTextViewVisible.postValue(true)
            userInitialText.postValue(userRepository.userInitial)
        } else {
            userInitialTextViewVisible.postValue(false)
        }
        if (loadStateLiveData.value == LoadState.REFRESHING) {
            loadStateLiveData.postValue(LoadState.RECEIVED)
        }
    }

    /**
     * Price freeze needs its feature flag, and is blocked only when the K4B feature and business
     * mode support are both on. Example: freeze on, K4B on, business supported gives false; freeze
     * on with K4B off gives true.
     */
    private fun shouldDisplayPriceFreeze() =
            (!appConfig.Feature_K4B() || !accountPreferencesStorage.isBusinessModeSupported) &&
                    appConfig.Feature_Flights_Price_Freeze()

    /**
     * Visible only for a signed-in user with accounts enabled. The description text depends on the
     * profile-variant flag, and the trailing lambda fires launchAccountPageCommand.
     */
    private fun updateAccountModel() {
        (accountModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = AccountUtils.isAccountEnabled() && loginController.isUserSignedIn,
                isDescriptionVisible = true,
                title = getString(R.string.NAVIGATION_DRAWER_ACCOUNT),
                description = getString(if (applicationSettings.isPwCProfileEnabled) R.string.PROFILE_ACCOUNT_ROW_DESCRIPTION_PWC else R.string.PROFILE_ACCOUNT_ROW_DESCRIPTION)
        ) {
            launchAccountPageCommand.call()
        }
    }

    private fun updateAdminSectionVisible() {
        // Applies the admin-availability setting to the whole admin section.
        adminSectionVisible.value = applicationSettings.isAdminAvailable
    }

    /**
     * Hidden when the profile-variant flag is on. The click opens the at-home web view with the
     * profile referrer.
     */
    private fun updateAtHomeModel() {
        (atHomeModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = appConfig.Feature_At_Home() && !applicationSettings.isPwCProfileEnabled,
                isDescriptionVisible = false,
                title = getString(R.string.AT_HOME_MAIN_TITLE, getString(R.string.BRAND_NAME)),
                description = "",
                clickAction = { v -> v.context.startActivity(AtHomeWebViewActivity.getAtHomeIntent(v.context, null, AtHomeReferrer.PROFILE)) }
        )
    }

    /**
     * Writes into whichever label it is given. The currency symbol is parsed as HTML and formatted
     * together with the currency code. The third handler runs when the stream completes and sets
     * an empty label. Errors are only logged.
     */
    private fun updateCurrencyRow(liveData: MediatorLiveData<String>) {
        val disposable = currencyRepository.selectedCurrency
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ currencyItem ->
                    val currencySymbol: Spanned = StringUtils.fromHtml(currencyItem.symbol)
                    liveData.value = getString(R.string.CURRENCY_DISPLAY, currencySymbol, currencyItem.code)
                }, Rx3Utils.rx3LogExceptions(), { liveData.value = "" })
        disposables.add(disposable)
    }

    /**
     * Visible when opt-out is allowed and the CCPA feature is on, or the always-show flag is on,
     * and in every case only while the profile-variant flag is off. Example: opt-out not allowed
     * but always-show on gives visible.
     */
    private fun updateDoNotSellMyInformationModel() {
        (doNotSellMyInformationModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = (userRepository.canOptOutDataSharing && appConfig.Feature_CCPA()
                        || appConfig.Feature_Always_Show_CCPA()) && !applicationSettings.isPwCProfileEnabled,
                isDescriptionVisible = false,
                title = getString(R.string.PROFILE_SCREEN_DO_NOT_SELL_MY_INFORMATION),
                description = "",
                clickAction = { v -> v.context.startActivity(Intent(context, DoNotSellMyInformationActivity::class.java)) }
        )
    }

    private fun updateEditHomeAirportRowVisible() {
        // Shares its condition with signOutRowVisible: accounts enabled and user signed in.
        editHomeAirportRowVisible.value = AccountUtils.isAccountEnabled() && loginController.isUserSignedIn
    }

    private fun updateEmailAddressText() {
        // Falls back to an empty string when there is no current user or no email.
        emailAddressText.value = loginController.currentUser?.email ?: ""
    }

    private fun updateEmailTextViewVisible() {
        // The email view needs a non-blank email, accounts enabled and a signed-in user; a
        // signed-in user with a blank email still hides it.
        emailTextViewVisible.value = !loginController.currentUser?.email.isNullOrBlank() && AccountUtils.isAccountEnabled() && loginController.isUserSignedIn
    }

    private fun updateGlobeIconVisible() {
        // Globe icon, member-only deals, welcome text and sign-in text all use the same signed-out
        // condition with accounts enabled.
        globeIconVisible.value = AccountUtils.isAccountEnabled() && !loginController.isUserSignedIn
    }

    /**
     * Visibility follows the guides feature flag alone.
     */
    private fun updateGuidesModel() {
        (guidesModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = appConfig.Feature_Guides(),
                isDescriptionVisible = false,
                title = getString(R.string.GUIDES_VERTICAL_MAIN_TITLE_UPDATED),
                description = "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, GuidesFrontDoorActivity::class.java)) }
        )
    }

    /**
     * Tests the same flavor flag as updateSendFeedbackModel with the opposite result, so exactly
     * one of the two rows is visible.
     */
    private fun updateHelpAndFeedbackModel() {
        (helpAndFeedbackModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = buildConfigHelper.isHotelscombined,
                isDescriptionVisible = false,
                title = getString(R.string.PROFILE_HELP_AND_FEEDBACK),
                description = "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, HelpAndFeedbackActivity::class.java)) }
        )
    }

    private fun updateHomeAirportText() {
        // Assigning this label also makes setAirportText recompute its edit or set label.
        homeAirportText.value = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE,
                userRepository.homeAirportCity,
                userRepository.homeAirportCode)
    }

    /** True when the account has both a non-blank home airport city and a non-blank code. */
    private fun hasHomeAirport() =
        !userRepository.homeAirportCity.isNullOrBlank() && !userRepository.homeAirportCode.isBlank()

    private fun updateHomeAirportTextViewVisible() {
        // Visible only for a signed-in account with a home airport. The text itself is formatted
        // even when the city and code are blank.
        homeAirportTextViewVisible.value = hasHomeAirport() &&
                AccountUtils.isAccountEnabled() && loginController.isUserSignedIn
    }

    /**
     * Visible only for the flavor its flag checks. The disclaimer URL is read from the selected
     * server at click time.
     */
    private fun updateHowMomondoWorksModel() {
        (howMomondoWorksModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = buildConfigHelper.isMomondo,
                isDescriptionVisible = false,
                title = getString(R.string.MM_HOW_MOMONDO_WORKS),
                description = "",
                clickAction = { v ->
                    val intent = WebViewActivity.getIntent(v.context, getString(R.string.BRAND_NAME), serversRepository.selectedServer.legalConfig.howDisclaimerUrl, true)
                    v.context.startActivity(intent)
                }
        )
    }

    /**
     * The selected server's static properties decide whether the row shows; without them the
     * app-level impressum setting decides, and updateUI records a tracking event for that
     * fallback.
     */
    private fun updateImpressumModel() {
        (impressumModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = serversRepository.selectedServer.staticProperties?.shouldShowImpressum() ?: AppSettings.isImpressumRequired(),
                isDescriptionVisible = false,
                title = getString(R.string.ABOUT_IMPRESSUM),
                description = "",
                clickAction = { v ->
                    val intent = WebViewActivity.getIntent(v.context, getString(R.string.BRAND_NAME), serversRepository.selectedServer.impressumUrl, true)
                    v.context.startActivity(intent)
                }
        )
    }

    private fun updateMemberOnlyDealsTextVisible() {
        memberOnlyDealsTextVisible.value = AccountUtils.isAccountEnabled() && !loginController.isUserSignedIn
    }

    private fun updateNotificationsModel() {
        (notificationsModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = AccountUtils.isAccountEnabled(),
                isDescriptionVisible = false,
                title = getString(R.string.PROFILE_NOTIFICATIONS),
                description = "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, NotificationsActivity::class.java)) }
        )
    }

    /**
     * Visible only with the profile-variant flag on. The description is shown only when it is
     * non-blank, and a null description becomes an empty string.
     */
    private fun updatePaymentMethodsModel(description: CharSequence?) {
        (paymentMethodsModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = applicationSettings.isPwCProfileEnabled,
                isDescriptionVisible = !description.isNullOrBlank(),
                title = getString(R.string.VERTICAL_ACCOUNT_PAYMENTS),
                description = description ?: "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, PaymentMethodsActivity::class.java)) }
        )
    }

    /**
     * With the profile-variant flag off, the description is set to an empty string at once and no
     * request is made. Otherwise the card API is fetched from Koin at call time, the cards are
     * formatted on the computation scheduler and joined with ", ", and the result is set on the
     * main thread.
     */
    private fun updatePaymentMethodsRowDescriptionText() {
        if (applicationSettings.isPwCProfileEnabled) {
            disposables.add(KoinJavaComponent.get<CreditCardApi>(CreditCardApi::class.java).fetchCardsList()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.computation())
                    .map { cards ->
                        cards.joinToString { paymentMethod ->
                            val cardBrand = CardBrand.fromBrandId(paymentMethod.cardType.uppercase(Locale.US))
                            // Keeps the last LAST_DIGITS characters. Example: a 16-character
                            // display number gives substring(12), its final four characters.
                            val cardLastDigits = paymentMethod.displayCardNumber.substring(paymentMethod.displayCardNumber.length - LAST_DIGITS)

                            getString(R.string.PAYMENT_METHODS_CARD_DISPLAY, cardBrand, cardLastDigits)
                        }
                    }
                    .observeOn(schedulersProvider.main())
                    .subscribe({ paymentMethodsRowDescriptionText.value = it }, Rx3Utils.rx3LogExceptions()))
        } else {
            paymentMethodsRowDescriptionText.value = ""
        }
    }

    private fun updatePriceAlertsModel() {
        (priceAlertsModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = AccountUtils.isAccountEnabled(),
                isDescriptionVisible = false,
                title = getString(R.string.PROFILE_PRICE_ALERTS),
                description = "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, PriceAlertListActivity::class.java)) }
        )
    }

    /**
     * Hidden when shouldDisplayPriceFreeze is false or the profile-variant flag is on. A click
     * records the tracking event before opening the lookup screen.
     */
    private fun updatePriceFreezeModel() {
        (priceFreezeModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = shouldDisplayPriceFreeze() && !applicationSettings.isPwCProfileEnabled,
                isDescriptionVisible = false,
                title = getString(R.string.PRICE_FREEZE_PROFILE_ROW_TITLE),
                description = "",
                clickAction = {
                    priceFreezeTracker.trackFindFreezeProfileClick()
                    it.context.startActivity(Intent(it.context, PriceFreezeLookupActivity::class.java))
                }
        )
    }

    private fun updateProfilePhotoEditVisibility(
            profilePhotoImageViewVisible: Boolean? = this.profilePhotoImageViewVisible.value,
            userInitialTextViewVisible: Boolean? = this.userInitialTextViewVisible.value
    ) {
        // A null visibility counts as false, so with neither source set the edit control is
        // hidden.
        profilePhotoEditVisible.value = profilePhotoImageViewVisible == true || userInitialTextViewVisible == true
    }

    private fun updateProfilePhotoLayoutVisible() {
        profilePhotoLayoutVisible.value = AccountUtils.isAccountEnabled()
    }

    private fun updateSelectedRegion() {
        // Direct refresh of the same label the server-list source updates.
        selectedRegionText.value = serversRepository.selectedServer.countryName
    }

    private fun updateSendFeedbackModel() {
        (sendFeedbackModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = !buildConfigHelper.isHotelscombined,
                isDescriptionVisible = false,
                title = getString(R.string.MAIN_SCREEN_TILE_FEEDBACK_OPTION_LABEL),
                description = "",
                clickAction = { launchSendFeedbackPageCommand.call() }
        )
    }

    private fun updateSignInTextViewVisible() {
        // Same signed-out condition as the welcome text and globe icon.
        signInTextViewVisible.value = AccountUtils.isAccountEnabled() && !loginController.isUserSignedIn
    }

    private fun updateSignOutRowVisible() {
        // Same signed-in condition as the edit home airport row.
        signOutRowVisible.value = AccountUtils.isAccountEnabled() && loginController.isUserSignedIn
    }

    /**
     * Built the same way as the payment methods row, with the same profile-variant flag rule for
     * visibility and description.
     */
    private fun updateTravelersModel(description: CharSequence?) {
        (travelersModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = applicationSettings.isPwCProfileEnabled,
                isDescriptionVisible = !description.isNullOrBlank(),
                title = getString(R.string.VERTICAL_ACCOUNT_TRAVELERS),
                description = description ?: "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, TravelersActivity::class.java)) }
        )
    }

    /**
     * Mirrors updatePaymentMethodsRowDescriptionText: with the flag off it sets an empty string
     * without a request; otherwise each traveler is formatted by ProfileTravelerNameFormatter and
     * the names are joined with ", ".
     */
    private fun updateTravelersRowDescriptionText() {
        if (applicationSettings.isPwCProfileEnabled) {
            disposables.add(KoinJavaComponent.get<TravelerService>(TravelerService::class.java).listTravelers()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.computation())
                    .map { response -> response.travelers.joinToString { traveler -> ProfileTravelerNameFormatter(traveler) } }
                    .observeOn(schedulersProvider.main())
                    .subscribe({ travelersRowDescriptionText.value = it }, Rx3Utils.rx3LogExceptions()))
        } else {
            travelersRowDescriptionText.value = ""
        }
    }

    private fun updateTripsModel() {
        (tripsModel as MutableLiveData<ProfileActionItem?>).value = ProfileActionItem(
                isVisible = appConfig.Feature_Trips() && !appConfig.Feature_Server_NoPersonalData() && userRepository.isSignedIn,
                isDescriptionVisible = false,
                title = getString(R.string.PROFILE_PREFERENCES_TRIPS),
                description = "",
                clickAction = { v -> v.context.startActivity(Intent(v.context, TripsSummariesActivity::class.java)) }
        )
    }

    /**
     * Signed out gives an empty name. Signed in with both names blank gives the welcome-back text;
     * otherwise both parts are formatted, and a null part becomes an empty string.
     */
    private fun updateUserNameText() {
        val firstName = userRepository.firstName ?: ""
        val lastName = userRepository.lastName ?: ""
        userNameText.value = if (loginController.isUserSignedIn) {
            if (firstName.isBlank() && lastName.isBlank()) {
                getString(R.string.PROFILE_WELCOME_BACK)
            } else {
                getString(R.string.PROFILE_FIRST_NAME_LAST_NAME, firstName, lastName)
            }
        } else {
            ""
        }
    }

    private fun updateWelcomeTextVisible() {
        welcomeTextVisible.value = AccountUtils.isAccountEnabled() && !loginController.isUserSignedIn
    }

    fun cashbackLearnMoreClick() {
        openCashbackOnboardingCommand.call()
    }

    fun cashbackRowClick(view: View) {
        // The page title comes from a string resource, and the URL comes from AppSettings for the
        // explorer account path.
        val kayakExplorerUrl = getString(R.string.EXPLORER_GENERIC_LABEL)
        view.context.startActivity(WebViewActivity.getIntent(view.context, kayakExplorerUrl, AppSettings.getKayakUrl("/account/explorer"), false))
    }

    fun clearAccountPreferencesStorage() {
        userRepository.clearStorage()
    }

    /**
     * Creates a fresh JPEG temp file in storageDir and returns a plain file URI on every API
     * level. The file is not stored in cameraFile.
     */
    fun createCroppedPicture(storageDir: File): Uri {
        return Uri.fromFile(File.createTempFile("JPEG_", "_profile.jpg", storageDir))
    }

    fun currencyRowClick() {
        launchCurrencyPageCommand.call()
    }

    fun editHomeAirportTextViewClick(view: View) {
        view.context.startActivity(Intent(view.context, AirportsActivity::class.java))
    }

    /**
     * A feature flag chooses whether account preferences are fetched through the background job or
     * through the service; both variants run only if online.
     */
    fun fetchPreferences() {
        if (appConfig.Feature_Services_Background_Jobs()) {
            AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline()
        } else {
            AccountPreferencesService.fetchAccountPreferencesIfOnline(appContext)
        }
    }

    /**
     * From API 24 (N) a file URI given to another app is rejected, so the URI comes from
     * FileProvider with the authority applicationId plus ".FileProvider". Older versions use a
     * plain file URI.
     */
    fun getUriFromFile(): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(appContext, applicationSettings.applicationId + ".FileProvider", cameraFile!!)
        } else {
            Uri.fromFile(cameraFile)
        }
    }

    /**
     * RECEIVED hides the spinner. REFRESHING shows the spinner and hides the photo, the initials
     * and the edit control until a photo callback or setupUserInitial ends the refresh. Any other
     * state hides the spinner and asks for the unexpected-error dialog.
     */
    fun handleState(state: LoadState) {
        when (state) {
            LoadState.RECEIVED -> setLoadingSignVisibilityCommand.postValue(View.GONE)
            LoadState.REFRESHING -> {
                setLoadingSignVisibilityCommand.postValue(View.VISIBLE)
                profilePhotoEditVisible.postValue(false)
                profilePhotoImageViewVisible.postValue(false)
                userInitialTextViewVisible.postValue(false)
            }
            else -> {
                setLoadingSignVisibilityCommand.postValue(View.GONE)
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    /**
     * Creates the capture file, remembers it in cameraFile and returns the URI to hand to the
     * camera.
     */
    fun initFile(storageDir: File): Uri {
        cameraFile = File.createTempFile("JPEG_", ".jpg", storageDir)
        return getUriFromFile()
    }

    /**
     * Uses the same fallback as updateUI: true when either the profile photo or the social photo
     * URL is non-blank.
     */
    fun isProfilePictureExists(): Boolean {
        val profilePhoto = userRepository.profilePhoto
        return if (profilePhoto.isNullOrBlank()) {
            val socialPhoto = userRepository.socialPhoto
            !socialPhoto.isNullOrBlank()
        } else {
            true
        }
    }

    override fun onCleared() {
        // Disposes every subscription this class added, including the currency, region and fetch
        // streams still in flight.
        disposables.dispose()
        super.onCleared()
    }

    fun onDarkModeSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Only a press by the user counts, so setting the switch from code (for example from
        // isDarkModeOn) neither saves the setting nor records a tracking event. The choice is
        // stored and applied as the app-wide night mode.
        if (compoundButton.isPressed) {
            if (isChecked) {
                PreferencesClient.getInstance().darkModeStatus = DarkModeSetting.MANUAL_ON
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                darkModeEventTracker.trackDarkModeToggle()
            } else {
                PreferencesClient.getInstance().darkModeStatus = DarkModeSetting.MANUAL_OFF
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                darkModeEventTracker.trackLightModeToggle()
            }
        }
    }

    fun postState(state: LoadState) {
        // Posts so that callers off the main thread can report a state; handleState interprets the
        // state.
        loadStateLiveData.postValue(state)
    }

    fun profilePictureClick() {
        launchProfilePictureDialogCommand.call()
    }

    /**
     * With cashback enabled and the user signed in, the cached status can be shown first, then a
     * fresh status is fetched. doFinally refreshes account preferences whether the fetch succeeds
     * or fails. Otherwise the loyalty section is hidden.
     */
    fun refreshCashbackStatus(preloadFromCache: Boolean) {
        if (appConfig.Feature_Cash_Back() && loginController.isUserSignedIn) {
            if (preloadFromCache) {
                updateCashbackSection(userRepository.cashBackStatus)
            }

            disposables.add(userRepository.cashbackStatus
                    .doFinally { fetchPreferences() }
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe({ cashbackStatus -> updateCashbackSection(cashbackStatus) }
                    ) { t: Throwable -> KayakLogger.crashlytics(t) })
        } else {
            loyaltyProgramsViewVisible.value = false
        }
    }

    fun regionRowClick() {
        launchRegionPageCommand.call()
    }

    /**
     * Success changes nothing here directly; doFinally refetches preferences either way. A failure
     * is logged and posts FAILED, which handleState turns into the error dialog.
     */
    fun removeProfilePicture() {
        disposables.add(userRepository.removeProfilePicture()
                .doFinally { fetchPreferences() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING) { t: Throwable ->
                    KayakLogger.crashlytics(t)
                    loadStateLiveData.postValue(LoadState.FAILED)
                })
    }

    fun signInTextViewClick(view: View) {
        // Does nothing when the view's context does not resolve to an Activity.
        ContextUtils.castContextTo(view.context, Activity::class.java)?.let { activity ->
            LoginSignupActivity.showLoginSignup(activity, LoginSource.LOG_IN)
        }
    }

    fun signOutRowClick() {
        confirmSignOutCommand.call()
    }

    /**
     * A null status or the profile-variant flag hides the section. Otherwise the section is shown
     * and the opt-in flag is set, and points and cash value are updated only for an opted-in user.
     */
    fun updateCashbackSection(cashBackStatus: RewardsStatus?) {
        if (cashBackStatus != null && !applicationSettings.isPwCProfileEnabled) {
            if (cashBackStatus.isOptedIn) {
                // Points are formatted with the default locale's grouping, for example 12345
                // becomes "12,345" in a US locale.
                cashbackPoints.value = NumberFormat.getInstance().format(cashBackStatus.points)
                cashbackValue.value = cashBackStatus.localizedCashBack.localizedPrice
            }
            cashbackOptedIn.value = cashBackStatus.isOptedIn
            loyaltyProgramsViewVisible.value = true
        } else {
            loyaltyProgramsViewVisible.value = false
        }
    }

    fun updateUI() {
        // Each call recomputes every dynamic label, flag and row from current state, starts new
        // lookups for the region list, currency, travelers and cards, then resolves the profile
        // photo.
        checkIfRegionRowClickable()
        updateSelectedRegion()
        updateCurrencyRow(selectedCurrencyText)
        updateUserNameText()
        updateHomeAirportText()
        updateEmailAddressText()
        updateEmailTextViewVisible()
        updateHomeAirportTextViewVisible()
        updateMemberOnlyDealsTextVisible()
        updateWelcomeTextVisible()
        updateSignInTextViewVisible()
        updateGlobeIconVisible()
        updateProfilePhotoLayoutVisible()
        updateEditHomeAirportRowVisible()
        updateNotificationsModel()
        updateSignOutRowVisible()
        updateAccountModel()
        updateTravelersRowDescriptionText()
        updatePaymentMethodsRowDescriptionText()
        updateHowMomondoWorksModel()
        updatePriceAlertsModel()
        updateImpressumModel()
        updateDoNotSellMyInformationModel()
        updateTripsModel()
        updateHelpAndFeedbackModel()
        updateSendFeedbackModel()
        updateAtHomeModel()
        updatePriceFreezeModel()
        updateGuidesModel()
        updateAdminSectionVisible()

        if (serversRepository.selectedServer.staticProperties == null) {
            // Records when the selected server has no static properties, the case in which
            // updateImpressumModel falls back to the app-level setting.
            trackingManager.trackGAEvent("account", "impressum", "fallback")
        }
        // These posted values are provisional: the photo load or setupUserInitial below, and the
        // edit-visibility mediator, update them afterwards.
        profilePhotoImageViewVisible.postValue(AccountUtils.isAccountEnabled())
        profilePhotoEditVisible.postValue(AccountUtils.isAccountEnabled() && loginController.isUserSignedIn)

        if (AccountUtils.isAccountEnabled()) {
            // The profile photo URL is preferred and the social photo URL is the fallback. With
            // neither available, the initials are shown and no network load starts.
            var photoUrl = userRepository.profilePhoto
            if (photoUrl.isNullOrBlank()) {
                photoUrl = userRepository.socialPhoto
            }
            if (photoUrl.isNullOrBlank()) {
                setupUserInitial()
            } else {
                // The photo is transformed before being delivered to the retained target, whose
                // callbacks switch between photo and initials.
                Picasso.get()
                        .load(photoUrl)
                        .transform(ProfilePictureTransformation())
                        .into(target)
            }
        }
    }

    companion object {
        /**
         * Number of trailing card-number characters shown in the payment methods row description.
         */
        private const val LAST_DIGITS = 4
    }
}
