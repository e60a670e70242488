/*
 * Checks LinkItSDKConfigInfo against a sys.ini written to a temporary folder, and checks the INI
 * lookup in Utils against a small config.ini.
 */
package normebex.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinkItSDKConfigInfoTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write(String name, String text) throws Exception
	{
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}

	@Test
	public void readsSysIni() throws Exception
	{
		// CRLF endings, mixed-case section names and the spaces around '=' in CompressFormat
		// exercise the trimming and case rules; Yes is expected to read as true.
		String sysini = write("sys.ini", "[COMPILEROPTION]\r\nCompress=Yes\r\nCompressFormat = LZMA\r\n"
				+ "[PATH]\r\nOutput=ARM\r\n[makepara]\r\nGCCCompiler=-O2 -mthumb\r\n[ARM]\r\nGCCCCompiler=arm-none-eabi-gcc.exe\r\n");
		LinkItSDKConfigInfo info = new LinkItSDKConfigInfo();
		assertTrue(info.initialConfigInfo(sysini));
		assertTrue(info.isCompress);
		assertEquals("LZMA", info.compressType);
		assertEquals("-O2 -mthumb", info.gccCompilerOption);
		assertEquals("arm-none-eabi-gcc.exe", info.gccCfileCompiler);
		// Keys absent from the file are expected to read as false or as the empty string.
		assertFalse(info.isGenerateDGBInfo);
		assertEquals("", info.gccLinker);
		assertEquals("ARM", info.outputPath);
	}

	@Test
	public void missingSysIniKeepsDefaults()
	{
		LinkItSDKConfigInfo info = new LinkItSDKConfigInfo();
		// With no file, initialConfigInfo returns false and the fields keep their built-in values.
		assertFalse(info.initialConfigInfo(folder.getRoot() + "/sys.ini"));
		assertEquals("ZIP", info.compressType);
		assertEquals("\\ElfConvert.exe", info.elfconvertTool);
	}

	@Test
	public void readsTheSelectedConfiguration() throws Exception
	{
		String ini = write("config.ini", "[SELECTION]\r\nSelects=release\r\n");
		assertEquals("release", Utils.getValueByKeyofINI(ini, "SELECTION", "Selects"));
		// A missing key gives "" rather than null.
		assertEquals("", Utils.getValueByKeyofINI(ini, "SELECTION", "Other"));
	}
}
