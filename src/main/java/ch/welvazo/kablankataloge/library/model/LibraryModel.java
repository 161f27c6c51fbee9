/*
 * Loads the library's folios through PersistenceManager, each with its articles filled in, and
 * returns them keyed by folio id in the order the database returned them. A database error is
 * logged rather than thrown.
 */
package ch.welvazo.kablankataloge.library.model;

import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.persistence.PersistenceManager;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios of the library.
 */
@Singleton
public class LibraryModel {

    private final PersistenceManager _persistenceManager;

    @Inject
    public LibraryModel(PersistenceManager persistenceManager) {
        _persistenceManager = persistenceManager;
    }

    /**
     * @return The folios of the library DB, by folio id.
     */
    public Map<String, Folio> getFolios() {
        // A LinkedHashMap keeps the database order. If two folios share an id, the later one
        // replaces the value but keeps the first one's position.
        Map<String, Folio> folios = new LinkedHashMap<String, Folio>();
        try {
            for (Folio folio : _persistenceManager.getFolios()) {
                folios.put(folio.getId(), folio);
            }
        } catch (SQLException e) {
            // getFolios throws before any folio is added, so a failure yields an empty map and
            // never an exception.
            DpsLog.e(DpsLogCategory.DATABASE, e);
        }
        return folios;
    }
}
