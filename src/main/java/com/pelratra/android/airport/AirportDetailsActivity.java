/*
 * Shows airport amenities or terminal details for a primary airport code, with a secondary code
 * that the user can swap in. The static start methods build the launching intent, and onCreate
 * reads it to choose the layout, fill the menu rows and add the matching fragments. Menu picks
 * from the options menu or the popup all go through handleMenuSelection. It finishes the activity,
 * emails the terminal map, or calls restart, which relaunches this activity with a new intent.
 * That intent carries each fragment's saved state and can swap primary and secondary. The shared
 * menuItems list feeds both the options menu and the popup, and a static weak reference exposes
 * the latest instance.
 */
package com.pelratra.android.airport;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.android.R;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.airport.tab.AirportAmenitiesFragment;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Set;
import java.util.Vector;

public class AirportDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, PopupWindow.OnDismissListener, SortMenuPopup.ISortMenuPopup {

	/**
	 * Set at the end of every onCreate, so it holds the most recently created instance.
	 * getCurrentInstance returns null before the first creation or once that instance has been
	 * collected.
	 */
	private static WeakReference<AirportDetailsActivity> activity;
	private SortMenuPopup menuPopup;
	private ImageButton menuButton;
	/**
	 * Each row pairs a label with an int type. That type is reused as the options-menu item id and
	 * as the switch key in handleMenuSelection, so all three must agree.
	 */
	private Vector<SortMenuPopup.SortOptionRow> menuItems = new Vector<SortMenuPopup.SortOptionRow>();
	private FragmentType selectedFragmentType;
	/**
	 * Holds every type when the layout has no mainFrame stub, otherwise only the selected type.
	 * Its size decides the header subtitle and whether addTabExtras writes terminal selections.
	 */
	private Set<FragmentType> fragmentTypes;

	/**
	 * Opens with no terminal preselected for either airport.
	 */
	public static void start(Activity wrapperActivity, AirportTerminalsType airportType, String fromCode, String toCode) {
		start(wrapperActivity, airportType, fromCode, toCode, null, null);
	}

