/*
 * Drives the example applet with mouse events and checks which menu shows, what the status line
 * reads and which address showDocument prints. Each test gets a freshly opened applet, and
 * System.out is captured only after it has painted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuTest
{
	mesaverde120 applet;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	PrintStream out = System.out;

	@Before
	public void openTheExample() throws Exception
		{
		applet = (mesaverde120)AppletViewer.open("example/index.html");
		// Waits at most 200 times 50 ms, ten seconds, and then goes on even if hotAreaTop is still
		// zero.
		for (int i = 0; i < 200 && applet.hotAreaTop == 0; i++)
			Thread.sleep(50);		// until the picture and the credit line are painted
		// Redirected only after opening, so printed holds just the lines that AppletViewer's
		// showStatus and showDocument write during the test.
		System.setOut(new PrintStream(printed, true));
		}

	@After
	public void restoreOutput()
		{
		System.setOut(out);
		}

	void mouse(int id, int x, int y) throws Exception
		{
		// invokeAndWait runs the event on the AWT event thread and returns only once it has been
		// handled, so the following asserts see its effect.
		EventQueue.invokeAndWait(() -> applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), 0, x, y, 1, false)));
		}

	String status()
		{
		// Reads the Label that AppletViewer.showStatus fills, so it keeps the last text shown.
		return (((AppletViewer)applet.getAppletContext()).statusLine.getText());
		}

	int rowMiddle(int row)
		{
		// The menu's rows start 3 pixels below its top, and each is lineHeight tall; with mLastTop
		// 100 and lineHeight 16, row 1 gives 100 + 3 + 16 + 8 = 127.
		return (applet.floatingMenu.mLastTop + 3 + row * applet.floatingMenu.lineHeight + applet.floatingMenu.lineHeight / 2);
		}

	@Test
	public void aSpotOpensItsMenuAndItsRowsShowTheirLinks() throws Exception
		{
		mouse(MouseEvent.MOUSE_MOVED, 60, 60);
		assertTrue(applet.floatingMenu.isVisible());
		assertFalse(applet.floatingMenu.isNew(1));
		int x = applet.floatingMenu.mLastLeft + 5;
		mouse(MouseEvent.MOUSE_MOVED, x, rowMiddle(1));
		assertEquals("http://www.example.com/tours", status());
		mouse(MouseEvent.MOUSE_MOVED, x, rowMiddle(2));		// "Closed in winter ", no link
		assertTrue(applet.floatingMenu.isVisible());
		// A row without a link leaves the status text from the previous row.
		assertEquals("http://www.example.com/tours", status());
		mouse(MouseEvent.MOUSE_EXITED, 0, 0);
		assertFalse(applet.floatingMenu.isVisible());
		}

	@Test
	public void aSpotWithoutItemsOpensAnEmptyMenuThatTheMouseCanMoveIn() throws Exception
		{
		// Replaces the applet that @Before opened with one from the gaps page.
		applet = (mesaverde120)AppletViewer.open("src/test/resources/gaps.html");
		mouse(MouseEvent.MOUSE_MOVED, 20, 70);		// spot3, no items
		mouse(MouseEvent.MOUSE_MOVED, 21, 71);
		assertTrue(applet.floatingMenu.isVisible());
		}

	@Test
	public void aClickOnALinkRowOpensThatRow() throws Exception
		{
		mouse(MouseEvent.MOUSE_MOVED, 60, 60);
		// The last pixel still inside row 0, at top + 3 + lineHeight - 1, so a press there must
		// pick row 0 and not row 1.
		int lastPixelOfRow0 = applet.floatingMenu.mLastTop + 3 + applet.floatingMenu.lineHeight - 1;
		mouse(MouseEvent.MOUSE_PRESSED, applet.floatingMenu.mLastLeft + 5, lastPixelOfRow0);
		// endsWith is used because status lines may be printed before the showDocument line.
		assertTrue(printed.toString().endsWith("showDocument http://www.example.com/cliff-palace\n"));
		}

	@Test
	public void theCreditLineShowsAndOpensItsAddress() throws Exception
		{
		mouse(MouseEvent.MOUSE_MOVED, 397, 297);
		assertEquals("http://www.example.com/", status());
		mouse(MouseEvent.MOUSE_PRESSED, 397, 297);
		assertTrue(printed.toString().endsWith("showDocument http://www.example.com/\n"));
		}
}
