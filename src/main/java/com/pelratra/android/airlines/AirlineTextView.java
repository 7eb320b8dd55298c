/*
 * A LinearLayout holding a bullet ImageView set via setmBullet; its constructor passes a null
 * Context.
 */
package com.pelratra.android.airlines;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class AirlineTextView extends LinearLayout {

    private ImageView mBullet;

    public void setmBullet(ImageView bullet){
        mBullet = bullet;
    }

    protected AirlineTextView() {
        super(null);
    }

}
