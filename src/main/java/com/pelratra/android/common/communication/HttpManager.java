/*
 * Runs HTTP requests on background threads, with one HttpWorkerClient per request. Each
 * serveRequest overload passes the service, URL, call type, sync flag and optional post params and
 * entity to goCall. goCall configures a worker, appends it to the shared static list and starts
 * its thread at once. cancelAll marks every listed worker to die, interrupts its thread, unlocks
 * synchronous ones and empties the list. run is a separate loop that takes the head worker, starts
 * it only if it has no thread yet, notifies it and waits on the list.
 */
package com.pelratra.android.common.communication;

import android.util.Log;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Hashtable;

import org.apache.http.HttpEntity;

public class HttpManager implements Runnable
{
    /**
     * This static list is shared by goCall, cancelAll and run; goCall and run lock the list
     * itself, while cancelAll holds only the class lock.
     */
    private static ArrayList<HttpWorkerClient> worker = new ArrayList<HttpWorkerClient>();
    /**
     * These are the values for the immediate argument; true makes the worker synchronous, and
     * cancelAll unlocks only synchronous workers.
     */
    public static boolean IMMEDIATE_SYNC = true;
    public static boolean IMMEDIATE_ASYNC = false;
    private static HttpManager manager = null;

    // Number of thread running
    private int _workerCount = 0;

    /**
     * The constructor is private, so getInstance is the only way to obtain a manager.
     */
    private HttpManager()
    {
    }

    public static synchronized void cancelAll()
    {
        // die is set before the interrupt and unLock, so a worker woken by either already sees it
        // set.
        for (int i = 0; i < worker.size(); i++)
        {
        	HttpWorkerClient local = worker.get(i);
        	try
        	{
        		local.die = true;
        		if(local.threadInstance!=null)
        		{
        			local.threadInstance.interrupt();
        			if(local.isSyncStatus())
        				local.unLock();
        		}
        		Utilities.print("DIE : "+local.getServerAddress());
        	}
        	catch (Throwable ex) {Utilities.print(ex);}
        }
		try {
			// Removing the list from itself empties it; a concurrent change is printed instead of
			// thrown.
			worker.removeAll(worker);
		} catch (ConcurrentModificationException ccme) {
			Utilities.print(ccme);
		}
    }

    public static HttpManager getInstance()
    {
        if (manager == null)
            manager = new HttpManager();
        return manager;
    }

    public synchronized void serveRequest(HttpService base, URL serverAddress, String HttpCallType, boolean immediate)
    {

        HttpURLConnection connection = null;
        goCall(base, connection, serverAddress, HttpCallType, immediate, null,null);

    }

    public synchronized void serveRequest(HttpService base, URL serverAddress, String HttpCallType, boolean immediate, Hashtable postParams)
    {
        HttpURLConnection connection = null;
        goCall(base, connection, serverAddress, HttpCallType, immediate, postParams, null);
    }

    public synchronized void serveRequest(HttpService base, URL serverAddress, String HttpCallType, boolean immediate, Hashtable postParams,HttpEntity data)
    {
    	HttpURLConnection connection = null;
    	goCall(base, connection, serverAddress, HttpCallType, immediate, postParams,data);
    }

    private void goCall(HttpService base, HttpURLConnection connection, URL serverAddress, String HttpCallType, boolean immediate, Hashtable postParams,HttpEntity data)
    {
        // This local shadows the static list, which is why the list is reached as
        // HttpManager.worker below.
        HttpWorkerClient worker;

        worker = new HttpWorkerClient();
        
        if(postParams!=null) {
        	worker.set_postParams(postParams);
        }
        
        worker.setBase(base);
        worker.setServerAddress(serverAddress);
        worker.setHttpCallType(HttpCallType);
        // The immediate flag becomes the worker's sync status, which cancelAll checks before
        // unlocking.
        worker.setSyncStatus(immediate);
        worker.setEntity(data);
        
        // Taking the class lock, the same lock cancelAll holds, keeps this add from overlapping
        // cancelAll's loop.
        synchronized (HttpManager.class)
        {
            synchronized (HttpManager.worker)
            {
                HttpManager.worker.add(worker);
            }
        }

        Thread tl = new Thread(worker);
        // threadInstance is set before start, so cancelAll can interrupt the thread and run will
        // not start it a second time.
        worker.threadInstance = tl;
        tl.start();
        // The count goes up here and down in run.
        _workerCount++;
    }

    /**
     * Loops until the process ends; when the list is empty it spins on continue, releasing and
     * retaking the lock each pass. After handing off a worker it waits on the list until notified
     * or interrupted.
     */
    public void run()
    {
        HttpWorkerClient worker;

        while (true)
        {
            synchronized (HttpManager.worker)
            {
                if (HttpManager.worker != null && HttpManager.worker.size() > 0)
                {
                    worker = HttpManager.worker.get(0);
                    // Workers added by goCall already have a thread; only a worker without one
                    // gets a new thread here, and that thread is not stored.
                    if (worker.threadInstance == null)
                        (new Thread(worker)).start();
                    HttpManager.worker.remove(0);
                    _workerCount--;
                    if (Constants.DEBUG)
                        Log.i(getClass().toString(), "THREAD COUNT" + _workerCount);
                    try
                    {
                        synchronized (worker)
                        {
                            worker.notify();
                        }
                        HttpManager.worker.wait();
                        if (Constants.DEBUG)
                            Log.i(getClass().toString(), "WAIT ENDED");
                    } catch (InterruptedException ie)
                    {
                    }
                } else
                {
                    continue;
                }
            }
        }
    }
}
