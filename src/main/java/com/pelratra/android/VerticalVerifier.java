/*
 * Decides whether a vertical is hidden on this device. The decision comes from the vertical's raw
 * properties file, keyed by product and SDK level, and is narrowed by feature flags and the
 * selected server. Once the server has responded, it is replaced by the Config flag read through
 * isVerticalDisabled.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ServerSync;
import com.pelratra.android.common.Utilities;

import java.io.InputStream;
import java.util.Properties;

public class VerticalVerifier {
	public static boolean isdisabled(Context con, Verticals item) {
		boolean fl = false;
		// A zero id means the vertical has no list file, so the result stays false unless the
		// server has responded.
		if (item.toInt(item) != 0) {
			try {
				Resources resources = con.getResources();
				Properties tempProps = new Properties();
				InputStream in = resources.openRawResource(item.toInt(item));
				try {
					tempProps.load(in);
				} finally {
					in.close();
				}
				// The printed text is the key with the lookup result appended, such as
				// alpha.19true.
				Utilities.print(Build.PRODUCT + "." + Build.VERSION.SDK_INT
						+ tempProps.containsKey(Build.PRODUCT + "." + Build.VERSION.SDK_INT));
				// The raw resource lists "product.sdk" keys of devices on which the vertical is disabled
				if (!tempProps.isEmpty()) {
					// For example, a product named alpha on SDK 19 gives the key alpha.19. An
					// empty file leaves the result false.
					fl = tempProps.containsKey(Build.PRODUCT + "." + Build.VERSION.SDK_INT);
				}
				// Each vertical check below is ANDed with fl, so it can only clear a match from
				// the file, never create one.
				if (item.equals(Verticals.CARS)) {
					if (!Utilities.amISpecialOrTablet(con))
						fl = fl && (con.getResources().getBoolean(R.bool.is_cars_feature_enabled))
								&& !Constants.SERVER_SELECTED.isServerBrasil()
								&& !Constants.SERVER_SELECTED.isServerPoland()
								&& !Constants.SERVER_SELECTED.isServerRussian();
					else
						fl = fl && (con.getResources().getBoolean(R.bool.is_cars_feature_enabled))
								&& !Constants.SERVER_SELECTED.isServerBrasil()
								&& !Constants.SERVER_SELECTED.isServerPoland()
								&& !Constants.SERVER_SELECTED.isServerRussian();
				}
				if (item.equals(Verticals.AIRLINE)) {
					if (Utilities.amISpecialOrTablet(con)) {
						fl = fl && !Constants.SERVER_SELECTED.isServerPoland();
					}
				}
				if (item.equals(Verticals.AIRLINEFEES)) {
					if (Utilities.amISpecialOrTablet(con)) {
						fl = fl && !Constants.SERVER_SELECTED.isServerUs();
					}
				}
			} catch (Exception e) {
				// An unreadable file leaves fl at whatever value it held when the exception was
				// thrown.
				e.printStackTrace();
			}
		}
		// This overrides everything computed above.
		if (ServerSync.SERVER_RESPONDED)
			fl = isVerticalDisabled(item);
		return fl;
	}

	public static boolean isVerticalDisabled(Verticals item) {
		return !(item.getValue(item));
	}

}
