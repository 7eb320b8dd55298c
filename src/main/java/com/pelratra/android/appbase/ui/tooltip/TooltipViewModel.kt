package com.pelratra.android.appbase.ui.tooltip

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.UrlUtil

/**
 * View model used to bind data into the tooltip layout.
 *
 * @param closeButtonVisible should the tooltip display a button that can be used to close it.
 * @param titleVisible should the title view be visible
 * @param tooltipTitle optional title for the tooltip.
 * @param tooltipText text for the tooltip.
 * @param tooltipUrlVisible should the url be displayed
 * @param tooltipUrlText clickable link text.
 * @param textGravity gravity of the tooltip text.
 * @param titleColor color of the title text.
 * @param textColor color of the tooltip text.
 * @param background background for the tooltip.
 * @param tooltipArrow arrow for the tooltip.
 * @param showArrow show or hide the arrow.
 * @param marginStart start margin for the tooltip
 * @param marginEnd end margin for the tooltip
 * @param closeCallback optional callback that is called when the tooltip is closed by the user by hitting the close button.
 */
class TooltipViewModel(
        val closeButtonVisible: Boolean? = false,
        val tooltipTitle: CharSequence? = null,
        val titleGravity: Int?,
        val titleVisible: Boolean = true,
        val tooltipText: MutableLiveData<CharSequence> = MutableLiveData(null),
        val tooltipUrlText: CharSequence? = null,
        val tooltipUrlVisible: Boolean? = false,
        val textGravity: Int?,
        val titleColor: Int,
        val textColor: Int,
        val background: Drawable?,
        val tooltipArrow: Drawable?,
        val showArrow: Boolean,
        val marginStart: Int? = 0,
        val marginEnd: Int? = 0,
        val closeCallback: (() -> Unit)?,
        private val urlClickedCallback: ((View) -> Unit)?,
        private val url: String?
) : BaseObservable() {

    /**
     * Fires once per close so an observer can dismiss the tooltip.
     */
    val closeCommand = OneShotLiveData<Unit>()

    /**
     * True only when both title and text are null or empty; the URL text is not considered.
     */
    fun isEmpty(): Boolean {
        return (tooltipTitle.isNullOrEmpty() && tooltipText.value.isNullOrEmpty())
    }

    /**
     * The optional callback runs first, then closeCommand fires, on every close press.
     */
    fun onClose(view: View) {
        closeCallback?.invoke()
        closeCommand.call()
    }

    /**
     * Opens url when present and shows a Snackbar if no browser can handle it. urlClickedCallback
     * still runs when url is null.
     */
    fun onUrlPressed(view: View) {
        url?.let {
            UrlUtil.openUrl(it, view.context) { Snackbar.make(view, R.string.NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show() }
        }
        urlClickedCallback?.invoke(view)
    }
}
