/*
 * Checks how ProjectCfgInfo merges a project config.xml with an optional custom_config.xml. Values
 * the custom file holds replace the project's, and the rest come from config.xml. Only a missing
 * config.xml makes initialization fail.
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

public class ProjectCfgInfoTest
{
	/**
	 * It is seventy characters long, so the test can check that the developer name is cut to its
	 * first 64.
	 */
	private static final String DEVELOPER = "0123456789012345678901234567890123456789012345678901234567890123456789";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Wraps the given elements in an XML declaration and a packageinfo root.
	 */
	private String write(String name, String settings) throws Exception
	{
		File file = folder.newFile(name);
		Files.write(file.toPath(), ("<?xml version=\"1.0\"?>\r\n<packageinfo>" + settings + "</packageinfo>").getBytes());
		return file.getPath();
	}

	private String project() throws Exception
	{
		return write("config.xml", "<userinfo><developer>" + DEVELOPER + "</developer><appname>Demo</appname>"
				+ "<appversion>1.2.3</appversion><appid>123</appid></userinfo><targetconfig><mem>100</mem></targetconfig>"
				+ "<output><version>Internal</version><type>3</type><device>2</device><venus>unchecked</venus></output>"
				+ "<vxp><mreversion>10</mreversion></vxp>");
	}

	@Test
	public void customFileOverridesWhatItHolds() throws Exception
	{
		String custom = write("custom_config.xml",
				"<userinfo><appname>Custom</appname><appid></appid></userinfo>"
				+ "<targetconfig><version>ShareModel</version><mem>200</mem><venus>unchecked</venus></targetconfig>");
		ProjectCfgInfo info = new ProjectCfgInfo();
		assertTrue(info.initialProjectCfgInfo(project(), custom));
		assertEquals("Custom", info.englishName);
		assertEquals("200", info.memSize);
		// An empty appid in the custom file is expected to read as -1, not as the project's 123.
		assertEquals("-1", info.appid);
		assertEquals("1.2.3", info.appVersion);
		assertEquals(DEVELOPER.substring(0, 64), info.developer);
		// Type 3 and device 2 from config.xml are expected to map to LIB and BOARD_2502A.
		assertEquals(TargetType.LIB, info.outputType);
		assertEquals(DeviceType.BOARD_2502A, info.deviceType);
		assertEquals(40, info.version);
		assertFalse(info.bsupportVenus);
	}

	@Test
	public void missingFiles() throws Exception
	{
		ProjectCfgInfo info = new ProjectCfgInfo();
		// A missing custom file still succeeds, with values from config.xml alone, including appid
		// 123.
		assertTrue(info.initialProjectCfgInfo(project(), folder.getRoot() + "/none.xml"));
		assertEquals("Demo", info.englishName);
		assertEquals("123", info.appid);
		assertFalse(info.bsupportVenus);
		assertFalse(new ProjectCfgInfo().initialProjectCfgInfo(folder.getRoot() + "/missing.xml", folder.getRoot() + "/none.xml"));
	}
}
