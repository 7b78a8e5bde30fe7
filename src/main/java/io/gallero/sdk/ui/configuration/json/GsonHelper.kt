/*
 * Builds Gson instances that turn colour strings into JsonColor values; every other type uses
 * Gson's defaults.
 */
package io.gallero.sdk.ui.configuration.json

import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** The Gson that reads the ready-to-use screens' JSON configurations. */
object GsonHelper {

    /**
     * Each call builds a fresh Gson with the colour deserializer registered for the JsonColor
     * type.
     */
    @JvmStatic
    fun prepareGson(): Gson = GsonBuilder()
        .registerTypeAdapter(JsonColor::class.java, JsonColorDeserializer)
        .create()

    /** Colours come as "#RRGGBB", "#AARRGGBB" or a colour name Android knows. */
    private object JsonColorDeserializer : JsonDeserializer<JsonColor> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JsonColor {
            val text = json.asString
            return try {
                // parseColor returns an ARGB int, so "#FF0000" becomes opaque red, 0xFFFF0000.
                JsonColor(Color.parseColor(text))
            } catch (e: IllegalArgumentException) {
                // Rethrowing as JsonParseException makes a bad colour fail the whole Gson parse,
                // with the offending text in the message.
                throw JsonParseException("Invalid colour: $text", e)
            }
        }
    }
}
