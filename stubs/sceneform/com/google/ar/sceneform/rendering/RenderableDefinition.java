/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.rendering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Mesh data: a vertex list and submeshes of triangle indices, each with a material. */
public class RenderableDefinition {
    private final List<Vertex> vertices;
    private final List<Submesh> submeshes;

    private RenderableDefinition(Builder builder) {
        vertices = Collections.unmodifiableList(new ArrayList<>(builder.vertices));
        submeshes = Collections.unmodifiableList(new ArrayList<>(builder.submeshes));
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<Vertex> getVertices() {
        return vertices;
    }

    public List<Submesh> getSubmeshes() {
        return submeshes;
    }

    public static final class Builder {
        private Collection<Vertex> vertices = Collections.emptyList();
        private List<Submesh> submeshes = Collections.emptyList();

        public Builder setVertices(Collection<Vertex> vertices) {
            this.vertices = vertices;
            return this;
        }

        public Builder setSubmeshes(List<Submesh> submeshes) {
            this.submeshes = submeshes;
            return this;
        }

        public RenderableDefinition build() {
            return new RenderableDefinition(this);
        }
    }

    public static class Submesh {
        private final List<Integer> triangleIndices;
        private final Material material;
        private final String name;

        private Submesh(Builder builder) {
            triangleIndices = Collections.unmodifiableList(new ArrayList<>(builder.triangleIndices));
            material = builder.material;
            name = builder.name;
        }

        public static Builder builder() {
            return new Builder();
        }

        public List<Integer> getTriangleIndices() {
            return triangleIndices;
        }

        public Material getMaterial() {
            return material;
        }

        public String getName() {
            return name;
        }

        public static final class Builder {
            private List<Integer> triangleIndices = Collections.emptyList();
            private Material material;
            private String name;

            public Builder setTriangleIndices(List<Integer> triangleIndices) {
                this.triangleIndices = triangleIndices;
                return this;
            }

            public Builder setMaterial(Material material) {
                this.material = material;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Submesh build() {
                return new Submesh(this);
            }
        }
    }
}
