/*
 * Shows a provider booking page in a WebView. The static open overloads pack the URL (after
 * Utilities.getOnlineURL) under "utl", plus the title, flags and booking type, into intent extras,
 * and onCreate reads them back. onCreate then sets up the header, the WebView and an optional
 * exit-confirmation dialog and loads the URL. For the Cmp2 booking types it also shows a row of
 * other compare-to partners, and tapping one reloads the page for that partner. Back navigation
 * walks the WebView history, shows the dialog or finishes. onDestroy stops loading and uses a
 * timer to send a message later, and the handler's handleMessage tears the WebView down.
 */
package com.pelratra.android.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdPartner;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.controller.BaseSearchController;
import com.pelratra.android.common.uicomponents.HeaderLayout;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.hotel.controller.HotelController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ResultDetailProviderWeb extends BaseFragmentActivity
{
	/**
	 * Which kind of page is shown. The Cmp2 constants mark a page opened from a compare-to partner
	 * list. They change the back-button text and back-key handling and enable the partner row.
	 * Flight, Hotel and Car choose the event-log category on page load.
	 */
	public static enum WebViewBookingType
	{
		Flight, FlightResultCmp2, Hotel, HotelResultCmp2, Car, CarResultCmp2, Others;

		/**
		 * True only for FlightResultCmp2, HotelResultCmp2 and CarResultCmp2.
		 */
		public boolean isCmp2()
		{
			return this == FlightResultCmp2 || this == HotelResultCmp2 || this == CarResultCmp2;
		}
	}

	WebView providerWebView;
	private TextView dialogmessage;
	private LinearLayout progressdialog;

	/**
	 * WebView.setInitialScale takes a percentage, so the page starts at 100 percent.
	 */
	private final int SCALE_IN_PERCENT = 100;
	private String webviewurl = "";
	private String title = "";
	private AlertDialog alertDialog = null;

	private WebViewBookingType webviewBookingType = WebViewBookingType.Others;
	/**
	 * showDialog decides whether the header back button, or the back key with no WebView history
	 * left, opens alertDialog instead of finishing. fromDetails only picks the back-button text.
	 */
	private boolean showDialog = true, fromDetails = true;
	private String backButtonText = "";
	/**
	 * Position in the partner list of the partner whose page is loaded; that partner is left out
	 * of the button row.
	 */
	private int mobileCmp2IndexLoaded = 0;

	/**
	 * Shortcut for a page not opened from details, with no exit dialog and booking type Others.
	 */
	public static void open(Context context, boolean appendCluster, String title, String webviewurl)
	{ open( context, appendCluster, title, webviewurl, false, false, ResultDetailProviderWeb.WebViewBookingType.Others ); }

	/**
	 * Like the overload below, but also passes a phone number; onCreate shows the phone header
	 * button only if the number is non-empty and not "-".
	 */
	public static void open( Context context, boolean appendCluster, String title, String webviewurl, String phoneNumber,
			boolean fromDetails, boolean showDialog, WebViewBookingType bookingType )
	{
		Utilities.print( "title: " + title );
		String newUrl = Utilities.getOnlineURL( webviewurl, appendCluster );
		Intent intent = new Intent( context, ResultDetailProviderWeb.class );
		intent.putExtra( "title", title );
		intent.putExtra( "utl", newUrl );
		intent.putExtra( "phoneNumber", phoneNumber );
		intent.putExtra( "fromdetails", fromDetails );
		intent.putExtra( "showdialog", showDialog );
		intent.putExtra( "bookingtype", bookingType.toString() );
		context.startActivity( intent );
	}

	public static void open( Context context, boolean appendCluster, String title, String webviewurl, boolean fromDetails, boolean showDialog,
			WebViewBookingType bookingType )
	{
		Utilities.print( "title: " + title );
		String newUrl = Utilities.getOnlineURL( webviewurl, appendCluster );
		Intent intent = new Intent( context, ResultDetailProviderWeb.class );
		intent.putExtra( "title", title );
		intent.putExtra( "utl", newUrl );
		intent.putExtra( "fromdetails", fromDetails );
		intent.putExtra( "showdialog", showDialog );
		intent.putExtra( "bookingtype", bookingType.toString() );
		context.startActivity( intent );
	}

	/**
	 * The caller's bundle is copied first and "utl" is written after it, so any URL already in the
	 * bundle is replaced by the converted one.
	 */
	public static void open( Context context, boolean appendCluster, String webviewurl, Bundle bundle )
	{
		String newUrl = Utilities.getOnlineURL( webviewurl, appendCluster );
		Intent intent = new Intent( context, ResultDetailProviderWeb.class );
		intent.putExtras( bundle );
		intent.putExtra( "utl", newUrl );
		context.startActivity( intent );
	}

	/**
	 * Opens the partner at adSelected, with its display name as the title and no exit dialog.
	 * Nothing happens for a null or empty list. An index outside the list makes Vector.get throw.
	 * adSelected is stored so the new activity leaves that partner out of its row.
	 */
	public static void open( Context context, WebViewBookingType type, Vector<MobileCompareToAdPartner> compareTos, final int adSelected )
	{
		if ( compareTos != null && compareTos.size() > 0 )
		{
			MobileCompareToAdPartner adPartner = compareTos.get( adSelected );
			Bundle bundle = getBundle( adPartner.displayName, false, false, type );
			bundle.putInt( "adSelected", adSelected );
			open( context, false, adPartner.generatedClickURL, bundle );
		}
	}

	/**
	 * The keys must match those read in onCreate; the URL is added separately by the open overload
	 * that takes a Bundle.
	 */
	private static Bundle getBundle( String title, boolean isFromDetails, boolean isToShowDialogOnBack,
			WebViewBookingType bookingType )
	{
		Bundle bundle = new Bundle();
		bundle.putString( "title", title );
		bundle.putBoolean( "fromdetails", isFromDetails );
		bundle.putBoolean( "showdialog", isToShowDialogOnBack );
		bundle.putString( "bookingtype", bookingType.toString() );
		return bundle;
	}

	private String phoneNumber = "";
	private Button headerButtonRight = null;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState, true );

		setActionBarBackMode();
		
		setContentView( R.layout.resultdetailproviderweb );
		ViewStub stub = (ViewStub) findViewById(R.id.viewstub);
		stub.setLayoutResource(isSpecialMod ? R.layout.tabbeddetailsprogressbar : R.layout.detailsprogressbar);
		final View inflated = stub.inflate();
		stub.setVisibility(View.GONE);

		// Any extra that is absent keeps its field default: empty URL and title, fromDetails and
		// showDialog true, type Others and partner index 0.
		Bundle b = getIntent().getExtras();
		if ( b != null )
		{
			if ( b.containsKey( "utl" ) )
			{
				webviewurl = b.getString( "utl" );
			}
			if ( b.containsKey( "title" ) )
			{
				title = b.getString( "title" );
			}
			if ( b.containsKey( "phoneNumber" ) )
			{
				phoneNumber = b.getString( "phoneNumber" );
			}
			if ( b.containsKey( "fromdetails" ) )
			{
				fromDetails = b.getBoolean( "fromdetails" );
			}
			if ( b.containsKey( "showdialog" ) )
			{
				showDialog = b.getBoolean( "showdialog" );
			}
			if ( b.containsKey( "bookingtype" ) )
			{
				try
				{
					// valueOf throws for a name that matches no constant; the error is swallowed,
					// and the type stays Others.
					webviewBookingType = WebViewBookingType.valueOf( b.getString( "bookingtype" ) );
				}
				catch ( Throwable e )
				{
				}
			}
			if ( b.containsKey( "adSelected" ) )
			{
				mobileCmp2IndexLoaded = b.getInt( "adSelected" );
			}
		}

		if ( !Utilities.isEmpty( phoneNumber ) && !phoneNumber.equalsIgnoreCase( "-" ) )
		{
			headerButtonRight = (Button) findViewById( R.id.headerbutton_right );
			if ( headerButtonRight != null )
			{
				headerButtonRight.setText( "" );
				headerButtonRight.setVisibility( View.VISIBLE );
				headerButtonRight.setBackgroundResource( isSpecialMod ? R.drawable.tab_icon_phone_bg : R.drawable.icon_phone_bg );
			}
		}

		// Precedence: the details text by default, the flights text when not opened from details,
		// and for any Cmp2 type the formatted cheaper-prices text with the app name, which
		// overrides both.
		backButtonText = getString( R.string.back_details );
		if ( !fromDetails )
			backButtonText = getString( R.string.back_Flights );
		if ( webviewBookingType.isCmp2() )
			backButtonText = String.format( getString( R.string.back_cheaper_prices ), Utilities.getApplicationName() );

		if ( !isSpecialMod )
		{
			HeaderLayout headerLayout = (HeaderLayout) findViewById( R.id.header_layout_back );
			headerLayout.setPadding( Utilities.scaleDipsToPixels( 5 ), Utilities.scaleDipsToPixels( 7 ),
					Utilities.scaleDipsToPixels( 5 ), Utilities.scaleDipsToPixels( 7 ) );
		}

		if ( webviewBookingType.isCmp2() )
		{
			Button backButton = (Button) findViewById( R.id.headerbutton_back );
			int padding = Utilities.scaleDipsToPixels( this, 5 );
			backButton.setPadding( padding, 0, padding, 0 );
		}

		providerWebView = (WebView) findViewById( R.id.providerWebView );

		providerWebView.getSettings().setJavaScriptEnabled( true );
		providerWebView.getSettings().setBuiltInZoomControls( true );

		providerWebView.setInitialScale( SCALE_IN_PERCENT );
		providerWebView.setWillNotCacheDrawing( true );
		providerWebView.clearCache( true );

		WebSettings webSettings = providerWebView.getSettings();
		webSettings.setJavaScriptEnabled( true );
		webSettings.setLightTouchEnabled( true );
		webSettings.setSaveFormData( true );
		webSettings.setSavePassword( false );
		// Adds Constants.USER_AGENT_ANDROID to the end of the WebView's default user agent instead
		// of replacing it.
		webSettings.setUserAgentString( webSettings.getUserAgentString() + Constants.USER_AGENT_ANDROID );
        
		Utilities.print("BROWSER AGENT REPORTING:"+ webSettings.getUserAgentString());

		progressdialog = (LinearLayout) findViewById( R.id.progress_dialog );
		dialogmessage = (TextView) findViewById( R.id.progress_message );

		// The overlay is shown before the first load; the WebViewClient's onPageFinished hides it
		// once loading and redirects have settled.
		showTransparentProgressActivity();
		try
		{
			// Calls setIsCacheDrawBitmap(false) only when this WebView class declares it as a
			// public method. Otherwise getMethod throws NoSuchMethodException, which is ignored,
			// and the layout algorithm is left as it was.
			Method method = providerWebView.getClass().getMethod( "setIsCacheDrawBitmap", new Class[] { boolean.class } );
			if ( method != null )
			{
				method.invoke( providerWebView, false ); // set false
				providerWebView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NORMAL );
			}
		}
		catch ( NoSuchMethodException e )
		{
		}
		catch ( IllegalAccessException e )
		{
		}
		catch ( InvocationTargetException e )
		{
		}

		openURL();

		if ( showDialog )
		{
			// Only created when showDialog is true, and every show() call is guarded by
			// showDialog. The exit button finishes the activity; the back button only dismisses
			// the dialog.
			alertDialog = new AlertDialog.Builder( this ).create();
			alertDialog.setMessage( getString( R.string.result_alert_body ) );
			alertDialog.setButton( getString( R.string.result_alert_exit ), new DialogInterface.OnClickListener()
			{
				@SuppressWarnings( "deprecation" )
				public void onClick( DialogInterface dialog, int which )
				{
					finish();
				}
			} );
			alertDialog.setButton2( getString( R.string.result_alert_back ), new DialogInterface.OnClickListener()
			{
				@SuppressWarnings( "deprecation" )
				public void onClick( DialogInterface dialog, int which )
				{
				}
			} );
		}

		if ( webviewBookingType.isCmp2() )
			goCompare();
	}

	/**
	 * Picks the singleton controller that matches the Cmp2 type and reads the partners of its
	 * first compare-to display. It shows the row only when there are at least two partners, so at
	 * least one button remains after the loaded one is left out. Any failure, such as an empty
	 * display list, is logged and the row stays hidden.
	 */
	private void goCompare()
	{
		try
		{
			BaseSearchController controller = null;
			switch ( webviewBookingType )
			{
			case FlightResultCmp2:
				controller = FlightsController.getInstance();
				break;
			case HotelResultCmp2:
				controller = HotelController.getController();
				break;
			case CarResultCmp2:
				controller = CarController.getInstance();
				break;
			}

			if ( controller != null )
			{
				MobileCompareToAdDisplay display = controller.compareToAdController.compareTos.get( 0 );
				Vector<MobileCompareToAdPartner> compareTos = display.compareTos;
				if ( compareTos != null && compareTos.size() > 1 )
				{
					findViewById( R.id.mobile_cmp2_layout ).setVisibility( View.VISIBLE );
					loadCmp2Partners( compareTos, mobileCmp2IndexLoaded );
				}
			}
		}
		catch ( Throwable e )
		{
			Utilities.print( e );
		}
	}

	/**
	 * Rebuilds the row from scratch and leaves out the partner at index. Each remaining partner
	 * gets an equal-width view (width 0, weight 1). For example, with three partners and index 1,
	 * buttons appear for partners 0 and 2. A partner with a logo gets an ImageView; otherwise it
	 * gets a text Button.
	 */
	private void loadCmp2Partners( final Vector<MobileCompareToAdPartner> compareTos, final int index )
	{
		mobileCmp2IndexLoaded = index;
		LinearLayout cmp2Layout = (LinearLayout) findViewById( R.id.mobile_cmp2_layout_partners );
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 0, Utilities
				.scaleDipsToPixels( isSpecialMod ? 60 : 40 ), 1 );
		layoutParams.setMargins( Utilities.scaleDipsToPixels( 2 ), 0, Utilities.scaleDipsToPixels( 2 ), 0 );
		layoutParams.gravity = Gravity.CENTER;

		cmp2Layout.removeAllViews();
		int partnerIndex = -1;
		for ( final MobileCompareToAdPartner partner : compareTos )
		{
			// The pre-increment makes partnerIndex the current partner's position, starting at 0,
			// before it is compared with the excluded index.
			if ( index == ++partnerIndex )
				continue;

			final View btnCompareTo;
			Bitmap partnerLogo = partner.getPartnerLogo();

			if ( partnerLogo != null )
			{
				btnCompareTo = new ImageView( this );
				( (ImageView) btnCompareTo ).setImageBitmap( partnerLogo );
			}
			else
			{
				btnCompareTo = new Button( this );
				( (Button) btnCompareTo ).setTextAppearance( this, R.style.Font18Bold );
				( (Button) btnCompareTo ).setTextColor( Color.WHITE );
				( (Button) btnCompareTo ).setBackgroundDrawable( getResources().getDrawable( R.drawable.kayak_sort_button ) );
				( (Button) btnCompareTo ).setText( partner.displayName );
			}

			cmp2Layout.addView( btnCompareTo, layoutParams );

			// Captured for each button; a click on it makes this position the new excluded index.
			final int currentIndex = partnerIndex;
			btnCompareTo.setOnClickListener( new OnClickListener()
			{
				public void onClick( View v )
				{
					if ( v instanceof Button || v instanceof ImageView )
					{
						// The partner comes from the tag set after the listener; the tag is
						// already in place before any click can arrive.
						MobileCompareToAdPartner adPartner = (MobileCompareToAdPartner) v.getTag();
						if ( adPartner != null )
						{
							// Stops the current load, loads the chosen partner's URL, updates the
							// title, and then rebuilds the row so the clicked partner is the one
							// left out.
							providerWebView.stopLoading();
							webviewurl = adPartner.generatedClickURL;
							openURL();
							title = adPartner.displayName;
							loadCmp2Partners( compareTos, currentIndex );
						}
					}
				}
			} );
			btnCompareTo.setTag( partner );
		}
	}

	private void showTransparentProgressActivity()
	{
		dialogmessage.setText( getString( R.string.searching ) );
		progressdialog.setVisibility( View.VISIBLE );
	}

	private void hideTransparentProgressView()
	{
		progressdialog.setVisibility( View.GONE );
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// In Cmp2 mode the back key skips the WebView history and the dialog and goes straight to
		// the superclass.
		if ( keyCode == KeyEvent.KEYCODE_BACK && webviewBookingType.isCmp2() )
			return super.onKeyDown( keyCode, event );

		// Otherwise the back key first goes back in the WebView history, then shows the dialog
		// when there is no history and showDialog is set, and only then falls through to the
		// superclass. Returning true consumes the key.
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && providerWebView.canGoBack() )
		{
			providerWebView.goBack();
		}
		else if ( keyCode == KeyEvent.KEYCODE_BACK && !providerWebView.canGoBack() && showDialog )
		{
			alertDialog.show();
		}
		else
			return super.onKeyDown( keyCode, event );
		return true;
	}

	private void openURL()
	{
		providerWebView.loadUrl( webviewurl );
	}

	@Override
	protected void setAllListeners(final boolean isToNullify)
	{
		// Setting even an empty listener makes the overlay clickable, so while it is visible
		// touches on it are consumed instead of reaching the views behind it.
		progressdialog.setOnClickListener( isToNullify ? null :new OnClickListener()
		{
			public void onClick( View v )
			{
			}
		} );

		setViewListener(findViewById( R.id.headerbutton_back ), isToNullify ? null :new OnClickListener()
		{
			public void onClick( View v )
			{
				if ( showDialog )
					alertDialog.show();
				else
					finish();
			}
		} );

		// Reuses the button found in onCreate, which was only looked up when there was a phone
		// number; otherwise it looks the button up here.
		headerButtonRight = (headerButtonRight != null) ? headerButtonRight : (Button) findViewById( R.id.headerbutton_right );
		setViewListener(headerButtonRight, isToNullify ? null :new OnClickListener()
		{
			public void onClick( View v )
			{
				Utilities.dialNumber( ResultDetailProviderWeb.this, phoneNumber );
			}
		} );

		providerWebView.setWebChromeClient( isToNullify ? null :new WebChromeClient()
		{
			public void onProgressChanged( WebView view, int progress )
			{
				try
				{
					// Progress of 95 or more counts as loaded. Only Flight, Hotel and Car have a
					// category, so Cmp2 and Others pages log nothing.
					if ( progress >= 95 )
					{
						String category = null;
						switch ( webviewBookingType )
						{
						case Flight:
							category = "flights";
							break;
						case Hotel:
							category = "hotels";
							break;
						case Car:
							category = "cars";
							break;
						default:
							break;
						}
						if ( category != null )
						{
							EventsTracker.getInstance( getApplicationContext() );
							// For example, a Hotel page logs the path
							// "/home/hotels/results/book/pageload" with the page's current URL as
							// "remoteUrl".
							EventsTracker.netLog( view.getContext(), "/home/" + category + "/results/book/pageload", "remoteUrl",
									view.getUrl() );
						}
					}
				}
				catch ( IllegalArgumentException e )
				{
					Utilities.print( e );
				}

			}
		} );

		providerWebView.setWebViewClient( isToNullify ? null :new WebViewClient()
		{
			// These flags keep the progress overlay up across a redirect chain, so it is hidden
			// only when the last page in the chain finishes.
			boolean loadingFinished = true;
			boolean redirect = false;

			public void onReceivedError( WebView view, int errorCode, String description, String failingUrl )
			{
				// Resets both flags so that the next onPageFinished can hide the overlay.
				Toast.makeText( ResultDetailProviderWeb.this, "Oh no! " + description, Toast.LENGTH_SHORT ).show();
				loadingFinished = true;
				redirect = false;
			}

			@Override
			public void onTooManyRedirects( WebView view, Message cancelMsg, Message continueMsg )
			{
				// Lets the WebView keep following redirects instead of cancelling the load.
				continueMsg.sendToTarget();
			}

			// Every navigation is loaded in this WebView, and returning true stops the default
			// handling. A new URL that arrives before the current page has finished is marked as a
			// redirect.
			public boolean shouldOverrideUrlLoading( WebView view, String urlNewString )
			{
				if ( !loadingFinished )
				{
					redirect = true;
				}

				loadingFinished = false;
				providerWebView.loadUrl( urlNewString );
				return true;
			}

			@Override
			public void onPageStarted( WebView view, String url, Bitmap favicon )
			{
				super.onPageStarted( view, url, favicon );

				loadingFinished = false;

				showTransparentProgressActivity();
			}

			public void onPageFinished( WebView view, String webviewurl )
			{

				// Trace: page A starts, so loadingFinished is false. A redirect to B arrives, so
				// redirect is true. A's finish leaves loadingFinished false and clears redirect.
				// B's finish then sets loadingFinished true and hides the overlay.
				if ( !redirect )
				{
					loadingFinished = true;
				}

				if ( loadingFinished && !redirect )
				{
					hideTransparentProgressView();
				}
				else
				{
					redirect = false;
				}

			}

		} );
	}

	@Override
	protected Handler getHandler()
	{
		return handler;
	}

	/**
	 * Turns off the built-in zoom controls, detaches both clients and destroys the WebView; it
	 * runs after the delay set up in onDestroy.
	 */
	Handler handler = new Handler()
	{

		@Override
        public synchronized void handleMessage( Message msg )
		{
			if ( providerWebView != null )
			{
				WebSettings webSettings = providerWebView.getSettings();
				if ( webSettings != null )
				{
					webSettings.setBuiltInZoomControls( false );
					if ( Build.VERSION.SDK_INT >= 11 ) // Honeycomb
					{
						// Use the API 11+ calls to disable buttons
						providerWebView.getSettings().setDisplayZoomControls( false );
					}
				}
				providerWebView.setWebChromeClient( null );
				providerWebView.setWebViewClient( null );
				providerWebView.destroy();
			}
		}
	};

	@Override
	public void onDestroy()
	{
		if ( providerWebView != null )
		{
			providerWebView.stopLoading();
		}
		// The delay is the system zoom-controls timeout, so teardown waits until zoom controls
		// would have faded. The timer cancels itself after its one run, which ends its thread.
		long delay = ViewConfiguration.getZoomControlsTimeout();
		final Timer timer = new Timer();
		timer.schedule( new TimerTask()
		{
			@Override
			public void run()
			{	sendMessage( Message.obtain() );
				timer.cancel();
			}
		}, delay );

		super.onDestroy();
	}

	@Override
	protected void nullifier()
	{
		// Drops the dialog reference; the dialog is not shown again after this.
		alertDialog = null;		
	}

}
