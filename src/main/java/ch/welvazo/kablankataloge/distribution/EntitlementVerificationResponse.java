package ch.welvazo.kablankataloge.distribution;

import ch.welvazo.kablankataloge.model.vo.FolioDescriptor;

/**
 * Wraps information related to formating the response from a Entitlement.
 */
public class EntitlementVerificationResponse {
    /**
     * Public mutable fields with no defaults, so either may be null.
     */
    public FolioDescriptor folioDescriptor;
    public String downloadCompleteNonce;
}
