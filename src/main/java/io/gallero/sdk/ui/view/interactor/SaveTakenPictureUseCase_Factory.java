/*
 * Supplies SaveTakenPictureUseCase to dependency injection from a provider of
 * DraftPageFileStorage. create makes the factory, and get hands out use cases.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.persistence.DraftPageFileStorage;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveTakenPictureUseCase_Factory implements Factory<SaveTakenPictureUseCase> {
  private final Provider<DraftPageFileStorage> draftPageFileStorageProvider;

  public SaveTakenPictureUseCase_Factory(Provider<DraftPageFileStorage> draftPageFileStorageProvider) {
    this.draftPageFileStorageProvider = draftPageFileStorageProvider;
  }

  @Override
  public SaveTakenPictureUseCase get() {
    // The storage is fetched from the provider at each call, and a fresh use case is built every
    // time.
    return newInstance(draftPageFileStorageProvider.get());
  }

  public static SaveTakenPictureUseCase_Factory create(Provider<DraftPageFileStorage> draftPageFileStorageProvider) {
    return new SaveTakenPictureUseCase_Factory(draftPageFileStorageProvider);
  }

  // Builds the use case from storage already obtained; get delegates here.
  public static SaveTakenPictureUseCase newInstance(DraftPageFileStorage draftPageFileStorage) {
    return new SaveTakenPictureUseCase(draftPageFileStorage);
  }
}
