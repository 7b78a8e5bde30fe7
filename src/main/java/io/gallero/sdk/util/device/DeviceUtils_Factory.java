/*
 * Builds DeviceUtils from an Android Context. get asks the stored provider for a context on every
 * call and passes it to newInstance, so each call yields a new DeviceUtils with no scope applied
 * here.
 */
package io.gallero.sdk.util.device;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceUtils_Factory implements Factory<DeviceUtils> {
  private final Provider<Context> contextProvider;

  public DeviceUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtils get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceUtils_Factory create(Provider<Context> contextProvider) {
    return new DeviceUtils_Factory(contextProvider);
  }

  /**
   * Usable without a factory when a context is already at hand.
   */
  public static DeviceUtils newInstance(Context context) {
    return new DeviceUtils(context);
  }
}
