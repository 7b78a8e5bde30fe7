/*
 * injectMembers takes one MainPresenter from its provider per call and hands it to the static
 * injectPresenter, a plain assignment to the activity's field.
 */
package de.alnevo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the presenter field of a MainActivity that has already been constructed.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("de.alnevo.MainActivity.presenter")
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    // Assigns the backing field directly; Kotlin exposes a lateinit field with the setter's
    // visibility, so no setter runs.
    instance.presenter = presenter;
  }
}
