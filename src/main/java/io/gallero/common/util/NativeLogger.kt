/*
 * Exposes a native hook that receives the SDK's Logger for native-side logging.
 */
package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

object NativeLogger {
  @JvmStatic
  external fun setNativeLogger(logger: Logger)
}
