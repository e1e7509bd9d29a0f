package zenvaRel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A representation of the model object 'JASMINe'. */
public interface JASMINe extends EObject {
	EList<JOnAS> getJonas();
	EList<JasmineHost> getHosts();
}
