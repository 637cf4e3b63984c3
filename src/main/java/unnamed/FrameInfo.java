/*
 * Carries one video frame as three ByteBuffer planes (Y, U, V), each with its own row stride, plus
 * one pixel stride, width, height, rotation and flags. Values are first assigned to the public
 * fields of a Builder, then the constructor copies them field by field through the Builder's
 * static getters. The buffers are shared by reference, so the frame and the builder point at the
 * same plane data. All fields stay public and mutable after construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FrameInfo extends MediaFrameBase {
    public int height;
    public int width;
    public ByteBuffer yPlane;
    public int yRowStride;
    public int uRowStride;
    public ByteBuffer uPlane;
    public int vRowStride;
    /**
     * One pixel stride applies to every plane; there is no separate value per plane.
     */
    public int pixelStride;
    public ByteBuffer vPlane;
    public int rotation;
    public int flags;

    /**
     * Later changes to the builder's int fields do not reach this frame, but a change to the
     * contents of a plane buffer shows in both, since only the references are copied.
     */
    public FrameInfo(Builder builder) {
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.yPlane = Builder.getYPlane(builder);
        this.yRowStride = Builder.getYRowStride(builder);
        this.uRowStride = Builder.getURowStride(builder);
        this.uPlane = Builder.getUPlane(builder);
        this.vRowStride = Builder.getVRowStride(builder);
        this.pixelStride = Builder.getPixelStride(builder);
        this.vPlane = Builder.getVPlane(builder);
        this.rotation = Builder.getRotation(builder);
        this.flags = Builder.getFlags(builder);
    }

    public int getHeight() {
        return this.height;
    }

    public int getPixelStride() {
        return this.pixelStride;
    }

    public int getRotation() {
        return this.rotation;
    }

    public ByteBuffer getUPlane() {
        return this.uPlane;
    }

    public int getFlags() {
        return this.flags;
    }

    public ByteBuffer getVPlane() {
        return this.vPlane;
    }

    public int getVRowStride() {
        return this.vRowStride;
    }

    public ByteBuffer getYPlane() {
        return this.yPlane;
    }

    public int getYRowStride() {
        return this.yRowStride;
    }

    public int getURowStride() {
        return this.uRowStride;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The marker argument is ignored; this behaves exactly like FrameInfo(Builder).
     */
    public FrameInfo(Builder builder, FrameInfoMarker frameInfoMarker) {
        this(builder);
    }

    /**
     * Callers fill a Builder by assigning its public fields directly. Any int left unset arrives
     * in the frame as 0, and any plane left unset arrives as null.
     */
    public static class Builder {
        public int rotation;
        public ByteBuffer uPlane;
        public int uRowStride;
        public ByteBuffer vPlane;
        public int vRowStride;
        public int height;
        public int width;
        public ByteBuffer yPlane;
        public int yRowStride;
        public int flags;
        public int pixelStride;

        public static ByteBuffer getVPlane(Builder builder) {
            return builder.vPlane;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getVRowStride(Builder builder) {
            return builder.vRowStride;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static ByteBuffer getUPlane(Builder builder) {
            return builder.uPlane;
        }

        public static int getRotation(Builder builder) {
            return builder.rotation;
        }

        public static ByteBuffer getYPlane(Builder builder) {
            return builder.yPlane;
        }

        public static int getYRowStride(Builder builder) {
            return builder.yRowStride;
        }

        public static int getURowStride(Builder builder) {
            return builder.uRowStride;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        public static int getPixelStride(Builder builder) {
            return builder.pixelStride;
        }
    }
}
