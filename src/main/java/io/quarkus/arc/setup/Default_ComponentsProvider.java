/*
 * Builds the component list that the container reads at start-up. Three reference providers are
 * each wrapped in a FixedValueSupplier and passed to one HttpAuthorizer_Bean, which is the only
 * bean in the returned list. Each provider makes a new object every time it is called, so the
 * objects are shared only when the authorizer instance they are injected into is shared.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.QuarkusIdentityProviderManagerImpl;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer_Bean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;

/**
 * Registers HttpAuthorizer_Bean with the container, which finds this provider through
 * META-INF/services on Arc.initialize(). The bean's three field suppliers each make Quarkus's own
 * class: the AuthorizationController, the HttpAuthenticator and the IdentityProviderManager.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    public Components getComponents() {
        InjectableReferenceProvider controller = context -> new AuthorizationController();
        InjectableReferenceProvider authenticator = context -> new HttpAuthenticator();
        // The manager gets one anonymous identity provider and uses the common ForkJoinPool for
        // blocking work.
        InjectableReferenceProvider manager = context -> QuarkusIdentityProviderManagerImpl.builder()
                .addProvider(new AnonymousIdentityProvider())
                .setBlockingExecutor(ForkJoinPool.commonPool())
                .build();
        // Suppliers go in the order controller, authenticator, manager, the same order the bean
        // test uses when it builds the bean by hand.
        HttpAuthorizer_Bean httpAuthorizerBean = new HttpAuthorizer_Bean(new FixedValueSupplier(controller),
                new FixedValueSupplier(authenticator), new FixedValueSupplier(manager));
        // Only the bean list is filled; the remaining arguments are left empty.
        return new Components(List.of(httpAuthorizerBean), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyMap());
    }
}
