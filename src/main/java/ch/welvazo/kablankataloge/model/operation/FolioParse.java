/*
 * An Operation that reads the article XML of every installed article of a folio that is not yet
 * parsed. It starts with the article at the needed index, so that one is ready first. doWork works
 * on a copy of the article list and checks for cancellation before each article. A
 * FolioReaderException from the reader ends the run, and the remaining articles are not read.
 */
package ch.welvazo.kablankataloge.model.operation;

import ch.welvazo.kablankataloge.foliomodel.parser.FolioReaderException;
import ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.utils.operation.Operation;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the content of a folio's installed articles, the one needed first.
 */
public class FolioParse extends Operation<FolioParse.Progress> {

    public static class Progress {
    }

    private final FolioXmlReader _folioXmlReader;
    private final Folio _folio;
    private final int _neededIndex;

    public FolioParse(FolioXmlReader folioXmlReader, Folio folio, int neededIndex) {
        _folioXmlReader = folioXmlReader;
        _folio = folio;
        _neededIndex = neededIndex;
    }

    public String getFolioId() {
        return _folio.getId();
    }

    @Override
    protected void doWork() throws FolioReaderException {
        // A copy, so moving the needed article to the front leaves the folio's own reading order
        // untouched.
        List<Article> articles = new ArrayList<Article>(_folio.getArticles());
        if (_neededIndex >= 0 && _neededIndex < articles.size()) {
            // Needed index 2 in [a, b, c, d] gives [c, a, b, d]. An index out of range, such as
            // BEGINNING's -1, leaves the order as it is.
            articles.add(0, articles.remove(_neededIndex));
        }
        for (Article article : articles) {
            if (isCancelled()) {
                return;
            }
            // Null overlays mark an article as not yet parsed. Articles already parsed, or not
            // installed, are skipped.
            if (article.isInstalled() && article.getOverlays() == null) {
                _folioXmlReader.readArticleXml(article);
            }
        }
    }
}
