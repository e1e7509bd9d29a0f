/*
 * Implements a JOnAS model object with a single reference to a JasmineHost. getJasminehost
 * resolves a proxy host on access and keeps the resolved object, while basicGetJasminehost returns
 * the field as stored. Both setting and resolving send a notification when listeners are present.
 * The reflective methods map the J_ON_AS__JASMINEHOST id onto these methods and pass other ids to
 * the superclass.
 */
package zenvaRel.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import zenvaRel.JOnAS;
import zenvaRel.JasmineHost;
import zenvaRel.ZenvaRelPackage;

/** An implementation of the model object 'JOnAS'. */
public class JOnASImpl extends MinimalEObjectImpl.Container implements JOnAS {
	protected JasmineHost jasminehost;

	protected JOnASImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ZenvaRelPackage.eINSTANCE.getJOnAS();
	}

	public JasmineHost getJasminehost() {
		// Only a proxy is resolved. If resolution fails, eResolveProxy returns the same proxy, so
		// the check below sees no change and sends no RESOLVE notification.
		if (jasminehost != null && jasminehost.eIsProxy()) {
			InternalEObject oldJasminehost = (InternalEObject)jasminehost;
			// The resolved object replaces the proxy in the field, so later calls skip resolution.
			jasminehost = (JasmineHost)eResolveProxy(oldJasminehost);
			if (jasminehost != oldJasminehost) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ZenvaRelPackage.J_ON_AS__JASMINEHOST, oldJasminehost, jasminehost));
			}
		}
		return jasminehost;
	}

	public JasmineHost basicGetJasminehost() {
		return jasminehost;
	}

	public void setJasminehost(JasmineHost newJasminehost) {
		JasmineHost oldJasminehost = jasminehost;
		jasminehost = newJasminehost;
		// The SET notification carries the old and new values and is sent even when they are
		// equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ZenvaRelPackage.J_ON_AS__JASMINEHOST, oldJasminehost, jasminehost));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ZenvaRelPackage.J_ON_AS__JASMINEHOST:
				// With resolve false, the stored value is returned as it is, which may be an
				// unresolved proxy.
				if (resolve) return getJasminehost();
				return basicGetJasminehost();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ZenvaRelPackage.J_ON_AS__JASMINEHOST:
				setJasminehost((JasmineHost)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ZenvaRelPackage.J_ON_AS__JASMINEHOST:
				// Unsetting stores null and, like any other set, notifies listeners.
				setJasminehost((JasmineHost)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ZenvaRelPackage.J_ON_AS__JASMINEHOST:
				return jasminehost != null;
		}
		return super.eIsSet(featureID);
	}
}
