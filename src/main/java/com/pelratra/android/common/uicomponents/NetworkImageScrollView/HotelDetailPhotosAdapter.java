/*
 * Supplies hotel photo views to an adapter-backed widget. Each view is inflated from the given
 * layout or reused, then its image view is cleared and filled from the photo's URL by one shared
 * ImageDownloader. setHotelPhotosList must be called before getCount or getItem, because they read
 * the list without a null check; isEmpty alone accepts a null list.
 */
package com.pelratra.android.common.uicomponents.NetworkImageScrollView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;

import java.util.List;

public class HotelDetailPhotosAdapter extends BaseAdapter
{
   private final Context mContext;
   private final int mImageResId;
   private List<HotelPhotosDetailResult> mImages;
   private int mLayoutResId;
   private ImageDownloader mImageDownloader = null;

   public HotelDetailPhotosAdapter(Context context, int layoutResource, int imageResource)
   {
      mContext = context;
      mLayoutResId = layoutResource;
      mImageResId = imageResource;
   }

   public void setHotelPhotosList(List<HotelPhotosDetailResult> hotelPhotosList)
   {
      mImages = hotelPhotosList;
   }

   @Override
   public int getCount()
   {
      return mImages.size();
   }

   @Override
   public Object getItem(int position)
   {
      return mImages.get(position);
   }

   @Override
   public long getItemId(int position)
   {
      // The position doubles as the id, so an id follows the slot and not the photo.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      View view = convertView;
      if (view == null)
      {
         view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
      }
      try
      {
         String img_url = mImages.get(position).getUrl();
         // A URL with no "http" in it is treated as relative and prefixed with the secondary base,
         // so "/img/1.jpg" becomes that base followed by "/img/1.jpg".
         if ((img_url != null) && (img_url.indexOf("http") < 0))
         {
            img_url = Constants.KAYAK_URL_SECONDARY + img_url;
         }

         if (mImageDownloader == null)
         {
            // Built on the first view, because loading the drawable passed to it needs a view
            // context; every later view reuses the same downloader.
            mImageDownloader =
                  new ImageDownloader(Utilities.getResBitmap(view.getContext(), R.drawable.no_hotel_image));
         }
         ImageView image = (ImageView) view.findViewById(mImageResId);

         // Cleared first so that a recycled view does not show its previous photo while the new
         // one downloads.
         image.setImageBitmap(null);

         mImageDownloader.download(img_url, image, false);
      }
      catch (Throwable e)
      {
         // Any failure, including a missing image view, is only logged, and the view is still
         // returned.
         Utilities.print(e);
      }
      return view;
   }

   @Override
   public boolean isEmpty()
   {
      return (mImages == null) || (mImages.size() == 0);
   }

}
