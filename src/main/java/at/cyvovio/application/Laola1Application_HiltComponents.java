/*
 * Declares the Dagger component tree Hilt uses to inject this Android app: a root singleton
 * component, with nested subcomponents below it for retained-activity, service, activity,
 * ViewModel, fragment, view and view-with-fragment lifetimes. Each child is attached to its parent
 * by a small builder module listed in the parent's modules. That module names the child and binds
 * its Builder to the matching library builder interface, which the component managers reach
 * through the entry points each component implements. A subcomponent sees every binding of its
 * ancestors, so bindings installed on the root are injectable all the way down.
 */
package at.cyvovio.application;

import at.cyvovio.MainActivity_GeneratedInjector;
import at.cyvovio.MainViewModel_HiltModules;
import at.cyvovio.application.injection.AnalyticsModule;
import at.cyvovio.application.injection.AppModule;
import at.cyvovio.application.injection.BindingModule;
import at.cyvovio.application.injection.ImageLoaderModule;
import at.cyvovio.application.injection.RestModule;
import at.cyvovio.application.injection.StorageModule;
import at.cyvovio.application.injection.UiManagerModule;
import at.cyvovio.business.analytics.AnalyticsViewModel_HiltModules;
import at.cyvovio.features.clips.ClipsViewModel_HiltModules;
import at.cyvovio.features.favorites.FavoritesSelectionViewModel_HiltModules;
import at.cyvovio.features.home.HomeViewModel_HiltModules;
import at.cyvovio.features.home.newsDetail.NewsDetailViewModel_HiltModules;
import at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel_HiltModules;
import at.cyvovio.features.matchDetail.MatchDetailViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel_HiltModules;
import at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel_HiltModules;
import at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel_HiltModules;
import at.cyvovio.features.onboarding.login.OnboardingLoginViewModel_HiltModules;
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel_HiltModules;
import at.cyvovio.features.onboarding.start.OnboardingStartViewModel_HiltModules;
import at.cyvovio.features.profile.ProfileViewModel_HiltModules;
import at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel_HiltModules;
import at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel_HiltModules;
import at.cyvovio.features.profile.push.PushSettingsViewModel_HiltModules;
import at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel_HiltModules;
import at.cyvovio.features.profile.settings.ProfileSettingsViewModel_HiltModules;
import at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel_HiltModules;
import at.cyvovio.features.profile.winzone.list.WinzoneListViewModel_HiltModules;
import at.cyvovio.features.results.ResultsViewModel_HiltModules;
import at.cyvovio.features.search.SearchViewModel_HiltModules;
import at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListViewModel_HiltModules;
import at.cyvovio.features.tagDetail.TagDetailViewModel_HiltModules;
import at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel_HiltModules;
import at.cyvovio.ui.components.AdCellViewModel_HiltModules;
import at.cyvovio.ui.components.comments.CommentSectionViewModel_HiltModules;
import at.cyvovio.ui.components.news.NewsViewViewModel_HiltModules;
import at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel_HiltModules;
import at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultViewModel_HiltModules;
import at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel_HiltModules;
import at.cyvovio.features.video.VideoPlayerViewModel_HiltModules;
import at.cyvovio.ui.components.video.VideoPlayerWebViewModel_HiltModules;
import at.cyvovio.ui.components.webview.LaolaWebViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel_HiltModules;
import at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel_HiltModules;
import at.cyvovio.ui.manager.tabbar.core.TabBarManagerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a holder: every member is a nested module or component, and the class carries no
 * state of its own.
 */
public final class Laola1Application_HiltComponents {
  /**
   * The private constructor stops the holder from being instantiated; Dagger reads the nested
   * types through their annotations, never through an instance.
   */
  private Laola1Application_HiltComponents() {}

