/*
 * Stand-in (stubs/) for the JNDI factory of the larger system's RMI naming layer, written from
 * its callers: an InitialContextFactory over the JDK's RMI registry JNDI at Context.PROVIDER_URL.
 * A service is bound as an Invoker; looking up a name ending in "@Remote" gives a proxy of the
 * interface named in it that forwards each call to that invoker.
 */
package org.objectweb.carol.jndi.spi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class JRMPContextWrapperFactory implements InitialContextFactory {

    /**
     * The remote side of a service: runs the named method of the service object.
     */
    public interface Invoker extends Remote {

        Object invoke(String method, Class<?>[] types, Object[] args) throws RemoteException, Exception;
    }

    /**
     * Exports a service object as an Invoker.
     */
    public static class ServiceInvoker implements Invoker {

        private final Object service;

        public ServiceInvoker(Object service) {
            this.service = service;
        }

        public Object invoke(String method, Class<?>[] types, Object[] args) throws Exception {
            try {
                return service.getClass().getMethod(method, types).invoke(service, args);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
        }
    }

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        Hashtable<Object, Object> env = new Hashtable<Object, Object>(environment);
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        return new InitialContext(env) {

            @Override
            public Object lookup(String name) throws NamingException {
                Object found = super.lookup(name);
                if (!name.endsWith("@Remote")) {
                    return found;
                }
                Invoker invoker = (Invoker) found;
                String type = name.substring(name.lastIndexOf('_') + 1, name.length() - "@Remote".length());
                try {
                    Class<?> remote = Class.forName(type, true, JRMPContextWrapperFactory.class.getClassLoader());
                    return Proxy.newProxyInstance(remote.getClassLoader(), new Class<?>[] { remote },
                        (proxy, method, args) -> invoker.invoke(method.getName(), method.getParameterTypes(), args));
                } catch (ClassNotFoundException e) {
                    NamingException ne = new NamingException(type);
                    ne.setRootCause(e);
                    throw ne;
                }
            }
        };
    }
}
