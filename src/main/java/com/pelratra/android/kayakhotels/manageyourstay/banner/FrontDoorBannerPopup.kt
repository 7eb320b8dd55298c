/*
 * Shows a full-width banner popup at the bottom of a drawer activity, bound to a
 * FrontDoorBannerViewModel, and makes it bounce on a timer until the user clicks it. show() first
 * initializes the view model, then inflates and binds the layout, and then sets up the animation,
 * the display and the listeners, in that order. The bounce subscription is kept in a field and
 * disposed when the banner is clicked or the popup is dismissed. The clicked flag is saved in
 * preferences, so later popups skip the bounce.
 */
package com.pelratra.android.kayakhotels.manageyourstay.banner

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.banner.BannerItem
import com.pelratra.android.kayakhotels.manageyourstay.ManageYourStayPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class FrontDoorBannerPopup(private val manageYourStayStorage: ManageYourStayPreferences) {

    companion object {

        /**
         * Values are in milliseconds, so the first bounce comes at 2 s and later ones at 10 s, 18
         * s and so on.
         */
        const val ANIMATION_INITIAL_DELAY = 2_000L
        const val ANIMATION_PERIOD = 8_000L
    }

    private var disposable: Disposable? = null
    /**
     * Assigned in show() before setAnimations subscribes, because the bounce callback reads it.
     */
    private lateinit var binding: ViewDataBinding

    private fun setAnimations(popupWindow: PopupWindow, activity: BaseDrawerActivity) {
        popupWindow.animationStyle = R.style.kayak_hotel_fd_banner_animation

        // animate the popup periodically
        if (!manageYourStayStorage.kayakHotelFDBannerClicked) {
            disposable =
                Observable.interval(ANIMATION_INITIAL_DELAY, ANIMATION_PERIOD, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            // Observable.interval emits on RxJava's computation scheduler, so the
                            // animation is posted to the view's UI thread.
                            binding.root.post {
                                val animation = AnimationUtils.loadAnimation(activity, R.anim.kayak_hotel_fd_banner_bounce)
                                binding.root.startAnimation(animation)
                            }
                        },
                        Rx3Utils.rx3LogExceptions()
                    )
        }
    }

    private fun setListeners(popupWindow: PopupWindow, viewModel: FrontDoorBannerViewModel, activity: BaseDrawerActivity) {
        viewModel.dismissBannerEvent.observe(activity) {
            popupWindow.dismiss()
        }

        viewModel.clickedBannerEvent.observe(activity) {
            manageYourStayStorage.kayakHotelFDBannerClicked = true
            // This stops the bounce for the current popup, and the saved flag stops it for later
            // popups.
            disposable?.dispose()
        }

        // The view model is notified of the dismissal even when the popup was closed some other
        // way than by its dismiss event.
        popupWindow.setOnDismissListener {
            viewModel.onDismissed()
            disposable?.dispose()
        }
    }

    private fun showAtLocation(popupWindow: PopupWindow, activity: BaseDrawerActivity) {
        // If the drawer layout is not found, the popup is never shown.
        activity.findViewById<View>(R.id.navigation_drawer_activity_drawer_layout)
            ?.let { rootView ->
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
            }
    }

    fun show(
        activity: BaseDrawerActivity?,
        reservationDetail: ManagedStayReservationDetailsModel,
        unreadMessagesBanner: BannerItem?,
        hotelName: String?,
        viewModel: FrontDoorBannerViewModel,
    ) {
        // A null activity makes the whole call do nothing.
        if (activity != null) {
            viewModel.init(activity, reservationDetail, unreadMessagesBanner, hotelName)

            // The layout is inflated without a parent, so the PopupWindow below sets its size.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.manage_your_stay_fd_banner,
                null,
                false
            )
            binding.setVariable(BR.model, viewModel)
            // The last argument makes the popup non-focusable.
            val popupWindow = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            )

            setAnimations(popupWindow, activity)

            showAtLocation(popupWindow, activity)

            setListeners(popupWindow, viewModel, activity)
        }
    }
}
