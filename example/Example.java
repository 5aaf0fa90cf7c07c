import io.quarkus.arc.Arc;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;

import java.net.URI;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.pojo.bytebuddy.ByteBuddyInterceptor;
import org.kie.processmigration.model.Execution;
import org.kie.processmigration.model.Execution$HibernateProxy$cyDjeJTx;

/**
 * Runs both generated classes in their hosts. Arc.initialize() stands in for Quarkus's boot, which
 * finds the bean through the project's Default_ComponentsProvider; the interceptor's
 * setImplementation stands in for a Hibernate session loading the Execution from the database.
 */
public class Example {

    public static void main(String[] args) {
        Arc.initialize();
        HttpAuthorizer first = Arc.container().instance(HttpAuthorizer.class).get();
        HttpAuthorizer second = Arc.container().instance(HttpAuthorizer.class).get();
        System.out.println("HttpAuthorizer lookups give one instance: " + (first == second) + " (" + first + ")");
        Arc.shutdown();

        Execution$HibernateProxy$cyDjeJTx proxy = new Execution$HibernateProxy$cyDjeJTx();
        ByteBuddyInterceptor interceptor = new ByteBuddyInterceptor(Execution.class.getName(), Execution.class,
                new Class[] { HibernateProxy.class }, 1L, null, null, null, null, true);
        interceptor.setImplementation(new Execution().setType(Execution.ExecutionType.ASYNC));
        proxy.$$_hibernate_set_interceptor(interceptor);
        System.out.println("proxy.getType(): " + proxy.getType());
        Execution returned = proxy.setCallbackUrl(URI.create("http://localhost:8080/callback"));
        System.out.println("proxy.setCallbackUrl(...) returns the proxy: " + (returned == proxy) + "; now " + proxy);
    }
}
