/*
 * An ORMLite-mapped article row holding its folio, its position, its title and its supported
 * orientations. It also holds a page and overlays that live only in memory and are set once its
 * manifest is parsed. setContent stores them and then dispatches the content-parsed signal, so
 * handlers added through getContentParsedSignal run on the thread that set the content. The static
 * persistenceManager is filled by injection and shared by all articles.
 */
package ch.welvazo.kablankataloge.model;

import ch.welvazo.kablankataloge.foliomodel.Asset;
import ch.welvazo.kablankataloge.foliomodel.Overlay;
import ch.welvazo.kablankataloge.foliomodel.SupportedOrientations;
import ch.welvazo.kablankataloge.persistence.PersistenceManager;
import ch.welvazo.kablankataloge.signal.Signal;
import ch.welvazo.kablankataloge.utils.ModificationKey;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import javax.inject.Inject;

/**
 * An article of a folio. Its content is read from its own manifest, after the folio's.
 */
@DatabaseTable(tableName = "articles")
public class Article extends ContentImpl {

    // ApplicationModule lists this class for static injection.
    @Inject static PersistenceManager persistenceManager;

    /**
     * Stored as the folio's key in a column ORMLite names folio_id, which PersistenceManager
     * filters on; foreignAutoRefresh loads the whole folio whenever the article is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Folio folio;
    /**
     * Position in the folio's reading order; PersistenceManager sorts a folio's articles by this
     * column.
     */
    @DatabaseField
    private int index;
    @DatabaseField
    private String title;
    @DatabaseField
    private SupportedOrientations supportedOrientations;

    /**
     * Not database fields, so an article loaded from the DB starts with a null page and null
     * overlays until its content is set again. volatile, so values written by a parsing thread are
     * seen by readers on other threads.
     */
    private volatile Asset _page;
    private volatile List<Overlay> _overlays;
    private final Signal<Article> _contentParsedSignal = new Signal<Article>();

    /** For ORMLite. */
    Article() {
    }

    public Article(ModificationKey modificationKey, Folio folio, int index, String id, String title,
                   SupportedOrientations supportedOrientations) {
        // folio must be non-null. The primary key joins the folio id and the article id with a
        // slash: folio f1 with article a2 gives f1/a2, so article ids only need to be distinct
        // within one folio.
        super(modificationKey, id, folio.getId() + "/" + id);
        this.folio = folio;
        this.index = index;
        this.title = title;
        this.supportedOrientations = supportedOrientations;
    }

    public Folio getFolio() {
        return folio;
    }

    public String getTitle() {
        return title;
    }

    public SupportedOrientations getSupportedOrientations() {
        return supportedOrientations;
    }

    public Asset getPage() {
        return _page;
    }

    /**
     * @return The overlays, or null while the content is not parsed.
     */
    public List<Overlay> getOverlays() {
        return _overlays;
    }

    /**
     * Both fields are written before the dispatch, so handlers already see the new content. A null
     * overlays list keeps the article counting as unparsed for FolioParse.
     */
    public void setContent(Asset page, List<Overlay> overlays) {
        _page = page;
        _overlays = overlays;
        _contentParsedSignal.dispatch(this);
    }

    /**
     * The same Signal for the article's whole life; handlers added with addOnce run on the next
     * setContent only.
     */
    public Signal<Article> getContentParsedSignal() {
        return _contentParsedSignal;
    }
}
