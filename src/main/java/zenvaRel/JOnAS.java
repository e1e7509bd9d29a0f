package zenvaRel;

import org.eclipse.emf.ecore.EObject;

/** A representation of the model object 'JOnAS'. */
public interface JOnAS extends EObject {
	JasmineHost getJasminehost();
	void setJasminehost(JasmineHost value);
}
