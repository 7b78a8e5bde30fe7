/*
 * Hands out CameraConfiguration objects for Dagger. get calls newInstance, which builds a new
 * object each time, so the Singleton scope in the metadata is kept by the component, not here.
 */
package io.gallero.sdk.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CameraConfiguration_Factory implements Factory<CameraConfiguration> {
  @Override
  public CameraConfiguration get() {
    return newInstance();
  }

  public static CameraConfiguration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraConfiguration newInstance() {
    return new CameraConfiguration();
  }

  /**
   * Lazy holder: the shared factory is built on the first create call.
   */
  private static final class InstanceHolder {
    private static final CameraConfiguration_Factory INSTANCE = new CameraConfiguration_Factory();
  }
}