	/**
	 * No fragment-type extra is written here, so unless one is already present, FragmentType.get
	 * falls back and the screen opens on TERMINALS.
	 */
	public static void start(Activity wrapperActivity, AirportTerminalsType airportType, String primaryCode,
			String secondaryCode, String primaryTerminal, String secondaryTerminal) {

		Intent next = new Intent(wrapperActivity, AirportDetailsActivity.class);
		airportType.put(next);
		next.putExtra("primaryCode", primaryCode);
		next.putExtra("secondaryCode", secondaryCode);
		next.putExtra("primaryTerminal", primaryTerminal);
		next.putExtra("secondaryTerminal", secondaryTerminal);

		wrapperActivity.startActivity(next);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The choice of layout decides whether a mainFrame stub exists, and that in turn picks
		// between the single-type and all-types branches below.
		setContentView(isSpecialMod ? R.layout.ex_tab_airport_details : R.layout.airport_details);
		menuButton = (ImageButton) findViewById(R.id.sortByButton);

		// Must come after menuButton is found, because setupTabHeader restyles that button.
		if (isSpecialMod) {
			setupTabHeader();
		}

		ViewStub content = (ViewStub) findViewById(R.id.mainFrame);

		Intent intent = getIntent();
		selectedFragmentType = FragmentType.get(intent);
		String primaryCode = intent.getStringExtra("primaryCode");
		String secondaryCode = intent.getStringExtra("secondaryCode");

		// Menu item types: 1/2 = amenities of primary/secondary airport, 3/4 = terminals of primary/secondary
		// airport, 5 = email the terminal map, 6 = return to menu
		if (content == null) {
			fragmentTypes = EnumSet.allOf(FragmentType.class);
			menuItems.add(new SortMenuPopup.SortOptionRow(getString(R.string.SEE_X_LOCATION_ON_MAP, secondaryCode), 4));
			menuItems.add(new SortMenuPopup.SortOptionRow(R.string.EMAIL_THIS, 5));
		}
		else {
			// For example, opening on AMENITIES offers types 3, 4 and 2, so the user can reach
			// either airport's terminals or the secondary airport's amenities without leaving
			// through the menu.
			fragmentTypes = EnumSet.of(selectedFragmentType);

			switch (selectedFragmentType) {
			case AMENITIES:
				menuItems.add(new SortMenuPopup.SortOptionRow(getString(R.string.SEE_X_LOCATION_ON_MAP, primaryCode), 3));
				menuItems.add(new SortMenuPopup.SortOptionRow(getString(R.string.SEE_X_LOCATION_ON_MAP, secondaryCode), 4));
				menuItems.add(new SortMenuPopup.SortOptionRow(getString(R.string.MAP_X_THIS, secondaryCode), 2));
				break;

			case TERMINALS:
				menuItems.add(new SortMenuPopup.SortOptionRow(getString(R.string.MAP_X_THIS, primaryCode), 1));
				menuItems.add(new SortMenuPopup.SortOptionRow(getString(R.string.SEE_X_LOCATION_ON_MAP, secondaryCode), 4));
				menuItems.add(new SortMenuPopup.SortOptionRow(R.string.EMAIL_THIS, 5));
				break;
			}

			// The inflated layout must contain the container id that the later fragment
			// transaction targets.
			content.setLayoutResource(selectedFragmentType.containerId);
			content.inflate();
		}
		// Appended after both branches, so returning to the menu is always the last row.
		menuItems.add(new SortMenuPopup.SortOptionRow(R.string.RETURN_TO_MENU, 6));

		AirportTerminalsType airportType = AirportTerminalsType.get(intent);
		String primaryTerminal = intent.getStringExtra("primaryTerminal");
		// These extras are put only by restart. On a first launch through start they are absent,
		// so the fragments begin without a prior state.
		Fragment.SavedState primaryTerminalSavedState = intent.getParcelableExtra("primaryTerminalsSavedState");
		Fragment.SavedState primaryAmenitiesSavedState = intent.getParcelableExtra("primaryAmenitiesSavedState");

		if (isSpecialMod) {
			// On recreation the saved bundle wins; otherwise the selection comes from extras that
			// addTabExtras wrote. A value of -1 means no selection.
			Bundle bundle = savedInstanceState == null ? intent.getExtras() : savedInstanceState;
			final int terminalSelection = bundle.getInt("primaryTerminalSelection", -1);

			FragmentManager manager = getSupportFragmentManager();
			// Looking the fragment up first avoids adding a second copy when the fragment manager
			// has already restored one after recreation.
			if (fragmentTypes.contains(FragmentType.AMENITIES)
					&& manager.findFragmentByTag("airportamenitiesfragment") == null) {
				// A non-negative index takes priority over the terminal name string.
				if (terminalSelection >= 0) {
					startAmenities(terminalSelection, primaryAmenitiesSavedState);
				}
				else {
					startAmenities(primaryTerminal, primaryAmenitiesSavedState);
				}
			}

			if (fragmentTypes.contains(FragmentType.TERMINALS)
					&& AirportTerminalsFragment.getInstance(manager) == null) {
				if (terminalSelection >= 0) {
					AirportTerminalsFragment.start(manager, R.id.airportTerminalsFragmentContainer, airportType,
							primaryCode, terminalSelection, primaryTerminalSavedState);
				}
				else {
					AirportTerminalsFragment.start(manager, R.id.airportTerminalsFragmentContainer, airportType,
							primaryCode, primaryTerminal, primaryTerminalSavedState);
				}
			}
		}
		else if (savedInstanceState == null) {
			switch (selectedFragmentType) {
			case AMENITIES:
				startAmenities(primaryTerminal, primaryAmenitiesSavedState);
				break;

			case TERMINALS:
				AirportTerminalsFragment.start(getSupportFragmentManager(), R.id.airportTerminalsFragmentContainer,
						airportType, primaryCode, primaryTerminal, primaryTerminalSavedState);
				break;
			}
		}

		activity = new WeakReference<AirportDetailsActivity>(this);
	}

	public static AirportDetailsActivity getCurrentInstance() {
		return activity != null ? activity.get() : null;
	}

	/**
	 * Both overloads create the amenities fragment with the primary code from the intent. They
	 * differ only in passing a terminal name or a selection index. The saved state is applied
	 * before commit, since a fragment accepts an initial saved state only before it is added.
	 */
	private void startAmenities(String primaryTerminal, Fragment.SavedState primaryAmenitiesSavedState) {
		AirportAmenitiesFragment fragmentAmenities = new AirportAmenitiesFragment();
		Bundle args = new Bundle(1);
		args.putString("code", getIntent().getStringExtra("primaryCode"));
		args.putString("terminal", primaryTerminal);
		fragmentAmenities.setArguments(args);
		fragmentAmenities.setInitialSavedState(primaryAmenitiesSavedState);
		// The tag is the key that onCreate, restart and getTerminalSelection use to find this
		// fragment again.
		getSupportFragmentManager().beginTransaction().replace(R.id.airportAmenitiesFragmentContainer, fragmentAmenities,
				"airportamenitiesfragment").commit();
	}

