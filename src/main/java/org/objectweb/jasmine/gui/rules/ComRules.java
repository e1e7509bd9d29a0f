package org.objectweb.jasmine.gui.rules;

import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.objectweb.jasmine.rules.RulesInterfaceRemote;

/**
 * communicates with the remote rules service
 */
public class ComRules {

    private static RulesInterfaceRemote rulesRemote;

    /**
     * look up the remote rules service at the given url, as ComLog does for the log service
     */
    public static void connection(String url) throws NamingException, Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
            "org.objectweb.carol.jndi.spi.JRMPContextWrapperFactory");
        System.setProperty(Context.PROVIDER_URL, url);
        Context initialContext = new InitialContext();
        rulesRemote = (RulesInterfaceRemote) initialContext.lookup("org.objectweb.jasmine.rules.RulesInterface_"
            + RulesInterfaceRemote.class.getName() + "@Remote");
    }

    /**
     * get all rules
     */
    public static List<String> getRules() {
        return rulesRemote.findAllRules();
    }
}
