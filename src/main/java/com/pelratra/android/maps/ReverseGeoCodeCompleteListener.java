/*
 * Callback for geocoding results; the address is null when nothing matched.
 */
package com.pelratra.android.maps;

import android.location.Address;

public interface ReverseGeoCodeCompleteListener {

	void OnLocationFound(Address location);
	
}
