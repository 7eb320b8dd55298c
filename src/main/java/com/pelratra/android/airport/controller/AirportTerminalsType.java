/*
 * Loads an airport's terminal list over HTTP, parses the JSON into terminal objects, and fetches,
 * caches and scales each terminal's map image. Results go to Android Handlers as Messages. Each
 * enum constant keeps its own map from request code to controller. A controller's constructor
 * cancels pending HTTP work and sends the request, and its processResponse callback parses the
 * reply, stores the result and broadcasts it to the registered handlers. A terminal's loadMap
 * serves a cached bitmap, decodes the copy on external storage, or downloads it. A shared set of
 * requested load types marks which decoding work is still pending.
 */
package com.pelratra.android.airport.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flightstatus.controller.FlightStatusController;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Each constant pairs an int returned by getStringId with a staleness check. It also owns a cache
 * of controllers, so terminal lists loaded for one constant are kept apart from those of another.
 */
public enum AirportTerminalsType {

    /**
     * The checker remembers the last search id it saw. It reports stale once each time the
     * controller's current search id changes. A null current id counts as current.
     */
    FLIGHT(2131427448, new StaleCheckable() {
        private String searchId;

        @Override
        public boolean isCurrent() {
            String searchId = FlightsController.getInstance().getCurrentSearchId();
            // A changed id is stored before returning false, so the next call with the same id
            // reports current again.
            if (searchId == null || searchId.equals(this.searchId)){
                return true;
            }
            else {
                this.searchId = searchId;
                return false;
            }
        }
    }),
    /**
     * The field starts at zero, so the first call reports stale unless oldestUpdateDate also
     * returns zero. After that it reports stale only when that value changes.
     */
    FLIGHT_STATUS(2131427452, new StaleCheckable() {
        private long updateTime;

        @Override
        public boolean isCurrent() {
            long updateTime = FlightStatusController.getInstance().oldestUpdateDate();
            if (this.updateTime == updateTime){
                return true;
            }
            else {
                this.updateTime = updateTime;
                return false;
            }
        }
    }),
    /**
     * This constant never invalidates its cache, so a controller whose results are not a Throwable
     * is reused for the same request code.
     */
    AIRPORT_AMENITIES(2131427805, new StaleCheckable() {
        @Override
        public boolean isCurrent() {
            return true;
        }
    });

    /**
     * The ordinal is sent as Message.what for map loads: THUMB gives 0 and FULL gives 1.
     */
    public static enum LoadType {
        THUMB,
        FULL;
    }

    /**
     * A controller starts in WORKING and becomes COMPLETE once processResponse has stored a
     * result, whether it succeeded or failed.
     */
    public static enum Status {
        WORKING,
        COMPLETE,
    }

    /**
     * One instance exists per request code in the owning constant's resultsMap. It holds the
     * parsed result and the handlers waiting for it, and its inner terminals report map loads
     * through the same handlers.
     */
    public class AirportTerminalsController extends BaseController implements HttpService {

        /**
         * Shared by all terminals of this controller. Only the terminal that most recently started
         * a full-map load may deliver a FULL bitmap, so slower earlier loads do not override the
         * latest choice.
         */
        private volatile WeakReference<AirportTerminal> lastLoadStartedReference;

        /**
         * Holds an AirportTerminal array, null when the list was empty, or the Throwable that
         * ended the load.
         */
        private Object results;
        /**
         * The index of the terminal whose English name matched terminalName, or 0 when none did.
         */
        private int selection;
        /**
         * Handlers are held weakly so that registering here does not keep a discarded Handler
         * alive.
         */
        private HashSet<WeakReference<Handler>> handlers = new HashSet<WeakReference<Handler>>();
        /**
         * The garbage collector enqueues the weak references of collected handlers here, so
         * removeStaleHandlerReferences can purge them from the set.
         */
        private ReferenceQueue<Handler> queue = new ReferenceQueue<Handler>();
        private Status status = Status.WORKING;

        private final String requestCode;
        private final String terminalName;

        /**
         * The controller registers itself in the map before the request starts, so a lookup by
         * requestCode finds it while the load is still running.
         */
        private AirportTerminalsController(final String requestCode, final String terminalName) {
            AirportTerminalsType.this.resultsMap.put(requestCode, this);
            this.requestCode = requestCode;
            this.terminalName = terminalName;

            // Cancels every pending request in HttpManager before issuing this one, so only the
            // newest terminal query is served.
            HttpManager.cancelAll();
            HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
        }

