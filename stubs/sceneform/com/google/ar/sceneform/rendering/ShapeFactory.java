/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Builds simple shapes as RenderableDefinitions. */
public final class ShapeFactory {
    private ShapeFactory() {
    }

    /** An axis-aligned cube of the given size around center: 8 corners, 12 triangles. */
    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) {
        List<Vertex> vertices = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            float x = center.x + ((i & 1) == 0 ? -size.x : size.x) / 2;
            float y = center.y + ((i & 2) == 0 ? -size.y : size.y) / 2;
            float z = center.z + ((i & 4) == 0 ? -size.z : size.z) / 2;
            vertices.add(Vertex.builder().setPosition(new Vector3(x, y, z)).build());
        }
        List<Integer> indices = Arrays.asList(
                0, 2, 1, 1, 2, 3, // z-
                4, 5, 6, 5, 7, 6, // z+
                0, 1, 4, 1, 5, 4, // y-
                2, 6, 3, 3, 6, 7, // y+
                0, 4, 2, 2, 4, 6, // x-
                1, 3, 5, 3, 7, 5); // x+
        RenderableDefinition.Submesh submesh = RenderableDefinition.Submesh.builder()
                .setTriangleIndices(indices).setMaterial(material).build();
        return new ModelRenderable(RenderableDefinition.builder().setVertices(vertices)
                .setSubmeshes(Collections.singletonList(submesh)).build());
    }
}
