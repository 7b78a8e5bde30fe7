/*
 * Holds one inner IGalleroCameraView, set from outside, and forwards each interface call to it.
 * While none is set, every forwarding setter does nothing and the getters answer false, 0 or null,
 * so values set before setGalleroCameraView are lost. onResume and onPause reach only
 * GalleroCameraView and GalleroCameraXView, by type check and cast. The nested
 * CameraLifecycleOwner follows the view tree's lifecycle owner from onAttachedToWindow and lets it
 * go in onDetachedFromWindow, so its state tracks the host screen only while the view is attached.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import io.gallero.sdk.camera.BasePictureCallback;
import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraOpenCallback;
import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.CameraStateCallback;
import io.gallero.sdk.camera.CameraTakePictureCallback;
import io.gallero.sdk.camera.CaptureCallback;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.camera.ZoomRange;

/**
 * Hosts one camera view (legacy or CameraX) and forwards the camera calls to it. Its
 * {@link #getCustomCameraLifecycleOwner()} follows the lifecycle of the screen it is shown in
 * while it is attached, and stops when it is detached.
 */
public class GalleroCameraWrapper extends FrameLayout implements IGalleroCameraView {

    /**
     * Replacing it does not move callbacks, frame handlers or settings from the old inner view,
     * because the setter only swaps the reference.
     */
    @Nullable
    private IGalleroCameraView galleroCameraView;

    /**
     * One instance lasts for the wrapper's whole life, so an owner handed out earlier stays valid
     * across detach and re-attach.
     */
    private final CameraLifecycleOwner customCameraLifecycleOwner = new CameraLifecycleOwner();

    public GalleroCameraWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callers get the same owner whether or not the view is attached; before the first attach it
     * is INITIALIZED.
     */
    @NonNull
    public LifecycleOwner getCustomCameraLifecycleOwner() {
        return customCameraLifecycleOwner;
    }

    @Nullable
    public IGalleroCameraView getGalleroCameraView() {
        return galleroCameraView;
    }

    public void setGalleroCameraView(@Nullable IGalleroCameraView galleroCameraView) {
        this.galleroCameraView = galleroCameraView;
    }

    /** Resumes the inner camera (its preview and frames). */
    public void onResume() {
        // A null inner view, or any implementation other than these two, is neither resumed nor
        // paused.
        if (galleroCameraView instanceof GalleroCameraView) {
            ((GalleroCameraView) galleroCameraView).onResume();
        } else if (galleroCameraView instanceof GalleroCameraXView) {
            ((GalleroCameraXView) galleroCameraView).onResume();
        }
    }

