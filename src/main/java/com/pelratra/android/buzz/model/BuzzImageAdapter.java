/*
 * Drives a twelve-page Gallery where each page shows one month's fare trend: a graph on every page
 * and, on the selected month only, a list of results. getView reads each page's month timestamp
 * from the static BuzzSearch.arrMonth table. For the position equal to the attached search's
 * selected index, it looks up a cached gallery object from BuzzController and starts a search when
 * none exists. Tapping a result runs a background task that copies it into the shared flight
 * search, then persists that search and opens FlightResultActivity. getView dereferences buzzObj,
 * so setBuzzObject must run before the gallery draws.
 */
package com.pelratra.android.buzz.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.KAYAK;
import com.pelratra.android.buzz.controller.BuzzController;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.BuzzGraph;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.model.FlightSearch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuzzImageAdapter extends BaseAdapter {
	private Context context;
	private int itemBackground;
	private BuzzAdapter bzListAdapter;
	private BuzzSearch buzzObj;	
	/**
	 * Holds the single instance returned by getInstance, together with the context it was first
	 * created with.
	 */
	static BuzzImageAdapter buzzGalleryAdap;

	private BuzzImageAdapter(Context context) {
		this.context = context;
		// Reads the first attribute of the bookNowGalleryTheme styleable as a resource id,
		// defaulting to 0 when unset; recycle hands the TypedArray back to the system.
		TypedArray a = context.obtainStyledAttributes(R.styleable.bookNowGalleryTheme);
		itemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	/**
	 * Context arguments after the first call are ignored, so inflation and string lookups always
	 * use the first caller's context.
	 */
	public static BuzzImageAdapter getInstance(Context ct) {
		if (buzzGalleryAdap == null) {
			buzzGalleryAdap = new BuzzImageAdapter(ct);
		}
		return buzzGalleryAdap;
	}

	public void setBuzzObject(BuzzSearch bz) {
		this.buzzObj = bz;
	}

	public int getCurrentBuzzIndex() {
		// Returns -1 when no search is attached, otherwise the selected index.
		return (buzzObj != null) ? buzzObj.getMonthForSelectedIndex() : -1;
	}
	
	
	public int getCount() {
		// Matches the default length of BuzzSearch.arrMonth, one page per month.
		return 12;
	}

	public Object getItem(int index) {
		return null;
	}

	public long getItemId(int id) {	return id; }

	/**
	 * Reassigned on every fresh inflation; recycled views do not touch it.
	 */
	LayoutInflater inflater;

	public View getView(int position, View convertView, ViewGroup parent) {

		View base = null;
		TextView tvHeader1 = null;
		TextView tvHeader2 = null;
		BuzzGraph imGraph = null;
		ListView buzzList = null;
		View emptyView = null;
		LinearLayout buzzListLayout = null;
		base = convertView;

		if (base == null) {		
			
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Tablets and special devices get the card layout, and later steps also branch on this
	        // check for the header text and page width.
	        int layout_id = (Utilities.amISpecialOrTablet(context)) ? R.layout.buzz_card : R.layout.buzz_graph;
			base = inflater.inflate(layout_id, null, true);

			// Storing the wrapper as the tag lets recycled views reuse cached child lookups; both
			// branches then read the same references.
			ViewWrapper viewWrapper = new ViewWrapper(base);
			base.setTag(viewWrapper);
			
			tvHeader1 = viewWrapper.getTvHeader1();
			tvHeader2 = viewWrapper.getTvHeader2();
			imGraph = viewWrapper.getImGraph();
			buzzList = viewWrapper.getBuzzList();
			emptyView = viewWrapper.getEmptyView();
			buzzListLayout = viewWrapper.getBuzzListLayout();
			
		} else { 
			ViewWrapper viewWrapper = (ViewWrapper) base.getTag();
			tvHeader1 = viewWrapper.getTvHeader1();
			tvHeader2 = viewWrapper.getTvHeader2();
			imGraph = viewWrapper.getImGraph();
			buzzList = viewWrapper.getBuzzList();
			emptyView = viewWrapper.getEmptyView();
			buzzListLayout = viewWrapper.getBuzzListLayout();
			
		}

		long month = 0L;
		String monthStr = "";
		// Positions past the table leave month at 0, which skips the header date and the graph
		// month. A 0 also comes back if the static array was never filled, since Java zero-fills
		// it.
		if (position < BuzzSearch.arrMonth.length) {
			month = BuzzSearch.arrMonth[position];
		}

		if (!Utilities.amISpecialOrTablet(context))
		{
			// Phone header reads the origin code, the TO string and the destination code.
			tvHeader1.setText(buzzObj.getOriginCode() + " " + context.getString(R.string.TO) + " " + buzzObj.getDestinationCode());
			monthStr = "";
			// Formats as MMM-yyyy and is then upper-cased, so a March page shows MAR followed by
			// the four-digit year.
			if (month!=0L) monthStr =  Utilities.dateFormat(month, "MMM-yyyy");
			tvHeader2.setText(monthStr.toUpperCase());	
			buzzListLayout.setVisibility(View.GONE);
		}
		
		if (month!=0L) imGraph.setMonth(month);
		
		// Clear prev
		emptyView.setVisibility(View.VISIBLE);
		// Resets to the loading text on every bind, because a recycled view may still show another
		// month's no-results message.
		if (emptyView != null) {
			TextView infoText = (TextView) emptyView.findViewById(R.id.gone_text);
			infoText.setText(context.getString(R.string.BUZZ_LOADING));
		}
		
		// Only the selected month's page fetches and shows results. Every other page hides its
		// list and keeps the loading text.
		if (position != buzzObj.getMonthForSelectedIndex()) {			
			buzzList.setVisibility(View.GONE);
			buzzListLayout.setVisibility(View.GONE);			
		} else {
			BuzzController bc = new BuzzController(buzzObj);
			// On a cache miss, the controller built from buzzObj starts a search, and this page
			// keeps showing the loading text until it is bound again.
			BuzzGalleryObject bzObj = BuzzController.getGalleryObjectAtIndex(buzzObj.getMonthForSelectedIndex());
			if (bzObj == null) bc.startSearch();
			
			// Replaces the field on each selected-page bind, so the click listener always reads
			// from the adapter bound most recently.
			bzListAdapter = new BuzzAdapter(context);
			buzzList.setAdapter(bzListAdapter);
			
			if (bzObj != null) {
				// Builds the lower-cased English month name plus year for the tracking path, so a
				// March page logs /home/buzz/march followed by the year and then /results.
				SimpleDateFormat dateFormatterInstance = new SimpleDateFormat("MMMMyyyy", Locale.ENGLISH);
				dateFormatterInstance.applyPattern("MMMMyyyy");
				Date date = new Date(BuzzSearch.arrMonth[position]);  
				String dateStr = dateFormatterInstance.format(date).toLowerCase();
				
				// Non-empty results show the list and graph. An empty list shows the no-results
				// text. Null results after processing also show no-results. Null results before
				// processing keep the loading text.
				if (bzObj.getResults() != null && bzObj.getResults().size() > 0) {
					// SHOW RESULTS
					emptyView.setVisibility(View.GONE);
					EventsTracker.getInstance(context).netLog(context, "/home/buzz/" + dateStr + "/results");
					bzListAdapter.setListItems(bzObj.getResults());
					bzListAdapter.notifyDataSetChanged();
					buzzList.setVisibility(View.VISIBLE);
					buzzListLayout.setVisibility(View.VISIBLE);					
					buzzList.setOnItemClickListener(getListnerClick());
					imGraph.setVisibility(View.VISIBLE);
					imGraph.setData(bzObj.getResults());
				} else if (bzObj.getResults() != null && bzObj.getResults().size() == 0) {
					// NO RESULTS
					buzzListLayout.setVisibility(View.GONE);
					EventsTracker.getInstance(context).netLog(context, "/home/buzz/" + dateStr + "/noresults");
					TextView infoText = (TextView) emptyView.findViewById(R.id.gone_text);
					infoText.setText(context.getString(R.string.BUZZ_NO_RESULTS_FOUND));					
				} else if (bzObj.getResults() == null && bzObj.isProcessed() ) {
					// show no results found here !
					TextView infoText = (TextView) emptyView.findViewById(R.id.gone_text);
					infoText.setText(context.getString(R.string.BUZZ_NO_RESULTS_FOUND));	
				}					
			} else {
				buzzList.setVisibility(View.GONE);
				buzzListLayout.setVisibility(View.GONE);		
			}
		}

		if (!Utilities.amISpecialOrTablet(context))
		{
			int iWidth = 0;
			if (KAYAK.getApp() != null) iWidth = KAYAK.getApp().getResources().getDisplayMetrics().widthPixels;
			
			// Falls back to 294 dp when the width is unknown or at most 50 px. Phone pages are
			// then made 40 px narrower than that width.
			if (iWidth <= 50) iWidth = Utilities.scaleDipsToPixels(base.getContext(), 294);			
			base.setLayoutParams(new Gallery.LayoutParams(iWidth - 40, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else
		{
			int iWidth = 0;
			// Tablet pages take the full screen width with no fallback, so the width stays 0 when
			// the application object is null.
			if (KAYAK.getApp() != null) iWidth = KAYAK.getApp().getResources().getDisplayMetrics().widthPixels;						
			base.setLayoutParams(new Gallery.LayoutParams(iWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		return base;
	}

	/**
	 * Starting the task off the UI thread may throw; in that case the stack trace is printed and a
	 * toast shows the result's depart and return dates.
	 */
	private OnItemClickListener getListnerClick() {
		return new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {				
				BuzzResult br = (BuzzResult) bzListAdapter.getItem(position);
				if (br != null) {
					try {						
						new ViewFlightActivity().execute(br);						
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, br.getDepartDate()+" : " + br.getReturnDate(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
	}

	/**
	 * Caches each child view of one page, looked up with findViewById on first access and reused
	 * afterwards.
	 */
	public class ViewWrapper {
	    View base;

	    TextView tvHeader1 = null;
	    TextView tvHeader2 = null;
	    BuzzGraph imGraph = null;
	    ListView buzzList = null;
	    LinearLayout buzzListLayout = null;
	    View emptyView = null;
	    
	    public ViewWrapper(View _view) {
	      this.base = _view;
	    }
	    public LinearLayout getBuzzListLayout()
	    {
	    	if (buzzListLayout==null) buzzListLayout = (LinearLayout)base.findViewById(R.id.buzz_list_lyt);
	    	return(buzzListLayout);
	    }
	    public View getEmptyView()
	    {
	    	if (emptyView==null) emptyView = base.findViewById(android.R.id.empty);
	    	return(emptyView);
	    }
	    public TextView getTvHeader1() {
	      if (tvHeader1 == null) tvHeader1 = (TextView)base.findViewById(R.id.tvHeader1);
	      return(tvHeader1);
	    }
	    public TextView getTvHeader2() {
		      if (tvHeader2 == null) tvHeader2 = (TextView)base.findViewById(R.id.tvHeader2);
		      return(tvHeader2);
		 }
	    public BuzzGraph getImGraph() {
		      if (imGraph == null) imGraph = (BuzzGraph)base.findViewById(R.id.imGraph);
		      return(imGraph);
		 }
	    public ListView getBuzzList() {
		      if (buzzList == null) buzzList = (ListView)base.findViewById(R.id.buzzList);
		      return(buzzList);
		}
	 }

	/**
	 * doInBackground copies the first non-null result into the shared flight search and saves it;
	 * onPostExecute opens the results screen on the UI thread only when such a result was given.
	 */
	private class ViewFlightActivity extends AsyncTask<BuzzResult, Void, Void>
	{	
		BuzzResult bz = null;
		
		@Override
		protected Void doInBackground(BuzzResult... params) {	
			if (params!=null && params.length>0)
			{
				if (params[0]!=null) 
				{
					bz = params[0];	
					BuzzSearch.pushToFlightSearch(bz);
				}
			}
		    return null;
		}

		@Override
		protected void onPostExecute(Void params) {
			
			if (bz!=null) goFlightActvity(bz);
		}
	}
	
	public void goFlightActvity(BuzzResult bz)
	{
		// Makes a clone of the shared flight search the current one and persists it before
		// building the intent.
		FlightSearch.setSearchCurrent(FlightSearch.getFlightSearch().clone());
		FlightSearch.getFlightSearch().persist();
		Intent fsIntent = new Intent(context, FlightResultActivity.class);
		// After setPrice, the price text normally holds a whole number, so "124" gives the
		// currency symbol followed by 124; non-numeric text makes parseDouble throw.
		fsIntent.putExtra("FAREALERT_FS_LASTPRICE", Constants.CURRENCY_SELECTED.getCurrencySymbol() +  (int) Utilities.round(Double.parseDouble(bz.getPrice()), 0));
		// Splits the age text at "h" and sends the first piece as an int, so "5h" gives 5; a
		// non-numeric piece is printed and this extra is left out.
		String[] tmp = Utilities.split(bz.getAge(),"h");
		try {
			fsIntent.putExtra("FAREALERT_FS_LASTFOUND", (tmp != null && tmp.length > 0) ? Integer.parseInt(tmp[0]) : 0);
		} catch (NumberFormatException ex) {
			Utilities.print(bz.getAge());
		}
		fsIntent.putExtra("HEADER_BACKBUTTON_LABEL", context.getString(R.string.BuzzButton));					
		context.startActivity(fsIntent);	
	}
}
