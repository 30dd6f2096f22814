/*
 * Checks how spots hit-test and draw: for a rect, a circle and a polygon of the example, a point
 * inside hits and one outside misses, and the outline is red after a hit and back to its own
 * colour after a miss. It also checks that the gaps page's unknown shape neither hits nor paints,
 * and what an item spot holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.Test;

public class SpotsTest
{
	static Vector spots(String page) throws Exception
		{
		return (((mesaverde120)AppletViewer.open(page)).spots);
		}

	/**
	 * Draws the spot on a fresh 400 by 300 image and returns the colour of one pixel.
	 */
	static int outlineColour(spotinfo spot, int x, int y)
		{
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		spot.draw(image.getGraphics());
		// The mask drops the alpha byte that getRGB returns, so the result compares with plain
		// 0xRRGGBB values.
		return (image.getRGB(x, y) & 0xFFFFFF);
		}

	@Test
	public void eachShapeIsHitInsideAndMissedOutside() throws Exception
		{
		// index in the example's spots, a point inside, a point outside, a point of the outline, the normal colour
		Vector spots = spots("example/index.html");
		int[][] shapes = {
			{0, 60, 60, 170, 60, 25, 25, 0x5A3A22},		// rect 25,25,140,80
			{4, 290, 90, 330, 130, 290, 40, 0x2E5A1C},	// circle 290,90,50
			{6, 120, 210, 200, 170, 45, 175, 0x1F4E79}};	// poly 45,175,180,155,215,265,65,255
		for (int[] s : shapes)
			{
			spotinfo spot = (spotinfo)spots.elementAt(s[0]);
			// The order matters: the test expects a hit to leave the outline drawn in 0xFF0000 and
			// the next miss to bring back the spot's own colour.
			assertTrue(spot.contains(s[1], s[2]));
			assertEquals(0xFF0000, outlineColour(spot, s[5], s[6]));
			assertFalse(spot.contains(s[3], s[4]));
			assertEquals(s[7], outlineColour(spot, s[5], s[6]));
			}
		}

	@Test
	public void anUnknownShapeIsNeitherHitNorDrawn() throws Exception
		{
		// The first spot of the gaps page has a shape the applet does not know.
		spotinfo star = (spotinfo)spots("src/test/resources/gaps.html").elementAt(0);
		assertFalse(star.contains(30, 30));
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		// Fills the whole image with the graphics' starting colour, which the loop below expects
		// as 0xFFFFFF, so any other colour draw leaves makes the test fail.
		image.getGraphics().fillRect(0, 0, 100, 100);
		star.draw(image.getGraphics());
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 100; y++)
				assertEquals(0xFFFFFF, image.getRGB(x, y) & 0xFFFFFF);
		}

	@Test
	public void anItemGivesItsDescriptionAndURL() throws Exception
		{
		Vector spots = spots("example/index.html");
		spotinfo link = (spotinfo)spots.elementAt(1);
		assertEquals("Cliff Palace", link.strDescription);
		assertEquals("http://www.example.com/cliff-palace", link.strURL);
		spotinfo text = (spotinfo)spots.elementAt(3);
		assertEquals("Closed in winter", text.strDescription);
		// An item without a link has an empty URL string, not null.
		assertEquals("", text.strURL);
		}
}
