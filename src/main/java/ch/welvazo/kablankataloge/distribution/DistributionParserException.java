/*
 * Checked exception for distribution parsing failures that logs itself when it is built. Each
 * constructor passes its message, cause or both to Exception, then records the same details as an
 * error under the DISTRIBUTION category, even if the exception is never thrown.
 */
package ch.welvazo.kablankataloge.distribution;

import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;

public class DistributionParserException extends Exception {
    private static final long serialVersionUID = 3086534210562855238L;

    public DistributionParserException(final String message) {
        super(message);
        DpsLog
                .e(DpsLogCategory.DISTRIBUTION, message);
    }

    public DistributionParserException(Throwable cause) {
        super(cause);
        DpsLog.e(DpsLogCategory.DISTRIBUTION, cause);
    }

    public DistributionParserException(final String message, Throwable cause) {

        super(message, cause);
        DpsLog
                .e(DpsLogCategory.DISTRIBUTION, message, cause);
    }
}
