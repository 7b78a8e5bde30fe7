/*
 * Supplies P2ComposerFactory instances to dependency injection. create hands out one shared
 * factory, held lazily.
 */
package io.gallero.sdk.process.compose;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: each get builds a new composer factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class P2ComposerFactory_Factory implements Factory<P2ComposerFactory> {
  @Override
  public P2ComposerFactory get() {
    // get is unscoped: each call builds a new composer factory through newInstance.
    return newInstance();
  }

  public static P2ComposerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static P2ComposerFactory newInstance() {
    return new P2ComposerFactory();
  }

  private static final class InstanceHolder {
    private static final P2ComposerFactory_Factory INSTANCE = new P2ComposerFactory_Factory();
  }
}
