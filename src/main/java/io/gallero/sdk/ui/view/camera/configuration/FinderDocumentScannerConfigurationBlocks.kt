/*
 * Targets fall into three kinds: the DocumentScannerCameraViewModel, the finder activity binding
 * and the finder view binding, and the parameter type of each function fixes which one its applier
 * gets. Every call constructs a new applier, and none is cached or reused. Each body is a single
 * expression, so the return type is inferred as the concrete applier class, and swapping that
 * class changes the function's signature for its callers.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

// The finder document scanner's configuration helper applies each key through these: each returns
// the applier of that key for its target (view model, activity binding or finder view binding).

internal fun autoSnappingEnabledBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    AutoSnappingEnabledApplier(target, helper, param)

/**
 * The JSON classes carry this setting as defaultPageFilter, so the key name and the field name
 * differ.
 */
internal fun imageFilterTypeBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    ImageFilterTypeApplier(target, helper, param)

/**
 * FinderDocumentScannerJsonConfiguration has no field of this name, and this applier acts on the
 * finder view binding.
 */
internal fun delayAfterFocusCompleteMsBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetDelayAfterFocusCompleteMs(target, helper, param)

/**
 * Flash goes to the view model, not to either binding.
 */
internal fun flashEnabledBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    FlashEnabledSetter(target, helper, param)

/**
 * The applier's name spells Autosnapping with a lower-case s, unlike the key, so keep that
 * spelling when searching.
 */
internal fun autoSnappingSensitivityBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetAutosnappingSensitivity(target, helper, param)

/**
 * The preview mode goes to the activity binding, not to the finder view binding that the polygon
 * drawing keys below use.
 */
internal fun cameraPreviewModeBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetCameraPreviewMode(target, helper, param)

/**
 * The key speaks of an orientation lock mode and the applier of a camera orientation mode; this
 * line is what joins the two names.
 */
internal fun orientationLockModeBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetCameraOrientationMode(target, helper, param)

/**
 * Built over the activity binding, the same target as the preview mode and orientation keys above.
 */
internal fun cameraModuleBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetCameraModule(target, helper, param)

/**
 * finderEnabled targets the activity binding, while the finder's drawing keys further down target
 * the finder view binding.
 */
internal fun finderEnabledBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetFinderViewEnabled(target, helper, param)

/**
 * cameraOverlayColor appears in FinderDocumentScannerJsonConfiguration but not in
 * DocumentScannerJsonConfiguration.
 */
internal fun cameraOverlayColorBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    OverlayColorApplier(target, helper, param)

/**
 * The key speaks of the finder line and the applier of a stroke color, and this function is the
 * only link between the two names in this file.
 */
internal fun finderLineColorBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    StrokeColorApplier(target, helper, param)

/**
 * The width follows the same pairing: the finder line width key goes to StrokeWidthApplier over
 * the activity binding.
 */
internal fun finderLineWidthBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    StrokeWidthApplier(target, helper, param)

/**
 * Targets the view model, like the score, scale and size-limit keys that follow.
 */
internal fun ignoreBadAspectRatioBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    IgnoreBadAspectRatioApplier(target, helper, param)

/**
 * Both JSON classes hold this score as a nullable Double.
 */
internal fun acceptedAngleScoreBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    AcceptedAngleScoreApplier(target, helper, param)

/**
 * Paired with the angle score above, and also a nullable Double in both JSON classes.
 */
internal fun acceptedSizeScoreBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    AcceptedSizeScoreApplier(target, helper, param)

internal fun imageScaleBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    ImageScaleApplier(target, helper, param)

/**
 * The JSON classes give this limit as a JsonSize rather than a number.
 */
internal fun documentImageSizeLimitBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    DocumentImageSizeLimitApplier(target, helper, param)

/**
 * Enabling the polygon targets the activity binding, while every other polygon key below targets
 * the finder view binding.
 */
internal fun polygonEnabledBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    PolygonViewEnabledApplier(target, helper, param)

/**
 * polygonColor goes to a stroke color applier on the finder view binding.
 */
internal fun polygonColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    PolygonStrokeColorApplier(target, helper, param)

/**
 * The applier's name mentions progress as well as polygon, yet progressColorBlock further down is
 * a separate key with its own applier.
 */
internal fun polygonColorOkBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    ProgressAndPolygonColorApplier(target, helper, param)

internal fun polygonLineWidthBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetPolygonStrokeWidth(target, helper, param)

internal fun polygonCornerRadiusBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetPolygonCornerRadius(target, helper, param)

/**
 * The key speaks of a background color and the applier of a fill color, and the OK variant below
 * keeps the same split.
 */
internal fun polygonBackgroundColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetPolygonFillColor(target, helper, param)

internal fun polygonBackgroundColorOkBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetPolygonFillColorOK(target, helper, param)

