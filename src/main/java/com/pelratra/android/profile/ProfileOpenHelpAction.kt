/*
 * Click handler lambda that starts the help and feedback screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.profile.help.HelpAndFeedbackActivity

val ProfileOpenHelpAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, HelpAndFeedbackActivity::class.java))
}
