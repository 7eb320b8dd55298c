/*
 * Builds a dropdown popup of sort options anchored to a view and reports the chosen option to an
 * ISortMenuPopup as an onActivityResult call carrying the row's type under "SORT_PARAMETER". Each
 * constructor runs init to create the PopupWindow and inflate the root layout, then sets the
 * request code and rows, and then runs setupLayout to add one row view per option, mark the
 * preselected one and measure the result. show() picks a gravity, x offset and pointer layout from
 * the menu type and screen orientation, then show(x, y, gravity, params) converts the anchor's
 * bounds to a screen position. It places the popup below the anchor, or above it when the space
 * above is larger, and shrinks the height when the popup would not fit. dismiss() drops every
 * reference, so a dismissed instance shows nothing afterwards.
 */
package com.pelratra.android.common.uicomponents.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.CreateFareAlertFragment;

import java.util.Vector;

public class SortMenuPopup {
	
	public static enum TYPE {
		NONE,
		FLIGHT,
		HOTEL,
		HOTEL_DETAIL,
		CAR,
		CAR_DETAIL,
		FLIGHT_STATUS,
		FARE_ALERT_DETAIL,
	};

	/**
	 * One selectable option: the label shown and the sort type sent back when it is picked.
	 */
	public static class SortOptionRow implements Parcelable {
		/**
		 * Reads the string first and then the int, the same order writeToParcel writes them;
		 * changing either order would swap or corrupt the fields.
		 */
		public SortOptionRow(Parcel in) {
			this(in.readString(), in.readInt());
		}
		
		/**
		 * Resolves the resource id to text at construction through the context held by Utilities,
		 * so the label is fixed in whatever locale is active at that moment.
		 */
		public SortOptionRow(int rowStringId, int rowType) {
			this(Utilities.getContext().getString(rowStringId), rowType);
		}
		
		public SortOptionRow(String rowString, int rowType) {
			string = rowString;
			type = rowType;
		}
		public String string;
		public int type;
		
