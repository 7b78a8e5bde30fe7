/*
 * Exception types the wrapper throws: three extend IllegalArgumentException, two supply a default
 * message, and SBSDKOptionNotHandled builds its message from the option it is given.
 */
package io.gallero.sdk.sdk_native_wrapper.errors

/**
 * The errors the wrapper operations reject with; their message goes to the JS side.
 */
class SBNWCommonExceptions {
    class SBSDKInvalidJSON(message: String = "Invalid JSON or missing required parameter") : IllegalArgumentException(message)

    class SBSDKFunctionError(message: String) : RuntimeException(message)

    class SBSDKUriParsingError(message: String = "Cannot parse the given URI") : IllegalArgumentException(message)

    class SBSDKOptionNotHandled(option: String) : IllegalArgumentException("Option not handled: $option")
}
