package com.talsano.surveys.presentation.base

/**
 * How a point's screen behaves; each displayer gives its own. hasDelayedAutoSubmit marks points
 * that submit on a tap (smiley, shape): in full screen their content and submit are packed together.
 */
class DisplayConfiguration(
    val hasAutoscrollOnFocus: Boolean,
    val shouldAutoscrollAfterDelay: Boolean,
    val useAnyAnswerValid: Boolean,
    val shouldAdjustPanOnFocus: Boolean,
    val shouldHideSubmitDivider: Boolean,
    val hasDelayedAutoSubmit: Boolean,
    val hidesActionBarInLandscapeMode: Boolean,
)
