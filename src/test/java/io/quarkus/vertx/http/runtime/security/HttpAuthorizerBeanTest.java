/*
 * Tests the authorizer bean, with a fresh container started before each test and shut down after
 * it. The tests cover three things: repeated lookups, the order in which fields are filled and
 * what happens when one fails, and equality of bean definitions.
 */
package io.quarkus.vertx.http.runtime.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.security.spi.runtime.AuthorizationController;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpAuthorizerBeanTest {

    @BeforeEach
    void start() {
        Arc.initialize();
    }

    @AfterEach
    void stop() {
        Arc.shutdown();
    }

    @Test
    void containerCreatesOneAuthorizerWithItsDependencies() {
        HttpAuthorizer authorizer = Arc.container().instance(HttpAuthorizer.class).get();

        // Both lookups return the same object, so the container does not create a new authorizer
        // for each lookup.
        assertSame(authorizer, Arc.container().instance(HttpAuthorizer.class).get());
        assertNotNull(authorizer.controller);
        assertNotNull(authorizer.httpAuthenticator);
        assertNotNull(authorizer.identityProviderManager);
        // No policy beans are registered, so the policy list comes back empty rather than null.
        assertTrue(authorizer.policies.isEmpty());
    }

    @Test
    void failingFieldNamesItselfAndStopsCreation() {
        RuntimeException failure = new IllegalStateException("no authenticator");
        AtomicBoolean managerAsked = new AtomicBoolean();
        InjectableReferenceProvider controller = context -> new AuthorizationController();
        // The middle supplier fails, to show how creation reacts to a failing field.
        InjectableReferenceProvider authenticator = context -> {
            throw failure;
        };
        // The manager provider records whether it was reached; its null result never matters
        // because it should not be called.
        InjectableReferenceProvider manager = context -> {
            managerAsked.set(true);
            return null;
        };
        HttpAuthorizer_Bean bean = new HttpAuthorizer_Bean(new FixedValueSupplier(controller),
                new FixedValueSupplier(authenticator), new FixedValueSupplier(manager));

        // create is called directly with a new creational context, bypassing container lookup.
        RuntimeException thrown = assertThrows(RuntimeException.class,
                () -> bean.create(new CreationalContextImpl(bean)));

        // The failure message ends with the owning class and field,
        // "HttpAuthorizer.httpAuthenticator", and keeps the original exception as its cause.
        assertTrue(thrown.getMessage().endsWith("HttpAuthorizer.httpAuthenticator"), thrown.getMessage());
        assertSame(failure, thrown.getCause());
        // The manager was never asked, so fields are filled one after another and creation stops
        // at the first failure.
        assertFalse(managerAsked.get());
    }

    @Test
    void beanDefinitionsAreEqualByIdentifier() {
        // Null suppliers are enough here because creation never runs and equality does not use
        // them.
        HttpAuthorizer_Bean bean = new HttpAuthorizer_Bean(null, null, null);
        HttpAuthorizer_Bean other = new HttpAuthorizer_Bean(null, null, null);

        assertEquals(bean, other);
        assertEquals(bean.hashCode(), other.hashCode());
        // A bean is not equal to its own identifier object; equality compares bean definitions
        // only.
        assertNotEquals(bean, bean.getIdentifier());
    }
}
