/*
 * Modal SWT dialog that asks for a new configuration name and checks it on every keystroke against
 * the existing names and forbidden characters. open builds the widgets through createContents,
 * then runs the display event loop until the OK or Cancel handler disposes the shell, after which
 * the caller reads getResult and GetConfigName.
 */
package normebex.actions;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConfigurationManagerPage extends Dialog {

	protected Shell shell;
	/**
	 * 1 after a successful OK, 2 after Cancel, and still 0 if the shell is closed from its title
	 * bar.
	 */
	private int result;
	private final int leftSpaceGroup = 10;
	private final int rightSpaceGroup = 10;
	private final int leftSpace = 20;
	private final int rightSpace = 20;
	private final int verSpace = 26;
	private final int labelwidth = 150;
	private String projectLoaction;
	private String configName;
	/**
	 * Existing names; CheckName matches with indexOf, so the comparison is exact and
	 * case-sensitive.
	 */
	private List listConfigPath;
	private Text textConfiguration;
	private Button okButton;
	private List listLibPath;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param style
	 */
	public ConfigurationManagerPage(Shell parent, int style) {
		super(parent, style);
	}

	public ConfigurationManagerPage(Shell parent, List configs, String projectPath) {
		this(parent, 0);
		this.listConfigPath = configs;
		this.projectLoaction = projectPath;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public int open() {

		// Must come before any shell use because createContents creates the shell; the title set
		// there is replaced here.
		createContents();
		shell.setText("Add New Configuration Name");
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return this.result;
	}

	private String handleBrowse() {
		// Returns the chosen directory path, or null if the user cancels.
		DirectoryDialog dd = new DirectoryDialog(shell, SWT.NULL);
		dd.setText("Example Directory Dialog");
		return dd.open();
	}

	private void OnAddNewConfigName() {
		int ret = CheckName();
		if (ret == 2) {
			JOptionPane.showMessageDialog(null,
					"The configuration name is empty.", "Configuration Manager",
					JOptionPane.ERROR_MESSAGE);
			return;
		} else if (ret == 1) {
			JOptionPane.showMessageDialog(null,
					"The configuration name is exist.",
					"Configuration Manager", JOptionPane.ERROR_MESSAGE);
			return;
		} else if (ret == 3) {
			JOptionPane.showMessageDialog(null,
					"The configuration name is must valid.",
					"Configuration Manager", JOptionPane.ERROR_MESSAGE);
			return;
		}
	}

	private void CheckOkButton() {
		if (CheckName() == 0) {
			this.okButton.setEnabled(true);
		} else {
			this.okButton.setEnabled(false);
		}
	}

	/**
	 * Returns 2 for empty text, 1 for a name already listed, 3 for a backslash, dot or space,
	 * otherwise 0; for example, with "Debug" listed, "Debug" gives 1 and "my cfg" gives 3.
	 * configName is stored before the character test, so it may briefly hold a rejected name.
	 */
	private int CheckName() {
		if (this.textConfiguration.getText().isEmpty()) {
			return 2;
		}

		if (this.listConfigPath.indexOf(this.textConfiguration.getText()) != -1) {
			return 1;
		}

		this.configName = this.textConfiguration.getText();
		if (this.configName.contains("\\") || this.configName.contains(".")
				|| this.configName.contains(" ") || this.configName.contains(".")) {
			return 3;
		}
		return 0;
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() {
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(600, 200);
		shell.setText(" Project Properties ");

		int lineIndex = 1;
		int groupLineIndex = 1;

		Label labelConfig = new Label(shell, SWT.NONE);
		labelConfig.setText("Configuration Name");
		labelConfig.setBounds(33, verSpace
				* lineIndex, 140, 20);

		textConfiguration = new Text(shell, SWT.BORDER);
		textConfiguration.setTextLimit(Global.NAME_MAX);
		// Width is 600 - 20 - 20 - 10 - 10 - 150 = 390, so starting at x 175 the field ends at
		// 565.
		textConfiguration.setBounds(175,
				verSpace * groupLineIndex, shell.getSize().x - leftSpace
						- rightSpace - leftSpaceGroup - rightSpaceGroup
						- labelwidth, 20);
		// Keeps OK enabled only while CheckName returns 0.
		textConfiguration.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				CheckOkButton();
			}
		});

		// Moves to row 3, so both buttons sit at y = 26 * 3 = 78.
		lineIndex++;
		lineIndex++;

		okButton = new Button(shell, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Rechecking on click leaves the dialog open for a failing name and refreshes
				// configName to the accepted value before closing.
				okButton.setEnabled(false);
				if (CheckName() != 0) {
					okButton.setEnabled(true);
					return;
				}

				result = 1;
				shell.dispose();
			}
		});
		okButton.setText(" OK ");
		okButton.setBounds(320, verSpace * lineIndex,
				60, 25);
		// Starts disabled since the empty field fails CheckName.
		okButton.setEnabled(false);
		Button cancelButton = new Button(shell, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = 2;
				shell.dispose();
			}
		});
		cancelButton.setText(" Cancel ");
		cancelButton.setBounds(470, verSpace
				* lineIndex, 60, 25);
	}

	/**
	 * Reliable only after getResult returns 1.
	 */
	public String GetConfigName() {
		return this.configName;
	}

	private boolean SaveConfig() {
		String projectLocation = "";
		File file = new File(projectLocation + "\\" + "custom_config.xml");
		if (file == null && !file.isFile()) {
			return false;
		}

		if (file.exists()) {
			file.delete();
		}

		return true;
	}
}
