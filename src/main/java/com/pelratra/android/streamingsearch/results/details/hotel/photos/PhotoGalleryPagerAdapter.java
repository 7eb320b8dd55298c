/*
 * Base pager adapter for the hotel gallery. It reports LOOPS_COUNT times the photo count and maps
 * every pager position back to a photo with modulo, so swiping wraps through the list. Each page
 * is inflated and given a center-cropped image resized to photoWidth. The image is tagged with its
 * position and, on API 22 and up, gets a per-position transition name. An attribution line is
 * shown or hidden on each page. Each page view is also its own key, so isViewFromObject compares
 * identity and destroyItem removes that same view. Subclasses reuse photos, photoWidth, getPhoto,
 * createTransitionName and populateAttribution.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.photos;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.stetho.R;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPhoto;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;
import org.koin.java.KoinJavaComponent;

/**
 * Basic implementation of horizontal adapter to display hotel gallery.
 */
public class PhotoGalleryPagerAdapter extends PagerAdapter {

    /**
     * Upper bound in pixels on the image width requested from the resizer.
     */
    private static final int MAX_IMAGE_WIDTH = 1080;
    protected final List<HotelModularPhoto> photos;
    protected final int photoWidth;
    // the photo list is repeated this many times so the gallery can be swiped around in a loop
    public static final int LOOPS_COUNT = 20;
    private final int initialPosition = 0;

    public PhotoGalleryPagerAdapter(Context context, @NonNull List<HotelModularPhoto> photos) {
        // Fails at construction with a clear message, rather than later inside getCount or
        // getPhoto.
        Objects.requireNonNull(photos, "PhotoGalleryPagerAdapter requires non-null list of photos");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1440 px wide display gives 1080, and a 720 px display gives 720.
        photoWidth = Math.min(displayMetrics.widthPixels, MAX_IMAGE_WIDTH);
        // Keeps the caller's list itself, so later changes to it show up in the count and the
        // photos.
        this.photos = photos;
    }

    private void populateImage(View container, @NonNull HotelModularPhoto photo, int position) {
        ImageView imageView = (ImageView) container.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUrlResizer imageUrlResizer = KoinJavaComponent.get(ImageUrlResizer.class);
        Picasso.get()
                .load(imageUrlResizer.getImageResizeUrl(photo.getUrl(), photoWidth, 0, true))
                .into(imageView);
        imageView.setTag(position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            imageView.setTransitionName(createTransitionName(position));
        }
    }

    protected String createTransitionName(int position) {
        // For example, position 3 gives "hotelPhoto3". The name follows the pager position, not
        // the photo index, so positions 3 and 3 + size get different names.
        return "hotelPhoto" + position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // For example, 5 photos give 100 pages, and an empty list gives 0.
        return photos.size() * LOOPS_COUNT;
    }

    public HotelModularPhoto getPhoto(int position) {
        // For example, with 5 photos position 12 maps to photo 2. The list must not be empty,
        // because modulo by zero throws ArithmeticException.
        return photos.get(position % photos.size());
    }

    public int getPhotoIndex(int position) {
        // Same mapping as getPhoto, but returns the index instead of the photo.
        return position % photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HotelModularPhoto photo = getPhoto(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View root = inflater.inflate(com.pelratra.android.checkfelix.R.layout.photo_gallery_page, container, false);
        populateImage(root, photo, position);
        populateAttribution(root, photo);
        // The view is added to the container and then returned as its own key, as isViewFromObject
        // expects.
        container.addView(root);
        return root;
    }

    protected void populateAttribution(View container, HotelModularPhoto photo) {
        String attribution = photo.getAttribution();
        TextView attributionView = (TextView) container.findViewById(com.pelratra.android.checkfelix.R.id.attribution);
        // Shows the attribution only when it has text. Otherwise the view is set to GONE so it
        // takes no space on the page.
        if (StringUtils.hasText(attribution)) {
            attributionView.setText(attribution);
            attributionView.setVisibility(View.VISIBLE);
        }
        else {
            attributionView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so identity is the match.
        return view == object;
    }
}
