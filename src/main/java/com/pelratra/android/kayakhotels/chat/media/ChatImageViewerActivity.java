/*
 * Shows a picture full-screen: openImageViewer drops empty URIs, createIntent puts the URI into an
 * extra, and onCreate builds the image view in code, reads the extra back and hands it to Picasso.
 */
package com.pelratra.android.kayakhotels.chat.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.squareup.picasso.Picasso;

/**
 * Shows one chat picture (an attachment URL or a local content URI) on its own, scaled to fit the
 * screen. A tap on the picture closes the viewer.
 */
public class ChatImageViewerActivity extends AppCompatActivity {

    /**
     * createIntent and onCreate share this key; if they used different keys, onCreate would find
     * no URI and close.
     */
    private static final String EXTRA_IMAGE_URI = "ChatImageViewerActivity.EXTRA_IMAGE_URI";

    public static void openImageViewer(@NonNull Context context, String imageUri) {
        // A message without a picture has nothing to show.
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        context.startActivity(createIntent(context, imageUri));
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull String imageUri) {
        return new Intent(context, ChatImageViewerActivity.class).putExtra(EXTRA_IMAGE_URI, imageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code with no layout file; MATCH_PARENT makes it fill the window.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);

        String imageUri = getIntent().getStringExtra(EXTRA_IMAGE_URI);
        // The activity can also be started by an intent that createIntent did not build, so a
        // missing or empty extra closes it before any load.
        if (TextUtils.isEmpty(imageUri)) {
            finish();
            return;
        }
        // The placeholder shows until the load finishes; Picasso accepts both a URL and a content
        // URI given as a string.
        Picasso.get()
                .load(imageUri)
                .placeholder(KayakHotelsResources.Drawables.ic_chat_image_placeholder)
                .into(imageView);
    }
}
