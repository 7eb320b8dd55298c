/*
 * Shows the overview tab of a car search result. Once the host activity exists, it takes the
 * result from the detail activity, binds the layout's views, fills in car class and brand, the
 * pickup and drop-off addresses, mileage and a bulleted feature list, and then shows the car
 * image. setupUi must run before fillUi and makeCarCall, because both write to the view fields it
 * binds. When the result's car has no bitmap yet, an image request is started with this fragment.
 * The handler returned by getHandler then displays a Bitmap that arrives with what 1 and stores it
 * on the car.
 */
package com.pelratra.android.car.tab;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.car.controller.CarDetailService;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.util.Vector;

public class CarResultDetailOverViewFragment extends BaseFragment
{
	private TextView carmake;
	private TextView pickUpLabel;
	private TextView pickUpAddress;
	private TextView dropLabel;
	private TextView dropAddress;
	private TextView mileage;
	private LinearLayout carfeatures;
	private LinearLayout carfeaturesMainLayout;
	private ImageView carImage;
	private TextView passengerCount;
	private TextView baggageCount;
	private TextView miniPassengerCount = null;
	private TextView miniBaggageCount = null;

	/**
	 * Set only when the host is a CarResultDetailFragmentActivity; under any other host it stays
	 * null, and onActivityCreated skips all UI work.
	 */
	private CarSearchResult currentResult;
	
	/**
	 * get the result object from the carResultDetail activity
	 */
	private void getResultObject()
	{
		if(getActivity() instanceof CarResultDetailFragmentActivity)
			currentResult = ((CarResultDetailFragmentActivity)getActivity()).returnResultObject();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null parent, so the root layout's own layout params are not resolved
		// against a container; the child views are looked up later in setupUi through mRootView.
		mRootView = (ViewGroup) inflater.inflate( 2130903358, null );

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Runs after super.onActivityCreated, when getActivity is attached, so the instanceof
		// check in getResultObject can see the real host.
		getResultObject();

		if (currentResult != null)
		{
			setupUi();
			fillUi();
			makeCarCall();
		}
	}

	/**
	 * request the car image if it has not been downloaded yet, otherwise use the downloaded image
	 */
	private void makeCarCall()
	{
		// A bitmap already stored on the car, for example one saved by the handler on an earlier
		// pass, is shown directly and no new request is made.
		if (currentResult != null && currentResult.getCar().getImage() == null)
		{
			CarDetailService imageLoader = new CarDetailService(this);
			imageLoader.sendCarImageRequest(currentResult);
		}
		else
			carImage.setImageBitmap(currentResult.getCar().getImage());
	}

	private void setupUi()
	{
		carImage = (ImageView) mRootView.findViewById(R.id.carimage);
		carmake = (TextView) mRootView.findViewById(R.id.carmake);
		pickUpLabel = (TextView) mRootView.findViewById(R.id.pickUpLabel);
		pickUpAddress = (TextView) mRootView.findViewById(R.id.pickUpAddress);
		dropLabel = (TextView) mRootView.findViewById(R.id.dropLabel);
		dropAddress = (TextView) mRootView.findViewById(R.id.dropAddress);
		mileage = (TextView) mRootView.findViewById(R.id.mpg);
		carfeatures = (LinearLayout) mRootView.findViewById(R.id.carfeatures);
		carfeaturesMainLayout = (LinearLayout) mRootView.findViewById(R.id.carfeatures_main); 
		passengerCount = (TextView) mRootView.findViewById(R.id.passengercount);
		baggageCount = (TextView) mRootView.findViewById(R.id.carbags);
		miniPassengerCount = (TextView) mRootView.findViewById(R.id.minipassengercount);
		miniBaggageCount = (TextView) mRootView.findViewById(R.id.minibaggagecount);
	}
	
	private boolean sameDropOff()
	{
		boolean bool = false;
		// The result counts as a same-location rental only when the agency reports one location.
		if(currentResult.getAgency().oneLocation())
			bool = true;
		return bool;
	}

