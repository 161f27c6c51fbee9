package ch.welvazo.kablankataloge.entitlement;

/**
 * Result of a direct entitlement sign in request.
 */
public class DirectEntitlementResponse {
    /**
     * This keeps -1 when no request was sent or no result code was parsed.
     */
    public int httpResponseCode = -1;
    public String token = null;
    public String errorCode = null;
}
