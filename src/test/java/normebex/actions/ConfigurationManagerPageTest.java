/*
 * Drives ConfigurationManagerPage through its widgets. A runnable queued before open() runs once
 * the page's event loop spins, types names, reads whether OK is enabled and presses a button. The
 * tests then check which names OK accepts and what open() returns. A third test checks the digit
 * filter of TextVerifyListener.
 */
package normebex.actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class ConfigurationManagerPageTest
{
	private Display display = Display.getDefault();
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh parent shell, which
	 * close() disposes.
	 */
	private Shell parent = new Shell(display);

	@After
	public void close()
	{
		parent.dispose();
	}

	/**
	 * Opens the page, types each name in turn and records whether OK is enabled, then presses the
	 * button. The page's shell is disposed at the end in any case, so open() always returns.
	 */
	private int open(ConfigurationManagerPage page, List<Boolean> enabled, String press, String... names)
	{
		display.asyncExec(() -> {
			// The page's shell is the parent's first child shell, and it exists because this runs
			// only after page.open() has created it.
			Shell dialog = parent.getShells()[0];
			try
			{
				Text text = null;
				Button ok = null;
				Button button = null;
				for (Control control : dialog.getChildren())
				{
					if (control instanceof Text)
						text = (Text) control;
					// The labels are padded with spaces, so " OK " must match exactly, padding
					// included.
					if (control instanceof Button && ((Button) control).getText().equals(" OK "))
						ok = (Button) control;
					if (control instanceof Button && ((Button) control).getText().equals(press))
						button = (Button) control;
				}
				for (String name : names)
				{
					text.setText(name);
					enabled.add(ok.getEnabled());
				}
				button.notifyListeners(SWT.Selection, new Event());
			}
			finally
			{
				if (!dialog.isDisposed())
					dialog.dispose();
			}
		});
		return page.open();
	}

	@Test
	public void okTakesOnlyANewValidName()
	{
		ConfigurationManagerPage page = new ConfigurationManagerPage(parent, Arrays.asList("default", "release"), "project");
		List<Boolean> enabled = new ArrayList<Boolean>();
		// Traced: x enables OK. Empty, the existing release and names with a dot, a space or a
		// backslash turn it off. debug enables it again, so pressing OK returns 1.
		assertEquals(1, open(page, enabled, " OK ", "x", "", "release", "a.b", "a b", "a\\b", "debug"));
		assertEquals(Arrays.asList(true, false, false, false, false, false, true), enabled);
		assertEquals("debug", page.GetConfigName());
	}

	@Test
	public void cancelEndsWithTwo()
	{
		ConfigurationManagerPage page = new ConfigurationManagerPage(parent, Arrays.asList("default"), "project");
		assertEquals(2, open(page, new ArrayList<Boolean>(), " Cancel ", "debug"));
	}

	@Test
	public void numericFieldTakesOnlyDigits()
	{
		Text text = new Text(parent, SWT.BORDER);
		text.addVerifyListener(new TextVerifyListener(1));
		// The listener rejects the whole replacement, so 12a leaves the field empty rather than
		// holding 12.
		text.setText("12a");
		assertEquals("", text.getText());
		text.setText("123");
		assertEquals("123", text.getText());
	}
}
