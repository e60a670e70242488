/*
 * Builds an Eclipse project with an SDK's GCC toolchain on a daemon thread, turning the project's
 * C and C++ sources into objects under its ARM folder, then into an .axf image or a .a archive,
 * and for applications packing resources, tagging the package and pushing it to a device. run()
 * sets the order: initialProject collects source lists and project settings,
 * initialSDKConfiguration loads sys.ini, project option overrides are applied, and buildApp chains
 * doCompile, doLink, doSplit, PackResource and PackDigist. Each external tool runs through
 * runAction, which streams tool output to the log and turns error and warning lines into markers
 * through resourceMap. doCompile fills cFileObjList and doLink reads it, so compiling must come
 * before linking on the same instance. The static location, name and log fields are shared by
 * every instance.
 */
package normebex.actions;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.PlatformUI;

/**
 * One instance drives one build; the list fields are emptied and refilled by run() before any tool
 * is started.
 */
public class buildAppThread extends Thread{
    private static volatile   double d =1d;
    /**
     * Absolute locations of every .c file in the project tree, filled by getFileList and compiled
     * in this order.
     */
    private List<String> cFileList = new ArrayList<String>();
    private List<String> headFileList = new ArrayList<String>();
    private List<String> libsFileList = new ArrayList<String>();
    /**
     * Every folder under the project, deepest first, each passed to the compiler as an -I include
     * path ahead of the SDK include folder.
     */
    private List<String> headPathList = new ArrayList<String>();
    private List<String> cppFileList = new ArrayList<String>();
    /**
     * Object file paths in the order doCompile produced them; doLink passes them to the linker or
     * archiver, and doCompile checks it to keep object names unique.
     */
    private List<String> cFileObjList = new ArrayList<String>();
    /**
     * Prebuilt .a files found anywhere in the project; linked after the objects for every output
     * type except LIB.
     */
    private List<String> cLibList=new ArrayList<String>();
    /**
     * Filesystem location of the project, set by getProjectFiles; static, so it is shared with
     * every other instance.
     */
    private static String projectLocation = null;
    private static String projectName = null;
    /**
     * Root of the SDK install; tools, lib and include paths are all built beneath it.
     */
    private static String linkitSDKLocation = null;
    /**
     * Set by buildApp and passed to the packaging and upload tools; doCompile and doLink pass
     * their own local log path instead.
     */
    private static String logfile = "";

    /**
     * Tool names, option strings and library paths loaded from the SDK's sys.ini; created fresh on
     * each run.
     */
    private LinkItSDKConfigInfo sdkConfigInfo;
    /**
     * Project settings read from config.xml plus the selected custom_config.xml; output type,
     * device type, sizes and tag values all come from here.
     */
    private ProjectCfgInfo projectCfg;
    /**
     * Toolchain root; compiler, linker, archiver and objcopy are run from its bin subfolder.
     */
    private String localGccPath=null;
    private Utils utils = new Utils();
    /**
     * Disabled while buildApp runs and enabled again afterwards.
     */
    private IAction iAction;
    /**
     * Either "default" or the selection read from Configuration\config.ini; it becomes the suffix
     * of the copied .vxp name.
     */
    private String  configName;
    private static IEditorPart  activeEditor;
    private static ISelectionService selectservice ;
    /**
     * Receives every progress and error line through outputlog.
     */
    private BuildApplicationAction buildAction;
    private IProject myCurrentProject=null;
    /**
     * Maps a source file's location string to its workspace resource; filled while scanning
     * sources and read by runAction's error-stream reader to attach markers to the right file.
     */
    private Map<String, IResource> resourceMap = new HashMap<String, IResource>();

    /**
     * Only stores its arguments; all build state is gathered later in run().
     */
    public buildAppThread(IProject myProject, IAction action,BuildApplicationAction buildAction) {
        this.myCurrentProject=myProject;
        this.buildAction=buildAction;
        this.iAction = action;
        this.cFileList.clear();
        this.headFileList.clear();
        this.libsFileList.clear();
        this.headPathList.clear();
        this.cppFileList.clear();
        this.headFileList.clear();
        this.cFileObjList.clear();
        this.cLibList.clear();
        // Marked daemon so a running build does not keep the JVM alive; this must be set before
        // start().
        super.setDaemon(true);


    }

      /**
       * Any step that fails before buildApp returns early, leaving the action enabled and no tool
       * run.
       */
      @Override
    public void run() {
        sdkConfigInfo = new LinkItSDKConfigInfo();
        projectCfg = new ProjectCfgInfo();
        this.cFileList.clear();
        this.headFileList.clear();
        this.libsFileList.clear();
        this.headPathList.clear();
        this.cppFileList.clear();
        this.headFileList.clear();
        this.cFileObjList.clear();
        this.cLibList.clear();
        if (!initialProject())
            return;
        // initialProject has already set this field; it is read again right before sys.ini is
        // located under it.
        linkitSDKLocation = Utils.getLinkItSDKLocation();
        if (!initialSDKConfiguration()) {
            return;
        }
        // Project-level option strings, when not empty, replace the sys.ini defaults for C
        // compiling, C++ compiling and linking, so the project can override the SDK.
        if (!projectCfg.appcompile.isEmpty()) {
            sdkConfigInfo.gccCompilerOption = projectCfg.appcompile;
        }
        if (!projectCfg.appcppcompile.isEmpty()) {
            sdkConfigInfo.gccCppCompilerOption = projectCfg.appcppcompile;
        }
        if (!projectCfg.applink.isEmpty()) {
            sdkConfigInfo.gccLinkerOption = projectCfg.applink;
        }

        if (!initialARMCompiler()) {
            return;
        }

        // Example: an SDK at D:\sdk with gccPath "tc" gives D:\sdk\tc, and the C compiler then
        // runs from D:\sdk\tc\bin.
        localGccPath=linkitSDKLocation+"\\"+sdkConfigInfo.gccPath;
        iAction.setEnabled(false);
        buildApp();
        iAction.setEnabled(true);

    }

