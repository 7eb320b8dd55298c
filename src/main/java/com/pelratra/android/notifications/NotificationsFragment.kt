/*
 * Shows notification settings, picking the PwC layout or the default one from applicationSettings,
 * and binds NotificationSettingsViewModel to it. Content is reloaded on every resume. The view
 * model's three events each open a separate screen: push notifications, email subscriptions or
 * flight status SMS senders.
 */
package com.pelratra.android.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.account.trips.flightstatusalerts.TripsFlightStatusAlertsSendersActivity
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.notifications.push.PushNotificationActivity
import com.pelratra.android.subscriptions.SubscriptionsActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotificationsFragment : BaseFragment() {

    /**
     * Obtained from Koin on first use; the synchronized lazy makes concurrent first accesses share
     * one instance.
     */
    private val viewModel: NotificationSettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<NotificationSettingsViewModel>()
    }

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding : ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = if (applicationSettings.isPwCProfileEnabled) R.layout.notifications_fragment_pwc
        else R.layout.notifications_fragment
        val view = inflater.inflate(layoutId, container, false)
        // The non-null assertion throws if the inflated layout is not a data binding layout.
        binding = DataBindingUtil.bind(view)!!
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes settings after returning from the screens opened
        // below.
        viewModel.loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setLifecycleOwner(viewLifecycleOwner)
            // Binding variable id of the view model
            setVariable(38, viewModel)
        }
        // Observers tied to viewLifecycleOwner are dropped with the view, so a recreated view does
        // not add duplicates; each event carries a View whose context builds the Intent.
        viewModel.pushNotificationsEvent.observe(viewLifecycleOwner, { startNotificationActivity(it) })
        viewModel.emailsEvent.observe(viewLifecycleOwner, { startEmailsActivity(it) })
        viewModel.flightStatusSMSEvent.observe(viewLifecycleOwner, { startFlightTrackerSMSActivity(it) })
    }

    private fun startNotificationActivity(view: View) {
        startActivity(Intent(view.context, PushNotificationActivity::class.java))
    }

    private fun startEmailsActivity(view: View) {
        startActivity(Intent(view.context, SubscriptionsActivity::class.java))
    }

    private fun startFlightTrackerSMSActivity(view: View) {
        startActivity(Intent(view.context, TripsFlightStatusAlertsSendersActivity::class.java))
    }
}
