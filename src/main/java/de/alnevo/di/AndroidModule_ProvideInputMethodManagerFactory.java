/*
 * Dagger factory for InputMethodManager. Each get pulls a Context and asks
 * AndroidModule.provideInputMethodManager for the input-method system service. The static
 * provideInputMethodManager lets generated code call the module with a Context it already holds,
 * without going through this factory.
 */
package de.alnevo.di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideInputMethodManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(AndroidModule instance,
      Context context) {
    // If getSystemService yields null, checkNotNullFromProvides turns that into a
    // NullPointerException when the binding is resolved, instead of handing out null.
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager(context));
  }
}
