/*
 * Loads and stores destination photo bitmaps keyed by an id. The shared Hashtable from
 * Utilities.getResources serves as an in-memory cache in front of JPEG files under "destphotos/".
 * Reads check the cache first, then decode the file and cache the result. Saves always update the
 * cache, but write the file only if it does not exist yet.
 */
package com.pelratra.android.fastertrips.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.io.FileIO;

import java.io.InputStream;
import java.util.Hashtable;

public class DestinationPhotos {

    /**
     * One options object is shared by every decode in this class.
     */
    private static final BitmapFactory.Options bitmapOptions = Utilities.getBitmapOptions();

    /**
     * Returns null when the file is missing or cannot be decoded; nothing is cached in that case,
     * so a later call tries the file again.
     */
    public static Bitmap getDestinationPhoto(String ctid) {
        Bitmap destinationPhoto = null;
        String resourcesKey = toKey(ctid);
        Hashtable<String, Object> resources = Utilities.getResources();
        if (resources.containsKey(resourcesKey)) {
            destinationPhoto = (Bitmap) resources.get(resourcesKey);
        }
        else {
            String filename = toFilename(ctid);
            InputStream is = FileIO.getBytes(filename);
            if (is != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, bitmapOptions);
                if (bitmap != null) {
                    resources.put(resourcesKey, bitmap);
                    destinationPhoto = bitmap;
                }
            }
        }
        return destinationPhoto;
    }

    public static synchronized void saveDestinationPhoto(Bitmap bmp, String ctid) {
        Hashtable<String, Object> resources = Utilities.getResources();
        String resourcesKey = toKey(ctid);
        // The cache entry is always replaced while an existing file is kept, so memory can hold a
        // newer bitmap than the one on disk.
        resources.put(resourcesKey, bmp);
        // The folder must exist before writeJpg is given a path inside it.
        checkFolder();
        String filename = toFilename(ctid);
        if (!FileIO.exists(filename)) {
            FileIO.writeJpg(bmp, filename);
        }
    }

    private static String toKey(String ctid) {
        return "dest-photo-" + ctid;
    }

    private static String toFilename(String ctid) {
        return "destphotos/" + ctid + ".jpg";
    }

    private static void checkFolder() {
        if (!FileIO.exists("destphotos/")) {
            FileIO.createFolder("destphotos/");
        }
    }
}
