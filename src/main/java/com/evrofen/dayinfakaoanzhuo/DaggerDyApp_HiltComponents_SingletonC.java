/*
 * Wires the app's object graph for Hilt. A root component builds the HTTP stack on first use: an
 * OkHttpClient with an interceptor and an authenticator, then Moshi, Retrofit and ApiService. It
 * also builds a set of repositories and keeps one instance of each for the life of the component.
 * Child components for retained activity state, activities, fragments, views, services and view
 * models keep references to their parents and read the root's providers directly. View models are
 * built fresh on each request through an id-based switch, and all of them receive the shared
 * repositories. The root must be built through builder() with an ApplicationContextModule, and
 * every child builder demands its required argument before build() succeeds.
 */
package com.evrofen.dayinfakaoanzhuo;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus;
import com.evrofen.dayinfakaoanzhuo.data.local.HighlightStore;
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore;
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService;
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor;
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.TokenAuthenticator;
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.LiveCourseRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.PaymentRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository;
import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository;
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule_ProvideApiFactory;
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule_ProvideMoshiFactory;
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule_ProvideOkHttpFactory;
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule_ProvideRetrofitFactory;
import com.evrofen.dayinfakaoanzhuo.ui.ai.AiChatViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.ai.AiChatViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.ai.MyQuestionsViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.ai.MyQuestionsViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaDetailViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaDetailViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaListViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaListViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaSquareViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaSquareViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.auth.AuthViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.auth.AuthViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.BookReaderViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.BookReaderViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.ChapterBookReaderViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.ChapterBookReaderViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyChatViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyChatViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyEditViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyEditViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyHomeViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyHomeViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.course.CourseDetailViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.course.CourseDetailViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamHistoryViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamHistoryViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamInterfaceViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamInterfaceViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.exam.RealExamYearDetailVM;
import com.evrofen.dayinfakaoanzhuo.ui.exam.RealExamYearDetailVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiDetailViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiDetailViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.fortune.FortunePredictionViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.fortune.FortunePredictionViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.fortune.FortuneRecordsViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.fortune.FortuneRecordsViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.home.HomeViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.home.HomeViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.home.SplashViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.home.SplashViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.law.LawCategoriesVM;
import com.evrofen.dayinfakaoanzhuo.ui.law.LawCategoriesVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.law.LawDetailVM;
import com.evrofen.dayinfakaoanzhuo.ui.law.LawDetailVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.law.LawListVM;
import com.evrofen.dayinfakaoanzhuo.ui.law.LawListVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.law.LegalSearchVM;
import com.evrofen.dayinfakaoanzhuo.ui.law.LegalSearchVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.navigation.AppSessionViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.navigation.AppSessionViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.notedetail.NoteDetailVM;
import com.evrofen.dayinfakaoanzhuo.ui.notedetail.NoteDetailVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.notes.NotesViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.notes.NotesViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.payment.PurchaseHistoryVM;
import com.evrofen.dayinfakaoanzhuo.ui.payment.PurchaseHistoryVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.practice.McqPracticeViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.practice.McqPracticeViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.prediction.ScorePredictionViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.prediction.ScorePredictionViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.profile.FeedbackVM;
import com.evrofen.dayinfakaoanzhuo.ui.profile.FeedbackVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.profile.ProfileViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.profile.ProfileViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.quiz.ChapterPracticeEntryVM;
import com.evrofen.dayinfakaoanzhuo.ui.quiz.ChapterPracticeEntryVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersVM;
import com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.quiz.QuizHomeViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.quiz.QuizHomeViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.recall.SubjectiveRecallVM;
import com.evrofen.dayinfakaoanzhuo.ui.recall.SubjectiveRecallVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.stats.PracticeAnalyticsViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.stats.PracticeAnalyticsViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.stats.StatsViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.stats.StatsViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.study.ChapterDetailViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.study.ChapterDetailViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.study.DailyCheckInViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.study.DailyCheckInViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.study.QuestionnaireVM;
import com.evrofen.dayinfakaoanzhuo.ui.study.QuestionnaireVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyCardsViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyCardsViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyPlanVM;
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyPlanVM_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.videos.VideoDetailViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.videos.VideoDetailViewModel_HiltModules;
import com.evrofen.dayinfakaoanzhuo.ui.videos.VideosViewModel;
import com.evrofen.dayinfakaoanzhuo.ui.videos.VideosViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Outer holder whose only public entry point is builder(). Every component and builder class is a
 * private nested class, so callers only ever see the DyApp_HiltComponents types returned from
 * build().
 */
public final class DaggerDyApp_HiltComponents_SingletonC {
  /**
   * Not instantiable; all access goes through the static builder() method.
   */
  private DaggerDyApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call. Each build() on a separate builder yields an independent
   * root graph, so two roots would each hold their own TokenStore, OkHttpClient and repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root needs and hands it to SingletonCImpl, which reads the
   * application Context from it whenever a binding asks for one.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException here on a null argument. The mistake
     * therefore surfaces at the setter call rather than later when build() runs.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * If applicationContextModule(...) was never called, checkBuilderRequirement throws
     * IllegalStateException naming ApplicationContextModule. Calling build() twice on one builder
     * creates two separate roots that share the same module object.
     */
    public DyApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Application-wide scope: it owns one memoized provider per root binding, covering the network
   * stack, two local stores, a session bus and thirteen repositories. Child components never copy
   * these providers. They keep a reference to this object and call its fields, so every child sees
   * the same singleton instances.
   */
  private static final class SingletonCImpl extends DyApp_HiltComponents.SingletonC {
    /**
     * Kept for the life of the component because cases 5, 9 and 10 of the switch below ask it for
     * the application Context at the moment each of those objects is first built.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference handed to every SwitchingProvider and child builder, so nested code always
     * reaches the root through the same field name.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Read by cases 0, 4, 7, 9, 12, 19 and 20 of the root switch. Because the provider is
     * memoized, the interceptor, the authenticator and those repositories all hold one and the
     * same TokenStore.
     */
    private Provider<TokenStore> tokenStoreProvider;

    /**
     * One bus instance reaches AuthInterceptor (case 4), TokenAuthenticator (case 7) and
     * AppSessionViewModel (view-model case 1). The memoizing wrapper is what makes all three share
     * a single object.
     */
    private Provider<SessionEventBus> sessionEventBusProvider;

