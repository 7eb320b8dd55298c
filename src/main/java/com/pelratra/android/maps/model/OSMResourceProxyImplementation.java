/*
 * Lets the app's own drawables replace osmdroid's built-in bitmaps by name. For each requested
 * bitmap constant it looks for a drawable resource field with exactly the same name and decodes
 * it. When no such field exists, or any step throws, it hands the request back to the library's
 * default proxy.
 */
package com.pelratra.android.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelratra.android.checkfelix.R;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;

public class OSMResourceProxyImplementation extends DefaultResourceProxyImpl  {
  
  private final Context mContext;
  
  public OSMResourceProxyImplementation(Context pContext){
    super(pContext);
    mContext = pContext;
  }
  
  @Override
  public Bitmap getBitmap(final ResourceProxy.bitmap pResId) {
    Bitmap bitmap = null;

    try {
        // Reflection maps the enum constant's name to a static int field of R.drawable.
        // getInt(null) works because the field is static. A missing field throws
        // NoSuchFieldException.
        final int resId = R.drawable.class.getDeclaredField(pResId.name()).getInt(null);
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
    } catch (final Exception e) {
        // Any failure falls back to the bitmap bundled with the library.
        bitmap = super.getBitmap(pResId);
    }

      return bitmap;
  }
  
}
