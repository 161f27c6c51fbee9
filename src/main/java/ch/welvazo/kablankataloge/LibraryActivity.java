/*
 * Shows every folio the library model holds as a list of titles and opens a folio screen for the
 * one tapped. The constructor injects dependencies before onCreate builds the list view. onResume
 * rebuilds both the folio snapshot and the adapter each time the screen comes back, so a tapped
 * position always indexes the same snapshot that produced the visible titles.
 */
package ch.welvazo.kablankataloge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ch.welvazo.kablankataloge.folioview.FolioActivity;
import ch.welvazo.kablankataloge.library.model.LibraryModel;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.utils.DpsActivity;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The launcher: lists the folios of the library and opens the one clicked.
 */
public class LibraryActivity extends DpsActivity {

    /**
     * Filled by the application graph in the constructor, so it is ready before onCreate or
     * onResume use it.
     */
    @Inject LibraryModel _libraryModel;

    private ListView _listView;
    /**
     * Starts empty so a click handler never sees null, and is replaced wholesale on every resume.
     */
    private List<Folio> _folios = new ArrayList<Folio>();

    public LibraryActivity() {
        // Inject dependencies into this
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _listView = new ListView(this);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Intent intent = new Intent(LibraryActivity.this, FolioActivity.class);
                // The position is valid here because the titles were built from _folios in the
                // same order and count.
                intent.putExtra(FolioActivity.ARG_FOLIO_ID, _folios.get(position).getId());
                startActivity(intent);
            }
        });
        setContentView(_listView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reload the library, which a folio screen may have changed.
        _folios = new ArrayList<Folio>(_libraryModel.getFolios().values());
        List<String> titles = new ArrayList<String>();
        for (Folio folio : _folios) {
            // A null title becomes an empty row, which keeps row count and _folios size equal.
            titles.add(Strings.nullToEmpty(folio.getTitle()));
        }
        // A fresh adapter is set on every resume rather than updating the old one.
        _listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