    /**
     * Only consumer in this component is the OkHttpClient binding (case 3); the interceptor is
     * built the first time the client is.
     */
    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    /**
     * Built once from the interceptor and the authenticator, then reused by Retrofit. Changing how
     * the client is assembled therefore affects every ApiService call in the app.
     */
    private Provider<OkHttpClient> provideOkHttpProvider;

    private Provider<Moshi> provideMoshiProvider;

    /**
     * Combines the shared OkHttpClient and the shared Moshi; it is built once and only consumed by
     * the ApiService binding.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Dependency of nearly every repository and of several view models. The first get() anywhere
     * on this provider triggers construction of Retrofit, OkHttpClient, the interceptor, the
     * authenticator, TokenStore, the bus and Moshi, in that call order.
     */
    private Provider<ApiService> provideApiProvider;

    /**
     * Each repository field below is a memoized provider, so every view model that asks for, say,
     * the AI repository receives the same instance until the root component is discarded.
     */
    private Provider<AiRepository> aiRepositoryProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    /**
     * The only store here built from the Context alone, with no ApiService. Obtaining it therefore
     * never starts the network chain.
     */
    private Provider<HighlightStore> highlightStoreProvider;

    private Provider<BuddyRepository> buddyRepositoryProvider;

    /**
     * Shared by more view models than any other repository in the view-model switch: cases 6, 8,
     * 11, 12, 15, 18, 28, 29, 35, 41 and 42.
     */
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<SubjectRepository> subjectRepositoryProvider;

    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<ZhuguantiRepository> zhuguantiRepositoryProvider;

    private Provider<FortuneRepository> fortuneRepositoryProvider;

    private Provider<StatsRepository> statsRepositoryProvider;

    private Provider<LawRepository> lawRepositoryProvider;

    private Provider<PracticeRepository> practiceRepositoryProvider;

    private Provider<NotesRepository> notesRepositoryProvider;

    private Provider<LiveCourseRepository> liveCourseRepositoryProvider;

    /**
     * Stores the module before calling initialize, because providers created there capture this
     * instance and later read applicationContextModule through it. Construction itself builds no
     * repository or network object; those appear only on the first get().
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Creates the providers without resolving anything. Each SwitchingProvider looks up its
     * dependencies through root fields only when get() runs, so the order of these assignments
     * does not matter as long as all of them are done before the first get(). The ids are not in
     * field order: TokenStore is assigned first but uses id 5.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider wraps the raw switching provider. The first get() runs the switch
      // case and caches the result, and later calls return the cached object. Double-checked
      // locking means concurrent first calls still end up with one instance.
      this.tokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<TokenStore>(singletonCImpl, 5));
      this.sessionEventBusProvider = DoubleCheck.provider(new SwitchingProvider<SessionEventBus>(singletonCImpl, 6));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 4));
      this.tokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<TokenAuthenticator>(singletonCImpl, 7));
      // Id 3 pairs with OkHttpClient. If the id given here did not match the case that builds the
      // field's type, the unchecked (T) cast in get() would surface as a ClassCastException at the
      // caller, not here.
      this.provideOkHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 8));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      // Id 1 is the ApiService case. Many other cases call this field's get(), and after the first
      // call it returns the cached ApiService rather than rebuilding Retrofit.
      this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 1));
      // Id 0 builds AiRepository, which needs both ApiService and TokenStore, so its first get()
      // pulls ids 1 through 8 into existence if nothing else has yet.
      this.aiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AiRepository>(singletonCImpl, 0));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 9));
      this.highlightStoreProvider = DoubleCheck.provider(new SwitchingProvider<HighlightStore>(singletonCImpl, 10));
      this.buddyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BuddyRepository>(singletonCImpl, 11));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 12));
      this.subjectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubjectRepository>(singletonCImpl, 13));
      this.paymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(singletonCImpl, 14));
      this.zhuguantiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ZhuguantiRepository>(singletonCImpl, 15));
      this.fortuneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FortuneRepository>(singletonCImpl, 16));
      this.statsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StatsRepository>(singletonCImpl, 17));
      this.lawRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LawRepository>(singletonCImpl, 18));
      this.practiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PracticeRepository>(singletonCImpl, 19));
      this.notesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotesRepository>(singletonCImpl, 20));
      // Last root binding, id 21. The root switch's default branch throws for anything above this,
      // so a new binding needs a new case as well as a new field.
      this.liveCourseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LiveCourseRepository>(singletonCImpl, 21));
    }

    /**
     * The body is empty, so calling this on the application object assigns nothing to it from this
     * component.
     */
    @Override
    public void injectDyApp(DyApp dyApp) {
    }

