package com.pelratra.android.kayakhotels.banner

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity
import com.pelratra.android.kayakhotels.chat.banner.BannerItem
import com.pelratra.android.kayakhotels.chat.banner.InviteBannerItem
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessage
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject

/**
 * The front door unit for an upcoming booked stay at the messaging hotel: the trip image, the hotel
 * name and, while the chat has unread messages info, its banner. The unit is hidden when messaging
 * is off or no such stay is stored.
 */
class FrontDoorViewModel(
    app: Application,
    private val tripDetailsDao: TripDetailsDao,
    private val tripSummaryDao: TripSummaryDao,
    private val schedulerProvider: SchedulerProvider,
    private val appConfig: ExtendedAppConfig,
    private val intentFactory: TripDetailsIntentFactory,
    private val chatRepository: ChatRepository,
) : BaseViewModel(app), HotelBannerViewModel {

    private val serverConfig: AppConfig by inject()

    private var updateDisposable: Disposable? = null
    private var unreadMessagesSource: LiveData<Pair<Int, KayakHotelsChatMessage?>>? = null

    /** The shown stay with its chat banner; null while there is none. */
    private val details = MediatorLiveData<DetailsData?>()

    override val isVisible: LiveData<Boolean?> = Transformations.map(details) { it != null }

    /** Only a stay with a reservation detail can be managed, so only such a stay gives a banner. */
    override val kayakHotelsFDBanner: LiveData<HotelBanner?> = Transformations.map(details) { data ->
        data?.stay?.reservationDetail?.let { HotelBannerImpl(it, data.unreadMessagesModel, data.stay.hotelName) }
    }

    override val kayakHotelName: LiveData<CharSequence?> = Transformations.map(details) { it?.stay?.hotelName }

    override val tripImagePath: LiveData<String?> = Transformations.map(details) { it?.stay?.imagePath }

    override val chatBannerModel: LiveData<BannerItem?> = Transformations.map(details) { it?.unreadMessagesModel }

    override val chatBannerVisible: LiveData<Boolean?> = Transformations.map(details) { it?.unreadMessagesModel != null }

    override fun getPlaceholderResId(): Int = R.drawable.trip_destination_placeholder

    /** Opens the stay's event in trip details. Does nothing while no stay is shown. */
    override fun onClicked(view: View) {
        val stay = details.value?.stay ?: return
        view.context.startActivity(intentFactory.newIntent(view.context, stay.tripId, stay.tripEventId))
    }

    /**
     * Looks the stay up again in the stored upcoming trips (on io) and then follows its chat's
     * unread messages info (on main). A running lookup is dropped.
     */
    override fun update() {
        updateDisposable?.dispose()
        if (!appConfig.Feature_Kayak_Hotels_Messaging()) {
            showStay(null, null)
            return
        }
        updateDisposable = tripSummaryDao.upcomingTrips
            .flatMapMaybe { trips -> Maybe.defer { findStay(trips)?.let { Maybe.just(it) } ?: Maybe.empty() } }
            .flatMap { stay ->
                chatRepository.getUnreadChatMessagesInfo(stay.tripEventId.toString())
                    .map { unreadInfo -> stay to unreadInfo }
                    .toMaybe()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(
                { (stay, unreadInfo) -> showStay(stay, unreadInfo) },
                { e ->
                    showStay(null, null)
                    KayakLogger.crashlytics(e)
                },
                { showStay(null, null) })
    }

    /** The first booked, not cancelled stay at the messaging hotel among the stored trips. */
    private fun findStay(trips: List<TripSummary>): StayData? {
        for (summary in trips) {
            val trip = tripDetailsDao.getTrip(summary.encodedTripId)?.trip ?: continue
            val hotel = trip.eventDetails.orEmpty()
                .filter { it.isBooked && !it.isCanceled && it.type == EventType.HOTEL }
                .filterIsInstance<HotelDetails>()
                .firstOrNull { it.hid == KayakHotelsChatActivity.ALLOWED_KAYAK_HOTEL_ID } ?: continue
            val imagePath = (hotel.hotelImageURL ?: trip.destinationImageUrl)?.let { serverConfig.getServerImageUrl(it) }
            return StayData(trip.encodedTripId, hotel.tripEventId, hotel.place?.displayName, imagePath, hotel.reservationDetail)
        }
        return null
    }

    private fun showStay(stay: StayData?, unreadInfo: LiveData<Pair<Int, KayakHotelsChatMessage?>>?) {
        unreadMessagesSource?.let { details.removeSource(it) }
        unreadMessagesSource = unreadInfo
        details.value = stay?.let { DetailsData(it) }
        if (stay != null && unreadInfo != null) {
            details.addSource(unreadInfo) { info -> details.value = DetailsData(stay, info?.let { toBannerItem(stay, it) }) }
        }
    }

    /** With no last message, author and text are empty and the stay's event id is used. */
    private fun toBannerItem(stay: StayData, unreadInfo: Pair<Int, KayakHotelsChatMessage?>): BannerItem {
        val body = unreadInfo.second?.body
        return InviteBannerItem(
            null,
            body?.author?.name.orEmpty(),
            unreadInfo.first,
            body?.messageText.orEmpty(),
            body?.tripEventId ?: stay.tripEventId.toString(),
            appContext
        )
    }

    override fun onCleared() {
        super.onCleared()
        updateDisposable?.dispose()
        unreadMessagesSource?.let { details.removeSource(it) }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.view_kayak_hotels_front_door, BR.model)
}
