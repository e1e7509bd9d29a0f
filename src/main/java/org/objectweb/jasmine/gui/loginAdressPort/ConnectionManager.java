package org.objectweb.jasmine.gui.loginAdressPort;

import javax.naming.NamingException;

import org.objectweb.jasmine.gui.logs.ComLog;
import org.objectweb.jasmine.gui.monitoring.CommunicationAndParsing.JMSConnection;
import org.objectweb.jasmine.gui.rules.ComRules;
import org.objectweb.jasmine.jade.application.Application;

/**
 * Holds the settings and status of the Jade, probe and log fronts in static fields, so every view
 * shares one state. Connect methods only ever assign one of the four status constants below, but
 * the setters accept any string.
 */
public class ConnectionManager {

	public static String CONNECTING = "CONNECTING";
	public static String CONNECTED = "CONNECTED";
	public static String DISCONNECTED = "DISCONNECTED";
	public static String CONNECTION_FAILED = "CONNECTION_FAILED";

	// Properties for the Jade front
	// ------------------------------------------------------------------------
	private static String jadeFrontIp;
	private static String jadeFrontPort;
	
	private static String jadeJMXIp;
	private static String jadeJMXPort;

	private static String jadeRMIIp;
	private static String jadeRMIPort;


	/**
	 * All three statuses start DISCONNECTED. The address and port fields start null until a setter
	 * fills them.
	 */
	private static String jadeStatus = DISCONNECTED;

	/**
	 * Tries EJB, then JMX, then RMI, in that order. The first exception skips the remaining steps
	 * and leaves CONNECTION_FAILED. Status is written once at the end, so it never reads CONNECTED
	 * partway through an attempt.
	 */
	public static void connectJade() {
		String url = "rmi://" + jadeFrontIp + ":" + jadeFrontPort;
		String status = CONNECTED;
		try {
			Application.setEJBConnexion(url);
			Application.setJMXConnection(jadeJMXIp, jadeJMXPort);
			// A null or non-numeric port throws NumberFormatException, which the catch below
			// records as a failure.
			Application.setRMIConnection(jadeRMIIp, Integer.parseInt(jadeRMIPort));
		} catch (NamingException e) {
			status = CONNECTION_FAILED;
			e.printStackTrace();
		} catch (Exception e) {
			status = CONNECTION_FAILED;
			e.printStackTrace();
		}
		jadeStatus = status;
	}
	
	/**
	 * Only resets the status; nothing here closes the remote connections.
	 */
	public static void disconnectJade() {
		jadeStatus = DISCONNECTED;
	}


	// Properties for probe front
	// ------------------------------------------------------------------------
	private static String probeFrontIp;
	private static String probeFrontPort;
	private static String probeFrontStatus = DISCONNECTED;

	public static void connectProbe() {
		String url = "rmi://" + probeFrontIp + ":" + probeFrontPort;
		String status = CONNECTED;
		try {
			JMSConnection.connectionWithProbeFront(url);
		} catch (NamingException e) {
			status = CONNECTION_FAILED;
			e.printStackTrace();
		} catch (Exception e) {
			status = CONNECTION_FAILED;
			e.printStackTrace();
		}
		// Runs even when the front connection failed, and either failure marks the probe
		// CONNECTION_FAILED. Unlike the step above, this failure is not printed.
		try {
			JMSConnection.connectionWithJMSQueue();
		} catch (Exception e) {
			status = CONNECTION_FAILED;
		}
				
		probeFrontStatus = status;
	}


	public static void disconnectProbe() {
		probeFrontStatus = DISCONNECTED;
	}

	// Properties for log front
	// ------------------------------------------------------------------------
	private static String logFrontIp;
	private static String logFrontPort;
	private static String logFrontStatus = DISCONNECTED;
	
	public static void connectLog() {
		String url = "rmi://" + logFrontIp + ":" + logFrontPort;
		String status = CONNECTED;
		try {
			// The log and rules clients use the same URL. If ComLog fails, ComRules is not
			// attempted.
			ComLog.connection(url);
			ComRules.connection(url);
		} catch (NamingException e) {
			e.printStackTrace();
			status = CONNECTION_FAILED;
		} catch (Exception e) {
			e.printStackTrace();
			status = CONNECTION_FAILED;
		}
		logFrontStatus = status;
	}

	/**
	 * Same URL format that connectLog builds.
	 */
	public static String getLogURL(){
		return "rmi://" + logFrontIp + ":" + logFrontPort;
	}
	
	public static void disconnectLog() {
		logFrontStatus = DISCONNECTED;
	}

	/**
	 * @return Returns the jadeFrontIp.
	 */
	public static String getJadeFrontIp() {
		return jadeFrontIp;
	}

