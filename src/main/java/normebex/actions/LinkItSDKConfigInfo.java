/*
 * Holds build-tool settings for an SDK project, starting from built-in defaults that
 * initialConfigInfo overwrites from an INI file. Callers construct it within the package, call
 * initialConfigInfo with the INI path, then read the public fields directly; a false return means
 * the file could not be opened and every default is still in place.
 */
package normebex.actions;

import java.io.IOException;

public class LinkItSDKConfigInfo {
	/**
	 * Compression and debug-info switches, later read from the COMPILEROPTION section.
	 */
	public boolean isCompress = true;
	public String compressType = "ZIP";
	public boolean isGenerateDGBInfo = true;
	
	public String sdkVersion = "1.1.1";
	public String includePath = "";
	public String libaryPath  = "";
	public String documentFile = "";
	public String customPath = "";
	/**
	 * Tool locations; initialConfigInfo replaces each one from the PATH section.
	 */
	public String elfconvertTool = "\\ElfConvert.exe";
	public String packDigistTool = "\\PackDigist.exe";
	public String monitorTool = "Monitor.exe";
	public String resourceEditorTool = "\\ResEditor\\CmdShell.exe";
	public String outputPath = "ARM";
	public String gccPath = "";
	public String gccCompilerOption = "";
	public String gccCppCompilerOption = "";
	public String gccVSMCompilerOption = "";
	public String gccVSOCompilerOption = "";
	public String gccTCCCompilerOption = "";
	public String gccTCCVSMCompilerOption = "";
	public String gccTCCVSOCompilerOption = "";
	public String gccLinkerOption = "";
	public String gccVSMLinkerOption = "";
	public String gccVSOLinkerOption = "";	
	public String gccTCCVSMLinkerOption = "";
	public String gccTCCVSOLinkerOption = "";
	public String gccCfileCompiler = "";
	public String gccCPPfileCompiler = "";
	public String gccLinker = "";
	public String objcopyMake = "";
	public String fromELFMake = "";
	
	public String logoMaker = "LogoMake.exe";
	
	/**
	 * Has no default and initialConfigInfo never assigns it, so it stays null until set directly.
	 */
	public String gccMainfile;
	public String commonlib = "\\percommon.a";
	public String gccLibPath = "\\armgcc";
	public String gccTccLibPath = "\\armgcc_t";
	public String amarGCC = "arm-none-eabi-ar";
	
	LinkItSDKConfigInfo() {
	}

	/**
	 * Returns true once every key has been read; an IOException while opening the file prints its
	 * stack trace and returns false before any field changes.
	 */
	public boolean initialConfigInfo(String sysiniFile) {
		IniReader inireader;

		try {
			inireader = new IniReader(sysiniFile);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		// get compilere compress option
		isCompress = inireader
				.getBooleanValue("COMPILEROPTION", "Compress");
		compressType = inireader
				.getValue("COMPILEROPTION", "CompressFormat");
		isGenerateDGBInfo =  inireader
				.getBooleanValue("COMPILEROPTION","GenerateDebugInfo") ;
		
		sdkVersion = inireader.getValue("COMPILEROPTION","Reversion");

		// get path
		includePath = inireader.getValue("PATH", "Iniclude");
		libaryPath = inireader.getValue("PATH", "Library");
		documentFile = inireader.getValue("PATH", "Document");
		customPath = inireader.getValue("PATH", "Custom");

		// get PATH TOOLs
		elfconvertTool = inireader.getValue("PATH", "ElfConver");
		packDigistTool = inireader.getValue("PATH", "PackDigist");
		monitorTool = inireader.getValue("PATH", "Monitor");
		resourceEditorTool = inireader.getValue("PATH", "ResEditor");
		outputPath = inireader.getValue("PATH", "Output");
		logoMaker =  inireader.getValue("PATH","LogoMake");

		// get gcc path
		gccPath = inireader.getValue("Registry", "GCCLocation");

		// get gcc compiler option
		gccCompilerOption = inireader.getValue("MakePara", "GCCCompiler");
		gccCppCompilerOption = inireader.getValue("MakePara", "GCCCppCompiler");
		// Reads the same GCCCompiler key as gccCompilerOption, so both fields always end up equal.
		gccVSMCompilerOption = inireader.getValue("MakePara", "GCCCompiler");
		gccVSOCompilerOption = inireader.getValue("MakePara", "GCCVSOCompiler");
		gccTCCCompilerOption = inireader.getValue("MakePara", "GCCTccCompiler");
		// Both TCC variants share the GCCTccCompiler key with gccTCCCompilerOption.
		gccTCCVSMCompilerOption = inireader.getValue("MakePara", "GCCTccCompiler");
		gccTCCVSOCompilerOption = inireader.getValue("MakePara", "GCCTccCompiler");
		gccLinkerOption =  inireader.getValue("MakePara", "GCCLinker");
		// The VSM and both TCC linker options reuse GCCLinker; only gccVSOLinkerOption has its own
		// key.
		gccVSMLinkerOption =  inireader.getValue("MakePara", "GCCLinker");		
		gccVSOLinkerOption =  inireader.getValue("MakePara", "GCCVSOLinker");
		gccTCCVSMLinkerOption =  inireader.getValue("MakePara", "GCCLinker");
		gccTCCVSOLinkerOption =  inireader.getValue("MakePara", "GCCLinker");
		
		// Tool names under the ARM section, including the archiver read last.
		gccCfileCompiler = inireader.getValue("ARM", "GCCCCompiler");
		gccCPPfileCompiler = inireader.getValue("ARM","GCCCppCompiler");
		gccLinker = inireader.getValue("ARM", "GCCLink");
		objcopyMake = inireader.getValue("ARM", "OBJCOPY");
		fromELFMake = inireader.getValue("ARM", "FROMELF");

		// The common library comes from AUTHORIZATION, the library folders from the LIB section.
		commonlib = inireader.getValue("AUTHORIZATION", "Commonlib");
		gccLibPath = inireader.getValue("LIB", "GCCLib");
		gccTccLibPath = inireader.getValue("LIB", "GCCTccLib");
		
		amarGCC = inireader.getValue("ARM", "ARMARGCC");
		return true;
	}
}
