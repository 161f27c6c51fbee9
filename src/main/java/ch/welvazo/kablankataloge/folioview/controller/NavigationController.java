/*
 * A singleton that holds the folio being read and a stack of earlier scroll positions.
 * setCurrentFolio must come first, since every other navigation call uses that folio.
 * navigateToArticle optionally pushes the old position before setting a new one, and
 * goToLastSavedPosition pops it back. Each move dispatches the position signal with the folio.
 * When a position was saved or restored, a payload-less signal for that event follows. gotoLibrary
 * relies on the activity the application records as current.
 */
package ch.welvazo.kablankataloge.folioview.controller;

import android.app.Activity;
import android.content.Intent;

import ch.welvazo.kablankataloge.LibraryActivity;
import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.ScrollPosition;
import ch.welvazo.kablankataloge.signal.Signal;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves through the current folio, keeping the positions to go back to.
 */
@Singleton
public class NavigationController {

    private final Signal<Void> _newPositionSavedSignal = new Signal<Void>();
    private final Signal<Void> _navigatedBackSignal = new Signal<Void>();
    private final Signal<Folio> _positionChangedSignal = new Signal<Folio>();
    /**
     * Used as a stack through push and pop, newest first, and cleared whenever a new folio is set.
     */
    private final Deque<ScrollPosition> _savedPositions = new ArrayDeque<ScrollPosition>();

    private Folio _folio;

    @Inject
    public NavigationController() {
    }

    /**
     * Starts navigating a folio, with no saved positions.
     */
    public void setCurrentFolio(Folio folio) {
        _folio = folio;
        _savedPositions.clear();
    }

    public void navigateToArticle(int index, boolean savePosition) {
        if (savePosition) {
            // Saves the folio's old position object before a new one replaces it.
            _savedPositions.push(_folio.getScrollPosition());
        }
        // The index is not range-checked here; readers of the position receive it as given.
        _folio.setScrollPosition(new ScrollPosition(index));
        // The position signal fires before the saved signal, so listeners of the latter already
        // see the new position.
        _positionChangedSignal.dispatch(_folio);
        if (savePosition) {
            _newPositionSavedSignal.dispatch(null);
        }
    }

    public boolean canGoToPreviousReadingPosition() {
        return !_savedPositions.isEmpty();
    }

    /**
     * Moves back to the position saved last.
     */
    public void goToLastSavedPosition() {
        // With nothing saved this is a no-op, and no signal fires.
        if (_savedPositions.isEmpty()) {
            return;
        }
        _folio.setScrollPosition(_savedPositions.pop());
        _positionChangedSignal.dispatch(_folio);
        _navigatedBackSignal.dispatch(null);
    }

    /**
     * Leaves the current activity for the library screen.
     */
    public void gotoLibrary() {
        Activity activity = MainApplication.getCurrentActivity();
        Intent intent = new Intent(activity, LibraryActivity.class);
        // CLEAR_TOP finishes any activities above an existing library instance in the task and
        // brings that instance forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishes the current activity too, so it is gone even when the library instance was new.
        activity.finish();
    }

    public Signal<Void> getNewPositionSavedSignal() {
        return _newPositionSavedSignal;
    }

    public Signal<Void> getNavigatedBackSignal() {
        return _navigatedBackSignal;
    }

    /**
     * @return Dispatched with the folio whenever its position moves.
     */
    public Signal<Folio> getPositionChangedSignal() {
        return _positionChangedSignal;
    }
}
