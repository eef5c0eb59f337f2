/*
 * Registers QuestionChaptersVM with Dagger multibindings. BindsModule adds the instance to the
 * ViewModel map under its class key, and KeyModule adds a true flag under the same key in a second
 * map, so the entries correspond.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuestionChaptersVM_HiltModules {
  private QuestionChaptersVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuestionChaptersVM.class)
    public abstract ViewModel binds(QuestionChaptersVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuestionChaptersVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
