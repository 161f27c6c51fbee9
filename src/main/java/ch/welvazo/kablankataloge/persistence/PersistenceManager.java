/*
 * The single gateway to the folios and articles tables, through two ORMLite DAOs taken from the
 * open helper at construction. persist writes a folio and then its listed articles. getFolios
 * loads every folio and then fills each one's article list with a query of its own. Both methods
 * are synchronized, so a persist and a load never interleave on one manager.
 */
package ch.welvazo.kablankataloge.persistence;

import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores folios and their articles in the library DB.
 */
@Singleton
public class PersistenceManager {

    private final Dao<Folio, String> _folioDao;
    private final Dao<Article, String> _articleDao;

    @Inject
    public PersistenceManager(ApplicationOpenHelper helper) {
        try {
            // A failure to create a DAO becomes an IllegalStateException, so constructing the
            // manager fails.
            _folioDao = helper.getDao(Folio.class);
            _articleDao = helper.getDao(Article.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void persist(Folio folio) throws SQLException {
        // createOrUpdate inserts the row, or replaces it when its primary key, localStorageId,
        // already exists. Articles no longer in the list are not deleted from their table.
        _folioDao.createOrUpdate(folio);
        for (Article article : folio.getArticles()) {
            _articleDao.createOrUpdate(article);
        }
    }

    /**
     * @return Every stored folio, with its articles in order.
     */
    public synchronized List<Folio> getFolios() throws SQLException {
        List<Folio> folios = _folioDao.queryForAll();
        for (Folio folio : folios) {
            // Appends to the list, which is empty on folios fresh from queryForAll. Articles are
            // ordered by index and matched on the folio_id foreign column, with the id bound
            // through SelectArg. This runs one query per folio, so three folios cost four queries.
            folio.getArticles().addAll(_articleDao.queryBuilder().orderBy("index", true)
                    .where().eq("folio_id", new SelectArg(folio.getLocalStorageId())).query());
        }
        return folios;
    }
}
