/*
 * Enters PurchaseHistoryVM into two Dagger map multibindings keyed lazily by its class:
 * BindsModule maps the key to the injected view model as a ViewModel, and KeyModule maps the same
 * key to true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseHistoryVM_HiltModules {
  /**
   * Private constructors on the holder and both modules block instantiation.
   */
  private PurchaseHistoryVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PurchaseHistoryVM.class)
    public abstract ViewModel binds(PurchaseHistoryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PurchaseHistoryVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
