package com.pelratra.android.streamingsearch.results.details.hotel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.rx.SchedulerProvider;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse;

import g.b.m.b.d0;
import g.b.m.c.d_2;

import java.util.List;

import l.a0.f_2;
import l.a0.s;
import l.a0.t;

/**
 * Loads hotel reviews and hands each result to the LiveData the caller passes in. postValue is
 * used, so results may arrive from a background thread.
 */
class HotelReviewsLoader {

    final SchedulerProvider schedulers = (SchedulerProvider) k.b.f.a.a(SchedulerProvider.class);

    /**
     * On failure null is posted, so observers of reviewData must read null as "load failed" rather
     * than as an empty page.
     */
    d_2 loadIrisReviews(MutableLiveData<StayResultDetailsReviewResponse> reviewData, String hotelId,
                               String sortType, int pageNum, int pageSize, Boolean allOtherLanguages) {
        return ServiceFactory.newService(ReviewsApi.class).fetchIrisReviews(hotelId, sortType, pageNum, pageSize, allOtherLanguages).V(schedulers.io()).T(reviewData::postValue, throwable -> {
            Rx3Utils.rx3LogExceptions();
            // observers are told about the failure through a null value
            reviewData.postValue(null);
        });
    }

    /**
     * Each block is posted together with the start index it was requested for. For example,
     * (reviews, 20) for a block asked for from index 20, so observers can tell where it belongs.
     */
    d_2 loadReviewBlock(MutableLiveData<Pair<List<HotelModularReview>, Integer>> reviewData,
                               String hotelId,  int reviewStartIndex, int reviewCount) {
        return ServiceFactory.newService(ReviewsApi.class).fetchReviewBlock(hotelId, reviewStartIndex, reviewCount)
                .H(reviews -> Pair.create(reviews, reviewStartIndex))
                .V(schedulers.io())
                .T(reviewData::postValue, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Parameter names here must match the server's. Note that the hotel id is sent as "hid" by
     * fetchIrisReviews but as a path segment by fetchReviewBlock.
     */
    private interface ReviewsApi {
        @f_2("/a/api/hotel/reviews/{hotelId}")
        d0<List<HotelModularReview>> fetchReviewBlock(@s("hotelId") String hotelId,
                                                                           @t("reviewStartIndex") int reviewStartIndex,
                                                                           @t("reviewCount") int reviewCount);

        @f_2("/i/api/reviews/v1")
        d0<StayResultDetailsReviewResponse> fetchIrisReviews(@t("hid") String hotelId,
                                                                                  @t("sortType") String sortType,
                                                                                  @t("pageNum") int pageNum,
                                                                                  @t("pageSize") int pageSize,
                                                                                  @t("allLanguages") Boolean allOtherLanguages);

    }
}
