package com.pelratra.android.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.kayakcalendarwidget.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * About page: version, build date, copyright, legal links and footer info.
 *
 */
public class AboutActivity extends BaseFragmentActivity {

    /**
     * Static, so it refers to the most recently created instance; it is set in onCreate and
     * cleared in nullifier.
     */
    private static AboutActivity activity = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
        activity = this;
		
		// isSpecialMod picks between two layouts; each must contain every view id looked up below,
		// or findViewById returns null and the later calls fail.
		setContentView(isSpecialMod ? R.layout.about_page_sp_mod
				: R.layout.about_page);
		setActionBarBackMode(R.string.about);
		
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
	
		TextView tv = (TextView) findViewById(R.id.versionText);
		
		if(Constants.BLACKBERRY_PLAYBOOK)
			((TextView)findViewById(R.id.aboutTypeTextBB)).setText(R.string.aboutTextBB);
			
		
		PackageInfo pi;
		try {
			
			PackageManager pkgManager = getPackageManager();
			// Flags 0 asks only for basic package info, which is enough for versionName; if the
			// lookup fails the version text keeps its layout default.
			pi = pkgManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
			
			tv.setText(String.format(getString(R.string.version), pi.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			Utilities.print(e);
		}  

		final TextView creditsTextView = (TextView) findViewById(R.id.buildDateText);
		// Date(String) parses the literal as month/day/year in the default time zone; the value is
		// formatted with the dateShart pattern and appended after the label already in the view.
		Date buildDate = new Date("12/13/2013");

		creditsTextView.setText(creditsTextView.getText() + " " + Utilities.dateFormat(buildDate.getTime(), getString(R.string.dateShart)));
		
		TextView copyRight = (TextView) findViewById(R.id.copy_right);
		String kayak = String.format(copyRight.getText().toString(),
				Utilities.getApplicationName());
		
		kayak = kayak.replaceAll("2009", ""+Calendar.getInstance().get(Calendar.YEAR));
				
		kayak += " " + getString(R.string.all_rights_reserved);

		copyRight.setText(kayak);
		
		TextView termsTextView;
		String onlineLink;
		termsTextView = (TextView) findViewById(R.id.termsTextView);
		onlineLink = Constants.KAYAK_URL + getString(R.string.TANDC_URL);
		// The tag carries the full URL to the listener in setAllListeners, which reads it back
		// with getTag when the view is clicked.
		termsTextView.setTag(onlineLink);
		termsTextView.setText(Html.fromHtml("<a href=\"" + onlineLink + "\">" + getString(R.string.termsTextView) + "</a>"));

		TextView PrivacyTextView = (TextView) findViewById(R.id.privacyTextView);
		onlineLink = Constants.KAYAK_URL + getString(R.string.PANDP_URL);
		PrivacyTextView.setTag(onlineLink);
		PrivacyTextView.setText(Html.fromHtml("<a href=\"" + onlineLink + "\">" + getString(R.string.privacyTextView) + "</a>"));
		
		TextView impressumTextView = (TextView) findViewById(R.id.impressumTextView);
		// Only the language part of the configuration locale is compared, so any German region
		// variant qualifies; for other languages the view keeps its layout visibility and gets no
		// click handler.
		if(getApplicationContext().getResources().
				getConfiguration().locale.getLanguage().equals(Locale.GERMAN.getLanguage()))
		{
			impressumTextView.setVisibility(View.VISIBLE);
			impressumTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(AboutActivity.this,ImpressumActivity.class);
					startActivity(intent);
					
				}
			});
		}

		TextView onlineInfos = (TextView) findViewById(R.id.aboutFooterText);
		onlineInfos.setText(String.format(getString(R.string.aboutFooterText), Utilities.getApplicationName()));
				
		// The job notice loads only for English locales outside the Playbook build and outside the
		// SWOODOO and CHECKFELIX configurations.
		if(!Constants.BLACKBERRY_PLAYBOOK && Utilities.isLocaleEnglish()
				&& !Config.SWOODOO && !Config.CHECKFELIX)
		{
			getJobLoaded();
		}
		
		TextView onlineInfos2 = (TextView) findViewById(R.id.onlineInfos);
		// The shown URL macro is filled with the lowercased application name, while this view's
		// click listener fills the same macro with a fixed name.
		onlineInfos2.setText(String.format(getResources().getString(R.string.kayak_url_macro),Utilities.getApplicationName().toLowerCase()));

		TextView FooterText = (TextView) findViewById(R.id.FooterText);
		FooterText.setText(String.format(getResources().getString(R.string.footerTermsAndConds),Utilities.getApplicationName()));
		
        
	}

    private void getJobLoaded(){
        // Reveals the job container; LinkMovementMethod lets the links inside the HTML text be
        // tapped, and the application name is passed three times to fill the string's
        // placeholders.
        findViewById(R.id.keep_growing).setVisibility(View.VISIBLE);
        TextView jobAd;
        jobAd = (TextView) findViewById(R.id.kayak_job_c);
        jobAd.setMovementMethod(LinkMovementMethod.getInstance());
        jobAd.setText(Html.fromHtml(getResources().getString(R.string.kayak_job,Utilities.getApplicationName(),Utilities.getApplicationName(),Utilities.getApplicationName())));
    }


	
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean nullify) {
		OnClickListener oClick;

		// With nullify true every listener below is null, which detaches the click handlers from
		// the three views; otherwise a new listener is made for each.
		oClick = nullify ? null : new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tracker is obtained with the application context before the static netLog
				// call records the event, then the URL stored as the view tag is opened.
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(),
						"about.home.terms.online");
						
								Utilities.goOnline((String) v.getTag(), false,
										AboutActivity.this);
								
			}
		};
		setViewListener(findViewById(R.id.termsTextView), oClick);

		oClick = nullify ? null : new OnClickListener() {

			@Override
			public void onClick(View v) {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(),
						"about.home.privacy.online");
						
								Utilities.goOnline((String) v.getTag(), false,
										AboutActivity.this);
								
			}
		};
		setViewListener(findViewById(R.id.privacyTextView), oClick);
		
		oClick = null;
		if(!nullify){
			oClick = new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the URL macro filled with the fixed text kayak, whatever the view
					// shows.
					Utilities.goOnline(String.format(AboutActivity.this.getResources().getString(R.string.kayak_url_macro),"kayak"),false, AboutActivity.this);
					
				}
			};
		}
		
		setViewListener(findViewById(R.id.onlineInfos), oClick);
	
	}

    /**
     * Returns null before the first onCreate or after nullifier.
     */
    public static AboutActivity getCurrentInstance()
    {
        return activity;
    }

    @Override
    protected void nullifier()
    {
        activity = null;
    }

	/**
	 * Any Throwable from the launch, such as no activity matching the intent, is printed and
	 * swallowed so this screen stays up.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		
		try {
			
			super.startActivityForResult(intent, requestCode);
		} catch (Throwable t) {
			Utilities.print(t);
		}
		
	}

}
