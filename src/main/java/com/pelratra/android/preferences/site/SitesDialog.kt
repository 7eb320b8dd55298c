/*
 * Shows the production server list as a single-choice dialog, with the current server's domain
 * preselected. Tapping a row sets a flag, reports the pick to the tracker, starts the server
 * switch and dismisses the dialog. When the dialog closes without a pick, a null selection is
 * tracked instead. The inner adapter renders each server's label and hides the divider on the
 * first row.
 */
package com.pelratra.android.preferences.site

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.appbase.tracking.CurrencySiteTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType
import app.rx.SchedulerProvider
import org.koin.android.ext.android.inject

class SitesDialog : DialogFragment() {

    private val appSettings: AppConfig by inject()
    private val serverRepository: ServerSelectionStore by inject()
    private val serverChangeManager: ServerSwitchController by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val vestigoTracker: CurrencySiteTracker by inject()
    /**
     * Marks that the dismissal came from a pick rather than a cancel. onDismiss reads it to avoid
     * tracking a second, null selection.
     */
    private var isNewServerSelected = false

    private fun connectToServer(sitesAdapter: SitesAdapter, which: Int) {
        // Set before dismissAllowingStateLoss so the flag is already true when onDismiss runs.
        isNewServerSelected = true
        trackSiteSelection(sitesAdapter.getItem(which).countryCode)

        // The switch runs on the io scheduler and is observed on main. Success is ignored and
        // errors are only logged. The disposable goes to the hosting activity because this
        // fragment is dismissed right after.
        val disposable = serverChangeManager.connectToSelectedServer(
            sitesAdapter.getItem(which),
            ServerType.PRODUCTION,
            LegalPathRegion.DEFAULT
        ).subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
        (activity as BaseDrawerActivity).addSubscription(disposable)
        dismissAllowingStateLoss()
    }

    /**
     * A null siteSelected means the dialog closed without a choice. Either way it is paired with
     * the app's current country code.
     */
    private fun trackSiteSelection(siteSelected: String?) {
        val countryCode = appSettings.countryCode
        vestigoTracker.trackSiteSelection(siteSelected, countryCode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stays -1 when the current domain is missing from the list, so no row starts checked.
        var selection = -1
        // blockingGet holds the calling thread until the list is available.
        val servers = serverRepository.getProdServerList().blockingGet()
        val currentServer = serverRepository.selectedServer
        for (i in servers.indices) {
            // Matches by domain, and the first match wins. For example, with servers [a, b, c] and
            // current domain b, selection becomes 1.
            if (servers[i].domain == currentServer.domain) {
                selection = i
                break
            }
        }

        val adapter = SitesAdapter(servers)
        return AlertDialog.Builder(requireActivity())
            .setSingleChoiceItems(adapter, selection) { dialog, which ->
                connectToServer(adapter, which)
            }
            .create()
    }

    /**
     * Runs for both a pick and a cancel, so the flag decides whether to track.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isNewServerSelected) {
            trackSiteSelection(null)
        }
    }

    private inner class SitesAdapter constructor(private val servers: List<ServerDomain>) : BaseAdapter() {

        override fun getCount(): Int {
            return servers.size
        }

        override fun getItem(position: Int): ServerDomain {
            return servers[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the view's tag, inflating only
         * when convertView is null.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var viewToReturn = convertView
            var viewHolder: ViewHolder
            if (viewToReturn == null) {
                viewToReturn = LayoutInflater.from(parent.context).inflate(R.layout.sites_item, parent, false)
                viewHolder = ViewHolder(viewToReturn)
                viewToReturn.setTag(viewHolder)
            } else {
                viewHolder = viewToReturn.getTag() as ViewHolder
            }
            // Takes the second component of ServerDomain as the row's label.
            val (_, label) = getItem(position)
            viewHolder.name.text = label
            // Hiding the divider on row 0 leaves separators only between rows.
            viewHolder.divider.visibility = if (position == 0) View.GONE else View.VISIBLE

            return viewToReturn!!
        }
    }

    private class ViewHolder constructor(convertView: View) {
        val name: TextView = convertView.findViewById(R.id.name)
        val divider: View = convertView.findViewById(R.id.divider)
    }

    companion object {

        private const val TAG = "SitesDialog.TAG"

        /**
         * commitAllowingStateLoss lets the dialog be added even after the activity saved its
         * state, at the risk of it not being restored.
         */
        @JvmStatic
        fun showAllowingStateLoss(fm: FragmentManager) {
            val dialog = SitesDialog()
            fm.beginTransaction()
                .add(dialog, TAG)
                .commitAllowingStateLoss()
        }
    }
}
