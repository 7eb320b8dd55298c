/*
 * Implements the chat repository over network services: chat calls go straight to the chat API,
 * while the trip lookups combine upcoming trip summaries with per-trip detail requests. Services
 * are taken from Koin or built anew on each call rather than held in fields. Both trip lookups
 * share one shape: they list upcoming trips, load each trip's details concurrently and keep only
 * hotel events. A failure for a single trip is logged and swallowed so the other trips still
 * count.
 */
package com.pelratra.android.kayakhotels.chat.messages

import android.net.Uri
import app.rx.SchedulerProvider
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity
import com.pelratra.android.kayakhotels.chat.domain.ChatAttachment
import com.pelratra.android.kayakhotels.chat.domain.ChatBody
import com.pelratra.android.kayakhotels.chat.domain.ChatMessage
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage
import com.pelratra.android.trips.dates.TripsGson
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.network.services.TripService
import com.pelratra.android.trips.network.services.TripSummariesService
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.java.KoinJavaComponent
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitChatRepository(private val schedulersProvider: SchedulerProvider) : ChatRepository {

    companion object {
        private const val IMAGE_PART_NAME = "multipartFiles"
    }

    private fun getRetrofitService(): ChatService = KoinJavaComponent.get(ChatService::class.java)
    /**
     * Built through ServiceFactory with the trips-specific Gson converter rather than taken from
     * Koin.
     */
    private fun getTripDetailsRetrofitService(): TripService = ServiceFactory.newService(
        TripService::class.java,
        GsonConverterFactory.create(TripsGson.TRIPS_GSON)
    )

    private fun getTripSummariesRetrofitService(): TripSummariesService = KoinJavaComponent.get(TripSummariesService::class.java)

    /**
     * Passes on only the message list of the response.
     */
    override fun getMessages(tripEventId: String, lastMessageId: String?): Single<List<ChatMessage>> {
        return getRetrofitService()
            .fetchMessages(tripEventId, lastMessageId)
            .map { it.chatMessages }
    }

    override fun sendMessage(
        tripEventId: String,
        message: String?,
        attachmentsUrls: List<Pair<String, String>>?
    ): Single<String> {

        // Each pair's first and second values become the attachment's first two constructor
        // arguments. A null list leaves attachments null.
        val attachments = attachmentsUrls?.map { ChatAttachment(it.first, it.second) }

        val body = ChatBody(
            text = message,
            attachments = attachments
        )

        return getRetrofitService().sendMessage(tripEventId, body)
    }

    /**
     * Each Uri's path is opened as a local file, so a Uri without a path throws a
     * NullPointerException while the parts are built, before any request is made. The second value
     * is the MIME type, and an unparseable one gives a body with no content type. All parts share
     * one form-field name.
     */
    override fun uploadFiles(files: List<Pair<Uri,String>>): Single<List<ChatAttachment>> {
        val parts: Array<MultipartBody.Part> = files.map {
            val file = File(it.first.path!!)
            val requestFile = file.asRequestBody(it.second.toMediaTypeOrNull())
            return@map MultipartBody.Part.createFormData(IMAGE_PART_NAME, file.name, requestFile)
        }.toTypedArray()

        return getRetrofitService().uploadAttachment(parts)
    }

    override fun getSuggestedMessages(tripEventId: String): Single<List<KayakHotelsChatSuggestedMessage>> {
        return getRetrofitService()
            .getSuggestedMessages(tripEventId)
    }

    /**
     * Lists every upcoming trip, loads each trip's details in parallel, keeps hotel events whose
     * hid equals the activity's allowed hotel id and emits their event ids. A failure loading the
     * upcoming summaries ends the stream with that error, but a failure for one trip is logged and
     * counts as no events.
     */
    override fun getTripEventIdsToUpdate(): Observable<String> {

        val tripDetailsRetrofitService = getTripDetailsRetrofitService()
        return getTripSummariesRetrofitService()
            .getUpcomingSummaries()
            .subscribeOn(schedulersProvider.io())
            .flatMapObservable { response ->
                return@flatMapObservable Observable.fromIterable(response.upcomingSummaries.orEmpty()
                    .map { tripSummary ->
                        tripSummary.encodedTripId
                    })
            }
            .flatMapSingle { tripId ->
                return@flatMapSingle tripDetailsRetrofitService.getTrip(tripId, mapOf())
                    .map { response ->
                        return@map response.trip.eventDetails.orEmpty()
                            .filterIsInstance(HotelDetails::class.java)
                            .filter { it.hid == KayakHotelsChatActivity.ALLOWED_KAYAK_HOTEL_ID }
                            .map { it.tripEventId.toString() }
                    }
                    .onErrorResumeNext { e ->
                        KayakLogger.crashlytics(e)
                        return@onErrorResumeNext Single.just(listOf())
                    }
            }
            .collect({ HashSet<String>() }, { b, t -> b.addAll(t) })
            .flatMapObservable { Observable.fromIterable(it) }
    }

    /**
     * Searches every upcoming trip for the hotel event with this id and returns its check-in and
     * check-out dates. It completes empty if no trip has a match or if every lookup fails.
     */
    override fun getTripEventCheckInCheckOut(tripEventId: String): Maybe<Pair<LocalDate, LocalDate>> {
        val tripDetailsRetrofitService = getTripDetailsRetrofitService()
        return getTripSummariesRetrofitService()
            .getUpcomingSummaries()
            .subscribeOn(schedulersProvider.io())
            .flatMapObservable { response ->
                return@flatMapObservable Observable.fromIterable(response.upcomingSummaries.orEmpty()
                    .map { tripSummary ->
                        tripSummary.encodedTripId
                    })
            }
            .flatMapMaybe { tripId ->
                return@flatMapMaybe tripDetailsRetrofitService.getTrip(tripId, mapOf())
                    .flatMapMaybe { tripDetailsResponse ->
                        val singleEvent = tripDetailsResponse.trip.eventDetails.orEmpty()
                            .filterIsInstance(HotelDetails::class.java)
                            .firstOrNull { tripEvent -> tripEvent.tripEventId.toString() == tripEventId }

                        // fromSupplier completes empty when the search found nothing, so trips
                        // without the event add nothing downstream.
                        return@flatMapMaybe Maybe.fromSupplier { singleEvent }
                    }
                    .onErrorResumeNext { e ->
                        KayakLogger.crashlytics(e)
                        Maybe.empty<HotelDetails>()
                    }
            }
            .map {
                Pair(it.checkinDate, it.checkoutDate)
            }
            .firstElement()
    }
}
