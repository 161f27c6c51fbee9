package ch.welvazo.kablankataloge.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.R;
import ch.welvazo.kablankataloge.content.ContentFactory;
import ch.welvazo.kablankataloge.content.MediaPlaybackManager;
import ch.welvazo.kablankataloge.content.RendererFactory;
import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;
import ch.welvazo.kablankataloge.foliomodel.SupportedOrientations;
import ch.welvazo.kablankataloge.foliomodel.parser.FolioReaderException;
import ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader;
import ch.welvazo.kablankataloge.folioview.controller.FolioViewController;
import ch.welvazo.kablankataloge.folioview.controller.HudViewController;
import ch.welvazo.kablankataloge.folioview.controller.NavigationController;
import ch.welvazo.kablankataloge.folioview.controller.ViewControllerFactory;
import ch.welvazo.kablankataloge.folioview.gesture.FolioViewGestureDetector;
import ch.welvazo.kablankataloge.folioview.gesture.FolioViewGestureListener;
import ch.welvazo.kablankataloge.folioview.model.FolioViewModel;
import ch.welvazo.kablankataloge.folioview.view.FolioDrawerLayout;
import ch.welvazo.kablankataloge.image.BitmapFactory;
import ch.welvazo.kablankataloge.image.BitmapPool;
import ch.welvazo.kablankataloge.library.model.LibraryModel;
import ch.welvazo.kablankataloge.model.ContentImpl;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.Orientation;
import ch.welvazo.kablankataloge.model.ScrollPosition;
import ch.welvazo.kablankataloge.model.operation.FolioParse;
import ch.welvazo.kablankataloge.pdf.PdfManager;
import ch.welvazo.kablankataloge.persistence.PersistenceManager;
import ch.welvazo.kablankataloge.signal.Signal;
import ch.welvazo.kablankataloge.utils.DeviceUtils;
import ch.welvazo.kablankataloge.utils.DpsActivity;
import ch.welvazo.kablankataloge.utils.ModificationKey;
import ch.welvazo.kablankataloge.utils.concurrent.BackgroundExecutor;
import ch.welvazo.kablankataloge.utils.factories.OperationFactory;
import ch.welvazo.kablankataloge.utils.operation.Operation;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

import net.jcip.annotations.GuardedBy;

public class FolioActivity extends DpsActivity {

    public static final String FOLIO_DEFAULT_SCHEME = "file";

    /**
     * Read first; when it is present the other ARG_ extras are not consulted.
     */
    public static final String ARG_FOLIO_ID = "folioId"; // Type = String
    /**
     * Required when ARG_FOLIO_ID is absent.
     */
    public static final String ARG_FOLIO_DIR = "folio_dir"; // Type = String or Uri
    public static final String ARG_FOLIO_SCHEME = "folio_scheme"; // Type = String
    public static final String ARG_FOLIO_MANIFEST = "folio_manifest"; // Type = String

    @GuardedBy("_folioParseOperationLock")
    private FolioParse _folioParseOperation;
    private final Object _folioParseOperationLock = new Object();

