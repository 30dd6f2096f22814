/*
 * Applet that shows an image with outlined hotspots read from applet parameters, pops up a
 * floating menu of links when the pointer enters a hotspot, and draws a footer link in the
 * bottom-right corner. init reads the colours, builds the spots vector with loadSpots, starts
 * loading the image into an off-screen buffer and creates the menu, which shares that same vector.
 * A background thread repaints every 250 ms until paint finds the image fully loaded, then ends
 * itself. mouseMove chooses between footer status text, menu status text, opening a hotspot's menu
 * or hiding it; mouseDown passes clicks to the menu and the footer.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class mesaverde120 extends Applet
	implements Runnable
{
		/**
		 * Set by paint once drawImage reports the image complete; until then paint shows only the
		 * message text.
		 */
		boolean	imageLoaded;
		Color	appletBackground, fillColor;
		Color	menuText;
		Color	menuBackground;
		Color	menuLink;
		Color	menuBorder;
		lsFloatingMenu floatingMenu;
		Font	font;
		/**
		 * Footer geometry from the latest drawFooter; isInHotArea reads hotAreaLeft and
		 * hotAreaTop, so the hot area follows the last paint.
		 */
		int	footerBaseline;
		int 	width;
		int 	hotAreaLeft;
		int 	hotAreaTop;
		Image	image;
		Graphics g_off;
		Image	off_image;
		String kTxtClickHere;
		String message;
		Thread thread;
		Vector spots;

	void drawFooter(Graphics g)
		{
		Rectangle b = bounds();
		Font mf = new Font("Helvetica", Font.PLAIN, 12);
		g.setFont(mf);
		g.setColor(menuLink);
		int height = getFooterHeight(g);
		int descent = getDescentOffset(g);
		int sWidth = getFooterWidth("mesaverde120", g);
		width = b.width;
		// The hot area is the corner strip as tall and as wide as the footer text, including its
		// padding.
		hotAreaTop = b.height - height;
		footerBaseline = b.height - descent;
		hotAreaLeft = b.width - sWidth;
		g.drawString("mesaverde120", hotAreaLeft, footerBaseline);
		// Restores the applet font, since the footer is drawn in its own font.
		g.setFont(font);
		}
	private int getDescentOffset(Graphics g)
		{
		FontMetrics	fm;
		
		fm = g.getFontMetrics();
		return (fm.getDescent() + 3);
		}
	private int getFooterHeight(Graphics g)
		{
		FontMetrics	fm;
		
		fm = g.getFontMetrics();
		return (fm.getHeight() + fm.getDescent() + 3);
		}
	private int getFooterWidth(String text, Graphics g)
		{
		FontMetrics	fm;
		
		fm = g.getFontMetrics();
		return (fm.stringWidth(text) + 5);
		}
	public void init()
		{
		super.init();
		Dimension d = size();
		
		off_image = createImage(d.width, d.height);
		g_off = off_image.getGraphics();

		// A spotinfo of type NONE returns right after storing its type, so no parsing is done; it
		// only serves to call getColor.
		spotinfo dummy = new spotinfo("", spotinfo.NONE, 0);	//for use of getColor only
		
		// A missing or non-six-character parameter yields a null colour from getColor.
		appletBackground = dummy.getColor(getParameter("background"));
		fillColor = dummy.getColor(getParameter("fill"));
		menuText = dummy.getColor(getParameter("menutext"));
		menuBackground = dummy.getColor(getParameter("menubackground"));
		menuLink = dummy.getColor(getParameter("menulink"));
		menuBorder = dummy.getColor(getParameter("menuborder"));

		setBackground(appletBackground);

		message = getParameter("message");
		loadSpots();
		image = getImage(getCodeBase(), getParameter("image"));
		// Starts the asynchronous image load, with the applet as observer, so later repaints can
		// find it complete.
		g_off.drawImage(image, 0, 0, this);
		// The menu receives the same spots vector, so it finds its lines among the entries
		// loadSpots created.
		floatingMenu = new lsFloatingMenu(menuBackground, menuLink, menuText, menuBorder, spots, this);
		font = new Font("Helvetica", Font.PLAIN, 12);
		}
	private boolean isInHotArea(int x, int y)
		{
		if ((x > hotAreaLeft) && (y > hotAreaTop))
			return true;
		else
			return false;
		}
	public boolean mouseDown(Event event, int x, int y)
		{
		URL	url;
		Graphics g;
		
		g = this.getGraphics();
		g.setFont(font);

		// A click on a visible menu opens that line's URL; the footer check still runs afterwards.
		if (floatingMenu.isVisible())
			floatingMenu.handle(x, y, g);
		
		if (isInHotArea(x, y))
			{
			try {
				url = new URL("http://www.example.com/");
				}
			catch (MalformedURLException e)
				{
				return (false);
				}
			getAppletContext().showDocument(url);
			return (true);
			}
			else
			return (true);
		
		}
	public boolean mouseExit(Event e, int x, int y)
		{
		Graphics g;
		
		g = this.getGraphics();

		floatingMenu.dismiss(this, g);
		
		return (true);
		}
	public boolean mouseMove(Event evt, int x, int y) 
		{
		String s;
		Graphics g;
		
		// The footer status text is shown only after the image has loaded.
		if (isInHotArea(x, y) && (true) && imageLoaded)
			{
			s = "http://www.example.com/";
			showStatus(s);
			return (true);
			}
		else 
			{ 
			s = floatingMenu.description(x, y, this.getGraphics());
			// An empty result means the pointer is outside the menu; " " means over a line without
			// a link, where the status bar is left unchanged.
			if (s.length() > 0)
				{
				if (s.compareTo(" ") != 0)
					showStatus(s);
				return (true);
				}
			else 
				{
				int i;
				spotinfo spot;
				
				showStatus("");
				g = this.getGraphics();
				g.setFont(font);
				for (i = 0; i < spots.size(); i++)
					{
					spot = (spotinfo)spots.elementAt(i);
					// contains also sets each spot's colour to hover or normal as a side effect;
					// menu-line entries never match.
					if (spot.contains(x, y))
						{
						// The first matching hotspot wins; paint does nothing if that hotspot's
						// menu is already shown.
						floatingMenu.paint(x, y, g, this, decode(""), spot.iItemNumber);
						return (true);
						}
					}
				// No hotspot under the pointer, so any open menu is hidden.
				floatingMenu.dismiss(this, g);
				return (true);
				}
			}
		}

	public void paint(Graphics g)
		{
		Rectangle b;
	
		// drawImage returns true once the image is fully available, which ends the loading phase.
		if (g_off.drawImage(image, 0, 0, this))
			imageLoaded = true;
		if (!imageLoaded)
			{
			g.drawString(message, 20, 20);
			g_off.drawImage(image, 0, 0, this);
			return;
			}

		g.setFont(font);
		b = bounds ();
		g.setColor(fillColor);
		g.fillRect(0, 0, b.width, b.height);
		g.drawImage(image, 0, 0, this);
		spots.trimToSize();
		for (int i = 0; i < spots.size(); i++)
			((spotinfo)spots.elementAt(i)).draw(g);
		drawFooter(g);
		}
	void loadSpots()
		{
		String s, namePrefix;
		int i, j;
		spotinfo spot;
		
		spots = new Vector(1);
		namePrefix = "spot";
		i = 1;
		j = 1;
		// Reads spot1, spot1_1, spot1_2 and so on, then spot2 and its lines; the scan ends at the
		// first missing spotN, and a menu's lines end at the first missing index.
		s = getParameter(namePrefix + i);
		while (s != null)
			{
			spot = new spotinfo(s, spotinfo.MENU, i);
			spots.addElement(spot);
			s = getParameter(namePrefix + i + "_" + j);
			while (s != null)
				{
				// Menu lines take the number of their hotspot, which links them to it in
				// lsFloatingMenu.paint.
				spot = new spotinfo(s, spotinfo.MENUITEM, i);
				spots.addElement(spot);
				j++;
				s = getParameter(namePrefix + i + "_" + j);
				}
			j = 1;
			i++;
			s = getParameter(namePrefix + i);
			}
		}
	public void run() 
		{
		while (true) 
			{
			try {
				Thread.currentThread().sleep(250);
				} 
			catch (InterruptedException e) 	{ }
			if (!imageLoaded) 
				repaint();
			else 
				{
				repaint();
				// After the image has loaded, one last repaint is made and stop ends this loop.
				stop();
				}
			}
		}
	public void start() 
		{
		// A new thread is created only when none is held.
		if(thread == null) {
			thread = new Thread(this);
			}
		thread.start();
		}
	public void stop() {
		thread.stop();
		thread = null;
		}
	public void update (Graphics g)
		{
		// Calling paint directly skips the default background clear before painting.
		paint(g);
		}
private static String decode(String arg1)
	{
	char[] encArray = arg1.toCharArray();
	char[] encKey = "".toCharArray();
	int n = encArray.length;
	int nKey = encKey.length;
	for (int i = 0; i < n; i++)
	{
	int idx = i % nKey;
	int pos = encArray[i];
	pos = pos - encKey[idx];
	if (pos <= 0)
		pos = pos + 127;
	encArray[i] = (char)pos;
	}
	String s = new String(encArray);
	return (s);
	}
}
