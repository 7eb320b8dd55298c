/*
 * Keeps one bound connection to AlertService in the shared static Constants.conn and sends calls
 * to the remote service through it. bindService calls releaseService first and then binds a fresh
 * RemoteServiceConnection. releaseService unbinds and clears the field. The two signal methods
 * reach the service through Constants.conn.remoteService and only log a failure.
 */
package com.pelratra.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelratra.android.appwidget.alert.AlertService;
import com.pelratra.android.appwidget.alert.RemoteServiceConnection;
import com.pelratra.android.appwidget.model.WidgetInternalData;

public class RemoteServiceUtilities
{
	/**
	 * Any existing connection is released first, so a new one is normally created. If unbindService
	 * throws, the stale Constants.conn is cleared so that a new connection is still created.
	 */
	public static void bindService( Activity toBindActivity )
	{
		try
		{
			releaseService( toBindActivity );
		}
		catch ( Exception e )
		{
			Utilities.print( e );
			Constants.conn = null;
		}
			
		if( Constants.conn == null )
		{
			Constants.conn = new RemoteServiceConnection(  );
			Intent intent = new Intent(toBindActivity, AlertService.class);
			// BIND_AUTO_CREATE starts the service if it is not already running; the returned flag
			// only shows whether the bind request was accepted, and it is logged.
			boolean isServiceBound = toBindActivity.bindService( intent, Constants.conn, Context.BIND_AUTO_CREATE);
			Utilities.print( "bindService() + " + isServiceBound );
		}
		else
		{
			Utilities.print( "Cannot bind - service already bound" );
		}
	}

	public static void releaseService( Activity toBindActivity )
	{
		if( Constants.conn != null )
		{
			toBindActivity.unbindService( Constants.conn );
			// Clearing the field is what lets the following bindService call pass its null check
			// and create a new connection.
			Constants.conn = null;
			Utilities.print( "releaseService()" );
		}
		else
		{
			Utilities.print( "Cannot unbind - service not bound" );
		}
	}
	
	public static void signalRemaoteServioceProbeCountAlerts( Activity toBindActivity )
	{
		try
		{
			// If conn is null or remoteService is not yet set, the resulting NullPointerException
			// is caught below as a Throwable and logged.
			Constants.conn.remoteService.probeCountAlerts();
		}
		catch ( Throwable e )
		{
			Utilities.print( e );
		}
	}
	
	public static void signalPerformUpdate( Activity toBindActivity, int datatype, WidgetInternalData data )
	{
		try
		{
			String datastr = null;
			Constants.conn.remoteService.performUpdate( datatype, datastr );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
}
