/*
 * Click handler that opens the about screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.about.AboutActivity

val ProfileOpenAboutAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, AboutActivity::class.java))
}
