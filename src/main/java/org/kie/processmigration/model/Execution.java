/*
 * Holds three nullable settings for a migration run, each with a setter that returns the object so
 * calls can chain. Equality, hash and text form all read values through getters rather than
 * fields. This lets a subclass whose getters return another object's values compare, hash and
 * print as that object.
 */
package org.kie.processmigration.model;

import java.net.URI;
import java.time.Instant;
import java.util.Objects;

/**
 * How and when a migration runs. Hibernate hands out lazy proxies of it, so equality reads the
 * other object's values through its getters, and the setters return this object for chaining.
 */
public class Execution {

    public enum ExecutionType {
        SYNC,
        ASYNC
    }

    /**
     * Every field starts null and may be set back to null; Objects.equals and Objects.hash both
     * accept null.
     */
    private ExecutionType type;

    private URI callbackUrl;

    private Instant scheduledStartTime;

    public ExecutionType getType() {
        return type;
    }

    public Execution setType(ExecutionType type) {
        this.type = type;
        return this;
    }

    public URI getCallbackUrl() {
        return callbackUrl;
    }

    public Execution setCallbackUrl(URI callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    public Instant getScheduledStartTime() {
        return scheduledStartTime;
    }

    public Execution setScheduledStartTime(Instant scheduledStartTime) {
        this.scheduledStartTime = scheduledStartTime;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Execution)) {
            return false;
        }
        Execution other = (Execution) o;
        // canEqual is asked of the other object, not this one, so a subclass that narrows canEqual
        // is refused in both directions. The values are compared in order and the check stops at
        // the first mismatch.
        return other.canEqual(this) && Objects.equals(getType(), other.getType())
                && Objects.equals(getCallbackUrl(), other.getCallbackUrl())
                && Objects.equals(getScheduledStartTime(), other.getScheduledStartTime());
    }

    /**
     * Any Execution, including a subclass instance, passes unless the subclass overrides this.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Execution;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal objects get equal hashes; with all three
        // null the result is 29791 (31·(31·(31·1))).
        return Objects.hash(getType(), getCallbackUrl(), getScheduledStartTime());
    }

    @Override
    public String toString() {
        return "Execution(type=" + getType() + ", callbackUrl=" + getCallbackUrl() + ", scheduledStartTime="
                + getScheduledStartTime() + ")";
    }
}
