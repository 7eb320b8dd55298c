/*
 * Posts a parameter table to a fixed URL on a background POSTRequestThread and passes a parsed
 * JSONObject to the subclass. start() builds the URL and hands this object, as the HttpService
 * callback, to the request thread. processResponse sends status 200 down the OK path and logs
 * every other code. On the OK path the body is written to a temporary cache file, read back as one
 * string, parsed, and given to handleJsonObject. Any exception on that path goes to
 * handleJsonException, and the reader is closed either way.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.common.io.StreamUtils;
import com.pelratra.android.fastertrips.controller.POSTRequestThread;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import org.json.JSONObject;

public abstract class SimpleJsonController extends BaseController implements HttpService {
    protected HandlerMessage message;
    protected String urlPath;
    protected Hashtable<String, String> params;

    public SimpleJsonController(HandlerMessage message, String urlPath, Hashtable<String, String> params) {
        this.message = message;
        this.urlPath = urlPath;
        this.params = params;
    }

    public void start() {
        // getURL() may return null here when urlPath is not a valid absolute URL.
        POSTRequestThread request = new POSTRequestThread(this, getURL(), params);
        request.start();
    }

    @Override
    public URL getURL() {
        URL url;
        try {
            url = new URL(urlPath);
        } catch (Exception e) {
            Utilities.print(e.getMessage());
            url = null;
        }

        return url;
    }

    @Override
    public void processResponse(InputStream stream, int responseCode) {
        if ( responseCode == HttpURLConnection.HTTP_OK ) {
            processOkResponse(stream);
        } else {
            processHttpErrorCodeResponse(responseCode);
        }
    }

    protected void processOkResponse(InputStream stream) {
        BufferedReader reader = null;
        try {
            // Buffering the body through a file lets it be read again from disk instead of from
            // the network stream.
            reader = writeTmpFile(stream);
            String json = toString(reader);
            JSONObject jsonObject = new JSONObject(json);
            handleJsonObject(jsonObject);
        } catch ( Exception e ) {
            handleJsonException(e);
        } finally {
            StreamUtils.closeResources(reader);
        }
    }

    /**
     * The temporary file name is always the same unspecified slot. The reader comes from that file
     * when FileIO reports a successful write, and is built over the stream itself otherwise.
     */
    protected BufferedReader writeTmpFile(InputStream stream) {
        String tmpFilename = CachedResponseFilenames.unspecifiedTmp();
        boolean wroteSuccessfully = FileIO.writeCharacters(stream, tmpFilename);
        return wroteSuccessfully ? FileIO.getCharacters(tmpFilename) : StreamUtils.createBufferedReaderUtf8(stream);
    }

    /**
     * The lines are joined with no separator, so line breaks are dropped. JSON still parses
     * because raw newlines can only appear between tokens.
     */
    protected String toString(BufferedReader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        String line = reader.readLine();
        while( line != null ) {
            builder.append(line);
            line = reader.readLine();
        }

        return builder.toString();
    }

    protected abstract void handleJsonObject(JSONObject jsonObject);

    protected void handleJsonException(Exception e) {
        Utilities.print(e);
    }

    /**
     * The log line starts with the concrete subclass name, for example "Foo - error in
     * processResponse(): got status code 404". The local message variable shadows the
     * HandlerMessage field.
     */
    protected void processHttpErrorCodeResponse(int responseCode) {
        String simpleName = getClass().getSimpleName();
        String message = simpleName + " - error in processResponse(): got status code " + responseCode;
        Utilities.print(message);
    }
}
