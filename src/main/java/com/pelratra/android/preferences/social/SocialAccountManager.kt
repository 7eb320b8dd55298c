/*
 * Links and unlinks social sign-in providers for the current account, then refetches the account
 * preferences so the local store shows the new state. Each public link or unlink method chains the
 * provider call into getAccountPreferences with flatMap. The refetch therefore starts only after
 * the provider call succeeds, and a failed provider call reaches the subscriber without touching
 * the store. Link responses are checked by status code first, and the two error codes become
 * different exceptions, which the view adapter shows as different messages.
 */
package com.pelratra.android.preferences.social

import android.content.Context
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.account.api.AccountPreferencesApi
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.preferences.social.api.SocialAuthApi
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import com.pelratra.android.preferences.social.model.LinkSocialAccountResponse
import com.pelratra.android.preferences.social.model.SocialLinkException
import com.pelratra.android.preferences.social.model.SocialModelException
import io.reactivex.rxjava3.core.Single

class SocialAccountManager(
    private val accountService: AccountPreferencesApi,
    private val socialConnectionsService: SocialAuthApi,
    private val accountPreferencesStorage: UserAccountRepository,
) : BaseSocialRepository {

    private fun getProfilePictureSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.accountProfilePhotoSize)
    }

    /**
     * Status -1 becomes SocialLinkException and status 1 becomes SocialModelException. These are
     * thrown inside a flatMap mapper, so RxJava delivers them as onError instead of crashing. Any
     * other status, for example 0, leads to a refetch.
     */
    private fun processSocialAccountResponse(response: LinkSocialAccountResponse, appContext: Context): Single<AccountPreferences> {
        return when (response.status) {
            ERROR_CODE_VERIFY_ACCOUNT -> throw SocialLinkException()
            ERROR_CODE_ACCOUNT_ALREADY_LINKED -> throw SocialModelException()
            else -> getAccountPreferences(appContext)
        }
    }

    /**
     * Stores the fetched preferences on success. Any failure of this fetch, including a network
     * error, clears the stored preferences.
     */
    fun getAccountPreferences(appContext: Context): Single<AccountPreferences> {
        return accountService.fetchAccountPreferences(getProfilePictureSize(appContext))
            .doOnSuccess { accountPreferencesStorage.readPreferencesResponse(it) }
            .doOnError { accountPreferencesStorage.clear() }
    }

    fun linkBooking(accessToken: String, appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.linkBooking(accessToken)
            .flatMap { response ->
                when (response.status) {
                    ERROR_CODE_ACCOUNT_ALREADY_LINKED -> throw SocialModelException()
                    else -> getAccountPreferences(appContext)
                }
            }
    }

    fun linkFacebook(facebookAccessToken: String, facebookUserId: String, appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.linkFacebook(facebookAccessToken, facebookUserId)
            .flatMap { processSocialAccountResponse(it, appContext) }
    }

    fun linkGoogle(googleAccessToken: String, googleEmail: String, appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.linkGoogle(googleAccessToken, googleEmail)
            .flatMap { processSocialAccountResponse(it, appContext) }
    }

    fun linkNaver(accessToken: String, appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.linkNaver(accessToken)
            .flatMap { processSocialAccountResponse(it, appContext) }
    }

    /**
     * The unlink response is not inspected, so any successful emission triggers the refetch.
     */
    fun unlinkBooking(appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.unlinkBooking()
            .flatMap { getAccountPreferences(appContext) }
    }

    fun unlinkFacebook(appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.unlinkFacebook()
            .flatMap { getAccountPreferences(appContext) }
    }

    fun unlinkGoogle(appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.unlinkGoogle()
            .flatMap { getAccountPreferences(appContext) }
    }

    fun unlinkNaver(appContext: Context): Single<AccountPreferences> {
        return socialConnectionsService.unlinkNaver()
            .flatMap { getAccountPreferences(appContext) }
    }

    companion object {

        private const val ERROR_CODE_ACCOUNT_ALREADY_LINKED = 1
        private const val ERROR_CODE_VERIFY_ACCOUNT = -1
    }
}
