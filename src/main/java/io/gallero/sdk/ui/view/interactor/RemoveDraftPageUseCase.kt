package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.cleanup.Cleaner
import javax.inject.Inject

/** Removes the draft pages of a cancelled scan (their files, through the [Cleaner]). */
class RemoveDraftPageUseCase @Inject constructor(cleaner: Cleaner) : RemovePageUseCase(cleaner)
