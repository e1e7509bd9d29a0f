/*
 * Builds and registers the Ecore metadata of the zenvaRel model: three classes, JASMINe, JOnAS and
 * JasmineHost, and their four features. init() is the entry point. It makes or reuses the package
 * object, then runs createPackageContents, which makes the empty classes and features in a fixed
 * order. Next, initializePackageContents names and types them, and init() then freezes the package
 * and puts it in the global registry under its namespace URI. The feature getters look features up
 * by position, so they depend on that creation order.
 */
package zenvaRel.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import zenvaRel.JASMINe;
import zenvaRel.JOnAS;
import zenvaRel.JasmineHost;
import zenvaRel.ZenvaRelFactory;
import zenvaRel.ZenvaRelPackage;

/** An implementation of the model Package. */
public class ZenvaRelPackageImpl extends EPackageImpl implements ZenvaRelPackage {
	private EClass jasmiNeEClass = null;
	private EClass jOnASEClass = null;
	private EClass jasmineHostEClass = null;
	/**
	 * Shared by all instances: once set, init() only returns whatever package the registry holds
	 * for the namespace URI.
	 */
	private static boolean isInited = false;
	/**
	 * Guard flags that make each build step run once per instance, even if it is called again.
	 */
	private boolean isCreated = false;
	private boolean isInitialized = false;

	private ZenvaRelPackageImpl() {
		super(eNS_URI, ZenvaRelFactory.eINSTANCE);
	}

	public static ZenvaRelPackage init() {
		if (isInited) return (ZenvaRelPackage)EPackage.Registry.INSTANCE.getEPackage(ZenvaRelPackage.eNS_URI);
		Object registeredPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Reuses a package already registered under the URI if it is this implementation;
		// otherwise it builds a fresh one with the generated factory.
		ZenvaRelPackageImpl theZenvaRelPackage = registeredPackage instanceof ZenvaRelPackageImpl ? (ZenvaRelPackageImpl)registeredPackage : new ZenvaRelPackageImpl();
		// Set before the contents are built, so any init() call reached while building returns at
		// once instead of building again.
		isInited = true;
		// Create must come before initialize, because initialization reads the features through
		// the index-based getters, which need them to exist.
		theZenvaRelPackage.createPackageContents();
		theZenvaRelPackage.initializePackageContents();
		// Frozen once complete, then registered so that later lookups by URI find this instance.
		theZenvaRelPackage.freeze();
		EPackage.Registry.INSTANCE.put(ZenvaRelPackage.eNS_URI, theZenvaRelPackage);
		return theZenvaRelPackage;
	}

	public EClass getJASMINe() {
		return jasmiNeEClass;
	}

	public EReference getJASMINe_Jonas() {
		// Index 0 is jonas and 1 is hosts because createPackageContents adds them in that order;
		// reordering those calls would make these casts return the wrong feature.
		return (EReference)jasmiNeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJASMINe_Hosts() {
		return (EReference)jasmiNeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getJOnAS() {
		return jOnASEClass;
	}

	public EReference getJOnAS_Jasminehost() {
		return (EReference)jOnASEClass.getEStructuralFeatures().get(0);
	}

	public EClass getJasmineHost() {
		return jasmineHostEClass;
	}

	public EAttribute getJasmineHost_Ip() {
		return (EAttribute)jasmineHostEClass.getEStructuralFeatures().get(0);
	}

	public ZenvaRelFactory getZenvaRelFactory() {
		return (ZenvaRelFactory)getEFactoryInstance();
	}

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The constants passed here are the feature IDs within each class, and the features are
		// added in the order the getters' indexes expect.
		jasmiNeEClass = createEClass(JASMI_NE);
		createEReference(jasmiNeEClass, JASMI_NE__JONAS);
		createEReference(jasmiNeEClass, JASMI_NE__HOSTS);

		jOnASEClass = createEClass(J_ON_AS);
		createEReference(jOnASEClass, J_ON_AS__JASMINEHOST);

		jasmineHostEClass = createEClass(JASMINE_HOST);
		createEAttribute(jasmineHostEClass, JASMINE_HOST__IP);
	}

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Both JASMINe references are containment (IS_COMPOSITE) and many-valued (upper bound -1,
		// unbounded), so a JASMINe owns its JOnAS and JasmineHost objects.
		initEClass(jasmiNeEClass, JASMINe.class, "JASMINe", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getJASMINe_Jonas(), this.getJOnAS(), null, "jonas", null, 0, -1, JASMINe.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJASMINe_Hosts(), this.getJasmineHost(), null, "hosts", null, 0, -1, JASMINe.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jOnASEClass, JOnAS.class, "JOnAS", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// jasminehost holds at most one host and is not containment; it resolves proxies, so it
		// points at a host owned elsewhere.
		initEReference(getJOnAS_Jasminehost(), this.getJasmineHost(), null, "jasminehost", null, 0, 1, JOnAS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jasmineHostEClass, JasmineHost.class, "JasmineHost", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// ip is an optional single string typed from the Ecore base package; it is not an ID.
		initEAttribute(getJasmineHost_Ip(), ecorePackage.getEString(), "ip", null, 0, 1, JasmineHost.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Places the package in a resource named by its namespace URI.
		createResource(eNS_URI);
	}
}
