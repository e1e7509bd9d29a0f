/*
 * Shows a model file as a fully expanded tree and offers the selected element to the workbench.
 * init loads the resource named by the input's URI, and createPartControl then builds the tree on
 * it, so init must run first. Nothing edits the model, so the part is never dirty and saving does
 * nothing.
 */
package zenvaRel.presentation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * A read-only tree of a zenvaRel model; its selection is the site's selection.
 */
public class ZenvaRelEditor extends EditorPart {
	/**
	 * The model of the editor's input.
	 */
	protected Resource resource;

	/**
	 * The tree of the model.
	 */
	protected TreeViewer viewer;

	/**
	 * Loads the model of the URIEditorInput.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInputWithNotify(input);
		setPartName(input.getName());
		try {
			// Each editor gets a fresh resource set. A failed load throws a runtime exception from
			// getResource, and input that is not a URIEditorInput fails the cast; both become the
			// PartInitException the workbench expects.
			resource = new ResourceSetImpl().getResource(((URIEditorInput) input).getURI(), true);
		}
		catch (RuntimeException exception) {
			throw new PartInitException(exception.getMessage(), exception);
		}
	}

	@Override
	public void createPartControl(Composite parent) {
		// The resource item provider supplies the resource node and its root objects; the
		// reflective one derives children and labels of any model object from its class's
		// features.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory();
		adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		viewer.setInput(resource);
		viewer.expandAll();
		// Publishing the viewer as selection provider lets other parts listen to the selected
		// model element.
		getSite().setSelectionProvider(viewer);
	}

	@Override
	public void setFocus() {
		// Valid only after createPartControl, once viewer has been made.
		viewer.getControl().setFocus();
	}

	@Override
	public boolean isDirty() {
		// Nothing changes the loaded model, so there is never anything to save; the two save
		// methods below are empty for the same reason.
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}
}
