/*
 * Forwards camera lifecycle and preview calls to the camera container. It keeps the detection
 * settings in fields and passes them on to the frame handler and auto-snapping controller once
 * these exist. Settings made before bind are only stored; bind replays all of them, so their order
 * relative to initDetectionBehavior does not matter. A later bind hands the same stored values to
 * the new handler and controller.
 */
package io.gallero.sdk.docdetection.ui;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import io.gallero.sdk.AspectRatio;
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler;
import io.gallero.sdk.ui.IAutoSnappingViewController;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

/** Camera, frame processing and auto-snapping of a {@link DocumentScannerView}. */
public class DocumentScannerViewController implements IAutoSnappingViewController {

    private final GalleroCameraContainerView cameraView;
    @Nullable
    private ContourDetectorFrameHandler frameHandler;
    @Nullable
    private DocumentAutoSnappingController autoSnappingController;
    /**
     * The defaults replayed on the first bind are: frame processing on, auto-snapping off,
     * sensitivity 0.66, bad aspect ratios not ignored and no required ratios.
     */
    private boolean frameProcessingEnabled = true;
    private boolean autoSnappingEnabled;
    private float autoSnappingSensitivity = 0.66f;
    private boolean ignoreBadAspectRatio;
    private List<AspectRatio> requiredAspectRatios = Collections.emptyList();

    DocumentScannerViewController(GalleroCameraContainerView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * For example, setAutoSnappingEnabled(true) before bind only stores true; here it is passed to
     * the new controller's setEnabled.
     */
    void bind(ContourDetectorFrameHandler frameHandler, DocumentAutoSnappingController autoSnappingController) {
        this.frameHandler = frameHandler;
        this.autoSnappingController = autoSnappingController;
        setFrameProcessingEnabled(frameProcessingEnabled);
        setAutoSnappingEnabled(autoSnappingEnabled);
        setAutoSnappingSensitivity(autoSnappingSensitivity);
        setIgnoreBadAspectRatio(ignoreBadAspectRatio);
        setRequiredAspectRatios(requiredAspectRatios);
    }

    @Override
    public void onResume() {
        cameraView.onResume();
    }

    @Override
    public void onPause() {
        cameraView.onPause();
    }

    public void closeCamera() {
        // Closes the camera the same way onPause does.
        cameraView.onPause();
    }

    @Override
    public void startPreview() {
        cameraView.startPreview();
    }

    @Override
    public void stopPreview() {
        cameraView.stopPreview();
    }

    @Override
    public void restartPreview() {
        cameraView.restartPreview();
    }

    @Override
    public void continuousFocus() {
        cameraView.continuousFocus();
    }

    @Override
    public void useFlash(boolean enabled) {
        cameraView.useFlash(enabled);
    }

    @Override
    public void takePicture(boolean acquireFocus) {
        cameraView.takePicture(acquireFocus, false);
    }

    @Override
    public void setFrameProcessingEnabled(boolean enabled) {
        // Stored even without a handler, so bind can apply it later.
        frameProcessingEnabled = enabled;
        if (frameHandler != null) {
            frameHandler.setEnabled(enabled);
        }
    }

    @Override
    public void setAutoSnappingEnabled(boolean enabled) {
        autoSnappingEnabled = enabled;
        if (autoSnappingController != null) {
            autoSnappingController.setEnabled(enabled);
        }
    }

    public boolean isAutoSnappingEnabled() {
        return autoSnappingEnabled;
    }

    public float getAutoSnappingSensitivity() {
        return autoSnappingSensitivity;
    }

    /** From 0 (waits longest) to 1 (snaps at once). */
    public void setAutoSnappingSensitivity(float sensitivity) {
        // Not clamped to the 0 to 1 range; the value is passed to the controller as given.
        autoSnappingSensitivity = sensitivity;
        if (autoSnappingController != null) {
            autoSnappingController.setSensitivity(sensitivity);
        }
    }

    public void setIgnoreBadAspectRatio(boolean ignore) {
        // The one flag drives both sides: the handler's setIgnoreBadAspectRatio and the
        // controller's setAcceptBadAspectRatio.
        ignoreBadAspectRatio = ignore;
        if (frameHandler != null) {
            frameHandler.setIgnoreBadAspectRatio(ignore);
        }
        if (autoSnappingController != null) {
            autoSnappingController.setAcceptBadAspectRatio(ignore);
        }
    }

    public void setRequiredAspectRatios(List<AspectRatio> aspectRatios) {
        // Keeps the caller's list object itself, which bind later passes on again.
        requiredAspectRatios = aspectRatios;
        if (frameHandler != null) {
            frameHandler.setRequiredAspectRatios(aspectRatios);
        }
    }
}
