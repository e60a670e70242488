/*
 * Lets the user view and edit a project's settings, held in one custom_config.xml per
 * configuration: the project root's file for "default", and one file in each subfolder of the
 * Configuration folder for the others. open() loads the SDK's sys.ini and the selected
 * configuration (initialAllData), builds the widgets, copies the loaded values into them
 * (updateDataAll) and then runs the event loop until the shell is disposed. Switching, adding or
 * deleting a configuration first writes the fields back (SaveConfig), records the selection in
 * configuration\config.ini (SaveConfigInI) and then reloads. The methods share configName,
 * listConfigPath, projectcfg and sdkConfigInfo, so the order of these calls decides which folder
 * receives which values.
 */
package normebex.actions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SettingDialog extends Dialog 
{
	protected Shell shell;
	/**
	 * Value open() returns: 1 after OK, add or delete, 2 after Cancel, or initialAllData's 1 when
	 * sys.ini is missing; closing from the title bar leaves the last value set.
	 */
	private int result;
	private final int leftSpaceGroup = 10;
    private final int rightSpaceGroup = 10;
    private final int leftSpace = 20;
    private final int rightSpace = 20;
    /**
     * Row height in pixels; controls sit at verSpace times a row counter, so row 3 is at y 78.
     */
    private final int verSpace = 26;
	private final int labelwidth = 150;
	private Text textDeveloper = null;
	private Text textAppName = null;
	private Text textAppVer1 = null;
	private Text textAppVer2 = null;
	private Text textAppVer3 = null;
	private Text textID = null;
	private Text textMemSize = null;
	private Text textCompile = null;
	private Text textCppCompile = null;
	
	private Combo HardWareCombo;

	private Combo PathType;
	private ListViewer PathViewer;
	private static List list;
	/**
	 * Name of the configuration whose file is loaded into the fields, "default" meaning the
	 * project root file; during a switch it still holds the old name until SaveConfigInI, which
	 * lets UpdateConfigItems save to the old configuration first.
	 */
	private String configName;
	/**
	 * Number written into <device>: updateDataAll sets 0 to 3 from the device type, and
	 * handleHardwareCombo maps combo index 0 to 0 and index 1 to 2.
	 */
	private int deviceTypeCode;
	private String deviceTypeText;
	private Text textLink = null;
	/**
	 * These three are static, so they are shared by every instance and each call of the
	 * four-argument constructor replaces them.
	 */
	private static String projectLocation = null;
	private static String projectName     = null;
	private static String linkitSDKLocation = null; 
	/**
	 * "default" first, then the name of each subfolder of Configuration; initialAllData clears and
	 * rebuilds it on every load.
	 */
	private java.util.List<String> listConfigPath = new ArrayList<String>();
	private ProjectCfgInfo projectcfg;
	private LinkItSDKConfigInfo sdkConfigInfo;
	private Combo comboConfig;
	private Button buttondeleteC;
	/**
	 * Create the dialog.
	 * @param parent
	 * @param style
	 */
	public SettingDialog(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Create the dialog.
	 * @param parent
	 */
	public SettingDialog(Shell parent,String linkitlocation,String projectlocation,String projectname) {
		// open() must follow this constructor, because initialAllData builds every path from the
		// static locations set here.
		this(parent, 0);
		projectLocation = projectlocation;
		projectName     = projectname;
		linkitSDKLocation     = linkitlocation;
	}
	/**
	 * Loads SDK defaults and the selected configuration; returns 1, leaving sdkConfigInfo
	 * unfilled, when sys.ini is absent, else 0.
	 */
	private int initialAllData()
	{
		
		this.sdkConfigInfo = new LinkItSDKConfigInfo();	
		String linkitSysini = linkitSDKLocation + "\\tools\\sys.ini";
		if(Utils.isFileExist(linkitSysini))
		{
			sdkConfigInfo.initialConfigInfo(linkitSysini);
		}
		else
		{
			Utils.logout(MessageDes.ERROR_INITIAL_CONFIG);
			return 1;
		}
		
		// Reset first so a reload that finds no Configuration folder or no config.ini falls back
		// to the root file.
		configName = "default";
		listConfigPath.clear();
		listConfigPath.add("default");
		String configFilePath_custom = projectLocation + "\\custom_config.xml";
		if (Utils.fileExist(projectLocation + "\\Configuration"))
		{
			//collect all configuration folders
			File fileSampleRoot = new File(projectLocation + "\\Configuration");
			if (fileSampleRoot.isDirectory())
			{
				File[] fsRoot = fileSampleRoot.listFiles();
				for (int i = 0; i < fsRoot.length; i++)
				{
					if (!fsRoot[i].isDirectory())
					{
						continue;
					}
					String sampleFolderName = fsRoot[i].getName();
					// Only directories become configuration names; plain files inside
					// Configuration, such as config.ini, are skipped.
					listConfigPath.add(sampleFolderName);
				}
			}
			if(Utils.fileExist(projectLocation + "\\Configuration\\config.ini"))
			{
				// The Selects key under [SELECTION] is what SaveConfigInI writes, so the choice
				// made in the dialog survives reopening.
				configName = Utils.getValueByKeyofINI(projectLocation +"\\Configuration\\config.ini","SELECTION","Selects");
				if(!configName.isEmpty())
				{
					// A selected folder without its own custom_config.xml counts as "default"; for
					// example Selects=A with no Configuration\A\custom_config.xml loads the root
					// file and names it "default".
					if(Utils.fileExist(projectLocation + "\\Configuration\\"+configName+"\\custom_config.xml"))
					{
						configFilePath_custom = projectLocation + "\\Configuration\\"+configName+"\\custom_config.xml";
					}
					else
					{
						configFilePath_custom = projectLocation + "\\custom_config.xml";
						configName = "default";
					}
				}
				else
				{
					configFilePath_custom = projectLocation + "\\custom_config.xml";
					configName = "default";
				}
			}
		}
		

		this.projectcfg = new ProjectCfgInfo();
		// The project's config.xml is read together with the chosen custom file into projectcfg.
		projectcfg.initialProjectCfgInfo(projectLocation + "\\config.xml", configFilePath_custom);
		// Non-empty project options replace the sys.ini compiler and linker options, so an empty
		// value in the project keeps the SDK default.
		if(!this.projectcfg.appcompile.isEmpty())
		{
			this.sdkConfigInfo.gccCompilerOption = this.projectcfg.appcompile;
		}
		if(!this.projectcfg.appcppcompile.isEmpty())
		{
			this.sdkConfigInfo.gccCppCompilerOption = this.projectcfg.appcppcompile;
		}
		if(!this.projectcfg.applink.isEmpty())
		{
			this.sdkConfigInfo.gccLinkerOption = this.projectcfg.applink;
		}
		return 0;
	}
	/**
	 * Copies projectcfg and sdkConfigInfo into the widgets; called after every load so the fields
	 * match configName.
	 */
	private void updateDataAll()
	{
		
		textDeveloper.setText(projectcfg.developer);
		Utils.logout("check the string ===================" + projectcfg.developer);
		textAppName.setText(projectcfg.englishName);
		
		String versions1 = "2";
		String versions2 = "0";
		String versions3 = "0";
		// The version is split on dots: "3.4" gives 3, 4 and the default 0; parts after the third
		// are ignored, and an empty string leaves the first field empty.
		String tempv = projectcfg.appVersion;
		tempv = tempv.replace(".",";");
		String versions[] = tempv.split(";");
		for (int x = 0; x < versions.length; x++)
		{
			if (x == 0)
				versions1 = versions[0];
			else
				if (x == 1)
					versions2 = versions[1];
				else
					if (x == 2)
						versions3 = versions[2];
		}
		textAppVer1.setText(versions1);
		textAppVer2.setText(versions2);
		textAppVer3.setText(versions3);
		textID.setText(projectcfg.appid);
		textMemSize.setText(projectcfg.memSize);
		textCompile.setText(sdkConfigInfo.gccCompilerOption);
		textCppCompile.setText(sdkConfigInfo.gccCppCompilerOption);
		textLink.setText(sdkConfigInfo.gccLinkerOption);
		
		// Index 0 and 1 here are the indices handleHardwareCombo turns back into codes 0 and 2.
		String[] sHardWareList = {"LinkIt ONE","LinkIt Assist 2502"};
		HardWareCombo.setItems(sHardWareList);
		// Each device type sets both the code that is saved and the combo row shown; only
		// BOARD_2502A shows row 1, every other case shows row 0.
		if(projectcfg.deviceType == DeviceType.LINKITONE)
		{
			deviceTypeCode = 0;
			HardWareCombo.select(0);
		}
		else if(projectcfg.deviceType == DeviceType.BOARD_2502A)
		{
			deviceTypeCode = 2;
			HardWareCombo.select(1);
		}
		else if(projectcfg.deviceType == DeviceType.BOARD_2502D)
		{
			deviceTypeCode = 3;
			HardWareCombo.select(0);
		}
		else if(projectcfg.deviceType == DeviceType.ASTER_WATCH)
		{
			deviceTypeCode = 1;
			HardWareCombo.select(0);
		}
		else
		{
			deviceTypeCode = 0;
			HardWareCombo.select(0);
		}
		// Same rule as updateDeleteButtonUI: "default" and a single remaining configuration cannot
		// be deleted.
		if(comboConfig.getText().compareToIgnoreCase("default") == 0)
		{
			buttondeleteC.setEnabled(false);
		}
		else
		{
			if(comboConfig.getItemCount() <= 1)
			{
				buttondeleteC.setEnabled(false);
			}
			else
			{
				buttondeleteC.setEnabled(true);
			}
		}
	}
	/**
	 * Copies the SDK's tools\temp folder back over the project's configuration folder and restores
	 * the root custom_config.xml from tools\temp\config.
	 */
	private void rebackConfig()
	{
		String tempconfigXmlPath = this.projectLocation+"\\configuration\\";
		String tempPath = this.linkitSDKLocation+ "\\tools\\temp";
		String tempPathConfig = this.linkitSDKLocation+ "\\tools\\temp\\config";
		// With no tools\temp there is nothing to restore, so the project files are left untouched.
		if(!Utils.isFileExist(tempPath))
		{
			return;
		}
		if(Utils.isFileExist(tempconfigXmlPath))
		{
			Utils.deleteOnExist(tempconfigXmlPath);
		}
		if(Utils.isFileExist(tempPath))
		{
			Utils.copy(tempPath,tempconfigXmlPath);
		}
		Utils.copy(tempPathConfig+"\\custom_config.xml",this.projectLocation+"\\custom_config.xml");
	}
	
	/**
	 * Replaces tools\temp with a copy of the project's configuration folder and keeps the root
	 * custom_config.xml under tools\temp\config, the layout rebackConfig reads back.
	 */
	private void backupconfig()
	{
		String tempconfigXmlPath = this.projectLocation+"\\configuration\\";
		String tempPath = this.linkitSDKLocation+ "\\tools\\temp";
		String tempPathConfig = this.linkitSDKLocation+ "\\tools\\temp\\config";
		if(Utils.isFileExist(tempPath))
		{
			Utils.deleteOnExist(tempPath);
		}
		if(Utils.isFileExist(tempconfigXmlPath))
		{
			Utils.copy(tempconfigXmlPath,tempPath);
		}
		Utils.copy(this.projectLocation+"\\custom_config.xml",tempPathConfig+"\\custom_config.xml");
	}
	/**
	 * Open the dialog.
	 * @return the result
	 */
	public int open() 
	{
		// Nothing is built when loading fails; the caller gets 1 without any window.
		result = initialAllData();
		if(result != 0)
		{
			return result;
		}
		createContents();
		// Replaces the lone "default" item added in createContents with the full list found on
		// disk.
		comboConfig.setItems(listConfigPath.toArray(new String[0]));
		comboConfig.setText(configName);
		// Runs after setText so the delete button state reflects the selected configuration.
		updateDataAll();
		shell.setText(projectName);
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Blocks until OK, Cancel or the window trim disposes the shell, so result is final when
		// returned.
		while (!shell.isDisposed()) 
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}
	/**
	 * Reloads sys.ini into the existing sdkConfigInfo and adds "Default" to the name list; false
	 * when sys.ini is missing.
	 */
	public boolean initialSDKConfiguration()
	{
		
		String linkitSysini = this.linkitSDKLocation+ "\\tools\\sys.ini";
		if(Utils.isFileExist(linkitSysini))
		{
			this.sdkConfigInfo.initialConfigInfo(linkitSysini);
		}
		else
		{
			Utils.logout(MessageDes.ERROR_INITIAL_CONFIG);
			return false;
		}
		
		this.listConfigPath.add("Default");
		
		return true;
	}
	/**
	 * Returns the chosen directory path, or null if the user cancels.
	 */
	private String handleBrowse(){
        
        //open directory dialog
        DirectoryDialog dd = new DirectoryDialog(this.shell, SWT.NONE);
        //set the text
        dd.setText("Example Directory Dialog");
        //let the user pick a directory
        return dd.open();
    }
private void configurationManagerDialog()
{	
		// The page receives the current name list and the project's ARM folder; a result of 1
		// means a new name was accepted.
		ConfigurationManagerPage configDialog = new ConfigurationManagerPage(this.shell,this.listConfigPath,projectLocation+"\\ARM");	
		configDialog.open();
		if(configDialog.getResult()!=1)
		{
			return;
		}
		// Saves the current fields to the still-selected configuration, then selects the new last
		// item and switches to it.
		comboConfig.add(configDialog.GetConfigName());
		SaveConfig(1);
		comboConfig.select(comboConfig.getItemCount() - 1);
		UpdateConfigItems();	
		listConfigPath.add(configDialog.GetConfigName());
		// Here configName comes from the combo, now the new name, so the fields shown are written
		// into the new configuration's folder.
		SaveConfig(1);
		}
/**
 * Switch order matters: SaveConfig(0) writes the fields to the previous configName, SaveConfigInI
 * records the combo's new choice, and initialAllData reloads from it.
 */
private void UpdateConfigItems()
{
	SaveConfig(0);
	SaveConfigInI();
	configName = comboConfig.getText();
	int result = initialAllData();
	if(result != 0)
	{
		return;
	}
	updateDataAll();
	updateDeleteButtonUI();
}
private void deleteOneConfig()
	{
		// Asks first; the checks below then refuse "default" or a last remaining item without any
		// message.
		boolean ret = MessageDialog.openConfirm(shell,"Configuration Manager","Are you sure you want to delete the \""+getConfigName()+"\" configuration?");
		if(!ret)
		{
			return;
		}
		if(comboConfig.getText().compareToIgnoreCase("default") == 0)
		{
			return;
		}
		if(comboConfig.getItemCount() <= 1)
		{
			return;
		}
		// Selects the item before the deleted one: with default, A, B and B selected, index 2 is
		// removed and A at index 1 is chosen.
		listConfigPath.remove(comboConfig.getText());
		int selecindex = comboConfig.getSelectionIndex();
		String selectConfig = comboConfig.getText();
		comboConfig.remove(comboConfig.getText());
		comboConfig.select(selecindex - 1);
	
        // Removes the whole configuration folder from disk, then records the new selection in
        // config.ini and loads it into the fields.
        File deleteF=new File(projectLocation+"\\configuration\\"+selectConfig);
        Utils.deleteAllfiles(deleteF);
        // The deleted configuration's unsaved edits are dropped; only the new selection is written
        // to config.ini.
        configName = comboConfig.getText();
        SaveConfigInI();
        if(initialAllData() != 0)
        {
            return;
        }
        updateDataAll();
        updateDeleteButtonUI();
	}
	
	private void updateDeleteButtonUI()
	{
		if(comboConfig.getText().compareToIgnoreCase("default") == 0)
		{
			buttondeleteC.setEnabled(false);
		}
		else
		{
			if(comboConfig.getItemCount() <= 1)
			{
				buttondeleteC.setEnabled(false);
			}
			else
			{
				buttondeleteC.setEnabled(true);
			}
		}
	}
	private String getConfigName()
	{
		return comboConfig.getText();
	}
	
@SuppressWarnings("deprecation")
	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() 
	{
		// Application-modal, so the parent window takes no input while the event loop in open()
		// runs.
		shell = new Shell(getParent(),SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(600, 600);
		shell.setText(" Project Properties ");
		int lineIndex = 1;
		int groupLineIndex = 1;
		
		
		Label labelConfig = new Label(shell,SWT.NONE);
		labelConfig.setText("Configuration");
		labelConfig.setBounds(33,verSpace*lineIndex,140,20);
		
		// Read-only, so the text is always one of the items and can serve as the configuration
		// name.
		comboConfig = new Combo(shell,SWT.DROP_DOWN |SWT.READ_ONLY | SWT.BORDER);
		comboConfig.add("default");
		comboConfig.setBounds(180,verSpace*lineIndex,300,20);
		comboConfig.select(0);
		comboConfig.addSelectionListener(new SelectionAdapter()
		{
		    public void widgetSelected(SelectionEvent e) 
		    {
		    	Utils.logout("----------------------key:"+comboConfig.getSelectionIndex()+" value:"+comboConfig.getText());
		    	UpdateConfigItems();
		    }
		});
		
		Button buttonAddC = new Button(shell,SWT.NONE);
		buttonAddC.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				configurationManagerDialog();
				result = 1;
			
			}
		});
		buttonAddC.setText("+");
		// groupLineIndex is still 1 here, the same row as the combo, y 26.
		buttonAddC.setBounds(490,verSpace*groupLineIndex,18,18);
		
		buttondeleteC = new Button(shell,SWT.NONE);
		buttondeleteC.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteOneConfig();
				result = 1;
			}
		});
		buttondeleteC.setText("-");
		buttondeleteC.setBounds(520,verSpace*groupLineIndex,18,18);
		
		lineIndex ++;
		if(this.projectcfg.outputType == TargetType.LIB)
		{
			
		}
		Group groupUserInformation = new Group(shell, SWT.NONE);
		groupUserInformation.setText("User Information");
		
		// Groups span the shell width less both margins: 600 - 10 - 10 = 580 pixels.
		groupUserInformation.setBounds(leftSpaceGroup,verSpace*lineIndex,shell.getSize().x - leftSpaceGroup - rightSpaceGroup,160);
		lineIndex ++;
		groupLineIndex = 1;
