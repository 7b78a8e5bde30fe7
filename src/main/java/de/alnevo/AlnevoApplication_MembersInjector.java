/*
 * injectMembers asks the provider for an AppEnvironment once per call and hands it to the static
 * injectEnv. injectEnv is a plain field write, so it can also be called directly with an instance
 * already in hand.
 */
package de.alnevo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.alnevo.util.AppEnvironment;

import javax.inject.Provider;

/**
 * Fills the env field of a AlnevoApplication that has already been constructed.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlnevoApplication_MembersInjector implements MembersInjector<AlnevoApplication> {
  private final Provider<AppEnvironment> envProvider;

  public AlnevoApplication_MembersInjector(Provider<AppEnvironment> envProvider) {
    this.envProvider = envProvider;
  }

  public static MembersInjector<AlnevoApplication> create(Provider<AppEnvironment> envProvider) {
    return new AlnevoApplication_MembersInjector(envProvider);
  }

  @Override
  public void injectMembers(AlnevoApplication instance) {
    // Whether every call receives the same environment depends on the provider passed to create.
    injectEnv(instance, envProvider.get());
  }

  @InjectedFieldSignature("de.alnevo.AlnevoApplication.env")
  public static void injectEnv(AlnevoApplication instance, AppEnvironment env) {
    // Writes the backing field directly; Kotlin exposes a lateinit property's field with the
    // setter's visibility, so no setter runs.
    instance.env = env;
  }
}