        /**
         * Drains the reference queue, so the set keeps no entries whose Handler has been
         * collected.
         */
        private void removeStaleHandlerReferences() {
            Reference<? extends Handler> ref;
            while ((ref = queue.poll()) != null) {
                handlers.remove(ref);
            }
        }

        /**
         * The identity check stops the same Handler from being registered twice. When the result
         * is already in, it is sent to all registered handlers at once, since no later broadcast
         * will come.
         */
        private synchronized void getResults(Handler handler) {
            removeStaleHandlerReferences();

            boolean handlerExists = false;
            for (WeakReference<Handler> weakReference : handlers) {
                if (weakReference.get() == handler) {
                    handlerExists = true;
                    break;
                }
            }
            if (!handlerExists) {
                handlers.add(new WeakReference<Handler>(handler, queue));
            }
            if (status == Status.COMPLETE) {
                sendMessageImmediate(selection, results);
            }
        }

        /**
         * Only the first matching reference is removed. Duplicates cannot arise because getResults
         * skips Handlers that are already present.
         */
        private synchronized void removeHandlerReference(Handler handler) {
            removeStaleHandlerReferences();
            for (Iterator<WeakReference<Handler>> iterator = handlers.iterator(); iterator.hasNext();) {
                if (iterator.next().get() == handler) {
                    iterator.remove();
                    break;
                }
            }
        }

        /**
         * Returns null if the URL cannot be built. The exception is only logged.
         */
        @Override
        public URL getURL() {
            URL url = null;
            try {
                url = new URL(Constants.GET_AIRPORT_TERMINAL_URL + "code=" + requestCode);
            }
            catch (MalformedURLException e) {
                Utilities.print(e);
            }
            return url;
        }

