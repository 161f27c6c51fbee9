/*
 * Creates FolioParse operations. Each one gets the singleton FolioXmlReader injected here, plus
 * the folio and needed index the caller passes, so callers never need to hold the reader
 * themselves.
 */
package ch.welvazo.kablankataloge.utils.factories;

import ch.welvazo.kablankataloge.foliomodel.parser.FolioXmlReader;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.operation.FolioParse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OperationFactory {

    private final FolioXmlReader _folioXmlReader;

    @Inject
    public OperationFactory(FolioXmlReader folioXmlReader) {
        _folioXmlReader = folioXmlReader;
    }

    public FolioParse createFolioParseOperation(Folio folio, int neededIndex) {
        return new FolioParse(_folioXmlReader, folio, neededIndex);
    }
}
