/*
 * Distance-matrix reply: the status checks plus the Gson-filled rows, which stay null when the
 * reply has no "rows" key.
 */
package com.pelratra.android.maps.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceMatrixResponse extends ApiStatusResponse {

    @SerializedName("rows")
    private List<DistanceMatrixRow> rows;

    public List<DistanceMatrixRow> getRows() {
        return rows;
    }
}
