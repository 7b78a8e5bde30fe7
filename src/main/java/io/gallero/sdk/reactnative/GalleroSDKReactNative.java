/*
 * Bridge module exposing the SDK to JavaScript. Each @ReactMethod returns nothing, and results
 * reach JavaScript only through its promise. Most methods convert bridge maps into plain HashMaps
 * and wrap the promise in a ResultProxyDelegate. They then pass both to the shared SBNWOperations
 * instance. initializeSdk differs: it goes through GalleroSDKHelper with the Application and the
 * raw promise.
 */
package io.gallero.sdk.reactnative;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import io.gallero.sdk.sdk_native_wrapper.SBNWOperations;

/**
 * The SDK's operations for the JS side; each answers through its promise.
 */
public class GalleroSDKReactNative extends ReactContextBaseJavaModule {

    /**
     * The context is kept by the base class and used later to reach the application.
     */
    public GalleroSDKReactNative(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds this module by this name, so changing it breaks every call site on the
        // JS side.
        return "GalleroSDK";
    }

    /**
     * Each call gets its own delegate, which wraps exactly one promise.
     */
    private static ResultProxyDelegate delegate(Promise promise) {
        return new ResultProxyDelegate(promise);
    }

    @ReactMethod
    public void initializeSdk(ReadableMap config, Promise promise) {
        // The application context is cast to Application because the initializer takes one; the
        // promise is not wrapped.
        GalleroSDKHelper.initializeSDK(config, (Application) getReactApplicationContext().getApplicationContext(), promise);
    }

    @ReactMethod
    public void getLicenseInfo(Promise promise) {
        SBNWOperations.INSTANCE.getLicenseInfo(delegate(promise));
    }

    @ReactMethod
    public void getOCRConfigs(Promise promise) {
        SBNWOperations.INSTANCE.getOCRConfigs(delegate(promise));
    }

    @ReactMethod
    public void detectDocument(String imageFileUri, Promise promise) {
        // File URIs are passed on as plain strings, with no parsing or validation here.
        SBNWOperations.INSTANCE.detectDocument(imageFileUri, delegate(promise));
    }

    @ReactMethod
    public void detectDocumentOnPage(ReadableMap page, Promise promise) {
        // toHashMap turns the bridge map, nested maps and arrays included, into plain Java
        // collections the wrapper can read without bridge types.
        SBNWOperations.INSTANCE.detectDocumentOnPage(page.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void setDocumentImage(ReadableMap page, String imageFileUri, Promise promise) {
        SBNWOperations.INSTANCE.setDocumentImage(page.toHashMap(), imageFileUri, delegate(promise));
    }

    @ReactMethod
    public void applyImageFilter(String imageFileUri, String filter, Promise promise) {
        // The filter arrives as a string and is forwarded unparsed.
        SBNWOperations.INSTANCE.applyImageFilter(imageFileUri, filter, delegate(promise));
    }

    @ReactMethod
    public void applyImageFilterOnPage(ReadableMap page, String filter, Promise promise) {
        SBNWOperations.INSTANCE.applyImageFilterOnPage(page.toHashMap(), filter, delegate(promise));
    }

    @ReactMethod
    public void getFilteredDocumentPreviewUri(ReadableMap page, String filter, Promise promise) {
        SBNWOperations.INSTANCE.getFilteredDocumentPreviewUri(page.toHashMap(), filter, delegate(promise));
    }

    @ReactMethod
    public void createPage(String imageFileUri, Promise promise) {
        SBNWOperations.INSTANCE.createPage(imageFileUri, delegate(promise));
    }

    @ReactMethod
    public void rotatePage(ReadableMap page, int times, Promise promise) {
        // times is forwarded as given, with no normalization here.
        SBNWOperations.INSTANCE.rotatePage(page.toHashMap(), times, delegate(promise));
    }

    @ReactMethod
    public void removePage(ReadableMap page, Promise promise) {
        SBNWOperations.INSTANCE.removePage(page.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void recreatePages(ReadableMap options, Promise promise) {
        // Options maps are forwarded whole. The keys each operation needs are read by
        // SBNWOperations, not checked here.
        SBNWOperations.INSTANCE.recreatePages(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void rotateImage(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.rotateImage(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void estimateBlur(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.estimateBlur(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void getBase64ImageData(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.getBase64ImageData(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void cleanupStorage(Promise promise) {
        // Takes only the promise, like getLicenseInfo and getOCRConfigs.
        SBNWOperations.INSTANCE.cleanupStorage(delegate(promise));
    }

    @ReactMethod
    public void extractImagesFromPdf(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.extractImagesFromPdf(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void writeTIFF(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.writeTIFF(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void performOCR(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.performOCR(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void recognizeMrz(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.recognizeMrz(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void recognizeCheckOnImage(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.recognizeCheckOnImage(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void detectBarcodesOnImage(ReadableMap options, Promise promise) {
        SBNWOperations.INSTANCE.detectBarcodesOnImage(options.toHashMap(), delegate(promise));
    }

    @ReactMethod
    public void detectBarcodesOnImages(ReadableMap options, Promise promise) {
        // Plural counterpart of detectBarcodesOnImage; both forward their whole options map.
        SBNWOperations.INSTANCE.detectBarcodesOnImages(options.toHashMap(), delegate(promise));
    }
}
