/*
 * Keeps the coordinates of a full-screen quad in direct native-order float buffers. The getters
 * supply the buffer, count and stride arguments that Texture2dProgram.draw takes.
 */
package com.huawei.media.video.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A fixed shape for GL drawing: its vertex and texture coordinates in direct buffers, two
 * coordinates per vertex, drawn as a triangle strip.
 */
public class Drawable2d {
    private static final int SIZEOF_FLOAT = 4;

    /** The shapes this class can make. */
    public enum Prefab {
        FULL_RECTANGLE
    }

    /**
     * In strip order these are bottom-left, bottom-right, top-left and top-right, so two triangles
     * cover clip space from -1 to 1.
     */
    private static final float[] FULL_RECTANGLE_COORDS = {
        -1.0f, -1.0f,
        1.0f, -1.0f,
        -1.0f, 1.0f,
        1.0f, 1.0f
    };

    /**
     * Each texture corner pairs with the vertex at the same index, so the whole texture maps onto
     * the quad.
     */
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    };

    private final FloatBuffer vertexArray;
    private final FloatBuffer texCoordArray;
    private final int vertexCount;
    private final int coordsPerVertex;
    private final int vertexStride;
    private final int texCoordStride;

    public Drawable2d(Prefab shape) {
        // Only FULL_RECTANGLE is accepted, and a null shape also throws here.
        if (shape != Prefab.FULL_RECTANGLE) {
            throw new IllegalArgumentException("Unknown shape " + shape);
        }
        vertexArray = toBuffer(FULL_RECTANGLE_COORDS);
        texCoordArray = toBuffer(FULL_RECTANGLE_TEX_COORDS);
        coordsPerVertex = 2;
        // 2 floats of 4 bytes gives 8 bytes between vertices; with 8 floats, vertexCount is 4.
        vertexStride = coordsPerVertex * SIZEOF_FLOAT;
        vertexCount = FULL_RECTANGLE_COORDS.length / coordsPerVertex;
        texCoordStride = 2 * SIZEOF_FLOAT;
    }

    private static FloatBuffer toBuffer(float[] coords) {
        // The buffer is direct and in native order so that GL can read it, and it is rewound to
        // position 0 so reads start at the first float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * SIZEOF_FLOAT)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }

    public FloatBuffer getVertexArray() {
        return vertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return texCoordArray;
    }

    public int getVertexCount() {
        return vertexCount;
    }

    public int getVertexStride() {
        return vertexStride;
    }

    public int getTexCoordStride() {
        return texCoordStride;
    }

    public int getCoordsPerVertex() {
        return coordsPerVertex;
    }
}
