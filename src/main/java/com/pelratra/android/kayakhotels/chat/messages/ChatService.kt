/*
 * Defines the Retrofit endpoints of the chat API, all under one base path, each answering with a
 * single RxJava response. Message lists, suggestions and sends address a trip event by its id in
 * the URL path, while file uploads all go to one shared endpoint as multipart parts.
 */
package com.pelratra.android.kayakhotels.chat.messages

import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.kayakhotels.chat.domain.ChatAttachment
import com.pelratra.android.kayakhotels.chat.domain.ChatBody
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatResponse
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatService {

    /**
     * A null lastMessageId leaves the query parameter out of the URL, since Retrofit skips null
     * query values.
     */
    @GET("$API_PATH/messages/{eventId}")
    @IrisCheck
    fun fetchMessages(@Path("eventId") eventId: String, @Query("lastMessageId") lastMessageId: String? = null): Single<KayakHotelsChatResponse>

    @GET("$API_PATH/suggestedMessages/{eventId}")
    @IrisCheck
    fun getSuggestedMessages(@Path("eventId") eventId: String): Single<List<KayakHotelsChatSuggestedMessage>>

    @POST("$API_PATH/messages/{eventId}")
    @IrisCheck
    fun sendMessage(
        @Path("eventId") eventId: String,
        @Body message: ChatBody
    ): Single<String>

    /**
     * The parts carry their own form-field names, because the part parameter here declares none.
     */
    @Multipart
    @POST("$API_PATH/uploadfiles")
    @IrisCheck
    fun uploadAttachment(
        @Part multipartFiles: Array<MultipartBody.Part>
    ): Single<List<ChatAttachment>>

    companion object {
        const val API_PATH = "/i/api/xenia/v1"
    }
}
