/*
 * Shows a hotel's photos in two linked galleries, a large one and a small thumbnail strip, with
 * left and right arrow buttons. The photo list arrives through setHotelPhotosList, and once the
 * root view exists a message to the handler binds both adapters and restores the selection, or
 * shows a no-image text and hides the arrows when the list is empty. The selection listeners keep
 * the two galleries in step, using bLargeGalleryTriggered and bSmallGalleryTriggered so a
 * selection pushed into one gallery is not pushed back into the other. The arrows only move the
 * small gallery, which then drives the large one.
 */
package com.pelratra.android.hotel.tab;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.gallary.FlingOneGallery;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.model.HotelDetailPhotosAdapter;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;

import java.util.List;

public class HotelResultDetailPhotosFragment extends BaseFragment {

    /**
     * Shared by both adapters, the listeners and the handler; it stays null until
     * setHotelPhotosList is called, and the handler is only messaged once it is non-null, so its
     * size() calls need that order.
     */
    private List<HotelPhotosDetailResult> hotelPhotosList;
    LinearLayout galleryLayout = null;
    FlingOneGallery smallPhotoGallery = null;
    FlingOneGallery largePhotoGallery = null;
    ImageView leftArrow = null, rightArrow;
    /**
     * Initial position applied to both galleries when the handler binds them; setSelectedPhoto
     * only has an effect if it runs before that message is handled.
     */
    int selectedIndex = 0;
    @Override
    protected void setAllListeners(boolean isToNullify) {

        // Arrow views are looked up from the current view hierarchy when listeners are set, and
        // reused by the call that clears the listeners.
        leftArrow = (!isToNullify || leftArrow == null) ? (ImageView) mRootView.findViewById(R.id.hotelDetailGalleryLeftArrow) : leftArrow;
        rightArrow = (!isToNullify || rightArrow == null) ? (ImageView) mRootView.findViewById(R.id.hotelDetailGalleryRightArrow) : rightArrow;

        setViewListener(leftArrow, (isToNullify)? null: new ArrowsClickListener());
        setViewListener(rightArrow, (isToNullify)? null: new ArrowsClickListener());

        // The large gallery is looked up again on every call, both when setting and when clearing
        // listeners.
        largePhotoGallery = (FlingOneGallery) findViewById(R.id.selectedGallaryImageBigImage);
        largePhotoGallery.setOnItemSelectedListener((isToNullify) ? null : new LargePhotoGalleryOnItemSelectedListener());

        // When clearing, the small gallery already held is reused; otherwise it is looked up fresh
        // from the view hierarchy.
        smallPhotoGallery = (isToNullify && smallPhotoGallery != null)? smallPhotoGallery : (FlingOneGallery) findViewById(R.id.photoGallaryImagesLayout);
        smallPhotoGallery.setOnItemSelectedListener((!isToNullify) ? new SmallPhotoGalleryOnItemSelectedListener() : null);

    }

    //SmalGallery
    private class SmallPhotoGalleryOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Each selection first resets both arrows to their enabled images, then swaps in the
         * disabled image at either end, so a one-photo list shows both arrows disabled.
         */
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (!bLargeGalleryTriggered) {
                bSmallGalleryTriggered = true;
            }
            // With 5 photos, position 4 is the last, so only the right arrow gets the disabled
            // image there.
            int itemsInGallery = hotelPhotosList.size();
            Bitmap image;

            image = Utilities.getResBitmap(getActivity(), R.drawable.tab_hoteldetailgallery_arrow_right);
            Bitmap image2;
            image2 = Utilities.getResBitmap(getActivity(), R.drawable.tab_hoteldetailgallery_arrow_left);

            rightArrow.setImageBitmap(image);
            leftArrow.setImageBitmap(image2);

            ((HotelResultDetailFragmentActivity)getActivity()).selectedImage = position;

            // The chosen position is also stored on the hosting activity as selectedImage, which
            // the handler reads back when the galleries are rebound.
            if (position == itemsInGallery - 1) {

                image = Utilities.getResBitmap(getActivity(), R.drawable.tab_hoteldetailgallery_arrow_right_dis);
                rightArrow.setImageBitmap(image);

            }
            if(position == 0)
            {
                 image2 = Utilities.getResBitmap(getActivity(), R.drawable.tab_hoteldetailgallery_arrow_left_dis);
                 leftArrow.setImageBitmap(image2);
            }

