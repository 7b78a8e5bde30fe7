/*
 * Takes a picture automatically once contour detection reports a good frame, unless the detection
 * turns bad before a countdown ends. Frame results arrive through a handler added to
 * ContourDetectorFrameHandler and are posted to a main-looper Handler, so the counting state and
 * the delayed snap Runnable both change on the main thread. A good frame starts the countdown only
 * when none is running. A bad frame, or being disabled, removes the pending snap and tells the
 * listener. When the snap fires, the optional Callback can claim the event; otherwise the camera
 * takes the picture itself.
 */
package io.gallero.sdk.docdetection.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController;
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler;
import io.gallero.sdk.core.contourdetector.DetectionStatus;
import io.gallero.sdk.ui.camera.IGalleroCameraView;

/**
 * Takes the picture on its own once the detected document has been good (status OK) for a while:
 * the countdown starts on the first good frame, and any bad frame before it ends cancels it.
 * A higher sensitivity (0..1) shortens the countdown.
 */
public class DocumentAutoSnappingController implements IAutoSnappingController {

    /**
     * The delay at sensitivity 0 or below. getDelayMs scales it down toward 0 as the sensitivity
     * approaches 1.
     */
    static final long MAX_DELAY_MS = 3000;

    private final IGalleroCameraView cameraView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private final AutoSnappingStateListener stateListener;
    @Nullable
    private Callback callback;
    private boolean enabled;
    private boolean counting;
    /**
     * Defaults to 0.66, which gives a countdown of about 1020 ms.
     */
    private float sensitivity = 0.66f;
    private boolean acceptBadAspectRatio;

    /**
     * counting is cleared first so that the next good frame can start a new countdown. The enabled
     * check covers a snap that was already queued when the controller was disabled. The camera
     * takes the picture only when there is no callback, or the callback returns false.
     */
    private final Runnable snap = new Runnable() {
        @Override
        public void run() {
            counting = false;
            if (!enabled) {
                return;
            }
            if (stateListener != null) {
                stateListener.onAutoSnappingFinished();
            }
            if (callback == null || !callback.onAutoSnapping()) {
                cameraView.takePicture(false, true);
            }
        }
    };

    public DocumentAutoSnappingController(IGalleroCameraView cameraView,
                                          ContourDetectorFrameHandler frameHandler,
                                          @Nullable AutoSnappingStateListener stateListener) {
        this.cameraView = cameraView;
        this.stateListener = stateListener;
        // Detection runs off the main thread, so each result is posted to the main handler before
        // any state is read or changed.
        frameHandler.addResultHandler(result -> {
            handler.post(() -> onDetection(result));
            return false;
        });
    }

    /**
     * Any result that is not Success counts as a bad frame. A Success is assumed to carry a
     * ContourDetectorFrameHandler.DetectedFrame, and anything else would fail the cast.
     */
    private void onDetection(FrameHandlerResult<?, ?> result) {
        boolean good = false;
        if (result instanceof FrameHandlerResult.Success) {
            Object value = ((FrameHandlerResult.Success<?, ?>) result).getValue();
            DetectionStatus status = ((ContourDetectorFrameHandler.DetectedFrame) value).getDetectionStatus();
            good = status == DetectionStatus.OK
                    || (acceptBadAspectRatio && status == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO);
        }
        // Checked after the result is evaluated, so while disabled, frames neither start nor
        // cancel a countdown.
        if (!enabled) {
            return;
        }
        // A good frame during a running countdown does nothing, so the timer is not restarted.
        // Only a transition from bad to good starts one, and only a transition from good to bad
        // cancels it.
        if (good && !counting) {
            counting = true;
            long delay = getDelayMs();
            if (stateListener != null) {
                stateListener.onAutoSnappingIn(delay);
            }
            handler.postDelayed(snap, delay);
        } else if (!good && counting) {
            cancelCountdown();
        }
    }

    /**
     * Removing the callbacks stops a snap still pending on the handler. This only works because
     * snap is the same Runnable object that was posted.
     */
    private void cancelCountdown() {
        counting = false;
        handler.removeCallbacks(snap);
        if (stateListener != null) {
            stateListener.onAutoSnappingCanceled();
        }
    }

    /**
     * The sensitivity is clamped to 0..1 here, not in the setter. For example, 0.5 gives 3000 ×
     * 0.5 = 1500 ms, any value of 1 or more gives 0 ms (a snap on the next handler pass), and a
     * negative value gives the full 3000 ms. The cast truncates the float product.
     */
    long getDelayMs() {
        return (long) (MAX_DELAY_MS * (1f - Math.max(0f, Math.min(1f, sensitivity))));
    }

    public float getSensitivity() {
        return sensitivity;
    }

    /**
     * Stored without clamping. A countdown already running keeps the delay it started with.
     */
    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    /** With bad aspect ratios ignored, such a document counts as good too. */
    public void setAcceptBadAspectRatio(boolean acceptBadAspectRatio) {
        this.acceptBadAspectRatio = acceptBadAspectRatio;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling cancels a running countdown and notifies the listener. Enabling does not start
        // one; the next good frame does.
        this.enabled = enabled;
        if (!enabled && counting) {
            cancelCountdown();
        }
    }

    @Nullable
    @Override
    public Callback getAutoSnappingCallback() {
        return callback;
    }

    @Override
    public void setAutoSnappingCallback(@Nullable Callback callback) {
        this.callback = callback;
    }
}
