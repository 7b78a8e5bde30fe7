/*
 * Bridges JS calls to the SDK's ready-to-use screens. Each start method builds and configures one
 * wrapper inside a Callable and hands it to start. start launches the wrapper's intent under a
 * fresh request code and records the wrapper twice: with its promise-backed delegate by request
 * code, and by screen name. onActivityResult reaches this module because the constructor registers
 * it as an activity listener; it removes the entry for the request code and lets the wrapper turn
 * the result into the promise's settlement. The close methods reach a running wrapper through the
 * screen-name map.
 */
package io.gallero.sdk.reactnative.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.gallero.sdk.reactnative.ResultProxyDelegate;
import io.gallero.sdk.sdk_native_wrapper.SBNWReadyToUseUiKt;
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuBarcodeScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuBarcodesBatchScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuCheckRecognizer;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuCroppingScreen;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuEhicScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuGenericDocumentRecognizer;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuLicensePlateScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuMedicalCertificateScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuMrzScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuTextDataScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.SBNWRtuDocumentScanner;
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.base.SBNWRtuWrapper;

/**
 * The React Native module of the ready-to-use screens: each start method configures the screen's
 * SBNWRtu wrapper, starts its activity from the current activity and settles the promise with the
 * result the wrapper reads from it; each close method closes the running screen.
 */
