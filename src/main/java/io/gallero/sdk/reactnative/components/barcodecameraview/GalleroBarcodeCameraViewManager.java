/*
 * Embeds a barcode-scanning camera in React Native. Each view gets its own camera settings and
 * detector when created, is resumed at once and is paused when React drops it, so scanning runs
 * for exactly the view's lifetime. The detection handler keeps only successful frames that hold at
 * least one barcode and posts them to the view. There sendResult converts them to JSON and emits
 * them as a direct event addressed by the view's React tag, and the exported constants let JS
 * register for that event.
 */
package io.gallero.sdk.reactnative.components.barcodecameraview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import io.gallero.sdk.GalleroSDK;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.barcode.entity.BarcodeScanningResult;
import io.gallero.sdk.barcode.ui.BarcodeScannerView;
import io.gallero.sdk.barcode.ui.IBarcodeScannerViewCallback;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.reactnative.JSONUtils;
import io.gallero.sdk.sdk_native_wrapper.converters.SBNWRecognitionConverters;
import io.gallero.sdk.ui.camera.CameraUiSettings;

/**
 * The React Native view of the barcode camera: a {@link BarcodeScannerView} that scans the camera's
 * frames from its creation on and sends each result with barcodes to JavaScript as its
 * {@link #EVENT_BARCODE_SCANNER_RESULT} event.
 */
public class GalleroBarcodeCameraViewManager extends SimpleViewManager<BarcodeScannerView> {

    /**
     * The component name JS uses for this native view; it has to equal the name on the JS side.
     */
    public static final String REACT_CLASS = "GalleroBarcodeCameraView";
    public static final String EVENT_BARCODE_SCANNER_RESULT = "onBarcodeScannerResult";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    protected BarcodeScannerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        BarcodeScannerView view = new BarcodeScannerView(reactContext, null);
        // A fresh SDK instance per view supplies the detector, so views never share one.
        GalleroBarcodeDetector detector = new GalleroSDK(reactContext).getSdkComponent().barcodeDetector();
        view.initCamera(new CameraUiSettings());
        view.initDetectionBehavior(detector, result -> {
            if (result instanceof FrameHandlerResult.Success) {
                BarcodeScanningResult scanningResult = ((FrameHandlerResult.Success<BarcodeScanningResult, ?>) result).getValue();
                if (!scanningResult.getBarcodeItems().isEmpty()) {
                    // Empty results are dropped, so JS hears only of hits; sending is posted to
                    // the view so that it runs on the view's thread rather than inside the frame
                    // handler.
                    view.post(() -> sendResult(view, scanningResult));
                }
            }
            return false;
        }, new IBarcodeScannerViewCallback() {
            @Override
            public void onCameraOpen() {
            }
        });
        // The controller is resumed here rather than on a lifecycle event; onDropViewInstance
        // pauses it, and the two calls must stay paired.
        view.getViewController().onResume();
        return view;
    }

    /**
     * The cast holds because createViewInstance built the view with a ThemedReactContext;
     * view.getId() is the React tag JS routes the event by.
     */
    private void sendResult(BarcodeScannerView view, BarcodeScanningResult result) {
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                EVENT_BARCODE_SCANNER_RESULT,
                JSONUtils.toWritableMap(SBNWRecognitionConverters.toJson(result)));
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The event name doubles as its registration name, so the JS prop is
        // onBarcodeScannerResult.
        return MapBuilder.<String, Object>of(
                EVENT_BARCODE_SCANNER_RESULT, MapBuilder.of("registrationName", EVENT_BARCODE_SCANNER_RESULT));
    }

    @Override
    public void onDropViewInstance(@NonNull BarcodeScannerView view) {
        // Pausing before the superclass releases the view stops the camera that createViewInstance
        // resumed.
        view.getViewController().onPause();
        super.onDropViewInstance(view);
    }
}