        /**
         * Streams the reply through Jackson without a data model. It expects a top-level array of
         * objects. Scalar fields fill the terminal's properties, and the values of a nested object
         * become localized map names. Every failure, interruption included, is caught and stored
         * as the result. The finally block always publishes something and marks the controller
         * COMPLETE.
         */
        @Override
        public void processResponse(InputStream is, int bytes) {
            Object results = null;
            int selection = 0;
            try {
                ArrayList<AirportTerminal> resultsList = null;
                // A missing stream is turned into an exception, so it ends in the same catch block
                // and is stored as a Throwable result.
                if (is == null) {
                    throw new UnknownHostException();
                }
                BufferedReader buff = new BufferedReader(new InputStreamReader(is));
                JsonFactory jfactory = new JsonFactory();
                JsonParser jackParser = jfactory.createJsonParser(buff);

                JsonToken valueToken;

                resultsList = new ArrayList<AirportTerminalsType.AirportTerminalsController.AirportTerminal>();
                // -1 means no terminal matched yet. It lets the first match win and is clamped to
                // 0 after parsing.
                selection = -1;
                try {
                    if (jackParser.nextToken() != JsonToken.START_ARRAY) {
                        throw new JsonMappingException("Unexpected token at start: expected start of array");
                    }
                    while (true) {
                        valueToken = jackParser.nextValue();
                        if (valueToken == JsonToken.END_ARRAY) {
                            break;
                        }
                        else if (valueToken == null) {
                            throw new JsonEOFException();
                        }
                        else if (Thread.interrupted()){
                            // Interrupting the loading thread stops the parse between tokens, and
                            // the result becomes this exception.
                            throw new JsonInterruptedException();
                        }
                        switch (valueToken) {
                            // Arrays at the top level are skipped whole. Any other scalar token
                            // falls outside the switch and is ignored.
                            case START_ARRAY:
                                jackParser.skipChildren();
                                break;
                            case START_OBJECT:
                                // The list's current size is the index this terminal will take
                                // when it is added at the end of the object.
                                final AirportTerminal terminal = new AirportTerminal(resultsList.size());
                                outer: while (true) {
                                    valueToken = jackParser.nextValue();
                                    if (valueToken == JsonToken.END_OBJECT) {
                                        break;
                                    }
                                    else if (valueToken == null) {
                                        throw new JsonEOFException();
                                    }
                                    else if (Thread.interrupted()){
                                        throw new JsonInterruptedException();
                                    }
                                    // The field name is read before the switch, so the default
                                    // branch can pick the setter from it.
                                    final String fieldName = jackParser.getCurrentName();
                                    switch (valueToken) {
                                        case START_ARRAY:
                                            jackParser.skipChildren();
                                            break;
                                        // Each value in the nested object is stored under its own
                                        // key. Deeper arrays or objects inside it are skipped.
                                        case START_OBJECT:
                                            // Nested object holds the localized map names
                                            while (true) {
                                                valueToken = jackParser.nextValue();
                                                if (valueToken == JsonToken.END_OBJECT) {
                                                    // When the nested object closes, control returns to
                                                    // reading the next field of the enclosing terminal
                                                    // object rather than falling into the default
                                                    // branch.
                                                    continue outer;
                                                }
                                                else if (valueToken == null) {
                                                    throw new JsonEOFException();
                                                }
                                                else if (Thread.interrupted()){
                                                    throw new JsonInterruptedException();
                                                }
                                                switch (valueToken) {
                                                    case START_ARRAY:
                                                    case START_OBJECT:
                                                        jackParser.skipChildren();
                                                        break;
                                                    default:
                                                        String key = jackParser.getCurrentName();
                                                        String value = jackParser.getText();
                                                        // For example, if the second terminal's "en" name
                                                        // equals terminalName and no earlier one matched,
                                                        // selection becomes 1, the index that terminal
                                                        // receives.
                                                        if (selection < 0 && key.equals("en") && value.equals(terminalName)) {
                                                            selection = resultsList.size();
                                                        }
                                                        terminal.addMapName(key, value);
                                                }
                                            }
                                        // Only the listed field names are used. Other scalar
                                        // fields are read and discarded.
                                        default:
                                            if ("__clazz".equals(fieldName)) {
                                                terminal.setClazz(jackParser.getText());
                                            }
                                            else if ("amid".equals(fieldName)) {
                                                terminal.setAmid(jackParser.getText());
                                            }
                                            else if ("code".equals(fieldName)) {
                                                terminal.setCode(jackParser.getText());
                                            }
                                            else if ("lat1".equals(fieldName)) {
                                                terminal.setLat1(jackParser.getValueAsDouble());
                                            }
                                            else if ("lat2".equals(fieldName)) {
                                                terminal.setLat2(jackParser.getValueAsDouble());
                                            }
                                            else if ("long1".equals(fieldName)) {
                                                terminal.setLong1(jackParser.getValueAsDouble());
                                            }
                                            else if ("long2".equals(fieldName)) {
                                                terminal.setLong2(jackParser.getValueAsDouble());
                                            }
                                            else if ("maptype".equals(fieldName)) {
                                                terminal.setMapType(jackParser.getText());
                                            }
                                            else if ("pdf".equals(fieldName)) {
                                                // The "pdf" value is turned into both the image URL
                                                // and the local cache file by setURL.
                                                terminal.setURL(jackParser.getText());
                                            }
                                    }
                                }
                                // This check runs after a terminal is complete, so an interruption
                                // stops the parse before that terminal is added to the list.
                                if (Thread.interrupted()){
                                    throw new InterruptedException();
                                }
                                resultsList.add(terminal);
                        }
                    }
                }
                finally {
                    // The parser is closed on both normal and failed exits, before the result is
                    // built.
                    jackParser.close();
                }

                int resultsSize = resultsList.size();
                // An empty array is stored as null, which completedUnsuccessfully treats as a
                // failure, the same as an exception.
                if (resultsSize == 0) {
                    results = null;
                }
                else {
                    results = resultsList.toArray(new AirportTerminal[resultsSize]);
                }
                // With no name match, selection goes from -1 to 0, so receivers get the first
                // terminal as the default.
                selection = Math.max(selection, 0);
            }
            catch (Throwable e) {
                // Any Throwable, parse errors included, becomes the result, and startLoading later
                // treats it as retryable.
                Utilities.print(e);
                results = e;
            }
            finally {
                // Storing the result, marking the controller complete and broadcasting all happen
                // under the controller lock. A getResults call therefore either registers before
                // the broadcast and gets that message, or registers after it and gets the replay.
                synchronized (this) {
                    this.results = results;
                    this.selection = selection;
                    status = Status.COMPLETE;
                    sendMessage(selection, results);
                }
            }
        }

        /**
         * Null results (an empty list) and stored exceptions both count as failures. A controller
         * still WORKING never counts as failed.
         */
        public boolean completedUnsuccessfully() {
            return status == Status.COMPLETE && (results == null || results instanceof Throwable);
        }

        /**
         * Used for map load errors. It sends what 0 with arg1 -1 and the Throwable as the object.
         */
        @SuppressWarnings("boxing")
        private void sendMessage(Object result) {
            sendMessage(-1, result);
        }

        @SuppressWarnings("boxing")
        private void sendMessage(int arg1, Object result) {
            sendMessage(0, arg1, result);
        }

