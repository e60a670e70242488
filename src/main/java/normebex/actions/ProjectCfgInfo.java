/*
 * Loads a project's build and app settings from an XML file into public fields, then lets a second
 * XML file override them. initialProjectCfgInfo resets a few fields and parses the main file. When
 * the custom path exists, it calls getConfigfile, which applies the same tag rules to the custom
 * file, so matching tags replace the main file's values and its category entries are added to
 * apiList. Both methods read only elements two levels below the root, match tag names
 * case-insensitively and log the fields at the end. Fields that are not reset keep values from
 * earlier calls, so callers should read them only after initialProjectCfgInfo returns true.
 */
package normebex.actions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Settings are public fields with no accessors, so a reader sees whatever the last load left; a
 * tag absent from both files leaves its field untouched.
 */
public class ProjectCfgInfo {
	public String developer;
	public String appVersion;
	public String appid;
	public String pushappid;
	public String pushsenderid;
	public boolean bpushenable;
	/**
	 * Holds the trimmed, non-empty texts of category tags in document order: main-file entries
	 * first, then custom-file entries.
	 */
	public ArrayList apiList = new ArrayList();
	public String memSize;
	public String select_libs;
	public String appcompile;
	public String appcppcompile;
	public String applink;
	public String select_files;
	public String select_include_path;
	public String libpath;
	public String custom_path;
	public String sysmemSize;
	public String englishName;
	public String chineseName;
	public String chtName;
	public String iconName;
	public String operatorInfo;
	public String imsi;
	public String smskey;
	public boolean supportbg;
	public boolean autostart;
	public boolean userFont;
	public boolean autoAdaptable;
	public boolean usesysmemory;
	public boolean transfer2AB2;
	/**
	 * Set to true whenever a TransferImg or venus tag appears, whatever its text; neither loader
	 * ever sets it back to false.
	 */
	public boolean ifTransfer2AB2Exist;
	public boolean InitTransfer2AB2Ctrl;
	public boolean screenRotate;
	public boolean idleShortcut;
	public boolean payment;
	/**
	 * Only a tag named "version" sets this, and only for the two texts it recognises; any other
	 * text keeps the previous value, which is 0 on a fresh instance.
	 */
	public int payLib;// 1 internal 0 sharemodel
	/**
	 * Stays null on a fresh instance until a type tag holds one of the mapped numbers.
	 */
	public TargetType outputType;
	public String vpistyle;
	public int vreversion;
	public boolean bsupportVenus;
	public int width;
	public int height;
	public String vxpprojPath;
	public String exePath;
	public String sysini;
	public String cofiglistini;
	public String configlistname;
	/**
	 * Filled from mreversion or sdkversion, whichever comes last, with 10 stored as 40; unrelated
	 * to the "version" tag, which sets payLib instead.
	 */
	public int version;
	public int font;
	public ArrayList imageList;
	public String iconPath;
	public boolean resetenbale;
	public String output;
	public String error;
	public V40Type subversion40;
	public DeviceType deviceType;
	/**
	 * Reset on each load, and no tag handled by either loader writes it.
	 */
	public String CTVvalueHex;

	/**
	 * Starts true and is not changed by either loader.
	 */
	public boolean bthumbcommd = true;

	private Utils utils = new Utils();

	/**
	 * Package-private, so only classes in normebex.actions can create an instance; every field
	 * starts at its Java default except apiList and bthumbcommd.
	 */
	ProjectCfgInfo() {

	}

