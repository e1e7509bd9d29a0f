/*
 * Builds an SWT dialog for three remote endpoints (Jade front, probe front, rule-log front), each
 * with address fields, a status label and connect/disconnect buttons, plus Continue and Cancel.
 * The values themselves live in the static fields of ConnectionManager, not in this view: modify
 * listeners push each edit into ConnectionManager, button handlers call its connect and disconnect
 * methods, and the refresh methods copy its state back into the widgets. Callers must run
 * createContants on a shell before createControler or refresh, since both use the widgets it
 * creates. The type given at construction decides whether closing the dialog ends the whole
 * process.
 */
package org.objectweb.jasmine.gui.loginAdressPort;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to graphically manage the different connections. It is
 * used to allow the user to see the current connection state and to change the
 * connection parameters
 * 
 */
public class ConnectionManagerView {

	/**
	 * Margin in pixels given to every FormLayout built in createContants, horizontally here and
	 * vertically in insetY.
	 */
	static int insetX = 2;

	static int insetY = 2;

	static int HEIGHT1 = 25;

	static int HEIGHT2 = 25;

	static int HEIGHT3 = 17;


	/**
	 * Starts true so that closing the shell by any route other than Continue or Cancel counts as a
	 * request to quit; the dispose listener registered in createControler reads it.
	 */
	private boolean exit = true;
	// **************** group 1 ****************
	// jade ip
	private Group jade;

	private Label jadeEJBIpTitle;

	private Label jadeEJBPortTitle;

	private Label jadeJMXIpTitle;

	private Label jadeJMXPortTitle;

	private Label jadeRMIIpTitle;

	private Label jadeRMIPortTitle;

	private Label jadeStatusTitle;

	private Text jadeEJBIp;

	private Text jadeEJBPort;

	private Text jadeJMXIp;

	private Text jadeJMXPort;

	private Text jadeRMIIp;

	private Text jadeRMIPort;

	private Label jadeStatus;

	private Button jadeStart;
	private Button jadeStop;
	
	
	// **************** group 2 ****************
	private Group probe;

	private Label probeIpTitle;

	private Label probePortTitle;

	private Label probeStatusTitle;

	private Text probeIp;

	private Text probePort;

	private Label probeStatus;
	
	private Button probeStart;
	private Button probeStop;

	// **************** group 4 ****************
	private Group log;

	private Label logIpTitle;

	private Label logPortTitle;

	private Label logStatusTitle;

	private Text logIp;

	private Text logPort;

	private Label logStatus;

	private Button logStart;
	private Button logStop;	
	
	
	// **************** group 5 ****************
	private Button jasmineContinue;
	private Button jasmineCancel;

	
	/**
	 * Either SPLASH or RCP; only SPLASH lets Cancel or a plain window close call System.exit. The
	 * handlers call type.equals, so it must be non-null by the time Cancel is pressed or the shell
	 * is disposed.
	 */
	private String type = null;
	public static String SPLASH = "SPLASH";
	public static String RCP = "RCP";
	
	
	public ConnectionManagerView(String t){
		this.type = t;
	}


