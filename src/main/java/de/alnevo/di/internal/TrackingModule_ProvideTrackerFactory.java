/*
 * Dagger factory that wraps TrackingModule.provideTracker. get obtains a dispatcher from its
 * provider and builds a tracker from it. The static provideTracker can be called with a dispatcher
 * already in hand. The dispatcher binding is Singleton-scoped, so if the component caches it,
 * every tracker built here shares one dispatcher.
 */
package de.alnevo.di.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.alnevo.tracking.SegmentTrackingDispatcher;
import de.alnevo.tracking.Tracker;

import javax.inject.Provider;

/**
 * Unscoped binding: every get() builds a new tracker over the dispatcher it is given.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackingModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final TrackingModule module;

  private final Provider<SegmentTrackingDispatcher> segmentTrackingDispatcherProvider;

  public TrackingModule_ProvideTrackerFactory(TrackingModule module,
      Provider<SegmentTrackingDispatcher> segmentTrackingDispatcherProvider) {
    this.module = module;
    this.segmentTrackingDispatcherProvider = segmentTrackingDispatcherProvider;
  }

  @Override
  public Tracker get() {
    return provideTracker(module, segmentTrackingDispatcherProvider.get());
  }

  public static TrackingModule_ProvideTrackerFactory create(TrackingModule module,
      Provider<SegmentTrackingDispatcher> segmentTrackingDispatcherProvider) {
    return new TrackingModule_ProvideTrackerFactory(module, segmentTrackingDispatcherProvider);
  }

  public static Tracker provideTracker(TrackingModule instance,
      SegmentTrackingDispatcher segmentTrackingDispatcher) {
    // A null tracker from the module method throws here before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(segmentTrackingDispatcher));
  }
}
