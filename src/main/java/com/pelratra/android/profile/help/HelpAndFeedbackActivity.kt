/*
 * Shows the help and feedback screen inside the drawer activity and binds its layout to
 * HelpViewModel through data binding. It observes the view model's two one-shot commands. Contact
 * support opens the support URL from the currently selected server's legal config. Send feedback
 * opens FeedbackActivity in debug mode and the user experience prompt dialog otherwise.
 */
package com.pelratra.android.profile.help

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.location.ServerImageUtil
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.feedback.UserExperiencePromptDialog
import com.pelratra.android.setting.feedback.FeedbackActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent

class HelpAndFeedbackActivity : BaseDrawerActivity() {

    /**
     * Created on first access, under a lock, through Koin.
     */
    val viewModel: HelpViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<HelpViewModel>()
    }

    private val contactSupportLinkObserver = Observer<Unit> {
        // The server store is resolved when the command fires, so the URL follows whichever server
        // is selected at that moment.
        ServerImageUtil.openUrl(
            KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java)
                .selectedServer.legalConfig.contactSupportUrl,
            this
        )
    }

    private val sendFeedbackLinkObserver = Observer<Unit> {
        if (applicationSettings.isDebugMode) {
            startActivity(Intent(this, FeedbackActivity::class.java))
        } else {
            UserExperiencePromptDialog.showAllowingStateLoss(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The container supplies layout parameters but the view is not attached to it;
        // setContentView adds the root below.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.help_and_feedback_activity,
            findViewById<LinearLayout>(AppStyleables.id.container),
            false
        )

        // binding variable id of the layout's view model
        binding.setVariable(86, viewModel)
        setContentView(binding.root)

        // Both observers are bound to this activity's lifecycle, so they stop receiving events
        // once it is destroyed.
        viewModel.contactSupportCommand.observe(this, contactSupportLinkObserver)
        viewModel.sendFeedbackCommand.observe(this, sendFeedbackLinkObserver)
    }
}
