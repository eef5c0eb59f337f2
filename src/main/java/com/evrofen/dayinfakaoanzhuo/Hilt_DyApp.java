// Written by hand: no Hilt annotation processor runs in this build (see DyApp_HiltComponents).
package com.evrofen.dayinfakaoanzhuo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class of the @HiltAndroidApp class DyApp. Hilt's Gradle plugin would swap it in by
 * bytecode transformation; with no such plugin here, DyApp extends it in its source. It owns the
 * singleton component, built on first use, that every Hilt activity reaches through
 * getApplication().
 */
public abstract class Hilt_DyApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDyApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DyApp.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // DyApp extends Hilt_DyApp
      ((DyApp_GeneratedInjector) generatedComponent()).injectDyApp(UnsafeCasts.<DyApp>unsafeCast(this));
    }
  }
}
