package org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing;

import java.util.Date;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.objectweb.jasmine.gui.monitoring.NumericDatas;

/**
 * Receives the probe messages "ip;type;value" of the probe front's queue into ActiveProbes.
 */
public class JMSConnection {

    private static ConnectionFactory connectionFactory;

    private static Queue queue;

    private static Connection connection;

    /**
     * look up the connection factory and the queue of the probe front at the given url
     */
    public static void connectionWithProbeFront(String url) throws NamingException {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.objectweb.carol.jndi.spi.JRMPContextWrapperFactory");
        env.put(Context.PROVIDER_URL, url);
        Context context = new InitialContext(env);
        connectionFactory = (ConnectionFactory) context.lookup("ConnectionFactory");
        queue = (Queue) context.lookup("probeQueue");
    }

    /**
     * listen on the queue; a connection opened before is closed first
     */
    public static void connectionWithJMSQueue() throws JMSException {
        if (connection != null) {
            connection.close();
        }
        connection = connectionFactory.createConnection();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createConsumer(queue).setMessageListener(new MessageListener() {

            public void onMessage(Message message) {
                try {
                    parse(((TextMessage) message).getText());
                } catch (JMSException e) {
                    e.printStackTrace();
                }
            }
        });
        connection.start();
    }

    /**
     * add the value of a message "ip;type;value" to its probe, and refresh the probe's view
     */
    public static void parse(String text) {
        String[] fields = text.split(";");
        ActiveProbes_Probe probe = ActiveProbes.getProbe(fields[0], fields[1]);
        ((NumericDatas) probe.data).addValue(new Date(), Double.parseDouble(fields[2]));
        if (probe.probe != null) {
            probe.probe.refresh();
        }
    }
}
