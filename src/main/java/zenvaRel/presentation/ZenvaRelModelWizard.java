package zenvaRel.presentation;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import zenvaRel.ZenvaRelFactory;
import zenvaRel.ZenvaRelPackage;
import zenvaRel.provider.ZenvaRelEditPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This is a simple wizard for creating a new model file.
 */
public class ZenvaRelModelWizard extends Wizard implements INewWizard {
	/**
	 * This caches an instance of the model package.
	 */
	protected ZenvaRelPackage zenvaRelPackage = ZenvaRelPackage.eINSTANCE;

	/**
	 * This caches an instance of the model factory.
	 */
	protected ZenvaRelFactory zenvaRelFactory = zenvaRelPackage.getZenvaRelFactory();

	/**
	 * This is the file creation page.
	 */
	protected ZenvaRelModelWizardInitialObjectCreationPage initialObjectCreationPage;

	/**
	 * Remember the selection during initialization.
	 */
	protected IStructuredSelection selection;

	/**
	 * Remember the workbench during initialization.
	 */
	protected IWorkbench workbench;

	/**
	 * Caches the names of the types that can be created as the root object.
	 */
	protected List initialObjectNames;

	/**
	 * This just records the information.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Called by the workbench before addPages, so workbench and selection are set before
		// performFinish reads the workbench to open the editor.
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_Wizard_label"));
		setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(ZenvaRelEditorPlugin.INSTANCE.getImage("full/wizban/NewZenvaRel")));
	}

	/**
	 * Returns the names of the types that can be created as the root object.
	 */
	protected Collection getInitialObjectNames() {
		// The list is built once per wizard and reused on later calls.
		if (initialObjectNames == null) {
			initialObjectNames = new ArrayList();
			for (Iterator i = zenvaRelPackage.getEClassifiers().iterator(); i.hasNext(); ) {
				EClassifier eClassifier = (EClassifier) i.next();
				if (eClassifier instanceof EClass) {
					EClass eClass = (EClass) eClassifier;
					if (!eClass.isAbstract()) {
						initialObjectNames.add(eClass.getName());
					}
				}
			}
			// Collator sorts by the default locale's rules rather than by raw character codes.
			Collections.sort(initialObjectNames, Collator.getInstance());
		}
		return initialObjectNames;
	}

	/**
	 * Create a new model.
	 */
	protected EObject createInitialModel() {
		// The root object is always of the class named "JASMINe", whatever getInitialObjectNames
		// lists.
		EClass eClass = (EClass) zenvaRelPackage.getEClassifier("JASMINe");
		EObject rootObject = zenvaRelFactory.create(eClass);
		return rootObject;
	}

	/**
	 * Do the work after everything is specified.
	 */
	public boolean performFinish() {
		try {
			// Remember the file.
			//
			final URI fileURI = getModelURI();

			// Ask before overwriting an existing file.
			//
			if (new File(fileURI.toFileString()).exists() && !MessageDialog.openQuestion(getShell(),
					ZenvaRelEditorPlugin.INSTANCE.getString("_UI_Question_title"),
					ZenvaRelEditorPlugin.INSTANCE.getString("_WARN_FileConflict", new String[] { fileURI.toFileString() }))) {
				// Declining to overwrite keeps the wizard open with the file name selected for
				// editing.
				initialObjectCreationPage.selectFileField();
				return false;
			}

			// Do the work within an operation.
			//
			IRunnableWithProgress operation =
				new IRunnableWithProgress() {
					// Exceptions here are logged and not rethrown, so performFinish still goes on
					// to open the editor afterwards.
					public void run(IProgressMonitor progressMonitor) {
						try {
							// Create a resource set
							//
							ResourceSet resourceSet = new ResourceSetImpl();

							// Create a resource for this file.
							//
							Resource resource = resourceSet.createResource(fileURI);

							// Add the initial model object to the contents.
							//
							EObject rootObject = createInitialModel();
							if (rootObject != null) {
								resource.getContents().add(rootObject);
							}

							// Save the contents of the resource to the file system.
							//
							Map options = new HashMap();
							// validatePage only completes the page when this text is one of the
							// listed encodings.
							options.put(XMLResource.OPTION_ENCODING, initialObjectCreationPage.getEncoding());
							resource.save(options);
						}
						catch (Exception exception) {
							ZenvaRelEditorPlugin.INSTANCE.log(exception);
						}
						finally {
							progressMonitor.done();
						}
					}
				};

			// With fork false the operation runs in the UI thread; with cancelable false the user
			// cannot cancel it.
			getContainer().run(false, false, operation);

			// Open the new model in an editor.
			//
			return ZenvaRelEditorAdvisor.openEditor(workbench, fileURI);
		}
		catch (Exception exception) {
			ZenvaRelEditorPlugin.INSTANCE.log(exception);
			return false;
		}
	}

