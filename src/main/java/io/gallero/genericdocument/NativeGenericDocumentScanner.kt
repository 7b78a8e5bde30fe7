/*
 * Wraps a native generic-document scanner that SelfDisposable creates on first use and frees after
 * idle time. Each scan takes an image as a Bitmap, JPEG bytes or an NV21 frame, passes the live
 * native pointer to a JNI call and returns its GenericDocumentScanResult. Filter settings are
 * pushed to the native object and also cached in fields, so configureNative can reapply them
 * whenever the object is rebuilt after disposal. Every public method locks on the instance, the
 * same lock runDisposing uses.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.genericdocument.entity.GenericDocumentScanResult

class NativeGenericDocumentScanner(
        private val tessDataPath: String,
        private val accumulateFrames: Boolean
) : SelfDisposable() {
  private external fun ctor(tessDataPath: String, accumulateFrames: Boolean): Long
  override fun ctor(): Long = ctor(tessDataPath, accumulateFrames)
  external override fun dtor(nativeImplPtr: Long)

  /**
   * Cached filter settings; null means the setting was never given, so configureNative leaves the
   * native default in place.
   */
  private var acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType>? = null
  private var sharpnessScore: Float? = null
  private var excludedFieldTypes: Set<String>? = null

  /**
   * Clears native scan state, but the cached filter fields stay set and are reapplied after a
   * rebuild.
   */
  @Synchronized
  fun clear() = runDisposing {
    clearNative(it)
  }

  /**
   * Runs inside runDisposing after nativePtr is assigned, so the setters it calls reuse that
   * pointer instead of constructing again.
   */
  override fun configureNative(nativeImplPtr: Long) {
    sharpnessScore?.let {
      setAcceptedSharpnessScore(it)
    }
    acceptedDocumentTypes?.let {
      setAcceptedDocumentTypes(it)
    }
    excludedFieldTypes?.let {
      setExcludedFieldTypes(it)
    }
  }

  @Synchronized
  fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? = runDisposing {
    jniScanBitmap(it, bitmap, shouldRecognize, orientation)
  }

  @Synchronized
  fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult? = runDisposing {
    jniScanJpeg(it, jpeg, shouldRecognize, orientation)
  }

  /**
   * shouldRecognize follows the defaulted parameters, so Kotlin callers that omit orientation or
   * finderRect must pass it by name.
   */
  @Synchronized
  fun scanNv21(
          nv21: ByteArray,
          width: Int,
          height: Int,
          orientation: Int = 0,
          finderRect: Rect? = null,
          shouldRecognize: Boolean
  ): GenericDocumentScanResult? = runDisposing {
    jniScanNv21(it, nv21, width, height, orientation, finderRect, shouldRecognize)
  }

  @Synchronized
  fun setAcceptedDocumentTypes(acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType>) {
    // Cached before the native call so the value survives disposal, and calling this creates the
    // native object if none is live.
    this.acceptedDocumentTypes = acceptedDocumentTypes
    runDisposing {
      setAcceptedDocumentTypesNative(it, acceptedDocumentTypes)
    }
  }

  @Synchronized
  fun setAcceptedSharpnessScore(acceptedSharpnessScore: Float) {
    this.sharpnessScore = acceptedSharpnessScore
    runDisposing {
      setAcceptedSharpnessScoreNative(it, acceptedSharpnessScore)
    }
  }

  @Synchronized
  fun setExcludedFieldTypes(excludedFieldTypes: Set<String>) {
    this.excludedFieldTypes = excludedFieldTypes
    runDisposing {
      // Converted because the native setter takes a List rather than a Set.
      setExcludedFieldTypesNative(it, excludedFieldTypes.toList())
    }
  }

  private external fun jniScanBitmap(nativePtr: Long, bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult
  private external fun jniScanJpeg(nativePtr: Long, jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentScanResult
  private external fun jniScanNv21(
          nativePtr: Long,
          nv21: ByteArray,
          width: Int,
          height: Int,
          orientation: Int = 0,
          finderRect: Rect? = null,
          shouldRecognize: Boolean
  ): GenericDocumentScanResult
  private external fun setAcceptedDocumentTypesNative(nativePtr: Long, acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType>)
  private external fun setAcceptedSharpnessScoreNative(nativePtr: Long, acceptedSharpnessScore: Float)
  private external fun setExcludedFieldTypesNative(nativePtr: Long, excludedFieldTypes: List<String>)
  private external fun clearNative(nativePtr: Long)
}
