/*
 * Builds a CourseDetailViewModel for Dagger from two dependencies, a PaymentRepository and a
 * UserRepository, each taken from its own provider field. get resolves both providers and passes
 * them through newInstance. Generated component code can call create to wrap providers in a
 * factory, or call newInstance when it already has both repositories.
 */
package com.evrofen.dayinfakaoanzhuo.ui.course;

import com.evrofen.dayinfakaoanzhuo.data.repository.PaymentRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailViewModel_Factory implements Factory<CourseDetailViewModel> {
  private final Provider<PaymentRepository> paymentProvider;

  private final Provider<UserRepository> userRepoProvider;

  public CourseDetailViewModel_Factory(Provider<PaymentRepository> paymentProvider,
      Provider<UserRepository> userRepoProvider) {
    this.paymentProvider = paymentProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public CourseDetailViewModel get() {
    // Both providers are queried on every call, so each get returns a new view model; two view
    // models share a repository only if that provider hands back the same instance.
    return newInstance(paymentProvider.get(), userRepoProvider.get());
  }

  public static CourseDetailViewModel_Factory create(Provider<PaymentRepository> paymentProvider,
      Provider<UserRepository> userRepoProvider) {
    return new CourseDetailViewModel_Factory(paymentProvider, userRepoProvider);
  }

  public static CourseDetailViewModel newInstance(PaymentRepository paymentRepository,
      UserRepository userRepo) {
    // Argument order must match the CourseDetailViewModel constructor: payment repository first,
    // user repository second.
    return new CourseDetailViewModel(paymentRepository, userRepo);
  }
}