    /**
     * Compile and link failures end the build with false; a failed debug split is only logged; the
     * result of PackDigist is not checked.
     */
    private boolean  buildApp() {
        // No separator follows ARM: with location D:\p and name demo this is D:\p\ARMdemo.log, a
        // file next to the ARM folder.
        logfile = projectLocation + "\\ARM" + projectName + ".log";

        File armpath= new File(projectLocation + "\\ARM");
        // Each build starts from an emptied ARM folder; the next check recreates the folder if
        // deleteAllfiles removed the folder itself.
        if (armpath.exists()) Utils.deleteAllfiles(armpath);
        if (!armpath.exists()) armpath.mkdir();

        if (!doCompile()) {
			buildAction.outputlog("Build c/cpp file error.");
            return false;
        }

        if (!doLink()) {
			buildAction.outputlog("Link obj file to axf file error.");
            return false;
        }

        // Archive outputs end here: no debug split, resource packing, tagging or upload.
        if (projectCfg.outputType == TargetType.LIB) {
			buildAction.outputlog(MessageDes.INFO_BUILD_LIB_DONE);
            return true;
        }

        // Debug splitting only runs when sys.ini turns it on, and its failure does not stop the
        // build.
        if (sdkConfigInfo.isGenerateDGBInfo) {
            if(!doSplit()){
            	buildAction.outputlog(MessageDes.ERROR_SPLIT_DEBUG_INFO);
            }
        }

        // Returns true without running a tool for LIB and VTP outputs, and for project versions
        // below 20 when no _res.lst file exists.
        boolean result = PackResource();
        if (!result) {
			buildAction.outputlog("Failed to pack resource to binary file.");
            return false;
        }

        // Passes true, since this line is only reached after PackResource succeeded.
        PackDigist(result);
        return true;
    }

    /**
     * Runs PushCmdShell.exe from the SDK tools folder with the quoted package path; true only when
     * it exits with 0, and never for LIB outputs.
     */
    private boolean autoUpload(String vxpfile) {
        String commands = "";
        List<String> commandFlag = new ArrayList<String>();

        if (projectCfg.outputType == TargetType.LIB) return false;

		buildAction.outputlog("Begin to upload application.\r\n");
        commands = "\"" + linkitSDKLocation + "\\tools" + "\\PushCmdShell.exe" + "\"";
        commandFlag.add("\"" + vxpfile + "\"");

        int result = runAction(commands, commandFlag, logfile);
        if (result != 0) return false;
        return true;
    }

