package com.pelratra.android.search.hotels.job;

import android.os.Parcel;
import android.util.Base64;
import android.util.Pair;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.jobs.stateful.StatefulBackgroundJob;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.hotels.search.HotelSearchApi;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;

import okhttp3.OkHttpClient;
import org.koin.java.KoinJavaComponent;

/**
 * Base of the hotel search jobs that talk to the server. Each one runs its call on the background
 * thread and publishes the matching BaseHotelSearchJob state (response or failure) through
 * newState, which the stateful dispatcher hands to the hotel search state store.
 * A job is stored in a PersistableBundle when it goes through the JobScheduler, so the request is
 * kept there as its Parcel bytes in Base64.
 */
public abstract class AbsSearchBackgroundJob extends StatefulBackgroundJob<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> {

    /**
     * Job ids of this package. A job scheduled with the id of a pending one replaces it, so the user
     * and the cross-sell search use ids of their own.
     */
    static final int START_SEARCH_JOB_ID = 790;
    static final int POLL_JOB_ID = 792;
    static final int START_INSTASEARCH_JOB_ID = 794;
    static final int INSTASEARCH_VERIFICATION_JOB_ID = 795;
    static final int SEARCH_EXPIRATION_CHECK_JOB_ID = 796;
    static final int NO_OR_LOW_RESULTS_SIMILAR_JOB_ID = 797;
    static final int INLINE_ADS_JOB_ID = 798;

    AbsSearchBackgroundJob(int jobId) {
        super(jobId);
    }

    /**
     * The user search takes the base id, any other target the next one.
     */
    static int idForTarget(int baseId, StreamingHotelSearchRequest request) {
        return request == null || request.getTarget() == HotelListingSource.USER ? baseId : baseId + 1;
    }

    /**
     * The search api on the search client when debug result filtering is on, as the other
     * streaming searches do.
     */
    static HotelSearchApi newSearchApi() {
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        OkHttpClient okHttpClient = appConfig.isWhiskyDebugResultsFilterEnabled() ? ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();
        return ServiceFactory.newService(HotelSearchApi.class, null, null, okHttpClient);
    }

    static void putRequest(JobData jobData, String key, StreamingHotelSearchRequest request) {
        if (request == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(request, 0);
            jobData.putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    static StreamingHotelSearchRequest getRequest(JobData jobData, String key) {
        String encoded = jobData.getString(key);
        if (encoded == null) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readParcelable(StreamingHotelSearchRequest.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
