/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

/** Material parameters by name. Nothing draws with them. */
public class Material {
    private final Map<String, Object> parameters = new HashMap<>();

    Material() {
    }

    public void setTexture(String name, Texture texture) {
        parameters.put(name, texture);
    }

    public void setFloat2(String name, float x, float y) {
        parameters.put(name, new float[]{x, y});
    }

    public void setFloat4(String name, Color color) {
        parameters.put(name, new float[]{color.r, color.g, color.b, color.a});
    }
}