	/**
	 * This is the one page of the wizard.
	 */
	public class ZenvaRelModelWizardInitialObjectCreationPage extends WizardPage {
		/**
		 * Creates the page with the given id.
		 */
		public ZenvaRelModelWizardInitialObjectCreationPage(String pageId) {
			super(pageId);
		}

		/**
		 * The framework calls this to create the contents of the wizard.
		 */
		public void createControl(Composite parent) {
			// Create a composite set of parameters
			//
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 12;
			composite.setLayout(layout);

			GridData data = new GridData();
			data.verticalAlignment = GridData.FILL;
			data.grabExcessVerticalSpace = true;
			data.horizontalAlignment = GridData.FILL;
			composite.setLayoutData(data);

			// Create an entry for the file name
			//
			Label resourceURILabel = new Label(composite, SWT.LEFT);
			resourceURILabel.setText(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_File_label"));
			data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			resourceURILabel.setLayoutData(data);

			Composite fileComposite = new Composite(composite, SWT.NONE);
			data = new GridData();
			data.horizontalAlignment = GridData.END;
			fileComposite.setLayoutData(data);
			GridLayout fileCompositeLayout = new GridLayout();
			data.horizontalAlignment = GridData.FILL;
			fileCompositeLayout.marginHeight = 0;
			fileCompositeLayout.marginWidth = 0;
			fileCompositeLayout.numColumns = 2;
			fileComposite.setLayout(fileCompositeLayout);

			fileField = new Text(fileComposite, SWT.BORDER);
			data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			data.horizontalSpan = 1;
			fileField.setLayoutData(data);
			// Every edit to the file name re-runs validatePage and updates page completion.
			fileField.addModifyListener(validator);

			Button resourceURIBrowseFileSystemButton = new Button(fileComposite, SWT.PUSH);
			resourceURIBrowseFileSystemButton.setText(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_Browse_label"));
			resourceURIBrowseFileSystemButton.addSelectionListener
				(new SelectionAdapter() {
					 public void widgetSelected(SelectionEvent event) {
						 String fileExtension = ZenvaRelEditorPlugin.INSTANCE.getString("_UI_ZenvaRelEditorFilenameExtension");
						 String fileName = ZenvaRelEditorAdvisor.openFilePathDialog(getShell(), "*." + fileExtension, SWT.OPEN);
						 
		             // A null name leaves the field unchanged.
		             if (fileName != null){
		                 // The extension is appended so a picked name passes the extension check
		                 // in validatePage.
		                 if (!fileName.endsWith("." + fileExtension)){
		                     fileName += "." + fileExtension;
		                 }
		                 fileField.setText(fileName);
		             } 
					 }
				 }
			);

			Label encodingLabel = new Label(composite, SWT.LEFT);
			encodingLabel.setText(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_XMLEncoding"));
			data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			encodingLabel.setLayoutData(data);

			encodingField = new Combo(composite, SWT.BORDER);
			data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			encodingField.setLayoutData(data);
			for (Iterator i = getEncodings().iterator(); i.hasNext(); ) {
				encodingField.add((String)i.next());
			}
			// The first entry of _UI_XMLEncodingChoices becomes the default encoding.
			encodingField.select(0);
			encodingField.addModifyListener(validator);

			// With an empty file field the page starts incomplete and shows no error message.
			setPageComplete(validatePage());
			setControl(composite);
		}

		/**
		 * The framework calls this to see if the file is correct.
		 */
		protected boolean validatePage() {
			URI fileURI = getFileURI();
			// An empty or unparsable field clears the error but still falls through to return
			// false.
			if (fileURI == null || fileURI.isEmpty()) {
				setErrorMessage(null);
			}
			else {
				String requiredExt = ZenvaRelEditorPlugin.INSTANCE.getString("_UI_ZenvaRelEditorFilenameExtension");
				String enteredExt = fileURI.fileExtension();
				// fileExtension returns null for a name without an extension; the comparison is
				// case-sensitive, so an upper-case variant is rejected.
				if (enteredExt == null || !enteredExt.equals(requiredExt)) {
					setErrorMessage(ZenvaRelEditorPlugin.INSTANCE.getString("_WARN_FilenameExtension", new Object [] { requiredExt }));	
					return false;
				}
				setErrorMessage(null);
				// Valid only when the combo text exactly matches one of the encoding tokens.
				return getEncodings().contains(encodingField.getText()); 
			}
			return false;
		}

		/**
		 * Focuses the file field when the page is shown.
		 */
		@Override
		public void setVisible(boolean visible) {
			super.setVisible(visible);
			if (visible) {
				// Clearing the combo's text selection leaves the file field as the only
				// highlighted input.
				encodingField.clearSelection();
				fileField.setFocus();
			}
		}

		/**
		 * Returns the name of the initial object whose label is empty.
		 */
		public String getInitialObjectName() {
			// Returns the first name whose label is the empty string, or null when none is.
			String label = "";
			for (Iterator i = getInitialObjectNames().iterator(); i.hasNext(); ) {
				String name = (String)i.next();
				if (getLabel(name).equals(label)) {
					return name;
				}
			}
			return null;
		}

		/**
		 * Returns the encoding for the file.
		 */
		public String getEncoding() {
			return encodingField.getText();
		}

		/**
		 * Returns a URI from the file field.
		 */
		public URI getFileURI() {
			try {
				// An empty field gives no URI. A relative name resolves against the process working
				// directory, so "a.x" becomes an absolute path there.
				if (fileField.getText().length() == 0) {
					return null;
				}
				File file = new File(fileField.getText());
				return URI.createFileURI(file.getAbsolutePath());
			} catch (Exception e) {
				// validatePage treats a null URI like an empty field.
				return null;
			}
		}

		/**
		 * Selects the entire file field.
		 */
		public void selectFileField() {
			encodingField.clearSelection();
			fileField.selectAll();
			fileField.setFocus();
		}

		/**
		 * Returns the label for the specified type name.
		 */
		protected String getLabel(String typeName) {
			try {
				// Labels come from the edit plugin under "_UI_<typeName>_type"; a missing key is
				// logged and the raw type name is returned.
				return ZenvaRelEditPlugin.INSTANCE.getString("_UI_" + typeName + "_type");
			}
			catch(MissingResourceException mre) {
				ZenvaRelEditorPlugin.INSTANCE.log(mre);
			}
			return typeName;
		}

		/**
		 * The available encodings.
		 */
		protected List encodings;

		/**
		 * Returns the encodings.
		 */
		protected Collection getEncodings() {
			if (encodings == null) {
				encodings = new ArrayList();
				// Tokens are split on whitespace, so "UTF-8 ASCII" gives two entries in the order
				// written.
				for (StringTokenizer stringTokenizer = new StringTokenizer(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_XMLEncodingChoices")); stringTokenizer.hasMoreTokens(); ) {
					encodings.add(stringTokenizer.nextToken());
				}
			}
			return encodings;
		}

		/**
		 * The file entry field.
		 */
		protected Text fileField;

		/**
		 * The encoding field.
		 */
		protected Combo encodingField;

		/**
		 * The listener that validates the page.
		 */
		protected ModifyListener validator =
			new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					// Recomputed on every change to either field.
					setPageComplete(validatePage());
				}
			};

		/**
		 * The combo for the initial object.
		 */
		protected Combo initialObjectField;

	}

	/**
	 * Add the pages.
	 */
	public void addPages() {
		initialObjectCreationPage = new ZenvaRelModelWizardInitialObjectCreationPage("Whatever2");
		initialObjectCreationPage.setTitle(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_ZenvaRelModelWizard_label"));
		initialObjectCreationPage.setDescription(ZenvaRelEditorPlugin.INSTANCE.getString("_UI_Wizard_initial_object_description"));
		// This is the only page, so Finish depends on its completion state alone.
		addPage(initialObjectCreationPage);
	}

	/**
	 * Get the file from the page.
	 */
	public URI getModelURI() {
		return initialObjectCreationPage.getFileURI();
	}

}
