package com.android.kayak.arbaggage.geometry;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.RenderableDefinition;
import com.google.ar.sceneform.rendering.Vertex;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the renderable of the scanned bag's hull mesh.
 */
public final class HullMeshDefinitions {

    public static final Companion Companion = new Companion(null);

    private HullMeshDefinitions() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Makes a mesh of the triangles in the list (three points a triangle, as the hull is flattened
         * by the estimator; a trailing incomplete triangle is left out). Each triangle gets its own three
         * vertices with the face normal, and is lifted by {@code offset} meters along that normal so
         * that the mesh shows just over the scanned points. Triangles without area are left out.
         *
         * @return the definition, or null when no triangle is left
         */
        public final RenderableDefinition createMeshDefinition(float offset, List<? extends Vector3> trianglePoints, Material material) {
            Intrinsics.checkNotNullParameter(trianglePoints, "trianglePoints");
            Intrinsics.checkNotNullParameter(material, "material");
            List<Vertex> vertices = new ArrayList<>();
            List<Integer> indices = new ArrayList<>();
            Vertex.UvCoordinate uv = new Vertex.UvCoordinate(0.0f, 0.0f);
            int triangleCount = trianglePoints.size() / 3;
            for (int t = 0; t < triangleCount; t++) {
                Vector3 a = trianglePoints.get(3 * t);
                Vector3 b = trianglePoints.get(3 * t + 1);
                Vector3 c = trianglePoints.get(3 * t + 2);
                float abX = b.x - a.x, abY = b.y - a.y, abZ = b.z - a.z;
                float acX = c.x - a.x, acY = c.y - a.y, acZ = c.z - a.z;
                float nX = abY * acZ - abZ * acY;
                float nY = abZ * acX - abX * acZ;
                float nZ = abX * acY - abY * acX;
                float length = (float) Math.sqrt(nX * nX + nY * nY + nZ * nZ);
                if (length == 0.0f) {
                    continue;
                }
                Vector3 normal = new Vector3(nX / length, nY / length, nZ / length);
                int first = vertices.size();
                for (Vector3 corner : new Vector3[]{a, b, c}) {
                    Vector3 position = new Vector3(corner.x + normal.x * offset,
                            corner.y + normal.y * offset,
                            corner.z + normal.z * offset);
                    vertices.add(Vertex.builder().setPosition(position).setNormal(normal).setUvCoordinate(uv).build());
                }
                indices.add(first);
                indices.add(first + 1);
                indices.add(first + 2);
            }
            if (indices.isEmpty()) {
                return null;
            }
            RenderableDefinition.Submesh submesh = RenderableDefinition.Submesh.builder()
                    .setTriangleIndices(indices)
                    .setMaterial(material)
                    .build();
            List<RenderableDefinition.Submesh> submeshes = new ArrayList<>();
            submeshes.add(submesh);
            return RenderableDefinition.builder()
                    .setVertices(vertices)
                    .setSubmeshes(submeshes)
                    .build();
        }
    }
}