	/**
	 * Standalone launcher in SPLASH mode: builds the widgets, wires the listeners, then runs the
	 * usual SWT event loop until Continue, Cancel or a window close disposes the shell. refresh is
	 * not called, so the fields start empty and the status labels keep their initial text.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		ConnectionManagerView cv = new ConnectionManagerView(SPLASH);
		cv.createContants(shell);
		cv.createControler();

		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}

	/**
	 * Creates all widgets, in three groups on the shell plus the two bottom buttons, and positions
	 * them through FormUtil.setFormLayout. Listeners are not added and no values are read from
	 * ConnectionManager, so callers follow with createControler and, if needed, refresh.
	 */
	public void createContants(Shell shell) {
		// Creating contants
		// ----------------------------------------------------------------------------
		jade = new Group(shell, SWT.BORDER);
		jade.setText("Jade front");

		jadeStatusTitle = new Label(jade, SWT.NONE);
		jadeStatus = new Label(jade, SWT.BORDER);

		jadeEJBIpTitle = new Label(jade, SWT.NONE);
		jadeEJBPortTitle = new Label(jade, SWT.NONE);

		jadeJMXIpTitle = new Label(jade, SWT.NONE);
		jadeJMXPortTitle = new Label(jade, SWT.NONE);

		jadeRMIIpTitle = new Label(jade, SWT.NONE);
		jadeRMIPortTitle = new Label(jade, SWT.NONE);

		jadeStatusTitle.setText("Connection status");
		// Placeholder text shown until refresh or refreshInteral replaces it with one of the
		// ConnectionManager status strings.
		jadeStatus.setText("Ok");

		jadeEJBIpTitle.setText("EJB Ip");
		jadeEJBPortTitle.setText("EJB Port");

		jadeJMXIpTitle.setText("JMX Ip");
		jadeJMXPortTitle.setText("JMX Port");

		jadeRMIIpTitle.setText("RMI Ip");
		jadeRMIPortTitle.setText("RMI Port");

		jadeEJBIp = new Text(jade, SWT.BORDER);
		jadeEJBPort = new Text(jade, SWT.BORDER);

		jadeJMXIp = new Text(jade, SWT.BORDER);
		jadeJMXPort = new Text(jade, SWT.BORDER);

		jadeRMIIp = new Text(jade, SWT.BORDER);
		jadeRMIPort = new Text(jade, SWT.BORDER);
		
		jadeStart = new Button(jade, SWT.PUSH);
		jadeStop = new Button(jade, SWT.PUSH);
		jadeStart.setText("Connection");
		jadeStop.setText("Deconnection");


		probe = new Group(shell, SWT.BORDER);
		probe.setText("Probe front");

		probeStatusTitle = new Label(probe, SWT.NONE);
		probeStatus = new Label(probe, SWT.BORDER);

		probeIpTitle = new Label(probe, SWT.NONE);
		probePortTitle = new Label(probe, SWT.NONE);

		probeStatusTitle.setText("Connection status");
		probeStatus.setText("Ok");

		probeIpTitle.setText("Ip");
		probePortTitle.setText("Port");

		probeIp = new Text(probe, SWT.BORDER);
		probePort = new Text(probe, SWT.BORDER);

		probeStart = new Button(probe, SWT.PUSH);
		probeStop = new Button(probe, SWT.PUSH);
		probeStart.setText("Connection");
		probeStop.setText("Deconnection");
		
		log = new Group(shell, SWT.BORDER);
		log.setText("Rulelogs front");

		logStatusTitle = new Label(log, SWT.NONE);
		logStatus = new Label(log, SWT.BORDER);

		logIpTitle = new Label(log, SWT.NONE);
		logPortTitle = new Label(log, SWT.NONE);

		logStatusTitle.setText("Connection status");
		logStatus.setText("Ok");

		logIpTitle.setText("Ip");
		logPortTitle.setText("Port");

		logIp = new Text(log, SWT.BORDER);
		logPort = new Text(log, SWT.BORDER);
		
		logStart = new Button(log, SWT.PUSH);
		logStop = new Button(log, SWT.PUSH);
		logStart.setText("Connection");
		logStop.setText("Deconnection");
		
		jasmineContinue = new Button(shell,SWT.PUSH);
		jasmineCancel = new Button(shell,SWT.PUSH);
		jasmineContinue.setText("Continue");
		jasmineCancel.setText("Cancel");

		
		// Layout
		// ----------------------------------------------------------------------------
		shell.setMinimumSize(600, 600);
		
		
		FormLayout formLayout = new FormLayout();
		formLayout.marginWidth = insetX;
		formLayout.marginHeight = insetY;
		shell.setLayout(formLayout);
		
		// Each composite receives its own FormLayout object with the same margins rather than
		// reusing the shell's instance.
		formLayout = new FormLayout();
		formLayout.marginWidth = insetX;
		formLayout.marginHeight = insetY;
		jade.setLayout(formLayout);
		
		formLayout = new FormLayout();
		formLayout.marginWidth = insetX;
		formLayout.marginHeight = insetY;
		probe.setLayout(formLayout);
		
		formLayout = new FormLayout();
		formLayout.marginWidth = insetX;
		formLayout.marginHeight = insetY;
		log.setLayout(formLayout);

		// Attacking groups to the shell
		FormUtil.setFormLayout(jade, 0, 100, 0, null);
		// Each later group passes the previous group where jade passes 0; reordering the groups
		// means changing these references as well.
		FormUtil.setFormLayout(probe, 0, 100, jade, null);
		FormUtil.setFormLayout(log, 0, 100, probe, null);

		// ****************** group 1 **************************
		FormUtil.setFormLayout(jadeStatusTitle, 0, null, 0, null);
		FormUtil.setFormLayout(jadeStatus, jadeStatusTitle, 100, 0, null);

		FormUtil.setFormLayout(jadeEJBIpTitle, 0, jadeStatus, jadeStatus, null);
		FormUtil.setFormLayout(jadeEJBIp, jadeStatusTitle, 100, jadeStatus, null);

		FormUtil.setFormLayout(jadeEJBPortTitle, 0, jadeStatus, jadeEJBIp, null);
		FormUtil.setFormLayout(jadeEJBPort, jadeEJBPortTitle, 100, jadeEJBIp, null);

		FormUtil.setFormLayout(jadeJMXIpTitle, 0, jadeStatus, jadeEJBPort, null);
		FormUtil.setFormLayout(jadeJMXIp, jadeJMXIpTitle, 100, jadeEJBPort, null);

		FormUtil.setFormLayout(jadeJMXPortTitle, 0, jadeStatus, jadeJMXIp, null);
		FormUtil.setFormLayout(jadeJMXPort, jadeJMXPortTitle, 100, jadeJMXIp, null);

		FormUtil.setFormLayout(jadeRMIIpTitle, 0, jadeStatus, jadeJMXPort, null);
		FormUtil.setFormLayout(jadeRMIIp, jadeJMXPortTitle, 100, jadeJMXPort, null);

		FormUtil.setFormLayout(jadeRMIPortTitle, 0, jadeStatus, jadeRMIIp, null);
		FormUtil.setFormLayout(jadeRMIPort, jadeRMIPortTitle, 100, jadeRMIIp, null);
		
		FormUtil.setFormLayout(jadeStart, 0, 50, jadeRMIPort, null);
		FormUtil.setFormLayout(jadeStop, 50, 100, jadeRMIPort, null);
		
		
		// ****************** group 2 **************************
		FormUtil.setFormLayout(probeStatusTitle, 0, null, 0, null);
		FormUtil.setFormLayout(probeStatus, probeStatusTitle, 100, 0, null);

		FormUtil.setFormLayout(probeIpTitle, 0, probeStatus, probeStatus, null);
		FormUtil.setFormLayout(probeIp, probeStatusTitle, 100, probeStatus, null);

		FormUtil.setFormLayout(probePortTitle, 0, probeStatus, probeIp, null);
		FormUtil.setFormLayout(probePort, probeStatusTitle, 100, probeIp, null);

		FormUtil.setFormLayout(probeStart, 0, 50, probePort, null);
		FormUtil.setFormLayout(probeStop, 50, 100, probePort, null);
		
		// ****************** group 4 **************************
		FormUtil.setFormLayout(logStatusTitle, 0, null, 0, null);
		FormUtil.setFormLayout(logStatus, logStatusTitle, 100, 0, null);

		FormUtil.setFormLayout(logIpTitle, 0, logStatus, logStatus, null);
		FormUtil.setFormLayout(logIp, logStatusTitle, 100, logStatus, null);

		FormUtil.setFormLayout(logPortTitle, 0, logStatus, logIp, null);
		FormUtil.setFormLayout(logPort, logStatusTitle, 100, logIp, null);

		FormUtil.setFormLayout(logStart, 0, 50, logPort, null);
		FormUtil.setFormLayout(logStop, 50, 100, logPort, null);
		
		// ****************** group 5 **************************
		FormUtil.setFormLayout(jasmineContinue, 0, 50, log, null);
		FormUtil.setFormLayout(jasmineCancel, 50, 100, log, null);

	}

