/*
 * Puts MyQuestionsViewModel into Hilt's class-keyed view-model maps: one module binds the class to
 * its instance, the other records a true flag under the same key.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyQuestionsViewModel_HiltModules {
  private MyQuestionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger wires the injected MyQuestionsViewModel directly in as the
     * ViewModel value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyQuestionsViewModel.class)
    public abstract ViewModel binds(MyQuestionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyQuestionsViewModel.class)
    public static boolean provide() {
      // The value is a fixed marker; the class key carries the meaning.
      return true;
    }
  }
}
