/*
 * Fetches hotel reviews over HTTP and delivers them into LiveData supplied by the caller. Each
 * load method creates a ReviewsApi service through ServiceFactory, subscribes the Retrofit Single
 * on the io scheduler and posts the result to the given MutableLiveData. It returns the Disposable
 * so the caller can cancel the request. The two methods call different endpoints: one returns a
 * paged review response, the other a block of modular reviews tagged with its start index.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.rx.SchedulerProvider;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import org.koin.java.KoinJavaComponent;

class HotelReviewsLoader {

    /**
     * Resolved from Koin when the loader is constructed; only its io scheduler is used.
     */
    final SchedulerProvider schedulers = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    Disposable loadIrisReviews(MutableLiveData<StayResultDetailsReviewResponse> reviewData, String hotelId,
                               String sortType, int pageNum, int pageSize, Boolean allOtherLanguages) {
        // No observeOn follows, so both callbacks run on an io thread; postValue is used because
        // LiveData.setValue must run on the main thread. A null allOtherLanguages leaves the
        // allLanguages parameter out of the query, as Retrofit skips null @Query values.
        return ServiceFactory.newService(ReviewsApi.class).fetchIrisReviews(hotelId, sortType, pageNum, pageSize, allOtherLanguages).subscribeOn(schedulers.io()).subscribe(reviewData::postValue, throwable -> {
            Rx3Utils.rx3LogExceptions().accept(throwable);
            // observers are told about the failure through a null value
            reviewData.postValue(null);
        });
    }

    Disposable loadReviewBlock(MutableLiveData<Pair<List<HotelModularReview>, Integer>> reviewData,
                               String hotelId,  int reviewStartIndex, int reviewCount) {
        // The start index is paired with the reviews so an observer can tell which block arrived,
        // e.g. start 20 with 10 reviews posts (reviews, 20). On failure the exception is only
        // logged and reviewData keeps its previous value.
        return ServiceFactory.newService(ReviewsApi.class).fetchReviewBlock(hotelId, reviewStartIndex, reviewCount)
                .map(reviews -> Pair.create(reviews, reviewStartIndex))
                .subscribeOn(schedulers.io())
                .subscribe(reviewData::postValue, Rx3Utils.rx3LogExceptions());
    }

    private interface ReviewsApi {
        @GET("/a/api/hotel/reviews/{hotelId}")
        Single<List<HotelModularReview>> fetchReviewBlock(@Path("hotelId") String hotelId,
                                                                           @Query("reviewStartIndex") int reviewStartIndex,
                                                                           @Query("reviewCount") int reviewCount);

        @GET("/i/api/reviews/v1")
        Single<StayResultDetailsReviewResponse> fetchIrisReviews(@Query("hid") String hotelId,
                                                                                  @Query("sortType") String sortType,
                                                                                  @Query("pageNum") int pageNum,
                                                                                  @Query("pageSize") int pageSize,
                                                                                  @Query("allLanguages") Boolean allOtherLanguages);

    }
}
