/*
 * Screen that shows a text passed in the intent extra "DISPLAY_TEXT" with an OK button that closes
 * it. When Utilities.amISpecialOrTablet returns true, the text is shown at 24dp and the button
 * label is upper-cased.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

public class SliderActivity extends Activity {

    private String infoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903315);

        Bundle extras = getIntent().getExtras();
        // Without extras infoText stays null and the text view is shown empty.
        if (extras != null) {
            infoText = extras.getString("DISPLAY_TEXT");
        }

        TextView infoTextView = (TextView) findViewById(R.id.info_text);
        infoTextView.setText(infoText);

        if(Utilities.amISpecialOrTablet(this)){
            infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        }

        Button okayButton = (Button) findViewById(R.id.info_okay);

        if(Utilities.amISpecialOrTablet(this)){
            // The button label is replaced from a string resource only in this case; otherwise the
            // layout's label stays.
            okayButton.setText(getString(2131428269).toUpperCase());
        }

        // Closing only finishes this activity and sends no result.
        okayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
