/*
 * Drives the folio viewer under Robolectric through its navigation paths: table-of-contents jumps
 * with a back stack, the menu key, page flings in both binding directions, and taps that show and
 * hide the action bar. Most tests open the SAMPLE folder through FolioScreen. They call settle
 * after each input so that an assertion sees the finished transition, and they read pageWidth to
 * tell which page is showing. One test drives NavigationController directly and counts its saved
 * and navigated-back signals. The tap and fling helpers at the end build the raw touch sequences
 * the screen tests send.
 */
package ch.welvazo.kablankataloge.folioview;

import static ch.welvazo.kablankataloge.folioview.FolioScreen.SAMPLE;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.folderIntent;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.open;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.pageWidth;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.root;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ListView;

import ch.welvazo.kablankataloge.LibraryActivity;
import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.R;
import ch.welvazo.kablankataloge.folioview.controller.NavigationController;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.ScrollPosition;
import ch.welvazo.kablankataloge.signal.Signal;
import ch.welvazo.kablankataloge.utils.ModificationKey;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * TemporaryFolder gives each test a fresh directory, deleted afterwards, into which the
     * right-bound folio is written.
     */
    @Rule public TemporaryFolder _temp = new TemporaryFolder();

    @Test
    public void jumpsFromTheTocGoesBackAndHome() throws Exception {
        FolioActivity activity = open(folderIntent(SAMPLE)).get();
        MenuItem backButton = FolioScreen.optionsMenu(activity).findItem(R.id.back_button);
        // On opening nothing has been saved, so the back item must be hidden.
        assertFalse(backButton.isVisible());

        shadowOf(activity).clickMenuItem(R.id.toc_button);
        settle(activity);
        assertTrue(root(activity).isDrawerOpen(Gravity.LEFT));
        // The drawer's second child is taken as the table-of-contents list. Clicking position 2
        // (id 2) picks the third entry, which must show the page with width 20, close the drawer
        // and make back visible.
        ListView toc = (ListView) root(activity).getChildAt(1);
        toc.performItemClick(null, 2, 2);
        settle(activity);
        assertEquals(20, pageWidth(activity));
        assertFalse(root(activity).isDrawerVisible(Gravity.LEFT));
        assertTrue(backButton.isVisible());

        // Going back returns to the page the viewer opened on (width 30). With nothing left to go
        // back to, the item hides again.
        shadowOf(activity).clickMenuItem(R.id.back_button);
        settle(activity);
        assertEquals(30, pageWidth(activity));
        assertFalse(backButton.isVisible());

        // Home leaves the viewer: it must start LibraryActivity and finish itself, which the
        // shadow reports through getNextStartedActivity and isFinishing.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuKeyTogglesTheToc() throws Exception {
        FolioActivity activity = open(folderIntent(SAMPLE)).get();
        // Two identical menu key presses are sent: the first must open the left drawer and the
        // second close it. isDrawerVisible is checked after closing, so a drawer still partly
        // showing would also fail.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(activity);
        assertTrue(root(activity).isDrawerOpen(Gravity.LEFT));
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(activity);
        assertFalse(root(activity).isDrawerVisible(Gravity.LEFT));
    }

    @Test
    public void backStackSavesOnlyWhenAskedAndSignals() {
        // The controller comes from the application's object graph, so the handlers added here
        // stay on that shared instance. One-element arrays let the anonymous handlers count
        // dispatches.
        NavigationController navigation = MainApplication.getApplication().getApplicationGraph().get(NavigationController.class);
        final int[] saved = new int[1];
        final int[] back = new int[1];
        navigation.getNewPositionSavedSignal().add(new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void parameter) {
                saved[0]++;
            }
        });
        navigation.getNavigatedBackSignal().add(new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void parameter) {
                back[0]++;
            }
        });
        Folio folio = new Folio(new ModificationKey(), "f", "F", Uri.parse("file:///f"), false);
        folio.setScrollPosition(new ScrollPosition(0));
        navigation.setCurrentFolio(folio);
        // With save false, the move to article 1 pushes nothing, so there is no previous position
        // yet. Each later move with save true pushes the position being left and fires the saved
        // signal once. Going to 4 saves 1, and going to 7 saves 4, giving a count of 2.
        navigation.navigateToArticle(1, false);
        assertFalse(navigation.canGoToPreviousReadingPosition());
        navigation.navigateToArticle(4, true);
        navigation.navigateToArticle(7, true);
        assertEquals(2, saved[0]);
        // Positions come back last-in first-out: the first step back restores 4 and the second
        // restores 1. After that the stack is empty and the back signal has fired twice.
        navigation.goToLastSavedPosition();
        assertEquals(4, folio.getScrollPosition().getFocusIndex());
        navigation.goToLastSavedPosition();
        assertEquals(1, folio.getScrollPosition().getFocusIndex());
        assertFalse(navigation.canGoToPreviousReadingPosition());
        assertEquals(2, back[0]);

        // Setting the current folio again, even the same instance, must drop the position just
        // saved.
        navigation.navigateToArticle(2, true);
        navigation.setCurrentFolio(folio);
        assertFalse(navigation.canGoToPreviousReadingPosition());
    }

    @Test
    public void flingsTurnPagesAndStopAtTheEnds() throws Exception {
        FolioActivity activity = open(folderIntent(SAMPLE)).get();
        // The sample opens at width 30, and a rightward swipe there leaves it unchanged. Leftward
        // swipes move to 40 and, two swipes later, to 20. A short drag from 0.6 to 0.4 must leave
        // 20 in place, and one rightward swipe then brings back 40.
        fling(activity, 0.2f, 0.9f);
        assertEquals(30, pageWidth(activity));
        fling(activity, 0.9f, 0.2f);
        assertEquals(40, pageWidth(activity));
        fling(activity, 0.9f, 0.2f);
        fling(activity, 0.9f, 0.2f);
        assertEquals(20, pageWidth(activity));
        fling(activity, 0.6f, 0.4f);
        assertEquals(20, pageWidth(activity));
        fling(activity, 0.2f, 0.9f);
        assertEquals(40, pageWidth(activity));

        // A two-article folio with bindingDirection right is written to a fresh folder and opened;
        // it must start at article index 1.
        File dir = FolioScreen.writeFolio(_temp.newFolder(), "Folio.xml", "<folio id=\"r\" bindingDirection=\"right\">"
                + "<article id=\"a\" title=\"A\"/><article id=\"b\" title=\"B\"/></folio>", "a", "b");
        activity = open(folderIntent(dir)).get();
        ScrollPosition last = new ScrollPosition(1);
        assertEquals(last, activity._viewModel.getCurrentFolio().getScrollPosition());
        // Right-bound: the same flings move the other way, from the last article, where it opens.
        fling(activity, 0.2f, 0.9f);
        assertEquals(last, activity._viewModel.getCurrentFolio().getScrollPosition());
        fling(activity, 0.9f, 0.2f);
        assertEquals(new ScrollPosition(0), activity._viewModel.getCurrentFolio().getScrollPosition());
    }

    @Test
    public void tapsToggleTheHudWhichHidesItself() throws Exception {
        FolioActivity activity = open(folderIntent(SAMPLE)).get();
        // The action bar starts hidden, and each tap toggles it. After the third tap shows it
        // again, ten seconds of idling with no input must hide it.
        assertFalse(activity.getActionBar().isShowing());
        tap(activity);
        assertTrue(activity.getActionBar().isShowing());
        tap(activity);
        assertFalse(activity.getActionBar().isShowing());
        tap(activity);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(activity.getActionBar().isShowing());
    }

    private static void tap(FolioActivity activity) {
        // A tap is a DOWN and an UP at (100, 100), 50 ms apart. The main looper is then idled 400
        // ms so that delayed work posted for the touch runs before the caller asserts.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private static void fling(FolioActivity activity, float from, float to) throws Exception {
        // Positions are fractions of the root's width at a fixed y of 100. On a 1000-pixel root, a
        // fling from 0.2 to 0.9 goes down at 200, moves through 550 and lifts at 900, all within
        // 20 ms. settle then lets the resulting page change finish.
        int width = root(activity).getWidth();
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * from, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, width * (from + to) / 2, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, width * to, 100, 0));
        settle(activity);
    }
}