    private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler = new Signal.Handler<Operation<FolioParse.Progress>>() {
        @Override
        public void onDispatch(final Operation<FolioParse.Progress> finishedOperation) {
            String folioId = null;
            // The id is read before the field is cleared so the log line can still name the folio.
            // A null field here logs "<unknown>".
            synchronized(_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    folioId = _folioParseOperation.getFolioId();
                }
                _folioParseOperation = null;
            }
            DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", folioId != null ? folioId : "<unknown>");

            // A non-null throwable means the lazy parse failed. postParseError moves to the UI
            // thread, where the toast is shown and the activity is finished.
            Throwable result = finishedOperation.getThrowable();
            if (result != null) {
                // Show an error and close the activity
                postParseError(result);
            }
        }
    };

    private MenuItem _backButton = null;


    @Inject DeviceUtils        _deviceUtils;
    @Inject NavigationController _navigationController;
    @Inject ContentFactory _contentFactory;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject ViewControllerFactory _controllerFactory;
    @Inject LibraryModel _libraryModel;
    @Inject OperationFactory _operationFactory;
    @Inject BackgroundExecutor _executor;
    @Inject FolioViewModel _viewModel;
    @Inject RendererFactory _rendererFactory;
    @Inject BitmapFactory _bitmapFactory;
    @Inject BitmapPool _bitmapPool;
    @Inject PdfManager _pdfManager;
    @Inject MediaPlaybackManager _mediaPlaybackManager;
    @Inject PersistenceManager _persistenceManager;
    @Inject FolioViewGestureDetector _gestureDetector;
    @Inject FolioViewGestureListener _gestureListener;


    private boolean _activityNeedsRotation = false;
    private FolioViewController _folioViewController;
    private FolioDrawerLayout _contentView = null;
    private HudViewController _hudController;


    public FolioActivity() {
        // Inject dependencies into this
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check the extras
        Bundle extras = getIntent().getExtras();

        Folio folio = getFolioFromExtras(extras);

        // Without a folio nothing else can be set up, so the activity is closed right away.
        if (folio == null) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
            finish();
            return;
        }

        // Set the current Folio
        _viewModel.setCurrentFolio(folio);

        // Hide the HUD before anything else so we don't see a glimpse of it at the start
        _hudController = _controllerFactory.createHudViewController(this, folio);
        // The HUD controller is created before the orientation check, so it exists even when a
        // rotation is pending.
        _hudController.hideHud();


        // Determine the orientations and request them explicitly
        SupportedOrientations req = _viewModel.getOrientationToRequest();
        // NONE means no usable orientation could be derived from the articles, so the folio cannot
        // be shown.
        if (req == SupportedOrientations.NONE) {
            // Invalid Article data
            DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.toast_invalid_articles_error));
            finish();
            return;
        }

        Orientation currentOrientation = _deviceUtils.getCurrentOrientation();

        // If we need to rotate to the supported orientations, don't inflate the content view. The activity will be recreated after the rotation.
        if (req == SupportedOrientations.PORTRAIT_ONLY) {
            // Set new orientation & recreate if needed
            _activityNeedsRotation = currentOrientation == Orientation.LANDSCAPE;
        } else if (req == SupportedOrientations.LANDSCAPE_ONLY) {
            // Set new orientation & recreate if needed
            _activityNeedsRotation = currentOrientation == Orientation.PORTRAIT;
        }

        _deviceUtils.setRequestedOrientation(this, req);


        // While a rotation is pending, no controller or content view is created.
        // _folioViewController and _contentView stay null until onConfigurationChanged recreates
        // the activity, so every later use of them must be null-checked.
        if (!_activityNeedsRotation) {
            // If no rotation is required, continue on. If a rotation is needed, this will be recreated before anything happens.

            // Setup bindings
            _navigationController.setCurrentFolio(folio);
            _navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);
            _navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);

            // Create a controller
            _folioViewController = _controllerFactory.createFolioController(folio, this);

            // Create the view through the controller
            _contentView = (FolioDrawerLayout) _folioViewController.getView();
            setContentView(_contentView);

            // Set the root view on the gesture listener
            _gestureListener.setRoot(_contentView);

            // Toggle the HUD on single taps that were not handled elsewhere
            _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(final MotionEvent e) {
                    // If a tap arrives while no HUD controller exists, it is reported as
                    // unhandled.
                    if (_hudController != null) {
                        if (_hudController.hudIsVisible()) {
                            _hudController.hideHud();
                        } else {
                            _hudController.showHud();
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTap(final MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(final MotionEvent e) {
                    return false;
                }
            });

            // Kick off lazy parsing of the articles in the background

            String folioId = folio.getId();
            // At the beginning of a folio, a right-bound folio opens on its last article and any
            // other folio on its first. With 5 articles and right binding the index is 4;
            // otherwise it is the saved focus index.
            int articleIndexNeededImmediately = folio.getScrollPosition().equals(ScrollPosition.BEGINNING) ?
                    folio.isRightBinding() ? folio.getArticles().size() - 1 : 0
                    : folio.getScrollPosition().getFocusIndex();

            // Cancel any earlier parse before starting a new one. The completion handler clears
            // the same field under this lock, so both sides see a consistent value.
            synchronized(_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }

                _folioParseOperation = _operationFactory.createFolioParseOperation(folio, articleIndexNeededImmediately);
                _folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

                DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);
                try {
                    _folioParseOperation.start(_executor);
                } catch (Operation.DoubleStartException dse) {
                    // We created the operation ourselves, this should not happen.
                    DpsLog.e(DpsLogCategory.FOLIO_VIEW, dse);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The HUD is hidden each time the activity resumes, just as it is at creation.
        _hudController.hideHud();
    }

    /**
     * @param extras   The bundle containing the extras passed to this Activity
     * @return One of the following:
     *              - if the extras contain an entry for ARG_FOLIO_ID: the folio from the library, or null if it is not there
     *              - else if folio data could be parsed from the extras: the parsed folio, marked as installed
     *              - Else: null. The caller should finish the start-up process of this Activity.
     */
    private Folio getFolioFromExtras(final Bundle extras) {
        if (extras == null) {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
            return null;
        }

        // The folioID is checked first; the other arguments are only used if it is missing
        String folioID = extras.getString(ARG_FOLIO_ID);
        if (folioID != null) {
            // Find it in the library, or return null
            return _libraryModel.getFolios().get(folioID);
        }

        // Checking for a directory here guarantees that arg is non-null at the later toString()
        // call.
        Object arg = extras.get(ARG_FOLIO_DIR);
        if (arg == null) {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
            return null;
        }

        // GET THE SCHEME

        arg = extras.get(ARG_FOLIO_SCHEME);

        // Used when the scheme extra is missing or is not a String.
        String scheme = FOLIO_DEFAULT_SCHEME; // Default scheme
        if (arg instanceof String) {
            scheme = (String) arg;
        }

        // GET THE FOLIO MANIFEST FILENAME

        arg = extras.get(ARG_FOLIO_MANIFEST);

        // Used when the manifest extra is missing or is not a String.
        String manifest = "Folio.xml"; // Default manifest filename
        if (arg instanceof String) {
            manifest = (String) arg;
        }

        // GET THE FOLIO DIR URI

        Uri uri;
        arg = extras.get(ARG_FOLIO_DIR);

        if (arg instanceof Uri) {
            uri = (Uri) arg;
        } else {
            uri = Uri.parse(scheme + "://" + arg.toString());
        }
        Uri manifestUri = Uri.withAppendedPath(uri, manifest);

        // GET AN INPUTSTREAM OVER THE URI
        Context applicationContext = getApplicationContext();

        InputStream is;
        Folio result;

        try {
            is = applicationContext.getContentResolver().openInputStream(manifestUri);

            result = _folioXmlReader.readTopLevelFolioXml(is, uri);

        } catch (FolioReaderException fre) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, fre);
            return null;
        } catch (FileNotFoundException fnfe) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, fnfe);
            return null;
        }

        // The folio and every one of its parts are marked installed with the key read from
        // ContentImpl. Any failure while reading the field or setting the flags makes the whole
        // load return null.
        try {
            // Read the non-public modification key via reflection to mark the folio and its parts as installed
            Field modificationKeyField = ContentImpl.class.getDeclaredField("modificationKey");
            modificationKeyField.setAccessible(true);

            ModificationKey mk = (ModificationKey) modificationKeyField.get(result);
            result.setInstalled(mk, true);
            for (String ID : result.getPartsMap().keySet()) {

                // Set the part's installed flag to true
                result.getPartsMap().get(ID).setInstalled(mk, true);
            }
        } catch (Exception e) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
            return null;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The folio is captured here because onDestroy later sets the view model's current folio
        // to null. The background task still holds this reference.
        final Folio folio = _viewModel.getCurrentFolio();
        if (folio != null) {
            // Persist the data for the folio in the background:
            _executor.execute(new Runnable() {
                @Override
                public void run() {
                    DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());
                    // Persist the Folio in the library DB
                    try {
                        folio.persist();
                    } catch (SQLException sqle) {
                        DpsLog.e(DpsLogCategory.DATABASE, sqle);
                    }
                }
            });
        }

        // The media playback manager is told about every pause, whether or not a folio is loaded.
        _mediaPlaybackManager.onActivityPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When the activity is only being recreated (rotation or a new intent), the parse
        // operation and the shared bitmap and renderer resources are left in place.
        if (isFinishing()) {
            // Only do the cleanup below when the Activity is really finishing.

            synchronized(_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }
            }

            if (_folioViewController != null) {
                _folioViewController.onDestroy();
                _folioViewController = null;
            }

            // Release resources in a deterministic way.
            _bitmapFactory.releaseResources();
            _rendererFactory.releaseResources();
            _bitmapPool.drain();


            // The current folio is cleared last, after every consumer has been torn down.
            _viewModel.setCurrentFolio(null);
        }
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Every touch that reaches the activity is handed to the folio gesture detector.
        return _gestureDetector.onTouchEvent(event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is only built once a controller exists, so no items appear while a rotation is
        // pending.
        if (_folioViewController != null) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.activity_folio, menu);

            menu.removeItem(R.id.menu_about);
            
            _backButton = menu.findItem(R.id.back_button);
            // The back button starts visible only if there is a saved reading position to return
            // to.
            _backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the menu items.
        switch (item.getItemId()) {
            case android.R.id.home:
                _navigationController.gotoLibrary();
                break;
            case R.id.back_button:
                // Go to the previous position in the list of history article element positions managed by the navigation controller.
                _navigationController.goToLastSavedPosition();
                break;
            case R.id.toc_button:
                // Toggle the TOC list.
                toggleToc();
                break;
            case R.id.menu_about:
                showAboutDialog();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Restart the Activity when it receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // recreate() runs the full teardown and onCreate again. onDestroy skips its cleanup here
        // because the activity is not finishing.
        recreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The MENU key toggles the TOC drawer and consumes the event, so it does not reach the
            // default handler.
            case KeyEvent.KEYCODE_MENU:
                toggleToc();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Open or close the drawer containing the TOC list.
     */
    private void toggleToc() {
        // The null check covers the case where a rotation is pending and no content view exists
        // yet.
        if (_contentView != null) {
            if (_contentView.isDrawerOpen(Gravity.LEFT)) {
                _contentView.closeDrawer(Gravity.LEFT);
            } else {
                _contentView.openDrawer(Gravity.LEFT);
            }
        }
        // The HUD is hidden whether the drawer was opened, closed, or left untouched.
        _hudController.hideHud();
    }

    /**
     * Show an about dialog with information about the current article and folio.
     */
    private void showAboutDialog() {
        Folio folio = _viewModel.getCurrentFolio();
        if (folio != null) {
            String message = "Folio ID: " + folio.getLocalStorageId() + "\n";

            // The article shown in the dialog is the one at the current focus index of the scroll
            // position.
            message += "Article ID: " + folio.getArticles().get(folio.getScrollPosition().getFocusIndex()).getLocalStorageId();

            // The dialog is attached to the application's current activity rather than to this
            // one.
            Activity currentActivity = MainApplication.getCurrentActivity();
            if (currentActivity != null) {
                new AlertDialog.Builder(currentActivity).setMessage(message)
                        .setPositiveButton(R.string.alert_ok, null)
                        .show();
            } else {
                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
            }
        }
    }


    private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(final Void parameter) {
            // The back stack was saved. Show the BACK button if it is hidden.
            if (_backButton != null && !_backButton.isVisible()) {
                _backButton.setVisible(true);
            }
        }
    };

    private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(final Void parameter) {
            // Check if we can still go back to another position. Hide the BACK button if we have reached the beginning of the stack of back-positions.
            if (!_navigationController.canGoToPreviousReadingPosition()) {
                _backButton.setVisible(false);
            }
            // After navigating back, the HUD timer is restarted.
            _hudController.startHudTimer();
        }
    };

    private void postParseError(final Throwable cause) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show a toast message and close.
                DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.toast_invalid_articles_error));
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The activity is only recreated when onCreate deferred its setup for a rotation. Other
        // configuration changes are handled by the superclass.
        if (_activityNeedsRotation) {
            recreate();
        }
    }
}