        /**
         * Sends to every live registered Handler. Each gets its own Message, since a Message can
         * be queued only once.
         */
        @SuppressWarnings("boxing")
        private synchronized void sendMessage(int what, int arg1, Object result) {
            removeStaleHandlerReferences();
            Handler handler;
            Message message;
            for (WeakReference<Handler> handlerRef : handlers) {
                handler = handlerRef.get();
                if (handler != null) {
                    message = handler.obtainMessage(what, arg1, 0, result);
                    handler.sendMessage(message);
                }
            }
        }

        private void sendMessageImmediate(int arg1, Object result) {
            sendMessageImmediate(0, arg1, result);
        }

        /**
         * Delegates to the same synchronized broadcast as sendMessage.
         */
        private void sendMessageImmediate(int what, int arg1, Object result) {
            sendMessage(what, arg1, result);
        }

        /**
         * One parsed terminal. Besides the JSON data, it manages its map image: a soft-cached full
         * bitmap and thumbnail, a cache file on disk, and a set of load types that are requested
         * but not yet delivered.
         */
        public class AirportTerminal implements HttpService {

            /**
             * Language code mapped to localized name, filled from the nested JSON object.
             */
            private final HashMap<String, String> mapNames = new HashMap<String, String>();
            private String clazz;
            private String amid;
            private String code;
            private String mapType;
            private URL url;
            private File file;
            private double lat1;
            private double lat2;
            private double long1;
            private double long2;

            /**
             * Soft references let the system reclaim the bitmaps under memory pressure. Callers
             * then reload through loadMap, which checks for a cleared reference.
             */
            private volatile SoftReference<Bitmap> thumbReference;
            private volatile SoftReference<Bitmap> mapReference;
            /**
             * Set by setThumbImageView. A non-null value means a thumbnail is wanted, and
             * showThumb clears it once the thumbnail has been applied.
             */
            private volatile WeakReference<ImageView> thumbImageViewReference;
            /**
             * A non-empty set means a load is running. loadMap adds its type to the running load
             * instead of starting another one, and each delivery removes its type.
             */
            private volatile Set<LoadType> loadTypes = Collections.synchronizedSet(EnumSet.noneOf(LoadType.class));

            private final int index;
            /**
             * Taken from the view's layout params. They bound both the sample-size choice and the
             * final scaling of the thumbnail.
             */
            private int thumbMaxWidth;
            private int thumbMaxHeight;

            public AirportTerminal(int index) {
                this.index = index;
            }

            public int getIndex() {
                return index;
            }

            public void setClazz(String clazz) {
                this.clazz = clazz;
            }

