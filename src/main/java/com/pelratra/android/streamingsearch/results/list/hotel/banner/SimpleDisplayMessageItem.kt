package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.UrlUtil
import com.pelratra.android.search.common.model.SearchDisplayMessage

/**
 * The banner shown when a stays search answer carries exactly one display message: header, body
 * text with an icon, and a separate link row when the message has both link text and URL.
 */
class SimpleDisplayMessageItem(message: SearchDisplayMessage, context: Context) : AdapterItem {

    val headerText: String? = message.header
    val headerVisibility: Int = if (message.header.isNullOrBlank()) View.GONE else View.VISIBLE

    val messageBodyText: LiveData<CharSequence> = MutableLiveData(message.text)
    val messageBodyVisibility: LiveData<Int> =
        MutableLiveData(if (message.text.isNullOrBlank()) View.GONE else View.VISIBLE)
    val messageIconVisibility: Int = if (message.text.isNullOrBlank()) View.GONE else View.VISIBLE

    /**
     * Lets inline link spans in the body respond to taps.
     */
    val messageBodyMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    val linkText: String? = message.linkText
    val linkVisibility: Int = if (message.isLinkAvailable()) View.VISIBLE else View.GONE

    /**
     * Only reachable while the link row is visible, that is with a non-blank URL.
     */
    val linkClickListener = View.OnClickListener { v -> message.linkUrl?.let { onLinkClick(v, it) } }

    // 38 is the data binding variable id of the banner layout's model
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_single_display_message_banner, 38)

    private fun onLinkClick(v: View, url: String) {
        UrlUtil.openUrl(url, v.context) {
            Snackbar.make(v, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }
}
