/*
 * Feeds a gallery of packing-list icons that appears to scroll endlessly. It reports a huge count
 * and maps every position onto the eight icons by wrapping with checkPosition. Rows are reused
 * through a ViewWrapper tag that caches the image view.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;

public class PackingListImageAdapter extends BaseAdapter {

    LayoutInflater inflater;

    private Context mContext;

    private Integer[] mImageIds = {
        R.drawable.packinglist_list_beach, R.drawable.packinglist_list_beer, R.drawable.packinglist_list_business,
        R.drawable.packinglist_list_dice, R.drawable.packinglist_list_family, R.drawable.packinglist_list_general,
        R.drawable.packinglist_list_romantic, R.drawable.packinglist_list_ski
    };

    public PackingListImageAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        // The count is effectively unbounded so the gallery can scroll in either direction;
        // checkPosition folds every position back into the icon array.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapped index, boxed, not the drawable.
        return (checkPosition(position));
    }

    @Override
    public long getItemId(int position) {
        position = checkPosition(position);
        // The id is the drawable resource id for the wrapped position, so the same icon always has
        // the same id.
        return mImageIds[position].intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageGallery = null;

        View view = convertView;

        if (view == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.packinglistlistgalleryitem, null, true);
            ViewWrapper wrapperFireData = new ViewWrapper(view);
            view.setTag(wrapperFireData);
            imageGallery = wrapperFireData.getGalleryItemImg();
        }
        else {
            ViewWrapper wrapperFireData = (ViewWrapper) view.getTag();
            imageGallery = wrapperFireData.getGalleryItemImg();
        }
        position = checkPosition(position);
        imageGallery.setImageResource(mImageIds[position]);

        return view;
    }

    /**
     * Wraps any int into 0..length-1. Java's % keeps the sign, so for -3 it gives -3, and adding 8
     * yields 5. For 10 it gives 2.
     */
    public int checkPosition(int postion) {
        int realPosition = postion % mImageIds.length;
        if (realPosition < 0) {
            realPosition += mImageIds.length;
        }
        return realPosition;
    }

    public class ViewWrapper {
        ImageView galleryItemImg = null;
        View base;

        public ViewWrapper(View _view) {
            base = _view;
        }

        public ImageView getGalleryItemImg() {
            if (galleryItemImg == null) {
                galleryItemImg = (ImageView) (base.findViewById(R.id.packingListGalleryImage));
            }
            return galleryItemImg;
        }

    }

}
