/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/** The root of the node tree. Update listeners are kept, but with no renderer no frame ever calls them. */
public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<OnUpdateListener> onUpdateListeners = new ArrayList<>();

    Scene() {
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        if (!onUpdateListeners.contains(listener)) {
            onUpdateListeners.add(listener);
        }
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        onUpdateListeners.remove(listener);
    }
}
