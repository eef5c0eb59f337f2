/*
 * Puts NoteDetailVM into two Dagger map multibindings keyed lazily by its class: BindsModule binds
 * the key to the injected view model as a ViewModel, and KeyModule binds the same key to true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notedetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NoteDetailVM_HiltModules {
  /**
   * Private constructors keep this holder and both modules from being instantiated.
   */
  private NoteDetailVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NoteDetailVM.class)
    public abstract ViewModel binds(NoteDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NoteDetailVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
