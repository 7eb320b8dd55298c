/*
 * Chooses the Facebook app ID string for the currently selected server: the production ID when
 * that server's type is production, and the testing ID otherwise.
 */
package com.pelratra.android.login;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;

import org.koin.java.KoinJavaComponent;

public class LoginUtils {

	public static String getFacebookAppID(Context c) {
		// The store is looked up on each call, so the result follows the current server selection.
		ServerSelectionStore serverSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
		return serverSelectionStore.getSelectedServer().getServerType().isProduction() ? c.getString(R.string.FACEBOOK_APP_ID) : c.getString(R.string.FACEBOOK_APP_ID_TESTING);
	}

}
