/*
 * Holds one function typed over BaseDrawerActivity, ViewGroup and DrawerController. The function
 * is set once in the constructor and returned unchanged by the getter; the holder never calls it
 * or checks it for null.
 */
package com.pelratra.android.appbase.ui;

import android.view.ViewGroup;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Func2;

/**
 * A model-holder for Drawer construction function
 */
public class DrawerDelegateHolder {

    private Func2<BaseDrawerActivity, ViewGroup, DrawerController> drawerDelegateConstructor;

    public DrawerDelegateHolder(Func2<BaseDrawerActivity, ViewGroup, DrawerController> drawerDelegateConstructor) {
        this.drawerDelegateConstructor = drawerDelegateConstructor;
    }

    public Func2<BaseDrawerActivity, ViewGroup, DrawerController> getDrawerDelegateConstructor() {
        return drawerDelegateConstructor;
    }
}