  /**
   * Installing this module in a component makes ServiceC that component's child. It is listed only
   * in SingletonC, so ServiceC hangs directly off the root and sees the app-wide bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Lets a request for the library-level ServiceComponentBuilder receive ServiceC.Builder.
     * SingletonC exposes that builder through ServiceComponentBuilderEntryPoint, which is how
     * ServiceComponentManager reaches it.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Listed only in SingletonC, so ActivityRetainedC is a direct child of the root, and the
   * activity and ViewModel subcomponents hang below it.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the root's ActivityRetainedComponentBuilderEntryPoint; without this binding that
     * entry point would have no implementation and the graph would not validate.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created beneath a retained component and
   * shares its bindings, including the ViewModel key sets.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentBuilderEntryPoint, which hands this builder to
     * ActivityComponentManager when an activity needs its component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. ViewModel bindings therefore cannot depend on anything bound only in ActivityC or
   * below it.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * A request for the library-level ViewModelComponentBuilder gets ViewModelC.Builder, whichever
     * ViewModel class is being created.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so a ViewC sees activity bindings but none from fragments; views
   * that need fragment bindings must go through ViewWithFragmentC under FragmentC.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * ActivityC exposes this builder through ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC inherits that activity's bindings and, through it,
   * the retained and singleton ones.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Reached through the FragmentComponentBuilderEntryPoint on ActivityC, which
     * FragmentComponentManager uses.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, which puts ViewWithFragmentC at the deepest level of the tree:
   * root, retained, activity, fragment, then view-with-fragment.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC exposes this builder through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AnalyticsModule.class,
          AppModule.class,
          BindingModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ImageLoaderModule.class,
          RestModule.class,
          StorageModule.class,
          UiManagerModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Laola1Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Holds the ActivityC and ViewModelC builder modules, the lifecycle and SavedStateHandle wrapper
   * modules, and one KeyModule per ViewModel. With the key modules here, above ViewModelC, the
   * ViewModel factories of activities and fragments can learn which ViewModel classes are
   * injectable without first building a ViewModelC. Each KeyModule's partner BindsModule is listed
   * in ViewModelC, in the same alphabetical order, so adding or removing a ViewModel means editing
   * both lists.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ViewModelCBuilderModule.class,
          AdCellViewModel_HiltModules.KeyModule.class,
          AllCommentsViewModel_HiltModules.KeyModule.class,
          AnalyticsViewModel_HiltModules.KeyModule.class,
          ClipsViewModel_HiltModules.KeyModule.class,
          CommentSectionViewModel_HiltModules.KeyModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          FavoritesSelectionViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LaolaWebViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MatchDetailViewModel_HiltModules.KeyModule.class,
          MediaLibraryViewModel_HiltModules.KeyModule.class,
          NewsDetailViewModel_HiltModules.KeyModule.class,
          NewsViewViewModel_HiltModules.KeyModule.class,
          OnboardingFavoritesViewModel_HiltModules.KeyModule.class,
          OnboardingLoginViewModel_HiltModules.KeyModule.class,
          OnboardingNewsletterViewModel_HiltModules.KeyModule.class,
          OnboardingStartViewModel_HiltModules.KeyModule.class,
          ProfileFavoritesViewModel_HiltModules.KeyModule.class,
          ProfileNewsletterViewModel_HiltModules.KeyModule.class,
          ProfileSettingsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PushSettingsViewModel_HiltModules.KeyModule.class,
          RankResultViewModel_HiltModules.KeyModule.class,
          ReportCommentViewModel_HiltModules.KeyModule.class,
          ResultsViewModel_HiltModules.KeyModule.class,
          ScoreResultViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SetResultViewModel_HiltModules.KeyModule.class,
          SetUsernameViewModel_HiltModules.KeyModule.class,
          ShowDetailViewModel_HiltModules.KeyModule.class,
          TabBarManagerViewModel_HiltModules.KeyModule.class,
          TagDetailViewModel_HiltModules.KeyModule.class,
          TagPushSettingsViewModel_HiltModules.KeyModule.class,
          TeamCompetitionListViewModel_HiltModules.KeyModule.class,
          TruendoViewModel_HiltModules.KeyModule.class,
          VideoDetailViewModel_HiltModules.KeyModule.class,
          VideoPlayerViewModel_HiltModules.KeyModule.class,
          VideoPlayerWebViewModel_HiltModules.KeyModule.class,
          VideoSearchViewModel_HiltModules.KeyModule.class,
          VideosTabViewModel_HiltModules.KeyModule.class,
          WinzoneDetailViewModel_HiltModules.KeyModule.class,
          WinzoneListViewModel_HiltModules.KeyModule.class,
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Adds nothing to the inherited library builder interface; the root's builder entry point
    // returns an instance of it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own, so services are injected only from bindings inherited from
   * SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * An empty extension of the library builder, bound in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that implements MainActivity_GeneratedInjector, the injector
   * interface for MainActivity. The activity module and the default ViewModel factories module let
   * the activity's ViewModel factory be built here, reading the key set inherited from
   * ActivityRetainedC. The two builder modules make FragmentC and ViewC its children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Returned to activities through the ActivityComponentBuilderEntryPoint on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds each ViewModel's BindsModule plus the library ViewModel module. Through
   * ViewModelFactoriesEntryPoint, HiltViewModelFactory reads from this component the providers for
   * the ViewModels named in the key set. Its parent is ActivityRetainedC, so ViewModels can take
   * singleton and retained bindings, but nothing from ActivityC or its descendants.
   */
  @Subcomponent(
      modules = {
          AdCellViewModel_HiltModules.BindsModule.class,
          AllCommentsViewModel_HiltModules.BindsModule.class,
          AnalyticsViewModel_HiltModules.BindsModule.class,
          ClipsViewModel_HiltModules.BindsModule.class,
          CommentSectionViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          FavoritesSelectionViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LaolaWebViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MatchDetailViewModel_HiltModules.BindsModule.class,
          MediaLibraryViewModel_HiltModules.BindsModule.class,
          NewsDetailViewModel_HiltModules.BindsModule.class,
          NewsViewViewModel_HiltModules.BindsModule.class,
          OnboardingFavoritesViewModel_HiltModules.BindsModule.class,
          OnboardingLoginViewModel_HiltModules.BindsModule.class,
          OnboardingNewsletterViewModel_HiltModules.BindsModule.class,
          OnboardingStartViewModel_HiltModules.BindsModule.class,
          ProfileFavoritesViewModel_HiltModules.BindsModule.class,
          ProfileNewsletterViewModel_HiltModules.BindsModule.class,
          ProfileSettingsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PushSettingsViewModel_HiltModules.BindsModule.class,
          RankResultViewModel_HiltModules.BindsModule.class,
          ReportCommentViewModel_HiltModules.BindsModule.class,
          ResultsViewModel_HiltModules.BindsModule.class,
          ScoreResultViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SetResultViewModel_HiltModules.BindsModule.class,
          SetUsernameViewModel_HiltModules.BindsModule.class,
          ShowDetailViewModel_HiltModules.BindsModule.class,
          TabBarManagerViewModel_HiltModules.BindsModule.class,
          TagDetailViewModel_HiltModules.BindsModule.class,
          TagPushSettingsViewModel_HiltModules.BindsModule.class,
          TeamCompetitionListViewModel_HiltModules.BindsModule.class,
          TruendoViewModel_HiltModules.BindsModule.class,
          VideoDetailViewModel_HiltModules.BindsModule.class,
          VideoPlayerViewModel_HiltModules.BindsModule.class,
          VideoPlayerWebViewModel_HiltModules.BindsModule.class,
          VideoSearchViewModel_HiltModules.BindsModule.class,
          VideosTabViewModel_HiltModules.BindsModule.class,
          WinzoneDetailViewModel_HiltModules.BindsModule.class,
          WinzoneListViewModel_HiltModules.BindsModule.class,
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound as ViewModelComponentBuilder in ViewModelCBuilderModule; all inputs come from the
    // methods of that library interface, and none are added here.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules, so injected views see only activity, retained and
   * singleton bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through the ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityC. FragmentEntryPoint gives fragments their default ViewModel factories from
   * this component, which still read the key set inherited from ActivityRetainedC. Its only module
   * makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Obtained through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * The deepest component: a child of FragmentC with no modules of its own, so a view injected
   * here can use fragment, activity, retained and singleton bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound in ViewWithFragmentCBuilderModule and exposed by FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
