/*
 * Checks what the applet reads from its page parameters: the colours and message of the example
 * page, and, on the gaps page, which spots and items load, in what order, and that a colour of the
 * wrong length leaves its field null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import org.junit.Test;

public class ParametersTest
{
	@Test
	public void eachSettingComesFromItsOwnParameter() throws Exception
		{
		mesaverde120 applet = (mesaverde120)AppletViewer.open("example/index.html");
		assertEquals(new Color(0xFFF8E7), applet.appletBackground);
		assertEquals(new Color(0xE8D5A8), applet.fillColor);
		assertEquals(new Color(0x333333), applet.menuText);
		assertEquals(new Color(0xFFFFE0), applet.menuBackground);
		assertEquals(new Color(0x0000CC), applet.menuLink);	// written 0000cc: lower case is read
		assertEquals(new Color(0x5A3A22), applet.menuBorder);
		assertEquals("Loading the map...", applet.message);
		}

	@Test
	public void spotsAndItemsLoadInOrderUntilTheFirstMissingNumber() throws Exception
		{
		mesaverde120 applet = (mesaverde120)AppletViewer.open("src/test/resources/gaps.html");
		// Turns each loaded spot into its item number followed by "menu" for a MENU spot or by its
		// description otherwise.
		String[] loaded = new String[applet.spots.size()];
		for (int i = 0; i < loaded.length; i++)
			{
			spotinfo spot = (spotinfo)applet.spots.elementAt(i);
			loaded[i] = spot.iItemNumber + (spot.iType == spotinfo.MENU ? " menu" : " " + spot.strDescription);
			}
		// Each menu is followed by its own items, so the list shows both the load order and where
		// loading stopped.
		assertEquals("[1 menu, 1 First item, 1 Second item, 2 menu, 2 Third item, 3 menu]", java.util.Arrays.toString(loaded));
		}

	@Test
	public void aColourOfTheWrongLengthIsLeftUnset() throws Exception
		{
		mesaverde120 applet = (mesaverde120)AppletViewer.open("src/test/resources/gaps.html");
		// On the gaps page the background parameter is still read while the border colour, of the
		// wrong length, stays null.
		assertEquals(new Color(0xFF8000), applet.appletBackground);
		assertNull(applet.menuBorder);
		}
}
