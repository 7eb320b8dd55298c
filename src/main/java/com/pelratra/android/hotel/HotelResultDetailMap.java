package com.pelratra.android.hotel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelratra.android.car.TransientDialog;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.map.MapDelayedLoader;
import com.pelratra.android.hotel.map.MapViewInitializer;
import com.pelratra.android.hotel.model.HotelSearchResult;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Displays the map that is used in the hotel detail tab.
 */
public class HotelResultDetailMap extends BaseFragment implements TransientDialog.DialogListener {

	/**
	 * MapView containing the map.
	 */
	MapView mMapView;

	/**
	 * Hotel object
	 */
	private HotelSearchResult mCurrentResult;

	/**
	 * Current zoom level of the map.
	 */
	private int mZoomLevel = 0;

	/**
	 * Min zoom level of the map.
	 */
	private int mMinZoomLevel = 1;

	/**
	 * Max zoom level of the map.
	 */
	private int mMaxZoomLevel = 16;

	/**
	 * BingMapTileSource instance.
	 */
	private BingMapTileSource mBingMapTileSource = null;

	/**
	 * runnable with map loading
	 */
	private Runnable mMapLoader;

	private Handler mMapHandler;

	private boolean smallMap = false;

	private ImageView osmZoomIn = null;
	private ImageView osmZoomOut = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(R.layout.base_map_layout, container, false);
		return mRootView;
	}

	private void showMapHelp() {

		// The host activity must be a HotelResultDetail, or this cast throws. The "HotelMapPrefs"
		// file and its "HotelMapDialogSeen" key are shared with onDismiss and with
		// HotelResultDetailMapActivity.
		SharedPreferences settings = ((HotelResultDetail) getActivity()).getSharedPreferences("HotelMapPrefs",
				Context.MODE_PRIVATE);
		boolean helpDialogShown = settings.getBoolean("HotelMapDialogSeen", false);
		// The help overlay is added on every open until onDismiss stores the flag.
		if (!helpDialogShown) {
			RelativeLayout lay = (RelativeLayout) findViewById(R.id.hotel_detail_map);
			TransientDialog dialog = new TransientDialog(LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.transient_dialog, null), this);
			lay.addView(dialog.getView());
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs before showMapHelp, so the map is set up before the overlay is added above
		// it.
		initView();
		showMapHelp();
	}

	@Override
	protected void setAllListeners(final boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
	}

	/**
	 * Initiate the desired view.<br/>
	 * <br/>
	 * - store the {@link HotelSearchResult} that the tab refers to<br/>
	 * - setup the Map
	 */
	private void initView() {
		// Like showMapHelp, this requires the host activity to be a HotelResultDetail.
		mCurrentResult = ((HotelResultDetail) getActivity()).getResultObject();
		setupMap();
		setupDelayedLoader();

	}

	/**
	 * Initialize the {@link MapView} and set all appropriate listeners to
	 * verify correct zooming behavior.
	 */
	private void setupMap() {
		mMapView = (MapView) mRootView.findViewById(R.id.hotel_result_detail_osmmap);

		MapViewInitializer mapInit = new MapViewInitializer(this, mMapView);
		mBingMapTileSource = mapInit.getTileSource();

		// Listeners are attached only after mBingMapTileSource is set, because onZoom passes it
		// on.
		setMapListeners();

	}

	private void setMapListeners() {
		mMapView.setMapListener(new MapListener() {
			@Override
			public boolean onZoom(final ZoomEvent arg0) {
				mZoomLevel = arg0.getZoomLevel();
				// With min 1 and max 16, every zoom level passes at least one of these checks.
				// Levels 2 to 15 pass both, so the swap runs twice for them.
				if (mZoomLevel < mMaxZoomLevel) {
					Utilities.forceSwapImagery(mZoomLevel, mBingMapTileSource);
					mMapView.setTileSource(mBingMapTileSource);
				}

				if (mZoomLevel > mMinZoomLevel) {
					Utilities.forceSwapImagery(mZoomLevel, mBingMapTileSource);
					mMapView.setTileSource(mBingMapTileSource);
				}

				return false;
			}

			@Override
			public boolean onScroll(final ScrollEvent arg0) {
				return false;
			}
		});

	}

	private void setupDelayedLoader() {
		// mMapView must already be set by setupMap. initView keeps that order.
		mMapLoader = new MapDelayedLoader(this, mMapView,
				new GeoPoint(mCurrentResult.getHotelLat(), mCurrentResult.getHotelLon()), mCurrentResult.getName(),
				mCurrentResult.getAddress());

		mMapHandler = new Handler();
		// The load is posted 50 ms later on the main thread, after onActivityCreated has returned.
		mMapHandler.postDelayed(mMapLoader, 50);
	}

	@Override
	public void onDismiss(final Parcelable token) {
		// store that the user has dismissed the help dialog
		// save a boolean shared preference so we dont draw the dialog again
		SharedPreferences settings = ((HotelResultDetail) getActivity())
				.getSharedPreferences("HotelMapPrefs", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the flag is stored before this method returns.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("HotelMapDialogSeen", true);
		// commit the changes
		editor.commit();
	}
}
