package org.objectweb.jasmine.rules;

import java.util.List;

/**
 * Remote view of the rules service of the log front.
 */
public interface RulesInterfaceRemote {

    List<String> findAllRules();
}