	private void startAmenities(int primaryTerminalSelection, Fragment.SavedState primaryAmenitiesSavedState) {
		AirportAmenitiesFragment fragmentAmenities = new AirportAmenitiesFragment();
		Bundle args = new Bundle(1);
		args.putString("code", getIntent().getStringExtra("primaryCode"));
		args.putInt("terminalSelection", primaryTerminalSelection);
		fragmentAmenities.setArguments(args);
		fragmentAmenities.setInitialSavedState(primaryAmenitiesSavedState);
		getSupportFragmentManager().beginTransaction().replace(R.id.airportAmenitiesFragmentContainer, fragmentAmenities,
				"airportamenitiesfragment").commit();
	}

	private void setupTabHeader() {
		ViewGroup header = (ViewGroup) findViewById(R.id.ex_header);
		// Only portrait and landscape get special styling; any other orientation keeps just the
		// common changes below.
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			header.setBackgroundResource(R.drawable.tab_menu_header_air);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			header.setBackgroundResource(R.color.transparent);
			findViewById(R.id.headerLeftImg).setBackgroundResource(R.drawable.tab_bar_left);
			View headerRightImg = findViewById(R.id.headerRightImg);
			headerRightImg.setBackgroundResource(R.drawable.checkfelix_header_right_big);
			headerRightImg.setVisibility(View.VISIBLE);
		}
		((Button) findViewById(R.id.header_title)).setTextColor(Color.BLACK);
		// Resource 0 clears the button's background, leaving only the image set next.
		menuButton.setBackgroundResource(0);
		menuButton.setImageResource(com.pelratra.android.checkfelix.R.drawable.tab_flight_status_sort_button);
		menuButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		if (menuPopup != null) {
			// Dismissing here keeps the popup window from outliving the activity.
			menuPopup.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		selectedFragmentType.put(outState);
		// getTerminalSelection asks the fragment for the selected type, so that fragment must be
		// present when state is saved.
		outState.putInt("primaryTerminalSelection", getTerminalSelection());
	}

	@Override
	protected void setAllListeners(boolean nullify) {
		if (!nullify) {
			// A subtitle appears only when a single type is shown: the amenities label, or a
			// terminals label that depends on isSpecialMod. With both types shown it is null.
			Utilities.fillNewHeader(this, getString(AirportTerminalsType.get(getIntent()).getStringId()),
					fragmentTypes.size() <= 1 ? getString(selectedFragmentType == FragmentType.AMENITIES ? R.string.B_sub_Airport_Amenities
							: isSpecialMod ? R.string.B_sub_Airport_Terminals : R.string.B_sub_Airport_Gates_Terminals)
							: null);

			if (menuButton != null) {
				menuButton.setOnClickListener(this);
			}
		}
		else {
			// The nullify path undoes the header and button listeners attached by the other
			// branch.
			Utilities.fillNewHeaderRemoveListener(this);

			if (menuButton != null) {
				menuButton.setOnClickListener(null);
			}
		}
	}

