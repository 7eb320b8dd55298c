/*
 * Fills ImageViews with bitmaps fetched over HTTP on a background pool, with a process-wide LRU
 * cache in front. download tags the view with its url, serves a cache hit at once, and otherwise
 * shows the placeholder and queues fetch on executor. A decoded bitmap is posted back through
 * mainHandler and shown only while the view's tag still equals that url. show is the one place
 * that sets a downloaded image and tells callBackListener.
 */
package com.pelratra.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network into ImageViews on a small thread pool. The placeholder shows while an image
 * loads and stays when it fails; a view that has been given another url meanwhile is left alone. Images asked
 * for with cache set are kept in a memory cache shared by all downloaders.
 */
public class ImageDownloader {
    private static final int DEFAULT_THREAD_POOL_SIZE = 3;
    /**
     * The limit is in bytes because sizeOf counts each bitmap's bytes: an eighth of the maximum
     * heap, clamped to int, e.g. 256 MB of heap gives a 32 MB cache.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Bitmap placeholder;
    /**
     * Bound to the main looper so that results computed on pool threads are set on their views
     * from the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final because setThreadPoolSize swaps in a new pool.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);
    private ImageDownloaderCallBackListener callBackListener;

    public ImageDownloader(Bitmap placeholder) {
        this.placeholder = placeholder;
    }

    public void setCallBackListener(ImageDownloaderCallBackListener listener) {
        this.callBackListener = listener;
    }

    /** Downloads started later run on a pool of this many threads. */
    public void setThreadPoolSize(int size) {
        // shutdown still runs the tasks already queued on the old pool, while later downloads go
        // to the new one.
        executor.shutdown();
        executor = Executors.newFixedThreadPool(size);
    }

    public void download(String url, ImageView imageView) {
        download(url, imageView, true);
    }

    public void download(final String url, final ImageView imageView, final boolean cache) {
        // The tag is set before any early return, so a slower download for this view's previous
        // url fails the check in the posted runnable and cannot overwrite this image.
        imageView.setTag(url);
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            show(imageView, cached);
            return;
        }
        // With a null url, or when the fetch fails, the placeholder is what stays in the view.
        imageView.setImageBitmap(placeholder);
        if (url == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                // A failed fetch posts nothing and caches nothing.
                if (bitmap == null) {
                    return;
                }
                if (cache) {
                    CACHE.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag check is what drops results for views that have since been given
                        // another url.
                        if (url.equals(imageView.getTag())) {
                            show(imageView, bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * The listener hears only real images, from cache or network, and never the placeholder.
     */
    private void show(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (callBackListener != null) {
            callBackListener.callBack(imageView);
        }
    }

    /**
     * Returns null on a non-200 response, on undecodable data or on any exception, and the finally
     * block disconnects in every case.
     */
    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null for data that is not an image, which the caller treats
                // like any other failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
