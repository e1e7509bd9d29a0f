/*
 * Stand-in (stubs/) for the remote fronts of the larger system, which cannot be had here: the Jade front,
 * the log front, the probe front and the JOnAS admin page. One small program does their work on this machine.
 */
package org.objectweb.jasmine.stubs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.objectweb.carol.jndi.spi.JRMPContextWrapperFactory;
import org.objectweb.jasmine.gui.guiLogRulesObjects.GuiLogRules;
import org.objectweb.jasmine.rules.RulesInterfaceRemote;
import org.objectweb.jasmine.rules.logs.LogInterfaceRemote;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts, on this machine, the services that the Jade, log and probe fronts and the JOnAS admin
 * page offer, then lets a console user feed them data. start reads each port from the settings and
 * opens RMI registries: one serving a JMX connector over the platform MBean server, one exporting
 * the in-memory LogService and RulesService, and one holding JNDI bindings for an embedded,
 * non-persistent ActiveMQ broker. A daemon timer sends "ip;heap;MB" and "ip;threads;count" text
 * messages to probeQueue every second, and an HTTP page on port 9000 shows the host and uptime.
 * main loads the settings, calls start, then appends "log LEVEL text" and "rule text" lines from
 * standard input to the shared lists. KEEP holds every registry, server and connection that start
 * creates.
 */
public class Fronts {

    public static final String BROKER = "tcp://localhost:61616";

    public static final List<String> LEVELS = List.of("INFO", "WARN", "ALERT", "ACTION");

    public static final LogService LOG = new LogService();

    public static final RulesService RULES = new RulesService();

    /** registries, exported objects and servers, kept so that they are not collected */
    private static final List<Object> KEEP = new ArrayList<Object>();

    /** The log service of the log front: messages in memory. */
    public static class LogService implements LogInterfaceRemote {

        private final List<GuiLogRules> messages = new CopyOnWriteArrayList<GuiLogRules>();

        public List<GuiLogRules> findAllMessage() {
            return new ArrayList<GuiLogRules>(messages);
        }

        public void deleteMessageBetweenDates(Date begin, Date end) {
            messages.removeIf(m -> !m.getDate().before(begin) && !m.getDate().after(end));
        }

        public void deleteMessageWithLevel(String level) {
            messages.removeIf(m -> m.getLevel().equals(level));
        }
    }

    /** The rules service of the log front: rules in memory. */
    public static class RulesService implements RulesInterfaceRemote {

        private final List<String> rules = new CopyOnWriteArrayList<String>();

        public List<String> findAllRules() {
            return new ArrayList<String>(rules);
        }
    }

    /** adds a log message dated now; level is one of LEVELS */
    public static void addLog(String level, String text) {
        LOG.messages.add(new GuiLogRules(new Date(), level, text));
    }

    public static void addRule(String text) {
        RULES.rules.add(text);
    }

    private static int port(Properties settings, String key) {
        return Integer.parseInt(settings.getProperty(key).trim());
    }

    private static Registry registry(int port) throws Exception {
        Registry registry = LocateRegistry.createRegistry(port);
        KEEP.add(registry);
        return registry;
    }

    private static void export(Registry registry, String name, Object service) throws Exception {
        JRMPContextWrapperFactory.ServiceInvoker invoker = new JRMPContextWrapperFactory.ServiceInvoker(service);
        KEEP.add(invoker);
        registry.rebind(name, UnicastRemoteObject.exportObject(invoker, 0));
    }

    /** starts every front and returns */
    public static void start(Properties settings) throws Exception {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "localhost"); // stubs point at localhost only
        }
        // Jade front: EJB registry, JMX connector server over the platform MBean server, RMI registry
        registry(port(settings, "jade.front.port"));
        int jmx = port(settings, "jade.jmx.port");
        registry(jmx);
        JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL(
            "service:jmx:rmi:///jndi/rmi://localhost:" + jmx + "/jmxrmi"), null, ManagementFactory.getPlatformMBeanServer());
        connector.start();
        KEEP.add(connector);
        registry(port(settings, "jade.rmi.port"));

        // Log front
        Registry logs = registry(port(settings, "log.front.port"));
        export(logs, "org.objectweb.jasmine.rules.logs.LogInterface_org.objectweb.jasmine.rules.logs.LogInterfaceRemote@Remote", LOG);
        export(logs, "org.objectweb.jasmine.rules.RulesInterface_org.objectweb.jasmine.rules.RulesInterfaceRemote@Remote", RULES);

        // Probe front: broker, JNDI names in a registry, two probes sending every second
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.addConnector(BROKER);
        broker.start();
        KEEP.add(broker);
        int probes = port(settings, "probe.front.port");
        registry(probes);
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        env.put(Context.PROVIDER_URL, "rmi://localhost:" + probes);
        Context jndi = new InitialContext(env);
        jndi.rebind("ConnectionFactory", new ActiveMQConnectionFactory(BROKER));
        jndi.rebind("probeQueue", new ActiveMQQueue("probeQueue"));
        jndi.close();
        Connection connection = new ActiveMQConnectionFactory(BROKER).createConnection();
        KEEP.add(connection);
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageProducer producer = session.createProducer(new ActiveMQQueue("probeQueue"));
        producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
        producer.setTimeToLive(60000); // unread values do not pile up
        String ip = InetAddress.getLocalHost().getHostAddress();
        Timer timer = new Timer("probes", true);
        KEEP.add(timer);
        timer.schedule(new TimerTask() {

            public void run() {
                try {
                    long heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed() / (1024 * 1024);
                    producer.send(session.createTextMessage(ip + ";heap;" + heap));
                    producer.send(session.createTextMessage(ip + ";threads;" + ManagementFactory.getThreadMXBean().getThreadCount()));
                } catch (Exception e) {
                    System.err.println("probe: " + e);
                }
            }
        }, 0, 1000);

        // JOnAS admin page
        HttpServer http = HttpServer.create(new InetSocketAddress(9000), 0);
        http.createContext("/jonasAdmin", exchange -> {
            long up = ManagementFactory.getRuntimeMXBean().getUptime() / 1000;
            String host = InetAddress.getLocalHost().getHostName();
            byte[] page = ("<html><head><title>JOnAS administration - " + host + "</title></head><body><h1>JOnAS on "
                + host + "</h1><p>Up for " + up / 3600 + " h " + up / 60 % 60 + " min " + up % 60 + " s</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        http.start();
        KEEP.add(http);
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "connection.properties")) {
            settings.load(in);
        }
        start(settings);
        System.out.println("Jade front: EJB registry rmi://localhost:" + port(settings, "jade.front.port")
            + ", JMX service:jmx:rmi:///jndi/rmi://localhost:" + port(settings, "jade.jmx.port")
            + "/jmxrmi, RMI registry " + port(settings, "jade.rmi.port"));
        System.out.println("Log front: rmi://localhost:" + port(settings, "log.front.port"));
        System.out.println("Probe front: rmi://localhost:" + port(settings, "probe.front.port") + ", broker " + BROKER);
        System.out.println("JOnAS admin page: http://localhost:9000/jonasAdmin");
        System.out.println("Type \"log LEVEL text\" (LEVEL one of " + LEVELS + ") or \"rule text\".");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+", 3);
            if (words.length > 1 && words[0].equals("rule")) {
                addRule(line.trim().substring(4).trim());
            } else if (words.length == 3 && words[0].equals("log") && LEVELS.contains(words[1])) {
                addLog(words[1], words[2]);
            } else if (!line.isBlank()) {
                System.out.println("? log LEVEL text | rule text");
            }
        }
        // standard input closed: the fronts keep serving until the process is stopped
    }
}