	@Override
	protected void nullifier() {
		menuItems = null;
		menuButton = null;
		selectedFragmentType = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		int i = 0;
		for (SortMenuPopup.SortOptionRow menuItem : menuItems) {
			// Group 0, with the row type as item id and the running index as order, so the menu
			// lists rows in menuItems order and a pick maps directly into handleMenuSelection.
			menu.add(0, menuItem.type, i++, menuItem.string);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored, so the return value reflects only this activity's
		// handling.
		super.onOptionsItemSelected(item);
		return handleMenuSelection(item.getItemId());
	}

	@Override
	public void onClick(View view) {
		// A new popup is built on each click and kept in the field, so onDismiss, onActivityResult
		// and onDestroy can reach it.
		menuPopup = new SortMenuPopup(this, view, -1, 0, menuItems);
		menuPopup.setOnDismissListener(this);
		menuPopup.show();
	}

	@Override
	public void onDismiss() {
		// Clearing the field stops onDestroy from dismissing a popup that is already gone.
		menuPopup.setOnDismissListener(null);
		menuPopup = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 carries the popup's choice in the SORT_PARAMETER extra. A missing value
		// gives -1, which reaches the default case and is reported as unhandled.
		switch (requestCode) {
		case 0:
			menuPopup.dismiss();
			switch (resultCode) {
			case Activity.RESULT_OK:
				handleMenuSelection(data.getIntExtra("SORT_PARAMETER", -1));
				break;
			}
		}
	}

	private boolean handleMenuSelection(int id) {
		boolean handled = true;
		// Odd ids keep the current airport and even ids swap in the secondary one. For example, 2
		// calls restart(true, AMENITIES), which shows the secondary airport's amenities as the new
		// primary.
		switch (id) {
		case 1:
			restart(false, FragmentType.AMENITIES);
			break;
		case 2:
			restart(true, FragmentType.AMENITIES);
			break;
		case 3:
			restart(false, FragmentType.TERMINALS);
			break;
		case 4:
			restart(true, FragmentType.TERMINALS);
			break;
		case 5:
			// The map path comes from the terminals fragment. When it is null, no mail is opened
			// and the pick still counts as handled.
			String mapPath = AirportTerminalsFragment.getInstance(getSupportFragmentManager()).getMapPath();
			if (mapPath != null) {
				String TERMINAL = getString(R.string.TERMINALS);
				MailSearch.getInstance(this, TERMINAL, TERMINAL, mapPath, true).openMailBox();
			}
			break;
		case 6:
			finish();
			break;
		default:
			handled = false;
		}
		return handled;
	}

	/**
	 * Keeps the same airport and flips between the two fragment types by restarting.
	 */
	public void switchType() {
		switch (selectedFragmentType) {
		case TERMINALS:
			restart(false, FragmentType.AMENITIES);
			break;

		case AMENITIES:
			restart(false, FragmentType.TERMINALS);
			break;
		}
	}

	/**
	 * Builds a replacement intent. When switchCode is true, the primary and secondary keys are
	 * read crosswise. Live fragments contribute fresh state through saveFragmentInstanceState, and
	 * states for absent fragments are copied from the old intent. For example, with primary A and
	 * secondary B, a swap makes B primary and files A's live terminals state under
	 * secondaryTerminalsSavedState, so swapping back restores A's state.
	 */
	private void restart(boolean switchCode, FragmentType fragmentType) {
		Intent oldIntent = getIntent();
		Intent intent = new Intent(this, AirportDetailsActivity.class);

		Fragment.SavedState primaryTerminalsSavedState;
		Fragment.SavedState secondaryTerminalsSavedState;
		Fragment.SavedState primaryAmenitiesSavedState;
		Fragment.SavedState secondaryAmenitiesSavedState;

		String primaryCodeKey;
		String secondaryCodeKey;

		String primaryTerminalKey;
		String secondaryTerminalKey;

		FragmentManager manager = getSupportFragmentManager();
		AirportTerminalsFragment fragmentTerminals = AirportTerminalsFragment.getInstance(manager);
		AirportAmenitiesFragment fragmentAmenities = (AirportAmenitiesFragment) manager
				.findFragmentByTag("airportamenitiesfragment");

		if (!switchCode) {
			primaryCodeKey = "primaryCode";
			secondaryCodeKey = "secondaryCode";

			primaryTerminalKey = "primaryTerminal";
			secondaryTerminalKey = "secondaryTerminal";

			if (fragmentTerminals == null) {
				primaryTerminalsSavedState = oldIntent.getParcelableExtra("primaryTerminalsSavedState");
			}
			else {
				primaryTerminalsSavedState = manager.saveFragmentInstanceState(fragmentTerminals);
			}

			secondaryTerminalsSavedState = oldIntent.getParcelableExtra("secondaryTerminalsSavedState");

			if (fragmentAmenities != null) {
				primaryAmenitiesSavedState = manager.saveFragmentInstanceState(fragmentAmenities);
			}
			else {
				primaryAmenitiesSavedState = oldIntent.getParcelableExtra("primaryAmenitiesSavedState");
			}

			secondaryAmenitiesSavedState = oldIntent.getParcelableExtra("secondaryAmenitiesSavedState");
		}
		else {
			primaryCodeKey = "secondaryCode";
			secondaryCodeKey = "primaryCode";

			primaryTerminalKey = "secondaryTerminal";
			secondaryTerminalKey = "primaryTerminal";

			primaryTerminalsSavedState = oldIntent.getParcelableExtra("secondaryTerminalsSavedState");

			if (fragmentTerminals == null) {
				secondaryTerminalsSavedState = oldIntent.getParcelableExtra("primaryTerminalsSavedState");
			}
			else {
				secondaryTerminalsSavedState = manager.saveFragmentInstanceState(fragmentTerminals);
			}

			primaryAmenitiesSavedState = oldIntent.getParcelableExtra("secondaryAmenitiesSavedState");

			if (fragmentAmenities != null) {
				secondaryAmenitiesSavedState = manager.saveFragmentInstanceState(fragmentAmenities);
			}
			else {
				secondaryAmenitiesSavedState = oldIntent.getParcelableExtra("primaryAmenitiesSavedState");
			}
		}

		fragmentType.put(intent);
		// The airport terminals type is carried over unchanged from the old intent.
		AirportTerminalsType.get(oldIntent).put(intent);
		intent.putExtra("primaryCode", oldIntent.getStringExtra(primaryCodeKey));
		intent.putExtra("secondaryCode", oldIntent.getStringExtra(secondaryCodeKey));
		intent.putExtra("primaryTerminal", oldIntent.getStringExtra(primaryTerminalKey));
		intent.putExtra("secondaryTerminal", oldIntent.getStringExtra(secondaryTerminalKey));
		intent.putExtra("primaryTerminalsSavedState", primaryTerminalsSavedState);
		intent.putExtra("secondaryTerminalsSavedState", secondaryTerminalsSavedState);
		intent.putExtra("primaryAmenitiesSavedState", primaryAmenitiesSavedState);
		intent.putExtra("secondaryAmenitiesSavedState", secondaryAmenitiesSavedState);

		if (isSpecialMod) {
			addTabExtras(intent, switchCode, fragmentType);
		}
		// Finishing before starting replaces this screen instead of stacking a second copy on the
		// back stack.
		finish();
		startActivity(intent);
	}

	private int getTerminalSelection() {
		FragmentManager manager = getSupportFragmentManager();
		// Reads the selection from the fragment of the current type, so that fragment must exist
		// when this is called.
		switch (selectedFragmentType) {
		case AMENITIES:
			return ((AirportAmenitiesFragment) manager.findFragmentByTag("airportamenitiesfragment")).getSelection();
		case TERMINALS:
			return AirportTerminalsFragment.getInstance(manager).getSelection();
		default:
			return -1;
		}
	}

	/**
	 * Runs only when a single type is shown, and mirrors restart's swap for integer selections. A
	 * negative current selection falls back to the carried value. For example, a current selection
	 * of 2 with a stored secondary of 5 and shareMap true gives primary 5 and secondary 2.
	 */
	private void addTabExtras(Intent intent, boolean shareMap, FragmentType fragmentType) {
		if (fragmentTypes.size() <= 1) {
			Intent oldIntent = getIntent();
			int selection = getTerminalSelection();

			int primaryTerminalSelection;
			int secondaryTerminalSelection;

			if (!shareMap) {
				primaryTerminalSelection = selection >= 0 ? selection : oldIntent.getIntExtra(
						"primaryTerminalSelection", -1);
				secondaryTerminalSelection = oldIntent.getIntExtra("secondaryTerminalSelection", -1);
			}
			else {
				primaryTerminalSelection = oldIntent.getIntExtra("secondaryTerminalSelection", -1);
				secondaryTerminalSelection = selection >= 0 ? selection : oldIntent.getIntExtra(
						"primaryTerminalSelection", -1);
			}

			intent.putExtra("primaryTerminalSelection", primaryTerminalSelection);
			intent.putExtra("secondaryTerminalSelection", secondaryTerminalSelection);
		}
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	/**
	 * containerId is the layout inflated into the mainFrame stub. The type is stored by ordinal,
	 * so reordering the constants changes what stored values mean.
	 */
	private static enum FragmentType {
		AMENITIES(R.layout.airport_amenities_layout), TERMINALS(R.layout.airport_terminals_layout);

		private final int containerId;

		private FragmentType(int containerId) {
			this.containerId = containerId;
		}

		private void put(Bundle b) {
			b.putInt("AirportDetailsActivityFragmentTypeOrdinal", ordinal());
		}

		private void put(Intent i) {
			i.putExtra("AirportDetailsActivityFragmentTypeOrdinal", ordinal());
		}

		private static FragmentType get(Bundle b) {
			// A null bundle or a missing key yields TERMINALS.
			return b != null && b.containsKey("AirportDetailsActivityFragmentTypeOrdinal") ? FragmentType.values()[b
					.getInt("AirportDetailsActivityFragmentTypeOrdinal")] : TERMINALS;
		}

		private static FragmentType get(Intent i) {
			return get(i.getExtras());
		}
	}
}
