package com.evrofen.dayinfakaoanzhuo.di;

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

/**
 * Written by hand in the shape of Dagger's output (no annotation processor runs here): the
 * committed component calls only this static method.
 */
public final class NetworkModule_ProvideApiFactory {
  private NetworkModule_ProvideApiFactory() {
  }

  public static ApiService provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi(retrofit));
  }
}
