/*
 * Activity that shows the flight_status_time_control layout with a five-row wheel picker and
 * records the wheel's current position each time it changes.
 */
package com.pelratra.android.flightstatus;

import android.os.Bundle;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.wheel.OnWheelChangedListener;
import com.pelratra.android.common.uicomponents.wheel.WheelView;
import com.pelratra.android.common.view.BaseActivity;

public class FlightTrackerTimeControlActivity extends BaseActivity {

	/**
	 * Position last read from the wheel; it starts at 0 and is rewritten on every change event.
	 */
	private int selectedIndex = 0;
	private int extra_result_code = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.flight_status_time_control);

		final WheelView wheelView = (WheelView) findViewById(R.id.wheelView);
		wheelView.setVisibleItems(5);
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the position from the captured wheelView rather than newValue, which is
				// why that local is declared final.
				selectedIndex = wheelView.getCurrentItem();
			}
		};
		wheelView.addChangingListener(wheelListener);

		Bundle extras = getIntent().getExtras();
	}

}
