/*
 * Value object describing one entitlement by product id, type, subscriber id and subscriber type.
 * All four fields are public and may be null. equals and hashCode both use exactly these four
 * fields with null-safe comparison. Two entitlements with the same values, including matching
 * nulls, are therefore equal and hash alike, so they can serve as map keys or set members.
 */
package ch.welvazo.kablankataloge.entitlement;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class Entitlement {

    public String productId;
    public String type;
    public String subscriberId;
    public String subscriberType;

    /**
     * All fields start as null, so this entitlement equals any other entitlement whose four fields
     * are all null.
     */
    public Entitlement() {

        this.productId = null;
        this.type = null;
        this.subscriberId = null;
        this.subscriberType = null;
    }

    public Entitlement(String productId, String type, String subscriberId, String subscriberType) {

        this.productId = productId;
        this.type = type;
        this.subscriberId = subscriberId;
        this.subscriberType = subscriberType;
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("productId", this.productId)
                .add("type", this.type)
                .add("subscriberId", this.subscriberId)
                .add("subscriberType", this.subscriberType);

        return helper.toString();
    }

    @Override
    public int hashCode() {

        // The fields are mutable, so changing one after the object has been put into a HashSet or
        // HashMap changes its hash and leaves the entry unreachable.
        return Objects.hashCode(productId, type, subscriberId, subscriberType);
    }

    @Override
    public boolean equals(Object other) {

        boolean isEqual = false;

        // instanceof also rejects null, so equals(null) returns false.
        if (other instanceof Entitlement) {

            Entitlement otherEntitlement = (Entitlement) other;

            // Compare with the same methodology and fields used to generate hash code.
            isEqual = Objects.equal(productId, otherEntitlement.productId)
                    && Objects.equal(type, otherEntitlement.type)
                    && Objects.equal(subscriberId, otherEntitlement.subscriberId)
                    && Objects.equal(subscriberType, otherEntitlement.subscriberType);
        }

        return isEqual;
    }

}
