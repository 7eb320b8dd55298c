package com.pelratra.android.common.uicomponents.radiogrouptabcontroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

/**
 * One tab of FilterTabActivity's RadioGroup: a radio button without the radio circle whose
 * background is one RadioStateDrawable while unchecked and another, highlighted, while checked.
 * The drawables draw the icon and the label themselves. Shade ids are those of
 * RadioStateDrawable.setShade.
 */
public class TabBarButton extends RadioButton {

	/** Icon shades FilterTabActivity uses: 0 (grey) unchecked, 2 (orange) checked. */
	private static final int SHADE_OFF = 0;
	private static final int SHADE_ON = 2;

	public TabBarButton(Context context) {
		super(context);
	}

	public void setState(String label, int iconId) {
		setState(label, iconId, SHADE_OFF, SHADE_ON);
	}

	/**
	 * The second image is drawn at the top left corner, above the icon.
	 */
	public void setState(String label, int iconId, int secondImageId) {
		setDrawables(new RadioStateDrawable(getContext(), iconId, secondImageId, label, false, SHADE_OFF),
				new RadioStateDrawable(getContext(), iconId, secondImageId, label, true, SHADE_ON));
	}

	public void setState(String label, int iconId, int offShade, int onShade) {
		setDrawables(new RadioStateDrawable(getContext(), iconId, label, false, offShade),
				new RadioStateDrawable(getContext(), iconId, label, true, onShade));
	}

	/**
	 * With a tick image, shaded tickOffShade while unchecked and tickOnShade while checked.
	 */
	public void setState(String label, int iconId, int offShade, int onShade, int tickId,
			int tickOffShade, int tickOnShade) {
		setDrawables(new RadioStateDrawable(getContext(), iconId, tickId, label, false, offShade, tickOffShade),
				new RadioStateDrawable(getContext(), iconId, tickId, label, true, onShade, tickOnShade));
	}

	/**
	 * The tab's filter is applied: the tick takes the enabled shade.
	 */
	public void setEnabled(String label, int iconId, int tickId) {
		setState(label, iconId, SHADE_OFF, SHADE_ON, tickId,
				RadioStateDrawable.SHADE_ENABLED, RadioStateDrawable.SHADE_ENABLED);
	}

	/**
	 * The tab's filter is not applied: the tick keeps the plain title shade.
	 */
	public void setDisabled(String label, int iconId, int tickId) {
		setState(label, iconId, SHADE_OFF, SHADE_ON, tickId, 0, 0);
	}

	private void setDrawables(Drawable unchecked, Drawable checked) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_checked }, checked);
		states.addState(new int[] {}, unchecked);
		setBackgroundDrawable(states);
		setButtonDrawable(null);
	}
}
