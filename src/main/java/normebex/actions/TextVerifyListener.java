package normebex.actions;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Type 1 lets only digits into the field; deleting, which inserts no text, stays allowed.
 */
public class TextVerifyListener implements VerifyListener
{
	private int type;

	public TextVerifyListener(int type)
	{
		this.type = type;
	}

	@Override
	public void verifyText(VerifyEvent e)
	{
		if (type != 1)
		{
			return;
		}
		// Every character is checked, since a paste or setText inserts many at once. Empty text
		// passes.
		for (char c : e.text.toCharArray())
		{
			if (c < '0' || c > '9')
			{
				e.doit = false;
				return;
			}
		}
	}
}