	/**
	 * fill the layout from the result
	 */
	private void fillUi()
	{
		if (currentResult != null)
		{
			carmake.setText(Html.fromHtml("<b>" + currentResult.getCar().getCarClass() + "</b> - " + currentResult.getCar().getCarBrand()));
			//we have a different dropoff
			if (!sameDropOff())
			{
				// Both rows are hidden only when address and city are both empty; if just one is
				// empty the text still shows with the separator, for example ", Berlin".
				if(Utilities.isEmpty(currentResult.getAgency().getDropOff().getAddress()) && Utilities.isEmpty(currentResult.getAgency().getDropOff().getCity()))
				{
					dropLabel.setVisibility(View.GONE);
					dropAddress.setVisibility(View.GONE);
				}
				else
					dropAddress.setText(currentResult.getAgency().getDropOff().getAddress() + ", " + currentResult.getAgency().getDropOff().getCity());

				int orientation = getResources().getConfiguration().orientation;
				Configuration config = getResources().getConfiguration();
				//portrait
				if(orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					pickUpAddress.setVisibility(View.GONE);
					pickUpLabel.setVisibility(View.GONE);
				}
				else
					pickUpAddress.setText(currentResult.getAgency().getPickup().getAddress() + ", " + currentResult.getAgency().getPickup().getCity());
			}
			//this is the same dropoff
			else
			{
				pickUpLabel.setVisibility(View.GONE);
				pickUpAddress.setVisibility(View.GONE);

				// With one location, only the drop-off row is used, and it is filled with the
				// pickup address.
				dropAddress.setText(currentResult.getAgency().getPickup().getAddress() + ", " + currentResult.getAgency().getPickup().getCity());
			}

			mileage.setText(currentResult.getCar().getCarMpgDisplay(getApplicationContext()));

			// The feature block gets a 15dp top margin and a 120dp right margin, converted to
			// pixels for the screen density so the spacing looks the same on every display.
			ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			((LinearLayout.LayoutParams) lp).setMargins(0, Utilities.scaleDipsToPixels(carfeaturesMainLayout.getContext(), 15), Utilities.scaleDipsToPixels(carfeaturesMainLayout.getContext(), 120), 0);
			carfeaturesMainLayout.setLayoutParams(lp);


			Vector<String> features = currentResult.getCar().getCarFeaturesString(getActivity().getApplicationContext());

			// Each feature string becomes one horizontal row holding a bold bullet and a
			// single-line text that is cut with an ellipsis at the end; the rows are appended to
			// carfeatures in vector order, and an empty vector adds no rows.
			for (int i = 0; i < features.size(); i++)
			{
				TextView dot = new TextView(getActivity());
				dot.setPadding(0, 0, 0, 0);
				dot.setText("\u2022 ");
				dot.setGravity(Gravity.CENTER_VERTICAL);
				dot.setTextAppearance(getActivity(), R.style.Font22Bold);
				
				LinearLayout.LayoutParams myTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				myTextViewParams.gravity = Gravity.CENTER_VERTICAL;
				dot.setLayoutParams(myTextViewParams);
				
				LinearLayout featureRow = new LinearLayout(getActivity());
				featureRow.setLayoutParams(Constants.lpFillWrap);
				featureRow.setOrientation(LinearLayout.HORIZONTAL);
				featureRow.setGravity(Gravity.CENTER_VERTICAL);
				featureRow.setPadding(0, 0, 0, 0);
				featureRow.addView(dot);
				
				TextView feature = new TextView(getActivity());
				feature.setPadding(0, 0, 0, 0);
				feature.setText(features.get(i));
				feature.setGravity(Gravity.CENTER_VERTICAL);
				feature.setLayoutParams(myTextViewParams);
				feature.setSingleLine(true);
				feature.setEllipsize(TextUtils.TruncateAt.END);
				feature.setTextAppearance(getActivity(), R.style.Font22Norm);
				feature.setTextColor(getResources().getColor(2131165449));
				
				featureRow.addView(feature);

				carfeatures.addView(featureRow);
			}
		}
	}

	/**
	 * handler to handle ui change based on request (mostly used for carimage call)
	 */
	private Handler handler = new HandlerCustom()
	{
		// Any Throwable is caught and printed, so a failure while applying the bitmap does not
		// leave handleMessage.
		public synchronized void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			try
			{
				switch (msg.what)
				{
				case 1:
					// Only a Bitmap payload is applied; storing it on the car means a later
					// makeCarCall for the same result reuses it instead of requesting it again.
					if (msg.obj != null && msg.obj instanceof Bitmap)
					{
						carImage.setImageBitmap((Bitmap) msg.obj);
						currentResult.getCar().setImage((Bitmap) msg.obj);
					}
					break;
				}
			}
			catch (Throwable e)
			{
				Utilities.print(e);
			}
		}
	};

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
	}

	@Override
	protected Handler getHandler()
	{
		return handler;
	}

	@Override
	protected void nullifier()
	{
		// After this, getHandler returns null for this fragment.
		handler = null;
	}
}
