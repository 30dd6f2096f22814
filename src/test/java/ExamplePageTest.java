/*
 * Opens the example page through AppletViewer.open, which runs init and start before returning,
 * then checks the background and spot count, and that the applet's thread is alive again after
 * stop followed by start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import org.junit.Test;

public class ExamplePageTest
{
	@Test
	public void theAppletComesUpFromTheExamplePage() throws Exception
		{
		mesaverde120 applet = (mesaverde120)AppletViewer.open("example/index.html");
		assertEquals(new Color(0xFFF8E7), applet.getBackground());
		assertEquals(9, applet.spots.size());
		}

	@Test
	public void theAppletStartsAgainAfterTheBrowserStopsIt() throws Exception
		{
		mesaverde120 applet = (mesaverde120)AppletViewer.open("example/index.html");
		applet.stop();
		applet.start();
		assertTrue(applet.thread.isAlive());
		}
}
