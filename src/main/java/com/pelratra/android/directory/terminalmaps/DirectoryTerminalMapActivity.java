/*
 * Shows one terminal map image: buildIntent packs the map into the intent, onCreate reads it back
 * for the title and image path, and a private Picasso instance loads the image, switching to the
 * error view when the load fails and being shut down in onDestroy.
 */
package com.pelratra.android.directory.terminalmaps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.directory.model.DirectoryTerminalMap;
import com.squareup.picasso.Picasso;

public class DirectoryTerminalMapActivity extends BaseDrawerActivity {

    private static final String EXTRA_MAP = "DirectoryTerminalMapActivity.EXTRA_MAP";

    public static Intent buildIntent(Context context, DirectoryTerminalMap map) {
        Intent intent = new Intent(context, DirectoryTerminalMapActivity.class);
        intent.putExtra(EXTRA_MAP, map);
        return intent;
    }


    private ImageView map;
    private TextView error;
    private Picasso picasso;

    /**
     * Reads the parcelable extra afresh on each call; onCreate needs it non-null, so the activity
     * must be started with an intent from buildIntent.
     */
    private DirectoryTerminalMap getMap() {
        return getIntent().getParcelableExtra(EXTRA_MAP);
    }

    /**
     * Passed as the Picasso listener, so any failed load by this instance hides the image and
     * shows the error text.
     */
    private void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
        error.setVisibility(View.VISIBLE);
        map.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.directory_terminalmap_activity);

        getSupportActionBar().setTitle(getMap().getName());

        this.error = (TextView) findViewById(R.id.error);
        this.map = (ImageView) findViewById(R.id.map);

        final String url = "https://www.travel-directory.example" + getMap().getPngPath();
        // A dedicated Picasso instance is built so the failure listener applies only to this
        // screen; onDestroy shuts it down when the activity goes away.
        picasso = new Picasso.Builder(this)
                .listener(this::onImageLoadFailed)
                .build();
        picasso.load(url)
                .into(map);
    }

    @Override
    public void onDestroy() {
        if (picasso != null) {
            picasso.shutdown();
        }
        super.onDestroy();
    }
}
