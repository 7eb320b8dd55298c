/*
 * Row model that pairs display text with a bullet, held as a bitmap or a drawable id, an optional
 * AirportInfo and a selectable flag.
 */
package com.pelratra.android.smarty.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class SmartyRowData implements Serializable , Cloneable {
    private String mText = "";
    private Bitmap mBullet;
    private int mBulletId;
    private AirportInfo info;
    private boolean mSelectable = true;
    
    public SmartyRowData(){        
    }
    
    public SmartyRowData(AirportInfo info){
        this.info=info;
        // The text is computed once from getCityNameFull, so later changes to info do not update
        // it.
        setMText(info.getCityNameFull());

    }

    public void setMText(String mText) {
        this.mText = mText;
    }
    public String getMText() {
        return mText;
    }
    
    public void setMBullet(Bitmap mBullet) {
        this.mBullet = mBullet;
    }
    
    /**
     * Overloaded with the Bitmap setter; this version sets only the id and leaves any bitmap as it
     * was.
     */
    public void setMBullet(int mBulletId) {
        this.mBulletId = mBulletId;
    }
    
    public Bitmap getMBullet() {
        return mBullet;
    }
    
    public int getMBulletId() {
        return mBulletId;
    }
    
    public void setInfo(AirportInfo info) {
        this.info = info;
    }
    
    public AirportInfo getInfo() {
        return info;
    }
    
    public void setMSelectable(boolean mSelectable) {
        this.mSelectable = mSelectable;
    }
    
    public boolean isMSelectable() {
        return mSelectable;
    }
    
    @Override
    public SmartyRowData clone() {
        SmartyRowData local = new SmartyRowData();
        local.setInfo(getInfo() == null ? null : getInfo().clone());
        local.setMBullet(getMBullet());
        local.setMBullet(getMBulletId());
        local.setMSelectable(isMSelectable());
        local.setMText(getMText());
        return local;
    }
}
