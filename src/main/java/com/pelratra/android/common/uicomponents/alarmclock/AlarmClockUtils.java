package com.pelratra.android.common.uicomponents.alarmclock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelratra.android.common.Utilities;

/**
 * A class to contain various convenience methods for use in the AlarmClock and AlarmClockDigit classes.
 *
 */
public class AlarmClockUtils {
	
	/**
	 * Loads a drawable resource, scaled to fit the given ImageView.
	 * @param image The ImageView the drawable is meant for
	 * @param resourceId The id of the drawable resource to load
	 * @return The scaled drawable
	 */
	public static Drawable getScaledDrawable(ImageView image, int resourceId) {
        final Resources resources = image.getResources();
        
        Bitmap originalBitmap = BitmapFactory.decodeResource(resources, resourceId);
        
        Bitmap scaledBitmap = scale(image, originalBitmap);
        // createScaledBitmap can hand back the source bitmap when no resize is needed. The
        // original is recycled only when a new bitmap was made.
        if (originalBitmap!= scaledBitmap) {
            originalBitmap.recycle();
        }

        return new BitmapDrawable(resources, scaledBitmap);
    }
	
	private static Bitmap scale(ImageView image, Bitmap originalImage){
		Bitmap tempImage = originalImage;
		
		Context context = image.getContext();
		
		// When amISpecialOrTablet is true, the decoded bitmap is returned at its original size.
		if(!Utilities.amISpecialOrTablet(context)){
			
			int iconWidth = Utilities.scaleDipsToPixels(context, 27);  // Scale this to appropriate size 
			
			// We need to resize the bitmap
			int width = tempImage.getWidth();
			// The width is fixed at 27 dip and the height keeps the aspect ratio. A 100x150 bitmap
			// scaled to 54 px wide gives a factor of 0.54 and a height of 81.
			float scaleFactor = ((float)iconWidth) / width;
			int iconHeight = (int)(tempImage.getHeight() * scaleFactor);
	        // create a bitmap of the right size
	        tempImage = Bitmap.createScaledBitmap(tempImage, iconWidth, iconHeight, true);
		}
        return tempImage;		
	}
}
