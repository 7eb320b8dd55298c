/*
 * Helpers for Android image handling: decoding resource bitmaps at a reduced sample size,
 * rasterizing drawables, building selection- and check-state drawables and color lists, tinting
 * drawables, and starting Picasso loads into views. The decode path reads the image bounds first
 * and passes them to the sample-size calculation before the real decode. The tint helpers go
 * through getTintedDrawableArgb. The Picasso helpers share one null-context guard that logs
 * instead of loading.
 */
package com.pelratra.android.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Utility class for interacting with images and their related API
 */
public final class ImageUtils {

    private static final String TAG = "ImageUtils";

    private ImageUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. Example: a 2000x1000 image with a 500x250 request goes to 2, then to 4 (250 >= 250 and
     * 500 >= 500), then stops because 125 < 250. That returns 4, so the decode is about 500x250.
     * An image already within the request returns 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static ColorStateList createColorStateList(final Context context, int selected, int notSelected) {
        // The first matching state set wins, so the selected color must come before the enabled
        // one; a selected view takes the first color even when it is enabled.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_enabled}};
        int[] colors = new int[]{ContextCompat.getColor(context, selected), ContextCompat.getColor(context, notSelected)};
        return new ColorStateList(states, colors);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass only reads the dimensions into outWidth and outHeight without allocating
        // pixel memory, which the sample-size calculation needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, otherwise the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        // A decode that runs out of memory is logged and turned into a null return, so callers
        // must handle null.
        try {
            return BitmapFactory.decodeResource(resources, resId, options);
        } catch (OutOfMemoryError e) {
            KayakLogger.crashlytics(e);
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap-backed drawable hands back its own Bitmap rather than drawing into a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size report zero or a negative value, so they fall through
        // to the 1x1 case.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        }

        Canvas canvas = new Canvas(bitmap);
        // Sets the drawable's bounds to the bitmap size as a side effect before drawing, so the
        // whole canvas is filled.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static StateListDrawable getImageVectorStateListDrawable(final Context context, int selectedDrawable, int notSelectedDrawable) {
        Drawable selected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, selectedDrawable);
        Drawable notSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, notSelectedDrawable);

        StateListDrawable drawable = new StateListDrawable();
        // Selected is added before enabled because the first match wins; a view that is neither
        // selected nor enabled matches no entry.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_enabled}, notSelected);
        return drawable;
    }

    public static Drawable getTintedDrawable(final Context context, int drawableResId, int colorResId) {
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableResId);
        return getTintedDrawableArgb(drawable, ContextCompat.getColor(context, colorResId));
    }

    public static Drawable getTintedDrawableArgb(Drawable drawable, int color) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource. wrap makes tinting work through the compat layer. A null
        // drawable throws here.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static void loadImageAsync(Context context, ImageView imageView, int drawableId) {
        // The context is only checked for null here; Picasso.get() supplies its own shared
        // instance.
        if (context != null) {
            Picasso.get().load(drawableId).into(imageView);
        } else {
            logImageAsyncContextError();
        }
    }

    public static void loadImageAsync(Context context, ImageView imageView, String url) {
        if (context != null) {
            Picasso.get().load(url).into(imageView);
        } else {
            logImageAsyncContextError();
        }
    }

    public static void loadImageAsync(Context context, ImageView imageView, String url, Callback callback) {
        if (context != null) {
            Picasso.get().load(url).into(imageView, callback);
        } else {
            logImageAsyncContextError();
        }
    }

    public static void loadImageAsync(Context context, ImageView imageView, int errorId, String url) {
        if (context != null) {
            Picasso.get().load(url).placeholder(errorId).into(imageView);
        } else {
            logImageAsyncContextError();
        }
    }

    public static void loadImageAsyncIntoTextView(final Context context, final TextView imageView, int placeholderId, String url) {
        if (context != null) {
            // The left compound drawable shows the placeholder from onPrepareLoad and is then
            // replaced by the loaded bitmap; on failure nothing changes, so the placeholder stays.
            Picasso.get().load(url).placeholder(placeholderId).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap is wrapped with the context's resources so it is scaled for the
                    // display density.
                    Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                    imageView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                    imageView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            });
        } else {
            logImageAsyncContextError();
        }
    }

    private static void logImageAsyncContextError() {
        KayakLogger.debug(TAG, "loadImageAsync() could not be executed. Context is null");
    }

    public static void setCompoundButtonStateList(Context context, CompoundButton view, int checked, int unchecked) {
        Drawable checkedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, checked);

        Drawable uncheckedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, unchecked);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The empty state set matches every state, so it acts as the fallback and has to be added
        // after the checked entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        stateListDrawable.addState(new int[0], uncheckedDrawable);
        view.setButtonDrawable(stateListDrawable);
    }

    /**
     * This puts a drawable inside of an ImageView. The drawable state visual representation
     * is determined by a color state list drawable that is created in this method.
     */
    public static void setImageColorStateListDrawable(Context context, ImageView imageView, int sourceResourceId, int selected, int notSelected) {
        // Tinting goes through a mutated wrapper so other users of the same resource keep their
        // colors; the state order follows createColorStateList.
        Drawable drawable = DrawableCompat.wrap(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, sourceResourceId));
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_enabled}};

        int[] colors = new int[]{ContextCompat.getColor(context, selected), ContextCompat.getColor(context, notSelected)};

        ColorStateList list = new ColorStateList(states, colors);
        DrawableCompat.setTintList(drawable.mutate(), list);

        imageView.setImageDrawable(drawable);
    }

    public static void setImageVectorStateListDrawable(final Context context, final ImageView imageView, int selectedDrawable, int notSelectedDrawable) {
        imageView.setImageDrawable(getImageVectorStateListDrawable(context, selectedDrawable, notSelectedDrawable));
    }

    public static void setImageVectorStateListDrawable(final Context context, final ImageView imageView, int selectedDrawable, int notSelectedDrawable, int disabledNotSelectedDrawable, int disabledSelectedDrawable) {
        final Drawable selected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, selectedDrawable);
        final Drawable notSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, notSelectedDrawable);
        final Drawable disabledNotSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, disabledNotSelectedDrawable);
        final Drawable disabledSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, disabledSelectedDrawable);

        StateListDrawable drawable = new StateListDrawable();
        // Entries run from most to least specific because the first match wins, and a minus sign
        // means the state must be absent. For example, a selected but disabled view matches the
        // first entry, a disabled unselected view the second, and a selected enabled view the
        // third.
        drawable.addState(new int[]{android.R.attr.state_selected, -android.R.attr.state_enabled}, disabledSelected);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledNotSelected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_enabled}, notSelected);
        imageView.setImageDrawable(drawable);
    }

    public static void setTintedImage(final Context context, final ImageView imageView, int drawableResId, int colorResId) {
        // Resolves the color resource to an ARGB value and delegates to the overload that takes a
        // color.
        setTintedImage(context, ContextCompat.getColor(context, colorResId), imageView, drawableResId);
    }

    public static void setTintedImage(final Context context, int color, ImageView imageView, int drawableResId) {
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableResId);
        drawable = getTintedDrawableArgb(drawable, color);
        imageView.setImageDrawable(drawable);
    }

    public static void loadImageAsync(Context context, ImageView imageView, String url, int width, int height) {
        if (context != null) {
            // width and height are passed to Picasso's resize, so the image is scaled to those
            // pixel dimensions.
            Picasso.get().load(url).resize(width, height).into(imageView);
        } else {
            logImageAsyncContextError();
        }
    }
}
