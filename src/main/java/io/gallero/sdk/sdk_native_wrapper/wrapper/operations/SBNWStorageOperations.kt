package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import android.content.Context
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.utils.SBNWStorageUtils

/**---------------------------------------------------------------------------------------------------------------------------------
 *
 *  Handles the storage management for the plugin.
 *
 * ---------------------------------------------------------------------------------------------------------------------------------
 */
internal object SBNWStorageOperations {
  /**
   * SDK pages are removed before the plugin directory is cleared. Throws SBSDKFunctionError
   * while the SDK is not initialized (SBNWOperations.wrapper).
   */
  fun cleanupStorage(context: Context): Map<String, Any> {
    pageFileStorage.removeAll()
    SBNWStorageUtils.cleanupPluginStorageDirectory(context)
    return mapOf("result" to "Cleanup successfully done")
  }

  /**
   * Every read creates a new PageFileStorage from the current wrapper. Nothing is cached.
   */
  val pageFileStorage: PageFileStorage
    get() = SBNWOperations.wrapper.galleroSDK.createPageFileStorage()
}
