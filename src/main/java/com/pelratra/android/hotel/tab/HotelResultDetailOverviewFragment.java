/*
 * Shows the hotel's description and a strip of up to five photos, and tells the host activity
 * which photo was tapped. The description and photo list can be set before or after the view
 * exists. Each setter asks the handler for a redraw, with code 2 for the description and code 1
 * for the photos, but only once mRootView is set; otherwise onActivityCreated sends the pending
 * codes after looking up the views. A photo tap sends message 9 with the photo's slot index to
 * HotelResultDetailFragmentActivity.
 */
package com.pelratra.android.hotel.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;

import java.util.ArrayList;
import java.util.List;

public class HotelResultDetailOverviewFragment extends BaseFragment
{
	String descriptionText = null;
	ImageView imageView1, imageView2, imageView3, imageView4;
	ImageView imageView5 = null;
	TextView tvDescription;
	LinearLayout descLayout = null;
	TextView overviewLabel = null;
	List<HotelPhotosDetailResult> hotelPhotosList;
	private ImageDownloader imageDownloader;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public void setDescriptionText(String description)
	{
		descriptionText = description;
		// While the view is missing, the text is only stored, and onActivityCreated sends the
		// message later.
		if (descriptionText != null && mRootView != null)
		{
			sendMessage(2);
		}
	}

	public void setPhotoList(List<HotelPhotosDetailResult> pList)
	{
		hotelPhotosList = pList;
		if (hotelPhotosList != null && mRootView != null)
		{
			sendMessage(1);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		descLayout = (LinearLayout) findViewById(R.id.hotel_detail_description_fll);
		imageView1 = (ImageView) findViewById(R.id.hotel_detail_pic1_iv);
		// Each tag is the slot's index into hotelPhotosList, and PhotoClickListener passes it on
		// unchanged.
		imageView1.setTag(0);
		imageView2 = (ImageView) findViewById(R.id.hotel_detail_pic2_iv);
		imageView2.setTag(1);
		imageView3 = (ImageView) findViewById(R.id.hotel_detail_pic3_iv);
		imageView3.setTag(2);
		imageView4 = (ImageView) findViewById(R.id.hotel_detail_pic4_iv);
		imageView4.setTag(3);
		imageView5 = (ImageView) findViewById(R.id.hotel_detail_pic5_iv);
		imageView5.setTag(4);
		tvDescription = (TextView) findViewById(R.id.hotel_detail_description_tv);
		overviewLabel = (TextView) findViewById(R.id.hotel_detail_desc_label);

		// The redraw is only asked for here because the views it needs were found just above.
		if (descriptionText != null)
		{
			sendMessage(2);
		}
		if (hotelPhotosList != null)
		{
			sendMessage(1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.layout_results_detail_overview, null);
		return mRootView;
	}

	private void updatePhotos()
	{
		if (hotelPhotosList != null)
		{
			// An empty list hides the whole photo strip.
			if (hotelPhotosList.size() == 0)
			{
				LinearLayout photoList = (LinearLayout) findViewById(R.id.hotel_detail_photo_list_hhl);
				photoList.setVisibility(View.GONE);
			}
			else
			{
				// Created lazily on the first non-empty list with the no-photo bitmap and reused
				// afterwards.
				if (imageDownloader == null)
				{
					imageDownloader = new ImageDownloader(Utilities.getResBitmap(getActivity(),
							R.drawable.no_photo_hotel));
				}
				List<View> imgList = new ArrayList<View>();
				imgList.add(imageView1);
				imgList.add(imageView2);
				imgList.add(imageView3);
				imgList.add(imageView4);
				imgList.add(imageView5);

				// Each of the five slots is filled from the list entry at its index and made
				// clickable. A slot is hidden when the list is shorter or the entry is null; for
				// example, with 3 photos, slots 0 to 2 are shown and slots 3 and 4 are hidden.
				for (int i = 0; i < 5; i++)
				{
					if (i < hotelPhotosList.size() && hotelPhotosList.get(i) != null)
					{
						// the first slot shows the full-size photo, the rest show thumbnails
						String url = (i == 0) ? hotelPhotosList.get(i).getUrl()
								: hotelPhotosList.get(i).getThumburl();
						imageDownloader.download(url, (ImageView) imgList.get(i));
						((ImageView) imgList.get(i)).setVisibility(View.VISIBLE);
						((ImageView) imgList.get(i)).setOnClickListener(new PhotoClickListener());
					}
					else
					{
						((ImageView) imgList.get(i)).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		// Only detaches the photo listeners, because updatePhotos attaches them.
		if (isToNullify)
		{
			imageView1.setOnClickListener(null);
			imageView2.setOnClickListener(null);
			imageView3.setOnClickListener(null);
			imageView4.setOnClickListener(null);
			imageView5.setOnClickListener(null);
		}
	}

	private Handler handler = new HandlerCustom()
	{
		@Override
		public synchronized void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				updatePhotos();
				break;
			// A non-empty description is shown in the text view. An empty string sets the label to
			// the overview string and leaves the text view as it was. With null, only the layout
			// is made visible.
			case 2:
				descLayout.setVisibility(View.VISIBLE);
				if (descriptionText != null && descriptionText.length() > 0)
				{
					tvDescription.setVisibility(View.VISIBLE);
					tvDescription.setText(descriptionText);
				}
				else if (descriptionText != null && descriptionText.length() == 0)
				{
					if (getActivity() != null)
					{
						overviewLabel.setText(getActivity().getString(R.string.overview));
					}
				}
				break;
			}
		}
	};

	class PhotoClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// The tag set in onActivityCreated gives the photo index. The host must be
			// HotelResultDetailFragmentActivity or the cast throws.
			int selectedIndex = (Integer) v.getTag();
			((HotelResultDetailFragmentActivity) getActivity()).sendMessage(9, selectedIndex);
		}
	}

	@Override
	protected Handler getHandler()
	{
		return handler;
	}

	/**
	 * After this runs, getHandler returns null.
	 */
	@Override
	protected void nullifier()
	{
		handler = null;
	}

}
