/*
 * Stand-in for OssLicensesMenuActivity of play-services-oss-licenses, which no registry serves here; not the
 * real one. A plain activity: it shows the "title" extra as its title over an empty list, since the licence
 * data that the real library's build plugin generates does not exist in this build.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        setContentView(new ListView(this));
    }
}
