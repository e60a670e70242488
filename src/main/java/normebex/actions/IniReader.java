/*
 * The constructor reads the whole file once into a map from lower-cased section name to a map of
 * lower-cased keys and their values, so later lookups never touch the file.
 */
package normebex.actions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads "[section]" headers and "key=value" lines. Section and key names match without regard to
 * case, as in Windows INI files.
 */
public class IniReader
{
	private Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

	public IniReader(String file) throws IOException
	{
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			Map<String, String> section = null;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]"))
				{
					// A repeated header, such as [Path] after [PATH], reopens the same map, so the
					// keys of both sections merge and a later duplicate key wins.
					String name = line.substring(1, line.length() - 1).trim().toLowerCase();
					section = sections.get(name);
					if (section == null)
					{
						section = new HashMap<String, String>();
						sections.put(name, section);
					}
				}
				else if (section != null && line.indexOf('=') > 0)
				{
					int index = line.indexOf('=');
					section.put(line.substring(0, index).trim().toLowerCase(), line.substring(index + 1).trim());
				}
			}
		}
	}

	/**
	 * Returns "" where the section or the key is absent.
	 */
	public String getValue(String section, String key)
	{
		Map<String, String> values = sections.get(section.toLowerCase());
		if (values == null || !values.containsKey(key.toLowerCase()))
		{
			return "";
		}
		return values.get(key.toLowerCase());
	}

	public boolean getBooleanValue(String section, String key)
	{
		String value = getValue(section, key);
		return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
	}
}
