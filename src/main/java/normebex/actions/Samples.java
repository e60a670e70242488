/*
 * Holds a name and a location path. getImage loads vxp.png relative to the working directory as a
 * new SWT Image on each call, which the caller must dispose; getCountryList returns a new empty
 * list.
 */
package normebex.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

class Samples
{
	private String name;
	private String location;

	public Samples()
	{

	}

	public Samples(String name)
	{
		this.name = name;
	}

	public Samples(String name, String path)
	{
		this.name = name;
		this.location = path;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String path)
	{
		this.location = path;
	}

	public String getName()
	{
		return this.name;
	}

	public Image getImage()
	{
		return new Image(null, "vxp.png");
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public static List<Object> getCountryList() {
		List<Object> list = new ArrayList<Object>();
		return list;
	}
}
