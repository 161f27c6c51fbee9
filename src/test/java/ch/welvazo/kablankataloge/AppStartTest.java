/*
 * Checks start-up under Robolectric. The application registers itself and builds its graph, the
 * library becomes the current activity on an empty database, and Folio can persist itself through
 * statics the graph injected. It also checks that provideAuthenticationProvider returns
 * EntitlementService by default and DistributionService when the content-viewer setting is on.
 */
package ch.welvazo.kablankataloge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import ch.welvazo.kablankataloge.configuration.SettingsService;
import ch.welvazo.kablankataloge.distribution.DistributionService;
import ch.welvazo.kablankataloge.entitlement.EntitlementService;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.persistence.PersistenceManager;
import ch.welvazo.kablankataloge.utils.ModificationKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnAnEmptyLibrary() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getApplication());
        // The DB opens with the graph's context: the module was made with the application.
        assertNotNull(app.getApplicationGraph().get(PersistenceManager.class));

        LibraryActivity library = Robolectric.setupActivity(LibraryActivity.class);
        // setupActivity runs the activity through resume, so by now the library must have
        // registered itself as the current activity.
        assertSame(library, MainApplication.getCurrentActivity());
        assertEquals(0, libraryList(library).getCount());

        // Folio's statics were injected: it persists itself.
        new Folio(new ModificationKey(), "f", "Title", Uri.parse("file:///f"), false).persist();
        // The database started empty, so persisting one folio must leave exactly one.
        assertEquals(1, app.getApplicationGraph().get(PersistenceManager.class).getFolios().size());
    }

    public static ListView libraryList(LibraryActivity library) {
        // Assumes the library's list is the first child of the content frame. Other tests reuse
        // this lookup.
        return (ListView) ((ViewGroup) library.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void authenticationProviderFollowsTheContentViewerSetting() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The module is built directly so the provider method can be called with any settings
        // object, not only the graph's.
        ApplicationModule module = new ApplicationModule(app);
        assertTrue(module.provideAuthenticationProvider(app.getApplicationGraph().get(SettingsService.class))
                instanceof EntitlementService);

        // Overrides only the content-viewer check, so this setting alone differs from the case
        // above.
        SettingsService contentViewer = new SettingsService(app.getResources()) {
            @Override
            public boolean isAdobeContentViewer() {
                return true;
            }
        };
        assertTrue(module.provideAuthenticationProvider(contentViewer) instanceof DistributionService);
    }
}
