/*
 * Copies a map of named values onto an object by calling its public setters through reflection.
 * Each key becomes a setter name, with interfaceOrientation renamed to orientationLockMode. Each
 * value is converted to fit the setter: orientation strings become OrientationMode, color strings
 * become color ints, numbers become primitives, names become enum constants, and width/height maps
 * become a FinderAspectRatio or two int arguments. Setter lookups are cached per class name in
 * methodCache, which every call shares.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.graphics.Color
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap
import java.util.Locale

object SBNWObjectMapper {
    /**
     * Maps a class name to a map from public method name to Method; for an overloaded name, only
     * the last method listed by getMethods is kept.
     */
    private val methodCache: MutableMap<String, Map<String, Method>> = HashMap()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    internal fun mapProperties(
        source: Map<String, Any?>,
        target: Any,
        keysToIgnore: Set<String>? = null
    ) {
        val clazz: Class<*> = target.javaClass
        val methodMap: Map<String, Method>?
        if (!methodCache.containsKey(clazz.name)) {
            methodMap = HashMap()
            methodCache[clazz.name] = methodMap
            val methods = clazz.methods
            for (method in methods) {
                methodMap[method.name] = method
            }
        } else {
            methodMap = methodCache[clazz.name]
        }
        if (methodMap == null) {
            throw IllegalAccessException("Internal error. methodMap is null")
        }
        for (entryProperty in source.entries) {
            val nativeKey = entryProperty.key
            val nativeKeyRenamed: String = tryToConvertToNativeKey(nativeKey)
            var value = entryProperty.value
            // Ignored keys are matched against the original key, before renaming, and null values
            // are never applied.
            if ((keysToIgnore != null && keysToIgnore.contains(nativeKey)) || value == null) {
                continue
            }
            // For example, interfaceOrientation becomes orientationLockMode and then
            // setOrientationLockMode.
            val methodName = "set" + nativeKeyRenamed.substring(0, 1)
                .uppercase(Locale.getDefault()) + nativeKeyRenamed.substring(1)
            // A FRONT camera module is applied as FRONT_MIRRORED.
            if (nativeKey == "cameraModule" && value == "FRONT") {
                value = "FRONT_MIRRORED"
            }
            // Only properties with a matching "set" method are applied:
            if (methodMap.containsKey(methodName)) {
                val setterMethod = methodMap[methodName] ?: throw (IllegalAccessException("Internal error. Setter method not found: $methodName"))
                // Only the orientation keys yield a value here; for every other key this is null
                // and no call is made.
                val valuePrimitive = tryToConvertValue(nativeKey, value)
                if (valuePrimitive != null) {
                    setterMethod.invoke(target, valuePrimitive)
                }

                if (methodName == "setFinderAspectRatio") {
                    // The value must be a map with numeric width and height, e.g. {width: 4.0,
                    // height: 3.0} gives FinderAspectRatio(4, 3).
                    @Suppress("UNCHECKED_CAST") val map = (value as Map<String, Any>)
                    setterMethod.invoke(
                        target,
                        FinderAspectRatio(
                            (map["width"] as Number).toInt(),
                            (map["height"] as Number).toInt()
                        )
                    )
                } else if ((setterMethod.parameterTypes.size == 2) && value is Map<*, *>) {
                    // Two-argument setters receive width and height truncated to ints; a missing
                    // key throws NullPointerException.
                    @Suppress("UNCHECKED_CAST") val map = (value as Map<String, Number>)
                    setterMethod.invoke(target, map["width"]!!.toInt(), map["height"]!!.toInt())
                } else {
                    // Single-parameter setter: convert the value to the parameter type.
                    val cls = setterMethod.parameterTypes[0]

                    // Any setter whose name contains Color takes a string such as #FF0000, parsed
                    // into a color int.
                    if (methodName.contains("Color")) {
                        value = Color.parseColor(value as String?)
                    } else if (cls == Int::class.javaPrimitiveType) {
                        // Numbers may arrive as any Number type; for example, a Double 2.7 becomes
                        // the int 2.
                        value = (value as Number).toInt()
                    } else if (cls == Float::class.javaPrimitiveType) {
                        value = (value as Number).toFloat()
                    } else if (cls == Double::class.javaPrimitiveType) {
                        value = (value as Number).toDouble()
                    } else {
                        // Try to determine enum by value from reflection
                        if (cls.isEnum) {
                            try {
                                if (value is String) {
                                    val enumName = value
                                    // The constant name must match exactly; with no match, first
                                    // throws and the catch below skips this entry.
                                    value = cls.enumConstants.first { (it as Enum<*>).name == enumName }
                                } else {
                                    return
                                }
                            } catch (ignore: Exception) {
                                continue
                            }
                        }
                    }

                    // Values of any other type are passed unchanged.
                    setterMethod.invoke(
                        target,
                        value
                    )
                }
            }
        }
    }

    private fun tryToConvertToNativeKey(nativeKey: String): String =
        when (nativeKey) {
            "interfaceOrientation" -> "orientationLockMode"
            else -> nativeKey
        }

    /**
     * Returns null for every key except the two orientation names.
     */
    private fun tryToConvertValue(propertyName: String, value: Any?): Any? {
        if (propertyName == "interfaceOrientation" || propertyName == "orientationLockMode")
            return convertOrientationLockMode(value as String)

        return null
    }

    /**
     * NONE and any unrecognized string both give null.
     */
    private fun convertOrientationLockMode(orientation: String): OrientationMode? = when (orientation) {
        "PORTRAIT" -> OrientationMode.PORTRAIT
        "LANDSCAPE" -> OrientationMode.LANDSCAPE
        "NONE" -> null
        else -> null
    }

    private fun convertCameraOrientationLockMode(orientation: String): CameraOrientationMode? = when (orientation) {
        "PORTRAIT" -> CameraOrientationMode.PORTRAIT
        "LANDSCAPE" -> CameraOrientationMode.LANDSCAPE
        "NONE" -> null
        else -> null
    }
}
