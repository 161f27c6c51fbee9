/*
 * Registers the bindings of ApplicationModule with a Dagger 1 object graph through plain code
 * instead of reflection. The adapter constructor hands the graph the module's injectable types,
 * static-injection classes and flags, and getBindings fills the graph's key map with one nested
 * Binding per provides method, all wrapping the same module instance. At link time, a binding
 * whose provides method takes parameters asks the Linker for those bindings in attach and reports
 * them in getDependencies. Later, get() resolves them and calls the matching module method.
 * Provide keys are fully qualified type names, and injection-only keys carry a members/ prefix.
 */
package ch.welvazo.kablankataloge;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import ch.welvazo.kablankataloge.auth.AuthenticationProvider;
import ch.welvazo.kablankataloge.configuration.SettingsService;
import ch.welvazo.kablankataloge.folioview.controller.FolioViewUtils;
import ch.welvazo.kablankataloge.image.BitmapFactory;
import ch.welvazo.kablankataloge.library.operation.BaseFolioDownload;
import ch.welvazo.kablankataloge.library.operation.BaseSectionDownload;
import ch.welvazo.kablankataloge.library.operation.DownloadManager;
import ch.welvazo.kablankataloge.library.operation.FolioArchive;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.OtherFolioPart;
import ch.welvazo.kablankataloge.model.Section;
import ch.welvazo.kablankataloge.model.Subscription;
import ch.welvazo.kablankataloge.persistence.ApplicationOpenHelper;
import ch.welvazo.kablankataloge.signal.collection.SignalingArrayList;
import ch.welvazo.kablankataloge.signal.collection.SignalingHashMap;

