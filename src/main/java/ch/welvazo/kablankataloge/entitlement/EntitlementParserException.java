package ch.welvazo.kablankataloge.entitlement;

/**
 * This class wraps exceptions that may occur during parsing
 * of the entitlement xml data
 */
public class EntitlementParserException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor wraps a cause. The message is taken from the cause.
	 */
	public EntitlementParserException(Throwable cause) {
        super(cause);
    }
}
