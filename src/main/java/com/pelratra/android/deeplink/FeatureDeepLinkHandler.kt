/*
 * Enables server-side features from deep links whose path starts with /feature. enableFeature
 * reads a hash from the URI, fetches every server feature, hashes each name with a fixed salt and
 * activates the ones whose hash matches, refreshing the session after each activation. Each
 * activation's outcome is shown as a toast, and failures are swallowed so the returned Completable
 * still completes. Opening the link only launches the search form.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.serverfeatures.ServerFeaturesRepository
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

class FeatureDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    private val sessionManager: SessionManager = KoinJavaComponent.get(SessionManager::class.java)

    private val featuresRepository: ServerFeaturesRepository = KoinJavaComponent.get(ServerFeaturesRepository::class.java)

    private val schedulersProvider: SchedulerProvider = KoinJavaComponent.get(SchedulerProvider::class.java)

    /**
     * The session refresh runs only after the activation completes. The switch to main comes
     * before the toasts because Toast must be shown on the main thread. onErrorComplete turns a
     * failed activation into completion, so one failure does not cancel the other matches in
     * enableFeature.
     */
    private fun activateFeature(featureName: String): Completable =
            featuresRepository.activateFeature(featureName)
                    .andThen(sessionManager.forceRefreshSession())
                    .observeOn(schedulersProvider.main())
                    .doOnComplete { showToast(R.string.SERVER_FEATURE_ENABLE_SUCCESS_MESSAGE, featureName) }
                    .doOnError { showToast(R.string.SERVER_FEATURE_ENABLE_FAIL_MESSAGE, featureName) }
                    .observeOn(schedulersProvider.io())
                    .onErrorComplete()

    // The second path segment carries the salted hash of the feature name
    private fun getFeatureHash(uri: Uri): String? {
        // A path such as /feature with no second segment yields null, and enableFeature then
        // completes without fetching any features.
        return uri.pathSegments?.getOrNull(1)
    }

    /**
     * True only when the hash of the name with HASH_SALT appended equals the segment exactly, so a
     * difference in case or whitespace does not match.
     */
    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    private fun matches(featureName: String, featureHash: String) =
            HashUtils.hashString(featureName + HASH_SALT) == featureHash

    private fun showToast(messageResId: Int, featureName: String) {
        val message = applicationContext.getString(messageResId, featureName)
        val formattedMessage = TextViewUtils.makeSubstringBold(message, featureName)

        Toast.makeText(applicationContext, formattedMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Ignores the URI, so every handled link opens the search form.
     */
    override fun constructIntent(uri: Uri): Array<Intent> {
        return asSingleIntentArray(Intent(applicationContext, SearchFormIntentHelper.searchFormActivityClass))
    }

    override fun handles(uri: Uri): Boolean {
        return pathStartsWith(uri, "/feature")
    }

    /**
     * Every feature whose name matches is activated. If none matches, or the hash segment is
     * missing, the result completes without doing anything.
     */
    fun enableFeature(uri: Uri): Completable {
        val featureHash = getFeatureHash(uri)

        return featureHash?.let {
            featuresRepository
                    .fetchAllServerFeatures()
                    .flatMapObservable { Observable.fromIterable(it) }
                    .map { it.name }
                    .filter { matches(it, featureHash) }
                    .flatMapCompletable { activateFeature(it) }
        } ?: Completable.complete()
    }

    companion object {
        private const val HASH_SALT = "_salt_placeholder"
    }
}
