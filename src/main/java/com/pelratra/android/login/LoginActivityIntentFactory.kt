/*
 * Builds the intents for the login screen and the search form. The login intent is tagged with the
 * guides source and with vertical, page type, subtype and uri taken from the calling activity. The
 * search intent targets whichever search form class the helper names.
 */
package com.pelratra.android.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.IntentFactory
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper

class LoginActivityIntentFactory(private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) :
    IntentFactory {

    override fun buildLoginIntent(context: Context): Intent {
        // The context must be an Activity; any other context makes this cast throw.
        val info = vestigoActivityInfoExtractor.extractActivityInfo(context as Activity)
        return LoginSignupActivity.newIntent(
            context, LoginSource.GUIDES, info.verticalName, info.pageType,
            info.pageSubtype, info.uri
        )
    }

    override fun buildSearchFDIntent(context: Context): Intent {
        return Intent(context, SearchFormIntentHelper.searchFormActivityClass).apply {
            // If the search form already exists in the task, the activities above it are finished
            // rather than a new copy being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
