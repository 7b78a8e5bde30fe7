/*
 * Maps between OCR data tags and two-letter language tags using the platform's locale list;
 * toString prints the OCR data tag.
 */
package io.gallero.sdk.entity

import java.util.Locale

/**
 * An OCR language: the tag of its OCR data file (e.g. "eng") and the language tags it stands for (e.g. "en").
 */
data class Language(val ocrBlobLanguageTag: String, val languageTags: List<String>) {

    override fun toString(): String = ocrBlobLanguageTag

    companion object {
        /**
         * The language of an OCR data file name without extension ("eng", "deu", "chi_sim").
         */
        @JvmStatic
        fun fromOcrBlobTag(ocrBlobTag: String): Language {
            val base = ocrBlobTag.substringBefore('_')
            // Finds the first available locale whose three-letter code equals the part before '_';
            // runCatching turns locales that have no three-letter code into null, so they never
            // match.
            val twoLetter = Locale.getAvailableLocales()
                .firstOrNull { runCatching { it.isO3Language }.getOrNull() == base }
                ?.language
            // Lists the two-letter tag only when one was found and it differs from the base: "eng"
            // gives ["en"], and an unmatched tag gives an empty list.
            return Language(ocrBlobTag, listOfNotNull(twoLetter?.takeIf { it != base }))
        }

        /**
         * The language of a two-letter tag ("en") or an OCR data tag ("eng").
         */
        @JvmStatic
        fun languageByLanguageTag(tag: String): Language {
            if (tag.length != 2) {
                return fromOcrBlobTag(tag)
            }
            // A two-letter code with no three-letter form falls back to itself as the OCR data
            // tag.
            val threeLetter = runCatching { Locale(tag).isO3Language }.getOrNull() ?: tag
            return Language(threeLetter, listOf(tag))
        }
    }
}
