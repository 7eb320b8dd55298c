/*
 * Turns map pin layouts into marker icons: a registered layout gets its text and optional tint
 * set, is measured and drawn into a bitmap, and the bitmap is wrapped in a BitmapDescriptor.
 * registerPinView must run for a layout id before generateIcon is called with it, because
 * generateIcon looks up the prepared PinView by that id. Each layout has one inflated view that is
 * changed and redrawn for every render, so renders of the same layout share its view state.
 * Finished descriptors are kept in an LruCache keyed by layout, text and tint, and weighed by
 * bitmap bytes against a budget based on the device memory class.
 */
package com.pelratra.android.mappins;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.stetho.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import androidx.core.view.ViewCompat;

import java.util.HashMap;
import java.util.Map;

public class PinIconCache {

    private static final int MEGABYTE = 1024 * 1024;
    /**
     * Floor for the cache budget, so devices with little memory still get 4194304 bytes.
     */
    private static final int CACHE_SIZE_BYTES_MINIMUM = 4 * MEGABYTE;

    private final Context context;
    private final LruCache<String, CachedIcon> cache;
    /**
     * Keyed by layout resource id, and each entry holds one inflated view that is reused for every
     * icon of that layout.
     */
    private final Map<Integer, PinView> registeredPinViews;

    /**
     * The budget is one fiftieth of the large memory class in bytes, with the floor applied. For
     * example, a 512 MB class gives 536870912 / 50 = 10737418 bytes, while a 128 MB class gives
     * 2684354, which is below the floor, so 4194304 is used.
     */
    private static int determineCacheSizeBytes(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getLargeMemoryClass();
        return Math.max((memoryClass * MEGABYTE) / 50, CACHE_SIZE_BYTES_MINIMUM);
    }

    public PinIconCache(Context context) {
        int cacheSizeBytes = determineCacheSizeBytes(context);

        this.context = context;
        cache = new IconLruCache(cacheSizeBytes);
        registeredPinViews = new HashMap<>();
    }

    /**
     * Drops every cached descriptor but keeps the registered pin views, so later calls render
     * again from the same layouts.
     */
    public void flush() {
        cache.evictAll();
    }

    public BitmapDescriptor generateIcon(@LayoutRes int resId, @NonNull CharSequence text) {
        return generateIcon(resId, text, false);
    }

    /**
     * With bypassCache true, the icon is always rendered fresh and is never stored, so a cached
     * entry for the same key stays as it was.
     */
    public BitmapDescriptor generateIcon(@LayoutRes int resId, @NonNull CharSequence text, boolean bypassCache) {
        return generateIcon(resId, text, bypassCache, null);
    }

    public void registerPinView(@LayoutRes int resId) {
        registerPinView(resId, null);
    }

    public void registerPinView(@LayoutRes int resId, @Nullable Rect dimensions) {
        PinView pinView = new PinView(context, resId, dimensions);
        // put runs before the duplicate check, so by the time the exception is thrown the new view
        // has already replaced the earlier one in the map.
        if (registeredPinViews.put(resId, pinView) != null) {
            // The resource name gives a readable message in place of the raw integer id.
            String viewResName = context.getResources().getResourceName(resId);
            throw new IllegalArgumentException("pin view already registered for layout id: " + viewResName);
        }
    }

    public BitmapDescriptor generateIcon(@LayoutRes int resId, @NonNull CharSequence text, boolean bypassCache,
                                @ColorRes Integer iconTintResId) {
        // Icons are keyed by layout, text and tint, so layout 7 with "$120" and no tint gives
        // "7:$120:null".
        String key = resId + ":" + text.toString() + ":" + iconTintResId;

        // Stays null when the cache is bypassed, which forces the render branch below.
        CachedIcon cachedIcon = null;
        if (!bypassCache) {
            cachedIcon = cache.get(key);
        }

        if (cachedIcon == null) {
            // The layout must have been registered first, otherwise pinView is null here.
            PinView pinView = registeredPinViews.get(resId);
            Bitmap image = pinView.toBitmap(text, iconTintResId);
            // The descriptor keeps drawing from this bitmap, so it is not recycled.
            cachedIcon = new CachedIcon(image);

            if (!bypassCache) {
                cache.put(key, cachedIcon);
            }
        }

        return cachedIcon.bitmapDescriptor;
    }

    /**
     * One inflated layout that is redrawn for each icon. It expects a TextView with id text and an
     * optional View with id icon.
     */
    private static class PinView {

        private final View rootView;
        @Nullable
        private final View icon;
        private final TextView textView;
        @Nullable
        private final Rect desiredDimensions;

        private PinView(Context context, @LayoutRes int resId, @Nullable Rect desiredDimensions) {
            // Inflated with no parent, so nothing sizes it and toBitmap measures and lays it out
            // by hand before drawing.
            rootView = LayoutInflater.from(context).inflate(resId, null);
            icon = rootView.findViewById(R.id.icon);
            textView = rootView.findViewById(R.id.text);
            this.desiredDimensions = desiredDimensions;
        }

        @Nullable
        private Bitmap toBitmap(@NonNull CharSequence text, @ColorRes Integer iconTintResId) {
            textView.setText(text);

            // With a tint id, the icon child is tinted and shown, and with none it is hidden.
            // Because the view is reused, this has to be set on every call.
            if (icon != null) {
                if (iconTintResId != null) {
                    ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(rootView.getContext(), iconTintResId);
                    ViewCompat.setBackgroundTintList(icon, colorStateList);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
            rootView.setContentDescription(text);

            // Without dimensions, UNSPECIFIED specs let the layout take its content size; with a
            // Rect of 0,0,96,48 it is forced to exactly 96 by 48 pixels.
            if (desiredDimensions == null) {
                rootView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            } else {
                rootView.measure(
                        View.MeasureSpec.makeMeasureSpec(desiredDimensions.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(desiredDimensions.height(), View.MeasureSpec.EXACTLY));
            }

            final int measuredWidth = rootView.getMeasuredWidth();
            final int measuredHeight = rootView.getMeasuredHeight();
            rootView.layout(0, 0, measuredWidth, measuredHeight);

            // ARGB_8888 uses 4 bytes per pixel, so a 96 by 48 icon takes 18432 bytes, and that is
            // what the cache counts for it.
            Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);

            return bitmap;
        }
    }

    /**
     * Pairs the descriptor with the bitmap's byte count so the cache can weigh the entry after the
     * bitmap itself is no longer held here.
     */
    private static class CachedIcon {

        private final BitmapDescriptor bitmapDescriptor;
        private final int bitmapByteCount;

        private CachedIcon(Bitmap bitmap) {
            bitmapByteCount = bitmap.getByteCount();
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
    }

    private static class IconLruCache extends LruCache<String, CachedIcon> {

        private IconLruCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Reports bytes, the same unit as the maximum size passed to the constructor, so the
         * budget is a byte limit.
         */
        @Override
        protected int sizeOf(String key, CachedIcon value) {
            return value.bitmapByteCount;
        }
    }
}
