package ch.welvazo.kablankataloge.folioview;

import ch.welvazo.kablankataloge.content.ContentFactory;
import ch.welvazo.kablankataloge.content.MediaPlaybackManager;
import ch.welvazo.kablankataloge.content.RendererFactory;
import ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader;
import ch.welvazo.kablankataloge.folioview.controller.NavigationController;
import ch.welvazo.kablankataloge.folioview.controller.ViewControllerFactory;
import ch.welvazo.kablankataloge.folioview.gesture.FolioViewGestureDetector;
import ch.welvazo.kablankataloge.folioview.gesture.FolioViewGestureListener;
import ch.welvazo.kablankataloge.folioview.model.FolioViewModel;
import ch.welvazo.kablankataloge.image.BitmapFactory;
import ch.welvazo.kablankataloge.image.BitmapPool;
import ch.welvazo.kablankataloge.library.model.LibraryModel;
import ch.welvazo.kablankataloge.pdf.PdfManager;
import ch.welvazo.kablankataloge.persistence.PersistenceManager;
import ch.welvazo.kablankataloge.utils.DeviceUtils;
import ch.welvazo.kablankataloge.utils.DpsActivity;
import ch.welvazo.kablankataloge.utils.concurrent.BackgroundExecutor;
import ch.welvazo.kablankataloge.utils.factories.OperationFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementing injection qualified fields and
 * constructors in the class {@code ch.welvazo.kablankataloge.folioview.FolioActivity}.
 * It is used internally by Dagger's code generation and should not
 * need to be depended on directly by application code.
 *
 * @generated
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements Provider<FolioActivity>, MembersInjector<FolioActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;
  private Binding<DpsActivity> supertype;

  public FolioActivity$$InjectAdapter() {
    super("ch.welvazo.kablankataloge.folioview.FolioActivity", "members/ch.welvazo.kablankataloge.folioview.FolioActivity", false, FolioActivity.class);
  }

  /**
   * {@inheritDoc}
   *
   * @generated
   */
  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("ch.welvazo.kablankataloge.utils.DeviceUtils", FolioActivity.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("ch.welvazo.kablankataloge.folioview.controller.NavigationController", FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>) linker.requestBinding("ch.welvazo.kablankataloge.content.ContentFactory", FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader", FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("ch.welvazo.kablankataloge.folioview.controller.ViewControllerFactory", FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("ch.welvazo.kablankataloge.library.model.LibraryModel", FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("ch.welvazo.kablankataloge.utils.factories.OperationFactory", FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("ch.welvazo.kablankataloge.utils.concurrent.BackgroundExecutor", FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>) linker.requestBinding("ch.welvazo.kablankataloge.folioview.model.FolioViewModel", FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("ch.welvazo.kablankataloge.content.RendererFactory", FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("ch.welvazo.kablankataloge.image.BitmapFactory", FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("ch.welvazo.kablankataloge.image.BitmapPool", FolioActivity.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("ch.welvazo.kablankataloge.pdf.PdfManager", FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("ch.welvazo.kablankataloge.content.MediaPlaybackManager", FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("ch.welvazo.kablankataloge.persistence.PersistenceManager", FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding("ch.welvazo.kablankataloge.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding("ch.welvazo.kablankataloge.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/ch.welvazo.kablankataloge.utils.DpsActivity", FolioActivity.class, false, true);
  }

  /**
   * {@inheritDoc}
   *
   * @generated
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * @generated
   */
  @Override
  public FolioActivity get() {
    FolioActivity result = new FolioActivity();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * @generated
   */
  @Override
  public void injectMembers(FolioActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._navigationController = _navigationController.get();
    object._contentFactory = _contentFactory.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._controllerFactory = _controllerFactory.get();
    object._libraryModel = _libraryModel.get();
    object._operationFactory = _operationFactory.get();
    object._executor = _executor.get();
    object._viewModel = _viewModel.get();
    object._rendererFactory = _rendererFactory.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._bitmapPool = _bitmapPool.get();
    object._pdfManager = _pdfManager.get();
    object._mediaPlaybackManager = _mediaPlaybackManager.get();
    object._persistenceManager = _persistenceManager.get();
    object._gestureDetector = _gestureDetector.get();
    object._gestureListener = _gestureListener.get();
    supertype.injectMembers(object);
  }

}
