/*
 * Describes HttpAuthorizer to the Arc container as a Singleton bean whose types are HttpAuthorizer
 * and Object. The constructor stores three injected provider suppliers and builds a fourth for the
 * Instance of HttpSecurityPolicy that HttpAuthorizer's constructor takes. create() gets that
 * Instance, constructs the authorizer, then fills its controller, httpAuthenticator and
 * identityProviderManager fields from the other suppliers, each in a child of the caller's
 * creational context. get(CreationalContext) hands this descriptor to the container's active
 * Singleton context, which returns the held instance or obtains one through create().
 */
package io.quarkus.vertx.http.runtime.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.spi.runtime.AuthorizationController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

public class HttpAuthorizer_Bean implements InjectableBean, Supplier {

    /**
     * Fixed once in the constructor and handed out as an unmodifiable set by getTypes().
     */
    private final Set types;

    private final Supplier controllerProviderSupplier;

    /**
     * Built by the constructor, not passed in, and always yields the same InstanceProvider.
     */
    private final Supplier policiesProviderSupplier;

    private final Supplier managerProviderSupplier;

    private final Supplier authenticatorProviderSupplier;

    /**
     * The suppliers feed the AuthorizationController, HttpAuthenticator and IdentityProviderManager
     * fields. The one for the constructor parameter is built here rather than passed in.
     */
    public HttpAuthorizer_Bean(Supplier controllerProviderSupplier, Supplier authenticatorProviderSupplier,
            Supplier managerProviderSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.controllerProviderSupplier = controllerProviderSupplier;
            this.authenticatorProviderSupplier = authenticatorProviderSupplier;
            this.managerProviderSupplier = managerProviderSupplier;
            // The Instance injection point has only the default qualifiers.
            Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Class[] parameterTypes = {Instance.class};
            // The constructor taking an Instance is handed to the InstanceProvider along with
            // index 0, marking the injection point as that constructor's first parameter.
            Constructor constructor = Reflections.findConstructor(HttpAuthorizer.class, parameterTypes);
            Type[] typeArguments = new Type[1];
            // Loaded and initialised through the thread's context class loader, so the type
            // argument resolves from the same loader as the bean types below.
            typeArguments[0] = Class.forName("io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy", true,
                    Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(
                    Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader()), typeArguments);
            // This descriptor is passed as the owning bean, with an empty annotation set for the
            // injection point.
            InstanceProvider instanceProvider = new InstanceProvider(instanceType, qualifiers, this, new HashSet(),
                    constructor, 0);
            // Wrapped so each call to create() gets the same provider.
            this.policiesProviderSupplier = new FixedValueSupplier(instanceProvider);
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.quarkus.vertx.http.runtime.security.HttpAuthorizer", true, contextClassLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, contextClassLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable e) {
            // Class.forName can throw ClassNotFoundException, and rethrow lets it escape although
            // the constructor declares nothing.
            throw rethrow(e);
        }
    }

    /**
     * equals compares this string, so two descriptors are equal exactly when their identifiers
     * match.
     */
    public String getIdentifier() {
        return "2e93f0e50cf71586f5bc8dacf29ec0b460d46a13";
    }

    /**
     * As a Supplier, this descriptor supplies itself.
     */
    public Object get() {
        return this;
    }

    public HttpAuthorizer create(CreationalContext context) {
        try {
            InjectableReferenceProvider instanceProvider = (InjectableReferenceProvider) this.policiesProviderSupplier.get();
            // A child of the caller's context, so whatever the provider creates is tracked under
            // the context that owns the new authorizer.
            CreationalContextImpl instanceContext = CreationalContextImpl.child(instanceProvider, context);
            Instance policies = (Instance) instanceProvider.get(instanceContext);
            // Constructor injection runs first, so controller, httpAuthenticator and
            // identityProviderManager are still unset while the HttpAuthorizer constructor runs.
            HttpAuthorizer authorizer = new HttpAuthorizer(policies);

            try {
                InjectableReferenceProvider controllerProvider = (InjectableReferenceProvider) this.controllerProviderSupplier.get();
                CreationalContextImpl controllerContext = CreationalContextImpl.child(controllerProvider, context);
                authorizer.controller = (AuthorizationController) controllerProvider.get(controllerContext);
            } catch (RuntimeException e) {
                throw new RuntimeException(
                        "Error injecting io.quarkus.security.spi.runtime.AuthorizationController io.quarkus.vertx.http.runtime.security.HttpAuthorizer.controller",
                        e);
            }

            try {
                InjectableReferenceProvider authenticatorProvider = (InjectableReferenceProvider) this.authenticatorProviderSupplier.get();
                CreationalContextImpl authenticatorContext = CreationalContextImpl.child(authenticatorProvider, context);
                authorizer.httpAuthenticator = (HttpAuthenticator) authenticatorProvider.get(authenticatorContext);
            } catch (RuntimeException e) {
                throw new RuntimeException(
                        "Error injecting io.quarkus.vertx.http.runtime.security.HttpAuthenticator io.quarkus.vertx.http.runtime.security.HttpAuthorizer.httpAuthenticator",
                        e);
            }

            try {
                InjectableReferenceProvider managerProvider = (InjectableReferenceProvider) this.managerProviderSupplier.get();
                CreationalContextImpl managerContext = CreationalContextImpl.child(managerProvider, context);
                authorizer.identityProviderManager = (IdentityProviderManager) managerProvider.get(managerContext);
            } catch (RuntimeException e) {
                throw new RuntimeException(
                        "Error injecting io.quarkus.security.identity.IdentityProviderManager io.quarkus.vertx.http.runtime.security.HttpAuthorizer.identityProviderManager",
                        e);
            }

            return authorizer;
        } catch (Throwable e) {
            // Anything caught here is thrown again as it is, including the wrapped injection
            // errors above.
            throw rethrow(e);
        }
    }

    /**
     * The passed context is ignored; a fresh one tied to this bean goes to the Singleton context.
     */
    public HttpAuthorizer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (HttpAuthorizer) container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return HttpAuthorizer.class;
    }

    @Override
    public boolean equals(Object o) {
        // True for the same object, or for any InjectableBean with the same identifier, whatever
        // its class; false for null.
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    return "2e93f0e50cf71586f5bc8dacf29ec0b460d46a13".equals(((InjectableBean) o).getIdentifier());
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant, so every instance of this descriptor hashes alike.
        return 1538657529;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as is; the
        // RuntimeException return type lets callers write "throw rethrow(e)" and satisfy the
        // compiler.
        throw (T) thrown;
    }
}
