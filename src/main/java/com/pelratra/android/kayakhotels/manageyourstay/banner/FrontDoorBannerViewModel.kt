package com.pelratra.android.kayakhotels.manageyourstay.banner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.dashboard.DashboardNavigator
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.banner.BannerItem
import org.koin.core.component.inject

class FrontDoorBannerViewModel(app: Application) : BaseViewModel(app) {
    private val intentBuilder: DashboardNavigator by inject()

    private val shouldShow = MutableLiveData(true)
    private val reservationReference = MutableLiveData<ReservationReferenceModel>()
    val isRedDotVisible = MutableLiveData<Boolean>()
    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val dismissBannerEvent: OneShotLiveData<Unit> = OneShotLiveData()
    val clickedBannerEvent: OneShotLiveData<Unit> = OneShotLiveData()

    /**
     * Observed by FrontDoorBannerPopup, which dismisses the window.
     */
    fun dismissBanner() = dismissBannerEvent.call()

    fun getReservationReference(): MutableLiveData<ReservationReferenceModel> = reservationReference

    fun getShouldShow(): LiveData<Boolean> = shouldShow

    fun init(
        context: Context?,
        reservationDetails: ManagedStayReservationDetailsModel,
        unreadMessages: BannerItem?,
        hotelName: String?,
    ) {
        reservationReference.value = reservationDetails.reservationReference
        // No banner item means no red dot.
        isRedDotVisible.value = unreadMessages?.isRedDotVisible ?: false
        // A null context leaves the resource-based texts as empty strings rather than null.
        title.value = context?.resources?.getString(R.string.KAYAK_HOTELS_FRONT_DOOR_MANAGE_YOUR_STAY).orEmpty()
        // Subtitle priority: unread count above zero, then hotel name, then the invite text; e.g.
        // 3 unread messages picks the plural form for 3.
        subTitle.value =
            when {
                unreadMessages != null && unreadMessages.unreadMessageCount > 0 -> {
                    context?.resources
                        ?.getQuantityString(
                            R.plurals.KAYAK_HOTELS_UNREAD_MESSAGES_COUNT,
                            unreadMessages.unreadMessageCount,
                            unreadMessages.unreadMessageCount,
                        ).orEmpty()
                }

                hotelName != null -> {
                    hotelName
                }

                else -> {
                    context?.getString(R.string.KAYAK_HOTELS_CHAT_BANNER_INVITE_TITLE).orEmpty()
                }
            }
        shouldShow.value = false
    }

    fun onClicked(view: View) {
        // Throws ClassCastException if the view's context is not an Activity, such as a wrapped
        // context.
        val activity = view.context as Activity
        reservationReference.value?.id?.let { id ->
            activity.startActivity(
                intentBuilder
                    .buildDashboardIntent(
                        view.context,
                        id,
                        reservationReference.value?.type,
                    ),
            )
        }
        // Fired even when there is no reservation id to open, so the click is still stored and the
        // bounce stopped.
        clickedBannerEvent.call()
    }

    fun onDismissed() {
        shouldShow.value = false
    }
}