            // If event was initiated by the smallPhotoGalleryOnItemSelectedListener, sync the main photo gallery
            if (bSmallGalleryTriggered) {
                // Pushing the position into the large gallery leaves bSmallGalleryTriggered true,
                // so the large listener sees it, does not set its own flag and does not push the
                // position back here.
                bLargeGalleryTriggered = false;
                largePhotoGallery.setSelection(position);
            }
            // Cleared on every pass so the next selection in this gallery starts with no pending
            // large-gallery sync.
            bLargeGalleryTriggered = false;

        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    //Large Gallery
    private class LargePhotoGalleryOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Mirror of the small-gallery listener: a selection that starts here sets
         * bLargeGalleryTriggered and copies the position into the small gallery, whose listener
         * then only updates the arrows because bSmallGalleryTriggered is false and it does not
         * touch bLargeGalleryTriggered's check path.
         */
        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
            // If the large pics are in focus, mark any interaction with them as coming from that source
            // (so that the arrows work correctly)
            if (!bSmallGalleryTriggered) {
                bLargeGalleryTriggered = true;
            }
            // If the event was triggered from the large picture gallery, make the small gallery match it
            if (bLargeGalleryTriggered) {
                bSmallGalleryTriggered = false;
                smallPhotoGallery.setSelection(position);
            }
             // This event contained info from either the small picture gallery or the arrows anyway so we switch back
            bSmallGalleryTriggered = false;
            // On Kindle devices, notify the small gallery's adapter of the data change
            notifyDataSetForKindle();

        }

        public void onNothingSelected(AdapterView<?> parent) { }
    }

    /**
     * Supplies one full-size ImageView per photo, backed directly by hotelPhotosList, so its count
     * follows the list's current size.
     */
    private class LargePhotoGalleryAdapter extends BaseAdapter {

        public LargePhotoGalleryAdapter() {

        }

        public int getCount() {
            return hotelPhotosList.size();
        }

        public Object getItem(int position) {
            return hotelPhotosList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Created once per adapter on the first getView call, with the no_hotel_image bitmap as
         * its placeholder, then reused for every position.
         */
        private ImageDownloader bigImageDownlaod = null;

        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled views are reused as they are, so every attribute below is set again on each
            // call rather than only at creation.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(getActivity());
            }

            image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
            image.setBackgroundColor(getResources().getColor(R.color.black));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setFocusable(false);
            image.setClickable(false);
            image.setFocusableInTouchMode(false);

            try {

                String img_url = hotelPhotosList.get(position).getUrl();

                // A URL containing no "http" is treated as relative and prefixed, so "/img/a.jpg"
                // becomes KAYAK_URL_SECONDARY followed by "/img/a.jpg"; a null URL is passed to
                // the downloader unchanged.
                if (img_url != null && img_url.indexOf("http") < 0) {
                    img_url = Constants.KAYAK_URL_SECONDARY + img_url;
                }

                if (bigImageDownlaod == null) {
                    bigImageDownlaod = new ImageDownloader(Utilities.getResBitmap(image.getContext(), R.drawable.no_hotel_image));
                }

                bigImageDownlaod.download(img_url, image, false);
            } catch (Throwable e) {
                // Any failure is only printed; the ImageView is still returned, showing whatever
                // it held before.
                Utilities.print(e);
            }

            return image;

        }
    }

    /**
     * The OnClickListener for the 2 arrows used to scroll through the photos
     */
    private class ArrowsClickListener implements View.OnClickListener {

        /**
         * Moves the small gallery one step with animation and clamps to the list ends; the small
         * gallery's listener then syncs the large one and the arrow images.
         */
        public void onClick(View v) {

            if (smallPhotoGallery == null || hotelPhotosList == null)
                return;
            int currentIndex = smallPhotoGallery.getSelectedItemPosition();
            int itemsInGallery = hotelPhotosList.size();

            switch (v.getId()) {
                // Left arrow
                case R.id.hotelDetailGalleryLeftArrow:
                    currentIndex--;
                    // At position 0 the left arrow computes -1, which is clamped back to 0.
                    currentIndex = (currentIndex < 0) ? 0 : currentIndex;
                    smallPhotoGallery.setSelection(currentIndex, true);

                    break;
                // Right arrow
                case R.id.hotelDetailGalleryRightArrow:
                    currentIndex++;
                    // With 5 photos at position 4 the right arrow computes 5, clamped to 4.
                    currentIndex = (currentIndex > itemsInGallery - 1) ? itemsInGallery - 1 : currentIndex;
                    smallPhotoGallery.setSelection(currentIndex, true);
                    break;
            }

        }
    }

    /**
     * Detects Kindle devices by manufacturer "AMAZON" or model "Kindle Fire", case-insensitively,
     * and only then forces the thumbnail adapter to refresh.
     */
    private void notifyDataSetForKindle() {

        if (Build.MANUFACTURER.equalsIgnoreCase("AMAZON") || Build.MODEL.equalsIgnoreCase("Kindle Fire")) {
            ((BaseAdapter) smallPhotoGallery.getAdapter()).notifyDataSetChanged();
        }

    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected void nullifier() {
        // After this, getHandler returns null.
        handler = null;
    }

    /**
     * Each message rebuilds the galleries from the current hotelPhotosList; the message's contents
     * are not read.
     */
    private Handler handler = new HandlerCustom() {
        @Override
        public synchronized void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Empty list: the no-image text is shown and both arrows are hidden, so the arrow
            // listener never clamps against a size of 0.
            if(hotelPhotosList.size() == 0)
            {
                ((TextView)mRootView.findViewById(R.id.hotelNoImageText)).setVisibility(View.VISIBLE);

                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.GONE);
            }
            else
            {
                Context context = getActivity();

                largePhotoGallery.setAdapter(new LargePhotoGalleryAdapter());
                largePhotoGallery.setCallbackDuringFling(false);
                largePhotoGallery.setHorizontalFadingEdgeEnabled(false);



                //Small Gallery
                HotelDetailPhotosAdapter imageAdapter = new HotelDetailPhotosAdapter(context);
                imageAdapter.setHotelPhotosList(hotelPhotosList);

                smallPhotoGallery.setAdapter(imageAdapter);
                smallPhotoGallery.setCallbackDuringFling(false);
                // Both galleries first take selectedIndex; the activity's stored selectedImage
                // then overrides the small gallery when it is below the list size, and the small
                // listener carries that to the large gallery.
                largePhotoGallery.setSelection(selectedIndex);
                smallPhotoGallery.setSelection(selectedIndex);

                if(((HotelResultDetailFragmentActivity)getActivity()).selectedImage < hotelPhotosList.size())
                {
                    smallPhotoGallery.setSelection(((HotelResultDetailFragmentActivity)getActivity()).selectedImage);
                }
                notifyDataSetForKindle();

                // Portrait only: the large gallery is placed above the thumbnail layout with 58dp
                // side margins and 30dp top and bottom margins.
                if (largePhotoGallery.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);

                    lp.addRule(RelativeLayout.ABOVE, galleryLayout.getId());

                    int width = Utilities.scaleDipsToPixels(largePhotoGallery.getContext(), 58);
                    int height = Utilities.scaleDipsToPixels(largePhotoGallery.getContext(), 30);
                    lp.setMargins(width, height, width, height);
                    largePhotoGallery.setLayoutParams(lp);
                }
            }

        }
    };

    /**
     * Record which gallery started the current selection change; see the two listeners for how
     * they are set and cleared.
     */
    private boolean bLargeGalleryTriggered = false, bSmallGalleryTriggered = false;

    public void setHotelPhotosList(List<HotelPhotosDetailResult> photos) {
        this.hotelPhotosList = photos;
        // Without a root view the message is not sent here; onActivityCreated sends it once the
        // list is present.
        if(hotelPhotosList != null && mRootView != null) {
            sendMessage(0);
        }
    }

    public void setSelectedPhoto(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment instance, with its photo list and selection, is kept across configuration
        // changes such as rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        mRootView = inflater.inflate(R.layout.tab_hotel_search_results_detail_photos, container, false);
        return mRootView;
    }


    /**
     * Finds the thumbnail layout, hides it in landscape, triggers the handler if photos already
     * arrived, and then adjusts the thumbnail strip's margin after layout.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        galleryLayout = (LinearLayout) mRootView.findViewById(R.id.photoGalleryLayout);

        // Hide the small photo gallery in landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            galleryLayout.setVisibility(View.GONE);
        }

        if(hotelPhotosList != null) {
            sendMessage(0);
        }

        // Posted so it runs after the gallery has been laid out and getWidth returns its real
        // width; it does nothing if the fragment is no longer attached.
        smallPhotoGallery.post(new Runnable() {
            public void run() {
                Context context = getActivity();
                if (context != null) {
                    int availableWidth = smallPhotoGallery.getWidth();
                    int galleryThumbSize = Utilities.scaleDipsToPixels(context, 80);
                    int gallerySpacing = context.getResources().getDimensionPixelSize(R.dimen.hotelPhotoGallerySpacing);

                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) smallPhotoGallery.getLayoutParams();
                    // For a width of 480px, an 80dp thumbnail of 120px and spacing of 10px, the
                    // margin is -(480 - 120 - 20) = -340; when the width is at most the thumbnail
                    // size, such as 100px, it is -(50 - 60 - 10) = 20.
                    mlp.leftMargin = -(availableWidth <= galleryThumbSize ?
                            availableWidth / 2 - galleryThumbSize / 2 - gallerySpacing :
                            availableWidth - galleryThumbSize - 2 * gallerySpacing);
                    smallPhotoGallery.setLayoutParams(mlp);
                }
            }
        });



    }

}