    /**
     * The tag tool reads its arguments by position, so the order in which they are added to
     * commandFlag must be kept.
     */
    private boolean PackDigist(boolean bPackResource) {

        String commands = "";
        String debugInfo = "";
        List<String> commandFlag = new ArrayList<String>();

        // LIB outputs log completion and return without tagging.
        if (projectCfg.outputType == TargetType.LIB) {
			buildAction.outputlog(MessageDes.INFO_BUILD_LIB_DONE);
            return true;
        }

        commands = "\"" + linkitSDKLocation + "\\tools" + sdkConfigInfo.packDigistTool + "\"";
        commandFlag.add("\"" + projectLocation + "\\" + projectName + ".vcproj" + "\"");
        // Name and version go into one list element as two quoted values separated by a space.
        commandFlag.add("\"" + projectCfg.englishName + "\" " + "\"" + projectCfg.appVersion + "\"");
        commandFlag.add("\"" + projectCfg.developer + "\"");
        commandFlag.add("\"" + projectCfg.memSize + "\"");

        // VTP outputs skip tagging: they only rename the linked image and its debug file and
        // return true.
        if (projectCfg.outputType == TargetType.VTP) {
            String vxppath = projectLocation + "\\ARM\\" + projectName + ".vxp";
            String outputpath = projectLocation + "\\ARM\\" + projectName + "_out.vxp";
            if (projectCfg.outputType == TargetType.VTP) {
                // Inside this branch the test always holds, so these .axf and .vtp paths are used.
                // Example: name demo moves ARM\demo.axf to ARM\demo_out.vtp, and arm\demo.dbg to
                // ARM\demo_out.vtp.dbg.
                vxppath = projectLocation + "\\ARM\\" + projectName + ".axf";
                outputpath = projectLocation + "\\ARM\\" + projectName + "_out.vtp";
            }
            String dbgfile = "";
            String tempfilepath = "";

            if (Utils.fileExist(outputpath)) Utils.deleteOnExist(outputpath);
            Utils.move(vxppath, outputpath);

            tempfilepath = projectLocation + "\\arm\\" + projectName;
            dbgfile = tempfilepath + ".dbg";
            tempfilepath = outputpath + ".dbg";
            if (Utils.fileExist(tempfilepath)) Utils.deleteOnExist(tempfilepath);
            if (Utils.fileExist(dbgfile)) Utils.move(dbgfile, tempfilepath);

            debugInfo = debugInfo + "\r\n\r\nPlease see file: " + logfile + "\r\n";
            buildAction.outputlog(debugInfo);
            return true;
        }

        commandFlag.add("\"supportBg\"");
        if (projectCfg.screenRotate)
            commandFlag.add("\"support rotate\"");
        else
            commandFlag.add("\"Not Support rotate\"");
        commandFlag.add("\"" + projectCfg.englishName + "\"");
        commandFlag.add("\"" + projectCfg.chineseName + "\"");
        commandFlag.add("\"" + projectCfg.chtName + "\"");
        commandFlag.add("\"" + projectCfg.imsi + "\"");
        commandFlag.add("\"" + projectCfg.operatorInfo + "\"");
        String temp = "";
        temp = temp + "\"";
        // Each API name is followed by one space and the whole run is wrapped in one pair of
        // quotes; ["a","b"] gives "a b " with a trailing space.
        for (int x = 0; x < projectCfg.apiList.size(); x++) {
            temp = temp + projectCfg.apiList.get(x) + " ";
        }
        temp = temp + "\"";
        commandFlag.add("" + temp + "");
        // Maps the output type to the tool's type token: VXPC becomes vpc, VXPD becomes vpd, and
        // VSP shares vxp with VXP.
        if (projectCfg.outputType == TargetType.VSM) {
            commandFlag.add("\"vsm\"");
        } else if (projectCfg.outputType == TargetType.VSO) {
            commandFlag.add("\"vso\"");
        } else if (projectCfg.outputType == TargetType.VXP) {
            commandFlag.add("\"vxp\"");
        } else if (projectCfg.outputType == TargetType.VXPC) {
            commandFlag.add("\"vpc\"");
        } else if (projectCfg.outputType == TargetType.VXPD) {
            commandFlag.add("\"vpd\"");
        } else if (projectCfg.outputType == TargetType.VSP) {
            commandFlag.add("\"vxp\"");
        }

        commandFlag.add("\"GCC\"");
        // When called from buildApp the flag is true, so the token is PKD for project version 20
        // and up and VXP below; AXF is only sent when the flag is false.
        if (bPackResource) {
            if (projectCfg.version >= 20) {
                commandFlag.add("\"PKD\"");
            } else {
                commandFlag.add("\"VXP\"");
            }
        } else {
            commandFlag.add("\"AXF\"");
        }
        commandFlag.add("\"UnCompress\"");
        if (projectCfg.deviceType == DeviceType.LINKITONE)
            commandFlag.add("\"venus\"");
        else
            commandFlag.add("\"novenus\"");
        commandFlag.add("\"Adaptable\"");
        // Width goes into the high 16 bits and height into the low 16; << binds tighter than |, so
        // 240 by 240 gives 240*65536+240 = 15728880.
        int resolution = projectCfg.width << 16 | projectCfg.height;
        commandFlag.add("\"" + Utils.intToString(resolution) + "\"");
        commandFlag.add("\"SysMemAble\"");
        commandFlag.add("\"2\"");
        commandFlag.add("\"" + projectCfg.appid + "\"");

        commandFlag.add("\"false\"");
        commandFlag.add("\"" + projectCfg.pushappid + "\"");

        commandFlag.add("\"-1\"");
        if (projectCfg.autostart)
            commandFlag.add("\"AutoStart\"");
        else
            commandFlag.add("\"UnAutoStart\"");

        // Without image conversion settings tagging stops and returns false, though buildApp still
        // reports success.
        if (!projectCfg.ifTransfer2AB2Exist) {
            String errInfo = "\r\n\r\nNo image conversion information! Please specify it on the settings / resource configuration panel and regenerate Logo icon for new setting \r\n";
            buildAction.outputlog(errInfo);
            return false;
        } else {
            // Images are converted when either the project supports the venus device or
            // transfer2AB2 is set.
            if (projectCfg.bsupportVenus || projectCfg.transfer2AB2)
                commandFlag.add("\"TransferImg\"");
            else
                commandFlag.add("\"UnTransferImg\"");
        }
        commandFlag.add("\"NoIdleShortcut\"");

        commandFlag.add("\"" + projectCfg.CTVvalueHex + "\"");
		buildAction.outputlog("Begin to pack tag items:");
        int result = runAction(commands, commandFlag, logfile);
        if (result != 0) {
			buildAction.outputlog(MessageDes.ERROR_PACK_TAG);
            return false;
        }
		buildAction.outputlog("Pack tag items done.\r\n");
        // The tool's .vxp in the project root is copied into ARM with the configuration name
        // added, e.g. D:\p\demo.vxp to D:\p\ARM\demo_default.vxp.
        String tempVxpLocation = projectLocation + "\\" + projectName + ".vxp";
        String targetVxpLocation = projectLocation + "\\ARM\\" + projectName + "_" + this.configName + ".vxp";

        Utils.copy(tempVxpLocation, targetVxpLocation);

        String pushvxppath = projectLocation + "\\ARM\\" + projectName + "_" + this.configName + ".vxp";

        // When the ARM copy exists, the root intermediates (.vxp, .axf, .a, .pkd) are deleted and
        // the copy is uploaded; otherwise the root .vxp is uploaded.
        if (Utils.fileExist(pushvxppath)) {
            pushvxppath = targetVxpLocation;
            String tempfile = projectLocation + "\\" + projectName + ".vxp";
            Utils.deleteFile(tempfile);
            Utils.deleteFile(projectLocation + "\\" + projectName + ".axf");
            Utils.deleteFile(projectLocation + "\\" + projectName + ".a");
            Utils.deleteFile(projectLocation + "\\" + projectName + ".pkd");
        } else
            pushvxppath = projectLocation + "\\" + projectName + ".vxp";

        // A failed upload is logged as an error but the method still returns true.
        if (!autoUpload(pushvxppath)) {
			buildAction.outputlog(MessageDes.ERROR_PUSH_DEVICE);
			return true;
        }
		buildAction.outputlog(MessageDes.INFO_PUSH_DEVICE);
        return true;
    }

