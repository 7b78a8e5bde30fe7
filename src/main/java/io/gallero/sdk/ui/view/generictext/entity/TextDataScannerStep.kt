/*
 * Describes one text scanning step and builds it from JSON. fromJson parses into a private mirror
 * whose fields are all nullable. It takes each present value, converted to the step's type, and
 * falls back to a default-constructed step's value for each absent one. Both callbacks always stay
 * null on this path.
 */
package io.gallero.sdk.ui.view.generictext.entity

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.generictext.TextFilterStrategy
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.toSdk

/**
 * One step of the text data scanner: what to read (pattern, allowed symbols, filter strategy, the
 * callbacks that validate and clean the text) and how the finder looks for it.
 * A significantShakeDelay of -1 and an unzoomedFinderHeight of -1 mean "the strategy's default".
 */
class TextDataScannerStep(
    val stepTag: String = "",
    val title: String = "",
    val guidanceText: String = "",
    val pattern: String = "",
    val shouldMatchSubstring: Boolean = false,
    val validationCallback: GenericTextRecognizer.GenericTextValidationCallback? = null,
    val cleanRecognitionResultCallback: GenericTextRecognizer.CleanRecognitionResultCallback? = null,
    val preferredZoom: Float = 1.6f,
    val aspectRatio: AspectRatio = AspectRatio(4.0, 1.0),
    val unzoomedFinderHeight: Float = -1f,
    val allowedSymbols: Set<Char> = emptySet(),
    val textFilterStrategy: TextFilterStrategy = TextFilterStrategy.Document,
    val significantShakeDelay: Long = -1L
) {
    /**
     * Every field is nullable, so an absent JSON key stays null and can be told apart from a given
     * value.
     */
    private data class JsonStep(
        var stepTag: String? = null,
        var title: String? = null,
        var guidanceText: String? = null,
        var pattern: String? = null,
        var shouldMatchSubstring: Boolean? = null,
        var preferredZoom: Double? = null,
        var aspectRatio: JsonFinderAspectRatio? = null,
        var unzoomedFinderHeight: Double? = null,
        var allowedSymbols: List<String>? = null,
        var textFilterStrategy: String? = null,
        var significantShakeDelay: Double? = null
    )

    companion object {
        /** Builds a step from its JSON; absent fields keep the defaults. No callbacks come from JSON. */
        fun fromJson(input: String): TextDataScannerStep {
            val json = GsonHelper.prepareGson().fromJson(input, JsonStep::class.java)
            // A step built with no arguments supplies every fallback, so the defaults live only in
            // the constructor.
            val defaults = TextDataScannerStep()
            // allowedSymbols splits each string into its characters, so ["AB", "C"] gives A, B and
            // C, and repeats collapse in the set. The filter strategy matches an enum name
            // ignoring case, and a name matching none throws NoSuchElementException. Numbers
            // arrive as Double: zoom and finder height are narrowed to Float, and the shake delay
            // is truncated to Long, so 250.7 gives 250.
            return TextDataScannerStep(
                stepTag = json.stepTag ?: defaults.stepTag,
                title = json.title ?: defaults.title,
                guidanceText = json.guidanceText ?: defaults.guidanceText,
                pattern = json.pattern ?: defaults.pattern,
                shouldMatchSubstring = json.shouldMatchSubstring ?: defaults.shouldMatchSubstring,
                preferredZoom = json.preferredZoom?.toFloat() ?: defaults.preferredZoom,
                aspectRatio = json.aspectRatio?.toSdk() ?: defaults.aspectRatio,
                unzoomedFinderHeight = json.unzoomedFinderHeight?.toFloat() ?: defaults.unzoomedFinderHeight,
                allowedSymbols = json.allowedSymbols?.flatMap { it.toList() }?.toSet() ?: defaults.allowedSymbols,
                textFilterStrategy = json.textFilterStrategy
                    ?.let { name -> TextFilterStrategy.values().first { it.name.equals(name, ignoreCase = true) } }
                    ?: defaults.textFilterStrategy,
                significantShakeDelay = json.significantShakeDelay?.toLong() ?: defaults.significantShakeDelay
            )
        }
    }
}