            public void setAmid(String amid) {
                this.amid = amid;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMapType(String mapType) {
                this.mapType = mapType;
            }

            public String getMapType() {
                return mapType;
            }

            /**
             * Builds both the download URL and the cache file from the JSON path. The file name
             * uses whatever code has been set at this point.
             */
            public void setURL(String url) {
                try {
                    // The last three characters are replaced with "png". For example,
                    // "/maps/t1.pdf" becomes a URL ending in "/maps/t1.png".
                    this.url = new URL("http://www.maps-host.example" + url.substring(0, url.length() - 3) + "png");
                    // With code "ABC" and url "/maps/t1.pdf", the file name is "ABC-t1.png". The
                    // base name keeps its dot and "png" is appended.
                    String fileName = code + "-" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.') + 1) + "png";
                    File mapsFolder = new File(Constants.SDCARD_APPLICATIONFOLDER + "/airportterminalmaps");
                    // getName keeps only the last path segment, so the cache file always sits
                    // directly inside the maps folder.
                    this.file = new File(mapsFolder, new File(fileName).getName());
                }
                catch (MalformedURLException e) {
                    Utilities.print(e);
                }
            }

            @Override
            public URL getURL() {
                return url;
            }

            public void setLat1(double lat1) {
                this.lat1 = lat1;
            }

            public void setLong1(double long1) {
                this.long1 = long1;
            }

            public void setLat2(double lat2) {
                this.lat2 = lat2;
            }

            public void setLong2(double long2) {
                this.long2 = long2;
            }

            public void addMapName(String key, String value) {
                mapNames.put(key, value);
            }

            public String getMapName(String key) {
                return mapNames.get(key);
            }

            /**
             * Returns a path only when the cached map has already been written to disk.
             */
            public String getPath() {
                return file.exists() && file.isFile() ? file.getPath() : null;
            }

            @SuppressWarnings("boxing")
            @Override
            public String toString() {
                // Uses the name for the device language when present, otherwise the English one.
                // It returns null if neither exists.
                String language = Locale.getDefault().getLanguage();
                return mapNames.get(mapNames.containsKey(language) ? language : "en");
            }

            /**
             * The view must already have layout params. Their width and height become the
             * thumbnail bounds used by setBitmapOptions and scaleBitmap.
             */
            public void setThumbImageView(ImageView view) {
                thumbImageViewReference = new WeakReference<ImageView>(view);

                ViewGroup.LayoutParams params = view.getLayoutParams();
                thumbMaxWidth = params.width;
                thumbMaxHeight = params.height;
            }

            /**
             * Applies the cached thumbnail to the registered view, then drops the reference, so a
             * thumbnail is applied at most once per registration.
             */
            public void showThumb() {
                if (thumbImageViewReference != null) {
                    ImageView view = thumbImageViewReference.get();
                    // The tag check skips a view that has since been tagged with another object,
                    // so it does not show this terminal's map.
                    if (view != null && view.getTag() == this) {
                        view.setImageBitmap(thumbReference.get());
                        thumbImageViewReference = null;
                    }
                }
            }

            /**
             * A cached bitmap is sent at once. Otherwise the type joins loadTypes, and only the
             * call that finds the set empty starts the work, from disk if the file exists,
             * otherwise by download. Work started earlier picks up types added later.
             */
            public void loadMap(LoadType loadType) {
                Bitmap bitmap;

                switch (loadType){
                case THUMB:
                    bitmap = thumbReference == null ? null : thumbReference.get();
                    if (bitmap != null){
                        sendMessageImmediate(loadType.ordinal(), index, bitmap);
                        return;
                    }
                    break;
                case FULL:
                    bitmap = mapReference == null ? null : mapReference.get();
                    if (bitmap != null){
                        sendMessageImmediate(loadType.ordinal(), index, bitmap);
                        return;
                    }
                    // Recorded before the load starts, so this terminal becomes the one allowed to
                    // deliver a full map even if another terminal's load is still running.
                    lastLoadStartedReference = new WeakReference<AirportTerminal>(this);
                }

                boolean loadAlreadyInProgress;
                // Checking for emptiness and adding under one lock lets exactly one caller see an
                // idle set and start the work.
                synchronized (loadTypes) {
                    loadAlreadyInProgress = !loadTypes.isEmpty();
                    loadTypes.add(loadType);
                }

                if (!loadAlreadyInProgress){
                    // A new load also builds a thumbnail for a registered view when none is cached,
                    // since both come from the same image.
                    if (thumbImageViewReference != null && (thumbReference == null || thumbReference.get() == null)){
                        loadTypes.add(LoadType.THUMB);
                    }

                    // Decoding from disk runs on a new thread. Errors go to
                    // handleUncheckedException, which clears loadTypes, so later calls can start
                    // again.
                    if (file.exists() && file.isFile()){
                        new Thread(){
                            @Override
                            public void run() {
                                try {
                                    loadFromFile();
                                }
                                catch (Throwable e) {
                                    handleUncheckedException(e);
                                }
                            }
                        }.start();
                    }
                    else {
                        // The download result arrives in this terminal's processResponse.
                        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
                    }
                }
            }

            /**
             * Copies the download into memory and into the cache file together. It decodes the
             * requested types from the bytes, then calls loadFromFile for anything still pending.
             * If the file cannot be opened, it decodes straight from the stream without caching.
             */
            @SuppressWarnings("boxing")
            @Override
            public void processResponse(InputStream inputStream, int bytes) {
                try {
                    BufferedInputStream bfis = new BufferedInputStream(inputStream);
                    byte[] bytesBuffer = null;
                    OutputStream fos;
                    // Creates the maps folder on first use so that FileOutputStream can create the
                    // file inside it.
                    file.getParentFile().mkdirs();
                    try {
                        fos = new BufferedOutputStream(new FileOutputStream(file));
                    }
                    catch (FileNotFoundException e) {
                        Utilities.print(e);

                        // Without a file, the stream can be decoded only once, so the full bitmap
                        // is decoded and the thumbnail is scaled from it instead of sampled.
                        Bitmap bitmap = BitmapFactory.decodeStream(bfis);
                        if (bitmap != null){
                            mapReference = new SoftReference<Bitmap>(bitmap);

                            if (loadTypes.contains(LoadType.FULL)){
                                if (lastLoadStartedReference.get() == this){
                                    sendMessage(LoadType.FULL.ordinal(), index, bitmap);
                                }
                                loadTypes.remove(LoadType.FULL);
                            }
                            if (loadTypes.contains(LoadType.THUMB)){
                                // The original is not recycled here because it is also cached as
                                // the full map.
                                sendThumbAndFinishLoad(scaleBitmap(bitmap, false));
                            }
                        }
                        else {
                            handleUncheckedException(e);
                        }


                        // Returns here because the stream has already been used up by the decode.
                        return;
                    }
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int read;
                        try {
                            // Each chunk is checked for interruption, then written to memory and,
                            // while the file is still usable, to disk.
                            while ((read = bfis.read(buffer, 0, buffer.length)) >= 0) {
                                if (Thread.interrupted()){
                                    throw new InterruptedException("Terminal map loading cancelled");
                                }
                                baos.write(buffer, 0, read);
                                if (fos != null) {
                                    try {
                                        fos.write(buffer, 0, read);
                                    }
                                    catch (IOException e) {
                                        // A failed file write drops and deletes the partial file,
                                        // but copying to memory continues, so the download can
                                        // still be decoded.
                                        Utilities.print(e);
                                        try {
                                            fos.close();
                                        }
                                        catch (IOException e2) {
                                            Utilities.print(e2);
                                        }
                                        finally {
                                            fos = null;
                                            file.delete();
                                        }
                                    }
                                }
                            }
                            try {
                                baos.flush();
                                bytesBuffer = baos.toByteArray();
                            }
                            catch (IOException e) {
                                // A failure to build the byte array is rethrown only when no file
                                // was written, since otherwise loadFromFile can still decode the
                                // data from disk.
                                if (fos == null) {
                                    throw e;
                                }
                                Utilities.print(e);
                            }
                        }
                        catch (Throwable t) {
                            // Any failure during the copy deletes the file, so a truncated image
                            // is never left behind for later disk loads.
                            file.delete();
                            throw t;
                        }
                        finally {
                            baos.close();
                        }
                    }
                    finally {
                        // A failure on close also deletes the file, since its contents may be
                        // incomplete.
                        if (fos != null) {
                            try {
                                fos.close();
                            }
                            catch (IOException e) {
                                Utilities.print(e);
                                file.delete();
                            }
                        }
                    }
                    // When no bytes were kept, decoding is left to loadFromFile below.
                    if (bytesBuffer != null) {
                        if (loadTypes.contains(LoadType.THUMB)){
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the image size into options, and
                            // setBitmapOptions uses it to choose a sample size for the real
                            // decode.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(bytesBuffer, 0, bytesBuffer.length, options);

                            setBitmapOptions(options);
                            // sendThumb removes THUMB only on success, so a failed decode here is
                            // retried from the file by loadFromFile.
                            sendThumb(scaleBitmap(BitmapFactory.decodeByteArray(bytesBuffer, 0, bytesBuffer.length, options)));
                        }
                        if (loadTypes.contains(LoadType.FULL)){
                            // Likewise FULL stays pending when decoding fails, and is retried from
                            // disk.
                            sendBitmapIfExists(BitmapFactory.decodeByteArray(bytesBuffer, 0, bytesBuffer.length));
                        }
                    }

                    // Handles types still pending: those that failed above and those that loadMap
                    // added during the download.
                    loadFromFile();
                }
                catch (Throwable e) {
                    handleUncheckedException(e);
                }
            }

