package zenvaRel;

import org.eclipse.emf.ecore.EFactory;

/** The Factory for the model; it provides a create method for each non-abstract class. */
public interface ZenvaRelFactory extends EFactory {
	ZenvaRelFactory eINSTANCE = zenvaRel.impl.ZenvaRelFactoryImpl.init();

	JASMINe createJASMINe();
	JOnAS createJOnAS();
	JasmineHost createJasmineHost();
	ZenvaRelPackage getZenvaRelPackage();
}
