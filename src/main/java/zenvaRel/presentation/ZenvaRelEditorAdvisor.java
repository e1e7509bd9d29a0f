/*
 * Starts and shapes the RCP application. Application.start first loads connection.properties from
 * the bundle into ConnectionManager. It then shows the connection window in a plain shell and runs
 * the event loop until that shell is closed; only then does it run the workbench with this
 * advisor. The advisor picks the Perspective, whose editor area and view shortcuts fill the page.
 * It also supplies a WindowAdvisor, which sizes and titles each window and hands its menus to
 * WindowActionBarAdvisor. The File menu's Open item goes through openFilePathDialog and
 * openEditor.
 */
package zenvaRel.presentation;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.objectweb.jasmine.gui.loginAdressPort.ConnectionManager;
import org.objectweb.jasmine.gui.loginAdressPort.ConnectionManagerView;

import zenvaRel.views.ViewBrowser;
import zenvaRel.views.ViewMonitorGeneric;
import zenvaRel.views.ViewMonitorNumeric;
import zenvaRel.views.ViewRuleLogs;
import zenvaRel.views.ViewRules;

/**
 * Customized {@link WorkbenchAdvisor} for the RCP application.
 */
public final class ZenvaRelEditorAdvisor extends WorkbenchAdvisor {
	/**
	 * The default file extension filter for the file dialogs.
	 */
	public static final String FILE_EXTENSION_FILTER = "*." + ZenvaRelEditorPlugin.INSTANCE.getString("_UI_ZenvaRelEditorFilenameExtension");

	/**
	 * This looks up a string in the plugin's plugin.properties file.
	 */
	private static String getString(String key) {
		// Resolves UI text through the editor plugin, which falls back to the edit plugin's
		// locator given to its constructor.
		return ZenvaRelEditorPlugin.INSTANCE.getString(key);
	}

	/**
	 * RCP's application: the connection window, then the workbench.
	 */
	public static class Application implements IApplication {
		/**
		 * Reads the settings file of the bundle into the ConnectionManager.
		 */
		public static void loadSettings() throws Exception {
			Properties settings = new Properties();
			// The file is read relative to the editor plugin's base URL, and try-with-resources
			// closes the stream; a missing file throws out of loadSettings and so out of start.
			try (InputStream in = new URL(ZenvaRelEditorPlugin.INSTANCE.getBaseURL(), "connection.properties").openStream()) {
				settings.load(in);
			}
			// Properties.getProperty gives null for a key the file lacks, and that null is passed
			// on as the setting.
			ConnectionManager.setJadeFrontIp(settings.getProperty("jade.front.ip"));
			ConnectionManager.setJadeFrontPort(settings.getProperty("jade.front.port"));
			ConnectionManager.setJadeJMXIp(settings.getProperty("jade.jmx.ip"));
			ConnectionManager.setJadeJMXPort(settings.getProperty("jade.jmx.port"));
			ConnectionManager.setJadeRMIIp(settings.getProperty("jade.rmi.ip"));
			ConnectionManager.setJadeRMIPort(settings.getProperty("jade.rmi.port"));
			ConnectionManager.setProbeFrontIp(settings.getProperty("probe.front.ip"));
			ConnectionManager.setProbeFrontPort(settings.getProperty("probe.front.port"));
			ConnectionManager.setLogFrontIp(settings.getProperty("log.front.ip"));
			ConnectionManager.setLogFrontPort(settings.getProperty("log.front.port"));
		}

		public Object start(IApplicationContext context) throws Exception {
			// The display is made first and disposed in the finally block, even when loading the
			// settings or running the workbench fails.
			Display display = PlatformUI.createDisplay();
			try {
				// Loaded before the window is built, so the view's refresh shows the file's
				// addresses and ports.
				loadSettings();
				Shell shell = new Shell(display);
				ConnectionManagerView view = new ConnectionManagerView(ConnectionManagerView.SPLASH);
				view.createContants(shell);
				view.createControler();
				view.refresh();
				shell.open();
				// A local event loop: start blocks here until the user closes the connection
				// window, and only then does the workbench start on the same display.
				while (!shell.isDisposed()) {
					if (!display.readAndDispatch()) {
						display.sleep();
					}
				}
				int returnCode = PlatformUI.createAndRunWorkbench(display, new ZenvaRelEditorAdvisor());
				// Maps the workbench's restart code to the application's restart exit; any other
				// code ends as a normal exit.
				return returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
			}
			finally {
				display.dispose();
			}
		}

		public void stop() {
			final IWorkbench workbench = PlatformUI.getWorkbench();
			final Display display = workbench.getDisplay();
			// Closing must happen on the UI thread, so it runs there synchronously, and it is
			// skipped when the display is already disposed.
			display.syncExec(() -> { if (!display.isDisposed()) workbench.close(); });
		}
	}

	/**
	 * RCP's perspective: the editor area, with the five views as show-view shortcuts.
	 */
	public static class Perspective implements IPerspectiveFactory {
		/**
		 * Perspective ID
		 */
		public static final String ID_PERSPECTIVE = "zenvaRel.presentation.ZenvaRelEditorAdvisorPerspective";

