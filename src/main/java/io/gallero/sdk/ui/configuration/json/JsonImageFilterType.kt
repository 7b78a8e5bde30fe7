/*
 * Declares an enum of fifteen image filter constants with no fields or methods, so each value
 * differs from the others only by its name and its ordinal from declaration order.
 */
package io.gallero.sdk.ui.configuration.json

/**
 * Represents image filter types.
 */
enum class JsonImageFilterType {
    ImageFilterTypeNone,
    ImageFilterTypeColor,
    ImageFilterTypeGray,
    ImageFilterTypeBinarized,
    ImageFilterTypeColorDocument,
    ImageFilterTypePureBinarized,
    ImageFilterTypeBackgroundClean,
    ImageFilterTypeBlackAndWhite,
    ImageFilterTypeOtsuBinarization,
    ImageFilterTypeDeepBinarization,
    ImageFilterTypeEdgeHighlight,
    ImageFilterTypeLowLightBinarization,
    ImageFilterTypeLowLightBinarization2,
    ImageFilterTypeSensitiveBinarization,
    ImageFilterTypePureGray
}
