/*
 * Declares the Dagger 1 module at the root of the application's object graph. It lists every class
 * the graph may inject or get, the classes that receive static injection, and the providers that
 * turn the running application into injectable values. The application object is exposed as
 * Application, MainApplication and Context, and the graph and resources are read from it on each
 * request. Four providers are singletons: the ORMLite database helper, the download manager, the
 * connectivity manager, and the authentication provider, which is chosen from settings. All
 * providers except the connectivity manager read the application field, so the module must be
 * built with the application-taking constructor before those bindings are resolved.
 */
package ch.welvazo.kablankataloge;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v4.util.TimeUtils;

import ch.welvazo.kablankataloge.analytics.AnalyticsAppStartCloseMonitor;
import ch.welvazo.kablankataloge.analytics.AnalyticsFolioController;
import ch.welvazo.kablankataloge.analytics.AnalyticsOverlayTrackingMonitor;
import ch.welvazo.kablankataloge.analytics.OmnitureTracker;
import ch.welvazo.kablankataloge.analytics.TrackerService;
import ch.welvazo.kablankataloge.analytics.overlays.OverlayStartTracker;
import ch.welvazo.kablankataloge.analytics.overlays.OverlayTracker;
import ch.welvazo.kablankataloge.analytics.overlays.VideoOverlayTracker;
import ch.welvazo.kablankataloge.auth.AuthProgressDialogFactory;
import ch.welvazo.kablankataloge.auth.AuthenticationHandler;
import ch.welvazo.kablankataloge.auth.AuthenticationHandlerFactory;
import ch.welvazo.kablankataloge.auth.AuthenticationProvider;
import ch.welvazo.kablankataloge.configuration.SettingsService;
import ch.welvazo.kablankataloge.content.AssetView;
import ch.welvazo.kablankataloge.content.ContentFactory;
import ch.welvazo.kablankataloge.content.CrossfadeView;
import ch.welvazo.kablankataloge.content.HtmlAssetView;
import ch.welvazo.kablankataloge.content.MediaPlaybackManager;
import ch.welvazo.kablankataloge.content.MemoryManager;
import ch.welvazo.kablankataloge.content.RendererFactory;
import ch.welvazo.kablankataloge.content.delegates.ContentLifecycleDelegateFactory;
import ch.welvazo.kablankataloge.content.overlays.ButtonOverlayView;
import ch.welvazo.kablankataloge.content.overlays.CustomVideoControls;
import ch.welvazo.kablankataloge.content.overlays.CustomVideoView;
import ch.welvazo.kablankataloge.content.overlays.FullscreenVideoActivity;
import ch.welvazo.kablankataloge.content.overlays.ImageOverlayView;
import ch.welvazo.kablankataloge.content.overlays.ImagePanOverlayView;
import ch.welvazo.kablankataloge.content.overlays.ImageSequenceOverlayView;
import ch.welvazo.kablankataloge.content.overlays.MultiStateOverlayView;
import ch.welvazo.kablankataloge.content.overlays.ScrollableFrameOverlayView;
import ch.welvazo.kablankataloge.content.overlays.VideoOverlayView;
import ch.welvazo.kablankataloge.content.overlays.binding.OverlayActionTasks;
import ch.welvazo.kablankataloge.content.overlays.binding.OverlayBindingActionService;
import ch.welvazo.kablankataloge.content.overlays.web.WebOverlayView;
import ch.welvazo.kablankataloge.distribution.DistributionService;
import ch.welvazo.kablankataloge.entitlement.DirectEntitlementParser;
import ch.welvazo.kablankataloge.entitlement.DirectEntitlementService;
import ch.welvazo.kablankataloge.entitlement.EntitlementService;
import ch.welvazo.kablankataloge.entitlement.EntitlementXmlParser;
import ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader;
import ch.welvazo.kablankataloge.folioview.FolioActivity;
import ch.welvazo.kablankataloge.folioview.cache.ArticleCacheUtilities;
import ch.welvazo.kablankataloge.folioview.controller.ArticleContentViewController;
import ch.welvazo.kablankataloge.folioview.controller.ArticleViewController;
import ch.welvazo.kablankataloge.folioview.controller.FolioViewController;
import ch.welvazo.kablankataloge.folioview.controller.FolioViewUtils;
import ch.welvazo.kablankataloge.folioview.controller.NavigationController;
import ch.welvazo.kablankataloge.folioview.controller.ViewControllerFactory;
import ch.welvazo.kablankataloge.folioview.model.ContentViewModel;
import ch.welvazo.kablankataloge.folioview.model.FolioViewModel;
import ch.welvazo.kablankataloge.folioview.model.VideoOverlayViewModel;
import ch.welvazo.kablankataloge.folioview.toc.TocListAdapter;
import ch.welvazo.kablankataloge.folioview.toc.TocListItemView;
import ch.welvazo.kablankataloge.folioview.toc.TocListView;
import ch.welvazo.kablankataloge.folioview.view.ArticleInfoView;
import ch.welvazo.kablankataloge.folioview.view.ScrollView2D;
import ch.welvazo.kablankataloge.image.BitmapFactory;
import ch.welvazo.kablankataloge.image.BitmapPool;
import ch.welvazo.kablankataloge.jsapi.JsApiMediator;
import ch.welvazo.kablankataloge.library.CoverGridView;
import ch.welvazo.kablankataloge.library.CoverView;
import ch.welvazo.kablankataloge.library.EntitlementBannerView;
import ch.welvazo.kablankataloge.library.FolioOpenController;
import ch.welvazo.kablankataloge.library.PreviewCachingStrategyFactory;
import ch.welvazo.kablankataloge.library.model.LibraryModel;
import ch.welvazo.kablankataloge.library.model.LibraryViewModel;
import ch.welvazo.kablankataloge.library.operation.BaseFolioDownload;
import ch.welvazo.kablankataloge.library.operation.BaseSectionDownload;
import ch.welvazo.kablankataloge.library.operation.DownloadManager;
import ch.welvazo.kablankataloge.library.operation.FolioArchive;
import ch.welvazo.kablankataloge.library.operation.FolioDownload;
import ch.welvazo.kablankataloge.library.operation.FolioPurchase;
import ch.welvazo.kablankataloge.library.operation.FolioUpdate;
import ch.welvazo.kablankataloge.library.operation.LibraryOperationFactory;
import ch.welvazo.kablankataloge.library.operation.LibraryUpdate;
import ch.welvazo.kablankataloge.library.operation.PartDownload;
import ch.welvazo.kablankataloge.library.operation.PersistenceUtils;
import ch.welvazo.kablankataloge.library.operation.SectionDownload;
import ch.welvazo.kablankataloge.library.operation.SectionUpdate;
import ch.welvazo.kablankataloge.library.operation.SignIn;
import ch.welvazo.kablankataloge.library.operation.SignOut;
import ch.welvazo.kablankataloge.library.operation.StackDownloadManager;
import ch.welvazo.kablankataloge.library.operation.Subscribe;
import ch.welvazo.kablankataloge.library.preview.FolioPreviewProvider;
import ch.welvazo.kablankataloge.library.preview.FolioPreviewProviderDependencyFactory;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.FolioFactory;
import ch.welvazo.kablankataloge.model.OtherFolioPart;
import ch.welvazo.kablankataloge.model.Section;
import ch.welvazo.kablankataloge.model.Subscription;
import ch.welvazo.kablankataloge.model.operation.ArticleParse;
import ch.welvazo.kablankataloge.model.operation.FolioParse;
import ch.welvazo.kablankataloge.net.HttpUrlConnectionFactory;
import ch.welvazo.kablankataloge.pdf.PdfManager;
import ch.welvazo.kablankataloge.persistence.ApplicationOpenHelper;
import ch.welvazo.kablankataloge.persistence.ModelObjectCache;
import ch.welvazo.kablankataloge.persistence.PersistenceManager;
import ch.welvazo.kablankataloge.persistence.UpgradeHelper;
import ch.welvazo.kablankataloge.placeholder.SdcardBrowserActivity;
import ch.welvazo.kablankataloge.purchasing.PurchasingServiceFactory;
import ch.welvazo.kablankataloge.signal.SignalFactory;
import ch.welvazo.kablankataloge.signal.collection.SignalingArrayList;
import ch.welvazo.kablankataloge.signal.collection.SignalingHashMap;
import ch.welvazo.kablankataloge.utils.ActivityLifecycleService;
import ch.welvazo.kablankataloge.utils.AlertUtils;
import ch.welvazo.kablankataloge.utils.BitmapUtils;
import ch.welvazo.kablankataloge.utils.ConnectivityBroadcastReceiver;
import ch.welvazo.kablankataloge.utils.DeviceUtils;
import ch.welvazo.kablankataloge.utils.ExternalIntentHandler;
import ch.welvazo.kablankataloge.utils.FileUtils;
import ch.welvazo.kablankataloge.utils.HttpUtils;
import ch.welvazo.kablankataloge.utils.JsonUtils;
import ch.welvazo.kablankataloge.utils.NetworkUtils;
import ch.welvazo.kablankataloge.utils.NotificationHelper;
import ch.welvazo.kablankataloge.utils.SharedPreferencesFactory;
import ch.welvazo.kablankataloge.utils.concurrent.BackgroundExecutor;
import ch.welvazo.kablankataloge.utils.concurrent.ThreadUtils;
import ch.welvazo.kablankataloge.utils.factories.OperationFactory;
import ch.welvazo.kablankataloge.utils.factories.ScrollerFactory;
import ch.welvazo.kablankataloge.utils.factories.StreamFactory;
import ch.welvazo.kablankataloge.utils.factories.ViewFactory;
import ch.welvazo.kablankataloge.utils.operation.OperationManager;
import ch.welvazo.kablankataloge.web.WebViewUtils;
import ch.welvazo.kablankataloge.webview.DpsAbstractWebView;
import ch.welvazo.kablankataloge.webview.DpsWebViewClient;
import ch.welvazo.kablankataloge.webview.DpsWebViewGestureListener;
import ch.welvazo.kablankataloge.webview.DpsWebViewJavascriptInterface;
import ch.welvazo.kablankataloge.webview.JavascriptEventToViewerGesture;

