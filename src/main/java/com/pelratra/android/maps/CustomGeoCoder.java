/*
 * Turns a free-text place description into coordinates by querying the Google Maps geo JSON
 * service on an AsyncTask background thread. The result is delivered on the UI thread to a
 * ReverseGeoCodeCompleteListener. getLocationCoordinates starts the task. doInBackground fetches
 * and parses through getFromLocation, and onPostExecute hands one Address, or null, to the
 * listener.
 */
package com.pelratra.android.maps;

import android.location.Address;
import android.os.AsyncTask;

import com.pelratra.android.common.Utilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomGeoCoder {


    private ReverseGeoCodeCompleteListener reverseGeoCodeCompleteListener = null;

    public CustomGeoCoder(ReverseGeoCodeCompleteListener reverseGeoCodeCompleteListener){
        this.reverseGeoCodeCompleteListener = reverseGeoCodeCompleteListener;
    }

    /**
     * Does nothing when no listener was given. The background task itself requests a single
     * result.
     */
    public void getLocationCoordinates(String location, int numberOfResults){
        if (reverseGeoCodeCompleteListener != null){
            new FindGeoPointsInBackGround().execute(location);
        }
    }

    private class FindGeoPointsInBackGround extends AsyncTask<String , Void ,Void> {


        /**
         * Written by doInBackground and read in onPostExecute; AsyncTask runs these in order, so
         * the list is complete when it is read.
         */
        List<Address> location = null;

        protected Void doInBackground(String... params) {


            String locString = params[0];
            location = getFromLocation(locString ,1);
            return null;
        }

        /**
         * After the loop, address holds the last list element, or null when the list is null or
         * empty. The listener is called in both cases, so it must handle null.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Address address = null;
            try{
                if(location != null && location.size() >0){
                    for (int i = 0; i < location.size(); i++) {
                        address = location.get(i);
                    }
                }
                if(reverseGeoCodeCompleteListener != null)
                    reverseGeoCodeCompleteListener.OnLocationFound(address);

            } catch (Throwable e) {
                Utilities.print(e);
            }

        }
    }


    /**
     * Never returns null. Network, parse and coordinate failures all end in a list that is shorter
     * or empty.
     */
    private List<Address> getFromLocation(String crtiteria, int numberofResults ){
        String urlStr = "http://maps.google.com/maps/geo?q="+ Utilities.encode(crtiteria) +"&output=json";
        String response = "";
        List<Address> results = new ArrayList<Address>();

        HttpClient client = new DefaultHttpClient();
        Utilities.print("ReverseGeocode" + urlStr);

        BufferedReader br = null;
        try{
            HttpGet get = new HttpGet(urlStr); // Get the rest from Google
            HttpResponse response2 = client.execute(get);
            HttpEntity entity = response2.getEntity();
            br = new BufferedReader(new InputStreamReader(entity.getContent()));
            String buff;

            // readLine strips the line breaks and the lines are joined with no separator, which
            // JSON parsing tolerates.
            while ((buff = br.readLine())!= null)
            {
                response += buff;
            }
        } catch (Throwable	 e){
            Utilities.print(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable e) {
                    Utilities.print(e);
                }
            }
            // Releases the client's connections whether or not the request succeeded.
            client.getConnectionManager().shutdown();
        }
        JSONArray responseArray;
        try{
            JSONObject jsonObject = new JSONObject(response);
            // getJSONArray throws when "Placemark" is absent, and the catch below turns that, or
            // an empty response, into an empty list.
            responseArray = jsonObject.getJSONArray("Placemark");
            if (responseArray == null)
                return results;
        } catch (JSONException e){
            return results; // Does not exist
        }

        Utilities.print("ReverseGeocode" + responseArray.length() + " result(s)");

        // i <= numberofResults-1 is the same test as i < numberofResults. A limit of 1 reads only
        // index 0, and 0 or less reads none.
        for (int i = 0; i < responseArray.length() && i <= numberofResults-1; i++){
            Address addy = new Address(Locale.getDefault());
            /*
             * { "Point": { "coordinates": [-94.1136771,38.895035,0] } }
             */
            try{
                JSONObject jsl = responseArray.getJSONObject(i);
                String latlon = jsl.getJSONObject("Point").getString("coordinates");
                // Following the sample above, "[-94.1136771,38.895035,0]" becomes
                // "-94.1136771,38.895035,0". It then splits into longitude "-94.1136771" and
                // latitude "38.895035", and the third value is not read.
                latlon = latlon.replace("[", "").replace("]", "").replaceAll(" ", "");
                System.out.println(latlon);
                String[] ll = latlon.split(",");
                // With fewer than two parts, the address is still added but without coordinates. A
                // parse error skips the entry through continue.
                if (ll.length > 1){
                    addy.setLongitude(Double.parseDouble(ll[0]));
                    addy.setLatitude(Double.parseDouble(ll[1]));
                }
            } catch (Throwable e){
                Utilities.print(e);
                continue;
            }
            results.add(addy);
        }
        return results;
    }

}
