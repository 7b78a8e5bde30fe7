/*
 * Dagger factory for AnalyticsBridge. On every call, get pulls a ReactApplicationContext and a
 * Tracker from its two providers and passes them to newInstance, which calls the constructor. The
 * empty @ScopeMetadata marks the binding as unscoped, so each get yields a new bridge.
 */
package de.alnevo.bridges;

import com.facebook.react.bridge.ReactApplicationContext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.alnevo.tracking.Tracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsBridge_Factory implements Factory<AnalyticsBridge> {
  private final Provider<ReactApplicationContext> reactContextProvider;

  private final Provider<Tracker> trackerProvider;

  public AnalyticsBridge_Factory(Provider<ReactApplicationContext> reactContextProvider,
      Provider<Tracker> trackerProvider) {
    this.reactContextProvider = reactContextProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsBridge get() {
    return newInstance(reactContextProvider.get(), trackerProvider.get());
  }

  public static AnalyticsBridge_Factory create(
      Provider<ReactApplicationContext> reactContextProvider, Provider<Tracker> trackerProvider) {
    return new AnalyticsBridge_Factory(reactContextProvider, trackerProvider);
  }

  // Static entry point that lets a component build a bridge from values it already holds, without
  // going through the providers.
  public static AnalyticsBridge newInstance(ReactApplicationContext reactContext, Tracker tracker) {
    return new AnalyticsBridge(reactContext, tracker);
  }
}
