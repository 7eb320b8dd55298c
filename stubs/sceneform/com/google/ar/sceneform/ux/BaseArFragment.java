/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;

/**
 * Fragment that shows an ArSceneView. It starts no AR session and asks for no camera, so no plane is
 * found and the tap listener is never called.
 */
public abstract class BaseArFragment extends Fragment implements Scene.OnUpdateListener {
    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private ArSceneView arSceneView;
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        arSceneView.getScene().addOnUpdateListener(this);
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
        onTapArPlaneListener = listener;
    }

    @Override
    public void onUpdate(FrameTime frameTime) {
    }
}
