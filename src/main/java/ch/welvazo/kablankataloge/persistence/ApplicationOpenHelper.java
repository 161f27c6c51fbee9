/*
 * An ORMLite SQLite open helper for library.db at version 1. It creates the folios and articles
 * tables when the database file is first created, and does nothing on upgrade.
 */
package ch.welvazo.kablankataloge.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the library DB.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "library.db";
    private static final int DATABASE_VERSION = 1;

    public ApplicationOpenHelper(Context context) {
        // The null cursor factory gives the default cursors. Raising DATABASE_VERSION makes SQLite
        // call onUpgrade with the old and new numbers on the next open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Folio.class);
            TableUtils.createTable(connectionSource, Article.class);
        } catch (SQLException e) {
            // Rethrown unchecked, so opening the database fails outright rather than going on
            // without tables.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 1 is the first; there is no older version to upgrade.
    }
}