import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;
import dagger.Provides;

import javax.inject.Singleton;

/** Module for injecting the application context. */
@dagger.Module(
    library = true,
    injects = {
        ActivityLifecycleService.class,
        AlertUtils.class,
        AnalyticsAppStartCloseMonitor.class,
        AnalyticsFolioController.class,
        AnalyticsOverlayTrackingMonitor.class,
        ApplicationOpenHelper.class,
        Article.class,
        ArticleCacheUtilities.class,
        ArticleContentViewController.class,
        ArticleInfoView.class,
        ArticleParse.class,
        ArticleViewController.class,
        AssetView.class,
        AuthenticationHandler.class,
        AuthenticationHandlerFactory.class,
        AuthProgressDialogFactory.class,
        BackgroundExecutor.class,
        BitmapFactory.class,
        BitmapPool.class,
        BitmapUtils.class,
        ButtonOverlayView.class,
        SettingsService.class,
        ConnectivityBroadcastReceiver.class,
        ContentFactory.class,
        ContentLifecycleDelegateFactory.class,
        ContentViewModel.class,
        CoverGridView.class,
        CoverView.class,
        CrossfadeView.class,
        CustomVideoControls.class,
        CustomVideoView.class,
        DeviceUtils.class,
        DirectEntitlementParser.class,
        DirectEntitlementService.class,
        DistributionService.class,
        DpsAbstractWebView.class,
        DpsWebViewClient.class,
        DpsWebViewGestureListener.class,
        DpsWebViewJavascriptInterface.class,
        EntitlementBannerView.class,
        EntitlementService.class,
        EntitlementXmlParser.class,
        ExternalIntentHandler.class,
        FileUtils.class,
        Folio.class,
        FolioActivity.class,
        FolioArchive.class,
        FolioFactory.class,
        FolioDownload.class,
        FolioOpenController.class,
        FolioParse.class,
        FolioPreviewProvider.class,
        FolioPreviewProviderDependencyFactory.class,
        FolioPurchase.class,
        FolioUpdate.class,
        FolioViewController.class,
        FolioViewModel.class,
        FolioViewUtils.class,
        FolioXmlReader.class,
        FullscreenVideoActivity.class,
        HtmlAssetView.class,
        HttpUrlConnectionFactory.class,
        HttpUtils.class,
        ImageOverlayView.class,
        ImagePanOverlayView.class,
        ImageSequenceOverlayView.class,
        JavascriptEventToViewerGesture.class,
        JsApiMediator.class,
        JsonUtils.class,
        LibraryActivity.class,
        LibraryModel.class,
        LibraryOperationFactory.class,
        LibraryUpdate.class,
        LibraryViewModel.class,
        MediaPlaybackManager.class,
        MemoryManager.class,
        ModelObjectCache.class,
        MultiStateOverlayView.class,
        NavigationController.class,
        NetworkUtils.class,
        NotificationHelper.class,
        OmnitureTracker.class,
        OperationFactory.class,
        OperationManager.class,
        OtherFolioPart.class,
        OverlayActionTasks.OpenLinkActionTask.class,
        OverlayBindingActionService.class,
        OverlayStartTracker.class,
        OverlayTracker.class,
        PartDownload.class,
        PdfManager.class,
        PersistenceManager.class,
        PersistenceUtils.class,
        PreviewCachingStrategyFactory.class,
        PurchasingServiceFactory.class,
        RendererFactory.class,
        ScrollableFrameOverlayView.class,
        ScrollerFactory.class,
        ScrollView2D.class,
        SdcardBrowserActivity.class,
        Section.class,
        SectionDownload.class,
        SectionUpdate.class,
        SharedPreferencesFactory.class,
        SignalFactory.class,
        SignIn.class,
        SignOut.class,
        StackDownloadManager.class,
        StreamFactory.class,
        Subscription.class,
        Subscribe.class,
        ThreadUtils.class,
        TocListAdapter.class,
        TocListView.class,
        TocListItemView.class,
        TrackerService.class,
        TimeUtils.class,
        UpgradeHelper.class,
        VideoOverlayTracker.class,
        VideoOverlayView.class,
        VideoOverlayViewModel.class,
        ViewControllerFactory.class,
        ViewFactory.class,
        WebOverlayView.class,
        WebViewUtils.class
    },
    staticInjections = {
        BitmapFactory.class,
        FolioViewUtils.class,
        BaseFolioDownload.class,
        BaseSectionDownload.class,
        FolioArchive.class,
        Article.class,
        Folio.class,
        OtherFolioPart.class,
        Section.class,
        SignalingHashMap.class,
        SignalingArrayList.class,
        Subscription.class,
        ARApp.class
    })
