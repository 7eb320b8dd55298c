package com.pelratra.android.common.uicomponents.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ResultDetailProviderWeb;

/**
 * Hosts the inflated price pod layout; the integer styleable attribute selects which of the four
 * text views stay visible.
 */
public class DetailPricePod extends LinearLayout {

	TextView tvInfo;
	TextView tvName;
	TextView tvPrice;
	TextView tvCabin;

	LinearLayout podDesign = null;
	private String state;
	private String url;

	LayoutInflater inflater = null;

	public DetailPricePod(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeLayout(context, attrs);
	}

	/**
	 * Method to set all the values to the textview through APIs
	 * 
	 * @param info
	 * @param price
	 * @param name
	 * @param cabin
	 * @param url
	 */
	public void setValues(String info, String price, String name, String cabin,
			final String url) {
		tvInfo.setText(info);
		tvPrice.setText(price);
		tvName.setText(name);
		tvCabin.setText(cabin);
		this.url = url;

		// Each call replaces the click listener. The listener reads the url field at click time,
		// so the latest url is used, and a null url makes the click do nothing.
		podDesign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DetailPricePod.this.url != null)
					ResultDetailProviderWeb.open(
							v.getContext(),
							true,
							(String) tvName.getText(),
							DetailPricePod.this.url,
							true,
							true,
							ResultDetailProviderWeb.WebViewBookingType.Others);
			}
		});
	}// setvalues

	/**
	 * initialize the layout of DetailPricePod custom view
	 * 
	 * @param context
	 * @param attrs
	 */
	public void initializeLayout(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.DetailPricePod);
		// Reads attribute index 0 with a default of 0. Since 0 and unknown values convert to null,
		// no view is hidden when the attribute is absent.
		state = convertToString(a.getInt(0, 0));
		// Values must be read before recycling, because the TypedArray is not usable afterwards.
		a.recycle();

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the XML root's layout params are not applied. The root is
		// attached by addView below.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.common_tab_price_pod, null);

		podDesign = (LinearLayout) root.findViewById(R.id.llPricePod);

		tvInfo = (TextView) root.findViewById(R.id.common_tab_price_pod_tv1);
		tvName = (TextView) root.findViewById(R.id.common_tab_price_pod_tv4);

		tvPrice = (TextView) root.findViewById(R.id.common_tab_price_pod_tv2);
		tvCabin = (TextView) root.findViewById(R.id.common_tab_price_pod_tv3);

		addView(root);

		// state is null when the attribute is missing or unknown
		if ("hotel".equalsIgnoreCase(state)) {
			// hotel hides the cabin text, flight hides the info text, and car hides both.
			tvCabin.setVisibility(View.GONE);
		} else if ("flight".equalsIgnoreCase(state)) {
			tvInfo.setVisibility(View.GONE);
		} else if ("car".equalsIgnoreCase(state)) {
			tvInfo.setVisibility(View.GONE);
			tvCabin.setVisibility(View.GONE);
		}

	}// void initialize

	/**
	 * This method is used to set the parameters to the text views prseent in
	 * the custom view of price pod (non Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// After the normal measure, the pod is given this view's measured width and height as
		// fixed params, so it fills the view.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				getMeasuredWidth(), getMeasuredHeight());

		podDesign.setLayoutParams(layoutParams);

	}// end of onMeasure

	/**
	 * method to retreive the string values designed in the tab_value array
	 * present in the values
	 * 
	 * @param val
	 * @return
	 */
	public String convertToString(int val) {
		// Maps 1, 2 and 3 to hotel, flight and car. Any other value, including the default 0,
		// returns null.
		String s = null;
		switch (val) {
		case 1:
			s = "hotel";
			break;

		case 2:
			s = "flight";
			break;

		case 3:
			s = "car";
			break;
		}
		return s;
	}// end of String convertToString

}// end of DetailPricePod
