/*
 * Runs the new-model wizard in a plain dialog without a workbench. It checks that a file name
 * without the .zenvarel extension is refused, and that finishing writes a JASMINe root in the
 * encoding typed on the page.
 */
package zenvaRel.presentation;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The new model wizard in a wizard dialog, outside the workbench.
 */
public class ZenvaRelModelWizardTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void refusesOtherExtensionsThenWritesJasmineRootInChosenEncoding() throws Exception {
        // as plugin.xml registers it in the program
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("zenvarel", new XMIResourceFactoryImpl());
        ZenvaRelModelWizard wizard = new ZenvaRelModelWizard();
        wizard.init(null, null);
        WizardDialog dialog = new WizardDialog(new Shell(Display.getDefault()), wizard);
        // Creating the dialog builds the pages, so the page's fields exist before they are set.
        dialog.create();
        ZenvaRelModelWizard.ZenvaRelModelWizardInitialObjectCreationPage page = wizard.initialObjectCreationPage;

        page.fileField.setText(new File(folder.getRoot(), "model.xml").getPath());
        assertFalse(page.isPageComplete());
        assertEquals("The file name must end in \".zenvarel\"", page.getErrorMessage());

        File file = new File(folder.getRoot(), "model.zenvarel");
        page.fileField.setText(file.getPath());
        page.encodingField.setText("ISO-8859-1");
        assertTrue(page.isPageComplete());
        wizard.performFinish();
        // The file is read with the same charset that was chosen, and its XML declaration must
        // name that charset.
        String xml = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
        assertTrue(xml, xml.contains("<zenvaRel:JASMINe"));
        dialog.close();
    }
}