//Developer
		Label labelDeveloper = new Label(groupUserInformation,SWT.NONE);
		labelDeveloper.setText("Developer");
		labelDeveloper.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textDeveloper = new Text(groupUserInformation,SWT.BORDER);
		textDeveloper.setText(projectcfg.developer);	
		textDeveloper.setTextLimit(64);
		// Field width is 600 - 150 - (20 + 20) - 20 = 390 pixels, starting at x 170.
		textDeveloper.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);
//Application name		
		lineIndex ++;
		groupLineIndex ++;
		Label labelAppName = new Label(groupUserInformation,SWT.NONE);
		labelAppName.setText("Application Name");
		labelAppName.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textAppName = new Text(groupUserInformation,SWT.BORDER);
		textAppName.setText(projectcfg.englishName);	
		textAppName.setTextLimit(64);
		textAppName.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);
//Application version
		lineIndex ++;
		groupLineIndex ++;
		String versions1 = "2";
		String versions2 = "0";
		String versions3 = "0";
		//project properties 
		String tempv = projectcfg.appVersion;
		tempv = tempv.replace(".",";");
		String versions[] = tempv.split(";");
		for (int x = 0; x < versions.length; x++)
		{
			if (x == 0)
				versions1 = versions[0];
			else
				if (x == 1)
					versions2 = versions[1];
				else
					if (x == 2)
						versions3 = versions[2];
		}
		
		Label labelAppVer = new Label(groupUserInformation,SWT.NONE);
		labelAppVer.setText("Application Version");
		labelAppVer.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textAppVer1 = new Text(groupUserInformation,SWT.BORDER);

		// The three parts are later joined as a.b.c by openProjectStream.
		textAppVer1.setText(versions1);	
		textAppVer1.setTextLimit(2);
		textAppVer1.setBounds(170,verSpace*groupLineIndex,20,20);
		textAppVer1.addVerifyListener(new TextVerifyListener(1));
		
		Label labelDot1 = new Label(groupUserInformation,SWT.NONE);
		labelDot1.setText(".");
		labelDot1.setBounds(195,verSpace*groupLineIndex+3,5,20);
		
		textAppVer2 = new Text(groupUserInformation,SWT.BORDER);

		textAppVer2.setText(versions2);	
		textAppVer2.setTextLimit(2);
		textAppVer2.setBounds(202,verSpace*groupLineIndex,20,20);
		textAppVer2.addVerifyListener(new TextVerifyListener(1));
		
		Label labelDot2 = new Label(groupUserInformation,SWT.NONE);
		labelDot2.setText(".");
		labelDot2.setBounds(225,verSpace*groupLineIndex+3,5,20);
		
		textAppVer3 = new Text(groupUserInformation,SWT.BORDER);
		textAppVer3.setText(versions3);	
		textAppVer3.setTextLimit(2);
		textAppVer3.setBounds(232,verSpace*groupLineIndex,20,20);
		textAppVer3.addVerifyListener(new TextVerifyListener(1));
