/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/**
 * A texture source and its sampler. build() only checks that the resource can be opened (a failure
 * completes the future exceptionally); the image is not decoded or uploaded anywhere.
 */
public class Texture {
    private final int resourceId;
    private final Sampler sampler;

    private Texture(int resourceId, Sampler sampler) {
        this.resourceId = resourceId;
        this.sampler = sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Sampler getSampler() {
        return sampler;
    }

    public static final class Builder {
        private Context context;
        private int resourceId;
        private Sampler sampler = Sampler.builder().build();

        public Builder setSource(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        public CompletableFuture<Texture> build() {
            CompletableFuture<Texture> result = new CompletableFuture<>();
            if (context == null) {
                result.completeExceptionally(new IllegalStateException("Texture source not set"));
                return result;
            }
            try (InputStream ignored = context.getResources().openRawResource(resourceId)) {
                result.complete(new Texture(resourceId, sampler));
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
            return result;
        }
    }

    public static class Sampler {
        public enum MinFilter { NEAREST, LINEAR, NEAREST_MIPMAP_NEAREST, LINEAR_MIPMAP_NEAREST, NEAREST_MIPMAP_LINEAR, LINEAR_MIPMAP_LINEAR }

        public enum MagFilter { NEAREST, LINEAR }

        public enum WrapMode { CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT }

        private final MinFilter minFilter;
        private final MagFilter magFilter;
        private final WrapMode wrapMode;

        private Sampler(Builder builder) {
            minFilter = builder.minFilter;
            magFilter = builder.magFilter;
            wrapMode = builder.wrapMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public MinFilter getMinFilter() {
            return minFilter;
        }

        public MagFilter getMagFilter() {
            return magFilter;
        }

        public WrapMode getWrapMode() {
            return wrapMode;
        }

        public static final class Builder {
            private MinFilter minFilter = MinFilter.LINEAR_MIPMAP_LINEAR;
            private MagFilter magFilter = MagFilter.LINEAR;
            private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

            public Builder setMinFilter(MinFilter minFilter) {
                this.minFilter = minFilter;
                return this;
            }

            public Builder setMagFilter(MagFilter magFilter) {
                this.magFilter = magFilter;
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                this.wrapMode = wrapMode;
                return this;
            }

            public Sampler build() {
                return new Sampler(this);
            }
        }
    }
}
