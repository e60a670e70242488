/*
 * Central table of user-facing message strings for the SDK tools, grouped by the feature that
 * shows them: setup, wizards, library and application builds, device upload, resource packing and
 * build logging.
 */
package normebex.actions;

/**
 * Every field is public static but not final, so any code can replace a message at run time.
 */
public class MessageDes {	
	public static String ERROR_GET_SDK = "Failed to locate LinkIt Assist SDK 2.0, please reinstall the SDK.";
	public static String ERROR_LAUNCH_RESEDITOR = "Failed to launch Resource Editor tool.";
	public static String ERROR_LAUNCH_MONITOR = "Failed to launch Monitor tool.";
	public static String ERROR_INITIAL_CONFIG = "Failed to initialize LinkIt Assist 2502 SDK configuration file.";
	public static String WARNNING_SELECTION_PROJECT = "Please select the application project."; 
	/**
	 * Entries ending in a colon are labels meant to be followed by a value such as the project
	 * name or path.
	 */
	public static String INFO_SET_CURRENT_PROJECT = "Set Current Project:";		
	public static String INFO_PROJECT_NAME = "Project name:";
	public static String INFO_PROJECT_PATH = "Project path:";
	/**
	 * Prefixes for detail lines that accompany an error.
	 */
	public static String DES_ERROR_MESSAGE = "Error message:";
	public static String DES_ERROR_NUMBER = "Error number:";
	
	//sdk application wizard
	public static String TITLE_APPLICATION_WIZARD = "LinkIt Assist 2502 SDK 2.0 Wizard";
	public static String DES_APPLICATION_WIZARD_PAGE1 = "This wizard creates a new LinkIt Assist 2502 application.";
	public static String DES_APPLICATION_WIZARD_PAGE2 = "Select APIs available to the application.";
	
	//sdk example wizard
	public static String TITLE_EXAMPLE_WIZARD = "LinkIt Assist 2502 SDK 2.0 Example Wizard";
	/**
	 * Same text as DES_APPLICATION_WIZARD_PAGE1, so the example wizard's first page reads
	 * identically.
	 */
	public static String DES_EXAMPLE_WIZARD_PAGE1 = "This wizard creates a new LinkIt Assist 2502 application.";
	public static String DES_EXAMPLE_WIZARD_PAGE2 = "Select one of the available example templates to generate a application.";
	
	//sdk wizard error message
	public static String ERROR_CREATE_PROJECT = "Path does not exist or failed to create project folder.";	
	public static String ERROR_WIZARD_CREATE_PROJECT_FILE = "Failed to create .project file.";
	public static String ERROR_WIZARD_CREATE_SOURCE_FILE = "Failed to create source file.";
	public static String ERROR_WIZARD_CREATE_CONFIG_FILE = "Failed to reate .config file.";
	public static String ERROR_WIZARD_PROJECT__NAME = "Applicaiton project name must be specified";
	public static String ERROR_WIZARD_NAME_INVALID = "File name must be valid";
	public static String ERROR_WIZARD_PROJECT_EXIST = "The project name already exists, please modify the project name to a different one.";
	public static String ERROR_WIZARD_NAME_SPECIFIED = "File name must be specified.";
	
	//build library
	public static String ERROR_BUILD_SOURCE_FILE = "Build c/cpp file error.";
	public static String ERROR_LINK_AXF = "Link axf file error.";
	
	public static String INFO_BUILD_LIB_DONE = "Static Library built successfully";
	
	
	//build make
	public static String ERROR_SPLIT_DEBUG_INFO = "There is no debug information.";
	public static String ERROR_PACK_RESOURCE = "Failed to pack resource to binary file.";
	public static String ERROR_PUSH_LIB = "Cannot upload lib file to device.";
	public static String INFO_PUSH_APP = "Begin to upload application.";
	public static String ERROR_PUSH_APP = "Failed to upload application file to device.";
	
	public static String INFO_MAKE_VXP_DONE = "Built successfully.";
	
	/**
	 * Start, failure and completion messages for packing tag items.
	 */
	public static String INFO_PACK_TAG = "Begin to pack tag items:";
	public static String ERROR_PACK_TAG = "Error occured when packing tag items.";
	public static String INFO_PACK_TAG_DONE =  "Pack tag items done.";
	
	//push device
	public static String ERROR_PUSH_DEVICE = "Device not found and failed to push application to the device.";
	public static String INFO_PUSH_DEVICE = "Application is uploaded successfully.";
	
	
	//Tag cmd
	public static String INFO_PACK_RESOURCE = "Packing resource:";
	public static String ERROR_GET_PACKRES = "Cannot find PackRes.exe under tools folder.";
	public static String INFO_PACK_RESOURCE_DONE = "Packed resource successfully.";
	public static String ERROR_GET_RES_TOOL = "Cannot find ResEditor in tools folder.";
	public static String INFO_RES_COMMAND = "Resource Packer command:";
	public static String INFO_RES_COMMAND_PARA = "Resource Packer command parameters:";
	
	//tree view
	public static String INFO_GENERAT_DBG = "Succeeded in generating dbg data file.";
	public static String INFO_SPLIT_DBG = "Succeeded in splitting the dbg data from axf file.";
	public static String INFO_LINK_OBJ_DONE = "Succeeded in linking obj to axf file.";
	public static String ERROR_SOURCE_EMPTY = "There is no source file to build.";
	/**
	 * Holds a {0} placeholder that a caller fills in, for example with MessageFormat.format;
	 * otherwise the braces show literally.
	 */
	public static String INFO_BUILD_SOURCE = "Succeeded in compiling {0} to obj file.";
	public static String ERROR_PROJECT_INFO = "The chosen project is not a valid LinkIt Assist 2502 SDK project.";
}
