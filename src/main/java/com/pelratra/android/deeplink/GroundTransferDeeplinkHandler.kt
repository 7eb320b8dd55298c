/*
 * Turns a ground-transfer deeplink into the intents to launch. GroundTransferUriParser reads the
 * path, and its date check chooses between the search form and the results screen. On the results
 * path, server lookups refine the parsed locations before the request is persisted and wrapped in
 * an intent.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import com.pelratra.android.streamingsearch.results.list.groundtransfer.GroundTransferSearchResultsWebViewActivity
import io.reactivex.rxjava3.core.Maybe
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GroundTransferDeeplinkHandler(val context: Context) : DeepLinkHandler(context), KoinComponent {

    private val schedulersProvider: SchedulerProvider by lazy { get() }

    private val locationResolver: SearchRequestPersister by lazy { get() }

    /**
     * When validate reports no error, the chain waits for the parser's server lookup and then
     * builds the request. An invalid parse yields an empty array. Any exception thrown while
     * blocking is logged and leaves the result null.
     */
    override fun constructIntent(uri: Uri): Array<Intent>? {
        var intents: Array<Intent>?

        val parser = GroundTransferUriParser(uri)
        val errorMessage = parser.validate(context)

        if (errorMessage == null) {
            intents = null
            try {
                // blockingGet holds the calling thread until the lookup, request building and
                // persistence have all finished.
                intents = parser.complementParsingWithDataFromTheServer()
                    .subscribeOn(schedulersProvider.computation())
                    .andThen<StreamingGroundTransportationSearchRequest>(Maybe.fromCallable {
                        // fromCallable defers buildRequest until the server data has been merged
                        // into the parser. A null result makes the Maybe empty, and defaultIfEmpty
                        // turns that into an empty array.
                        if (parser.isValid()) parser.buildRequest()
                        else null
                    })
                    .flatMapSingle { locationResolver.persistGroundTransferRequest(it) }
                    .map { request -> asSingleIntentArray(GroundTransferSearchResultsWebViewActivity.newIntent(context, request)) }
                    .defaultIfEmpty(arrayOf()).blockingGet()
            } catch (e: Exception) {
                KayakLogger.crashlytics(e)
            }
        } else {
            // On a date error the user lands on the search form with the message and whatever
            // request the parser could build, which may be null.
            intents = asSingleIntentArray(SearchFormIntentHelper.getGroundTransferSearchFormIntentWithRequest(applicationContext, parser.buildRequest(), errorMessage))
        }

        return intents
    }

    override fun handles(uri: Uri): Boolean {
        return FeatureManager.get().Feature_Ground_Transfer_Search() && pathStartsWith(uri, "/transfer")
    }
}
