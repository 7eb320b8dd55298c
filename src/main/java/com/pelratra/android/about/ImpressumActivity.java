/*
 * Shows the impressum page, opened from the About screen, by loading a bundled HTML asset into a
 * WebView under the same back-mode title as About; it uses no handler and has no listeners or
 * static state to clear.
 */
package com.pelratra.android.about;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.kayakcalendarwidget.R;

public class ImpressumActivity extends BaseFragmentActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		
		setContentView(R.layout.impressum);
		setActionBarBackMode(R.string.about);
		
		WebView webview = (WebView) findViewById(R.id.impressumWebView);
		webview.loadUrl("file:///android_asset/impressum.html");
		
	}
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean nullify) {
		
		
	
	}
	
	@Override
	protected void nullifier() {
		
	}

}