    /**
     * Hilt reads this set to decide whether to switch off its fragment getContext handling. An
     * empty immutable set means no binding supplies a value, so Hilt's default behaviour applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a fresh builder per call carrying only the root reference. Each retained component
     * built from it gets its own lifecycle object but shares the root singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Fresh builder per call. Services get a component that references the root but, as shown,
     * exposes no bindings of its own.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class serves every root binding by switching on an integer id rather than defining a
     * provider class per binding. The caller's generic type T is trusted: the returned object is
     * cast with an unchecked (T), so the id passed at construction must be the case that builds T.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Valid range here is 0 to 21; any other value reaches the default branch and throws
       * AssertionError carrying that id.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Not memoized by itself; every call constructs a new object. Single-instance behaviour
       * comes only from the DoubleCheck wrapper applied in initialize, so calling get() on an
       * unwrapped SwitchingProvider would bypass it.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked trace of the first aiRepositoryProvider.get(). Case 0 asks for ApiService (1),
        // which asks for Retrofit (2). Retrofit asks for OkHttpClient (3), which builds
        // AuthInterceptor (4) and with it TokenStore (5) and SessionEventBus (6).
        // TokenAuthenticator (7) then reuses the cached 5 and 6. Retrofit next gets Moshi (8). A
        // later AuthRepository request (9) builds only itself and reuses the cached 1 and 5.
        switch (id) {
          case 0: // com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository 
          // Dependencies are fetched through the root's memoized fields, never by calling another
          // case directly, so each dependency is built at most once.
          return (T) new AiRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 1: // com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService 
          // Delegates to the module's static factory for ApiService and passes it the cached
          // Retrofit; whatever that factory returns is what every repository shares.
          return (T) NetworkModule_ProvideApiFactory.provideApi(singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // Both arguments are singletons, so Retrofit always combines the one OkHttpClient and
          // the one Moshi instance in this component.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 3: // okhttp3.OkHttpClient 
          // The client is given both the interceptor and the authenticator. Both of them were
          // built from the same TokenStore and bus because those providers are memoized.
          return (T) NetworkModule_ProvideOkHttpFactory.provideOkHttp(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.tokenAuthenticatorProvider.get());

          case 4: // com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor 
          // Requesting the interceptor is what first materialises TokenStore and SessionEventBus
          // when the network chain starts from ApiService.
          return (T) new AuthInterceptor(singletonCImpl.tokenStoreProvider.get(), singletonCImpl.sessionEventBusProvider.get());

          case 5: // com.evrofen.dayinfakaoanzhuo.data.local.TokenStore 
          // The application Context comes from the module stored on the root. This is one reason
          // that module must have been supplied before build().
          return (T) new TokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.evrofen.dayinfakaoanzhuo.core.SessionEventBus 
          // No constructor arguments, so this is a leaf of the graph; it is built on the first
          // request for either network helper or for AppSessionViewModel.
          return (T) new SessionEventBus();

          case 7: // com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.TokenAuthenticator 
          // Receives the exact TokenStore and bus objects already handed to AuthInterceptor, since
          // both lookups hit cached providers.
          return (T) new TokenAuthenticator(singletonCImpl.tokenStoreProvider.get(), singletonCImpl.sessionEventBusProvider.get());

          case 8: // com.squareup.moshi.Moshi 
          // No inputs; the module's static method alone configures the Moshi instance used by
          // Retrofit.
          return (T) NetworkModule_ProvideMoshiFactory.provideMoshi();

          case 9: // com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository 
          // The only repository here that takes the application Context in addition to ApiService
          // and TokenStore. Building it can therefore trigger the whole network chain.
          return (T) new AuthRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.tokenStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.evrofen.dayinfakaoanzhuo.data.local.HighlightStore 
          // Needs only the Context, so building it never touches ApiService or TokenStore.
          return (T) new HighlightStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository 
          // Cases 11, 13 through 18 and 21 each take ApiService alone. Cases 12, 19 and 20 also
          // take TokenStore, and case 0 takes the same pair.
          return (T) new BuddyRepository(singletonCImpl.provideApiProvider.get());

          case 12: // com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository 
          return (T) new UserRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 13: // com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository 
          return (T) new SubjectRepository(singletonCImpl.provideApiProvider.get());

          case 14: // com.evrofen.dayinfakaoanzhuo.data.repository.PaymentRepository 
          return (T) new PaymentRepository(singletonCImpl.provideApiProvider.get());

          case 15: // com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository 
          return (T) new ZhuguantiRepository(singletonCImpl.provideApiProvider.get());

          case 16: // com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository 
          return (T) new FortuneRepository(singletonCImpl.provideApiProvider.get());

          case 17: // com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository 
          return (T) new StatsRepository(singletonCImpl.provideApiProvider.get());

          case 18: // com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository 
          return (T) new LawRepository(singletonCImpl.provideApiProvider.get());

          case 19: // com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository 
          return (T) new PracticeRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 20: // com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository 
          return (T) new NotesRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 21: // com.evrofen.dayinfakaoanzhuo.data.repository.LiveCourseRepository 
          return (T) new LiveCourseRepository(singletonCImpl.provideApiProvider.get());

          // Reached only when an id outside 0–21 is passed. The id is put in the error so the
          // faulty pairing in initialize can be found.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the component that outlives configuration changes. It must be given a
   * SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements DyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with NullPointerException, so build() can then only fail when
      // the setter was never called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public DyApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was skipped. On success the
      // new component shares the root passed to this builder's constructor.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Middle layer between the root and each activity. It owns one memoized
   * ActivityRetainedLifecycle and is the parent that activity components and view-model builders
   * are created from.
   */
  private static final class ActivityRetainedCImpl extends DyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapped in DoubleCheck, so every call to getActivityRetainedLifecycle on this component
      // returns the same lifecycle object, while a different retained component has its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component created here receives both the root and this retained component,
      // which later lets its ViewModel builders reach the root singletons.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the root's provider, but with a single binding. Only id 0 is valid
     * and anything else throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Activity and builds a component that points at both the root and the given
   * retained component.
   */
  private static final class ActivityCBuilder implements DyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DyApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was never called; a null activity was
      // already rejected by checkNotNull in the setter.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component. Its main job here is to give Hilt the view-model key set and a
   * ViewModel builder, and to create fragment and view components that share its parent
   * references.
   */
  private static final class ActivityCImpl extends DyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body, so MainActivity receives no member injection from this component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a new ViewModelCBuilder tied to this activity's retained component.
      // Each call builds both anew, so the map and builder are not cached on the activity
      // component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps each view-model class to the Boolean supplied by its KeyModule. The map is keyed by
      // fully qualified class-name strings, and LazyClassKeyMap answers a Class lookup by that
      // class's name. A lookup for HomeViewModel.class therefore matches the
      // "….ui.home.HomeViewModel" entry. The builder is sized for the 47 entries, and Guava's
      // ImmutableMap builder throws on build() if a key is added twice.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(47).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_AiChatViewModel, AiChatViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_navigation_AppSessionViewModel, AppSessionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_auth_AuthViewModel, AuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_bookreader_BookReaderViewModel, BookReaderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyChatViewModel, BuddyChatViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyEditViewModel, BuddyEditViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyHomeViewModel, BuddyHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyUserViewModel, BuddyUserViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_bookreader_ChapterBookReaderViewModel, ChapterBookReaderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_ChapterDetailViewModel, ChapterDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_quiz_ChapterPracticeEntryVM, ChapterPracticeEntryVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_course_CourseDetailViewModel, CourseDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_DailyCheckInViewModel, DailyCheckInViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ExamHistoryViewModel, ExamHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ExamInterfaceViewModel, ExamInterfaceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_profile_FeedbackVM, FeedbackVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_fortune_FortunePredictionViewModel, FortunePredictionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_fortune_FortuneRecordsViewModel, FortuneRecordsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LawCategoriesVM, LawCategoriesVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LawDetailVM, LawDetailVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LawListVM, LawListVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LegalSearchVM, LegalSearchVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_practice_McqPracticeViewModel, McqPracticeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_MyQuestionsViewModel, MyQuestionsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_notedetail_NoteDetailVM, NoteDetailVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_notes_NotesViewModel, NotesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_stats_PracticeAnalyticsViewModel, PracticeAnalyticsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_payment_PurchaseHistoryVM, PurchaseHistoryVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_QaDetailViewModel, QaDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_QaListViewModel, QaListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_QaSquareViewModel, QaSquareViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_quiz_QuestionChaptersVM, QuestionChaptersVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_QuestionnaireVM, QuestionnaireVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_quiz_QuizHomeViewModel, QuizHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_RealExamYearDetailVM, RealExamYearDetailVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_prediction_ScorePredictionViewModel, ScorePredictionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_home_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_stats_StatsViewModel, StatsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_StudyCardsViewModel, StudyCardsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_StudyPlanVM, StudyPlanVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_recall_SubjectiveRecallVM, SubjectiveRecallVM_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_videos_VideoDetailViewModel, VideoDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_videos_VideosViewModel, VideosViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ZhuguantiDetailViewModel, ZhuguantiDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ZhuguantiViewModel, ZhuguantiViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Separate from getHiltInternalFactoryFactory but equivalent: a fresh ViewModelCBuilder that
      // needs a SavedStateHandle and a ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment component receives this activity component so its view-model factory can be
      // delegated back here.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builder for views attached directly to an activity; it passes the three ancestor references
     * through to ViewCImpl.
     */
    private static final class ViewCBuilder implements DyApp_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public DyApp_HiltComponents.ViewC build() {
        // Throws IllegalStateException when view(...) was not called before build().
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Holds only its ancestor references, so the view component offers nothing beyond what its
     * parents provide.
     */
    private static final class ViewCImpl extends DyApp_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Builder for per-fragment components; it requires the Fragment before build().
     */
    private static final class FragmentCBuilder implements DyApp_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public DyApp_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * Per-fragment component. It keeps its ancestors and itself so that views created inside the
     * fragment can be parented to it.
     */
    private static final class FragmentCImpl extends DyApp_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments share the activity's key map and ViewModel builder path rather than having
        // their own, so every view model listed for the activity is equally available to its
        // fragments.
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Passes this fragment component along so views built inside a fragment chain up through
        // fragment, activity, retained and root components.
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }
    }