	/**
	 * Copies every stored address, port and status from ConnectionManager into the widgets. When
	 * called after createControler, each setText on a Text fires that field's modify listener,
	 * which writes the same value straight back into ConnectionManager, so the round trip leaves
	 * the stored values unchanged.
	 */
	public void refresh() {
		// Refresh for jade
		jadeEJBIp.setText(ConnectionManager.getJadeFrontIp());
		jadeEJBPort.setText(ConnectionManager.getJadeFrontPort());

		jadeJMXIp.setText(ConnectionManager.getJadeJMXIp());
		jadeJMXPort.setText(ConnectionManager.getJadeJMXPort());

		jadeRMIIp.setText(ConnectionManager.getJadeRMIIp());
		jadeRMIPort.setText(ConnectionManager.getJadeRMIPort());

		jadeStatus.setText(ConnectionManager.getJadeFrontStatus());

		// Refresh for probe
		probeIp.setText(ConnectionManager.getProbeFrontIp());
		probePort.setText(ConnectionManager.getProbeFrontPort());

		probeStatus.setText(ConnectionManager.getProbeFrontStatus());

		// Refresh for logs
		logIp.setText(ConnectionManager.getLogFrontIp());
		logPort.setText(ConnectionManager.getLogFrontPort());
		
		logStatus.setText(ConnectionManager.getLogFrontStatus());

	}
	
	/**
	 * Updates only the three status labels and leaves the text fields alone, so input the user is
	 * typing is not overwritten; every Connection and Deconnection handler calls it right after
	 * changing a status.
	 */
	public void refreshInteral(){
		// Refresh for jade
		jadeStatus.setText(ConnectionManager.getJadeFrontStatus());

		// Refresh for probe
		probeStatus.setText(ConnectionManager.getProbeFrontStatus());

		// Refresh for logs
		logStatus.setText(ConnectionManager.getLogFrontStatus());

		// Lays the labels out again, so a longer status is not cut to the width of the last one.
		jade.getShell().layout(true, true);
	}