//Application ID
		lineIndex ++;
		groupLineIndex ++;
		Label labelID = new Label(groupUserInformation,SWT.NONE);
		labelID.setText("Application ID");
		labelID.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textID = new Text(groupUserInformation,SWT.BORDER);
		textID.setText(projectcfg.appid);	
		textID.setTextLimit(11);
		textID.addVerifyListener(new TextVerifyListener(1));
		textID.setBounds(170,verSpace*groupLineIndex,300,20);
		textID.addVerifyListener(new TextVerifyListener(1));
		// Library output has no application ID or memory size, so these fields are disabled but
		// still saved.
		if(this.projectcfg.outputType == TargetType.LIB)
		{
			textID.setEnabled(false);
		}
//Memory Size
		lineIndex ++;
		groupLineIndex ++;
		Label labelMemSize = new Label(groupUserInformation,SWT.NONE);
		labelMemSize.setText("Memory Requirement(KB)");
		labelMemSize.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textMemSize = new Text(groupUserInformation,SWT.BORDER);
		textMemSize.setText(projectcfg.memSize);
		textMemSize.setTextLimit(10);
		textMemSize.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);
		textMemSize.addVerifyListener(new TextVerifyListener(1));
		if(this.projectcfg.outputType == TargetType.LIB)
		{
			textMemSize.setEnabled(false);
		}
		Label labelKB1 = new Label(groupUserInformation,SWT.NONE);
		labelKB1.setText("KB");
		labelKB1.setBounds(320,verSpace*groupLineIndex+3,20,20);
		
		
	    lineIndex ++;
	    
	    lineIndex ++;
		Group groupDevice = new Group(shell, SWT.NONE);
		groupDevice.setText("Device Options");
		
		groupDevice.setBounds(leftSpaceGroup,verSpace*lineIndex,shell.getSize().x - leftSpaceGroup - rightSpaceGroup,60);

		lineIndex ++;
		groupLineIndex = 1;
