/*
 * Creates GetRandomTagsUseCase objects from a TagsRepository, a kotlinx CoroutineScope and an
 * Android Context. get() resolves the three providers in that order on every call and hands the
 * results to newInstance, which calls the constructor in the same order. The factory holds only
 * the providers, so each get() yields a new use case. The scope and repository it receives are
 * whatever the providers return.
 */
package at.cyvovio.business.usecases;

import android.content.Context;

import at.cyvovio.application.repositories.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetRandomTagsUseCase_Factory implements Factory<GetRandomTagsUseCase> {
  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Context> contextProvider;

  public GetRandomTagsUseCase_Factory(Provider<TagsRepository> tagsRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Context> contextProvider) {
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetRandomTagsUseCase get() {
    // The argument order here must match newInstance's parameters: repository, then scope, then
    // context.
    return newInstance(tagsRepositoryProvider.get(), coroutineScopeProvider.get(), contextProvider.get());
  }

  public static GetRandomTagsUseCase_Factory create(Provider<TagsRepository> tagsRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Context> contextProvider) {
    return new GetRandomTagsUseCase_Factory(tagsRepositoryProvider, coroutineScopeProvider, contextProvider);
  }

  public static GetRandomTagsUseCase newInstance(TagsRepository tagsRepository,
      CoroutineScope coroutineScope, Context context) {
    return new GetRandomTagsUseCase(tagsRepository, coroutineScope, context);
  }
}
