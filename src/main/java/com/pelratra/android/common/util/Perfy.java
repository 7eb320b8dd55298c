/*
 * Measures elapsed wall-clock time for named code sections, and does nothing unless
 * Constants.DEBUG is set. Each thread keeps its own name-to-PerfyData map, so startTimer and
 * stopTimer on one thread never touch another thread's samples. A startTimer/stopTimer pair
 * records one sample. rollup then merges the calling thread's counts and totals into the
 * process-wide vmdata map under locks and zeroes the thread's counters.
 */
package com.pelratra.android.common.util;

import com.pelratra.android.common.Constants;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Perfy
{
	private static HashMap vmdata = null;
	/**
	 * Gives each thread a fresh map on its first get, so callers never see null.
	 */
	private static ThreadLocal perfdata = new ThreadLocal() {
		@Override
		protected synchronized Object initialValue() {
			return new HashMap(10);
		}
	};

	private static final MessageFormat messageFormat = new MessageFormat("{0}: c:{1} t:{5} a:{2} b:{3} w{4}");
	
	private static void init()
	{
		if (Constants.DEBUG && vmdata == null)
		{
			synchronized (Perfy.class)
			{
				if (vmdata == null)
					vmdata = new HashMap(10);
			}
		}
	}

	public static void startTimer(String name)
	{
		if (Constants.DEBUG)
		{
			HashMap all = (HashMap)perfdata.get();
			PerfyData data = (PerfyData)all.get(name);
			
			if (data == null)
	    	{
				data = new PerfyData();
	    		all.put(name, data);
	    	}
						
			// Restarting a running timer just overwrites start; end is cleared to mark it running.
			data.start = System.currentTimeMillis();
			data.end = 0;
		}
	}
	
	public static void stopTimer(String name)
	{
		if (Constants.DEBUG)
		{
			HashMap all = (HashMap)perfdata.get();
			PerfyData data = (PerfyData)all.get(name);
			
			// A stop with no earlier start for this name is ignored.
			if (data != null)
			{
				data.end = System.currentTimeMillis();
			
				data.last = data.end - data.start;
				
				if (data.last > data.worst)
					data.worst = data.last;
				// best starts at -1, meaning no sample yet, so the first sample always sets it.
				// Example: samples 250 then 150 give worst 250, best 150, total 400 and average
				// 200.0.
				if (data.last < data.best || data.best < 0)
					data.best = data.last;
				
				data.count++;
				data.total += data.last;
				data.average = data.total / (1.0*data.count);
			}
		}
	}
	
	public static void rollup()
	{
		if (Constants.DEBUG)
		{
			// vmdata must exist before the synchronized block below, since synchronizing on null
			// throws NullPointerException.
			init();
			
			HashMap all = (HashMap)perfdata.get();
			Set keys = all.keySet();
			Iterator i = keys.iterator();
			String name;
			PerfyData data;
			PerfyData rollupdata;
			
			while (i.hasNext())
			{
				name = (String)i.next();
				data = (PerfyData)all.get(name);
			
				if (data.count == 0)
					continue;
						
				// Locking vmdata serializes threads that add or merge the same names.
				synchronized (vmdata)
				{
				rollupdata = (PerfyData)vmdata.get(name);
				
				if (rollupdata != null)
				{
					synchronized (rollupdata)
					{
						rollupdata.total += data.total;
						rollupdata.count += data.count;
						
						if (data.worst > rollupdata.worst)
							rollupdata.worst = data.worst;
						if (data.best < rollupdata.best && data.best > 0)
							rollupdata.best = data.best;
						
						rollupdata.average = rollupdata.total / (1.0 * rollupdata.count);
					}
				}
				else
				{
					// The first rollup for a name stores a copy, so later resets of the thread's
					// object leave the shared entry intact.
					vmdata.put(name, copyOf(data));
				}
				}
				
				// These samples are now in vmdata; clear them so the next rollup adds only new ones.
				data.total = 0;
				data.count = 0;
				data.average = 0;
			}
		}		
	}
	
	private static PerfyData copyOf(PerfyData d)
	{
		PerfyData c = new PerfyData();
		c.start = d.start;
		c.end = d.end;
		c.total = d.total;
		c.last = d.last;
		c.worst = d.worst;
		c.best = d.best;
		c.count = d.count;
		c.average = d.average;
		return c;
	}
	
	protected static class PerfyData
	{
		long 	start = 0;
		long	end = 0;
		
		long	total = 0;
		long	last = 0;
		long	worst = -1;
		long	best = -1;
		long	count = 0;
		double	average = 0;
	}
}
