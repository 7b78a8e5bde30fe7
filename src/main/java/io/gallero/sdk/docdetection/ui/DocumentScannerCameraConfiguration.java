/*
 * Forwards each camera setting of a DocumentScannerView to its GalleroCameraContainerView as soon
 * as it is set. Camera module, shutter sound and max snapping size are also kept in fields, so
 * their getters return the last value set here, or the default if none was set. The focus delay is
 * read from the camera view itself.
 */
package io.gallero.sdk.docdetection.ui;

import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui.ICameraViewConfiguration;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode;

/** Camera settings of a {@link DocumentScannerView}, passed on to its camera. */
public class DocumentScannerCameraConfiguration implements ICameraViewConfiguration {

    private final GalleroCameraContainerView cameraView;
    /**
     * These defaults are only what the getters report until a setter runs; the constructor does
     * not push them to the camera view.
     */
    private CameraModule cameraModule = CameraModule.BACK;
    private boolean shutterSound = true;
    private boolean forceMaxSnappingSize;

    /**
     * Package-private, so the configuration is created only inside this package, around an
     * existing camera view.
     */
    DocumentScannerCameraConfiguration(GalleroCameraContainerView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public CameraModule getCameraModule() {
        return cameraModule;
    }

    @Override
    public void setCameraModule(CameraModule cameraModule) {
        this.cameraModule = cameraModule;
        cameraView.setCameraModule(cameraModule);
    }

    /**
     * Every mode other than LANDSCAPE, including null, locks the view to portrait.
     */
    @Override
    public void setCameraOrientationMode(CameraOrientationMode cameraOrientationMode) {
        if (cameraOrientationMode == CameraOrientationMode.LANDSCAPE) {
            cameraView.lockToLandscape(true);
        } else {
            cameraView.lockToPortrait(true);
        }
    }

    @Override
    public void setCameraPreviewMode(CameraPreviewMode cameraPreviewMode) {
        cameraView.setPreviewMode(cameraPreviewMode);
    }

    /**
     * Not cached: it always returns the camera view's current value, which may have been changed
     * through the view directly.
     */
    @Override
    public long getDelayAfterFocusCompleteMs() {
        return cameraView.getDelayAfterFocusCompleteMs();
    }

    @Override
    public void setDelayAfterFocusCompleteMs(long delayAfterFocusCompleteMs) {
        cameraView.setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs);
    }

    @Override
    public boolean isShutterSound() {
        return shutterSound;
    }

    @Override
    public void setShutterSound(boolean shutterSound) {
        this.shutterSound = shutterSound;
        cameraView.setShutterSound(shutterSound);
    }

    /**
     * Reports only the last value passed to the setter, or false if it was never called.
     */
    public boolean getForceMaxSnappingSize() {
        return forceMaxSnappingSize;
    }

    public void setForceMaxSnappingSize(boolean forceMaxSnappingSize) {
        this.forceMaxSnappingSize = forceMaxSnappingSize;
        cameraView.setForceMaxSnappingSize(forceMaxSnappingSize);
    }

    @Override
    public void lockMinFocusDistance(boolean lock) {
        cameraView.lockMinFocusDistance(lock);
    }

    @Override
    public void setOpticalZoomLevel(float zoomLevel) {
        cameraView.setOpticalZoomLevel(zoomLevel);
    }

    @Override
    public void setOpticalZoomRange(ZoomRange zoomRange) {
        cameraView.setOpticalZoomRange(zoomRange);
    }
}
