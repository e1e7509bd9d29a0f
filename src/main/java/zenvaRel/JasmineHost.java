package zenvaRel;

import org.eclipse.emf.ecore.EObject;

/** A representation of the model object 'Jasmine Host'. */
public interface JasmineHost extends EObject {
	String getIp();
	void setIp(String value);
}
