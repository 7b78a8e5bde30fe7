package de.alnevo

import de.alnevo.tracking.Tracker
import javax.inject.Inject

/**
 * Presenter of the main screen, over a tracker built for it.
 */
class MainPresenter @Inject constructor(val tracker: Tracker)
