/*
 * Implements a JasmineHost model object with a single string attribute, ip, whose default is null.
 * setIp stores the value and notifies listeners with the old and new values. The reflective
 * methods map JASMINE_HOST__IP onto getIp and setIp. toString appends the ip to the superclass
 * text unless the object is a proxy.
 */
package zenvaRel.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import zenvaRel.JasmineHost;
import zenvaRel.ZenvaRelPackage;

/** An implementation of the model object 'Jasmine Host'. */
public class JasmineHostImpl extends MinimalEObjectImpl.Container implements JasmineHost {
	/**
	 * Because the default is null, unsetting clears the ip, and eIsSet is true exactly when ip is
	 * non-null.
	 */
	protected static final String IP_EDEFAULT = null;
	protected String ip = IP_EDEFAULT;

	protected JasmineHostImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ZenvaRelPackage.eINSTANCE.getJasmineHost();
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String newIp) {
		String oldIp = ip;
		ip = newIp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ZenvaRelPackage.JASMINE_HOST__IP, oldIp, ip));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ZenvaRelPackage.JASMINE_HOST__IP:
				return getIp();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ZenvaRelPackage.JASMINE_HOST__IP:
				// A value that is not a String fails this cast with ClassCastException, while null
				// is accepted and clears the ip.
				setIp((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ZenvaRelPackage.JASMINE_HOST__IP:
				setIp(IP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ZenvaRelPackage.JASMINE_HOST__IP:
				// With the null default the first branch is taken: any non-null ip gives true, and
				// a null ip gives false.
				return IP_EDEFAULT == null ? ip != null : !IP_EDEFAULT.equals(ip);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// For an ordinary object the result is the superclass text followed by " (ip: x)", and an
		// unset ip is printed as null.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (ip: ");
		result.append(ip);
		result.append(')');
		return result.toString();
	}
}
