/*
 * Holds one row of the currency list: fallback text, an optional Currency and a bitmap. The
 * adapter shows the Currency's name and icon when one is present, and otherwise shows the text.
 */
package com.pelratra.android.currency.model;

import android.graphics.Bitmap;

import com.pelratra.android.common.util.Currency;

public class CurrencyRowData {
  private Bitmap mBullet;
  private String mText = "";
  private Currency currencyInfo;
  private boolean mSelectable = true;
  /**
   * Starts true; the adapter clears it once the icon lookup finds no bitmap, so that lookup is not
   * repeated for this row.
   */
  private boolean hasImage = true;
  
  public CurrencyRowData(String text,  Bitmap bullet, Currency  currencyInformation)
  {
    mBullet = bullet;
    mText = text;
    this.currencyInfo = currencyInformation;
  }
  

public boolean isHasImage() {
	return hasImage;
}


public void setHasImage(boolean hasImage) {
	this.hasImage = hasImage;
}


public void setSelectable(boolean selectableFlag) {
    mSelectable = selectableFlag;
  }
  
  public String getText() {
    return mText;
  }


public Currency getCurrencyInfo() {
	return currencyInfo;
}

}
