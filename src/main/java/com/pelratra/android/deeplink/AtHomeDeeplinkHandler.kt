/*
 * Routes links whose path starts with /at-home to the at-home web view. The web view opens on top
 * of a built back stack, so pressing back leads to the profile screen and then to the search form.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.appbase.tracking.AtHomeReferrer
import com.pelratra.android.athome.AtHomeWebViewActivity
import com.pelratra.android.profile.ProfileActivity
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper

class AtHomeDeeplinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, "/at-home")
    }

    /**
     * The URI must be non-null here or the !! throws. The whole link string is passed to the web
     * view with the deeplink referrer.
     */
    override fun constructIntent(uri: Uri?): Array<Intent>? {
        val searchActivityIntent = Intent(applicationContext, SearchFormIntentHelper.searchFormActivityClass)
        val profileActivityIntent = Intent(applicationContext, ProfileActivity::class.java)
        val atHomeActivityIntent = AtHomeWebViewActivity.getAtHomeIntent(applicationContext, uri!!.toString(), AtHomeReferrer.DEEPLINK)

        return TaskStackBuilder.create(applicationContext).apply {
            addNextIntent(searchActivityIntent)
            addNextIntent(profileActivityIntent)
            addNextIntent(atHomeActivityIntent)
        }.intents
    }
}