import com.adobe.reader.ARApp;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ApplicationModule.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Members-injection keys for every class in the module's injects list, in the same order, each
   * written as members/ plus the binary class name, so the nested OpenLinkActionTask appears with
   * a $ separator. Dagger 1 accepts graph.inject and graph.get only for types registered as entry
   * points, so a class left out of this array cannot be injected directly through this module.
   */
  private static final String[] INJECTS = { "members/ch.welvazo.kablankataloge.utils.ActivityLifecycleService", "members/ch.welvazo.kablankataloge.utils.AlertUtils", "members/ch.welvazo.kablankataloge.analytics.AnalyticsAppStartCloseMonitor", "members/ch.welvazo.kablankataloge.analytics.AnalyticsFolioController", "members/ch.welvazo.kablankataloge.analytics.AnalyticsOverlayTrackingMonitor", "members/ch.welvazo.kablankataloge.persistence.ApplicationOpenHelper", "members/ch.welvazo.kablankataloge.model.Article", "members/ch.welvazo.kablankataloge.folioview.cache.ArticleCacheUtilities", "members/ch.welvazo.kablankataloge.folioview.controller.ArticleContentViewController", "members/ch.welvazo.kablankataloge.folioview.view.ArticleInfoView", "members/ch.welvazo.kablankataloge.model.operation.ArticleParse", "members/ch.welvazo.kablankataloge.folioview.controller.ArticleViewController", "members/ch.welvazo.kablankataloge.content.AssetView", "members/ch.welvazo.kablankataloge.auth.AuthenticationHandler", "members/ch.welvazo.kablankataloge.auth.AuthenticationHandlerFactory", "members/ch.welvazo.kablankataloge.auth.AuthProgressDialogFactory", "members/ch.welvazo.kablankataloge.utils.concurrent.BackgroundExecutor", "members/ch.welvazo.kablankataloge.image.BitmapFactory", "members/ch.welvazo.kablankataloge.image.BitmapPool", "members/ch.welvazo.kablankataloge.utils.BitmapUtils", "members/ch.welvazo.kablankataloge.content.overlays.ButtonOverlayView", "members/ch.welvazo.kablankataloge.configuration.SettingsService", "members/ch.welvazo.kablankataloge.utils.ConnectivityBroadcastReceiver", "members/ch.welvazo.kablankataloge.content.ContentFactory", "members/ch.welvazo.kablankataloge.content.delegates.ContentLifecycleDelegateFactory", "members/ch.welvazo.kablankataloge.folioview.model.ContentViewModel", "members/ch.welvazo.kablankataloge.library.CoverGridView", "members/ch.welvazo.kablankataloge.library.CoverView", "members/ch.welvazo.kablankataloge.content.CrossfadeView", "members/ch.welvazo.kablankataloge.content.overlays.CustomVideoControls", "members/ch.welvazo.kablankataloge.content.overlays.CustomVideoView", "members/ch.welvazo.kablankataloge.utils.DeviceUtils", "members/ch.welvazo.kablankataloge.entitlement.DirectEntitlementParser", "members/ch.welvazo.kablankataloge.entitlement.DirectEntitlementService", "members/ch.welvazo.kablankataloge.distribution.DistributionService", "members/ch.welvazo.kablankataloge.webview.DpsAbstractWebView", "members/ch.welvazo.kablankataloge.webview.DpsWebViewClient", "members/ch.welvazo.kablankataloge.webview.DpsWebViewGestureListener", "members/ch.welvazo.kablankataloge.webview.DpsWebViewJavascriptInterface", "members/ch.welvazo.kablankataloge.library.EntitlementBannerView", "members/ch.welvazo.kablankataloge.entitlement.EntitlementService", "members/ch.welvazo.kablankataloge.entitlement.EntitlementXmlParser", "members/ch.welvazo.kablankataloge.utils.ExternalIntentHandler", "members/ch.welvazo.kablankataloge.utils.FileUtils", "members/ch.welvazo.kablankataloge.model.Folio", "members/ch.welvazo.kablankataloge.folioview.FolioActivity", "members/ch.welvazo.kablankataloge.library.operation.FolioArchive", "members/ch.welvazo.kablankataloge.model.FolioFactory", "members/ch.welvazo.kablankataloge.library.operation.FolioDownload", "members/ch.welvazo.kablankataloge.library.FolioOpenController", "members/ch.welvazo.kablankataloge.model.operation.FolioParse", "members/ch.welvazo.kablankataloge.library.preview.FolioPreviewProvider", "members/ch.welvazo.kablankataloge.library.preview.FolioPreviewProviderDependencyFactory", "members/ch.welvazo.kablankataloge.library.operation.FolioPurchase", "members/ch.welvazo.kablankataloge.library.operation.FolioUpdate", "members/ch.welvazo.kablankataloge.folioview.controller.FolioViewController", "members/ch.welvazo.kablankataloge.folioview.model.FolioViewModel", "members/ch.welvazo.kablankataloge.folioview.controller.FolioViewUtils", "members/ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader", "members/ch.welvazo.kablankataloge.content.overlays.FullscreenVideoActivity", "members/ch.welvazo.kablankataloge.content.HtmlAssetView", "members/ch.welvazo.kablankataloge.net.HttpUrlConnectionFactory", "members/ch.welvazo.kablankataloge.utils.HttpUtils", "members/ch.welvazo.kablankataloge.content.overlays.ImageOverlayView", "members/ch.welvazo.kablankataloge.content.overlays.ImagePanOverlayView", "members/ch.welvazo.kablankataloge.content.overlays.ImageSequenceOverlayView", "members/ch.welvazo.kablankataloge.webview.JavascriptEventToViewerGesture", "members/ch.welvazo.kablankataloge.jsapi.JsApiMediator", "members/ch.welvazo.kablankataloge.utils.JsonUtils", "members/ch.welvazo.kablankataloge.LibraryActivity", "members/ch.welvazo.kablankataloge.library.model.LibraryModel", "members/ch.welvazo.kablankataloge.library.operation.LibraryOperationFactory", "members/ch.welvazo.kablankataloge.library.operation.LibraryUpdate", "members/ch.welvazo.kablankataloge.library.model.LibraryViewModel", "members/ch.welvazo.kablankataloge.content.MediaPlaybackManager", "members/ch.welvazo.kablankataloge.content.MemoryManager", "members/ch.welvazo.kablankataloge.persistence.ModelObjectCache", "members/ch.welvazo.kablankataloge.content.overlays.MultiStateOverlayView", "members/ch.welvazo.kablankataloge.folioview.controller.NavigationController", "members/ch.welvazo.kablankataloge.utils.NetworkUtils", "members/ch.welvazo.kablankataloge.utils.NotificationHelper", "members/ch.welvazo.kablankataloge.analytics.OmnitureTracker", "members/ch.welvazo.kablankataloge.utils.factories.OperationFactory", "members/ch.welvazo.kablankataloge.utils.operation.OperationManager", "members/ch.welvazo.kablankataloge.model.OtherFolioPart", "members/ch.welvazo.kablankataloge.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/ch.welvazo.kablankataloge.content.overlays.binding.OverlayBindingActionService", "members/ch.welvazo.kablankataloge.analytics.overlays.OverlayStartTracker", "members/ch.welvazo.kablankataloge.analytics.overlays.OverlayTracker", "members/ch.welvazo.kablankataloge.library.operation.PartDownload", "members/ch.welvazo.kablankataloge.pdf.PdfManager", "members/ch.welvazo.kablankataloge.persistence.PersistenceManager", "members/ch.welvazo.kablankataloge.library.operation.PersistenceUtils", "members/ch.welvazo.kablankataloge.library.PreviewCachingStrategyFactory", "members/ch.welvazo.kablankataloge.purchasing.PurchasingServiceFactory", "members/ch.welvazo.kablankataloge.content.RendererFactory", "members/ch.welvazo.kablankataloge.content.overlays.ScrollableFrameOverlayView", "members/ch.welvazo.kablankataloge.utils.factories.ScrollerFactory", "members/ch.welvazo.kablankataloge.folioview.view.ScrollView2D", "members/ch.welvazo.kablankataloge.placeholder.SdcardBrowserActivity", "members/ch.welvazo.kablankataloge.model.Section", "members/ch.welvazo.kablankataloge.library.operation.SectionDownload", "members/ch.welvazo.kablankataloge.library.operation.SectionUpdate", "members/ch.welvazo.kablankataloge.utils.SharedPreferencesFactory", "members/ch.welvazo.kablankataloge.signal.SignalFactory", "members/ch.welvazo.kablankataloge.library.operation.SignIn", "members/ch.welvazo.kablankataloge.library.operation.SignOut", "members/ch.welvazo.kablankataloge.library.operation.StackDownloadManager", "members/ch.welvazo.kablankataloge.utils.factories.StreamFactory", "members/ch.welvazo.kablankataloge.model.Subscription", "members/ch.welvazo.kablankataloge.library.operation.Subscribe", "members/ch.welvazo.kablankataloge.utils.concurrent.ThreadUtils", "members/ch.welvazo.kablankataloge.folioview.toc.TocListAdapter", "members/ch.welvazo.kablankataloge.folioview.toc.TocListView", "members/ch.welvazo.kablankataloge.folioview.toc.TocListItemView", "members/ch.welvazo.kablankataloge.analytics.TrackerService", "members/android.support.v4.util.TimeUtils", "members/ch.welvazo.kablankataloge.persistence.UpgradeHelper", "members/ch.welvazo.kablankataloge.analytics.overlays.VideoOverlayTracker", "members/ch.welvazo.kablankataloge.content.overlays.VideoOverlayView", "members/ch.welvazo.kablankataloge.folioview.model.VideoOverlayViewModel", "members/ch.welvazo.kablankataloge.folioview.controller.ViewControllerFactory", "members/ch.welvazo.kablankataloge.utils.factories.ViewFactory", "members/ch.welvazo.kablankataloge.content.overlays.web.WebOverlayView", "members/ch.welvazo.kablankataloge.web.WebViewUtils" };
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // After the two arrays the flags are overrides false, so these bindings may not replace others
    // with the same key; complete true, so every dependency is expected to resolve from this
    // module and @Inject constructors; and library true, so bindings that no injected class uses
    // are not reported.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Used when the graph has to create the module itself; the no-argument constructor leaves the
   * module's application field null, and every adapter below calls whichever instance the
   * inherited module field holds.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Adds nine entries, one per provides method, each keyed by the provided type's name. The
   * Application, MainApplication and Context keys all end in the same module field, so they yield
   * one shared object. Every adapter receives the single module instance held by this adapter.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("ch.welvazo.kablankataloge.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.put("ch.welvazo.kablankataloge.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("ch.welvazo.kablankataloge.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("ch.welvazo.kablankataloge.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideAuthenticationProvider(ch.welvazo.kablankataloge.configuration.SettingsService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    /**
     * Module instance whose provideAuthenticationProvider this binding calls.
     */
    private final ApplicationModule module;
    /**
     * Set in attach, so it stays null until the graph links this binding, and get() depends on
     * linking having happened first.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Arguments are the provide key, no members key because this binding only provides,
      // singleton true to match the @Singleton provides method so the graph keeps the first
      // result, and a description of the requiring method that appears in error messages.
      super("ch.welvazo.kablankataloge.auth.AuthenticationProvider", null, true, "ch.welvazo.kablankataloge.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      // Marks the binding as coming from a library module, so it is not reported as unused when no
      // injected class asks for it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the SettingsService binding and names ApplicationModule as the requirer, so a
      // missing binding is reported against this module. The cast is unchecked because
      // requestBinding returns a binding of unknown type.
      settingsService = (Binding<SettingsService>) linker.requestBinding("ch.welvazo.kablankataloge.configuration.SettingsService", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports SettingsService as a provision dependency so graph validation and cycle checks can
      // see it. Nothing goes into the members set because this binding injects no fields.
      getBindings.add(settingsService);
    }

    @Override public AuthenticationProvider get() {
      // Resolves the settings first and then hands them to the module, which chooses the provider
      // implementation from them.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideConnectivityManager()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // This binding has no attach or getDependencies because provideConnectivityManager takes no
      // parameters. Singleton is true to match its @Singleton scope.
      super("android.net.ConnectivityManager", null, true, "ch.welvazo.kablankataloge.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideDownloadManager()}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Binds the DownloadManager interface. Because singleton is true, one object is built per
      // graph and shared by every injectee.
      super("ch.welvazo.kablankataloge.library.operation.DownloadManager", null, true, "ch.welvazo.kablankataloge.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#providesApplicationOpenHelper(android.content.Context)}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Context binding resolved in attach. The Context key maps to the module's application, so the
     * helper is opened with the application context.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      super("ch.welvazo.kablankataloge.persistence.ApplicationOpenHelper", null, true, "ch.welvazo.kablankataloge.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the Context binding with this module named as the requirer.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a provision dependency so the graph validates it before any call to
      // get().
      getBindings.add(appContext);
    }

    @Override public ApplicationOpenHelper get() {
      // The context is resolved here, on the first get(), not at link time. Later requests reuse
      // the singleton helper.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideResources()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Singleton is false here and in the unscoped adapters below, so each get() calls
      // provideResources again and the module reads the resources from the application every time.
      super("android.content.res.Resources", null, false, "ch.welvazo.kablankataloge.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideGraph()}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Binding the graph to its own type lets injected classes receive the graph itself. Each
      // get() asks the module, which reads the graph back from the application.
      super("dagger.ObjectGraph", null, false, "ch.welvazo.kablankataloge.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Unscoped, but the module returns the same application object on every call, so all
      // injectees still share one Context.
      super("android.content.Context", null, false, "ch.welvazo.kablankataloge.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideMainApplication()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Returns the same object as the Application and Context bindings, typed as the
      // application's own class for callers that need its own methods such as getApplicationGraph.
      super("ch.welvazo.kablankataloge.MainApplication", null, false, "ch.welvazo.kablankataloge.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code @Provides}-annotated method. See {@link ApplicationModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Unscoped. The module returns its stored application, which is the object the
      // MainApplication and Context keys also yield.
      super("android.app.Application", null, false, "ch.welvazo.kablankataloge.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}
