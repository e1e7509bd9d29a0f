/*
 * Declares the metadata of the zenvaRel model: its name, namespace URI and prefix, the singleton
 * package instance, integer ids for each class and feature, and accessors for the EClass,
 * EReference and EAttribute objects.
 */
package zenvaRel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The Package for the model; it contains accessors for the meta objects. */
public interface ZenvaRelPackage extends EPackage {
	String eNAME = "zenvaRel";
	String eNS_URI = "http:///zenvaRel.ecore";
	String eNS_PREFIX = "zenvaRel";
	ZenvaRelPackage eINSTANCE = zenvaRel.impl.ZenvaRelPackageImpl.init();

	/**
	 * The class ids are 0, 1 and 2, and feature ids count from 0 within each class. Each
	 * FEATURE_COUNT equals the number of features listed for its class: JASMI_NE has JONAS 0 and
	 * HOSTS 1, so its count is 2.
	 */
	int JASMI_NE = 0;
	int JASMI_NE__JONAS = 0;
	int JASMI_NE__HOSTS = 1;
	int JASMI_NE_FEATURE_COUNT = 2;

	int J_ON_AS = 1;
	int J_ON_AS__JASMINEHOST = 0;
	int J_ON_AS_FEATURE_COUNT = 1;

	int JASMINE_HOST = 2;
	int JASMINE_HOST__IP = 0;
	int JASMINE_HOST_FEATURE_COUNT = 1;

	EClass getJASMINe();
	EReference getJASMINe_Jonas();
	EReference getJASMINe_Hosts();
	EClass getJOnAS();
	EReference getJOnAS_Jasminehost();
	EClass getJasmineHost();
	EAttribute getJasmineHost_Ip();
	ZenvaRelFactory getZenvaRelFactory();
}
