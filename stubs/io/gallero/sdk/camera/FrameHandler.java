// Stand-in (camera device): the SDK camera layer's preview-frame handler base.
package io.gallero.sdk.camera;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

/** Receives the preview frames of a camera view; results only pass on while it is enabled. */
public abstract class FrameHandler {

    private volatile boolean enabled = true;

    /** Handles one preview frame; true when the frame was consumed. */
    public abstract boolean handleFrame(Frame previewFrame);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Runs the delivery of a result while the handler is enabled. */
    protected final boolean processResult(Function0<Boolean> delivery) {
        if (!enabled) {
            return false;
        }
        return delivery.invoke();
    }

    /** One preview frame in NV21. */
    public static class Frame {
        public final byte[] frame;
        public final int width;
        public final int height;
        public final int frameOrientation;
        /** The finder's area in the frame (null: the whole frame). */
        @Nullable
        public final Rect finderRect;

        public Frame(byte[] frame, int width, int height, int frameOrientation) {
            this(frame, width, height, frameOrientation, null);
        }

        public Frame(byte[] frame, int width, int height, int frameOrientation, @Nullable Rect finderRect) {
            this.frame = frame;
            this.width = width;
            this.height = height;
            this.frameOrientation = frameOrientation;
            this.finderRect = finderRect;
        }

        public byte[] getFrame() { return frame; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getFrameOrientation() { return frameOrientation; }
        @Nullable public Rect getFinderRect() { return finderRect; }
    }
}
