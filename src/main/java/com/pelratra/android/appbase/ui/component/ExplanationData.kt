/*
 * Describes an explanation view's content: an icon, title, subtitle and action, where each
 * optional part has a flag that says whether it shows.
 */
package com.pelratra.android.appbase.ui.component

import android.view.View

interface ExplanationData {
    val iconResId: Int?
    val iconContentDescription: String?
    val isIconVisible: Boolean
    val titleText: CharSequence
    val subtitleText: CharSequence?
    val subtitleVisible: Boolean
    val actionText: CharSequence?
    val actionListener: View.OnClickListener
    val actionVisible: Boolean

}