    /**
     * Picks the packer by project version: packres.exe below 20, the sys.ini resource editor tool
     * from 20 up, each working on a copy of the linked image in the project root.
     */
    private boolean PackResource() {

        if (projectCfg.outputType == TargetType.LIB) {
            return true;
        } else if (projectCfg.outputType == TargetType.VTP) {
            return true;
        } else {
            String dirName = projectLocation + "\\";
            String resName = dirName + projectName;
            resName += "_res.lst";
            String oldaxfPath = projectLocation + "\\ARM\\" + projectName + ".axf";
            String axfPath = projectLocation + "\\" + projectName + ".axf";
            // The linked image lives in ARM; the packers are given the copy in the project root,
            // which PackDigist later cleans up.
            utils.copy(oldaxfPath, axfPath);
            List<String> commandFlag = new ArrayList<String>();
            String path = "";
            buildAction.outputlog("Packing resource:\r\n");
            if (projectCfg.version < 20) {
                // Without a <name>_res.lst file in the project root no packing is done and the
                // step still succeeds.
                if (utils.fileExist(resName)) {
                    path = linkitSDKLocation + "\\tools\\packres.exe";
                    if (!utils.fileExist(path)) {
						buildAction.outputlog("Cannot find PackRes.exe under tools folder.\r\n");
                        return false;
                    } else {

                        String commands = "\"" + path + "\"";
                        commandFlag.add("\"" + axfPath + "\"");
                        commandFlag.add("\"" + resName + "\"");
                        // -r is passed when sys.ini asks for compression and -a otherwise.
                        if (isCompress()) {
                            commandFlag.add("-r");
                        } else {
                            commandFlag.add("-a");
                        }
                        commandFlag.add("\"" + dirName + projectName + ".proj" + "\"");
						buildAction.outputlog("Pack resource:");
						buildAction.outputlog(commands);
						buildAction.outputlog(commandFlag.toString());

                        int result = runAction(commands, commandFlag, logfile);
                        if (result != 0) {

							buildAction.outputlog("Pack resource error.\r\n");
                            return false;
                        }
						buildAction.outputlog("Pack resource successful.\r\n");
                    }
                }
            } else if (projectCfg.version >= 20) {
                path = linkitSDKLocation + "\\tools" + sdkConfigInfo.resourceEditorTool;
                if (!utils.fileExist(path)) {
					buildAction.outputlog("Cannot find ResEditor under tools folder.\r\n");
                    return false;
                } else {

                    String commands = "\"" + path + "\"";
                    // Gives a string such as 240x240 for a 240 by 240 screen.
                    String resolution = Utils.intToString(projectCfg.width) + "x" + Utils.intToString(projectCfg.height);
                    // The .pkd is written to the project root, where PackDigist later deletes it
                    // once the ARM copy of the package exists.
                    String outputPath = "\"" + projectLocation + "\\" + projectName + ".pkd" + "\"";
                    commandFlag.add("pack");
                    commandFlag.add("-silent");
                    commandFlag.add("-resolution");
                    commandFlag.add(resolution);
                    commandFlag.add("-o");
                    commandFlag.add(outputPath);
                    commandFlag.add("-e");
                    commandFlag.add("AXF");
                    commandFlag.add("-vom");
                    commandFlag.add("\"" + dirName + projectName + ".proj" + "\"");
                    commandFlag.add("\"" + axfPath + "\"");
					buildAction.outputlog("Resource Packer command:");
					buildAction.outputlog(commands);
					buildAction.outputlog("Resource Packer command parameters:");
					buildAction.outputlog(commandFlag.toString());
                    int result = runAction(commands, commandFlag, logfile);
                    if (result != 0) {
						buildAction.outputlog("Pack resource error.\r\n");
                        return false;
                    }
					buildAction.outputlog("Pack resource successful.\r\n");

                }
            }
        }
        return true;
    }

    /**
     * Returns sdkConfigInfo.isCompress.
     */
    private boolean isCompress() {
        boolean isCompress = false;
        if (sdkConfigInfo.isCompress)
            isCompress = true;
        else
            isCompress = false;
        return isCompress;
    }

