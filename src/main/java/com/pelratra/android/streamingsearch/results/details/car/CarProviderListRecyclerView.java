/*
 * Provider list view for cars, whose only change is to supply the car display adapter through
 * createAdapter; the constructors pass their arguments straight to the base view.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListRecyclerView;

public class CarProviderListRecyclerView extends ProviderListRecyclerView {

    public CarProviderListRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected ProviderListDisplayAdapter createAdapter(int adapterSwitches) {
        return new CarProviderListDisplayAdapter(adapterSwitches);
    }

    public CarProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarProviderListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