            /**
             * Decodes from the cache file. Both the sampled thumbnail and the full bitmap use the
             * "FinishLoad" senders, which always remove their type. The recursion repeats only
             * while loadMap has added types during decoding.
             */
            private void loadFromFile() {
                if (loadTypes.contains(LoadType.THUMB)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);

                    setBitmapOptions(options);
                    sendThumbAndFinishLoad(scaleBitmap(BitmapFactory.decodeFile(file.getPath(), options)));
                }
                if (loadTypes.contains(LoadType.FULL)) {
                    sendBitmapAndFinishLoad(BitmapFactory.decodeFile(file.getPath()));
                }
                // Another type may have been added by a loadMap call that saw the set non-empty
                // and so did not start its own load.
                if (!loadTypes.isEmpty()) {
                    loadFromFile();
                }
            }

            /**
             * THUMB stays pending when the thumbnail is null, so the disk path can retry. The null
             * is still reported to a live view, so it can react.
             */
            @SuppressWarnings("boxing")
            private void sendThumb(Bitmap thumb){
                if (thumb == null){
                    if (thumbImageViewReference != null && thumbImageViewReference.get() != null){
                        sendMessage(LoadType.THUMB.ordinal(), index, null);
                    }
                }
                else {
                    if (thumbImageViewReference != null){
                        thumbReference = new SoftReference<Bitmap>(thumb);
                        if (thumbImageViewReference.get() != null){
                            sendMessage(LoadType.THUMB.ordinal(), index, thumb);
                        }
                    }

                    loadTypes.remove(LoadType.THUMB);
                }
            }

