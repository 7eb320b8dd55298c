/*
 * Hosts a HotelFragment in the R.id.content container and forwards input to it: the search key
 * starts its search, and calendar-picker completion is passed on to it. The header's right button
 * is hidden, but setAllListeners still wires it to open the recent hotel searches. nullifier
 * clears the fragment reference, so each use either re-finds it or checks it for null first.
 */
package com.pelratra.android.hotel.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.recentsearch.RecentSearchHotelFragment;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

public class HotelActivity extends BaseFragmentActivity implements KayakCalendarPicker.KayakCalendarPickerListener
{
	HotelFragment hotelFragment = null;
	ImageButton headerButtonImageRight = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hotel_activity);

		// A null bundle means first creation, so the fragment is added. After recreation the
		// fragment manager restores it, so it is looked up by its class-name tag instead of adding
		// a second copy.
		if (savedInstanceState == null)
		{
			hotelFragment = (HotelFragment) HotelFragment.add(getSupportFragmentManager(), HotelFragment.class,
					R.id.content);
		}
		else
		{
			hotelFragment = (HotelFragment) getSupportFragmentManager().findFragmentByTag(HotelFragment.class.getName());
		}

		Utilities.fillNewHeader(this, getString(R.string.ACTION_BAR_HOTEL_TITTLE));

		headerButtonImageRight = (ImageButton) findViewById(R.id.headerButtonImageRight);
		headerButtonImageRight.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.action_bar_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean onkeydown = false;
		// Back finishes the activity directly and consumes the key. Keys other than back and
		// search return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.finish();
			onkeydown = true;
		}
		else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
		{
			onkeydown = true;
			if (hotelFragment == null)
				hotelFragment = (HotelFragment) getSupportFragmentManager().findFragmentByTag(
						HotelFragment.class.getName());
			hotelFragment.startSearch();
		}

		return onkeydown;
	}

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		setViewListener(headerButtonImageRight, isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showRecentSearches();
			}
		});
	}

	@Override
	protected Handler getHandler()
	{
		return null;
	}

	@Override
	protected void nullifier()
	{
		hotelFragment = null;
	}

	public void showRecentSearches()
	{
		RecentSearchHotelFragment.show(getSupportFragmentManager());
	}

	@Override
	public void onKayakCalendarPickerDone()
	{
		// The null check covers the window after nullifier has cleared the reference.
		if (hotelFragment != null)
		{
			hotelFragment.onKayakCalendarPickerDone();
		}
	}
}
