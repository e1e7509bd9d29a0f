package org.objectweb.jasmine.jade.application;

import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Hashtable;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Keeps the connections to the Jade front: its EJB naming, its JMX server and its RMI registry.
 */
public class Application {

    private static Context ejbContext;

    private static JMXConnector jmxConnector;

    private static Registry rmiRegistry;

    /**
     * open the naming context of the front at url and list it, so a front that does not answer
     * throws
     */
    public static void setEJBConnexion(String url) throws NamingException {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.objectweb.carol.jndi.spi.JRMPContextWrapperFactory");
        env.put(Context.PROVIDER_URL, url);
        Context context = new InitialContext(env);
        context.list("");
        ejbContext = context;
    }

    public static void setJMXConnection(String ip, String port) throws IOException {
        jmxConnector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + ip + ":"
            + port + "/jmxrmi"));
    }

    /**
     * get the registry at ip:port and list it, so a registry that does not answer throws
     */
    public static void setRMIConnection(String ip, int port) throws IOException {
        Registry registry = LocateRegistry.getRegistry(ip, port);
        registry.list();
        rmiRegistry = registry;
    }
}