    /** Pauses the inner camera. */
    public void onPause() {
        if (galleroCameraView instanceof GalleroCameraView) {
            ((GalleroCameraView) galleroCameraView).onPause();
        } else if (galleroCameraView instanceof GalleroCameraXView) {
            ((GalleroCameraXView) galleroCameraView).onPause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ViewTreeLifecycleOwner.get returns the owner set on this view or its nearest ancestor,
        // or null when none is set, and a null here acts like a detach.
        customCameraLifecycleOwner.follow(ViewTreeLifecycleOwner.get(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The host is let go before super runs, so the camera lifecycle drops to CREATED while the
        // view is detaching.
        customCameraLifecycleOwner.follow(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isFlashEnabled() {
        return galleroCameraView != null && galleroCameraView.isFlashEnabled();
    }

    @Override
    public long getDelayAfterFocusCompleteMs() {
        // Returns 0 when no inner view is set, which cannot be told apart from a real zero delay.
        return galleroCameraView != null ? galleroCameraView.getDelayAfterFocusCompleteMs() : 0L;
    }

    @Override
    public void setDelayAfterFocusCompleteMs(long delayAfterFocusCompleteMs) {
        // Like every forwarding setter here, the value is dropped when no inner view is set, and
        // nothing is replayed once a view is set later.
        if (galleroCameraView != null) galleroCameraView.setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs);
    }

    @Override
    public void setCaptureCallback(@Nullable CaptureCallback captureCallback) {
        if (galleroCameraView != null) galleroCameraView.setCaptureCallback(captureCallback);
    }

    @Override
    public void setPreviewMode(@NonNull CameraPreviewMode mode) {
        if (galleroCameraView != null) galleroCameraView.setPreviewMode(mode);
    }

    @Override
    public void addFrameHandler(@NonNull FrameHandler frameHandler) {
        if (galleroCameraView != null) galleroCameraView.addFrameHandler(frameHandler);
    }

    @Override
    public void removeFrameHandler(@NonNull FrameHandler frameHandler) {
        if (galleroCameraView != null) galleroCameraView.removeFrameHandler(frameHandler);
    }

    @Nullable
    @Override
    public <T extends FrameHandler> T getAttachedFrameHandler(@NonNull Class<T> clazz) {
        return galleroCameraView != null ? galleroCameraView.getAttachedFrameHandler(clazz) : null;
    }

    @Override
    public void setCameraModule(@NonNull CameraModule cameraModule) {
        if (galleroCameraView != null) galleroCameraView.setCameraModule(cameraModule);
    }

    @Override
    public void setCameraOpenCallback(@NonNull CameraOpenCallback cameraOpenCallback) {
        if (galleroCameraView != null) galleroCameraView.setCameraOpenCallback(cameraOpenCallback);
    }

    @Override
    public void setAutoFocusOnTouch(boolean autoFocusOnTouch) {
        if (galleroCameraView != null) galleroCameraView.setAutoFocusOnTouch(autoFocusOnTouch);
    }

    @Override
    public void continuousFocus() {
        if (galleroCameraView != null) galleroCameraView.continuousFocus();
    }

    @Override
    public void autoFocus() {
        if (galleroCameraView != null) galleroCameraView.autoFocus();
    }

    @Override
    public void lockMinFocusDistance(boolean lock) {
        if (galleroCameraView != null) galleroCameraView.lockMinFocusDistance(lock);
    }

    @Override
    public void lockToPortrait(boolean lockPicture) {
        if (galleroCameraView != null) galleroCameraView.lockToPortrait(lockPicture);
    }

    @Override
    public void lockToLandscape(boolean lockPicture) {
        if (galleroCameraView != null) galleroCameraView.lockToLandscape(lockPicture);
    }

    @Override
    public void useFlash(boolean useFlash) {
        if (galleroCameraView != null) galleroCameraView.useFlash(useFlash);
    }

    @Override
    public void usePinchToZoom(boolean usePinchToZoom) {
        if (galleroCameraView != null) galleroCameraView.usePinchToZoom(usePinchToZoom);
    }

    @Override
    public void startPreview() {
        if (galleroCameraView != null) galleroCameraView.startPreview();
    }

    @Override
    public void stopPreview() {
        if (galleroCameraView != null) galleroCameraView.stopPreview();
    }

    @Override
    public void restartPreview() {
        if (galleroCameraView != null) galleroCameraView.restartPreview();
    }

    @Override
    public void takePicture(boolean acquireFocus) {
        if (galleroCameraView != null) galleroCameraView.takePicture(acquireFocus);
    }

    @Override
    public void takePicture(boolean acquireFocus, boolean isCapturedAutomatically) {
        // isCapturedAutomatically is forwarded unchanged; the one-argument form above leaves that
        // value to the inner view.
        if (galleroCameraView != null) galleroCameraView.takePicture(acquireFocus, isCapturedAutomatically);
    }

    @Override
    public void unlockOrientation() {
        if (galleroCameraView != null) galleroCameraView.unlockOrientation();
    }

    @Override
    public void setShutterSound(boolean value) {
        if (galleroCameraView != null) galleroCameraView.setShutterSound(value);
    }

    @Override
    public void setSnappingAutoAdjustment(boolean enabled) {
        if (galleroCameraView != null) galleroCameraView.setSnappingAutoAdjustment(enabled);
    }

    @Override
    public void setForceMaxSnappingQuality(boolean enabled) {
        if (galleroCameraView != null) galleroCameraView.setForceMaxSnappingQuality(enabled);
    }

    @Override
    public void setForceMaxSnappingSize(boolean enabled) {
        if (galleroCameraView != null) galleroCameraView.setForceMaxSnappingSize(enabled);
    }

    @Override
    public void setPhysicalZoom(float zoomLevel) {
        if (galleroCameraView != null) galleroCameraView.setPhysicalZoom(zoomLevel);
    }

    @Override
    public void setOpticalZoomLevel(float zoomLevel) {
        if (galleroCameraView != null) galleroCameraView.setOpticalZoomLevel(zoomLevel);
    }

    @Override
    public void setOpticalZoomRange(@NonNull ZoomRange zoomRange) {
        if (galleroCameraView != null) galleroCameraView.setOpticalZoomRange(zoomRange);
    }

    @Override
    public void addTakePictureCallback(@NonNull CameraTakePictureCallback cameraTakePictureCallback) {
        // Add and remove calls reach whichever inner view is current, so a callback added before a
        // swap has to be removed from the old view, which getGalleroCameraView returned at that
        // time.
        if (galleroCameraView != null) galleroCameraView.addTakePictureCallback(cameraTakePictureCallback);
    }

    @Override
    public void removeTakePictureCallback(@NonNull CameraTakePictureCallback cameraTakePictureCallback) {
        if (galleroCameraView != null) galleroCameraView.removeTakePictureCallback(cameraTakePictureCallback);
    }

    @Override
    public void addCameraStateCallback(@NonNull CameraStateCallback cameraStateCallback) {
        if (galleroCameraView != null) galleroCameraView.addCameraStateCallback(cameraStateCallback);
    }

    @Override
    public void removeCameraStateCallback(@NonNull CameraStateCallback cameraStateCallback) {
        if (galleroCameraView != null) galleroCameraView.removeCameraStateCallback(cameraStateCallback);
    }

    @Override
    public void addPictureCallback(@NonNull BasePictureCallback pictureCallback) {
        if (galleroCameraView != null) galleroCameraView.addPictureCallback(pictureCallback);
    }

    @Override
    public void removePictureCallback(@NonNull BasePictureCallback pictureCallback) {
        if (galleroCameraView != null) galleroCameraView.removePictureCallback(pictureCallback);
    }

    /** A lifecycle that mirrors the host's while the view is attached, and stops on detach. */
    private static final class CameraLifecycleOwner implements LifecycleOwner {
        /**
         * The registry starts at INITIALIZED and changes only through moveTo.
         */
        private final LifecycleRegistry registry = new LifecycleRegistry(this);
        @Nullable
        private LifecycleOwner host;
        /**
         * The observer copies the host's current state on every event instead of mapping the
         * event, so the registry lands on the same state as the host.
         */
        private final LifecycleEventObserver observer = (source, event) -> moveTo(source.getLifecycle().getCurrentState());

        /**
         * Adding the observer to a host already past INITIALIZED replays the events up to the
         * host's current state at once, so attaching under a RESUMED host brings the registry
         * straight to RESUMED.
         */
        void follow(@Nullable LifecycleOwner newHost) {
            if (host != null) {
                // The old host is removed first, so only one host drives the registry at a time.
                host.getLifecycle().removeObserver(observer);
            }
            host = newHost;
            if (newHost != null) {
                newHost.getLifecycle().addObserver(observer);
            } else if (registry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                moveTo(Lifecycle.State.CREATED);
            }
        }

        private void moveTo(Lifecycle.State state) {
            // The registry never reaches DESTROYED, so it can follow a later host after re-attach;
            // for example, a host moving to DESTROYED leaves the registry at CREATED.
            if (state == Lifecycle.State.DESTROYED) {
                state = Lifecycle.State.CREATED;
            }
            // setCurrentState sends this owner's observers the events between the old and the new
            // state; for example, going from RESUMED to CREATED sends ON_PAUSE and then ON_STOP.
            registry.setCurrentState(state);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
