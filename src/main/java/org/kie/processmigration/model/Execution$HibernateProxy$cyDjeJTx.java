/*
 * Lazy-loading proxy for Execution: each overridden method hands its own Method handle and packed
 * arguments to intercept, which calls Hibernate's InterceptorDispatcher with the interceptor held
 * in the instance field. The Method handles are static and resolved once when the class loads,
 * from Execution, Object or the HibernateProxy interface. The interceptor is shared state set by
 * $$_hibernate_set_interceptor and read by every proxied method. Each call also passes a default
 * value that matches its return type: false for boolean, 0 for int, null otherwise.
 */
package org.kie.processmigration.model;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class Execution$HibernateProxy$cyDjeJTx extends Execution implements HibernateProxy, ProxyConfiguration {

	/**
	 * Written only by $$_hibernate_set_interceptor.
	 */
	private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

	/**
	 * One Method handle per proxied method, all assigned in the static block below.
	 */
	private static final Method canEqualMethod;

	private static final Method getHibernateLazyInitializerMethod;

	private static final Method getCallbackUrlMethod;

	private static final Method toStringMethod;

	private static final Method getTypeMethod;

	private static final Method cloneMethod;

	private static final Method setCallbackUrlMethod;

	private static final Method setScheduledStartTimeMethod;

	private static final Method hashCodeMethod;

	private static final Method setTypeMethod;

	private static final Method writeReplaceMethod;

	private static final Method getScheduledStartTimeMethod;

	private static final Method equalsMethod;

	static {
		try {
			// getDeclaredMethod because canEqual is protected, and getMethod finds only public
			// members.
			canEqualMethod = Execution.class.getDeclaredMethod("canEqual", java.lang.Object.class);
			// getHibernateLazyInitializer and writeReplace are looked up on the HibernateProxy
			// interface, not on Execution.
			getHibernateLazyInitializerMethod = org.hibernate.proxy.HibernateProxy.class
					.getMethod("getHibernateLazyInitializer");
			getCallbackUrlMethod = Execution.class.getMethod("getCallbackUrl");
			toStringMethod = Execution.class.getMethod("toString");
			getTypeMethod = Execution.class.getMethod("getType");
			// clone is protected on Object, so it too needs getDeclaredMethod.
			cloneMethod = java.lang.Object.class.getDeclaredMethod("clone");
			setCallbackUrlMethod = Execution.class.getMethod("setCallbackUrl", java.net.URI.class);
			setScheduledStartTimeMethod = Execution.class.getMethod("setScheduledStartTime", java.time.Instant.class);
			hashCodeMethod = Execution.class.getMethod("hashCode");
			setTypeMethod = Execution.class.getMethod("setType", org.kie.processmigration.model.Execution.ExecutionType.class);
			writeReplaceMethod = org.hibernate.proxy.HibernateProxy.class.getMethod("writeReplace");
			getScheduledStartTimeMethod = Execution.class.getMethod("getScheduledStartTime");
			equalsMethod = Execution.class.getMethod("equals", java.lang.Object.class);
		}
		catch (final Throwable e) {
			// A failed lookup aborts class initialisation, leaving the proxy class unusable.
			throw rethrow(e);
		}
	}

	@Override
	protected java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		// Whatever the dispatcher throws, including CloneNotSupportedException, comes out through
		// rethrow in intercept.
		return intercept(this, cloneMethod, new java.lang.Object[]{  },
				null, $$_hibernate_interceptor);
	}

	public boolean equals(final java.lang.Object o) {
		// The cast unboxes the result, so the dispatcher must hand back a Boolean, not null.
		return (Boolean) intercept(this, equalsMethod,
				new java.lang.Object[]{ o }, false, $$_hibernate_interceptor);
	}

	public java.lang.String toString() {
		return (java.lang.String) intercept(this, toStringMethod,
				new java.lang.Object[]{  }, null, $$_hibernate_interceptor);
	}

	public int hashCode() {
		// Unboxed like equals, so the result must be a non-null Integer.
		return (Integer) intercept(this, hashCodeMethod,
				new java.lang.Object[]{  }, 0, $$_hibernate_interceptor);
	}

	public org.kie.processmigration.model.Execution.ExecutionType getType() {
		return (org.kie.processmigration.model.Execution.ExecutionType) intercept(this,
				getTypeMethod, new java.lang.Object[]{  }, null, $$_hibernate_interceptor);
	}

	public java.net.URI getCallbackUrl() {
		return (java.net.URI) intercept(this, getCallbackUrlMethod,
				new java.lang.Object[]{  }, null, $$_hibernate_interceptor);
	}

	public java.time.Instant getScheduledStartTime() {
		return (java.time.Instant) intercept(this, getScheduledStartTimeMethod,
				new java.lang.Object[]{  }, null, $$_hibernate_interceptor);
	}

	public org.kie.processmigration.model.Execution setCallbackUrl(final java.net.URI callbackUrl) {
		// Returns whatever Execution the dispatcher gives back, which keeps setter chaining
		// working through the proxy.
		return (org.kie.processmigration.model.Execution) intercept(this,
				setCallbackUrlMethod, new java.lang.Object[]{ callbackUrl }, null, $$_hibernate_interceptor);
	}

	public org.kie.processmigration.model.Execution setScheduledStartTime(final java.time.Instant scheduledStartTime) {
		return (org.kie.processmigration.model.Execution) intercept(this,
				setScheduledStartTimeMethod, new java.lang.Object[]{ scheduledStartTime }, null, $$_hibernate_interceptor);
	}

	protected boolean canEqual(final java.lang.Object other) {
		return (Boolean) intercept(this, canEqualMethod,
				new java.lang.Object[]{ other }, false, $$_hibernate_interceptor);
	}

	public org.kie.processmigration.model.Execution setType(
			final org.kie.processmigration.model.Execution.ExecutionType type) {
		return (org.kie.processmigration.model.Execution) intercept(this,
				setTypeMethod, new java.lang.Object[]{ type }, null, $$_hibernate_interceptor);
	}

	public java.lang.Object writeReplace() {
		return intercept(this, writeReplaceMethod, new java.lang.Object[]{  },
				null, $$_hibernate_interceptor);
	}

	public LazyInitializer getHibernateLazyInitializer() {
		// Routed through the same dispatcher as the entity methods, with null as its default.
		return (LazyInitializer) intercept(this, getHibernateLazyInitializerMethod,
				new java.lang.Object[]{  }, null, $$_hibernate_interceptor);
	}

	public void $$_hibernate_set_interceptor(final ProxyConfiguration.Interceptor interceptor) {
		// Replaces any earlier interceptor; later calls use the new one.
		$$_hibernate_interceptor = interceptor;
	}

	// Hands the call to Hibernate's dispatcher; what it throws is rethrown without being declared.
	private static java.lang.Object intercept(final java.lang.Object proxy, final Method method,
			final java.lang.Object[] args, final java.lang.Object defaultValue,
			final ProxyConfiguration.Interceptor interceptor) {
		try {
			// A static call, so all proxy instances share one dispatch path and differ only in the
			// interceptor passed.
			return ProxyConfiguration.InterceptorDispatcher.intercept(proxy, method, args, defaultValue, interceptor);
		}
		catch (final Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// Needed because intercept and the static block may not declare checked exceptions.
		throw (T) thrown;
	}
}
