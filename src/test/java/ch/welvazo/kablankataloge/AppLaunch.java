/*
 * Walks through the app under Robolectric and prints each screen's contents without asserting
 * anything. It opens the library, then the folio screen on the chosen folder. It prints the shown
 * article, the contents list and the menu items. Finally it presses Home and prints the library
 * started in response.
 */
package ch.welvazo.kablankataloge;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ListView;

import ch.welvazo.kablankataloge.folioview.FolioActivity;
import ch.welvazo.kablankataloge.folioview.FolioScreen;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a user would, under Robolectric: mvn -q test -Dtest=AppLaunch [-Dfolio=DIR].
 * Not a test: it prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void run() throws Exception {
        // -Dfolio replaces the bundled sample folder, and a relative path resolves against the
        // working directory.
        File dir = new File(System.getProperty("folio", FolioScreen.SAMPLE.getPath())).getAbsoluteFile();
        print("Library", Robolectric.setupActivity(LibraryActivity.class));

        ActivityController<FolioActivity> controller = FolioScreen.open(FolioScreen.folderIntent(dir));
        FolioActivity activity = controller.get();
        // The folio screen finishes itself in onCreate when the folder holds no readable folio,
        // and open then never resumes it, so there is nothing to print.
        if (activity.isFinishing()) {
            System.out.println("The folio screen closed: " + dir + " holds no readable folio");
            return;
        }
        Folio folio = MainApplication.getApplication().getApplicationGraph()
                .get(ch.welvazo.kablankataloge.folioview.model.FolioViewModel.class).getCurrentFolio();
        // The scroll position's focus index selects which article is on screen.
        Article shown = folio.getArticles().get(folio.getScrollPosition().getFocusIndex());
        System.out.println("Folio \"" + activity.getActionBar().getTitle() + "\" shows article \"" + shown.getTitle()
                + "\", page " + shown.getPage().getFile() + " (" + FolioScreen.pageWidth(activity) + " px wide)");
        // Child 1 of the drawer layout is the contents list, while child 0 holds the page.
        ListView toc = (ListView) FolioScreen.root(activity).getChildAt(1);
        for (int i = 0; i < toc.getCount(); i++) {
            System.out.println("  Contents: " + toc.getItemAtPosition(i));
        }
        Menu menu = FolioScreen.optionsMenu(activity);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  Menu: " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
        }

        // Home (up) starts the library and finishes the folio screen, which the system then pauses.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Pausing and then settling the background queue lets the folio screen's pause work finish
        // before the library reads its list.
        controller.pause();
        FolioScreen.settle(activity);
        // The library is built from the very intent that Home started.
        print("Home", Robolectric.buildActivity(LibraryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get());
    }

    /**
     * Prints the count and then each entry of the list found in the library's content frame.
     */
    private static void print(String screen, LibraryActivity library) {
        ListView list = AppStartTest.libraryList(library);
        System.out.println(screen + ": the library lists " + list.getCount() + " folio(s)");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