// Device		
		Label labelDevice = new Label(groupDevice,SWT.NONE);
		labelDevice.setText("Device");
		labelDevice.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		this.HardWareCombo = new Combo(groupDevice, 9);
        
        //add selection listener
        this.HardWareCombo.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e) {
            	handleHardwareCombo();
            }
        });
        // The device can be chosen only for VXP output.
        this.HardWareCombo.setEnabled(this.projectcfg.outputType == TargetType.VXP);
        this.HardWareCombo.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);	
        lineIndex++;
		lineIndex++;
		//ARM Compiler		
		Group groupARMCompiler = new Group(shell, SWT.NONE);
		groupARMCompiler.setText("ARM Options");
		
		groupARMCompiler.setBounds(leftSpaceGroup,verSpace*lineIndex,shell.getSize().x - leftSpaceGroup - rightSpaceGroup,130);
		
		lineIndex ++;
		groupLineIndex = 1;
// C Compile		
		Label labelCompile = new Label(groupARMCompiler,SWT.NONE);
		labelCompile.setText("C Compile");
		labelCompile.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textCompile = new Text(groupARMCompiler,SWT.BORDER);
		textCompile.setText(sdkConfigInfo.gccCompilerOption);	
		textCompile.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);
		lineIndex ++;
		groupLineIndex++;
