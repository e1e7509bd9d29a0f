package zenvaRel.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

import zenvaRel.presentation.ZenvaRelEditorPlugin;

/**
 * This is the central singleton for the ZenvaRel edit plugin; it shares the editor's bundle.
 */
public final class ZenvaRelEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final ZenvaRelEditPlugin INSTANCE = new ZenvaRelEditPlugin();

	/**
	 * Create the instance.
	 */
	public ZenvaRelEditPlugin() {
		super(new ResourceLocator [] {});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin, which reads the bundle's plugin.properties.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return ZenvaRelEditorPlugin.getPlugin();
	}
}
