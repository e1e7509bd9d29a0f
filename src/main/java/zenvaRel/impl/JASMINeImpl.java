/*
 * Implements the root model object. It holds two containment lists, one of JOnAS objects and one
 * of JasmineHost objects, each created when first accessed. The reflective methods eGet, eSet,
 * eUnset and eIsSet switch on the feature ids from ZenvaRelPackage and route to those lists.
 * eInverseRemove takes a child out of the matching list when the child leaves this container. Any
 * other id is passed to the superclass.
 */
package zenvaRel.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import zenvaRel.JASMINe;
import zenvaRel.JOnAS;
import zenvaRel.JasmineHost;
import zenvaRel.ZenvaRelPackage;

/** An implementation of the model object 'JASMINe'. */
public class JASMINeImpl extends MinimalEObjectImpl.Container implements JASMINe {
	/**
	 * Both lists stay null until getJonas or getHosts is first called, so code that reads the
	 * fields directly must allow for null.
	 */
	protected EList<JOnAS> jonas;
	protected EList<JasmineHost> hosts;

	protected JASMINeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ZenvaRelPackage.eINSTANCE.getJASMINe();
	}

	public EList<JOnAS> getJonas() {
		if (jonas == null) {
			// The containment list is given this object as owner and the JONAS feature id, so
			// children added to it get this object as their container.
			jonas = new EObjectContainmentEList<JOnAS>(JOnAS.class, this, ZenvaRelPackage.JASMI_NE__JONAS);
		}
		return jonas;
	}

	public EList<JasmineHost> getHosts() {
		if (hosts == null) {
			hosts = new EObjectContainmentEList<JasmineHost>(JasmineHost.class, this, ZenvaRelPackage.JASMI_NE__HOSTS);
		}
		return hosts;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ZenvaRelPackage.JASMI_NE__JONAS:
				// The child is removed from the list matching the feature, and any notification is
				// added to msgs, which is returned for the caller to dispatch.
				return ((InternalEList<?>)getJonas()).basicRemove(otherEnd, msgs);
			case ZenvaRelPackage.JASMI_NE__HOSTS:
				return ((InternalEList<?>)getHosts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ZenvaRelPackage.JASMI_NE__JONAS:
				return getJonas();
			case ZenvaRelPackage.JASMI_NE__HOSTS:
				return getHosts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ZenvaRelPackage.JASMI_NE__JONAS:
				// eSet replaces the whole list: it clears it, then adds every element of the given
				// collection, so a value that is not a Collection fails the cast.
				getJonas().clear();
				getJonas().addAll((Collection<? extends JOnAS>)newValue);
				return;
			case ZenvaRelPackage.JASMI_NE__HOSTS:
				getHosts().clear();
				getHosts().addAll((Collection<? extends JasmineHost>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ZenvaRelPackage.JASMI_NE__JONAS:
				// Unset means empty here, which matches eIsSet, where a list counts as set only
				// when it exists and holds at least one element.
				getJonas().clear();
				return;
			case ZenvaRelPackage.JASMI_NE__HOSTS:
				getHosts().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ZenvaRelPackage.JASMI_NE__JONAS:
				// This tests the field rather than calling getJonas, so asking whether the feature
				// is set never creates the list.
				return jonas != null && !jonas.isEmpty();
			case ZenvaRelPackage.JASMI_NE__HOSTS:
				return hosts != null && !hosts.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