    /**
     * Builder for views that live inside a fragment. It needs the View and carries four ancestor
     * references.
     */
    private static final class ViewWithFragmentCBuilder implements DyApp_HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public DyApp_HiltComponents.ViewWithFragmentC build() {
        // Throws IllegalStateException when view(...) was never supplied.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Like ViewCImpl, it only records its ancestors.
     */
    private static final class ViewWithFragmentCImpl extends DyApp_HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }

    /**
     * Builds the per-ViewModel component. Both savedStateHandle(...) and viewModelLifecycle(...)
     * must be called first, and each setter rejects null with NullPointerException.
     */
    private static final class ViewModelCBuilder implements DyApp_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public DyApp_HiltComponents.ViewModelC build() {
        // Each missing argument throws IllegalStateException naming its type, checked
        // SavedStateHandle first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Per-ViewModel component that exposes one provider per view-model class. The providers are
     * not memoized here, so every get() constructs a new view model, while its repository
     * arguments come from the root's cached singletons.
     */
    private static final class ViewModelCImpl extends DyApp_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Unscoped provider for id 0. The id numbering from 0 to 46 follows the same order in which
       * these fields are declared and in which the map below inserts them.
       */
      private Provider<AiChatViewModel> aiChatViewModelProvider;

      private Provider<AppSessionViewModel> appSessionViewModelProvider;

      private Provider<AuthViewModel> authViewModelProvider;

      private Provider<BookReaderViewModel> bookReaderViewModelProvider;

      private Provider<BuddyChatViewModel> buddyChatViewModelProvider;

      private Provider<BuddyEditViewModel> buddyEditViewModelProvider;

      private Provider<BuddyHomeViewModel> buddyHomeViewModelProvider;

      private Provider<BuddyUserViewModel> buddyUserViewModelProvider;

      private Provider<ChapterBookReaderViewModel> chapterBookReaderViewModelProvider;

      private Provider<ChapterDetailViewModel> chapterDetailViewModelProvider;

      private Provider<ChapterPracticeEntryVM> chapterPracticeEntryVMProvider;

      private Provider<CourseDetailViewModel> courseDetailViewModelProvider;

      private Provider<DailyCheckInViewModel> dailyCheckInViewModelProvider;

      private Provider<ExamHistoryViewModel> examHistoryViewModelProvider;

      private Provider<ExamInterfaceViewModel> examInterfaceViewModelProvider;

      private Provider<FeedbackVM> feedbackVMProvider;

      private Provider<FortunePredictionViewModel> fortunePredictionViewModelProvider;

      private Provider<FortuneRecordsViewModel> fortuneRecordsViewModelProvider;

      private Provider<HomeViewModel> homeViewModelProvider;

      private Provider<LawCategoriesVM> lawCategoriesVMProvider;

      private Provider<LawDetailVM> lawDetailVMProvider;

      private Provider<LawListVM> lawListVMProvider;

      private Provider<LegalSearchVM> legalSearchVMProvider;

      private Provider<McqPracticeViewModel> mcqPracticeViewModelProvider;

      private Provider<MyQuestionsViewModel> myQuestionsViewModelProvider;

      private Provider<NoteDetailVM> noteDetailVMProvider;

      private Provider<NotesViewModel> notesViewModelProvider;

      private Provider<PracticeAnalyticsViewModel> practiceAnalyticsViewModelProvider;

      private Provider<ProfileViewModel> profileViewModelProvider;

      private Provider<PurchaseHistoryVM> purchaseHistoryVMProvider;

      private Provider<QaDetailViewModel> qaDetailViewModelProvider;

      private Provider<QaListViewModel> qaListViewModelProvider;

      private Provider<QaSquareViewModel> qaSquareViewModelProvider;

      private Provider<QuestionChaptersVM> questionChaptersVMProvider;

      private Provider<QuestionnaireVM> questionnaireVMProvider;

      private Provider<QuizHomeViewModel> quizHomeViewModelProvider;

      private Provider<RealExamYearDetailVM> realExamYearDetailVMProvider;

      private Provider<ScorePredictionViewModel> scorePredictionViewModelProvider;

      private Provider<SplashViewModel> splashViewModelProvider;

