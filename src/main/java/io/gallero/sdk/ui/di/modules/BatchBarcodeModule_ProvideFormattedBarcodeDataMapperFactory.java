/*
 * Dagger factory for the optional formatted-data mapper of a BatchBarcodeModule; get() and the
 * static method both pass the module's result straight through, with no not-null check.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.annotation.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;

/**
 * Factory for the formatted-data mapper of {@link BatchBarcodeModule}. The binding is nullable:
 * without a mapper class it yields null.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchBarcodeModule_ProvideFormattedBarcodeDataMapperFactory implements Factory<FormattedBarcodeDataMapper> {
  // Asked for a mapper on every get(), so each call creates a new reflective instance or returns
  // null.
  private final BatchBarcodeModule module;

  public BatchBarcodeModule_ProvideFormattedBarcodeDataMapperFactory(BatchBarcodeModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public FormattedBarcodeDataMapper get() {
    return provideFormattedBarcodeDataMapper(module);
  }

  public static BatchBarcodeModule_ProvideFormattedBarcodeDataMapperFactory create(
      BatchBarcodeModule module) {
    return new BatchBarcodeModule_ProvideFormattedBarcodeDataMapperFactory(module);
  }

  @Nullable
  public static FormattedBarcodeDataMapper provideFormattedBarcodeDataMapper(
      BatchBarcodeModule instance) {
    // No checkNotNullFromProvides here, because null is a legal value of this binding; every
    // consumer must handle it.
    return instance.provideFormattedBarcodeDataMapper();
  }
}
