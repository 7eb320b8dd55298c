/*
 * Opens guide deeplinks by building a back stack of activities with the search form always at the
 * root. The last path segment picks either one guide's details or, for signed-in users, the
 * profile and the guides front door. Discover paths are not handled here.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.guides.GuidesPreferencesStorage
import com.pelratra.android.guides.ui.details.GuideDetailsActivity
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity
import com.pelratra.android.profile.ProfileActivity
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import org.koin.java.KoinJavaComponent.get

class GuidesDeeplinkHandler(context: Context) : DeepLinkHandler(context) {

    companion object {
        /**
         * The last segment counts as a guide key only at exactly this length; any other length is
         * treated as no key.
         */
        private const val KEY_LENGTH = 21
    }

    private fun createIntent(guideBookKey: String?): Array<Intent> {
        val searchFormIntent = Intent(applicationContext, SearchFormIntentHelper.searchFormActivityClass)
        val guidesFrontDoorIntent = Intent(applicationContext, GuidesFrontDoorActivity::class.java)
        val accountIntent = Intent(applicationContext, ProfileActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        stackBuilder.addNextIntent(searchFormIntent)
        // With no key and a signed-in user the stack becomes search form, profile, guides front
        // door. A signed-out user with no key gets only the search form.
        if (guideBookKey.isNullOrEmpty() && get<LoginService>(LoginService::class.java).isUserSignedIn) {
            stackBuilder.addNextIntent(accountIntent)
            stackBuilder.addNextIntent(guidesFrontDoorIntent)
        }
        if (!guideBookKey.isNullOrEmpty()) {
            // With a key the stack is the search form followed by the guide details.
            stackBuilder.addNextIntent(GuideDetailsActivity.getGuideDetailIntent(applicationContext, guideBookKey, "", false))
        }
        return stackBuilder.intents
    }

    private fun isGuidesDeeplink(uri: Uri?): Boolean {
        return pathStartsWith(uri, "/guidebooks") || pathStartsWith(uri, "/myguides") || pathStartsWith(uri, "/guides")
    }

    private fun isGuidesDiscoverDeeplink(uri: Uri?): Boolean {
        return pathStartsWith(uri, "/myguides/discover") || pathStartsWith(uri, "/guides/discover")
    }

    override fun constructIntent(uri: Uri?): Array<Intent> {
        var guideBookKey = uri?.pathSegments?.lastOrNull()
        if (guideBookKey?.length != KEY_LENGTH) guideBookKey = null

        return createIntent(guideBookKey)
    }

    override fun handles(uri: Uri?): Boolean {
        // Discover paths are rejected first even though they share the guide prefixes, and
        // GuidesPreferencesStorage.canRead must also allow access.
        return !isGuidesDiscoverDeeplink(uri) && isGuidesDeeplink(uri) && GuidesPreferencesStorage.canRead(applicationContext)
    }

}
