/*
 * Fetches a feed over HTTP, builds a list of RSSItem objects from it with a SAX parse, and hands
 * that list to the current RSSItemsListActivity. One shared instance is both the HTTP callback and
 * the SAX handler. StartRSSReading resets the item vector and sends the request, processResponse
 * parses the returned stream, and the parse callbacks fill currentRSSItem and allRSSitems, which
 * updateResults then finishes. The state fields persist between reads, so StartRSSReading must run
 * before each response is processed.
 */
package com.pelratra.android.rss.model.controller;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.rss.RSSItemsListActivity;
import com.pelratra.android.rss.model.RSSItem;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RSSController extends DefaultHandler implements HttpService {

    private static RSSController _controller;
    /**
     * Maps element local names to parse states; a start tag not in this map leaves the current
     * state unchanged.
     */
    private static HashMap<String, Integer> mStateMap = new HashMap<String, Integer>();

    public static RSSController getController() {
        if (_controller == null) {
            _controller = new RSSController();
        }
        return _controller;
    }

    private RSSItem currentRSSItem;

    private Vector allRSSitems;

    /**
     * Set by the latest recognised start tag and reset to 0 by any end tag; characters stores text
     * only for the title, date, link, description, place and guid states.
     */
    private int mState;
    private static final int STATE_CHANNEL = 1;
    private static final int STATE_TITLE = 2;
    private static final int STATE_URL = 3;
    private static final int STATE_DESCRIPTION = 4;
    private static final int STATE_LASTUPDATE = 5;
    private static final int STATE_DEVELOPER = 6;
    private static final int STATE_PLACE = 9;
    private static final int STATE_GUID = 8;
    static {
        mStateMap.put("item", STATE_CHANNEL);
        mStateMap.put("title", STATE_TITLE);
        mStateMap.put("link", STATE_URL);
        mStateMap.put("description", STATE_DESCRIPTION);
        mStateMap.put("pubDate", STATE_LASTUPDATE);
        mStateMap.put("place", STATE_PLACE);
        mStateMap.put("guid", STATE_GUID);
        mStateMap.put("source", STATE_DEVELOPER);
    }

    private RSSController() {

    }

    @Override
    public URL getURL() {
        String url = "http://api.twitter.com/1/statuses/user_timeline.rss?screen_name=example_account";
        URL urlToReturn = null;
        try {
            urlToReturn = new URL(url);
        } catch (MalformedURLException e) {
        }
        return urlToReturn;
    }

    @Override
    public void processResponse(InputStream instream, int connectionState) {
        processResponseImmediate(instream, connectionState);
    }

    public void processResponseImmediate(InputStream instream, int connectionState) {
        Utilities.print(" ------------------ After Sending request  --------------------");

        DefaultHandler handler = this;
        // A null stream means there is no response body, so the list screen gets an error instead
        // of results.
        if (instream == null) {
            if (RSSItemsListActivity.getCurrentInstance() != null) {
                RSSItemsListActivity.getCurrentInstance().showError(4);
            }
        } else {
            SAXParserFactory spf;
            try {
                spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // Keep external entities out of the parse where the reader supports it
                try {
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                }
                xr.setContentHandler(handler);
                xr.setErrorHandler(handler);
                xr.parse(new InputSource(instream));
            } catch (Exception e) {
            }
            // Runs even when the parse throws, because the exception is swallowed above, so the
            // screen still receives whatever items were collected before the failure.
            updateResults();

        }

    }

    public void updateResults() {
        // Every title element starts a new item, including the channel's own title, so entry 0 is
        // a channel-level item and is dropped here. The last item is still held in currentRSSItem
        // because no later title pushed it. Example: a channel title plus three item titles leave
        // the vector as [channel, item1, item2] with item3 current, which becomes [item1, item2,
        // item3].
        if ((allRSSitems != null) && (allRSSitems.size() > 0)) {
            allRSSitems.remove(0);
            if (currentRSSItem != null) {
                allRSSitems.add(currentRSSItem);
            }
        }

        if (RSSItemsListActivity.getCurrentInstance() != null) {
            RSSItemsListActivity.getCurrentInstance().updateResults(allRSSitems);
        }

    }

    public void StartRSSReading() {
        try {
            Utilities.print(" ------------------Sending request  --------------------");
            // Clears the items of an earlier read so they do not mix with this one.
            if (allRSSitems != null) {
                allRSSitems.clear();
            } else {

                allRSSitems = new Vector();
            }
            currentRSSItem = null;
            HttpManager.getInstance();
            // Cancels pending requests, then sends this one; the response returns through
            // processResponse with this instance as the service.
            HttpManager.cancelAll();
            HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
        } catch (Throwable pe) {
            Utilities.print(pe);
        }
    }

    @Override
    public void startElement(String uri, String localname, String qName, Attributes atts) {

        Integer state = mStateMap.get(localname);
        if (state != null) {
            this.mState = state;
            // A title pushes the previous item into the vector and opens a fresh one, so title
            // tags, not item tags, mark where items begin.
            if (mState == STATE_TITLE) {
                if (currentRSSItem != null) {
                    allRSSitems.add(currentRSSItem);
                }
                currentRSSItem = new RSSItem();
            }
        }
    }

    @Override
    public void endElement(String uri, String localname, String name) {
        Integer state = mStateMap.get(name);
        // Any closing tag clears the state, so text after it is ignored until the next recognised
        // start tag.
        this.mState = 0;
    }

    @Override
    public void characters(char ch[], int start, int length) {
        // SAX may deliver one element's text in several chunks, which is why the text fields use +=.
        switch (mState) {
            case STATE_TITLE:
                currentRSSItem.title += new String(ch, start, length);
                Utilities.print("tittle  " + currentRSSItem.title);
                break;
            case STATE_LASTUPDATE:
                // The date is parsed from each chunk on its own rather than appended, each call
                // replacing the previous value.
                currentRSSItem.setDate(new String(ch, start, length));
                break;
            case STATE_URL:
                currentRSSItem.link += new String(ch, start, length);
                break;
            case STATE_DESCRIPTION:
                currentRSSItem.desc += new String(ch, start, length);
                break;
            case STATE_PLACE:
                currentRSSItem.place += new String(ch, start, length);
                break;
            case STATE_GUID:
                currentRSSItem.guid += new String(ch, start, length);
                Utilities.print("guid  " + currentRSSItem.guid);
                break;
            // The item and source states have no case here, so their text is not stored.
            default:
                // Nothing to be done
        }
    }
}
