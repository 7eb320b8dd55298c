/*
 * Immutable holder that pairs a load status with a car search state and one search result, plus
 * car details when loaded. The factories fix the status, and only the success factory sets
 * details; loading and error leave them null.
 */
package com.pelratra.android.streamingsearch.service.car;

import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;

public class CarSearchViewState {
    private final CarDetailsResponse carDetailsResponse;
    private final CarSearchState carSearchState;
    private final CarSearchResult result;
    private final CarUiState uiState;

    /**
     * Only the success status comes with car details from the factories.
     */
    public enum CarUiState {
        LOADING,
        SUCCESS,
        ERROR
    }

    /**
     * The public constructor accepts any combination of status and details, without the factories'
     * rule that only success carries details.
     */
    public CarSearchViewState(CarUiState state, CarSearchState searchState, CarSearchResult result, CarDetailsResponse carDetailsResponse) {
        this.uiState = state;
        this.carSearchState = searchState;
        this.result = result;
        this.carDetailsResponse = carDetailsResponse;
    }

    /**
     * The error state keeps the search state and result, so the view can still show what it was
     * loading.
     */
    static CarSearchViewState createError(CarSearchState searchState, CarSearchResult result) {
        return new CarSearchViewState(CarUiState.ERROR, searchState, result, null);
    }

    static CarSearchViewState createLoading(CarSearchState searchState, CarSearchResult result) {
        return new CarSearchViewState(CarUiState.LOADING, searchState, result, null);
    }

    static CarSearchViewState createSuccess(CarSearchState searchState, CarSearchResult result, CarDetailsResponse carDetailsResponse) {
        return new CarSearchViewState(CarUiState.SUCCESS, searchState, result, carDetailsResponse);
    }

    public CarDetailsResponse getCarDetailsResponse() {
        return this.carDetailsResponse;
    }

    public CarSearchResult getResult() {
        return this.result;
    }

    public CarSearchState getSearchState() {
        return this.carSearchState;
    }

    public CarUiState getUiState() {
        return this.uiState;
    }
}
