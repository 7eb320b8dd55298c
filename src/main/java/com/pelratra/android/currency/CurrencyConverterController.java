/*
 * Keeps one shared table of currencies, keyed by currency code, and turns it into rows for a
 * currency picker dialog. getCurrencies creates the single controller. It then fills the table
 * from the local database when the last fetch is under a day old and the records file exists;
 * otherwise it asks HttpManager for the rates feed, whose reply arrives in processResponse.
 * processResponse parses the JSON array into Currency objects and pushes the rows to the bound
 * picker. It then saves the table and downloads any missing flag images to the SD card. The table,
 * the controller and the bound dialog are all static, so every caller shares them, and the latest
 * getCurrencies call decides which dialog receives rows.
 */
package com.pelratra.android.currency;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.currency.model.CurrencyComparator;
import com.pelratra.android.currency.model.CurrencyRowData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class CurrencyConverterController extends BaseController implements HttpService {

    /**
     * Static and keyed by the code from Currency.getCurrencyCode. Whenever a reload starts it is
     * replaced with a new table rather than cleared.
     */
    private static Hashtable<String, Currency> _currencyInfoHash = new Hashtable<String, Currency>();
    private static CurrencyConverterController _currencies = null;
    /**
     * The dialog that receives rows; only a CurrencyPicker actually gets them. getCurrencyItems
     * and getMatchingCurrencies read strings and resources through it, so it must be set before
     * they run.
     */
    private static BaseDialogFragment currActivity = null;

    public static CurrencyConverterController getCurrencies(BaseDialogFragment activity) {
        // A null activity drops the table, which forces the reload branch below because an empty
        // table fails the size check.
        if (activity == null) {
            _currencyInfoHash = new Hashtable<String, Currency>();
        }
        currActivity = activity;
        if (_currencies == null) {
            _currencies = new CurrencyConverterController();
        }
        // More than one entry counts as loaded; a table with zero or one entry is rebuilt.
        if (_currencyInfoHash != null && _currencyInfoHash.size() > 1) {
            Utilities.print("CURRENCY NOT NEED TO BE LOADED");
        } else {
            _currencyInfoHash = new Hashtable<String, Currency>();
            // use the stored currencies if they are recent enough, otherwise fetch them from the web
            Utilities.print("WEEK:604800000");
            // The cache path is taken only when the stored fetch timestamp is at most 86,400,000
            // ms (24 hours) old and Currency_records.txt exists. For example, a fetch made 25
            // hours ago goes to the network even if the file is present.
            if ((Calendar.getInstance().getTime().getTime() - Utilities.loadTimeStampFor(Utilities.getContext(), "CURRENCYFETCH_TIMESTAMP")) <= 86400000L && Utilities.checkExistence(Utilities.getContext(), "/Currency_records.txt".substring(1))) {
                loadCurrencies();
            } else {
                // This request is asynchronous: the table stays empty here and is filled later by
                // processResponse on this same controller.
                HttpManager.getInstance().serveRequest(_currencies, _currencies.getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
            }
        }
        // Sends whatever the table holds right now. On the network path that is an empty list, and
        // the real rows follow from processResponse. On the cache path loadCurrencies has already
        // sent them once.
        _currencies.populateCurrencies();
        return _currencies;
    }

    /**
     * Saves a non-empty table to the database, then makes sure each currency has a flag icon.
     * Codes already in the resource cache or handled earlier in this pass are skipped, and an
     * existing JPEG on the card is reused. Otherwise the image is fetched from the currency's
     * image URL, decoded, cached in resources and written out as a JPEG.
     */
    private void persistCurrencies() {
        try {
            if (_currencyInfoHash != null && _currencyInfoHash.size() > 0) {
                DBCodes.SaveCurrencies(_currencyInfoHash);
            }
            // mainlist records the codes finished in this pass, so a code reached twice after
            // trimming and upper-casing is not processed again.
            List<String> list = new ArrayList<String>();
            List<String> mainlist = new ArrayList<String>();
            Set set = _currencyInfoHash.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                list.add(iter.next().toString());
            }
            for (String currencycode : list) {
                // The table lookups below use this normalised form, not the original key.
                String finalcode = currencycode.toUpperCase().trim();
                String path = Constants.SDCARD_APPLICATIONFOLDER
                        + "/currency/"
                        + (finalcode) + ".jpg";
                if (mainlist.contains(finalcode) || Utilities.getResources().containsKey(finalcode)) {
                    continue;
                } else {
                    checkFolder();
                    File check = new File(path);
                    if (!check.exists()) {
                        boolean download = true;
                        try {
                            // An empty image URL or a missing SD card skips the download without
                            // marking the code done. A null entry or a null URL throws here, and
                            // the outer catch then ends the whole loop, leaving all later codes
                            // without icons.
                            if (!_currencyInfoHash.get(finalcode).getImageUrl().equalsIgnoreCase("") && Utilities.isSdPresent()) {
                                if (download) {
                                    try {

                                        URL url = null;
                                        Utilities.print("for: " + finalcode);


                                        Utilities.print("Downloading: " + "http://www.travelsite.example/images/air/" + finalcode + ".png");
                                        String a = Constants.KAYAK_URL_SECONDARY + _currencyInfoHash.get(finalcode).getImageUrl();
                                        // The image address is a fixed base URL constant joined
                                        // with the relative path taken from the feed's image
                                        // field.
                                        url = new URL(Constants.KAYAK_URL_SECONDARY + _currencyInfoHash.get(finalcode).getImageUrl());
                                        URLConnection urlConn = url.openConnection();

                                        urlConn.connect();
                                        InputStream is = urlConn.getInputStream();
                                        BufferedInputStream bis = new BufferedInputStream(is);
                                        Bitmap out;
                                        try {
                                            out = BitmapFactory.decodeStream(bis, null, Utilities.getBitmapOptions());
                                        } finally {
                                            bis.close();
                                            is.close();
                                        }
                                        // JPEG quality on the 0-100 scale used by Bitmap.compress.
                                        int quality = 55;

                                        // A download that fails to decode writes no file, so later
                                        // runs retry instead of taking the exists branch.
                                        if (out != null) {
                                            FileOutputStream stream = new FileOutputStream(path);
                                            BufferedOutputStream bos = new BufferedOutputStream(stream);
                                            if (out.compress(Bitmap.CompressFormat.JPEG, quality, bos)) {
                                                Utilities.print("CurrencyConverter Saved: [" + path + "]");
                                                // A code is marked done only when compress reports
                                                // success.
                                                mainlist.add(finalcode);
                                            }
                                            bos.flush();
                                            bos.close();
                                        }
                                        Utilities.getResources().put(finalcode, out);

                                    } catch (Throwable e) {
                                        // A failure for one icon is logged and the loop moves on
                                        // to the next code.
                                        Utilities.print(e);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Utilities.print(e);
                            // Stops processing every remaining code, unlike the inner catch.
                            break;
                        }
                    } else {
                        // The file counts as done even when the flag is off and the bitmap is not
                        // loaded.
                        if (Constants.CURRENCY_ICONS_DOWNLOAD) {
                            loadInResource(finalcode, check);
                        }
                        mainlist.add(finalcode);
                    }
                }
            }
        } catch (Throwable ex) {
            Utilities.print(ex);
        }
    }

    /**
     * Decodes a saved icon into the shared resource cache under its code. A decode that returns
     * null adds nothing, and any exception empties the whole cache rather than just skipping this
     * code.
     */
    private void loadInResource(String finalcode, File check) {
        if (Constants.CURRENCY_ICONS_DOWNLOAD) {
            try {
                FileInputStream is = new FileInputStream(check);
                try {
                    Bitmap fetchimage = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());
                    if (fetchimage != null) {
                        Utilities.getResources().put(finalcode, fetchimage);
                    }
                } finally {
                    is.close();
                }
            } catch (Throwable ex) {
                Utilities.getResources().clear();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates the icon folder when it is absent. A failure is only logged; the caller still tries
     * to write into the folder, and that write error is caught in persistCurrencies.
     */
    private void checkFolder() {
        File dirToCheck = new File(Constants.SDCARD_APPLICATIONFOLDER + "/currency");
        if (!dirToCheck.exists()) {
            if (!dirToCheck.mkdirs()) {
                Utilities.print("DIRECTORY NOT CREATED : " + Constants.SDCARD_APPLICATIONFOLDER + "/currency");
            }
        }
    }

    /**
     * Reads the table from DBCodes and substitutes an empty table for null. It needs _currencies
     * already assigned, since it calls populateCurrencies on it.
     */
    private static void loadCurrencies() {
        _currencyInfoHash = DBCodes.LoadCurrencies();
        if (_currencyInfoHash == null) {
            _currencyInfoHash = new Hashtable<String, Currency>();
        }
        _currencies.populateCurrencies();
    }

    /**
     * Looks up by exact key, so the code must match the case stored from the feed or database;
     * returns null when absent.
     */
    public Currency getCurrency(String currencyCode) {
        return _currencyInfoHash.get(currencyCode);
    }

    /**
     * Only rebinds the receiving dialog and returns the existing controller. It loads nothing, and
     * the controller is null if the one-argument getCurrencies never ran.
     */
    public static CurrencyConverterController getCurrencies(BaseDialogFragment activity, boolean dorefresh) {
        currActivity = activity;
        return _currencies;
    }

    public static CurrencyConverterController getCurrencies() {
        return _currencies;
    }

    @Override
    public URL getURL() {
        // Returns null when the rates URL constant is malformed; the error is only logged.
        URL url = null;
        try {
            url = new URL(Constants.CURRENCY_RATES_URL);
        } catch (Throwable ex) {
            Utilities.print(ex);
        }
        return url;
    }

    @Override
    public void processResponse(InputStream responseStream, int responseCode) {
        if (responseStream != null) {
            JSONArray array = null;

            // Both parsers produce the same kind of JSONArray. If a failure occurs before an array
            // exists, array stays null and no entries are added, but the refresh and save below
            // still run.
            if (Constants.JACKSON_ENABLED) {
                JsonParser parser = null;
                try {
                    // The reader to parse comes from Dump.writeRawBuffer rather than straight from
                    // the response stream.
                    BufferedReader reader = Dump.writeRawBuffer(responseStream, true, "cconverter");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.registerModule(new JsonOrgModule());
                    MappingJsonFactory factory = new MappingJsonFactory(mapper);
                    parser = factory.createJsonParser(reader);
                    parser.nextToken();
                    // Only a top-level array is read; any other first token leaves array null.
                    // Tokens that do not start an object are passed over.
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        array = new JSONArray();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                                JSONObject ob = parser.readValueAs(JSONObject.class);
                                // A failure partway through keeps the objects added so far, since
                                // array is already non-null.
                                array.put(ob);
                            }
                        }
                    }
                } catch (Throwable ex) {
                    Utilities.print(ex);
                } finally {
                    if (parser != null) {
                        try {
                            parser.close();
                        } catch (Throwable ex) {
                            Utilities.print(ex);
                        }
                    }
                }
            } else {
                StringBuilder builder = new StringBuilder();
                String line = null;
                BufferedReader reader = null;
                try {
                    // Lines are joined without separators, which JSON tolerates because raw
                    // newlines can only appear as whitespace between tokens.
                    reader = new BufferedReader(new InputStreamReader(responseStream));
                    line = reader.readLine();
                    while (line != null) {
                        byte[] bytes = null;
                        bytes = line.getBytes();
                        String utfString = EncodingUtils.getString(bytes, "UTF-8");
                        builder.append(utfString);
                        line = reader.readLine();
                    }
                    array = new JSONArray(builder.toString());
                } catch (Throwable ex) {
                    Utilities.print(ex);
                } finally {
                    super.closeReader(reader);
                }
            }
            if (array != null) {
                try {
                    int count = array.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject ob = array.getJSONObject(i);

                        if (ob != null) {
                            // getString throws when a key is missing, and the catch below then
                            // abandons the remaining objects; entries already put stay in the
                            // table.
                            String sym = ob.getString("symbol");
                            // An empty symbol falls back to the code; for example
                            // {"code":"CHF","symbol":""} gives the symbol CHF.
                            if (sym == null || sym.equals("")) {
                                sym = ob.getString("code");
                            }
                            Currency cinfo = new Currency(ob.getString("name"), "", sym, ob.getString("code"), "99999 ");
                            cinfo.setImageUrl(ob.getString("image"));
                            cinfo.setRank(ob.getInt("rank"));
                            String rate = ob.getString("rate");
                            if (rate != null && !rate.equals("")) {
                                // An unparsable rate becomes 0.0; an empty rate leaves the
                                // Currency's own default in place.
                                cinfo.setRate(Utilities.parseDouble(rate, 0.0));
                            }
                            // When a code appears twice, the later object replaces the earlier
                            // one.
                            _currencyInfoHash.put(cinfo.getCurrencyCode(), cinfo);
                        }
                    }
                } catch (Throwable ex) {
                    Utilities.print(ex);
                }
            }
            // Rows go to the picker before saving, so the list shows without waiting for icon
            // downloads.
            populateCurrencies();
            persistCurrencies();
        }
    }

    private void populateCurrencies() {
        // Only a CurrencyPicker receives rows; any other bound dialog, or none, gets nothing.
        if (currActivity != null && currActivity instanceof CurrencyPicker) {
            CurrencyPicker cp = (CurrencyPicker) currActivity;
            cp.sendMessage(getCurrencyItems());
        }
    }

    /**
     * Builds the full picker list: a non-selectable heading, up to 15 currencies from getMostFreq,
     * a second heading, then every currency sorted by the same comparator. Because both arrays use
     * CurrencyComparator(1), the first section repeats the first 15 entries of the second. With 20
     * currencies the list has 1 + 15 + 1 + 20 = 37 rows; with 10 it has 1 + 10 + 1 + 10 = 22. Any
     * exception returns the rows built so far.
     */
    private ArrayList<CurrencyRowData> getCurrencyItems() {
        ArrayList<CurrencyRowData> mItems = new ArrayList<CurrencyRowData>();
        try {
            ArrayList<Currency> alist = new ArrayList<Currency>();
            // getMostFreq also fills alist with every currency, and that list is reused for the
            // second section.
            Currency[] most = getMostFreq(alist);
            CurrencyComparator objComparator = new CurrencyComparator(1);
            Currency[] alpha = alist.toArray(new Currency[0]);
            Arrays.sort(alpha, objComparator);
            // Heading rows carry no Currency, which is how the picker's click handler ignores
            // them. A null currActivity throws here, and the catch then returns an empty list.
            CurrencyRowData row_most = new CurrencyRowData(currActivity.getString(2131428011), null, null);
            row_most.setSelectable(false);
            mItems.add(row_most);
            AssetManager assManager = currActivity.getResources().getAssets();
            for (int i = 0; i < 15; i++) {
                if (i < most.length) {
                    Currency info = most[i];
                    Bitmap bmp = null;
                    bmp = getBitMap(assManager, info, bmp);
                    CurrencyRowData row = new CurrencyRowData(info.getCurrencyFullName(), bmp, info);
                    row.setSelectable(true);
                    mItems.add(row);
                }
            }
            CurrencyRowData allRow = new CurrencyRowData(currActivity.getString(2131428012), null, null);
            allRow.setSelectable(false);
            mItems.add(allRow);
            for (int i = 0; i < alpha.length; i++) {
                Currency info = alpha[i];
                Bitmap bmp = null;
                bmp = getBitMap(assManager, info, bmp);
                CurrencyRowData row = new CurrencyRowData(info.getCurrencyFullName(), bmp, info);
                row.setSelectable(true);
                mItems.add(row);
            }
        } catch (Throwable ex) {
            Utilities.print(ex);
        }
        return mItems;
    }

    private Bitmap getBitMap(AssetManager assManager, Currency info, Bitmap bmp) {
        return null;
    }

    /**
     * Copies every table value into the caller's list as an output parameter, then returns them as
     * an array sorted by CurrencyComparator(1). An empty table gives an empty array.
     */
    private Currency[] getMostFreq(ArrayList<Currency> alist) {
        Set set = _currencyInfoHash.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            String code = (String) iter.next();
            alist.add(_currencyInfoHash.get(code));
        }
        CurrencyComparator objComparator = new CurrencyComparator(1);
        Currency[] most = alist.toArray(new Currency[0]);
        Arrays.sort(most, objComparator);
        return most;
    }

    /**
     * Filters the sorted currencies by a case-insensitive substring of the full name or the code;
     * an empty criteria keeps them all. For example, "us" keeps code USD and any name containing
     * "us". The rows carry no image.
     */
    public ArrayList<CurrencyRowData> getMatchingCurrencies(String criteria) {
        ArrayList<Currency> alist = new ArrayList<Currency>();
        Currency[] most = getMostFreq(alist);
        // Empties the list getMostFreq filled, so that it collects only the matches.
        alist.removeAll(alist);
        if (most != null) {
            for (Currency ai : most) {
                if (criteria.equalsIgnoreCase("") || ai.getCurrencyFullName().toLowerCase().indexOf(criteria.toLowerCase()) >= 0 || ai.getCurrencyCode().toLowerCase().indexOf(criteria.toLowerCase()) >= 0) {
                    alist.add(ai);
                }
            }
        }
        ArrayList<CurrencyRowData> mItems = new ArrayList<CurrencyRowData>();
        currActivity.getResources().getAssets();
        for (int i = 0; i < alist.size(); i++) {
            Currency info = alist.get(i);
            Bitmap bmp = null;
            CurrencyRowData row = new CurrencyRowData(info.getCurrencyFullName(), bmp, info);
            row.setSelectable(true);
            mItems.add(row);
        }
        return mItems;
    }
}
