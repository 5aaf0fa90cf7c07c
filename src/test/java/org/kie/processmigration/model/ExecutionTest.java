/*
 * Checks value equality of Execution and how the proxy class behaves with and without an
 * interceptor set. The proxy forwards getters, setters, equality, hash and text to the object its
 * interceptor holds.
 */
package org.kie.processmigration.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.URI;
import java.time.Instant;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.pojo.bytebuddy.ByteBuddyInterceptor;
import org.junit.jupiter.api.Test;

class ExecutionTest {

    /**
     * Builds a new instance on each call, so a test can change one copy without touching the
     * other; all three fields are set.
     */
    private static Execution execution() {
        return new Execution().setType(Execution.ExecutionType.ASYNC)
                .setCallbackUrl(URI.create("http://localhost/callback"))
                .setScheduledStartTime(Instant.parse("2026-01-01T00:00:00Z"));
    }

    @Test
    void proxyForwardsToTheLoadedExecution() {
        Execution target = execution();
        // The interceptor is built for identifier 1 with the other optional arguments left null;
        // setImplementation then gives it the target directly.
        ByteBuddyInterceptor interceptor = new ByteBuddyInterceptor(Execution.class.getName(), Execution.class,
                new Class[] { HibernateProxy.class }, 1L, null, null, null, null, true);
        interceptor.setImplementation(target);
        Execution$HibernateProxy$cyDjeJTx proxy = new Execution$HibernateProxy$cyDjeJTx();
        // The interceptor has to be set before any call; without one the proxy answers with
        // defaults, as the next test shows.
        proxy.$$_hibernate_set_interceptor(interceptor);

        assertEquals(Execution.ExecutionType.ASYNC, proxy.getType());
        assertEquals(target.getCallbackUrl(), proxy.getCallbackUrl());
        assertEquals(target.getScheduledStartTime(), proxy.getScheduledStartTime());
        // The setter returns the proxy, not the target, yet the new value lands on the target.
        assertSame(proxy, proxy.setType(Execution.ExecutionType.SYNC));
        assertEquals(Execution.ExecutionType.SYNC, target.getType());
        assertSame(interceptor, proxy.getHibernateLazyInitializer());
        // Equality holds both ways: target.equals reads the proxy through its forwarding getters,
        // and the proxy passes canEqual because it is an Execution.
        assertEquals(proxy, target);
        assertEquals(target, proxy);
        assertEquals(target.hashCode(), proxy.hashCode());
        assertEquals(target.toString(), proxy.toString());
    }

    @Test
    void proxyWithoutInterceptorAnswersDefaults() {
        Execution$HibernateProxy$cyDjeJTx proxy = new Execution$HibernateProxy$cyDjeJTx();

        // With no interceptor, getters return null, the proxy is not equal even to itself, and its
        // hash is 0; a plain Execution with null fields hashes to 29791.
        assertNull(proxy.getType());
        assertNull(proxy.getCallbackUrl());
        assertFalse(proxy.equals(proxy));
        assertEquals(0, proxy.hashCode());
    }

    @Test
    void executionsAreEqualByTheirThreeValues() {
        // Two separately built instances are equal. Each later line changes one value, showing
        // that each of the three takes part in equality.
        assertEquals(execution(), execution());
        assertEquals(execution().hashCode(), execution().hashCode());
        assertNotEquals(execution(), execution().setType(Execution.ExecutionType.SYNC));
        assertNotEquals(execution(), execution().setCallbackUrl(null));
        assertNotEquals(execution(), execution().setScheduledStartTime(Instant.EPOCH));
    }
}