    /**
     * Splits the linked image into a stripped .axf and a separate .dbg file with objcopy. With
     * name demo it works on ARM\demo.axf through ARM\demotemp.axf and ARM\demoout.axf, and writes
     * ARM\demo.dbg.
     */
    private boolean doSplit() {
        String tempfilepath = "";
        String splitcommand = "";
        String dbgcommand = "";
        String axffile = "";
        String dbgfile = "";
        String objexe = "";
        String outputaxffile = "";
        List<String> dbgFlag = new ArrayList<String>();
        List<String> splitFlag = new ArrayList<String>();

        objexe = sdkConfigInfo.objcopyMake;
        String fromELFMake = sdkConfigInfo.fromELFMake;

        tempfilepath = projectLocation + "\\ARM\\" + projectName;
        axffile = tempfilepath + ".axf";
        dbgfile = tempfilepath + ".dbg";
        outputaxffile = tempfilepath + "out.axf";
        tempfilepath = tempfilepath + "temp.axf";

        // No linked image means nothing to split, so the step fails.
        if (!Utils.fileExist(axffile))
            return false;
        Utils.deleteOnExist(dbgfile);
        Utils.deleteOnExist(tempfilepath);
        Utils.deleteOnExist(outputaxffile);
        Utils.deleteOnExist(outputaxffile);
        // Both objcopy runs read a copy, so the original image stays unchanged until the stripped
        // file is ready.
        Utils.copy(axffile, tempfilepath);
        // Both runs use the same objcopy executable with different arguments.
        dbgcommand = splitcommand = "\"" + localGccPath + "\\bin\\" + objexe + "\"";
        // -g strips debug symbols and -R .comment removes the comment section, writing the result
        // to the out file.
        dbgFlag.add("-g");
        dbgFlag.add("-R");
        dbgFlag.add(".comment");
        dbgFlag.add("\"" + tempfilepath + "\"");
        dbgFlag.add("\"" + outputaxffile + "\"");
        // The second run keeps only the debug sections, writing them to the .dbg file.
        splitFlag.add("--only-keep-debug");
        splitFlag.add("\"" + tempfilepath + "\"");
        splitFlag.add("\"" + dbgfile + "\"");
        boolean builderror = false;

        int result = runAction(dbgcommand, dbgFlag, logfile);
        if (result != 0) {
            builderror = true;
        } else {
            buildAction.outputlog(MessageDes.INFO_GENERAT_DBG);
        }
        // If stripping fails the method returns before the second run, leaving the original .axf
        // in place.
        if (builderror)
            return false;
        builderror = false;

        result = runAction(splitcommand, splitFlag, logfile);
        if (result != 0) {
            builderror = true;
        } else {
            buildAction.outputlog(MessageDes.INFO_SPLIT_DBG);
        }

        // The stripped file replaces the original image even when the second run failed; the
        // method then still returns false.
        if (Utils.fileExist(outputaxffile)) {
            if (Utils.fileExist(axffile))
                Utils.deleteOnExist(axffile);
            Utils.copy(outputaxffile, axffile);
        }
        if (Utils.fileExist(tempfilepath)) Utils.deleteOnExist(tempfilepath);
        if (Utils.fileExist(outputaxffile)) Utils.deleteOnExist(outputaxffile);
        if (builderror)
            return false;
        else
            return true;
    }

    /**
     * Links objects into ARM\<name>.axf for application outputs or archives them into ARM\<name>.a
     * for LIB, depending on projectCfg.outputType.
     */
    private boolean doLink() {

        String Linker = "\"" + localGccPath + "\\bin\\" + sdkConfigInfo.gccLinker + "\"";
        String logfile = "\"" + projectLocation + "\\ARM\\" + "error log" + "\"";
        String Linkgccmain = linkitSDKLocation + "\\lib\\LINKIT10\\src\\gccmain.c";

        List<String> LinkGccOption = new ArrayList<String>();

        // Every branch takes the same sys.ini or project linker option string, split on single
        // spaces, so doubled spaces yield empty arguments.
        if (projectCfg.bthumbcommd) {
            if (projectCfg.outputType == TargetType.VSM) {
                LinkGccOption.addAll(Arrays.asList(sdkConfigInfo.gccLinkerOption.split(" ")));
            } else if (projectCfg.outputType == TargetType.VSO) {
                LinkGccOption.addAll(Arrays.asList(sdkConfigInfo.gccLinkerOption.split(" ")));
            } else {
                LinkGccOption.addAll(Arrays.asList(sdkConfigInfo.gccLinkerOption.split(" ")));
            }
        } else {
            if (projectCfg.outputType == TargetType.VSM) {
                LinkGccOption.addAll(Arrays.asList(sdkConfigInfo.gccLinkerOption.split(" ")));
            } else if (projectCfg.outputType == TargetType.VSO) {
                LinkGccOption.addAll(Arrays.asList(sdkConfigInfo.gccLinkerOption.split(" ")));
            } else {
                LinkGccOption.addAll(Arrays.asList(sdkConfigInfo.gccLinkerOption.split(" ")));
            }
        }

        // Adds the toolchain's thumb library folder to the linker's search path.
        LinkGccOption.add("-B");
        LinkGccOption.add("\"" + localGccPath + "\\arm-none-eabi\\lib\\thumb" + "\"");

        String outputaxf = "\"" + projectLocation + "\\arm\\" + projectName + ".axf" + "\"";

        List<String> linkConfig = new ArrayList<String>();
        switch (projectCfg.outputType) {
            case VXP:
            case VTP:
            case VSM:
            case VSO:
            case VSP:
            case VXPC:
            case VXPD:
                // Argument order is output, project objects, project .a files, the scat.ld script
                // from gccTccLibPath, the linker options, then the SDK common library.
                linkConfig.add("-o");
                linkConfig.add(outputaxf);
                for (int x = 0; x < cFileObjList.size(); x++) {
                    linkConfig.add("\"" + cFileObjList.get(x) + "\"");
                }
                for (int x = 0; x < cLibList.size(); x++) {
                    linkConfig.add("\"" + cLibList.get(x) + "\"");
                }
                linkConfig.add("-T");
                linkConfig.add("\"" + linkitSDKLocation + "\\lib\\LINKIT10"
                        + sdkConfigInfo.gccTccLibPath + "\\scat.ld" + "\"");
                linkConfig.addAll(LinkGccOption);

                // The common library is taken from gccLibPath when bthumbcommd is set and from
                // gccTccLibPath otherwise.
                if (projectCfg.bthumbcommd)
                    linkConfig.add("\"" + linkitSDKLocation + "\\lib\\LINKIT10"
                            + sdkConfigInfo.gccLibPath + sdkConfigInfo.commonlib + "\"");
                else
                    linkConfig.add("\"" + linkitSDKLocation + "\\lib\\LINKIT10"
                            + sdkConfigInfo.gccTccLibPath + sdkConfigInfo.commonlib + "\"");

                break;
            case LIB:
                // LIB outputs use the archiver named amarGCC with -r to put only the compiled
                // objects into the .a; project .a files are not added.
                outputaxf = "\"" + projectLocation + "\\ARM\\" + projectName + ".a" + "\"";
                Linker = "\"" + localGccPath + "\\bin\\" + sdkConfigInfo.amarGCC + "\"";
                linkConfig.add("-r");
                linkConfig.add(outputaxf);
                for (int x = 0; x < cFileObjList.size(); x++) {
                    linkConfig.add("\"" + cFileObjList.get(x) + "\"");
                }
                break;
        }

        boolean builderror = false;
        int result = runAction(Linker, linkConfig, logfile);
        if (result != 0) {
            builderror = true;
        } else {
            buildAction.outputlog(MessageDes.INFO_LINK_OBJ_DONE);
        }
        if (builderror) return false;
        return true;
    }

