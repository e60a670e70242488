package normebex.actions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * File, INI, number and console helpers shared by the actions, the build and the settings dialog.
 */
public class Utils
{
	/**
	 * The SDK folder named by the environment variable LINKIT_SDK_LOCATION, or null when it is
	 * unset or names no folder.
	 */
	public static String getLinkItSDKLocation()
	{
		String location = System.getenv("LINKIT_SDK_LOCATION");
		if (location == null || !new File(location).isDirectory())
		{
			return null;
		}
		return location;
	}

	public static void openConsole()
	{
		new ConsoleFactory().openConsole();
	}

	/**
	 * One line to the plug-in's console once it is open, to standard output before that.
	 */
	public static void logout(String line)
	{
		// Until ConsoleFactory.openConsole sets the stream, lines go to standard output.
		if (ConsoleFactory.stream == null)
		{
			System.out.println(line);
		}
		else
		{
			ConsoleFactory.stream.println(line);
		}
	}

	public static void logoutd(String line)
	{
		logout(line);
	}

	public static void logoutErrorEx(Map<String, IResource> resourceMap, String line)
	{
		logoutMarker(resourceMap, line, IMarker.SEVERITY_ERROR);
	}

	public static void logoutWarningEx(Map<String, IResource> resourceMap, String line)
	{
		logoutMarker(resourceMap, line, IMarker.SEVERITY_WARNING);
	}

	/**
	 * Prints the compiler's line and, where it starts with a source path of the map followed by
	 * ":<line number>:", puts a problem marker with that line and the rest as message on the file.
	 */
	private static void logoutMarker(Map<String, IResource> resourceMap, String line, int severity)
	{
		logout(line);
		for (Map.Entry<String, IResource> entry : resourceMap.entrySet())
		{
			if (!line.startsWith(entry.getKey() + ":"))
			{
				continue;
			}
			String rest = line.substring(entry.getKey().length() + 1);
			int colon = rest.indexOf(':');
			if (colon < 1 || !rest.substring(0, colon).matches("[0-9]+"))
			{
				continue;
			}
			try
			{
				IMarker marker = entry.getValue().createMarker(IMarker.PROBLEM);
				marker.setAttribute(IMarker.SEVERITY, severity);
				marker.setAttribute(IMarker.LINE_NUMBER, stringToInt(rest.substring(0, colon)));
				marker.setAttribute(IMarker.MESSAGE, rest.substring(colon + 1).trim());
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
			// Only the first matching path gets the marker.
			return;
		}
	}

	/**
	 * Removes the resource's problem markers, so each build starts clean.
	 */
	public static void deleteMaker(IResource resource)
	{
		try
		{
			// With DEPTH_ZERO only this resource's own markers go, not its children's. true also
			// removes subtypes of PROBLEM.
			resource.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The decimal value of the trimmed text, 0 where it is not a number.
	 */
	public static int stringToInt(String text)
	{
		try
		{
			// " 42 " gives 42, while "4.2", "" or a value beyond the int range gives 0.
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public static String intToString(int value)
	{
		return String.valueOf(value);
	}

	public static boolean fileExist(String path)
	{
		return new File(path).exists();
	}

	public static boolean isFileExist(String path)
	{
		return fileExist(path);
	}

	/**
	 * "" where the file, the section or the key is missing.
	 */
	public static String getValueByKeyofINI(String file, String section, String key)
	{
		try
		{
			return new IniReader(file).getValue(section, key);
		}
		catch (IOException e)
		{
			// An unreadable or missing file gives "", the same as a missing key.
			return "";
		}
	}

	/**
	 * Copies a file, or a folder with its contents, creating the target's parent folders and
	 * replacing what is there.
	 */
	public static void copy(String from, String to)
	{
		File source = new File(from);
		File target = new File(to);
		try
		{
			if (source.isDirectory())
			{
				target.mkdirs();
				for (File child : source.listFiles())
				{
					copy(child.getPath(), new File(target, child.getName()).getPath());
				}
			}
			else if (source.isFile())
			{
				// getAbsoluteFile makes sure a bare file name still has a parent folder to create.
				target.getAbsoluteFile().getParentFile().mkdirs();
				Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void move(String from, String to)
	{
		try
		{
			Files.move(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void deleteFile(String path)
	{
		new File(path).delete();
	}

	/**
	 * Deletes the file, or the folder with its contents, if it exists.
	 */
	public static void deleteOnExist(String path)
	{
		deleteAllfiles(new File(path));
	}

	/**
	 * Deletes the folder with everything under it.
	 */
	public static void deleteAllfiles(File file)
	{
		// listFiles gives null for a plain file or a missing path. So files go straight to delete,
		// and a missing path does nothing.
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				deleteAllfiles(child);
			}
		}
		// Children are deleted first, because File.delete fails on a folder that is not empty.
		file.delete();
	}

	/**
	 * True when the folder exists or was made, with its parents.
	 */
	public static boolean pathExistandCreate(String path)
	{
		File folder = new File(path);
		// isDirectory is checked first, because mkdirs returns false for a folder that already
		// exists.
		return folder.isDirectory() || folder.mkdirs();
	}
}
