/*
 * Hosts a filter screen whose tabs are radio buttons: a subclass calls addTab for each tab, then
 * commit to build one TabBarButton per entry of the parallel lists fragmentList, titleList,
 * states_selected and states_enabled. Checking a button swaps the matching fragment into the
 * content layout, and a broadcast carrying a tab index can check a button from outside. The back,
 * apply and reset buttons and the hardware back key set applyFilter before finishing. finish runs
 * applyFilters on a new thread only while that flag is true, then sets it back to true.
 */
package com.pelratra.android.common.uicomponents.radiogrouptabcontroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterTabActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	public static String CURRENT_TAB_INDEX;
	public static String ACTION_CHANGE_TAB = "com.mobyfactory.changeTab";
	private IntentFilter changeTabIntentFilter;
	private ChangeTabBroadcastReceiver changeTabBroadcastReceiver;
	/**
	 * Stays -1 until the first tab is shown, so onCheckedChanged treats any checked id, including
	 * 0, as a change.
	 */
	private int currentTabIndex = -1;
	private RadioGroup tabGroup;
	private LinearLayout contentViewLayout;
	/**
	 * Read by finish: true lets the subclass's applyFilters run, and the back and reset paths
	 * clear it first.
	 */
	protected boolean applyFilter = true;

	/**
	 * Index i here lines up with titleList, states_selected, states_enabled and the button id i
	 * set in commit, and addTab appends to all four together.
	 */
	protected List<BaseTabFragment> fragmentList;

	private LinearLayout.LayoutParams contentViewLayoutParams;

	private FragmentManager fragManager;
	private Context context;

	private List<int[]> states_enabled;
	private List<int[]> states_selected;

	private List<String> titleList;
	private int defaultOffShade;

	private int defaultOnShade;

	private RadioGroup.LayoutParams buttonLayoutParams;
	private SliderBarActivityDelegate delegate;

	/**
	 * Hook called from onCheckedChanged with the checked id before the fragment swap, and any
	 * exception it throws is caught there.
	 */
	public static abstract class SliderBarActivityDelegate {

		protected void onTabChanged(int newTabIndex) {
		}
	}




	/**
	 * Creates the tab lists and looks up the views that addTab and commit use, so subclasses must
	 * call those only after super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		context = this;
		applyFilter = true;
		fragManager = getSupportFragmentManager();
		setContentView(R.layout.filter_tab_activity);

		Utilities.fillNewHeader(this, getString(R.string.label_filter),getString(R.string.label_filter_applyfilters));
		
		contentViewLayout = (LinearLayout) findViewById(R.id.content_layout);
		tabGroup = (RadioGroup) findViewById(R.id.tab);
		contentViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		// shade ids as understood by RadioStateDrawable.setShade: 0 = grey, 2 = orange gradient
		defaultOffShade = 0;
		defaultOnShade = 2;

		tabGroup.setOnCheckedChangeListener(this);

		fragmentList = new ArrayList<BaseTabFragment>();
		titleList = new ArrayList<String>();
		states_selected = new ArrayList<int[]>();
		states_enabled = new ArrayList<int[]>();

		// Only a placeholder, because commit replaces it for each button with the scaled width and
		// height.
		buttonLayoutParams = new RadioGroup.LayoutParams(80, RadioGroup.LayoutParams.WRAP_CONTENT);

		setListeners();

	}

	/**
	 * Each header button sets applyFilter before finish so finish knows whether to apply: back
	 * restores the earlier filters, apply keeps them, and reset clears them on a background
	 * thread.
	 */
	private void setListeners() {
		final FilterTabActivity activity = this;


		Button filterback = (Button) findViewById(R.id.back);

		filterback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				applyFilter = false;
				restoreFilters();
				activity.finish();
			}
		});



		Button apply = (Button) findViewById(R.id.apply);
		apply.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				applyFilter = true;
				activity.finish();
			}
		});


		Button reset = (Button) findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				applyFilter = false;
				resetFilter();
				activity.finish();
			}
		});

		contentViewLayout.setFocusable(true);
		contentViewLayout.setFocusableInTouchMode(true);

	}

	/**
	 * Re-reads isTabEnabled from each fragment and redraws its button; before commit there are no
	 * buttons, so setTabEnabled skips every index and only the logging runs.
	 */
	public void updateTabsStatus() {
		if (fragmentList != null) {
			for (int index = 0; index < fragmentList.size(); index++) {
				setTabEnabled(index, fragmentList.get(index).isTabEnabled());
			}
		}
		doFilterLogging(getCurrentTabIndex());
	}

	public abstract void restoreFilters();



	protected abstract void doFilterLogging(int currentTabIndex);

	/**
	 * resetFilterActivities runs off the UI thread, so it must not touch views directly, and the
	 * activity may finish before it returns.
	 */
	public void resetFilter() {

		Thread filerThread = new Thread() {
			@Override
			public void run() {
				resetFilterActivities();
			}
		};

		filerThread.start();

	}
	
	
	public abstract void resetFilterActivities();



	
	/**
	 * Registered here and unregistered in onPause, so tab-change broadcasts are handled only while
	 * the activity is resumed.
	 */
	@Override
	public void onResume() {
		changeTabIntentFilter = new IntentFilter(ACTION_CHANGE_TAB);
		changeTabBroadcastReceiver = new ChangeTabBroadcastReceiver();
		this.registerReceiver(changeTabBroadcastReceiver, changeTabIntentFilter);
		super.onResume();
	}

	@Override
	public void onPause() {
		unregisterReceiver(changeTabBroadcastReceiver);
		super.onPause();
	}

	public class ChangeTabBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			// The index becomes the checked button id, so it must be from 0 to the tab count minus
			// one; checking it fires onCheckedChanged.
			int tabIndex = b.getInt(CURRENT_TAB_INDEX);
			
			setCurrentTab(tabIndex);
			
		}

	}

	/**
	 * Removes and rebuilds every button from the four lists, so call it after all addTab calls; a
	 * tab added later has no button until commit runs again.
	 */
	public void commit() {

		tabGroup.removeAllViews();

		int optimum_visible_items_in_portrait_mode = 4;
		try {
			WindowManager window = getWindowManager();
			Display display = window.getDefaultDisplay();
			int window_width = display.getWidth();
			// Example: a 480-pixel-wide display gives 480 / 64.0 = 7.5, truncated to 7; if the
			// display query throws, the default of 4 stays.
			optimum_visible_items_in_portrait_mode = (int) ((double) window_width / 64.0);
		} catch (Exception e) {
		}

		int img_width = 0;
		int screen_width = getWindowManager().getDefaultDisplay().getWidth();
		int screen_height = getWindowManager().getDefaultDisplay().getHeight();
		if (fragmentList.size() <= optimum_visible_items_in_portrait_mode) {
			img_width = screen_width / fragmentList.size();
		}
		// The static width is shared by every RadioStateDrawable and drives their icon centring
		// and label fitting, so all buttons get the same width of 70 dips scaled to pixels.
		RadioStateDrawable.width = Utilities.scaleDipsToPixelsForFilter(this,70);
		int button_width = RadioStateDrawable.width;
		RadioStateDrawable.screen_width = screen_width;

		int TOP_PADDING = (int) Math.floor(.06 * screen_height);

		for (int i = 0; i < fragmentList.size(); i++) {

			TabBarButton button = new TabBarButton(this);

			int[] pics;
			pics = states_selected.get(i);

			// Picks a setState overload by the length of the tab's array; addTab always stores
			// three entries and an enabled entry, so tabs added through it take the six-value
			// call.
			if (pics.length == 1) {
				button.setState(titleList.get(i).toString(), pics[0]);
			} else if (pics.length == 2) {
				button.setState(titleList.get(i).toString(), pics[0], pics[1]);
			} else if (pics.length == 3) {
				if (i < states_enabled.size()) {
					int[] pics_enabled;
					pics_enabled = states_enabled.get(i);
					button.setState(titleList.get(i).toString(), pics[0], pics[1], pics[2], pics_enabled[0], pics_enabled[1], pics_enabled[2]);
				} else {
					button.setState(titleList.get(i).toString(), pics[0], pics[1], pics[2]);
				}
			}

			// The id equals the list index, which is how onCheckedChanged and setCurrentTab map an
			// id back to fragmentList.
			button.setId(i);

			button.setGravity(Gravity.CENTER);


			

			// Every button gets the same fixed height, taken from the static BUTTON_HEIGHT rather
			// than from the screen size.
			int img_height = Utilities.scaleDipsToPixelsForFilter(this,RadioStateDrawable.BUTTON_HEIGHT);
			buttonLayoutParams = new RadioGroup.LayoutParams(button_width, img_height);
			
			if (img_height != 0) {
				button.setHeight(img_height);
			}


			tabGroup.addView(button, i, buttonLayoutParams);

		}

	    
	}

	static private int imgTextThreshold = 15;

	/**
	 * 
	 * @param mTitle
	 *            tab title
	 * @param activity
	 *            fragment shown for the tab
	 * @param image_selected
	 *            icon res
	 * @param islast
	 *            whether the tick is drawn with the enabled shade
	 */
	protected void addTab(String mTitle, BaseTabFragment activity, int image_selected, boolean islast) {

		BaseTabFragment fragmentActivity;
		int[] pics;
		int[] pics_enabled;

		// The icon gets the off and on shades, while the second array holds the tick for enabled
		// tabs, shaded with SHADE_ENABLED only when islast is true and with shade 0 otherwise.
		pics = new int[] { image_selected, defaultOffShade, defaultOnShade };

		if (islast) {
			pics_enabled = new int[] { R.drawable.tick, RadioStateDrawable.SHADE_ENABLED, RadioStateDrawable.SHADE_ENABLED };
			states_enabled.add(pics_enabled);
		} else {
			pics_enabled = new int[] { R.drawable.tick, 0, 0 };
			states_enabled.add(pics_enabled);
		}
		fragmentActivity = activity;
		states_selected.add(pics);
		fragmentList.add(fragmentActivity);

		titleList.add(mTitle);
	}

	/**
	 * Checking the tab already shown changes no fragment, because startGroupActivity runs only
	 * when checkedId differs from currentTabIndex.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
			if (delegate != null)
				delegate.onTabChanged(checkedId);
		} catch (Exception e) {
		}
		if (currentTabIndex != checkedId) {
			startGroupActivity(checkedId);
		}
	}

	/**
	 * Reuses the fragment's existing arguments and adds tabIndex only when absent, so an earlier
	 * value is kept; the replace stays off the back stack, and currentTabIndex is updated even if
	 * no transaction ran.
	 */
	private synchronized void startGroupActivity(int checkedId) {

		Bundle bundle;
		Fragment fragment = fragmentList.get(checkedId);
		if (fragment.getArguments() != null) {
			bundle = fragment.getArguments();
		} else {
			bundle = new Bundle();
		}
		fragment.setArguments(bundle);

		if (!bundle.containsKey("tabIndex"))
			bundle.putInt("tabIndex", checkedId);

		if (fragManager != null  &&  fragment != null) {
			FragmentTransaction ft = fragManager.beginTransaction().disallowAddToBackStack();
			ft.replace(R.id.content_layout, fragment);
			ft.commit();
		}
		tabIndexChanged(checkedId);

	}
	
	abstract public void applyFilters();

	public void tabIndexChanged(int currentTabId) {
		currentTabIndex = currentTabId;
	}

	public void setCurrentTab(int id) {
		tabGroup.check(id);
	}

	public int getTabCount() {
		return tabGroup.getChildCount();
	}

	/**
	 * The height is read before the state change and written back after, so the button keeps the
	 * height it had.
	 */
	public void setTabEnabled(int tabIndex, boolean enabled) {
		if (tabIndex < getTabCount()) {

			int[] pics;
			int init_height = ((TabBarButton) tabGroup.getChildAt(tabIndex)).getHeight();
			pics = states_selected.get(tabIndex);
			if (enabled) {
				((TabBarButton) tabGroup.getChildAt(tabIndex)).setEnabled(titleList.get(tabIndex).toString(), pics[0], R.drawable.tick);
			} else {
				((TabBarButton) tabGroup.getChildAt(tabIndex)).setDisabled(titleList.get(tabIndex).toString(), pics[0], R.drawable.tick);
			}

			((TabBarButton) tabGroup.getChildAt(tabIndex)).setHeight(init_height);

		}
	}

	public int getCurrentTabIndex() {
		return currentTabIndex;
	}

	/**
	 * super.finish only schedules the close, so applyFilters can still start here, and the flag is
	 * reset to true so a later finish applies by default.
	 */
	@Override
	public void finish() {
		super.finish();
		
		if  (applyFilter) {
			
			Thread filerThread = new Thread() {
	    		@Override
	    		public void run() {
	    			applyFilters();
	    		}
	    	};
	    	
	    	filerThread.start();
			
		}
		applyFilter = true;
	}

	/**
	 * Only the first press of the back key clears applyFilter, not its repeats, so a finish after
	 * it skips applyFilters.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			applyFilter = false;
		}
		return super.onKeyDown(keyCode, event);
		
	}
}
