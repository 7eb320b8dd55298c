/*
 * Hosts the server-admin pager and owns the SitesAdminViewModel that its pages share through the
 * activity scope. When a page posts a ServerSelectionEvent, the activity starts the server switch
 * on the IO scheduler. It then returns RESULT_OK and closes.
 */
package com.pelratra.android.preferences.site

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.rx.SchedulerProvider
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.databinding.SitesAdminActivityBinding
import org.koin.android.ext.android.inject

class SitesAdminActivity : BaseDrawerActivity() {

    private val changeServerManager: ServerSwitchController by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private lateinit var model: SitesAdminViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProvider(this).get(SitesAdminViewModel::class.java)
        model.serverSelectedEvent.observe(this) {
            onServerSelected(it)
        }

        val binding = SitesAdminActivityBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = this
        binding.environmentsPager.adapter = SitesAdminPagerAdapter(this)
        binding.model = model
        setContentView(binding.root)
    }

    private fun onServerSelected(selectedEvent: ServerSelectionEvent) {
        // The switch does not block this method. A success value is ignored and errors are only
        // logged, so the result is set and the activity finishes without waiting for the
        // connection to complete.
        changeServerManager.connectToSelectedServer(
            selectedEvent.server,
            selectedEvent.serverType,
            selectedEvent.legalConfig,
        ).subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())

        setResult(Activity.RESULT_OK)
        finish()
    }
}
