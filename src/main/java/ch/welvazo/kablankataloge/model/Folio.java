/*
 * An ORMLite-mapped folio row holding its title, root URI, binding direction and the focus index
 * of the reader's position. It also holds an in-memory list of its articles in reading order. That
 * list is not a database field: PersistenceManager.getFolios fills it after loading. persist
 * writes the folio and then each listed article through the statically injected
 * PersistenceManager.
 */
package ch.welvazo.kablankataloge.model;

import android.net.Uri;

import ch.welvazo.kablankataloge.persistence.PersistenceManager;
import ch.welvazo.kablankataloge.utils.ModificationKey;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A folio: its articles in reading order and where the reader is in it.
 */
@DatabaseTable(tableName = "folios")
public class Folio extends ContentImpl {

    /**
     * Must be injected before persist is called, or persist throws NullPointerException.
     */
    @Inject static PersistenceManager persistenceManager;

    @DatabaseField
    private String title;
    @DatabaseField
    private String rootUri;
    @DatabaseField
    private boolean rightBinding;
    /**
     * Starts at BEGINNING's index, -1, so a new folio counts as not yet opened. ScrollPosition
     * objects are rebuilt from this int on every get, and only the int is stored.
     */
    @DatabaseField
    private int focusIndex = ScrollPosition.BEGINNING.getFocusIndex();

    /**
     * Returned as is by getArticles, so callers add and reorder articles in place. It is final, so
     * it is never replaced, and it starts empty for folios loaded from the DB.
     */
    private final List<Article> _articles = new ArrayList<Article>();

    /** For ORMLite. */
    Folio() {
    }

    public Folio(ModificationKey modificationKey, String id, String title, Uri rootUri, boolean rightBinding) {
        super(modificationKey, id, id);
        this.title = title;
        // rootUri must be non-null. It is kept as a string column and parsed back into a new Uri
        // on every getRootUri call.
        this.rootUri = rootUri.toString();
        this.rightBinding = rightBinding;
    }

    public String getTitle() {
        return title;
    }

    public Uri getRootUri() {
        return Uri.parse(rootUri);
    }

    public boolean isRightBinding() {
        return rightBinding;
    }

    public ScrollPosition getScrollPosition() {
        return new ScrollPosition(focusIndex);
    }

    public void setScrollPosition(ScrollPosition scrollPosition) {
        focusIndex = scrollPosition.getFocusIndex();
    }

    /**
     * @return The articles in reading order.
     */
    public List<Article> getArticles() {
        return _articles;
    }

    /**
     * @return The articles by id.
     */
    public Map<String, Article> getPartsMap() {
        // A fresh map on each call, so changes to it leave the folio alone. If two articles share
        // an id, the later one wins but keeps the earlier one's position.
        Map<String, Article> parts = new LinkedHashMap<String, Article>();
        for (Article article : _articles) {
            parts.put(article.getId(), article);
        }
        return parts;
    }

    /**
     * Stores this folio and its articles in the library DB.
     */
    public void persist() throws SQLException {
        // Only the articles currently in getArticles are written.
        persistenceManager.persist(this);
    }
}
