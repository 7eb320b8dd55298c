/*
 * Starts AlertService when alert widgets update, and stops it once the last alert widget is
 * deleted. onReceive handles the delete broadcast itself: it reads the single deleted widget id
 * and calls onDeleted, which stops the service only if the manager reports no remaining widget for
 * this provider. Every other broadcast goes to the base provider, which dispatches onUpdate.
 */
package com.pelratra.android.appwidget.alert;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.common.Utilities;

/**
 * AlertProvider.java
 * This is the Provider for the Flight Tracking & Price Alert Type
 * 
 */

public class AlertProvider extends AppWidgetProvider
{
    private boolean myInit = false;

    @Override
    public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds )
    {
        Intent servIntent = new Intent( context, AlertService.class );
        // Sent on every update, so the service receives a start request each time, not only the
        // first.
        context.startService( servIntent );
        if ( !myInit )
            myInit = true;
    }

    @Override
    public void onDeleted( Context context, int[] appWidgetIds )
    {
        Intent servIntent = new Intent( context, AlertService.class );
        // Stops AlertService only when no alert widget remains.
        int[] remaining = AppWidgetManager.getInstance( context ).getAppWidgetIds(
                new ComponentName( context, AlertProvider.class ) );
        if ( remaining == null || remaining.length == 0 )
            context.stopService( servIntent );
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        final String action = intent.getAction();
        Bundle bnd = intent.getExtras();
        if ( AppWidgetManager.ACTION_APPWIDGET_DELETED.equals( action ) )
        {
            // An absent id falls back to INVALID_APPWIDGET_ID, and such broadcasts are dropped
            // without stopping anything.
            final int appWidgetId = bnd.getInt( AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID );
            if ( appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID )
            {
                Utilities.print( "DELETE CALLED : " + appWidgetId );
                this.onDeleted( context, new int[] { appWidgetId } );
            }
        }
        else
            super.onReceive( context, intent );
    }

}
