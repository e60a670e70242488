package normebex;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator: getDefault() gives the running instance while the bundle is started.
 */
public class Activator extends AbstractUIPlugin
{
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// This is set only after super.start returns, so a failed start leaves getDefault() null.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		// This is cleared before super.stop, so getDefault() gives null once stopping begins.
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault()
	{
		return plugin;
	}
}
