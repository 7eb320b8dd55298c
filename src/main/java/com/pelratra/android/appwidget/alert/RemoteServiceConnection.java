/*
 * Keeps the bound alert service's interface in a public field while connected: set on connect, set
 * to null on disconnect, so callers must check it for null before every use.
 */
package com.pelratra.android.appwidget.alert;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelratra.android.appwidget.alert.checkfelix.IAlertSevice;
import com.pelratra.android.common.Utilities;

public class RemoteServiceConnection implements ServiceConnection {

	public IAlertSevice remoteService;

	@Override
	public void onServiceConnected(ComponentName className, IBinder boundService) {
		// Wrap the bound binder in the IAlertSevice interface
		remoteService = IAlertSevice.Stub.asInterface(boundService);

		Utilities.print("onServiceConnected()");
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		remoteService = null;

		Utilities.print("onServiceDisconnected");
	}
}
