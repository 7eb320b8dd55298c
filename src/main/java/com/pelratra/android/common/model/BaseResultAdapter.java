/*
 * Base list adapter for search results that mixes ordinary rows with ad rows. Subclasses supply
 * the backing list, the item lookup and the booking type. getItemViewType marks
 * BaseAdDisplayResult items as type 1, and two helpers build rows for compare-to partner ads and
 * Google ads. A helper reuses a recycled row only when its tag holds the matching wrapper.
 * Clicking a partner opens ResultDetailProviderWeb with the whole partner list and the clicked
 * index.
 */
package com.pelratra.android.common.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.android.R;
import com.google.ads.AdView;
import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.GoogleAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdPartner;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.controller.BaseSearchController;
import com.pelratra.android.common.googleadmob.AdMobUtilities;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.util.List;
import java.util.Vector;

public abstract class BaseResultAdapter extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater inflater;
	protected Bitmap imageNo;
	protected ImageDownloader imageDownloader;
	protected BaseSearchController controller = null;
	protected BaseSearch search = null;
	protected BaseFragment fragment = null;
	protected boolean isSpecialMod = false;

	public BaseResultAdapter(BaseFragment fragment, BaseSearchController controller, BaseSearch search) {
		super();
		this.controller = controller;
		this.search = search;
		this.fragment = fragment;
		mContext = fragment.getApplicationContext();
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// When true, the holo compare-to layout and 60-dip partner buttons are used instead of the
		// plain layout and 40-dip buttons.
		isSpecialMod = Utilities.amISpecialOrTablet(mContext);
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position) instanceof BaseAdDisplayResult ? 1 : 0;
	};

	@Override
	public int getViewTypeCount() {
		// getItemViewType here returns only 0 or 1. ListView needs this count to exceed every type
		// a subclass returns, or row recycling fails.
		return 3;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	public int getCountItems() {
		// Ads counted by the controller are taken off the list size, and the result is clamped at
		// zero. For example, 12 items with 3 ads gives 9, and 2 items with 3 ads gives 0 rather
		// than -1.
		int count = getItems().size() - controller.getAdsCount();
		return count < 0 ? 0 : count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	public abstract List<?> getItems();

	public void removeAll() {
		if (getItems() != null) {
			// Empties the subclass's list in place, so the same list object stays in use. A null
			// list is left alone.
			getItems().removeAll(getItems());
		}
	}

	protected View fillAdResultCompareTo(View view, final MobileCompareToAdDisplay adResult) {
		ViewWrapperCompareToRow wrapper = null;

		// A recycled row tagged with any other wrapper type is dropped, so a fresh compare-to
		// layout is inflated for it.
		if (view != null && view.getTag() != null && view.getTag() instanceof ViewWrapperCompareToRow) {
			wrapper = (ViewWrapperCompareToRow) view.getTag();
		} else {
			view = null;
		}

		if (view == null) {
			view = inflater.inflate(this.isSpecialMod ? R.layout.result_item_compare_to_holo : R.layout.compare_to,
					null, true);
		}

		// A freshly inflated row has no tag yet, so its wrapper is created once here and cached on
		// the view.
		wrapper = (ViewWrapperCompareToRow) view.getTag();
		if (wrapper == null) {
			wrapper = new ViewWrapperCompareToRow(view);
			view.setTag(wrapper);
		}

		// For an ad with no partners, the row is returned without touching its button strip.
		if (adResult.compareTos != null && adResult.compareTos.size() > 0) {
			final Vector<MobileCompareToAdPartner> compareTos = adResult.compareTos;
			// Removes the buttons of whatever ad the recycled row showed before, so partners do
			// not pile up across rebinds.
			wrapper.compareToLayout.removeAllViews();

			// A width of 0 with weight 1 makes every partner share the row width equally, with 2
			// dips of margin on each side.
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Utilities
					.scaleDipsToPixels(this.isSpecialMod ? 60 : 40), 1);
			lp.setMargins(Utilities.scaleDipsToPixels(view.getContext(), 2), 0, Utilities.scaleDipsToPixels(view
					.getContext(), 2), 0);
			lp.gravity = Gravity.CENTER;

			Utilities.isSdPresent();
			int ad = 0;
			for (MobileCompareToAdPartner partner : compareTos) {
				// index of this partner, passed on when its button is clicked
				final int adNum = ad;
				View buttonView = null;

				// A partner without a logo gets a text button showing its display name. A partner
				// with a logo is shown as an image.
				if (partner.getPartnerLogo() == null) {
					buttonView = addButton(partner);
				} else {
					ImageView ivCompareTo = new ImageView(mContext);
					ivCompareTo.setImageBitmap(partner.getPartnerLogo());
					buttonView = ivCompareTo;
				}

				buttonView.setClickable(true);
				// A focusable child inside a ListView row stops the row from receiving item
				// clicks, so the buttons stay non-focusable and take only their own clicks.
				buttonView.setFocusable(false);
				wrapper.compareToLayout.addView(buttonView, lp);
				buttonView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goCmp2Ads(goCmp2AdsType(), compareTos, adNum);
					}
				});

				if (controller != null && controller.compareToAdController != null) {
					// The impression is recorded every time the row is bound, so a row scrolled
					// back into view records again.
					controller.compareToAdController.recordImpression(partner);
				}
				ad++;
			}
		}

		return view;
	}

	private Button addButton(MobileCompareToAdPartner partner) {
		Button btnCompareTo = new Button(mContext);
		btnCompareTo.setTextAppearance(mContext, R.style.Font18Bold);
		btnCompareTo.setTextColor(Color.WHITE);
		btnCompareTo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.kayak_sort_button));
		btnCompareTo.setClickable(true);
		btnCompareTo.setFocusable(false);
		btnCompareTo.setText(partner.displayName);
		return btnCompareTo;
	}

	protected View fillAdResultGoogle(View view, final GoogleAdDisplay adResult) {
		ViewWrapperGoogleAdRow wrapper = null;

		// Same reuse rule as the compare-to row, applied to the Google ad wrapper.
		if (view != null && view.getTag() != null && view.getTag() instanceof ViewWrapperGoogleAdRow) {
			wrapper = (ViewWrapperGoogleAdRow) view.getTag();
		} else {
			view = null;
		}

		if (view == null) {
			view = inflater.inflate(R.layout.empty, null, true);
		}

		wrapper = (ViewWrapperGoogleAdRow) view.getTag();
		// The AdView is created only when the wrapper is new, once per inflated row. A reused row
		// keeps its existing ad view and query. The cast requires the root of the empty layout to
		// be a LinearLayout.
		if (wrapper == null) {
			wrapper = new ViewWrapperGoogleAdRow();
			view.setTag(wrapper);
			LinearLayout main = (LinearLayout) view;
			main.addView(AdMobUtilities.initAdView(fragment.getActivity(), this.search.adQuerry()));
		}

		return view;
	}

	protected static class ViewWrapperGoogleAdRow {
		public AdView adView = null;

		public ViewWrapperGoogleAdRow() {

		}
	}

	protected static class ViewWrapperCompareToRow {
		LinearLayout compareToLayout = null;

		public ViewWrapperCompareToRow(View view) {
			compareToLayout = (LinearLayout) view.findViewById(R.id.compareToLayout);
		}
	}

	public abstract ResultDetailProviderWeb.WebViewBookingType goCmp2AdsType();

	/**
	 * Any Throwable from opening the booking screen is printed and swallowed, so a partner click
	 * cannot crash the list.
	 */
	public void goCmp2Ads(ResultDetailProviderWeb.WebViewBookingType type, Vector<MobileCompareToAdPartner> compareTos,
			int selectedIndex) {
		try {
			ResultDetailProviderWeb.open(fragment.getActivity(), type, compareTos, selectedIndex);
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

}
