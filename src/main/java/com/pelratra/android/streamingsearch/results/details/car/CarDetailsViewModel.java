/*
 * Gives the screen one LiveData of car details that follows the most recently requested search
 * result id.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.pelratra.android.streamingsearch.service.car.CarSearchViewState;
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob;

public class CarDetailsViewModel extends ViewModel {

    private final MutableLiveData<String> liveSearchResultId = new MutableLiveData<>();
    private LiveData<CarSearchViewState> liveCarDetailsState;

    public LiveData<CarSearchViewState> getLiveDetails(@NonNull String searchResultId) {
        if (liveCarDetailsState == null) {
            // Created once; switchMap swaps the underlying source whenever the id changes, so
            // repeated calls return the same LiveData object.
            liveCarDetailsState = Transformations.switchMap(liveSearchResultId, StreamingCarSearchBackgroundJob::getLiveDetails);
        }
        // Must run on the main thread; each call reruns the getLiveDetails lookup even for an
        // unchanged id.
        liveSearchResultId.setValue(searchResultId);
        return liveCarDetailsState;
    }
}