// Cpp Compile		
		Label labelCppCompile = new Label(groupARMCompiler,SWT.NONE);
		labelCppCompile.setText("Cpp Compile");
		labelCppCompile.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		
		textCppCompile = new Text(groupARMCompiler,SWT.BORDER);
		textCppCompile.setText(sdkConfigInfo.gccCompilerOption);	
		textCppCompile.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);
		lineIndex ++;
		groupLineIndex++;
//Link Options
		Label labelLink = new Label(groupARMCompiler,SWT.NONE);
		labelLink.setText("Link Options");
		labelLink.setBounds(20,verSpace*groupLineIndex+3,labelwidth,20);
		// Library output is not linked, so the link option is hidden, though its text is still
		// saved.
		if(this.projectcfg.outputType == TargetType.LIB)
		{
			labelLink.setVisible(false);
		}
		
		textLink = new Text(groupARMCompiler,SWT.BORDER);
		textLink.setText(sdkConfigInfo.gccLinkerOption);	
		textLink.setBounds(170,verSpace*groupLineIndex,shell.getSize().x - labelwidth-(leftSpace+rightSpace)-20,20);
		if(this.projectcfg.outputType == TargetType.LIB)
		{
			textLink.setVisible(false);
		}
		lineIndex ++;
		groupLineIndex++;
		lineIndex ++;
		lineIndex ++;
		lineIndex ++;
		// Row 19 after all the increments above, so OK and Cancel sit at y 494.
		Button okButton = new Button(shell,SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent e) {
	        	// OK writes the fields into the configuration currently selected in the combo, and
	        	// closes the dialog only once they are written.
	        	result = 1;
	        	if(SaveConfig(1))
	        	{
	        		shell.dispose();
	        	}
	        }
	    });
		okButton.setText(" OK ");
		okButton.setBounds(320,verSpace*lineIndex,60,25);
		
		Button cancelButton = new Button(shell, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Cancel writes nothing; only switching, adding or deleting configurations may
				// already have written files.
				result = 2;
				shell.dispose();
			}
		});
		cancelButton.setText(" Cancel ");
		cancelButton.setBounds(470, verSpace*lineIndex, 60, 25);
		
	}
	private void path_Update()
	{
		
	}
	private void SelecPaths()
	{
		
	}
	/**
	 * Text of config.ini, read back by initialAllData through its SELECTION section and Selects
	 * key.
	 */
	private String openINIStream()
	{
		String contents = "[SELECTION]\r\n";
		contents += "Selects="+configName+ "\r\n";
		return contents;
	}
	/**
	 * Builds custom_config.xml from the widget values, with the free text escaped for XML. The
	 * version is reassembled as a.b.c.
	 */
	private String openProjectStream()
	{

		String contents = "<?xml version=\"1.0\"?>\r\n";
		contents += "\t<packageinfo>\r\n";
		contents += "\t\t<userinfo>\r\n";
		contents += "\t\t\t<developer>"+escape(this.textDeveloper.getText())+"</developer>\r\n";
		contents +=	"\t\t\t<appname>"+escape(this.textAppName.getText())+"</appname>\r\n";
		contents +=	"\t\t\t<appversion>"+this.textAppVer1.getText()+"."+this.textAppVer2.getText()+"."+this.textAppVer3.getText()+"</appversion>\r\n";
		contents +=	"\t\t\t<appid>"+this.textID.getText()+"</appid>\r\n";
		contents +=	"\t\t</userinfo>\r\n";
		contents +=	"\t\t<targetconfig>\r\n";
		contents +=	"\t\t\t<mem>"+this.textMemSize.getText()+"</mem>\r\n";
		contents +=	"\t\t</targetconfig>\r\n";
		contents +=	"\t\t<output>\r\n";
		// The number is written as is, not the combo text, so readers of the file get the code
		// from deviceTypeCode.
		contents +=	"\t\t\t<device>"+this.deviceTypeCode+"</device>\r\n";
		contents +=	"\t\t</output>\r\n";
		contents +=	"\t\t<options>\r\n";
		contents +=	"\t\t\t<compile>"+escape(this.textCompile.getText())+"</compile>\r\n";
		contents +=	"\t\t\t<cppcompile>"+escape(this.textCppCompile.getText())+"</cppcompile>\r\n";
		contents +=	"\t\t\t<link>"+escape(this.textLink.getText())+"</link>\r\n";
		contents +=	"\t\t</options>\r\n";
		contents += "\t</packageinfo>\r\n";
		return contents;
	}
	/**
	 * Replaces & first so the & in the entities added next is not escaped again: "a<b&c" becomes
	 * "a&lt;b&amp;c".
	 */
	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	/**
	 * Writes the fields to the configuration's custom_config.xml; type 1 takes the name from the
	 * combo, any other type keeps configName, which during a switch is the previous configuration.
	 */
	private boolean SaveConfig(int type)
	{
		
		String stream = openProjectStream();
		if(type == 1)
		{
			configName = comboConfig.getText();
		}
		String configXmlPath = "";
		// "default" is stored at the project root, any other name in configuration\<name>.
		if(configName.compareToIgnoreCase("default") == 0)
		{
			configXmlPath = projectLocation;
		}
		else
		{
			configXmlPath = projectLocation+"\\configuration\\"+this.configName;
		}
		// The configuration folder goes through Utils.pathExistandCreate even for "default", and a
		// false result aborts the save.
		if(!Utils.pathExistandCreate(projectLocation+"\\configuration"))
		{
			return false;
		}
		if(!Utils.pathExistandCreate(configXmlPath))
		{
			return false;
		}
		File file = new File(configXmlPath+"\\"+"custom_config.xml");
		if (file != null || file.isFile())
		{
			 
			// replace any existing file
			if (file.exists()) {
				file.delete();
			}			
			// The resources block closes the stream even on a write error; getBytes uses the
			// platform's default charset.
			try (FileOutputStream out = new FileOutputStream(file)) {
				if (out != null) {
					out.write(stream.getBytes());
				}			
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}	
		return false;
	}
	
	
	/**
	 * Records the combo's current name as the selected configuration; it also sets configName, so
	 * it ends the lag used during a switch.
	 */
	private boolean SaveConfigInI()
	{
		configName = comboConfig.getText();
		String stream = openINIStream();
		// This path is not created here; if the configuration folder is missing, the stream throws
		// FileNotFoundException and false is returned.
		String configINIPath = projectLocation+"\\configuration\\"+"config.ini";
		File file = new File(configINIPath);
		if (file != null || file.isFile())
		{
			 
			// replace any existing file
			if (file.exists()) {
				file.delete();
			}			
			try (FileOutputStream out = new FileOutputStream(file)) {
				if (out != null) {
					out.write(stream.getBytes());
				}			
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}	
		return false;
	}
	private void handleHardwareCombo()
	{
		    // Turns the combo row into the saved code: row 0 gives 0 and row 1 gives 2, the code
		    // updateDataAll uses for BOARD_2502A.
		    this.deviceTypeCode = this.HardWareCombo.getSelectionIndex();
		    if(deviceTypeCode == 1)
		    {
		    	deviceTypeCode = 2;
		    }
		    this.deviceTypeText = this.HardWareCombo.getText();
		 //printing value of selected item
		    System.out.println("key:"+this.deviceTypeCode+"    value:"+this.deviceTypeText);
	}
}