public class DefaultUiModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * The first request code handed out; each start takes the next one, so screens started one
     * after another get distinct codes.
     */
    private static final int FIRST_REQUEST_CODE = 0x4750;

    /**
     * Screens awaiting a result, keyed by request code; an entry lives from start until its
     * onActivityResult.
     */
    private final Map<Integer, PendingScreen> pendingScreens = new HashMap<>();
    /**
     * The last started wrapper per screen name; starting the same screen again replaces the entry,
     * so close reaches only the newest one.
     */
    private final Map<String, SBNWRtuWrapper<?, ?>> openedScreens = new HashMap<>();
    /**
     * Read and incremented only in start.
     */
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public DefaultUiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration onActivityResult would never be called and no start promise
        // would settle.
        reactContext.addActivityEventListener(this);
    }

    @NonNull
    @Override
    public String getName() {
        // The module name JS imports this module by.
        return "GalleroSDKUI";
    }

    @ReactMethod
    public void startDocumentScanner(ReadableMap configuration, Promise promise) {
        // toHashMap turns the JS object into plain Java maps and lists before the wrapper reads
        // its configuration.
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuDocumentScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeDocumentScanner(Promise promise) {
        // The name must equal the wrapper's getScreenName, the key start stores under; otherwise
        // close finds nothing and still resolves.
        close("DocumentScanner", promise);
    }

    @ReactMethod
    public void startCroppingScreen(ReadableMap page, ReadableMap configuration, Promise promise) {
        // The page and the configuration travel as two separate maps, the page first.
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuCroppingScreen(), page.toHashMap(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeCroppingScreen(Promise promise) {
        close("Cropping", promise);
    }

    @ReactMethod
    public void startMrzScanner(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuMrzScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeMrzScanner(Promise promise) {
        close("MrzScanner", promise);
    }

    @ReactMethod
    public void startTextDataScanner(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuTextDataScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeTextDataScanner(Promise promise) {
        close("TextDataScanner", promise);
    }

    @ReactMethod
    public void startLicensePlateScanner(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuLicensePlateScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeLicensePlateScanner(Promise promise) {
        close("LicensePlateScanner", promise);
    }

    @ReactMethod
    public void startCheckRecognizer(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuCheckRecognizer(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeCheckRecognizer(Promise promise) {
        close("CheckRecognizer", promise);
    }

    @ReactMethod
    public void startGenericDocumentRecognizer(ReadableMap configuration, Promise promise) {
        start(promise, () -> {
            SBNWRtuGenericDocumentRecognizer wrapper = new SBNWRtuGenericDocumentRecognizer();
            // imageQuality is set on the wrapper itself before the rest of the configuration is
            // applied; without the key the setter is never called.
            if (configuration.hasKey("imageQuality")) {
                wrapper.setImageQuality(configuration.getInt("imageQuality"));
            }
            return SBNWReadyToUseUiKt.withConfiguration(wrapper, configuration.toHashMap());
        });
    }

    @ReactMethod
    public void closeGenericDocumentRecognizer(Promise promise) {
        close("GenericDocumentRecognizer", promise);
    }

    @ReactMethod
    public void startEHICScanner(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuEhicScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeEHICScanner(Promise promise) {
        // The key is HealthInsuranceCardScanner, not the method's EHIC spelling; it has to equal
        // the name that wrapper reports.
        close("HealthInsuranceCardScanner", promise);
    }

    @ReactMethod
    public void startMedicalCertificateRecognizer(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuMedicalCertificateScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeMedicalCertificateRecognizer(Promise promise) {
        close("MedicalCertificateRecognizer", promise);
    }

    @ReactMethod
    public void startBarcodeScanner(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuBarcodeScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeBarcodeScanner(Promise promise) {
        close("BarcodeScanner", promise);
    }

    @ReactMethod
    public void startBatchBarcodeScanner(ReadableMap configuration, Promise promise) {
        start(promise, () -> SBNWReadyToUseUiKt.withConfiguration(new SBNWRtuBarcodesBatchScanner(), configuration.toHashMap()));
    }

    @ReactMethod
    public void closeBatchBarcodeScanner(Promise promise) {
        close("BatchBarcodeScanner", promise);
    }

    /** Starts the screen of the wrapper that [configure] returns; its result settles [promise]. */
    protected void start(Promise promise, Callable<SBNWRtuWrapper<?, ?>> configure) {
        Activity activity = getCurrentActivity();
        // Without an activity nothing can be started for a result, so the promise is rejected
        // before any wrapper is built.
        if (activity == null) {
            promise.reject("ERROR", "No current activity to start the screen from");
            return;
        }
        SBNWRtuWrapper<?, ?> wrapper;
        try {
            wrapper = configure.call();
        } catch (Exception e) {
            promise.reject("ERROR", e.getMessage(), e);
            return;
        }
        // Post-increment: the first screen gets FIRST_REQUEST_CODE, the next FIRST_REQUEST_CODE +
        // 1, and so on.
        int requestCode = nextRequestCode++;
        // Both maps are filled before the activity starts, so a following close or result always
        // finds the wrapper.
        pendingScreens.put(requestCode, new PendingScreen(wrapper, new ResultProxyDelegate(promise)));
        openedScreens.put(wrapper.getScreenName(), wrapper);
        activity.startActivityForResult(wrapper.createIntent(activity), requestCode);
    }

    /** Closes the running screen named [screenName] (its result still settles its own promise). */
    protected void close(String screenName, Promise promise) {
        SBNWRtuWrapper<?, ?> wrapper = openedScreens.get(screenName);
        // Unknown or never-started names are ignored, and the close promise resolves with null
        // either way.
        if (wrapper != null) {
            wrapper.close(getReactApplicationContext());
        }
        promise.resolve(null);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // remove rather than get, so each pending screen is handled once and its entry does not
        // outlive the result.
        PendingScreen screen = pendingScreens.remove(requestCode);
        // Activity results with request codes that start did not issue also arrive here and are
        // ignored.
        if (screen == null) {
            return;
        }
        // The wrapper reads resultCode and data and answers through the ResultProxyDelegate, which
        // settles the promise that was passed to start.
        screen.wrapper.handleResult(screen.delegate, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Pairs a started wrapper with the delegate that settles its promise, for the time between
     * start and the activity result.
     */
    private static final class PendingScreen {
        final SBNWRtuWrapper<?, ?> wrapper;
        final SBNWProxyDelegate delegate;

        PendingScreen(SBNWRtuWrapper<?, ?> wrapper, SBNWProxyDelegate delegate) {
            this.wrapper = wrapper;
            this.delegate = delegate;
        }
    }
}