public class ApplicationModule {

    // Set only by the one-argument constructor and never reassigned. With the no-argument
    // constructor it stays null, so the application providers return null and the providers that
    // call methods on it fail with NullPointerException.
    private MainApplication _app = null;

    /**
     * Constructs an object.
     * @param app The application
     */
    public ApplicationModule(MainApplication app) {
        // Keeps the application so the providers can hand it out and read its graph and resources.
        _app = app;
    }

    /** Constructs an object. */
    public ApplicationModule() { }

    /**
     * Application provider implementation.
     * @return Application.
     */
    @Provides Application provideApplication() {
        // Returns the stored application unchanged. The next two providers return the same object,
        // so Application, MainApplication and Context injections all receive one instance even
        // though none of them is scoped.
        return _app;
    }

    /**
     * MainApplication provider implementation.
     * @return MainApplication.
     */
    @Provides MainApplication provideMainApplication() {
        return _app;
    }

    /**
     * Provides the application context.
     * @return Application context.
     */
    @Provides Context provideContext() {
        // The application serves as the Context, so injected code gets the application-level
        // context rather than an activity's.
        return _app;
    }

    /**
     * Provides the application graph.
     * @return Application graph.
     */
    @Provides ObjectGraph provideGraph() {
        // Read on each request rather than stored, so it returns whatever graph the application
        // holds at the moment a dependent is created.
        return _app.getApplicationGraph();
    }

