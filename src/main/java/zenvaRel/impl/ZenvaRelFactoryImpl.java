/*
 * Creates zenvaRel model objects. init returns the factory registered under the package's
 * namespace URI, or a new instance when none is registered or the lookup throws. create maps a
 * class's classifier id onto the matching create method.
 */
package zenvaRel.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import zenvaRel.JASMINe;
import zenvaRel.JOnAS;
import zenvaRel.JasmineHost;
import zenvaRel.ZenvaRelFactory;
import zenvaRel.ZenvaRelPackage;

/** An implementation of the model Factory. */
public class ZenvaRelFactoryImpl extends EFactoryImpl implements ZenvaRelFactory {
	public static ZenvaRelFactory init() {
		try {
			// A registered factory is reused, and a lookup exception is logged and falls through
			// to a new factory.
			ZenvaRelFactory theZenvaRelFactory = (ZenvaRelFactory)EPackage.Registry.INSTANCE.getEFactory(ZenvaRelPackage.eNS_URI);
			if (theZenvaRelFactory != null) return theZenvaRelFactory;
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ZenvaRelFactoryImpl();
	}

	public ZenvaRelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The three cases are the class ids 0, 1 and 2 from ZenvaRelPackage, and any other id
		// throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case ZenvaRelPackage.JASMI_NE: return createJASMINe();
			case ZenvaRelPackage.J_ON_AS: return createJOnAS();
			case ZenvaRelPackage.JASMINE_HOST: return createJasmineHost();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public JASMINe createJASMINe() {
		return new JASMINeImpl();
	}

	public JOnAS createJOnAS() {
		return new JOnASImpl();
	}

	public JasmineHost createJasmineHost() {
		return new JasmineHostImpl();
	}

	public ZenvaRelPackage getZenvaRelPackage() {
		// getEPackage returns the package this factory is attached to, and the result is cast to
		// the model's package type.
		return (ZenvaRelPackage)getEPackage();
	}
}