	/**
	 * Registers all listeners and must follow createContants. Edits reach ConnectionManager on
	 * every change of a field, so the connect methods use what the fields show when the button is
	 * pressed without reading the widgets themselves.
	 */
	public void createControler() {

		// Controler
		// ----------------------------------------------------------------------------

		// Controler for first group (Jade)
		jadeEJBIp.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setJadeFrontIp(jadeEJBIp.getText());
			}
		});
		jadeEJBPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setJadeFrontPort(jadeEJBPort.getText());
			}
		});
		jadeJMXIp.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setJadeJMXIp(jadeJMXIp.getText());
			}
		});
		jadeJMXPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setJadeJMXPort(jadeJMXPort.getText());
			}
		});
		jadeRMIIp.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setJadeRMIIp(jadeRMIIp.getText());
			}
		});
		jadeRMIPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Stored as raw text with no check; connectJade parses it with Integer.parseInt,
				// and a non-numeric value ends up as CONNECTION_FAILED through its general
				// exception handler.
				ConnectionManager.setJadeRMIPort(jadeRMIPort.getText());
			}
		});
		jadeStart.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.out.println("start jade");
				// connectJade runs in the UI thread and sets the stored status itself, so the
				// refreshInteral that follows shows CONNECTED or CONNECTION_FAILED; the dialog
				// stays busy until the remote calls return.
				ConnectionManager.connectJade();
				refreshInteral();
			}
		});
		jadeStop.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.out.println("stop jade");
				// Deconnection only resets the stored status to DISCONNECTED; no remote call is
				// made.
				ConnectionManager.disconnectJade();
				refreshInteral();
			}
		});
		
		// Controler for 2th group (Probe)
		probeIp.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setProbeFrontIp(probeIp.getText());
			}
		});
		probePort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setProbeFrontPort(probePort.getText());
			}
		});
		probeStart.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.out.println("start probe");
				// connectProbe reports CONNECTION_FAILED if either the probe front lookup or the
				// JMS queue connection throws, even when the other step succeeded.
				ConnectionManager.connectProbe();
				refreshInteral();

			}
		});
		probeStop.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.out.println("stop probe");
				ConnectionManager.disconnectProbe();
				refreshInteral();

			}
		});
		
		// Controler for 4th group (Log)
		logIp.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setLogFrontIp(logIp.getText());
			}
		});
		logPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ConnectionManager.setLogFrontPort(logPort.getText());
			}
		});
		
		logStart.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.out.println("start log");
				// One URL built from the log address and port serves both ComLog and ComRules, so
				// a failure in either marks the log front as failed.
				ConnectionManager.connectLog();
				refreshInteral();
			}
		});
		logStop.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.out.println("stop log");
				ConnectionManager.disconnectLog();
				refreshInteral();
			}
		});
		
		// Controler for final group (Continue/Cancel
		jasmineContinue.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean problem = false;
				// Compares each of the three stored statuses with the CONNECTED constant; for
				// example Jade and log connected but probe still DISCONNECTED sets problem and
				// shows the warning.
				if(ConnectionManager.getProbeFrontStatus() != ConnectionManager.CONNECTED){
					problem = true;
				}
				if(ConnectionManager.getJadeFrontStatus() != ConnectionManager.CONNECTED){
					problem = true;
				}
				if(ConnectionManager.getLogFrontStatus() != ConnectionManager.CONNECTED){
					problem = true;
				}
				
				// The warning does not stop anything: whether or not it appears, the handler goes
				// on to close the dialog, so the application continues with the connections as
				// they are.
				if(problem){
					MessageDialog.openWarning(jasmineContinue.getShell(),"Problem","One or more connections aren't established");
				}
				
				// Cleared before dispose because the dispose listener runs during dispose and
				// would otherwise end the process in SPLASH mode.
				exit = false;
				jasmineContinue.getShell().dispose();
			}
		});
		jasmineCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Cleared for the same reason; the SPLASH check below then decides explicitly, so
				// in RCP mode Cancel just closes the dialog.
				exit = false;
				jasmineContinue.getShell().dispose();
				if(type.equals(SPLASH)){
					System.exit(0);
				}
			}
		});
		// Covers closing the window directly: exit is still true then, so in SPLASH mode the
		// process ends, while in RCP mode the dialog simply goes away.
		jasmineCancel.getShell().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if(exit  && type.equals(SPLASH)){
					System.exit(0);			
				}
                
			}
		});

	}

}