            /**
             * Always ends the thumbnail request, success or not. A null thumbnail is reported as
             * null to a registered view.
             */
            @SuppressWarnings("boxing")
            private void sendThumbAndFinishLoad(Bitmap thumb){
                if (thumb != null && thumbImageViewReference != null){
                    thumbReference = new SoftReference<Bitmap>(thumb);
                    if (thumbImageViewReference.get() != null){
                        sendMessage(LoadType.THUMB.ordinal(), index, thumb);
                    }
                }
                else if (thumbImageViewReference != null){
                    sendMessage(LoadType.THUMB.ordinal(), index, null);
                }

                loadTypes.remove(LoadType.THUMB);
            }

            /**
             * Does nothing on a null bitmap, so FULL stays pending for a retry from disk.
             */
            @SuppressWarnings("boxing")
            private void sendBitmapIfExists(Bitmap bitmap){
                if (bitmap != null){
                    mapReference = new SoftReference<Bitmap>(bitmap);

                    if (lastLoadStartedReference.get() == this){
                        sendMessage(LoadType.FULL.ordinal(), index, bitmap);
                    }
                    loadTypes.remove(LoadType.FULL);
                }
            }

            /**
             * Always ends the full-map request. A null bitmap is still delivered to the terminal
             * that last asked, so it does not wait forever.
             */
            @SuppressWarnings("boxing")
            private void sendBitmapAndFinishLoad(Bitmap bitmap){
                if (bitmap != null){
                    mapReference = new SoftReference<Bitmap>(bitmap);
                }
                if (lastLoadStartedReference.get() == this){
                    sendMessage(LoadType.FULL.ordinal(), index, bitmap);
                }
                loadTypes.remove(LoadType.FULL);
            }

            /**
             * Grows the divisor through 2, 4, 9, 16 and so on until either scaled side fits the
             * thumbnail. For a 1000x800 image and 100x100 bounds: at 4 the sides are 250x200, and
             * at 9 they are 111x88, which fits the height. The multiplier is then 3, so
             * inSampleSize is 2.
             */
            private void setBitmapOptions(BitmapFactory.Options options){
                double sampleSize = 2;
                int multiplier = 1;
                while (true){
                    if (thumbMaxWidth >= options.outWidth / sampleSize || thumbMaxHeight >= options.outHeight / sampleSize){
                        break;
                    }

                    sampleSize = Math.pow(++multiplier, 2);
                }

                // Switches the options from the bounds-only pass to a real decode. Purgeable and
                // shareable input let older Android versions free the pixel memory.
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;

                // When the first check already fits, inSampleSize keeps its default and the image
                // is decoded at full size.
                if (multiplier > 1){
                    options.inSampleSize = multiplier - 1;
                }
            }

            /**
             * Scales down only if a side exceeds the bounds, and keeps the aspect ratio by fixing
             * the side that exceeds its bound by more. For example, 300x200 within 100x100 has
             * differences 200 and 100, so the width becomes 100 and the height 200/(300/100) = 66.
             */
            private Bitmap scaleBitmap(Bitmap original, boolean recycleOriginal){
                if (original != null){
                    int width = original.getWidth();
                    int height = original.getHeight();

                    int widthDifference = width - thumbMaxWidth;
                    int heightDifference = height - thumbMaxHeight;

                    if (widthDifference > 0 || heightDifference > 0){
                        int scaledWidth;
                        int scaledHeight;

                        // Equal differences set both sides to the bounds. For example, 300x300
                        // within 100x100 becomes 100x100.
                        if (widthDifference == heightDifference){
                            scaledWidth = thumbMaxWidth;
                            scaledHeight = thumbMaxHeight;
                        }
                        else if (widthDifference > heightDifference){
                            scaledWidth = thumbMaxWidth;
                            scaledHeight = (int) (height / (width / (double) scaledWidth));
                        }
                        else {
                            scaledHeight = thumbMaxHeight;
                            scaledWidth = (int) (width / (height / (double) scaledHeight));
                        }

                        Bitmap scaled = Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, true);
                        // Recycling frees the original's pixels at once. It is safe only when
                        // nothing else holds the original.
                        if (recycleOriginal) {
                            original.recycle();
                        }
                        original = scaled;
                    }
                }
                return original;
            }