	/* reads the project config XML, then the custom config file if it exists */
	public boolean initialProjectCfgInfo(String path, String custom) {
		// Each call resets these fields before parsing. Fields not listed here keep whatever an
		// earlier call left in them, and apiList keeps growing across calls.
		// "-1" marks an absent id. The APPID branch below writes it back for an empty tag, so an
		// empty tag and a missing tag look the same afterwards.
		this.appid = "-1";
		this.bpushenable = false;
		this.pushappid = "-1";
		this.pushsenderid = "-1";
		this.CTVvalueHex = "65535";
		// A file with no device tag therefore ends with LINKITONE, the same result as an unknown
		// device number.
		this.deviceType = DeviceType.LINKITONE;
		// The three compile fields reset to empty here because their branches below skip blank
		// text, so a blank or missing tag leaves "" rather than an older value.
		appcompile = "";
		appcppcompile = "";
		applink = "";

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = factory.newDocumentBuilder();
			// A parse or I/O failure is printed below and the method returns false.
			Document doc = db.parse(new File(path));
			// Only grandchildren of the root are examined; a setting placed directly under the
			// root, or nested one level deeper, is never matched by name.
			Element elmtInfo = doc.getDocumentElement();
			NodeList nodes = elmtInfo.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node nodeOne = nodes.item(i);
				// When nodeOne is a text or comment node, its child list is empty, so the inner
				// loop does nothing for it.
				NodeList subNodeOne = nodeOne.getChildNodes();
				for (int j = 0; j < subNodeOne.getLength(); j++) {
					Node suboneItem = subNodeOne.item(j);
					String temp = "";
					if (suboneItem.getNodeType() == Node.ELEMENT_NODE) {
						// getTextContent joins all descendant text, and trimming happens once
						// here, so every later length check and "checked" comparison sees trimmed
						// text.
						String nodetext = suboneItem.getTextContent()
								.trim();
						String nodename = suboneItem.getNodeName();
						// The first case-insensitive match in this chain wins, and unknown names
						// fall through without effect; a repeated tag overwrites the earlier
						// value, except category, which appends.
						if (nodename.equalsIgnoreCase("developer")) {
							developer = nodetext;
							developer.trim();
							temp = developer;
							// A 70-character developer text keeps its first 64 characters; 64 or
							// fewer are stored unchanged.
							if (temp.length() > 64) {
								developer = temp.substring(0, 64);
							}
						} else if (nodename.equalsIgnoreCase("APPID")) {
							// Because nodetext is already trimmed, a whitespace-only APPID also
							// yields "-1".
							if (nodetext.length() < 1) {
								appid = "-1";
							} else {
								appid = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("appversion")) {
							temp = nodetext.trim();
							if (temp.length() > 64) {
								appVersion = temp.substring(0, 64);
							} else {
								appVersion = temp;
							}
						} else if (nodename.equalsIgnoreCase("category")) {
							temp = nodetext.trim();
							// Duplicate category texts are each added, and no check removes
							// repeats.
							if (temp.length() > 0)
								apiList.add(temp);
						} else if (nodename.equalsIgnoreCase("compile")) {
							temp = nodetext.trim();
							// Blank text leaves the earlier value in place; nodetext is already
							// trimmed, so the stored text equals temp.
							if (temp.length() > 0)
								appcompile = nodetext;
						} else if (nodename.equalsIgnoreCase("cppcompile")) {
							temp = nodetext.trim();
							if (temp.length() > 0)
								appcppcompile = nodetext;
						} else if (nodename.equalsIgnoreCase("link")) {
							temp = nodetext.trim();
							if (temp.length() > 0)
								applink = nodetext;
						} else if (nodename.equalsIgnoreCase("defaultliblist")) {
							if (nodetext.length() > 0) {
								select_libs = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("mem")) {

							// mem and sysdisk are stored as raw strings, with no number check, and
							// an empty tag stores "".
							memSize = nodetext;
						} else if (nodename.equalsIgnoreCase("sysdisk")) {
							sysmemSize = nodetext;
						} else if (nodename.equalsIgnoreCase("supportbg")) {
							// Every boolean tag follows this rule: exactly "checked" in any case
							// gives true, while any other text, including empty, gives false.
							if (nodetext.equalsIgnoreCase("checked"))
								supportbg = true;
							else
								supportbg = false;
						} else if (nodename.equalsIgnoreCase("autostart")) {
							if (nodetext.equalsIgnoreCase("checked"))
								autostart = true;
							else
								autostart = false;
						} else if (nodename.equalsIgnoreCase("userfont")) {
							if (nodetext.equalsIgnoreCase("checked"))
								userFont = true;
							else
								userFont = false;
						} else if (nodename.equalsIgnoreCase("screenrotate")) {
							if (nodetext.equalsIgnoreCase("checked"))
								screenRotate = true;
							else
								screenRotate = false;
						} else if (nodename.equalsIgnoreCase("idleshortcut")) {
							if (nodetext.equalsIgnoreCase("checked"))
								idleShortcut = true;
							else
								idleShortcut = false;
						} else if (nodename.equalsIgnoreCase("autoadaptable")) {
							if (nodetext.equalsIgnoreCase("checked"))
								autoAdaptable = true;
							else
								autoAdaptable = false;
						} else if (nodename.equalsIgnoreCase("usesysmemory")) {
							if (nodetext.equalsIgnoreCase("checked"))
								usesysmemory = true;
							else
								usesysmemory = false;
						} else if (nodename.equalsIgnoreCase("TransferImg")) {
							ifTransfer2AB2Exist = true;
							if (nodetext.equalsIgnoreCase("checked"))
								transfer2AB2 = true;
							else
								transfer2AB2 = false;
						} else if (nodename.equalsIgnoreCase("english")) {
							if (nodetext.length() > 64) {
								englishName = (nodetext.substring(0, 64));
							} else {
								englishName = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("appname")) {
							// appname writes the same field as english, so whichever of the two
							// appears later in the file decides englishName.
							if (nodetext.length() > 64) {
								englishName = (nodetext.substring(0, 64));
							} else {
								englishName = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("chinese")) {
							if (nodetext.length() > 64) {
								chineseName = (nodetext.substring(0, 64));
							} else {
								chineseName = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("cht")) {
							if (nodetext.length() > 64) {
								chtName = (nodetext.substring(0, 64));
							} else {
								chtName = nodetext;
							}

						} else if (nodename.equalsIgnoreCase("content")) {
							operatorInfo = nodetext;
						} else if (nodename.equalsIgnoreCase("imsi")) {
							imsi = nodetext;
						} else if (nodename.equalsIgnoreCase("version")) {
							// This "version" tag selects payLib and does not touch the version
							// field, which comes from mreversion or sdkversion.
							if (nodetext.equalsIgnoreCase("ShareModel"))
								payLib = 0;
							if (nodetext.equalsIgnoreCase("Internal"))
								payLib = 1;
						} else if (nodename.equalsIgnoreCase("smskey")) {
							smskey = nodetext;
						} else if (nodename.equalsIgnoreCase("type")) {
							// Numbers 0–4 and 6–8 pick a TargetType; 5 or any unmapped number
							// leaves outputType as it was, null on a first load.
							int type = Utils.stringToInt(nodetext);
							if (type == 0) {
								outputType = TargetType.VXP;
							} else if (type == 1) {
								outputType = TargetType.VSM;
							} else if (type == 2) {
								outputType = TargetType.VSO;
							} else if (type == 3) {
								outputType = TargetType.LIB;
							} else if (type == 4) {
								outputType = TargetType.VSP;
							} else if (type == 6) {
								outputType = TargetType.VTP;
							} else if (type == 7) {
								outputType = TargetType.VXPC;
							} else if (type == 8) {
								outputType = TargetType.VXPD;
							}
						} else if (nodename.equalsIgnoreCase("Width")) {
							width = Utils.stringToInt(nodetext);
						} else if (nodename.equalsIgnoreCase("Height")) {
							height = Utils.stringToInt(nodetext);
						} else if (nodename.equalsIgnoreCase("mreversion")) {
							version = Utils.stringToInt(nodetext);
							// Example: sdkversion 10 stores 40, while 20 stays 20; mreversion
							// applies the same rule to the same field.
							if (version == 10) {
								version = 40;
							}
						} else if (nodename.equalsIgnoreCase("sdkversion")) {
							version = Utils.stringToInt(nodetext);
							if (version == 10) {
								version = 40;
							}
						} else if (nodename.equalsIgnoreCase("iot_wearable")) {
							int tempversion = Utils.stringToInt(nodetext);
							// Unlike type, an unmapped number here resets subversion40 to NONE
							// instead of keeping the old value.
							if (tempversion == 0) {
								subversion40 = V40Type.NONE;
							} else if (tempversion == 1) {
								subversion40 = V40Type.IOT;
							} else if (tempversion == 2) {
								subversion40 = V40Type.WEARABLE;
							} else {
								subversion40 = V40Type.NONE;
							}
						} else if (nodename.equalsIgnoreCase("venus")) {
							ifTransfer2AB2Exist = true;
							if (nodetext.equalsIgnoreCase("checked"))
								bsupportVenus = true;
							else
								bsupportVenus = false;
						} else if (nodename.equalsIgnoreCase("size")) {
							font = Utils.stringToInt(nodetext);
						} else if (nodename.equalsIgnoreCase("path")) {
							iconPath = nodetext;
						} else if (nodename.equalsIgnoreCase("device")) {
							int tempdevice = Utils.stringToInt(nodetext
									.trim());

							// The branches test 0, 2, 3 and then 1, and any other number, such as
							// 5, falls back to LINKITONE.
							if (tempdevice == 0) {
								deviceType = DeviceType.LINKITONE;
							} else if (tempdevice == 2) {
								deviceType = DeviceType.BOARD_2502A;
							} else if (tempdevice == 3) {
								deviceType = DeviceType.BOARD_2502D;
							} else if (tempdevice == 1) {
								deviceType = DeviceType.ASTER_WATCH;
							} else {
								deviceType = DeviceType.LINKITONE;
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// These catches cover parser setup and parsing, which finish before the loop starts,
			// so a false result leaves only the reset values from the top of the method plus
			// whatever earlier loads left.
			e.printStackTrace();
			return false;
		} catch (SAXException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// The custom file is read only after the main file parsed, and only when Utils.fileExist
		// reports the path; its tags then override the main file's values.
		if (Utils.fileExist(custom)) {
			getConfigfile(custom);
		}

		// Logs the final merged state once per successful load; getConfigfile has already logged
		// its own subset if it ran.
		Utils.logoutd("eveloper---" + developer);
		Utils.logoutd("appVersion---" + appVersion);
		Utils.logoutd("appid---" + appid);
		Utils.logoutd("pushappid---" + pushappid);
		Utils.logoutd("pushsenderid---" + pushsenderid);
		Utils.logoutd("bpushenable---" + bpushenable);
		Utils.logoutd("apiList---" + apiList);
		Utils.logoutd("memSize---" + memSize);
		Utils.logoutd("select_libs---" + select_libs);
		Utils.logoutd("select_files---" + select_files);
		Utils.logoutd("select_include_path---" + select_include_path);
		Utils.logoutd("libpath---" + libpath);
		Utils.logoutd("custom_path---" + custom_path);
		Utils.logoutd("sysmemSize---" + sysmemSize);
		Utils.logoutd("englishName---" + englishName);
		Utils.logoutd("chineseName---" + chineseName);
		Utils.logoutd("chtName---" + chtName);
		Utils.logoutd("iconName---" + iconName);
		Utils.logoutd("operatorInfo---" + operatorInfo);
		Utils.logoutd("imsi---" + imsi);
		Utils.logoutd("smskey---" + smskey);
		Utils.logoutd("supportbg---" + supportbg);
		Utils.logoutd("autostart---" + autostart);
		Utils.logoutd("userFont---" + userFont);
		Utils.logoutd("autoAdaptable---" + autoAdaptable);
		Utils.logoutd("usesysmemory---" + usesysmemory);
		Utils.logoutd("transfer2AB2---" + transfer2AB2);
		Utils.logoutd("ifTransfer2AB2Exist---" + ifTransfer2AB2Exist);
		Utils.logoutd("InitTransfer2AB2Ctrl---" + InitTransfer2AB2Ctrl);
		Utils.logoutd("screenRotate---" + screenRotate);
		Utils.logoutd("idleShortcut---" + idleShortcut);
		Utils.logoutd("payment---" + payment);
		Utils.logoutd("payLib---" + payLib);
		Utils.logoutd("outputType---" + outputType);
		Utils.logoutd("vpistyle---" + vpistyle);
		Utils.logoutd("vreversion---" + vreversion);
		Utils.logoutd("bsupportVenus---" + bsupportVenus);
		Utils.logoutd("width---" + width);
		Utils.logoutd("height---" + height);
		Utils.logout("version---" + version);
		Utils.logout("font---" + font);
		Utils.logout("imageList---" + imageList);
		Utils.logout("iconPath---" + iconPath);
		Utils.logout("subversion40---" + subversion40);
		Utils.logout("CTVvalueHex---" + CTVvalueHex);
		return true;
	}

	/**
	 * Applies the same tag rules as initialProjectCfgInfo to a second file, without resetting any
	 * field first, so a tag missing here keeps the main file's value. Parse errors are printed,
	 * and the method still logs and returns true; the caller ignores the result.
	 */
	private boolean getConfigfile(String path) {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = factory.newDocumentBuilder();
			Document doc = db.parse(new File(path));
			Element elmtInfo = doc.getDocumentElement();
			NodeList nodes = elmtInfo.getChildNodes();
			// Same two-level walk as the main loader, so a custom file must nest its settings at
			// the same depth to take effect.
			for (int i = 0; i < nodes.getLength(); i++) {
				Node nodeOne = nodes.item(i);
				NodeList subNodeOne = nodeOne.getChildNodes();
				for (int j = 0; j < subNodeOne.getLength(); j++) {
					Node suboneItem = subNodeOne.item(j);
					String temp = "";
					if (suboneItem.getNodeType() == Node.ELEMENT_NODE) {
						String nodetext = suboneItem.getTextContent()
								.trim();
						String nodename = suboneItem.getNodeName();
						if (nodename.equalsIgnoreCase("developer")) {
							developer = nodetext;
							developer.trim();
							temp = developer;
							if (temp.length() > 64) {
								developer = temp.substring(0, 64);
							}
						} else if (nodename.equalsIgnoreCase("APPID")) {
							if (nodetext.length() < 1) {
								appid = "-1";
							} else {
								appid = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("appversion")) {
							temp = nodetext.trim();
							if (temp.length() > 64) {
								appVersion = temp.substring(0, 64);
							} else {
								appVersion = temp;
							}
						} else if (nodename.equalsIgnoreCase("category")) {
							temp = nodetext.trim();
							// These entries are added after the main file's categories; an entry
							// present in both files appears twice.
							if (temp.length() > 0)
								apiList.add(temp);
						} else if (nodename.equalsIgnoreCase("compile")) {
							temp = nodetext.trim();
							// A blank compile tag here keeps the main file's non-blank value
							// rather than clearing it.
							if (temp.length() > 0)
								appcompile = nodetext;
						} else if (nodename.equalsIgnoreCase("cppcompile")) {
							temp = nodetext.trim();
							if (temp.length() > 0)
								appcppcompile = nodetext;
						} else if (nodename.equalsIgnoreCase("link")) {
							temp = nodetext.trim();
							if (temp.length() > 0)
								applink = nodetext;
						} else if (nodename.equalsIgnoreCase("defaultliblist")) {
							if (nodetext.length() > 0) {
								select_libs = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("mem")) {

							memSize = nodetext;
						} else if (nodename.equalsIgnoreCase("sysdisk")) {
							sysmemSize = nodetext;
						} else if (nodename.equalsIgnoreCase("supportbg")) {
							if (nodetext.equalsIgnoreCase("checked"))
								supportbg = true;
							else
								supportbg = false;
						} else if (nodename.equalsIgnoreCase("autostart")) {
							if (nodetext.equalsIgnoreCase("checked"))
								autostart = true;
							else
								autostart = false;
						} else if (nodename.equalsIgnoreCase("userfont")) {
							if (nodetext.equalsIgnoreCase("checked"))
								userFont = true;
							else
								userFont = false;
						} else if (nodename.equalsIgnoreCase("screenrotate")) {
							if (nodetext.equalsIgnoreCase("checked"))
								screenRotate = true;
							else
								screenRotate = false;
						} else if (nodename.equalsIgnoreCase("idleshortcut")) {
							if (nodetext.equalsIgnoreCase("checked"))
								idleShortcut = true;
							else
								idleShortcut = false;
						} else if (nodename.equalsIgnoreCase("autoadaptable")) {
							if (nodetext.equalsIgnoreCase("checked"))
								autoAdaptable = true;
							else
								autoAdaptable = false;
						} else if (nodename.equalsIgnoreCase("usesysmemory")) {
							if (nodetext.equalsIgnoreCase("checked"))
								usesysmemory = true;
							else
								usesysmemory = false;
						} else if (nodename.equalsIgnoreCase("TransferImg")) {
							ifTransfer2AB2Exist = true;
							if (nodetext.equalsIgnoreCase("checked"))
								transfer2AB2 = true;
							else
								transfer2AB2 = false;
						} else if (nodename.equalsIgnoreCase("english")) {
							if (nodetext.length() > 64) {
								englishName = (nodetext.substring(0, 64));
							} else {
								englishName = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("appname")) {
							if (nodetext.length() > 64) {
								englishName = (nodetext.substring(0, 64));
							} else {
								englishName = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("chinese")) {
							if (nodetext.length() > 64) {
								chineseName = (nodetext.substring(0, 64));
							} else {
								chineseName = nodetext;
							}
						} else if (nodename.equalsIgnoreCase("cht")) {
							if (nodetext.length() > 64) {
								chtName = (nodetext.substring(0, 64));
							} else {
								chtName = nodetext;
							}

						} else if (nodename.equalsIgnoreCase("content")) {
							operatorInfo = nodetext;
						} else if (nodename.equalsIgnoreCase("imsi")) {
							imsi = nodetext;
						} else if (nodename.equalsIgnoreCase("version")) {
							if (nodetext.equalsIgnoreCase("ShareModel"))
								payLib = 0;
							if (nodetext.equalsIgnoreCase("Internal"))
								payLib = 1;
						} else if (nodename.equalsIgnoreCase("smskey")) {
							smskey = nodetext;
						} else if (nodename.equalsIgnoreCase("type")) {
							// Mapping matches the main loader: an unmapped number keeps the type
							// from the main file.
							int type = Utils.stringToInt(nodetext);
							if (type == 0) {
								outputType = TargetType.VXP;
							} else if (type == 1) {
								outputType = TargetType.VSM;
							} else if (type == 2) {
								outputType = TargetType.VSO;
							} else if (type == 3) {
								outputType = TargetType.LIB;
							} else if (type == 4) {
								outputType = TargetType.VSP;
							} else if (type == 6) {
								outputType = TargetType.VTP;
							} else if (type == 7) {
								outputType = TargetType.VXPC;
							} else if (type == 8) {
								outputType = TargetType.VXPD;
							}
						} else if (nodename.equalsIgnoreCase("Width")) {
							width = Utils.stringToInt(nodetext);
						} else if (nodename.equalsIgnoreCase("Height")) {
							height = Utils.stringToInt(nodetext);
						} else if (nodename.equalsIgnoreCase("mreversion")) {
							version = Utils.stringToInt(nodetext);
							if (version == 10) {
								version = 40;
							}
						} else if (nodename.equalsIgnoreCase("sdkversion")) {
							version = Utils.stringToInt(nodetext);
							if (version == 10) {
								version = 40;
							}
						} else if (nodename.equalsIgnoreCase("iot_wearable")) {
							int tempversion = Utils.stringToInt(nodetext);
							if (tempversion == 0) {
								subversion40 = V40Type.NONE;
							} else if (tempversion == 1) {
								subversion40 = V40Type.IOT;
							} else if (tempversion == 2) {
								subversion40 = V40Type.WEARABLE;
							} else {
								subversion40 = V40Type.NONE;
							}
						} else if (nodename.equalsIgnoreCase("venus")) {
							ifTransfer2AB2Exist = true;
							if (nodetext.equalsIgnoreCase("checked"))
								bsupportVenus = true;
							else
								bsupportVenus = false;
						} else if (nodename.equalsIgnoreCase("size")) {
							font = Utils.stringToInt(nodetext);
						} else if (nodename.equalsIgnoreCase("path")) {
							iconPath = nodetext;
						} else if (nodename.equalsIgnoreCase("device")) {
							// An unknown number here overrides the main file's device with
							// LINKITONE, because the else branch always assigns.
							int tempdevice = Utils.stringToInt(nodetext
									.trim());

							if (tempdevice == 0) {
								deviceType = DeviceType.LINKITONE;
							} else if (tempdevice == 2) {
								deviceType = DeviceType.BOARD_2502A;
							} else if (tempdevice == 3) {
								deviceType = DeviceType.BOARD_2502D;
							} else if (tempdevice == 1) {
								deviceType = DeviceType.ASTER_WATCH;
							} else {
								deviceType = DeviceType.LINKITONE;
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// No return here: after an error the fields hold the main file's values, and the
			// method goes on to the log and returns true.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Logs only the first part of the fields; version, font, imageList, iconPath, subversion40
		// and CTVvalueHex appear only in the main loader's log.
		Utils.logoutd("eveloper---" + developer);
		Utils.logoutd("appVersion---" + appVersion);
		Utils.logoutd("appid---" + appid);
		Utils.logoutd("pushappid---" + pushappid);
		Utils.logoutd("pushsenderid---" + pushsenderid);
		Utils.logoutd("bpushenable---" + bpushenable);
		Utils.logoutd("apiList---" + apiList);
		Utils.logoutd("memSize---" + memSize);
		Utils.logoutd("select_libs---" + select_libs);
		Utils.logoutd("select_files---" + select_files);
		Utils.logoutd("select_include_path---" + select_include_path);
		Utils.logoutd("libpath---" + libpath);
		Utils.logoutd("custom_path---" + custom_path);
		Utils.logoutd("sysmemSize---" + sysmemSize);
		Utils.logoutd("englishName---" + englishName);
		Utils.logoutd("chineseName---" + chineseName);
		Utils.logoutd("chtName---" + chtName);
		Utils.logoutd("iconName---" + iconName);
		Utils.logoutd("operatorInfo---" + operatorInfo);
		Utils.logoutd("imsi---" + imsi);
		Utils.logoutd("smskey---" + smskey);
		Utils.logoutd("supportbg---" + supportbg);
		Utils.logoutd("autostart---" + autostart);
		Utils.logoutd("userFont---" + userFont);
		Utils.logoutd("autoAdaptable---" + autoAdaptable);
		Utils.logoutd("usesysmemory---" + usesysmemory);
		Utils.logoutd("transfer2AB2---" + transfer2AB2);
		Utils.logoutd("ifTransfer2AB2Exist---" + ifTransfer2AB2Exist);
		Utils.logoutd("InitTransfer2AB2Ctrl---" + InitTransfer2AB2Ctrl);
		Utils.logoutd("screenRotate---" + screenRotate);
		Utils.logoutd("idleShortcut---" + idleShortcut);
		Utils.logoutd("payment---" + payment);
		Utils.logoutd("payLib---" + payLib);
		Utils.logoutd("outputType---" + outputType);
		Utils.logoutd("vpistyle---" + vpistyle);
		Utils.logoutd("vreversion---" + vreversion);
		Utils.logoutd("bsupportVenus---" + bsupportVenus);
		Utils.logoutd("width---" + width);
		Utils.logoutd("height---" + height);
		// Always true on reaching here, whether or not parsing succeeded.
		return true;
	}
}
