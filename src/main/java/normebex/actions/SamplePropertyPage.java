/*
 * Property page that shows labelled text fields for personal details (id, name, sex, home address)
 * and fills them with fixed sample values. The constructor removes the Default and Apply buttons,
 * createContents builds the grid and then fills it, and performOk accepts the page without reading
 * or storing anything typed into the fields.
 */
package normebex.actions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

public class SamplePropertyPage extends PropertyPage
{

	private Text addrText;
	private Text ageText;
	private Text nameText;
	private Text idText;
	private Text sexText;

	/**
	 * Constructor for SamplePropertyPage.
	 */
	public SamplePropertyPage()
	{
		super();
		setDescription("个人详细信息修改");
		setTitle("个人信息");
		noDefaultAndApplyButton();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Four columns put two label/text pairs on each row: id and name first, then sex and
		// address.
		layout.numColumns = 4;
		composite.setLayout(layout);

		Label stuNo = new Label(composite, SWT.NONE);
		stuNo.setText("学号");

		idText = new Text(composite, SWT.BORDER);
		// FILL with horizontal grab lets each text field widen with the page while its label keeps
		// its natural size.
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.grabExcessHorizontalSpace = true;
		idText.setLayoutData(data);

		Label stuName = new Label(composite, SWT.NONE);
		stuName.setText("姓名");

		nameText = new Text(composite, SWT.BORDER);
		GridData namedata = new GridData(SWT.FILL, SWT.CENTER, true, false);
		namedata.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(namedata);

		Label stusex = new Label(composite, SWT.NONE);
		stusex.setText("性别");

		sexText = new Text(composite, SWT.BORDER);
		GridData sexdata = new GridData(SWT.FILL, SWT.CENTER, true, false);
		sexdata.grabExcessHorizontalSpace = true;
		sexText.setLayoutData(sexdata);

		Label addrName = new Label(composite, SWT.NONE);
		addrName.setText("家庭地址");

		addrText = new Text(composite, SWT.BORDER);
		GridData addrdata = new GridData(SWT.FILL, SWT.CENTER, true, false);
		addrdata.grabExcessHorizontalSpace = true;
		addrText.setLayoutData(addrdata);

		// Must come after every text field above is created, because updatePersonText writes to
		// them directly.
		updatePersonText();

		return composite;
	}

	protected void performDefaults()
	{
		super.performDefaults();
	}

	public boolean performOk()
	{
		// Always returns true, so OK closes the page and the edited values are discarded.
		return true;
	}

	/**
	 * Overwrites whatever the fields hold with the same sample strings.
	 */
	private void updatePersonText()
	{

		idText.setText("1");
		// no age field is created in createContents
		if (ageText != null)
		{
			ageText.setText("12");
		}
		addrText.setText("sss");
		nameText.setText("test");
		sexText.setText("sss");
	}
}