            /**
             * Used where the decoded image exists only to make the thumbnail.
             */
            private Bitmap scaleBitmap(Bitmap original){
                return scaleBitmap(original, true);
            }

            /**
             * Logs the error and reports it only when a full map was requested and this terminal
             * made the latest such request. It then clears every pending type, so the next loadMap
             * starts a fresh load.
             */
            @SuppressWarnings("boxing")
            private void handleUncheckedException(Throwable throwable){
                Utilities.print(throwable);
                if (loadTypes.contains(LoadType.FULL) && lastLoadStartedReference.get() == this){
                    sendMessage(throwable);
                }
                loadTypes.clear();
            }
        }
    }

    /**
     * Implementations keep state and may update it when called, so a stale result is reported once
     * per change.
     */
    private static interface StaleCheckable {
        public boolean isCurrent();
    }

    private final int stringId;
    private final StaleCheckable staleChecker;
    /**
     * Request code to controller. It is cleared as a whole when the constant's stale check fails.
     */
    private final HashMap<String, AirportTerminalsController> resultsMap = new HashMap<String, AirportTerminalsController>();

    /**
     * Reverses put: it reads the ordinal stored under the shared key and indexes values().
     */
    public static AirportTerminalsType get(Bundle bundle) {
        AirportTerminalsType[] values = values();
        return values[bundle.getInt("AirportTerminalsTypeOrdinal")];
    }

    public static AirportTerminalsType get(Intent intent) {
        return get(intent.getExtras());
    }

    private AirportTerminalsType(int stringId, StaleCheckable staleChecker) {
        this.stringId = stringId;
        this.staleChecker = staleChecker;
    }

    public int getStringId() {
        return stringId;
    }

    /**
     * Stores only the ordinal, so the constant can travel inside a Bundle or Intent.
     */
    public void put(Bundle b) {
        b.putInt("AirportTerminalsTypeOrdinal", ordinal());
    }

    public void put(Intent i) {
        i.putExtra("AirportTerminalsTypeOrdinal", ordinal());
    }

    /**
     * Drops a completed controller that failed or found no terminals, so the call retries it. It
     * reuses one that is running or succeeded. The handler is then registered, and gets the result
     * at once if it is already in.
     */
    public void startLoadingIfExists(Handler handler, String requestCode, String terminalName) {
        AirportTerminalsController controller = resultsMap.get(requestCode);
        if (controller != null && controller.completedUnsuccessfully()) {
            resultsMap.remove(requestCode);
            controller = null;
        }
        if (controller == null) {
            startLoading(requestCode, terminalName);
        }
        if (handler != null) {
            getResults(handler, requestCode);
        }
    }

    /**
     * A failed stale check clears every cached controller of this constant before loading.
     * Otherwise an existing controller is kept unless its results are a Throwable. Reaching the
     * last line always creates a controller, which replaces any old entry for the code.
     */
    public void startLoading(String requestCode, String terminalName) {
        if (!staleChecker.isCurrent()) {
            resultsMap.clear();
        }
        else {
            AirportTerminalsController controller = resultsMap.get(requestCode);
            if (controller != null) {
                // The controller's lock is taken to read results consistently with
                // processResponse, which writes them under the same lock.
                synchronized (controller) {
                    if (!(controller.results instanceof Throwable)){
                        return;
                    }
                }
            }
        }
        new AirportTerminalsController(requestCode, terminalName);
    }

    /**
     * Expects a controller to exist for requestCode, as created by startLoading.
     */
    public void getResults(Handler handler, String requestCode) {
        resultsMap.get(requestCode).getResults(handler);
    }

    public void removeHandlerReference(String requestCode, Handler handler) {
        resultsMap.get(requestCode).removeHandlerReference(handler);
    }

    /**
     * Signals that the input ended before the JSON structure was closed. As an EOFException it is
     * caught and stored like any other failure.
     */
    private static class JsonEOFException extends EOFException {
        JsonEOFException(){
            super("Unexpected end of JSON input");
        }
    }

    /**
     * Thrown when the loading thread is interrupted between tokens, so cancellation is stored as
     * the controller's result.
     */
    private static class JsonInterruptedException extends InterruptedException {
        JsonInterruptedException(){
            super("Terminal data loading cancelled");
        }
    }
}
