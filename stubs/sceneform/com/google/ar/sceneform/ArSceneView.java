/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.view.SurfaceView;

import com.google.ar.core.Frame;
import com.google.ar.sceneform.rendering.PlaneRenderer;

/** The AR view: a blank surface with a scene and a plane renderer. It has no AR session, so no frame. */
public class ArSceneView extends SurfaceView {
    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();

    public ArSceneView(Context context) {
        super(context);
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    /** Always null: there is no AR session to deliver camera frames. */
    public Frame getArFrame() {
        return null;
    }
}
