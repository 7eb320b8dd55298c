/*
 * Supplies the announcement list and dialog state, and also acts as an adapter item that binds its
 * own layout. Each read of announcements recomputes it: entries are kept if stored preferences,
 * their enabled flag and the app version allow, then sorted by priority and mapped to items.
 * setViewed stores an entry's key in the same preferences the filter reads.
 */
package com.pelratra.android.featureannouncement

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import org.koin.core.component.inject

class FeatureAnnouncementViewModel(app: Application) : BaseViewModel(app), AdapterItem {
    private val applicationSettings: AppConfig by inject()
    private val appConfig: ExtendedAppConfig by inject()

    val closeDialogCommand = OneShotLiveData<Unit>()
    val listSnapHelper: SnapHelper = PagerSnapHelper()
    /**
     * Computed once at construction and not updated afterwards: two entries give true, one gives
     * false.
     */
    val dotsVisible = announcements.size > 1

    // 86 is the layout variable holding the view model
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.front_door_feature_announcement, 86)

    /**
     * Closing goes through the one-shot command, so the dialog dismisses itself.
     */
    val onCloseClicked = View.OnClickListener { closeDialogCommand.call() }

    val isEnabled: Boolean
        get() = appConfig.Feature_FD_Feature_Announcement() && announcements.isNotEmpty()

    /**
     * Sorting is ascending, so priority 1 shows before priority 2.
     */
    val announcements: List<AnnouncementItem>
        get() = FrontDoorAnnouncement.values()
                    .filter(::shouldShowAnnouncement)
                    .sortedBy { it.priority }
                    .map {
                        AnnouncementItem(it.title, it.description, it.image, it.buttonText, it.key, it.clickAction)
                    }

    private fun shouldShowAnnouncement(it: FrontDoorAnnouncement) =
        AnnouncementPreferences.canView(context, it.key) && it.isEnabled &&
                it.maxVersion >= applicationSettings.versionCode

    fun setViewed(announcement: AnnouncementItem) {
        // Keyed by the announcement's key, the same key canView checks.
        AnnouncementPreferences.saveViewed(context, announcement.key)
    }
}
