/*
 * Binds tracking for Dagger. One SegmentTrackingDispatcher is kept for the whole singleton graph.
 * The Tracker is unscoped, so each injection gets a new DefaultTracker that wraps the shared
 * dispatcher.
 */
package de.alnevo.di.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import de.alnevo.tracking.DefaultSegmentTrackingDispatcher
import de.alnevo.tracking.DefaultTracker
import de.alnevo.tracking.SegmentTrackingDispatcher
import de.alnevo.tracking.Tracker
import javax.inject.Singleton

@Module
class TrackingModule {
    /**
     * Needs a Context binding in the graph.
     */
    @Singleton
    @Provides
    fun provideSegmentTrackingDispatcher(context: Context): SegmentTrackingDispatcher =
        DefaultSegmentTrackingDispatcher(context)

    @Provides
    fun provideTracker(segmentTrackingDispatcher: SegmentTrackingDispatcher): Tracker =
        DefaultTracker(segmentTrackingDispatcher)
}
