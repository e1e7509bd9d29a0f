package zenvaRel.presentation;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

import zenvaRel.provider.ZenvaRelEditPlugin;

/**
 * This is the central singleton for the ZenvaRel editor plugin.
 */
public final class ZenvaRelEditorPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final ZenvaRelEditorPlugin INSTANCE = new ZenvaRelEditorPlugin();
	
	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public ZenvaRelEditorPlugin() {
		super(new ResourceLocator [] { ZenvaRelEditPlugin.INSTANCE });
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}
	
	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}
	
	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>, the bundle's activator.
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