		public void createInitialLayout(IPageLayout layout) {
			layout.setEditorAreaVisible(true);
			// Each view ID becomes a shortcut, and these are what the Show View shortlist in the
			// Window menu lists.
			for (String id : new String[] { ViewBrowser.ID, ViewRuleLogs.ID, ViewRules.ID, ViewMonitorGeneric.ID, ViewMonitorNumeric.ID }) {
				layout.addShowViewShortcut(id);
			}
		}
	}

	/**
	 * RCP's window advisor
	 */
	public static class WindowAdvisor extends WorkbenchWindowAdvisor {
		public WindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			super(configurer);
		}

		@Override
		public void preWindowOpen() {
			IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
			// Fixed 800 by 600 size with no cool bar, so actions are reached through the menus;
			// the title comes from plugin.properties.
			configurer.setInitialSize(new Point(800, 600));
			configurer.setShowCoolBar(false);
			configurer.setTitle(getString("_UI_Application_title"));
		}

		@Override
		public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
			return new WindowActionBarAdvisor(configurer);
		}
	}

	/**
	 * RCP's action bar advisor: the File and Window menus.
	 */
	public static class WindowActionBarAdvisor extends ActionBarAdvisor {
		public WindowActionBarAdvisor(IActionBarConfigurer configurer) {
			super(configurer);
		}

		@Override
		protected void fillMenuBar(IMenuManager menuBar) {
			// window is final so the anonymous actions below can use it when they run.
			final IWorkbenchWindow window = getActionBarConfigurer().getWindowConfigurer().getWindow();

			MenuManager fileMenu = new MenuManager(getString("_UI_Menu_File_label"), IWorkbenchActionConstants.M_FILE);
			// The workbench's standard New action, relabelled from plugin.properties.
			IAction newAction = ActionFactory.NEW.create(window);
			newAction.setText(getString("_UI_Menu_New_label"));
			fileMenu.add(newAction);
			fileMenu.add(new Action(getString("_UI_Menu_Open_label")) {
				@Override
				public void run() {
					// A cancelled dialog gives null and nothing is opened; otherwise the path
					// becomes a file URI for openEditor.
					String filePath = openFilePathDialog(window.getShell(), FILE_EXTENSION_FILTER, SWT.OPEN);
					if (filePath != null) {
						openEditor(window.getWorkbench(), URI.createFileURI(filePath));
					}
				}
			});
			fileMenu.add(new Action(getString("_UI_Menu_Connections_label")) {
				@Override
				public void run() {
					// Unlike at startup, the connection window here is a child of the workbench
					// window, made in RCP mode and opened without its own event loop, so the
					// action returns at once.
					Shell shell = new Shell(window.getShell());
					ConnectionManagerView view = new ConnectionManagerView(ConnectionManagerView.RCP);
					view.createContants(shell);
					view.createControler();
					view.refresh();
					shell.open();
				}
			});
			fileMenu.add(new Separator());
			// QUIT closes the workbench, which makes createAndRunWorkbench return in
			// Application.start.
			fileMenu.add(ActionFactory.QUIT.create(window));
			menuBar.add(fileMenu);

			MenuManager windowMenu = new MenuManager(getString("_UI_Menu_Window_label"), IWorkbenchActionConstants.M_WINDOW);
			MenuManager showViewMenu = new MenuManager(getString("_UI_Menu_ShowView_label"));
			// Lists the view shortcuts that the active perspective declares.
			showViewMenu.add(ContributionItemFactory.VIEWS_SHORTLIST.create(window));
			windowMenu.add(showViewMenu);
			menuBar.add(windowMenu);
		}
	}

	/**
	 * Opens the file dialog; returns the chosen path, or null.
	 */
	public static String openFilePathDialog(Shell shell, String filter, int style) {
		FileDialog fileDialog = new FileDialog(shell, style);
		fileDialog.setFilterExtensions(new String[] { filter });
		// FileDialog.open returns null when the user cancels.
		return fileDialog.open();
	}

	/**
	 * Opens the model editor on the uri in the active page; false when it cannot.
	 */
	public static boolean openEditor(IWorkbench workbench, URI uri) {
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		// The editor is chosen by the file name's last segment, so the extension decides which
		// registered editor opens; null means none matches.
		IEditorDescriptor editorDescriptor = workbench.getEditorRegistry().getDefaultEditor(uri.lastSegment());
		if (editorDescriptor == null) {
			// The warning text is formatted with the file name.
			MessageDialog.openError(workbenchWindow.getShell(), getString("_UI_Error_title"),
				ZenvaRelEditorPlugin.INSTANCE.getString("_WARN_No_Editor", new Object[] { uri.lastSegment() }));
			return false;
		}
		try {
			// Needs an active window with an active page. A PartInitException, such as the one
			// ZenvaRelEditor.init throws on a failed load, is shown in a dialog and turned into
			// false.
			workbenchWindow.getActivePage().openEditor(new URIEditorInput(uri), editorDescriptor.getId());
		}
		catch (PartInitException exception) {
			MessageDialog.openError(workbenchWindow.getShell(), getString("_UI_OpenEditorError_label"), exception.getMessage());
			return false;
		}
		return true;
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		return Perspective.ID_PERSPECTIVE;
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new WindowAdvisor(configurer);
	}
}