    /**
     * Provides resources.
     * @return Resources.
     */
    @Provides Resources provideResources() {
        // Fetched from the application on every request, because this binding is unscoped.
        return _app.getResources();
    }

    /**
     * Provides the application open helper.
     * @param context Context for ApplicationOpenHelper
     * @return Instance of ApplicationOpenHelper.
     */
    @Provides @Singleton ApplicationOpenHelper providesApplicationOpenHelper(final Context context) {

        // Registers ApplicationOpenHelper as ORMLite's helper class, so OpenHelperManager lookups
        // elsewhere that do not pass a class also resolve to this type.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);

        // ORMLite, not Dagger, constructs or reuses the helper for this context, so its @Inject
        // fields are still empty at this point.
        ApplicationOpenHelper helper = OpenHelperManager.getHelper(context, ApplicationOpenHelper.class);
        // Fills those fields from the application graph. This works only because
        // ApplicationOpenHelper is listed in injects, and without this step the helper's injected
        // members would remain unset.
        _app.getApplicationGraph().inject(helper);

        return helper;
    }

    /**
     * Provides the download manager.
     * @return Instance of the download manager.
     */
    @Provides @Singleton DownloadManager provideDownloadManager() {
        // Binds the concrete StackDownloadManager, built with the application, to the
        // DownloadManager interface. Under @Singleton, every injectee in the graph shares this one
        // instance.
        return new StackDownloadManager(_app);
    }

    /**
     * Provides the connectivity manager.
     * @return ConnectivityManager object
     */
    @Provides @Singleton ConnectivityManager provideConnectivityManager() {
        // Looks the service up through MainApplication's static context rather than the stored
        // field, and casts the result because getSystemService returns Object. The singleton scope
        // makes the lookup run once per graph.
        return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Provides distribution/entitlement service as injectable member.
     * @param settingsService The settings service
     * @return DistributionService or EntitlementService instance
     */
    @Provides @Singleton AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {

        // The setting is read only on the first request. Under @Singleton the result is kept for
        // the graph's lifetime, so a later change to the setting does not switch providers. For
        // example, if isAdobeContentViewer returns true at first use, that injectee and every
        // later one receive the same DistributionService.
        if (settingsService.isAdobeContentViewer()) {
            // Getting the service from the graph instead of calling new builds it with its own
            // injections. graph.get is allowed here because both services are listed in injects,
            // and only the service of the chosen branch is created.
            return _app.getApplicationGraph().get(DistributionService.class);
        } else {
            // Any other setting falls back to EntitlementService, obtained the same way through
            // the graph.
            return _app.getApplicationGraph().get(EntitlementService.class);
        }

    }

}
