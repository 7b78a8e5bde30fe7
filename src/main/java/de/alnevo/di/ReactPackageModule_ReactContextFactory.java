/*
 * Dagger factory for the ReactApplicationContext held by a ReactPackageModule; get reads it from
 * the module each time. The ReactScope recorded here is applied by the child component, which
 * wraps this factory in DoubleCheck.
 */
package de.alnevo.di;

import com.facebook.react.bridge.ReactApplicationContext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("de.alnevo.di.ReactScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReactPackageModule_ReactContextFactory implements Factory<ReactApplicationContext> {
  private final ReactPackageModule module;

  public ReactPackageModule_ReactContextFactory(ReactPackageModule module) {
    this.module = module;
  }

  @Override
  public ReactApplicationContext get() {
    return reactContext(module);
  }

  public static ReactPackageModule_ReactContextFactory create(ReactPackageModule module) {
    return new ReactPackageModule_ReactContextFactory(module);
  }

  public static ReactApplicationContext reactContext(ReactPackageModule instance) {
    // A module that returns no context fails here with NullPointerException, rather than giving
    // AnalyticsBridge a null context.
    return Preconditions.checkNotNullFromProvides(instance.reactContext());
  }
}
