/*
 * Dagger factory that passes a Context from its provider to
 * TrackingModule.provideSegmentTrackingDispatcher. Its output type is the dispatcher that
 * TrackingModule_ProvideTrackerFactory consumes.
 */
package de.alnevo.di.internal;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.alnevo.tracking.SegmentTrackingDispatcher;

import javax.inject.Provider;

/**
 * Singleton-scoped binding. This factory caches nothing; sharing depends on the wrapper placed
 * around it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackingModule_ProvideSegmentTrackingDispatcherFactory implements Factory<SegmentTrackingDispatcher> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  public TrackingModule_ProvideSegmentTrackingDispatcherFactory(TrackingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SegmentTrackingDispatcher get() {
    // The context is requested anew on each get, so the factory keeps only the module and the
    // provider.
    return provideSegmentTrackingDispatcher(module, contextProvider.get());
  }

  public static TrackingModule_ProvideSegmentTrackingDispatcherFactory create(TrackingModule module,
      Provider<Context> contextProvider) {
    return new TrackingModule_ProvideSegmentTrackingDispatcherFactory(module, contextProvider);
  }

  public static SegmentTrackingDispatcher provideSegmentTrackingDispatcher(TrackingModule instance,
      Context context) {
    // A null from the module method throws here, so this static method always returns a
    // dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideSegmentTrackingDispatcher(context));
  }
}
