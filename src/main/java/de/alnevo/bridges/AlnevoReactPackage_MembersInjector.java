/*
 * Dagger members injector that writes an AnalyticsBridge into an AlnevoReactPackage. injectMembers
 * pulls one bridge from the provider given at creation and hands it to the static
 * injectAnalyticsBridge. The component calls that static method directly with a bridge it builds
 * itself.
 */
package de.alnevo.bridges;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the analyticsBridge field of a AlnevoReactPackage that has already been constructed.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlnevoReactPackage_MembersInjector implements MembersInjector<AlnevoReactPackage> {
  private final Provider<AnalyticsBridge> analyticsBridgeProvider;

  public AlnevoReactPackage_MembersInjector(Provider<AnalyticsBridge> analyticsBridgeProvider) {
    this.analyticsBridgeProvider = analyticsBridgeProvider;
  }

  public static MembersInjector<AlnevoReactPackage> create(
      Provider<AnalyticsBridge> analyticsBridgeProvider) {
    return new AlnevoReactPackage_MembersInjector(analyticsBridgeProvider);
  }

  @Override
  public void injectMembers(AlnevoReactPackage instance) {
    // Each call asks the provider for a bridge, so whether instances are shared depends on how
    // that provider is scoped.
    injectAnalyticsBridge(instance, analyticsBridgeProvider.get());
  }

  @InjectedFieldSignature("de.alnevo.bridges.AlnevoReactPackage.analyticsBridge")
  public static void injectAnalyticsBridge(AlnevoReactPackage instance,
      AnalyticsBridge analyticsBridge) {
    // This is a plain field write, so the field has to stay visible to this class for the
    // assignment to compile.
    instance.analyticsBridge = analyticsBridge;
  }
}
