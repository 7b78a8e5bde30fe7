/*
 * Camera settings a scanning view exposes. The camera module, the after-focus delay and the
 * shutter sound can be read back, while orientation, preview mode, focus locking and zoom can only
 * be set.
 */
package io.gallero.sdk.ui;

import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode;

/** Camera settings of a scanning view (Java, so that Kotlin callers may use property syntax). */
public interface ICameraViewConfiguration {
    CameraModule getCameraModule();

    void setCameraModule(CameraModule cameraModule);

    void setCameraOrientationMode(CameraOrientationMode cameraOrientationMode);

    void setCameraPreviewMode(CameraPreviewMode cameraPreviewMode);

    /**
     * The delay is a long count of milliseconds.
     */
    long getDelayAfterFocusCompleteMs();

    void setDelayAfterFocusCompleteMs(long delayAfterFocusCompleteMs);

    boolean isShutterSound();

    void setShutterSound(boolean shutterSound);

    void lockMinFocusDistance(boolean lock);

    void setOpticalZoomLevel(float zoomLevel);

    void setOpticalZoomRange(ZoomRange zoomRange);
}