      private Provider<StatsViewModel> statsViewModelProvider;

      private Provider<StudyCardsViewModel> studyCardsViewModelProvider;

      private Provider<StudyPlanVM> studyPlanVMProvider;

      private Provider<SubjectiveRecallVM> subjectiveRecallVMProvider;

      private Provider<VideoDetailViewModel> videoDetailViewModelProvider;

      private Provider<VideosViewModel> videosViewModelProvider;

      private Provider<ZhuguantiDetailViewModel> zhuguantiDetailViewModelProvider;

      private Provider<ZhuguantiViewModel> zhuguantiViewModelProvider;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;


        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Plain SwitchingProvider instances with no DoubleCheck wrapper. Two get() calls on the same
       * field return two distinct view models, and keeping a single instance per screen is left to
       * whoever calls get().
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        // The diamond lets the compiler infer the type from the field, but the id still has to
        // match the switch case building that type, or the unchecked cast fails at the caller.
        this.aiChatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.appSessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.bookReaderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.buddyChatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.buddyEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.buddyHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.buddyUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.chapterBookReaderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
        this.chapterDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
        this.chapterPracticeEntryVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        this.courseDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
        this.dailyCheckInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
        this.examHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
        this.examInterfaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
        this.feedbackVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
        this.fortunePredictionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
        this.fortuneRecordsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
        this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
        this.lawCategoriesVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
        this.lawDetailVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
        this.lawListVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
        this.legalSearchVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
        this.mcqPracticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
        this.myQuestionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
        this.noteDetailVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
        this.notesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
        this.practiceAnalyticsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
        this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
        this.purchaseHistoryVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
        this.qaDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
        this.qaListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
        this.qaSquareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
        this.questionChaptersVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
        this.questionnaireVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
        this.quizHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
        this.realExamYearDetailVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
        this.scorePredictionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
        this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
        this.statsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
        this.studyCardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
        this.studyPlanVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
        this.subjectiveRecallVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
        this.videoDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
        this.videosViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
        this.zhuguantiDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
        this.zhuguantiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      }

      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Class-to-provider map for all 47 view models, keyed by class-name strings as in
        // getViewModelKeys. The raw (Provider) cast is needed because a Provider of a concrete
        // view model is not a Provider<ViewModel> under Java generics. Each put stores the field
        // itself, so lookups share these provider objects. A new view model must be added here, in
        // getViewModelKeys and in the switch, all with matching names.
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(47).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_AiChatViewModel, ((Provider) aiChatViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_navigation_AppSessionViewModel, ((Provider) appSessionViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_auth_AuthViewModel, ((Provider) authViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_bookreader_BookReaderViewModel, ((Provider) bookReaderViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyChatViewModel, ((Provider) buddyChatViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyEditViewModel, ((Provider) buddyEditViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyHomeViewModel, ((Provider) buddyHomeViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyUserViewModel, ((Provider) buddyUserViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_bookreader_ChapterBookReaderViewModel, ((Provider) chapterBookReaderViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_ChapterDetailViewModel, ((Provider) chapterDetailViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_quiz_ChapterPracticeEntryVM, ((Provider) chapterPracticeEntryVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_course_CourseDetailViewModel, ((Provider) courseDetailViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_DailyCheckInViewModel, ((Provider) dailyCheckInViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ExamHistoryViewModel, ((Provider) examHistoryViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ExamInterfaceViewModel, ((Provider) examInterfaceViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_profile_FeedbackVM, ((Provider) feedbackVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_fortune_FortunePredictionViewModel, ((Provider) fortunePredictionViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_fortune_FortuneRecordsViewModel, ((Provider) fortuneRecordsViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LawCategoriesVM, ((Provider) lawCategoriesVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LawDetailVM, ((Provider) lawDetailVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LawListVM, ((Provider) lawListVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_law_LegalSearchVM, ((Provider) legalSearchVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_practice_McqPracticeViewModel, ((Provider) mcqPracticeViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_MyQuestionsViewModel, ((Provider) myQuestionsViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_notedetail_NoteDetailVM, ((Provider) noteDetailVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_notes_NotesViewModel, ((Provider) notesViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_stats_PracticeAnalyticsViewModel, ((Provider) practiceAnalyticsViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_profile_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_payment_PurchaseHistoryVM, ((Provider) purchaseHistoryVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_QaDetailViewModel, ((Provider) qaDetailViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_QaListViewModel, ((Provider) qaListViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_ai_QaSquareViewModel, ((Provider) qaSquareViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_quiz_QuestionChaptersVM, ((Provider) questionChaptersVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_QuestionnaireVM, ((Provider) questionnaireVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_quiz_QuizHomeViewModel, ((Provider) quizHomeViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_RealExamYearDetailVM, ((Provider) realExamYearDetailVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_prediction_ScorePredictionViewModel, ((Provider) scorePredictionViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_home_SplashViewModel, ((Provider) splashViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_stats_StatsViewModel, ((Provider) statsViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_StudyCardsViewModel, ((Provider) studyCardsViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_study_StudyPlanVM, ((Provider) studyPlanVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_recall_SubjectiveRecallVM, ((Provider) subjectiveRecallVMProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_videos_VideoDetailViewModel, ((Provider) videoDetailViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_videos_VideosViewModel, ((Provider) videosViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ZhuguantiDetailViewModel, ((Provider) zhuguantiDetailViewModelProvider)).put(LazyClassKeyProvider.com_evrofen_dayinfakaoanzhuo_ui_exam_ZhuguantiViewModel, ((Provider) zhuguantiViewModelProvider)).build());
      }

      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty immutable map: no view model in this component is registered for assisted
        // injection.
        return ImmutableMap.<Class<?>, Object>of();
      }

      /**
       * Id-switch provider for view models; it keeps references to the root, the retained
       * component and this component, although every case shown reads only root fields.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Worked trace for id 18, HomeViewModel. It calls get() on five root providers. If this
          // is the first network use, obtaining AuthRepository builds ApiService and the whole
          // chain behind it, and the later stats, subject and user repositories reuse that
          // ApiService. A second request for id 18 yields a new HomeViewModel holding the same
          // five dependency instances.
          switch (id) {
            case 0: // com.evrofen.dayinfakaoanzhuo.ui.ai.AiChatViewModel 
            return (T) new AiChatViewModel(singletonCImpl.aiRepositoryProvider.get());

            case 1: // com.evrofen.dayinfakaoanzhuo.ui.navigation.AppSessionViewModel 
            // Receives the shared SessionEventBus, the same object AuthInterceptor and
            // TokenAuthenticator hold, plus ApiService.
            return (T) new AppSessionViewModel(singletonCImpl.sessionEventBusProvider.get(), singletonCImpl.provideApiProvider.get());

            case 2: // com.evrofen.dayinfakaoanzhuo.ui.auth.AuthViewModel 
            return (T) new AuthViewModel(singletonCImpl.authRepositoryProvider.get());

            case 3: // com.evrofen.dayinfakaoanzhuo.ui.bookreader.BookReaderViewModel 
            // Gets ApiService together with HighlightStore, which is built from the Context the
            // first time any BookReaderViewModel is requested.
            return (T) new BookReaderViewModel(singletonCImpl.provideApiProvider.get(), singletonCImpl.highlightStoreProvider.get());

            case 4: // com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyChatViewModel 
            return (T) new BuddyChatViewModel(singletonCImpl.buddyRepositoryProvider.get());

            case 5: // com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyEditViewModel 
            return (T) new BuddyEditViewModel(singletonCImpl.buddyRepositoryProvider.get());

            case 6: // com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyHomeViewModel 
            return (T) new BuddyHomeViewModel(singletonCImpl.buddyRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

            case 7: // com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserViewModel 
            return (T) new BuddyUserViewModel(singletonCImpl.buddyRepositoryProvider.get());

            case 8: // com.evrofen.dayinfakaoanzhuo.ui.bookreader.ChapterBookReaderViewModel 
            // Three singleton dependencies; building it can start both the network chain and
            // SubjectRepository and UserRepository.
            return (T) new ChapterBookReaderViewModel(singletonCImpl.provideApiProvider.get(), singletonCImpl.subjectRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

            case 9: // com.evrofen.dayinfakaoanzhuo.ui.study.ChapterDetailViewModel 
            return (T) new ChapterDetailViewModel(singletonCImpl.subjectRepositoryProvider.get());

            case 10: // com.evrofen.dayinfakaoanzhuo.ui.quiz.ChapterPracticeEntryVM 
            return (T) new ChapterPracticeEntryVM(singletonCImpl.subjectRepositoryProvider.get());

            case 11: // com.evrofen.dayinfakaoanzhuo.ui.course.CourseDetailViewModel 
            return (T) new CourseDetailViewModel(singletonCImpl.paymentRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

            case 12: // com.evrofen.dayinfakaoanzhuo.ui.study.DailyCheckInViewModel 
            return (T) new DailyCheckInViewModel(singletonCImpl.provideApiProvider.get(), singletonCImpl.userRepositoryProvider.get());

            case 13: // com.evrofen.dayinfakaoanzhuo.ui.exam.ExamHistoryViewModel 
            return (T) new ExamHistoryViewModel(singletonCImpl.zhuguantiRepositoryProvider.get());

            case 14: // com.evrofen.dayinfakaoanzhuo.ui.exam.ExamInterfaceViewModel 
            return (T) new ExamInterfaceViewModel(singletonCImpl.zhuguantiRepositoryProvider.get());

            case 15: // com.evrofen.dayinfakaoanzhuo.ui.profile.FeedbackVM 
            return (T) new FeedbackVM(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get());

            case 16: // com.evrofen.dayinfakaoanzhuo.ui.fortune.FortunePredictionViewModel 
            return (T) new FortunePredictionViewModel(singletonCImpl.fortuneRepositoryProvider.get());

            case 17: // com.evrofen.dayinfakaoanzhuo.ui.fortune.FortuneRecordsViewModel 
            return (T) new FortuneRecordsViewModel(singletonCImpl.fortuneRepositoryProvider.get());

            case 18: // com.evrofen.dayinfakaoanzhuo.ui.home.HomeViewModel 
            // Five constructor arguments, the largest count among the cases in this switch.
            // AuthRepository is requested first, so it is the object that starts the network chain
            // on a cold graph.
            return (T) new HomeViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.statsRepositoryProvider.get(), singletonCImpl.subjectRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideApiProvider.get());

            case 19: // com.evrofen.dayinfakaoanzhuo.ui.law.LawCategoriesVM 
            return (T) new LawCategoriesVM(singletonCImpl.lawRepositoryProvider.get());

            case 20: // com.evrofen.dayinfakaoanzhuo.ui.law.LawDetailVM 
            return (T) new LawDetailVM(singletonCImpl.lawRepositoryProvider.get());

            case 21: // com.evrofen.dayinfakaoanzhuo.ui.law.LawListVM 
            return (T) new LawListVM(singletonCImpl.lawRepositoryProvider.get());

            case 22: // com.evrofen.dayinfakaoanzhuo.ui.law.LegalSearchVM 
            return (T) new LegalSearchVM(singletonCImpl.lawRepositoryProvider.get());

            case 23: // com.evrofen.dayinfakaoanzhuo.ui.practice.McqPracticeViewModel 
            // Pulls the practice, subject and notes repositories. Practice and notes both wrap the
            // same ApiService and TokenStore instances.
            return (T) new McqPracticeViewModel(singletonCImpl.practiceRepositoryProvider.get(), singletonCImpl.subjectRepositoryProvider.get(), singletonCImpl.notesRepositoryProvider.get());

            case 24: // com.evrofen.dayinfakaoanzhuo.ui.ai.MyQuestionsViewModel 
            return (T) new MyQuestionsViewModel(singletonCImpl.aiRepositoryProvider.get());

            case 25: // com.evrofen.dayinfakaoanzhuo.ui.notedetail.NoteDetailVM 
            return (T) new NoteDetailVM(singletonCImpl.notesRepositoryProvider.get());

            case 26: // com.evrofen.dayinfakaoanzhuo.ui.notes.NotesViewModel 
            return (T) new NotesViewModel(singletonCImpl.notesRepositoryProvider.get());

            case 27: // com.evrofen.dayinfakaoanzhuo.ui.stats.PracticeAnalyticsViewModel 
            return (T) new PracticeAnalyticsViewModel(singletonCImpl.provideApiProvider.get());

            case 28: // com.evrofen.dayinfakaoanzhuo.ui.profile.ProfileViewModel 
            return (T) new ProfileViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get());

            case 29: // com.evrofen.dayinfakaoanzhuo.ui.payment.PurchaseHistoryVM 
            return (T) new PurchaseHistoryVM(singletonCImpl.userRepositoryProvider.get());

            case 30: // com.evrofen.dayinfakaoanzhuo.ui.ai.QaDetailViewModel 
            return (T) new QaDetailViewModel(singletonCImpl.aiRepositoryProvider.get());

            case 31: // com.evrofen.dayinfakaoanzhuo.ui.ai.QaListViewModel 
            return (T) new QaListViewModel(singletonCImpl.aiRepositoryProvider.get());

            case 32: // com.evrofen.dayinfakaoanzhuo.ui.ai.QaSquareViewModel 
            return (T) new QaSquareViewModel(singletonCImpl.aiRepositoryProvider.get());

            case 33: // com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersVM 
            return (T) new QuestionChaptersVM(singletonCImpl.subjectRepositoryProvider.get());

            case 34: // com.evrofen.dayinfakaoanzhuo.ui.study.QuestionnaireVM 
            return (T) new QuestionnaireVM(singletonCImpl.provideApiProvider.get());

            case 35: // com.evrofen.dayinfakaoanzhuo.ui.quiz.QuizHomeViewModel 
            // Four singleton arguments. The StatsRepository it receives is the one also handed to
            // HomeViewModel, ScorePredictionViewModel and StatsViewModel.
            return (T) new QuizHomeViewModel(singletonCImpl.subjectRepositoryProvider.get(), singletonCImpl.statsRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideApiProvider.get());

            case 36: // com.evrofen.dayinfakaoanzhuo.ui.exam.RealExamYearDetailVM 
            return (T) new RealExamYearDetailVM(singletonCImpl.zhuguantiRepositoryProvider.get());

            case 37: // com.evrofen.dayinfakaoanzhuo.ui.prediction.ScorePredictionViewModel 
            return (T) new ScorePredictionViewModel(singletonCImpl.statsRepositoryProvider.get(), singletonCImpl.provideApiProvider.get());

            case 38: // com.evrofen.dayinfakaoanzhuo.ui.home.SplashViewModel 
            // Shares its AuthRepository with HomeViewModel, FeedbackVM and ProfileViewModel, so
            // any state that repository holds is seen by all four.
            return (T) new SplashViewModel(singletonCImpl.authRepositoryProvider.get());

            case 39: // com.evrofen.dayinfakaoanzhuo.ui.stats.StatsViewModel 
            return (T) new StatsViewModel(singletonCImpl.statsRepositoryProvider.get());

            case 40: // com.evrofen.dayinfakaoanzhuo.ui.study.StudyCardsViewModel 
            return (T) new StudyCardsViewModel(singletonCImpl.subjectRepositoryProvider.get());

            case 41: // com.evrofen.dayinfakaoanzhuo.ui.study.StudyPlanVM 
            return (T) new StudyPlanVM(singletonCImpl.provideApiProvider.get(), singletonCImpl.userRepositoryProvider.get());

            case 42: // com.evrofen.dayinfakaoanzhuo.ui.recall.SubjectiveRecallVM 
            return (T) new SubjectiveRecallVM(singletonCImpl.userRepositoryProvider.get());

            case 43: // com.evrofen.dayinfakaoanzhuo.ui.videos.VideoDetailViewModel 
            // Cases 43 and 44 both take the single LiveCourseRepository, which needs only
            // ApiService.
            return (T) new VideoDetailViewModel(singletonCImpl.liveCourseRepositoryProvider.get());

            case 44: // com.evrofen.dayinfakaoanzhuo.ui.videos.VideosViewModel 
            return (T) new VideosViewModel(singletonCImpl.liveCourseRepositoryProvider.get());

            case 45: // com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiDetailViewModel 
            return (T) new ZhuguantiDetailViewModel(singletonCImpl.zhuguantiRepositoryProvider.get());

            case 46: // com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiViewModel 
            return (T) new ZhuguantiViewModel(singletonCImpl.zhuguantiRepositoryProvider.get());

            // Any id outside 0–46 throws AssertionError with that id, pointing back to a
            // mismatched assignment in initialize.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Holds the fully qualified class names used as string keys in both view-model maps. Each
     * string must equal the class's binary name, or LazyClassKeyMap will not find that view model
     * when Hilt looks it up by Class. The order of declaration has no effect on lookups.
     */
    @SuppressWarnings("unchecked")
    private static final class LazyClassKeyProvider {
      /**
       * Referenced from both getViewModelKeys and getHiltViewModelMap. Renaming or moving the
       * class means updating this string in step.
       */
      static String com_evrofen_dayinfakaoanzhuo_ui_exam_ExamInterfaceViewModel = "com.evrofen.dayinfakaoanzhuo.ui.exam.ExamInterfaceViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_exam_RealExamYearDetailVM = "com.evrofen.dayinfakaoanzhuo.ui.exam.RealExamYearDetailVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_recall_SubjectiveRecallVM = "com.evrofen.dayinfakaoanzhuo.ui.recall.SubjectiveRecallVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_ai_QaSquareViewModel = "com.evrofen.dayinfakaoanzhuo.ui.ai.QaSquareViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_payment_PurchaseHistoryVM = "com.evrofen.dayinfakaoanzhuo.ui.payment.PurchaseHistoryVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_ai_QaDetailViewModel = "com.evrofen.dayinfakaoanzhuo.ui.ai.QaDetailViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_navigation_AppSessionViewModel = "com.evrofen.dayinfakaoanzhuo.ui.navigation.AppSessionViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_home_SplashViewModel = "com.evrofen.dayinfakaoanzhuo.ui.home.SplashViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_practice_McqPracticeViewModel = "com.evrofen.dayinfakaoanzhuo.ui.practice.McqPracticeViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_fortune_FortuneRecordsViewModel = "com.evrofen.dayinfakaoanzhuo.ui.fortune.FortuneRecordsViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_stats_PracticeAnalyticsViewModel = "com.evrofen.dayinfakaoanzhuo.ui.stats.PracticeAnalyticsViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_videos_VideosViewModel = "com.evrofen.dayinfakaoanzhuo.ui.videos.VideosViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_exam_ZhuguantiDetailViewModel = "com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiDetailViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_videos_VideoDetailViewModel = "com.evrofen.dayinfakaoanzhuo.ui.videos.VideoDetailViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_bookreader_BookReaderViewModel = "com.evrofen.dayinfakaoanzhuo.ui.bookreader.BookReaderViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_ai_QaListViewModel = "com.evrofen.dayinfakaoanzhuo.ui.ai.QaListViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_study_ChapterDetailViewModel = "com.evrofen.dayinfakaoanzhuo.ui.study.ChapterDetailViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyChatViewModel = "com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyChatViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_bookreader_ChapterBookReaderViewModel = "com.evrofen.dayinfakaoanzhuo.ui.bookreader.ChapterBookReaderViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_quiz_ChapterPracticeEntryVM = "com.evrofen.dayinfakaoanzhuo.ui.quiz.ChapterPracticeEntryVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_ai_MyQuestionsViewModel = "com.evrofen.dayinfakaoanzhuo.ui.ai.MyQuestionsViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_notedetail_NoteDetailVM = "com.evrofen.dayinfakaoanzhuo.ui.notedetail.NoteDetailVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_home_HomeViewModel = "com.evrofen.dayinfakaoanzhuo.ui.home.HomeViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_study_QuestionnaireVM = "com.evrofen.dayinfakaoanzhuo.ui.study.QuestionnaireVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_notes_NotesViewModel = "com.evrofen.dayinfakaoanzhuo.ui.notes.NotesViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_ai_AiChatViewModel = "com.evrofen.dayinfakaoanzhuo.ui.ai.AiChatViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_profile_ProfileViewModel = "com.evrofen.dayinfakaoanzhuo.ui.profile.ProfileViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_auth_AuthViewModel = "com.evrofen.dayinfakaoanzhuo.ui.auth.AuthViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyEditViewModel = "com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyEditViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_stats_StatsViewModel = "com.evrofen.dayinfakaoanzhuo.ui.stats.StatsViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_law_LawDetailVM = "com.evrofen.dayinfakaoanzhuo.ui.law.LawDetailVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_law_LegalSearchVM = "com.evrofen.dayinfakaoanzhuo.ui.law.LegalSearchVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_fortune_FortunePredictionViewModel = "com.evrofen.dayinfakaoanzhuo.ui.fortune.FortunePredictionViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_study_DailyCheckInViewModel = "com.evrofen.dayinfakaoanzhuo.ui.study.DailyCheckInViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_study_StudyPlanVM = "com.evrofen.dayinfakaoanzhuo.ui.study.StudyPlanVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_law_LawListVM = "com.evrofen.dayinfakaoanzhuo.ui.law.LawListVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_prediction_ScorePredictionViewModel = "com.evrofen.dayinfakaoanzhuo.ui.prediction.ScorePredictionViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyHomeViewModel = "com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyHomeViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_course_CourseDetailViewModel = "com.evrofen.dayinfakaoanzhuo.ui.course.CourseDetailViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_quiz_QuestionChaptersVM = "com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_study_StudyCardsViewModel = "com.evrofen.dayinfakaoanzhuo.ui.study.StudyCardsViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_exam_ZhuguantiViewModel = "com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_exam_ExamHistoryViewModel = "com.evrofen.dayinfakaoanzhuo.ui.exam.ExamHistoryViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_buddy_BuddyUserViewModel = "com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_quiz_QuizHomeViewModel = "com.evrofen.dayinfakaoanzhuo.ui.quiz.QuizHomeViewModel";

      static String com_evrofen_dayinfakaoanzhuo_ui_profile_FeedbackVM = "com.evrofen.dayinfakaoanzhuo.ui.profile.FeedbackVM";

      static String com_evrofen_dayinfakaoanzhuo_ui_law_LawCategoriesVM = "com.evrofen.dayinfakaoanzhuo.ui.law.LawCategoriesVM";

      AiChatViewModel aiChatViewModel;

      BuddyEditViewModel buddyEditViewModel;

      NoteDetailVM noteDetailVM;

      ChapterPracticeEntryVM chapterPracticeEntryVM;

      DailyCheckInViewModel dailyCheckInViewModel;

      PracticeAnalyticsViewModel practiceAnalyticsViewModel;

      SplashViewModel splashViewModel;

      QaSquareViewModel qaSquareViewModel;

      QuestionnaireVM questionnaireVM;

      CourseDetailViewModel courseDetailViewModel;

      ZhuguantiViewModel zhuguantiViewModel;

      LegalSearchVM legalSearchVM;

      FeedbackVM feedbackVM;

      BuddyChatViewModel buddyChatViewModel;

      ZhuguantiDetailViewModel zhuguantiDetailViewModel;

      StudyCardsViewModel studyCardsViewModel;

      QaListViewModel qaListViewModel;

      BookReaderViewModel bookReaderViewModel;

      FortuneRecordsViewModel fortuneRecordsViewModel;

      VideoDetailViewModel videoDetailViewModel;

      RealExamYearDetailVM realExamYearDetailVM;

      PurchaseHistoryVM purchaseHistoryVM;

      SubjectiveRecallVM subjectiveRecallVM;

      ChapterBookReaderViewModel chapterBookReaderViewModel;

      QaDetailViewModel qaDetailViewModel;

      BuddyUserViewModel buddyUserViewModel;

      ChapterDetailViewModel chapterDetailViewModel;

      QuestionChaptersVM questionChaptersVM;

      AppSessionViewModel appSessionViewModel;

      NotesViewModel notesViewModel;

      StudyPlanVM studyPlanVM;

      ExamHistoryViewModel examHistoryViewModel;

      LawListVM lawListVM;

      LawDetailVM lawDetailVM;

      HomeViewModel homeViewModel;

      McqPracticeViewModel mcqPracticeViewModel;

      ExamInterfaceViewModel examInterfaceViewModel;

      MyQuestionsViewModel myQuestionsViewModel;

      ScorePredictionViewModel scorePredictionViewModel;

      StatsViewModel statsViewModel;

      BuddyHomeViewModel buddyHomeViewModel;

      VideosViewModel videosViewModel;

      QuizHomeViewModel quizHomeViewModel;

      ProfileViewModel profileViewModel;

      FortunePredictionViewModel fortunePredictionViewModel;

      LawCategoriesVM lawCategoriesVM;

      AuthViewModel authViewModel;
    }
  }

  /**
   * Builder for per-service components; it needs the Service before build().
   */
  private static final class ServiceCBuilder implements DyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DyApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was not called; null was already rejected
      // in the setter.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Per-service component that holds only the root reference and itself, so services reach nothing
   * beyond the root's bindings through it.
   */
  private static final class ServiceCImpl extends DyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
