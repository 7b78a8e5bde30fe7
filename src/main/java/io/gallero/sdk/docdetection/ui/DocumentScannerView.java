/*
 * Stacks the camera preview, the polygon view and the finder overlay in one FrameLayout, and
 * builds the controllers and configurations that share those views. initCamera picks the camera
 * backend, and initDetectionBehavior then connects the detector. It attaches a
 * ContourDetectorFrameHandler to the camera and sends each result to the caller and to the
 * polygon. It also creates an auto-snapping controller and binds both to the view controller,
 * which then replays any settings made on it before that call.
 */
package io.gallero.sdk.docdetection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.camera.PictureCallback;
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docdetection.R;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.view.widget.FinderOverlayView;
import kotlin.jvm.functions.Function1;

/**
 * The document scanner's camera: the camera preview, the detected polygon drawn over it and an
 * optional finder. Frames go through a {@link ContourDetectorFrameHandler}; an auto-snapping
 * controller takes the picture when the document holds still.
 */
public class DocumentScannerView extends FrameLayout {

    /**
     * The camera, polygon and overlay views are created once in the constructor and shared with
     * the controller objects below.
     */
    private final GalleroCameraContainerView cameraView;
    private final PolygonView polygonView;
    private final FinderOverlayView finderOverlay;
    private final DocumentScannerViewController viewController;
    private final DocumentScannerFinderViewController finderViewController;
    private final DocumentScannerCameraConfiguration cameraConfiguration;
    private final DocumentScannerPolygonConfiguration polygonConfiguration;
    /**
     * Null until initDetectionBehavior runs; it is replaced on each later call.
     */
    @Nullable
    private ContourDetectorFrameHandler frameHandler;
    /**
     * Read when a picture is taken, not when the picture callback is registered, so replacing it
     * redirects later pictures.
     */
    @Nullable
    private IDocumentScannerViewCallback viewCallback;

    public DocumentScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cameraView = new GalleroCameraContainerView(context, null);
        cameraView.setId(R.id.camera_preview_view);
        polygonView = new PolygonView(context, null);
        finderOverlay = new FinderOverlayView(context, null);
        // The finder stays hidden until it is enabled through getFinderViewController.
        finderOverlay.setFinderEnabled(false);
        // The order of addView is the drawing order, so the polygon draws over the preview and the
        // finder overlay draws over both.
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(polygonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(finderOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each controller or configuration gets the same view instances, so settings made through
        // any of them act on what is on screen.
        viewController = new DocumentScannerViewController(cameraView);
        finderViewController = new DocumentScannerFinderViewController(finderOverlay, polygonView);
        cameraConfiguration = new DocumentScannerCameraConfiguration(cameraView);
        polygonConfiguration = new DocumentScannerPolygonConfiguration(polygonView);
    }

    public DocumentScannerViewController getViewController() {
        return viewController;
    }

    public DocumentScannerFinderViewController getFinderViewController() {
        return finderViewController;
    }

    public DocumentScannerCameraConfiguration getCameraConfiguration() {
        return cameraConfiguration;
    }

    public DocumentScannerPolygonConfiguration getPolygonConfiguration() {
        return polygonConfiguration;
    }

    public PolygonView getPolygonView() {
        return polygonView;
    }

    /** Chooses the camera backend. */
    public void initCamera(CameraUiSettings cameraUiSettings) {
        // When getUseCameraX is true the CAMERA_X backend is used; every other setting falls back
        // to CWAC_CAMERA.
        cameraView.setCameraType(cameraUiSettings.getUseCameraX()
                ? GalleroCameraContainerView.CameraType.CAMERA_X
                : GalleroCameraContainerView.CameraType.CWAC_CAMERA);
    }

    /**
     * Runs [contourDetector] on the camera frames: each detection goes to [processCallback] and to
     * the polygon; [callback] hears of the camera opening and of each picture taken.
     */
    @SuppressWarnings("unchecked")
    public void initDetectionBehavior(ContourDetector contourDetector,
                                      Function1<? super FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, ?>, Boolean> processCallback,
                                      IDocumentScannerViewCallback callback) {
        // Removing the previous handler keeps a second call from leaving two detectors running on
        // the same frames.
        if (frameHandler != null) {
            cameraView.removeFrameHandler(frameHandler);
        }
        ContourDetectorFrameHandler handler = ContourDetectorFrameHandler.attach(cameraView, contourDetector);
        frameHandler = handler;
        // The double cast only narrows the generic type so the result can be handed to
        // processCallback, and its Boolean is returned as the handler's result.
        handler.addResultHandler(result -> processCallback.invoke(
                (FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, ?>) (FrameHandlerResult<?, ?>) result));
        // Added after the caller's handler, so the polygon is updated for every detection.
        handler.addResultHandler(polygonView.contourDetectorResultHandler);
        // A fresh auto-snapping controller is built for each handler, since it is tied to that
        // handler.
        DocumentAutoSnappingController autoSnappingController =
                new DocumentAutoSnappingController(cameraView, handler, polygonView);
        // bind also replays the settings stored so far, so setting them before this call is not
        // lost.
        viewController.bind(handler, autoSnappingController);
        // Replaces any earlier camera-open callback with the new callback's onCameraOpen.
        cameraView.setCameraOpenCallback(callback::onCameraOpen);
        // The picture callback is registered only on the first call, when viewCallback is still
        // null; later calls only swap the field, which the single registered callback then
        // forwards to.
        if (viewCallback == null) {
            cameraView.addPictureCallback(new PictureCallback() {
                @Override
                public void onPictureTaken(@NonNull byte[] image, @NonNull CaptureInfo captureInfo) {
                    viewCallback.onPictureTaken(image, captureInfo);
                }
            });
        }
        // Assigned after the null check on purpose, so that check sees null on the first call
        // only.
        viewCallback = callback;
    }

    /** The camera container, for screens that need the camera itself. */
    public View getCameraPreview() {
        return cameraView;
    }
}
