/*
 * An AsyncTask that fills an ImageView with the photo for a destination id. The background step
 * first tries DestinationPhotos' local copy. If there is none and the device is online, it
 * downloads the image over HTTP in a size picked from the screen and saves the decoded result
 * locally. Every path publishes either that bitmap or a null array, and onProgressUpdate shows the
 * default drawable for null. The view tag set in the constructor lets onProgressUpdate ignore
 * results for an id the view no longer shows.
 */
package com.pelratra.android.fastertrips.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class StockPhotoDownloader extends AsyncTask<Void, Bitmap, Void> {

    /**
     * One decoding options object, built once and shared by every instance.
     */
    private final static BitmapFactory.Options BITMAP_OPTIONS = Utilities.getBitmapOptions();

    private String ctid;
    private ImageView imageView;

    public StockPhotoDownloader(String destinationCtid, ImageView view) {
        // Tags the view with the id it now expects. If a later downloader retags the same view,
        // this task's result is dropped in onProgressUpdate.
        view.setTag(destinationCtid);
        ctid = destinationCtid;
        imageView = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (ctid == null) {
            return useDefaultImage();
        }

        Bitmap localBitmap = DestinationPhotos.getDestinationPhoto(ctid);
        if (localBitmap != null) {
            return useImageBitmap(localBitmap);
        }

        // This is reached only when there is no local copy, so an offline device gets the default
        // image without a request being made.
        if (NetworkUtils.deviceIsOffline()) {
            return useDefaultImage();
        }

        HttpParams httpParameters = new BasicHttpParams();
        httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {

            // The size directory comes before the id, for example "640/" followed by the id and
            // ".jpg".
            String url = "http://stock-photos.example/downloads/stock/" + getSize() + ctid + ".jpg";
            HttpUriRequest get = new HttpGet(url);
            HttpResponse response = httpClient.execute(get);
            // Any status other than 200 falls through to the default image.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();

                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is, null, BITMAP_OPTIONS);
                } finally {
                    // The stream is closed even if decoding throws.
                    is.close();
                }
                // decodeStream returns null for data it cannot decode. Only a decoded bitmap is
                // saved locally and shown; otherwise the default image is used.
                if (bitmap != null) {
                    DestinationPhotos.saveDestinationPhoto(bitmap, ctid);
                    return useImageBitmap(bitmap);
                }
            }
        } catch (ClientProtocolException e) {
            Utilities.print(e);
        } catch (IOException e) {
            Utilities.print(e);
        } finally {
            // Runs on every path once the client exists, including the return of a downloaded
            // bitmap inside the try.
            httpClient.getConnectionManager().shutdown();
        }

        return useDefaultImage();
    }

    private Void useDefaultImage() {
        // The cast passes a null array rather than an array holding null. onProgressUpdate
        // therefore receives bitmap == null, which it takes as the signal for the default image.
        publishProgress((Bitmap[]) null);
        return null;
    }

    private Void useImageBitmap(Bitmap bitmap) {
        publishProgress(bitmap);
        return null;
    }

    /**
     * Returns "640/" only when amISpecialOrTablet is true and densityDpi is at least
     * DENSITY_XHIGH; every other case gets "320/".
     */
    private String getSize() {
        Context context = imageView.getContext();
        if (Utilities.amISpecialOrTablet(context)) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
                return "640/";
            }
        }

        return "320/";
    }

    @Override
    protected void onProgressUpdate(Bitmap... bitmap) {
        // Runs on the UI thread. If another downloader has since retagged this view with a
        // different id, the result is discarded.
        if (!TextUtils.equals(ctid, (String) imageView.getTag())) {
            return;
        }
        if (bitmap == null) {
            // No photo available: show the default destination image
            imageView.setImageResource(R.drawable.trips_default_destination_photo);
        } else {
            imageView.setImageBitmap(bitmap[0]);
        }
    }

}
