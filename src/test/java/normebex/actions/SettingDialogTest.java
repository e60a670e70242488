/*
 * Builds an SDK folder with a sys.ini and a project whose selected configuration is release. It
 * then runs SettingDialog with a queued runnable that deletes the shown configuration, confirms,
 * types a developer name with XML special characters and presses OK. Reading config.xml back
 * checks that the name comes out unchanged and that the app name is kept.
 */
package normebex.actions;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The dialog joins its paths with backslashes, so on Linux each path is a file name in the
 * temporary folder. It reads "Configuration" and writes "configuration", one folder on Windows:
 * the read names are links to the written ones.
 */
public class SettingDialogTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Display display = Display.getDefault();
	private Shell parent = new Shell(display);

	@After
	public void close()
	{
		parent.dispose();
	}

	private Path write(String name, String text) throws Exception
	{
		return Files.write(folder.getRoot().toPath().resolve(name), text.getBytes());
	}

	private String config(String developer, String appname)
	{
		return "<?xml version=\"1.0\"?>\r\n<packageinfo><userinfo><developer>" + developer + "</developer><appname>" + appname
				+ "</appname><appversion>1.0.0</appversion><appid>1</appid></userinfo><targetconfig><mem>100</mem></targetconfig>"
				+ "<output><type>0</type></output></packageinfo>";
	}

	/**
	 * Searches depth-first for the first control of the type. When text is given the control must
	 * also carry that button label, so text is passed only with Button.
	 */
	private static <T extends Control> T find(Composite composite, Class<T> type, String text)
	{
		for (Control control : composite.getChildren())
		{
			if (type.isInstance(control) && (text == null || ((Button) control).getText().equals(text)))
				return type.cast(control);
			T found = control instanceof Composite ? find((Composite) control, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static void press(Button button)
	{
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void deleteShowsTheNextConfigurationAndOkSavesItEscaped() throws Exception
	{
		File root = folder.getRoot();
		// root + "/sdk" joined with "\\tools\\sys.ini" names this file, which holds only an empty
		// [PATH] section.
		write("sdk\\tools\\sys.ini", "[PATH]\r\n");
		write("proj\\config.xml", config("Dev", "Demo"));
		// Makes the Configuration folder with a release subfolder in it, beside the config.ini and
		// custom_config.xml links made below.
		new File(new File(root, "proj\\Configuration"), "release").mkdirs();
		Path ini = write("proj\\configuration\\config.ini", "[SELECTION]\r\nSelects=release\r\n");
		Path release = write("proj\\configuration\\release\\custom_config.xml", config("Rel", "Release"));
		Files.createSymbolicLink(root.toPath().resolve("proj\\Configuration\\config.ini"), ini);
		Files.createSymbolicLink(root.toPath().resolve("proj\\Configuration\\release\\custom_config.xml"), release);

		display.asyncExec(() -> {
			Shell dialog = parent.getShells()[0];
			try
			{
				// This is queued before the "-" press, so while a shell opened by that press waits
				// in its own event loop, it presses the OK button of each of the dialog's child
				// shells.
				display.asyncExec(() -> {
					for (Shell shell : dialog.getShells())
						press(find(shell, Button.class, "OK"));
				});
				press(find(dialog, Button.class, "-"));
				find(dialog, Text.class, null).setText("A & B <C>");
				press(find(dialog, Button.class, " OK "));
			}
			finally
			{
				if (!dialog.isDisposed())
					dialog.dispose();
			}
		});
		String project = root + "/proj";
		assertEquals(1, new SettingDialog(parent, root + "/sdk", project, "proj").open());

		ProjectCfgInfo info = new ProjectCfgInfo();
		// The custom path names no file, so the values come from config.xml alone, the file the
		// dialog saved.
		info.initialProjectCfgInfo(project + "\\config.xml", project + "\\custom_config.xml");
		assertEquals("A & B <C>", info.developer);
		assertEquals("Demo", info.englishName);
	}
}