    /**
     * Compiles every C file, then every C++ file, then for non-LIB outputs the SDK's gccmain.c,
     * each with its own tool run. A failing file is logged and the loop goes on, so every error is
     * reported before false is returned.
     */
    private boolean doCompile() {
        int x = 0;
        String compilerC = "\"" + localGccPath + "\\bin\\" + sdkConfigInfo.gccCfileCompiler + "\"";
        String compilerCPP = "\"" + localGccPath + "\\bin\\" + sdkConfigInfo.gccCPPfileCompiler + "\"";
        String logfile = "\"" + projectLocation + "\\ARM\\" + "error log" + "\"";
        List<String> compileroptionInc = new ArrayList<String>();
        List<String> compileroptionDevice = new ArrayList<String>();
        List<String> compileroption = new ArrayList<String>();
        String mainCfile = linkitSDKLocation + "\\lib\\LINKIT10\\src\\gccmain.c";
        // Project folders come before the SDK include folder, so project headers are found first.
        for (x = 0; x < headPathList.size(); x++) {
            compileroptionInc.add("-I");
            compileroptionInc.add("\"" + headPathList.get(x) + "\"");
        }

        compileroptionInc.add("-I");
        compileroptionInc.add("\"" + linkitSDKLocation + "\\" + "include" + "\"");

        // Each known board gets one -D macro; any other device type is compiled with no board
        // macro.
        if (projectCfg.deviceType == DeviceType.LINKITONE) {
            compileroptionDevice.add("-D");
            compileroptionDevice.add("__HDK_LINKIT_ONE_V1__");

        } else if (projectCfg.deviceType == DeviceType.BOARD_2502A) {
            compileroptionDevice.add("-D");
            compileroptionDevice.add("__HDK_LINKIT_ASSIST_2502__");

        } else if (projectCfg.deviceType == DeviceType.BOARD_2502D) {
            compileroptionDevice.add("-D");
            compileroptionDevice.add("__HDK_MT2502D_DEV_BOARD__");

        } else if (projectCfg.deviceType == DeviceType.ASTER_WATCH) {
            compileroptionDevice.add("-D");
            compileroptionDevice.add("__HDK_ASTER_WATCH_EVB__");

        }

        boolean builderror = false;
        List<String> cmdsoption = new ArrayList<String>();

        // An empty project stops here before the compiler is run.
        if ((cFileList.size() < 1) && (cppFileList.size() < 1)) {
            buildAction.outputlog(MessageDes.ERROR_SOURCE_EMPTY);
			return false;
        }

        for (x = 0; x < cFileList.size(); x++) {
            compileroption.clear();
            // Each file's arguments are rebuilt from scratch: split option string, include paths,
            // device macros, then -c source -o object.
            compileroption.addAll(Arrays.asList(sdkConfigInfo.gccCompilerOption.split(" ")));
            compileroption.addAll(compileroptionInc);
            compileroption.addAll(compileroptionDevice);
            cmdsoption.clear();
            String sourcefile = cFileList.get(x);
            Path pathsource = new Path(sourcefile);

            // Objects are named after the source's file name. A name that an earlier source has
            // taken gets a number added, so same-named sources in different folders keep their own
            // .o.
            String outputname = projectLocation + "\\ARM\\" + pathsource.toFile().getName();
            Path path = new Path(outputname);
            outputname = path.removeFileExtension() + ".o";
            for (int n = 1; cFileObjList.contains(outputname); n++)
                outputname = path.removeFileExtension() + "_" + n + ".o";
            cmdsoption.addAll(compileroption);
            cmdsoption.add("-c");
            cmdsoption.add("\"" + sourcefile + "\"");
            cmdsoption.add("-o");
            cmdsoption.add("\"" + outputname + "\"");
            cFileObjList.add(outputname);
            int ret = runAction(compilerC, cmdsoption, logfile);
            if (ret != 0) {
                builderror = true;
            } else {
				buildAction.outputlog("Succeeded in compiling " + cFileList.get(x) + " to obj file.");
            }
        }

        for (x = 0; x < cppFileList.size(); x++) {
            compileroption.clear();
            compileroption.addAll(Arrays.asList(sdkConfigInfo.gccCppCompilerOption.split(" ")));
            compileroption.addAll(compileroptionInc);
            compileroption.addAll(compileroptionDevice);
            cmdsoption.clear();
            String sourcefile = cppFileList.get(x);
            Path pathsource = new Path(sourcefile);

            String outputname = projectLocation + "\\ARM\\" + pathsource.toFile().getName();
            Path path = new Path(outputname);
            outputname = path.removeFileExtension() + ".o";
            for (int n = 1; cFileObjList.contains(outputname); n++)
                outputname = path.removeFileExtension() + "_" + n + ".o";
            cmdsoption.addAll(compileroption);
            cmdsoption.add("-c");
            cmdsoption.add("\"" + sourcefile + "\"");
            cmdsoption.add("-o");
            cmdsoption.add("\"" + outputname + "\"");
            cFileObjList.add(outputname);
            int ret = runAction(compilerCPP, cmdsoption, logfile);
            if (ret != 0) {
                builderror = true;
            } else {
				buildAction.outputlog("Succeeded in compiling " + cppFileList.get(x) + " to obj file.");
            }
        }

        // Application outputs also need the SDK's entry file. Because it passes the same name
        // check, a project file named gccmain.c keeps gccmain.o and the SDK copy becomes
        // gccmain_1.o.
        if (projectCfg.outputType != TargetType.LIB) {
            compileroption.clear();
            compileroption.addAll(Arrays.asList(sdkConfigInfo.gccCompilerOption.split(" ")));
            compileroption.addAll(compileroptionInc);
            compileroption.addAll(compileroptionDevice);
            cmdsoption.clear();
            String sourcefile = mainCfile;
            Path pathsource = new Path(sourcefile);

            String outputname = projectLocation + "\\ARM\\" + pathsource.toFile().getName();
            Path path = new Path(outputname);
            outputname = path.removeFileExtension() + ".o";
            for (int n = 1; cFileObjList.contains(outputname); n++)
                outputname = path.removeFileExtension() + "_" + n + ".o";
            cmdsoption.addAll(compileroption);
            cmdsoption.add("-c");
            cmdsoption.add("\"" + sourcefile + "\"");
            cmdsoption.add("-o");
            cmdsoption.add("\"" + outputname + "\"");
            cFileObjList.add(outputname);
            int ret = runAction(compilerC, cmdsoption, logfile);
            if (ret != 0) {
                builderror = true;
            } else {
				buildAction.outputlog("Succeeded in compiling " + "gccmain.c" + " to obj file.");
            }
        }

        if (builderror)
            return false;
        else
            return true;
    }

