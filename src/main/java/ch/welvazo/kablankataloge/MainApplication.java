/*
 * Keeps static handles to the running application and to an activity recorded from outside, and
 * builds the dependency graph once in onCreate. Callers reach the graph through getApplication(),
 * so any call before onCreate sees null.
 */
package ch.welvazo.kablankataloge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

/**
 * The application: holds the object graph and the activity in front.
 */
public class MainApplication extends Application {

    private static MainApplication _application;
    /**
     * Null until setCurrentActivity is called; gotoLibrary in the navigation controller relies on
     * it.
     */
    private static Activity _currentActivity;

    private ObjectGraph _applicationGraph;

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application;
    }

    public static Activity getCurrentActivity() {
        return _currentActivity;
    }

    public static void setCurrentActivity(final Activity activity) {
        _currentActivity = activity;
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built so getApplication and getAppContext already return this
        // instance.
        _application = this;

        // The module needs the application: the no-argument module leaves every provider without it.
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
        // Fills static @Inject fields of classes the module lists, such as the folio view model
        // holder.
        _applicationGraph.injectStatics();
    }

    @Override
    public void onTerminate() {
        // Only an emulated process terminates: close the library DB that the graph opened, so that
        // the next application opens its own.
        OpenHelperManager.releaseHelper();
        super.onTerminate();
    }
}
