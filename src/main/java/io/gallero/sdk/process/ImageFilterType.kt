/*
 * Filter choices, each with a stable integer code that getByCode maps back to its constant.
 * binarizationFilters groups the filters whose output is only black and white.
 */
package io.gallero.sdk.process

/**
 * Filters the SDK applies to document images.
 */
enum class ImageFilterType(val code: Int) {
    NONE(0),
    COLOR(1),
    GRAY(2),
    BINARIZED(3),
    COLOR_DOCUMENT(4),
    /**
     * Codes are not contiguous: 5 to 10 and 12 have no constant.
     */
    PURE_BINARIZED(11),
    BACKGROUND_CLEAN(13),
    BLACK_AND_WHITE(14),
    OTSU_BINARIZATION(15),
    DEEP_BINARIZATION(16),
    EDGE_HIGHLIGHT(17),
    LOW_LIGHT_BINARIZATION(18),
    LOW_LIGHT_BINARIZATION2(19),
    SENSITIVE_BINARIZATION(20),
    PURE_GRAY(21);

    companion object {
        /**
         * The filters whose output has only black and white pixels.
         */
        @JvmStatic
        val binarizationFilters: List<ImageFilterType> = listOf(
            BINARIZED, PURE_BINARIZED, BLACK_AND_WHITE, OTSU_BINARIZATION, DEEP_BINARIZATION,
            LOW_LIGHT_BINARIZATION, LOW_LIGHT_BINARIZATION2, SENSITIVE_BINARIZATION
        )

        /**
         * A linear search over values(); unknown codes fall back to NONE instead of failing, e.g.
         * getByCode(12) returns NONE.
         */
        @JvmStatic
        fun getByCode(code: Int): ImageFilterType = values().firstOrNull { it.code == code } ?: NONE
    }
}