    /**
     * Runs one tool with its arguments and returns its exit code, or 1 when the process cannot be
     * started or waited on.
     */
    private  int runAction(String cmd,
                                  List<String> option, String logfile) {
        List<String> command = new ArrayList<String>();
        command.add(cmd);
        command.addAll(option);
        buildAction.outputlog(command.toString());
        ProcessBuilder builder = new ProcessBuilder();
        builder.command(command);
        try {
            Process process = builder.start();
            // Closing stdin gives the tool end-of-input at once instead of leaving it waiting for
            // input.
            process.getOutputStream().close();
            final InputStream is1 = process.getInputStream();
            final InputStream is2 = process.getErrorStream();
            // Standard output and error are each drained on their own thread so neither pipe can
            // fill up and block the tool while waitFor waits.
            new Thread(){
                public void run(){
                    String lineB = null;
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(is1))) {
                        while ((lineB = br.readLine()) != null) {
                            if (lineB != null)
                            	Utils.logout(lineB);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utils.logout("Error message:"+e.getMessage());
                    }

                }
            }.start();
            new Thread(){
                public void run(){
                    String lineC = null;
                    try (BufferedReader br2 = new BufferedReader(new InputStreamReader(is2))) {
                        while ((lineC = br2.readLine()) != null) {
                            if (lineC != null) {
                                // Lines containing "error:" or "warning:" in any case are sent
                                // with resourceMap so they can be attached to the matching source
                                // file; other lines go to the plain log.
                                if (lineC.toLowerCase().contains("error:")) {
                                	Utils.logoutErrorEx(resourceMap,lineC);
                                } else if (lineC.toLowerCase().contains("warning:")){
                                	Utils.logoutWarningEx(resourceMap,lineC);
                                }else
                                	Utils.logout(lineC);
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utils.logout("Error message:"+e.getMessage());
                    }

                }
            }.start();
            // waitFor does not wait for the two reader threads, so some output lines may be logged
            // after this method has returned.
            int ret = process.waitFor();
            if (ret==0)
            	return 0;
            else {
            	Utils.logout("Error Number:"+Utils.intToString(ret));
            	return ret;
            }
        } catch (Exception e) {
            System.err.println(e);
            Utils.logout("Error message:"+e.getMessage());
            return 1;
        }

    }

    /**
     * Requires tools\sys.ini under the SDK root; when it is present its settings are loaded into
     * sdkConfigInfo.
     */
    public boolean initialSDKConfiguration() {
        String linkitSysini = linkitSDKLocation + "\\tools\\sys.ini";
        if (!Utils.isFileExist(linkitSysini)) {
        	buildAction.outputlog(MessageDes.ERROR_INITIAL_CONFIG);
            return false;
        }
        sdkConfigInfo.initialConfigInfo(linkitSysini);
        return true;
    }

    /**
     * Only checks again that sys.ini exists; it loads nothing.
     */
    public boolean initialARMCompiler() {
        String linkitSysini = linkitSDKLocation + "\\tools\\sys.ini";
        if (!Utils.isFileExist(linkitSysini)) {
        	buildAction.outputlog(MessageDes.ERROR_INITIAL_CONFIG);
            return false;
        }
        return true;
    }

    public boolean buildVXP() {
        return true;
    }

    /**
     * Fails when no SDK location is known or no project is set, and when the project's config
     * files cannot be read.
     */
    public boolean initialProject() {
        this.linkitSDKLocation = Utils.getLinkItSDKLocation();

        if (this.linkitSDKLocation == null) {
        	buildAction.outputlog(MessageDes.ERROR_GET_SDK);
            return false;
        }

        if (!getProjectFiles()) {
			buildAction.outputlog("Please select application project.");
            return false;
        }

    	// The root custom_config.xml is used unless a configuration is selected in
    	// Configuration\config.ini and that configuration's folder has its own custom_config.xml.
    	String configFilePath_custom = projectLocation+"\\custom_config.xml";
    	this.configName = "default";
        if(Utils.fileExist(projectLocation+"\\Configuration") &&
    			Utils.fileExist(projectLocation+"\\Configuration\\"+"config.ini")){
    		// Example: Selects=Debug with Configuration\Debug\custom_config.xml present uses that
    		// file, and the package is later copied to ARM\<name>_Debug.vxp.
    		this.configName = Utils.getValueByKeyofINI(projectLocation+"\\Configuration\\"+"config.ini", "SELECTION", "Selects");
			if(!this.configName.isEmpty() && Utils.fileExist(projectLocation+"\\Configuration\\"+this.configName+"\\custom_config.xml")){
				configFilePath_custom=projectLocation+"\\Configuration\\"+this.configName+"\\custom_config.xml";
			}
    	}


        if (!projectCfg.initialProjectCfgInfo(projectLocation + "\\config.xml", configFilePath_custom)) {
        	buildAction.outputlog(MessageDes.ERROR_PROJECT_INFO);
            return false;
        }
        return true;
    }

	/**
	 * Fails only when no project was given; an empty source list is caught later by doCompile.
	 */
	private boolean getProjectFiles() {

        boolean ret = true;
        IProject project = this.myCurrentProject;
        if (project == null) {
            return false;
        }

        // At first this holds the workspace root, so the logged "Project path" is the workspace
        // location; the project's own location replaces it before the scan.
        projectLocation = getProjectPath();
        projectName = project.getName();
		buildAction.outputlog("Project path:"+projectLocation);
		buildAction.outputlog("Project name:"+projectName);

        IContainer container = project;

        projectLocation = container.getLocation().toString();
        // Cleared before scanning so markers can only be matched to files found in this scan.
        resourceMap.clear();
        cFileList = getFileList(container, "c");
        cppFileList = getFileList(container, "cpp");
        cLibList = getFileList(container, "a");
        headPathList = getHeadFolderList(container);
        String name = "Empty project";
        if (project != null) {
            name = project.getName();
        }
        System.out.println("LinkIT Assist 2502 SDK App Name" + name);
        return ret;
	}

    /**
     * Walks the tree depth first and adds each subfolder's folders before the folder itself, so
     * inc containing sub gives [inc/sub, inc]. The container itself is not added, and a
     * CoreException returns what was collected so far.
     */
    private List<String> getHeadFolderList(IContainer container) {
        List<String> returnList = new ArrayList<String>();
        try {
            IResource[] resource = container.members();
            for (int index = 0, length = resource.length; index < length; index++) {

                if (resource[index].getType() == IResource.FOLDER) {
                    IContainer containersub = (IContainer) resource[index];
                    List<String> returnListone = getHeadFolderList(containersub);
                    if (returnListone != null && returnListone.size() > 0) {
                        returnList.addAll(returnListone);
                    }
                    returnList.add(resource[index].getLocation().toString());
                }
            }
            return returnList;
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * Collects files whose extension equals fileext ignoring case, so "c" matches .C but not .cpp,
     * searching subfolders recursively. Files with no extension are skipped.
     */
    private List<String> getFileList(IContainer container, String fileext) {
        List<String> returnList = new ArrayList<String>();
        try {
            IResource[] resource = container.members();
            for (int index = 0, length = resource.length; index < length; index++) {
                if (resource[index].getType() == IResource.FILE) {
                    String extensionName = resource[index].getFileExtension();
                    if (extensionName != null) {
                        if (resource[index].getFileExtension().equalsIgnoreCase(fileext)) {
							
                            returnList.add(resource[index].getLocation().toString());
							String key = resource[index].getLocation().toString();
							IResource value=resource[index];
							// Existing markers on each matched file are cleared first, so the
							// markers left afterwards come from this build's tool output.
							Utils.deleteMaker(value);
                            this.resourceMap.put(key, value);
							buildAction.outputlog("c file list:"+resource[index].getLocation().toString());
                        }
                    }

                } else if (resource[index].getType() == IResource.FOLDER) {
                    IContainer containersub = (IContainer) resource[index];
                    List<String> returnListone = getFileList(containersub, fileext);
                    if (returnListone != null && returnListone.size() > 0) {
                        returnList.addAll(returnListone);
                    }
                }
            }
            return returnList;
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * Returns the workspace root location, not the project's own location.
     */
    public String getProjectPath() {
        String path = null;
        path = Platform.getLocation().toString();
        return path;
    }
    /**
     * Tries the current selection first, then the active editor's file, both taken from the
     * active workbench window.
     */
    public static IProject getProject()
    {
        IProject project = null;
        // Must run on the UI thread, since getActiveWorkbenchWindow returns null elsewhere; the
        // static service and editor fields are overwritten on each call.
        selectservice = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService();
            if (project == null)
            {
                ISelection selection = selectservice.getSelection();
                if (selection instanceof IStructuredSelection)
                {
                    // Only the first selected element is used, and only when it is a workspace
                    // resource.
                    Object element = ((IStructuredSelection) selection).getFirstElement();
                    if (element instanceof IResource)
                    {
                        project = ((IResource) element).getProject();
                    }
                }
            }

            if (project == null)
            {
                activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                if (activeEditor != null)
                {
                    // The editor's input is used only when it adapts to a workspace file.
                    Object object = activeEditor.getEditorInput().getAdapter(IFile.class);
                    if (object != null)
                    {
                        project = ((IFile) object).getProject();
                    }
                }
            }
        return project;
    }
}
