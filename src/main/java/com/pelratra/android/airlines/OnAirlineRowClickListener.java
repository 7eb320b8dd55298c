/*
 * Callback for taps on an airline row's name or star, given the row's airline and position.
 */
package com.pelratra.android.airlines;

import com.pelratra.android.airlines.model.AirlineInfo;

public interface OnAirlineRowClickListener {
		
	public void OnAirlineNameClick(AirlineInfo aInfo, int position);
	public void OnAirlineStarClick(AirlineInfo aInfo, int position, boolean isSingleClickAllowed);

}
