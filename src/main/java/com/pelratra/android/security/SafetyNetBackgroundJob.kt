/*
 * Runs a device attestation as a background job at most once a day. handleJob checks the stored
 * last-attempt time and Play Services availability, turns the session string into UTF-8 bytes,
 * sends them to SafetyNet attest, and posts the returned JWS with the device id to the deviceCheck
 * endpoint. The whole chain is retried once on error, and the attempt time is saved to private
 * shared preferences on success or failure.
 */
package com.pelratra.android.security

import android.content.Context
import app.rx.SchedulerProvider
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.ui.GoogleMapsAvailability
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.jobs.BackgroundJob
import com.pelratra.android.core.jobs.BackgroundJobSubmitter
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.KayakLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.SingleSubject
import java.time.Instant
import java.time.temporal.ChronoUnit
import retrofit2.http.Body
import retrofit2.http.POST
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checks the last time a Safety Net attestation was attempted, and if it's been more than a day it sends
 * the session to SafetyNet as nonce and posts the attestation result to the device check endpoint.
 */
class SafetyNetBackgroundJob : BackgroundJob, KoinComponent {

    /**
     * Koin injects these lazily, so each is resolved on first use in handleJob or submit, not at
     * construction.
     */
    private val backgroundJobController: BackgroundJobSubmitter by inject()
    private val sessionManager: SessionManager by inject()
    private val sessionSettings: SessionSettings by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val playServicesController: GoogleMapsAvailability by inject()

    private constructor() : super(JOB_ID)

    constructor(bundle: JobData) : super(JOB_ID)

    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        playServicesController.checkAvailability()
        // The && short-circuits, so Play Services availability is only queried once the time check
        // passes.
        if (checkLastAttestationTime(context) && playServicesController.isGooglePlayServicesAvailable()) {
            val sessionSingle = sessionManager.sessionSingle
            // The retry below resubscribes from the session, so a failure anywhere repeats both
            // the attestation and the post.
            sessionSingle
                    .map { it.toByteArray(Charsets.UTF_8) }
                    .flatMap { bytes ->
                        SingleSubject.create<SafetyNetApi.AttestationResponse>()
                        .also {
                            // The Task callbacks complete the SingleSubject, which bridges the
                            // attestation into the Rx chain; a failure becomes an Rx error.
                            SafetyNet.getClient(context)
                                .attest(bytes, context.getString(R.string.google_device_verification_api_key))
                                .addOnSuccessListener(it::onSuccess)
                                .addOnFailureListener(it::onError)
                        }
                    }
                    .map { it.jwsResult }
                    .flatMapCompletable { jwsResult ->
                        val deviceId = sessionSettings.deviceId
                        // A new service is built for each attestation result, and its request runs
                        // on the io scheduler.
                        ServiceFactory.newService(AttestationApi::class.java)
                            .deviceCheck(DeviceCheckRequest(deviceId, jwsResult))
                            .subscribeOn(schedulersProvider.io())
                    }
                    .retry(RETRY_ONCE)
                    .subscribeOn(schedulersProvider.io())
                    .subscribe({ logLastAttestationAttempt(context) }, { e ->
                        logLastAttestationAttempt(context)
                        // The timestamp is saved on both paths, so a failed attempt also waits a
                        // full day before the next try.
                        KayakLogger.crashlytics(e)
                    })
        }
    }

    /**
     * Retrofit interface whose call completes without a body; it is created through ServiceFactory
     * above.
     */
    private interface AttestationApi {
        @POST("/i/api/deviceCheck/v1")
        fun deviceCheck(@Body request: DeviceCheckRequest): Completable
    }

    /**
     * Gson serialises these fields under the JSON names udid and securityToken.
     */
    private data class DeviceCheckRequest(
            @SerializedName("udid") private val deviceId: String,
            @SerializedName("securityToken") private val jwsResult: String
    )

    /**
     * Hands this instance to the injected submitter; it is reached through sendAttestationCheck.
     */
    private fun submit() {
        backgroundJobController.submitJob(this)
    }

    companion object {

        private const val JOB_ID = 11000
        /**
         * Passed to retry, allowing one extra subscription after the first error.
         */
        private const val RETRY_ONCE = 1L
        private const val TIMESTAMP_KEY = "com.pelratra.android.security.SafetyNetBackgroundJob.TIMESTAMP_KEY"
        private const val SHARED_PREFS = "com.pelratra.android.security.SafetyNetBackgroundJob"

        @JvmStatic
        fun sendAttestationCheck() {
            SafetyNetBackgroundJob().submit()
        }

        private fun logLastAttestationAttempt(context: Context) {
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE).edit()
                .putLong(TIMESTAMP_KEY, Instant.now().epochSecond).apply()
        }

        private fun checkLastAttestationTime(context: Context): Boolean {
            val now = Instant.now()
            val prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
            // With no stored value, the default -1 gives an instant just before the epoch, so the
            // first run always passes.
            val lastAttestationAttemptTime = Instant.ofEpochSecond(prefs.getLong(TIMESTAMP_KEY, -1L))
            // Example: a last attempt at epoch second 1000 returns true only once now is after
            // second 87400, which is 1000 plus 86400.
            return lastAttestationAttemptTime.plus(1, ChronoUnit.DAYS).isBefore(now)
        }

    }
}
