package ch.welvazo.kablankataloge.entitlement;

/**
 * Wraps exceptions that may occur while parsing direct entitlement responses.
 */
public class DirectEntitlementParserException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor wraps a cause. The message is taken from the cause.
	 */
	public DirectEntitlementParserException(Throwable cause) {
		super(cause);
	}

}
