/*
 * Shows a single hotel on an osmdroid map that uses Bing road tiles, with custom zoom buttons and,
 * in special mode, a button that opens the location in Google Maps or a browser. onActivityCreated
 * takes the hotel from the host activity, sets up the map and tile source, and then adds the
 * marker and minimap overlays once. Every zoom change, whether from the buttons or from touch,
 * goes through Utilities.forceSwapImagery with the new level and then resets the tile source. The
 * zoom buttons are enabled or greyed against the map's own minimum and maximum levels.
 * setAllListeners finds the buttons lazily and attaches or detaches their click listeners.
 */
package com.pelratra.android.hotel.tab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.HotelResultDetail;
import com.pelratra.android.hotel.model.HotelSearchResult;
import com.pelratra.android.maps.model.OSMResourceProxyImplementation;
import com.pelratra.android.maps.model.OSMSitesOverlay;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MinimapOverlay;

public class HotelResultDetailMapFragment extends BaseFragment
{
	/**
	 * Guards updateDetail so the pin and minimap overlays are added only once. onActivityCreated
	 * can run again for the same fragment, and each run would otherwise add duplicate overlays.
	 */
	private boolean flagSetMap = false;
	MapView mMapView = null;
	MapController mMapController = null;
	Button googleBtn = null;
	private HotelSearchResult currentResult;
	RelativeLayout mapLayout = null;
	GeoPoint gp;
	MinimapOverlay miniMapOverlay = null;
	private BingMapTileSource bingMapTileSource = null;
	/**
	 * Applied to both zoom buttons in setAllListeners; only VISIBLE is ever assigned in the code
	 * shown.
	 */
	private int iconVisiblity = View.VISIBLE;
	private ImageView osmZoomIn = null;
	private ImageView osmZoomOut = null;
	/**
	 * These are placeholders until a zoom method reads the real values from mMapView.
	 */
	private int mZoomLevel = 0;
	private int mMinZoomLevel = 1;
	private int mMaxZoomLevel = 16;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.layout_result_detail_map, null);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The hotel comes from whichever of two host activity types holds this fragment. Any other
		// host makes the cast throw ClassCastException.
		if (getActivity() instanceof HotelResultDetail)
		{
			currentResult = ((HotelResultDetail) getActivity()).getResultObject();
		}
		else
		{
			currentResult = ((HotelResultDetailFragmentActivity) getActivity()).returnResultObject();
		}
		// The Bing key is fetched only when none has been loaded yet.
		if (BingMapTileSource.getBingKey().length() == 0)
		{
			BingMapTileSource.retrieveBingKey(getApplicationContext());
		}
		mapLayout = (RelativeLayout) mRootView.findViewById(R.id.hotel_detail_map_fragment_lay);
		mMapView = (MapView) mRootView.findViewById(R.id.hotel_detail_map);
		mMapController = (MapController) mMapView.getController();
		// Starts at level 16, which equals the default mMaxZoomLevel, and uses the custom buttons
		// in place of the built-in zoom controls.
		mMapController.setZoom(16);
		mMapView.setBuiltInZoomControls(false);
		mMapView.setMultiTouchControls(true);
		mMapView.setClickable(true);
		mMapView.setBackgroundColor(Color.WHITE);
		bingMapTileSource = new BingMapTileSource(null);
		bingMapTileSource.setStyle("Road");
		mMapView.setTileSource(bingMapTileSource);
		// Pinch zooms do not go through zoomInMap or zoomOutMap, so the imagery is swapped here
		// for the current level on every touch. Returning false lets the map still handle the
		// gesture.
		mMapView.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Utilities.forceSwapImagery(mMapView.getZoomLevel(), bingMapTileSource);
				mMapView.setTileSource(bingMapTileSource);
				return false;
			}
		});
		// Registers the Bing source under its name only once, since later calls find it already
		// present.
		if (!TileSourceFactory.containsTileSource(bingMapTileSource.name()))
		{
			TileSourceFactory.addTileSource(bingMapTileSource);
		}

		if (!flagSetMap)
		{
			updateDetail();
			flagSetMap = true;
		}
	}

	private void zoomInMap()
	{
		if (mMapView != null)
		{
			// mZoomLevel is read before zooming, so the checks below use the pre-zoom level and
			// forceSwapImagery gets the new one. For example, at 15 with max 16, zoomIn reaches 16 and 15 + 1 == 16
			// disables the button.
			mZoomLevel = mMapView.getZoomLevel();
			mMaxZoomLevel = mMapView.getMaxZoomLevel();
			if (mZoomLevel < mMaxZoomLevel)
			{
				mMapView.getController().zoomIn();
				Utilities.forceSwapImagery(mZoomLevel + 1, bingMapTileSource);
				mMapView.setTileSource(bingMapTileSource);
			}
			// The button greys out when this zoom reached the maximum or the map was already
			// there. For example, at 16 with max 16 no zoom happens and the button stays disabled.
			if ((mZoomLevel + 1 == mMaxZoomLevel) || (mZoomLevel == mMaxZoomLevel))
			{
				osmZoomIn.setEnabled(false);
				osmZoomIn.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomin_selector_inverted));
			}
			else
			{
				osmZoomIn.setEnabled(true);
				osmZoomIn.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomin_selector));
			}
			// After any zoom-in attempt, the map is above the minimum level, so zoom-out is
			// re-enabled.
			if (mZoomLevel + 1 > mMinZoomLevel)
			{
				osmZoomOut.setEnabled(true);
				osmZoomOut.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomout_selector));
			}
		}
	}

	private void zoomOutMap()
	{
		if (mMapView != null)
		{
			mZoomLevel = mMapView.getZoomLevel();
			mMinZoomLevel = mMapView.getMinZoomLevel();

			if (mZoomLevel > mMinZoomLevel)
			{
				mMapView.getController().zoomOut();
				Utilities.forceSwapImagery(mZoomLevel - 1, bingMapTileSource);
				mMapView.setTileSource(bingMapTileSource);
			}
			// This mirrors zoomInMap. For example, at 2 with min 1, the map zooms to 1 and 2 - 1
			// == 1 disables zoom-out, and then 1 < max re-enables zoom-in.
			if ((mZoomLevel - 1 == mMinZoomLevel) || (mZoomLevel == mMinZoomLevel))
			{
				osmZoomOut.setEnabled(false);
				osmZoomOut.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomout_selector_inverted));
			}
			else
			{
				osmZoomOut.setEnabled(true);
				osmZoomOut.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomout_selector));
			}
			if (mZoomLevel - 1 < mMaxZoomLevel)
			{
				osmZoomIn.setEnabled(true);
				osmZoomIn.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomin_selector));
			}
		}
	}

	/**
	 * Centers the map on the hotel's coordinates and adds the hotel pin plus a minimap overlay.
	 * Nothing happens when currentResult is null.
	 */
	private void updateDetail()
	{
		if (currentResult != null)
		{
			gp = new GeoPoint(currentResult.getHotelLat(), currentResult.getHotelLon());
			if (gp != null)
			{
				mMapController.setCenter(gp);

				Drawable marker = getActivity().getResources().getDrawable(
						isSpecialMod ? R.drawable.tab_map_pin_hotel : R.drawable.map_pin_hotel);
				// The bounds use the drawable's intrinsic size, so the pin is drawn at its natural
				// dimensions.
				marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

				OSMSitesOverlay osmOverlay = new OSMSitesOverlay(getActivity(), marker,
						new OSMResourceProxyImplementation(getActivity()), gp, currentResult.getName(),
						currentResult.getAddress());
				mMapView.getOverlays().add(osmOverlay);
				miniMapOverlay = new MinimapOverlay(getActivity(), mMapView.getTileRequestCompleteHandler());
				// The minimap shows the area five zoom levels further out than the main map. It
				// uses its own Bing source instance, so it is not affected by the imagery swaps
				// applied to the main source.
				miniMapOverlay.setZoomDifference(5);
				BingMapTileSource minibingMapTileSource = new BingMapTileSource(null);
				minibingMapTileSource.setStyle("Road");
				miniMapOverlay.setTileSource(minibingMapTileSource);
				mMapView.getOverlays().add(miniMapOverlay);
			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		if (osmZoomIn == null)
		{
			osmZoomIn = (ImageView) mRootView.findViewById(R.id.hotel_detail_map_osm_zoomin_btn);
		}
		// Passing null when isToNullify is set detaches the listener. The view lookup is cached,
		// so repeated calls reuse the same views.
		setViewListener(osmZoomIn, isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				zoomInMap();
			}
		});

		if (osmZoomOut == null)
		{
			osmZoomOut = (ImageView) mRootView.findViewById(R.id.hotel_detail_map_osm_zoomout_btn);
		}
		setViewListener(osmZoomOut, isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				zoomOutMap();
			}
		});

		// The Google Maps button is shown only in special mode, and it is made visible when it is
		// first looked up.
		if (isSpecialMod)
		{
			if (googleBtn == null)
			{
				googleBtn = (Button) mRootView.findViewById(R.id.hotel_detail_map_new_btn);
				googleBtn.setVisibility(View.VISIBLE);
			}
			setViewListener(googleBtn, isToNullify ? null : new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Any Throwable from opening the external map is printed and swallowed, so the
					// fragment keeps running.
					try
					{
						Utilities.goGoogleMapsOrBrowser(getActivity(), currentResult.getHotelLat(),
								currentResult.getHotelLon(), currentResult.getName());
					}
					catch (Throwable e)
					{
						Utilities.print(e);
					}
				}
			});
		}
		osmZoomIn.setVisibility(iconVisiblity);
		osmZoomOut.setVisibility(iconVisiblity);
	}

	/**
	 * This fragment uses no handler messages.
	 */
	@Override
	protected Handler getHandler()
	{
		return null;
	}

	@Override
	protected void nullifier()
	{
	}
}