		public static final Parcelable.Creator<SortOptionRow> CREATOR =
		 new Parcelable.Creator<SortOptionRow>() {
		 public SortOptionRow createFromParcel(Parcel in) {
				return new SortOptionRow(in);
			}
		
			public SortOptionRow[] newArray(int size) {
				return new SortOptionRow[size];
			}
		};
	
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(string);
			dest.writeInt(type);
		}
	}
	
	/**
	 * Display order of the rows; setupLayout adds row views in exactly this order, which is the
	 * order that hotelSortTypeIndex assumes for HOTEL menus.
	 */
	Vector <SortOptionRow> sortRows;
	private int requestCode;
	private ISortMenuPopup iSortMenuPopup;
	private TYPE menuType;
	
	private Context mContext;
	private WindowManager mWindowManager;
	
	View mAnchor = null;
	View rootView = null;
	LayoutInflater layoutInflater = null;
	private PopupWindow mPopup = null;
	
	/**
	 * Sort type whose row starts out selected; when it matches no row's type, no row is selected.
	 */
	private int defaulSelectedSort;
	
	public SortMenuPopup(ISortMenuPopup i, View itsAnchor, int sortOption, int code, Vector<SortOptionRow> rows) {
		init(i, itsAnchor, TYPE.NONE, sortOption);
		requestCode = code;
		sortRows = rows;
		setupLayout();
	}
	
	public SortMenuPopup(ISortMenuPopup i, View itsAnchor, TYPE contextType, int sortOption) {
		init(i, itsAnchor, contextType, sortOption);
		requestCode = getSortOptionsRequestCode(contextType);
		sortRows = getSortOptions(contextType);
		setupLayout();
	}
	
	/**
	 * Types without a case here (NONE, FLIGHT_STATUS) return 0, the same as FARE_ALERT_DETAIL.
	 */
	public static int getSortOptionsRequestCode(TYPE sortMenuType) {
		int code = 0;
		switch (sortMenuType) {
		case FLIGHT:
			code = 804;
			break;
		case HOTEL:
			code = 805;
			break;
		case CAR:
			code = 812;
			break;
		case FARE_ALERT_DETAIL:
			code = 0;
			break;
		case HOTEL_DETAIL:
			code = 6;
			break;
		case CAR_DETAIL:
			code = 6;
			break;
		}
		return code;
	}
	
	/**
	 * Each row pairs a label with the type value that is returned on click; the same type can sit
	 * at a different position in different menus, for example type 1 is first for FLIGHT but
	 * fourth for HOTEL. NONE and FLIGHT_STATUS give an empty list.
	 */
	public static Vector<SortOptionRow> getSortOptions(TYPE sortMenuType) {
		Vector<SortOptionRow> rows = new Vector <SortOptionRow>();
		switch(sortMenuType) {
		case FLIGHT:
			rows.add(new SortOptionRow(R.string.sort_best, 1));
			rows.add(new SortOptionRow(R.string.sort_price, 2));
			rows.add(new SortOptionRow(R.string.sort_duration, 3));
			rows.add(new SortOptionRow(R.string.sort_depart, 4));
			break;
		case HOTEL:
			rows.add(new SortOptionRow(R.string.hotel_sort_search, 3));
			rows.add(new SortOptionRow(R.string.sort_distance, 7));
			rows.add(new SortOptionRow(R.string.sort_price_ascending, 2));
			rows.add(new SortOptionRow(R.string.sort_highest_price, 1));
			rows.add(new SortOptionRow(R.string.hotel_sort_review, 6));
			rows.add(new SortOptionRow(R.string.hotel_sort_rating, 5));
			rows.add(new SortOptionRow(R.string.hotel_sort_star, 4));
			break;
		case CAR:
			rows.add(new SortOptionRow(R.string.sort_car_name, 1));
			rows.add(new SortOptionRow(R.string.sort_car_supplier, 3));
			break;
		case FARE_ALERT_DETAIL:
			rows.add(new SortOptionRow(R.string.price, 1));
			rows.add(new SortOptionRow(R.string.sort_none, 0));
			break;
		case HOTEL_DETAIL:
			rows.add(new SortOptionRow(2131427744, 7));
			rows.add(new SortOptionRow(2131428076, 8));
			break;
		case CAR_DETAIL:
			rows.add(new SortOptionRow(2131427744, 7));
			rows.add(new SortOptionRow(2131428076, 8));
			break;
			
		}
		return rows;
	}
	
	/**
	 * Each row view gets its own listener that holds the popup. The listener reads the row's
	 * SortOptionRow back from the view tag set in setupLayout.
	 */
	private static class RowClickListener implements View.OnClickListener { 
		private SortMenuPopup popup = null;

		public RowClickListener(SortMenuPopup instance) {
			popup = instance;
		}
		
		public void onClick(View v) {
			if (v != null && v instanceof LinearLayout) {
				// Clears the selection on every row first, so that only the clicked row ends up
				// selected. The popup itself stays open; closing it is left to the caller.
				popup.resetCheckState();
				
				((RadioButton)v.findViewById(R.id.tab_sort_dropdown_menu_item_checkbox)).setVisibility(View.VISIBLE);
				((RadioButton)v.findViewById(R.id.tab_sort_dropdown_menu_item_checkbox)).setSelected(true);
				
				Intent toSortOn = new Intent().setAction(null);
				toSortOn.putExtra("SORT_PARAMETER", ((SortOptionRow)v.getTag()).type);
				// Reuses the onActivityResult signature, so a caller can treat a pick the same way
				// as an activity result that uses this popup's request code.
				popup.iSortMenuPopup.onActivityResult(popup.requestCode, Activity.RESULT_OK, toSortOn);
			}
		}
	}
	
	public static interface ISortMenuPopup {
		public void onActivityResult(int requestCode, int resultCode, Intent data);
	}
	
	/**
	 * Requires a non-null anchor, because the context, window manager, popup and inflater all come
	 * from the anchor's context.
	 */
	private final void init(ISortMenuPopup i, View itsAnchor, TYPE contextType, int sortOption) {
		iSortMenuPopup = i;
		
		mAnchor = itsAnchor;
		menuType = contextType;
		defaulSelectedSort = sortOption;
		
		mContext = mAnchor.getContext();
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		
		mPopup = new PopupWindow(mContext);
		mPopup.setAnimationStyle(android.R.style.Animation_Toast);
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		mPopup.setTouchable(true);
		mPopup.setFocusable(true);
		mPopup.setOutsideTouchable(true);
		// The width is fixed at 238 dp. setupLayout measures the content at this exact width, and
		// show() uses it for edge clamping.
		mPopup.setWidth(Utilities.scaleDipsToPixels(mContext, 238));
		mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = layoutInflater.inflate(R.layout.sort_dropdown_menu_screen, null, false);
	}
	
	private final void setupLayout() {
		LinearLayout rowsLayout = (LinearLayout)rootView.findViewById(R.id.tab_sort_dropdown_menu_rows);
		rowsLayout.removeAllViews();
		
		for (SortOptionRow row : sortRows) {
			// Inflated against the root only for layout parameters; the row is attached to the
			// rows container two steps later.
			View childView = layoutInflater.inflate(R.layout.tab_sort_dropdown_menu_item, (ViewGroup)rootView, false);
			childView.setTag(row);
			childView.setOnClickListener(new RowClickListener(this));
			
			((TextView)childView.findViewById(R.id.tab_sort_dropdown_menu_item_desc)).setText(row.string);
			
			// A matching row has its radio made visible as well as selected. Non-matching rows
			// keep their layout's default visibility.
			if (defaulSelectedSort == row.type) {
				((RadioButton)childView.findViewById(R.id.tab_sort_dropdown_menu_item_checkbox)).setVisibility(View.VISIBLE);						
			}
			((RadioButton)childView.findViewById(R.id.tab_sort_dropdown_menu_item_checkbox)).setSelected(defaulSelectedSort == row.type );	
			
			childView.findViewById(R.id.tab_sort_dropdown_menu_footer);
			rowsLayout.addView(childView);
		}
			
		// Measured here, at the popup's width and to the rows' own height, so show() and getHeight()
		// can read the measured sizes before the popup is displayed.
		rootView.measure(View.MeasureSpec.makeMeasureSpec(mPopup.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		mPopup.setContentView(rootView);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		mPopup.setOnDismissListener(listener);
	}
	
	private void resetCheckState() {
		if (rootView != null && rootView instanceof ViewGroup) {
			LinearLayout rowsLayout = (LinearLayout)rootView.findViewById(R.id.tab_sort_dropdown_menu_rows);
			for (int i = 0; i < rowsLayout.getChildCount(); i++) {
				((RadioButton)rowsLayout.getChildAt(i).findViewById(R.id.tab_sort_dropdown_menu_item_checkbox)).setSelected(false);
			}
		}
	}
	
	// Maps a hotel sort type to the index of its row in the HOTEL sort options.
	private int hotelSortTypeIndex(int type) {
		int hotelSortTypeIndex = -1;
		switch (type) {
		case 1:
			hotelSortTypeIndex = 3;
			break;
		case 2:
			hotelSortTypeIndex = 2;
			break;
		case 3:
			hotelSortTypeIndex = 0;
			break;
		case 4:
			hotelSortTypeIndex = 6;
			break;
		case 5:
			hotelSortTypeIndex = 5;
			break;
		case 6:
			hotelSortTypeIndex = 4;
			break;
		case 7:
			hotelSortTypeIndex = 1;
			break;
		}
		
		return hotelSortTypeIndex; 
	}

	/**
	 * Selects the row at the hotel index of the given type and clears all the others. With -1, the
	 * test i == checked never holds, so nothing stays selected. The hotel order is applied
	 * whatever the menu type is.
	 */
	public void setChecked(int type) {
		int checked = hotelSortTypeIndex(type);
		if (rootView != null && rootView instanceof ViewGroup) {
			LinearLayout rowsLayout = (LinearLayout)rootView.findViewById(R.id.tab_sort_dropdown_menu_rows);
			for (int i = 0; i < rowsLayout.getChildCount(); i++) {
				((RadioButton)rowsLayout.getChildAt(i).findViewById(R.id.tab_sort_dropdown_menu_item_checkbox)).setSelected(i == checked);
			}
		}
	}
	
	private void nullifyClickListeners() {
		if (rootView != null) {
			if (rootView instanceof ViewGroup) {
				ViewGroup view = ((ViewGroup)rootView);
				for (int i = 0; i < view.getChildCount(); i++) {
					view.getChildAt(i).setOnClickListener(null);
				}
			} else {
				rootView.setOnClickListener(null);			
			}
		}
	}
	
	public SortMenuPopup show() {
		// After dismiss() sets mAnchor to null, this does nothing and returns the instance
		// unchanged.
		if (mAnchor != null) {
			int x = 0;
			int y = 0;
			int gravity = 0;
			LinearLayout.LayoutParams pointerParams = new LinearLayout.LayoutParams(0, 0);
			switch (menuType) {
			case FLIGHT:
			case HOTEL:
			case CAR:
				gravity = Gravity.LEFT;
				// Example for portrait: an anchor measured 400 px wide gives x = -(30 * 400 / 100)
				// = -120, which shifts the popup left of the anchor's left edge.
				int width = View.MeasureSpec.getSize(mAnchor.getMeasuredWidth());
				switch (mContext.getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					x = -1 * (30 * width / 100);
					pointerParams.gravity = Gravity.CENTER;
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					int sWidth = rootView.getMeasuredWidth();
					if (sWidth - width > 0) {
						// Example for landscape: with the popup measured at 600 px and the anchor
						// at 400 px, x = -(200 + the 20 dp margin in pixels). If the popup is not
						// wider than the anchor, x stays 0.
						x = -1 * (sWidth - width + Utilities.scaleDipsToPixels(mContext, 20));
					}
					pointerParams.gravity = Gravity.RIGHT;
					pointerParams.rightMargin = Utilities.scaleDipsToPixels(mContext, 20);
					break;
				}
				break;
			case FARE_ALERT_DETAIL:
			case HOTEL_DETAIL:
			case CAR_DETAIL:
			case FLIGHT_STATUS:
			case NONE:
				gravity = Gravity.RIGHT;
				// For the traveler request code the pointer is centered; every other right-aligned
				// menu puts the pointer 10 dp from the right edge.
				if (requestCode == CreateFareAlertFragment.WHEEL_RESULT_FOR_TRAVELER) {
					pointerParams.gravity = Gravity.CENTER_HORIZONTAL;
				} else {
					pointerParams.gravity = Gravity.RIGHT;
					pointerParams.rightMargin = Utilities.scaleDipsToPixels(mContext, 10);
				}
				break;
			}
			
			show(x, y, gravity, pointerParams);
		}
		return this;
	}
	
	/**
	 * yOffset is applied only when the popup goes below the anchor, and pointerLayoutParams is
	 * accepted but not used in this body. Any error is printed and swallowed, so a failed show
	 * leaves the popup hidden.
	 */
	public SortMenuPopup show(int xOffset, int yOffset, int gravity, LinearLayout.LayoutParams pointerLayoutParams) {
		try {
			if (mPopup.isShowing()) {
				
			}
			Rect rect = null;
			
			int[] location = new int[2];
			mAnchor.getLocationOnScreen(location);
			int[] location2 = new int[2];
			mAnchor.getLocationInWindow(location2);
			// The list menus take the anchor's top from its on-screen position; the others take it
			// from its position within the window.
			if (menuType == TYPE.FLIGHT || menuType == TYPE.HOTEL || menuType == TYPE.CAR) {
				rect = new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1] + mAnchor.getHeight());			
			} else {
				rect = new Rect(location[0], location2[1], location[0] + mAnchor.getWidth(), location2[1] + mAnchor.getHeight());
			}
			
			int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
			int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
			
			int xPos = 0;
			int yPos = 0;
			
			switch (gravity) {
			case Gravity.LEFT:
				xPos = rect.left + xOffset;
				// Keeps the popup on screen. Example: with a 1080 px screen and a 476 px popup,
				// xTemp is 604, so an xPos of 700 becomes 700 - 96 - 10 = 594, which is 10 px left
				// of the limit.
				int xTemp = screenWidth - mPopup.getWidth();
				if (xPos > xTemp) {
					xPos = xPos - (xPos - xTemp) - 10;
				}
				break;
			case Gravity.RIGHT:
				// With RIGHT gravity, showAtLocation measures x from the right edge, so this is
				// the gap between the anchor's right side and the screen edge.
				xPos = screenWidth - rect.right - xOffset;
				break;
			}
			int notificationBarOffset = 0;
					
			if (Build.MANUFACTURER.equalsIgnoreCase("AMAZON") || Build.MODEL.equalsIgnoreCase("Kindle Fire")) {
				// On the manufacturer or model matched here, 100 px is treated as unusable at the
				// bottom of the screen.
				notificationBarOffset = 100;
			} 	
			// Goes below when the space above the anchor is smaller than the space below it.
			// Example: with top 300, bottom 400 and a 1920 px screen, 300 < 1520, so the popup
			// goes below.
			if (rect.top < (screenHeight - notificationBarOffset - rect.bottom)) {
				yPos = rect.bottom + yOffset;
				if (getHeight() > (screenHeight - notificationBarOffset - rect.bottom)) {
					mPopup.setHeight(screenHeight - rect.bottom - notificationBarOffset);
				}
			} else {
				if (getHeight() > rect.top) {
					// When the popup is taller than the space above, it shrinks to fit between the
					// status bar and the anchor, which puts its top at the status bar height.
					mPopup.setHeight(rect.top - getStatusBarHeight());
					yPos = rect.top - mPopup.getHeight();
					if (yPos == 0) {
						yPos = getStatusBarHeight();
					}
				} else {
					// Otherwise the popup sits 10 dp above the anchor, and is pushed down so that
					// it never starts under the status bar.
					yPos = rect.top - getHeight() - Utilities.scaleDipsToPixels(10);
					int statusBarHeight = getStatusBarHeight();
					if (yPos < statusBarHeight) {
						yPos = statusBarHeight; 
					}
				}							
			}			
			mPopup.showAtLocation(mAnchor, Gravity.TOP | gravity, xPos, yPos);

		} catch (Throwable t) {			
			Utilities.print(t);
		}
		return this;
	}
	
	/**
	 * Returns the height measured in setupLayout, not any height later set on the PopupWindow.
	 */
	private int getHeight() {
		return rootView.getMeasuredHeight();
	}
	
	/**
	 * @return Status bar height in pixels. 0 if unknown
	 */
	private int getStatusBarHeight() {
		int ret = 0;
		try {
			Rect rectgle = new Rect();
			// If the context is not an Activity, the cast throws, and the catch below leaves the
			// result at 0.
			Window window = ((Activity) mContext).getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
			int statusBarHeight = rectgle.top;
			ret = statusBarHeight;
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * Listeners are cleared before the views are released, and the content view is detached. All
	 * fields are then nulled, which ends the use of this instance; failures during teardown are
	 * ignored.
	 */
	public void dismiss() {
		try {
			nullifyClickListeners();
			
			mPopup.dismiss();
			mPopup.setContentView(null);
			
			mAnchor = null;
			rootView = null;
			mContext = null;	
			mWindowManager = null;
			mPopup = null;
		} catch (Throwable t) {
			
		}
	}
}