	/**
	 * @param jadeFrontIp
	 *            The jadeFrontIp to set.
	 */
	public static void setJadeFrontIp(String jadeFrontIp) {
		ConnectionManager.jadeFrontIp = jadeFrontIp;
	}

	/**
	 * @return Returns the jadeFrontPort.
	 */
	public static String getJadeFrontPort() {
		return jadeFrontPort;
	}

	/**
	 * @param jadeFrontPort
	 *            The jadeFrontPort to set.
	 */
	public static void setJadeFrontPort(String jadeFrontPort) {
		ConnectionManager.jadeFrontPort = jadeFrontPort;
	}

	/**
	 * @return Returns the jadeJMXIp.
	 */
	public static String getJadeJMXIp() {
		return jadeJMXIp;
	}

	/**
	 * @param jadeJMXIp The jadeJMXIp to set.
	 */
	public static void setJadeJMXIp(String jadeJMXIp) {
		ConnectionManager.jadeJMXIp = jadeJMXIp;
	}

	/**
	 * @return Returns the jadeJMXPort.
	 */
	public static String getJadeJMXPort() {
		return jadeJMXPort;
	}

	/**
	 * @param jadeJMXPort The jadeJMXPort to set.
	 */
	public static void setJadeJMXPort(String jadeJMXPort) {
		ConnectionManager.jadeJMXPort = jadeJMXPort;
	}

	/**
	 * @return Returns the jadeRMIIp.
	 */
	public static String getJadeRMIIp() {
		return jadeRMIIp;
	}

	/**
	 * @param jadeRMIIp The jadeRMIIp to set.
	 */
	public static void setJadeRMIIp(String jadeRMIIp) {
		ConnectionManager.jadeRMIIp = jadeRMIIp;
	}

	/**
	 * @return Returns the jadeRMIPort.
	 */
	public static String getJadeRMIPort() {
		return jadeRMIPort;
	}

	/**
	 * @param jadeRMIPort The jadeRMIPort to set.
	 */
	public static void setJadeRMIPort(String jadeRMIPort) {
		ConnectionManager.jadeRMIPort = jadeRMIPort;
	}

	/**
	 * @return Returns the jadeFrontStatus.
	 */
	public static String getJadeFrontStatus() {
		return jadeStatus;
	}

	/**
	 * @param jadeFrontStatus
	 *            The jadeFrontStatus to set.
	 */
	public static void setJadeFrontStatus(String jadeFrontStatus) {
		// This writes jadeStatus, the field that connectJade and disconnectJade update.
		ConnectionManager.jadeStatus = jadeFrontStatus;
	}

	/**
	 * @return Returns the probeFrontIp.
	 */
	public static String getProbeFrontIp() {
		return probeFrontIp;
	}

	/**
	 * @param probeFrontIp
	 *            The probeFrontIp to set.
	 */
	public static void setProbeFrontIp(String probeFrontIp) {
		ConnectionManager.probeFrontIp = probeFrontIp;
	}

	/**
	 * @return Returns the probeFrontPort.
	 */
	public static String getProbeFrontPort() {
		return probeFrontPort;
	}

	/**
	 * @param probeFrontPort
	 *            The probeFrontPort to set.
	 */
	public static void setProbeFrontPort(String probeFrontPort) {
		ConnectionManager.probeFrontPort = probeFrontPort;
	}

	/**
	 * @return Returns the probeFrontStatus.
	 */
	public static String getProbeFrontStatus() {
		return probeFrontStatus;
	}

	/**
	 * @param probeFrontStatus
	 *            The probeFrontStatus to set.
	 */
	public static void setProbeFrontStatus(String probeFrontStatus) {
		ConnectionManager.probeFrontStatus = probeFrontStatus;
	}

	/**
	 * @return Returns the logFrontIp.
	 */
	public static String getLogFrontIp() {
		return logFrontIp;
	}

	/**
	 * @param logFrontIp
	 *            The logFrontIp to set.
	 */
	public static void setLogFrontIp(String logFrontIp) {
		ConnectionManager.logFrontIp = logFrontIp;
	}


	/**
	 * @return Returns the logFrontPort.
	 */
	public static String getLogFrontPort() {
		return logFrontPort;
	}

	/**
	 * @param logFrontPort
	 *            The logFrontPort to set.
	 */
	public static void setLogFrontPort(String logFrontPort) {
		ConnectionManager.logFrontPort = logFrontPort;
	}



	/**
	 * @return Returns the logFrontStatus.
	 */
	public static String getLogFrontStatus() {
		return logFrontStatus;
	}

	/**
	 * @param logFrontStatus
	 *            The logFrontStatus to set.
	 */
	public static void setLogFrontStatus(String logFrontStatus) {
		ConnectionManager.logFrontStatus = logFrontStatus;
	}



}