/**
 * The finder JSON class names these three progress settings autoSnapProgressColor,
 * autoSnapProgressEnabled and autoSnapProgressLineWidth, while the other JSON class gives them a
 * polygon prefix.
 */
internal fun progressColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetAutoSnappingProgressStrokeColor(target, helper, param)

internal fun progressLineWidthBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetAutoSnappingProgressStrokeWidth(target, helper, param)

/**
 * Like the other two progress keys, this one targets the finder view binding.
 */
internal fun progressEnabledBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetAutoSnapProgressEnabled(target, helper, param)

/**
 * Neither JSON class has a polygonDrawShadows field.
 */
internal fun polygonDrawShadowsBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetPolygonDrawShadows(target, helper, param)

/**
 * All four shutter color keys target the finder view binding, and their JSON fields are JsonColor.
 */
internal fun shutterButtonAutoOuterColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetShutterButtonAutoOuterColor(target, helper, param)

internal fun shutterButtonAutoInnerColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetShutterButtonAutoInnerColor(target, helper, param)

/**
 * Manual outer color, whose applier keeps the Set prefix of the two auto keys.
 */
internal fun shutterButtonManualOuterColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetShutterButtonManualOuterColor(target, helper, param)

/**
 * The applier for the manual inner color leaves Manual out of its name, unlike its three siblings.
 */
internal fun shutterButtonManualInnerColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    ShutterButtonInnerColorSetter(target, helper, param)

/**
 * Shutter sound targets the view model, the same class that ApplyShutterSoundEnabled writes to.
 */
internal fun shutterSoundEnabledBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    ShutterSoundEnabledSetter(target, helper, param)

/**
 * The user guidance keys map to hint appliers: background color here, text color next.
 */
internal fun userGuidanceBackgroundColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintBackgroundColorsSetter(target, helper, param)

/**
 * Pairs with the background key above and targets the same binding.
 */
internal fun userGuidanceTextColorBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintTextColorSetter(target, helper, param)

/**
 * The key is phrased as hidden, while the applier speaks of visibility.
 */
internal fun flashButtonHiddenBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    FlashButtonVisibilitySetter(target, helper, param)

internal fun cancelButtonTitleBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    CancelTextSetter(target, helper, param)

/**
 * The OK hint maps to an applier named for a don't-move hint, and all eight textHint keys target
 * the activity binding.
 */
internal fun textHintOkBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintDontMoveSetter(target, helper, param)

internal fun textHintTooSmallBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintTooSmallSetter(target, helper, param)

internal fun textHintBadAnglesBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintBadAnglesSetter(target, helper, param)

/**
 * A hint text only; ignoreBadAspectRatioBlock above is a separate view model key.
 */
internal fun textHintBadAspectRatioBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintBadAspectRatioSetter(target, helper, param)

internal fun textHintNothingDetectedBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintNothingDetectedSetter(target, helper, param)

internal fun textHintTooNoisyBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    HintTooNoisySetter(target, helper, param)

/**
 * textHintOffCenter is in FinderDocumentScannerJsonConfiguration but not in
 * DocumentScannerJsonConfiguration.
 */
internal fun textHintOffCenterBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetHintOffCenter(target, helper, param)

/**
 * The last two hint appliers switch from the Setter suffix to the Set prefix.
 */
internal fun textHintTooDarkBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetHintTooDark(target, helper, param)

/**
 * Neither JSON class has a hardware snap button field, and this applier targets the view model.
 */
internal fun hardwareSnapButtonBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetHardwareButtonKeyCode(target, helper, param)

/**
 * The explanation text goes to an applier named for a camera permission description.
 */
internal fun enableCameraExplanationTextBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetCameraPermissionDescription(target, helper, param)

/**
 * Its companion button title, also on the activity binding.
 */
internal fun enableCameraButtonTitleBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetEnableCameraButtonText(target, helper, param)

/**
 * Neither JSON class has forceMaxSnappingSize, and this applier targets the finder view binding.
 */
internal fun forceMaxSnappingSizeBlock(target: GalleroSdkFinderViewBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetForceMaxSnappingSize(target, helper, param)

/**
 * forceUserGuidance is a nullable Boolean in both JSON classes and goes to the view model here.
 */
internal fun forceUserGuidanceBlock(target: DocumentScannerCameraViewModel, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetForceUserGuidance(target, helper, param)

/**
 * lockDocumentAspectRatioToFinder appears in the finder JSON class and not in the other one, and
 * its applier works on the activity binding.
 */
internal fun lockDocumentAspectRatioBlock(target: GalleroSdkActivityFinderCameraBinding, helper: FinderDocumentScannerConfigurationHelper, param: FinderDocumentScannerConfigurationParams) =
    SetLockDocumentAspectRatioToFinder(target, helper, param)
