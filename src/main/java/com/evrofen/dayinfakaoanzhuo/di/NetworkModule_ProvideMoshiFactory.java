package com.evrofen.dayinfakaoanzhuo.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

/**
 * Written by hand in the shape of Dagger's output (no annotation processor runs here): the
 * committed component calls only this static method.
 */
public final class NetworkModule_ProvideMoshiFactory {
  private NetworkModule_ProvideMoshiFactory() {
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
  }
}
