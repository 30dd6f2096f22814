/*
 * Draws a popup list of links for one hotspot straight onto the parent's Graphics, hit-tests the
 * pointer against the last drawn box, reports the URL under the pointer and opens it through the
 * applet context on a click. paint picks the MENUITEM entries whose item number matches from the
 * spots vector shared with the applet, sizes the box by the widest description, keeps it inside
 * the parent and records its edges in the mLast fields. contains, description and handle read
 * those edges later, so they give meaningful answers only after a paint. A currentItem of -1 means
 * hidden; dismiss sets it and repaints the parent to erase the box.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class lsFloatingMenu extends Canvas
{

	Color backgroundColor;
	Color borderColor;
	Color linkColor;
	Color textColor;
	int	lineHeight;
	/**
	 * Edges and content height of the box from the most recent paint; hit testing depends on them
	 * staying in step with what was drawn.
	 */
	int	mLastBottom;
	int	mLastContentHeight;
	int	mLastLeft;
	int	mLastRight;
	int	mLastTop;
	/**
	 * Item number of the menu now on screen, or -1 when no menu is shown.
	 */
	int	currentItem;
	Applet	applet;
	/**
	 * Parallel to mURL: index i of both arrays is the same menu line, in the order the lines
	 * appear in spots.
	 */
	String	mDescription[];
	String	mURL[];
	Vector	spots;
	
	public boolean contains(int x, int y)
		{
		if (currentItem == -1)
			return false;
		// The accepted area reaches a few pixels past the drawn box (about 4 on the left and 2
		// above and below), so a pointer on the border still counts as inside.
		if (x > mLastLeft - 5 && x < mLastRight + 1 && y > mLastTop - 3 && y < mLastBottom + 3)
			return true;
		else
			return false;
		}
	
	public String description(int x, int y, Graphics g)
		{
		// returns the status text for the menu line at (x, y)
		//note: hit testing is done by contains, too!!!!
		
		String	rv;
		
		if (!contains(x, y))
			return "";
		
		y-=3;		//offset for border at top
		int n = getLineHeight(g);
		// Example: line height 16 and mLastTop 100; y = 135 becomes 132, and (132 - 100) / 16 = 2,
		// the third line; rows outside the list are clamped to the first or last line.
		int item = (y - mLastTop)/n;
		if (item > mURL.length - 1)
			item = mURL.length - 1;
		if (item < 0)
			item = 0;
		// A line with no URL gives " " rather than "", so the caller can tell "over the menu but
		// not on a link" from "outside the menu".
		if (item < mURL.length && mURL[item].compareTo("") != 0)
			rv = mURL[item];
		else 
			rv = " ";
		return (rv);
		}

	public void dismiss(Container parent, Graphics g)
		{
		if (currentItem == -1)
			return;
		currentItem = -1;
		
		parent.paint(g);
		}
	
	private int getLineHeight(Graphics g)
		{
		FontMetrics	fm;
		
		fm = g.getFontMetrics();
		// The spacing depends on the Graphics' current font, so drawing and hit testing agree only
		// when both use the same font.
		return (fm.getHeight() + fm.getDescent());
		}
	
	private int getStringWidth(Graphics g, String s)
		{
		FontMetrics	fm;
		
		fm = g.getFontMetrics();
		return (fm.stringWidth(s));
		}
	
	public void handle(int x, int y, Graphics g)
		{
		// handles a click in this Menu object
		
		if (!contains(x, y))
			return;
		
		y-=3;		//offset for border at top
		int n = getLineHeight(g);
		// Unlike description, rows outside the list are ignored here rather than clamped to the
		// nearest line.
		int item = (y - mLastTop)/n;
		if (item > mURL.length - 1)
			return;
		if (item < 0)
			return;
		if (mURL[item].compareTo("") != 0)
			{
			URL url;
			try {
				url = new URL(mURL[item]);
				}
			catch (MalformedURLException e)
				{
				// A URL that cannot be parsed is silently ignored and no page is opened.
				return;
				}
			applet.getAppletContext().showDocument(url);
			}
		}
	
	public boolean isNew(int itemNumber)
		{
		// True when itemNumber is not the menu currently shown.
		if (currentItem == itemNumber)
			return false;
		else
			return true;
		}
	
	public boolean isVisible()
		{
		if (currentItem == -1)
			return (false);
		else
			return (true);
		}
	
	lsFloatingMenu(Color bColor, Color lColor, Color tColor, Color boColor, Vector aSpots, Applet p)
		{
		super();
		spots = aSpots;
		applet = p;
		currentItem = -1;
		backgroundColor = bColor;
		linkColor = lColor;
		textColor = tColor;
		borderColor = boColor;
		}
	
	public void paint(int x, int y, Graphics g, Container parent, String key, int itemNumber)
		{
		int chrWidth = 0;
		int n = 0;
		spotinfo spot;
		lineHeight = mLastContentHeight = 0; 
		
		// Returning when the same menu is already up stops every mouse move inside a hotspot from
		// redrawing it.
		if (currentItem == itemNumber)
			return;
		// Erases any previous box by repainting the parent before the new menu is drawn on top.
		if (isVisible())
			dismiss(parent, g);
		
		parent.paint(g);
		currentItem = itemNumber;
		
		// Two passes over spots: the first counts matching lines so the arrays can be sized, the
		// second fills them.
		for (int i = 0; i < spots.size(); i++)
			{
			//count the menuitems for this menu
			spot = (spotinfo)spots.elementAt(i);
			if ((spot.iType == spotinfo.MENUITEM) && (spot.iItemNumber == currentItem))
				n++;
			}
		mURL = new String[n];
		mDescription = new String[n];
		lineHeight = getLineHeight(g);
		mLastContentHeight = lineHeight*n;
		int counter = 0;
		for (int i = 0; i < spots.size(); i++)
			{
			//collect the menuitems for this menu and find the widest description
			spot = (spotinfo)spots.elementAt(i);
			if ((spot.iType == spotinfo.MENUITEM) && (spot.iItemNumber == currentItem))
				{
				mURL[counter] = spot.strURL;
				mDescription[counter] = spot.strDescription;
				counter++;
				if (getStringWidth(g, spot.strDescription) > chrWidth)
					chrWidth =  getStringWidth(g, spot.strDescription);
				}
			}
		
		chrWidth += 2; //add borders
		Dimension d = parent.size();
		// Opens upward when the box would pass the bottom edge; e.g. height 200, y 180, content
		// 48: 180 + 48 + 4 > 200, so y becomes 132.
		if (y + mLastContentHeight + 4 > d.height)
			y -= mLastContentHeight;
		if (x + chrWidth + 5 > d.width)
			{
			// Shifts left so the right edge fits; e.g. width 200, x 180, chrWidth 40: x drops by
			// 180 + 40 + 5 + 1 - 200 = 26 to 154.
			x -= (x + chrWidth + 5 + 1 - d.width);
			}
		mLastLeft = x; 
		// Matches the width and height passed to fillRect and drawRect below, so hit tests cover
		// exactly the drawn box.
		mLastRight = x + chrWidth + 2 + 2 + 1;
		mLastTop = y; 
		mLastBottom = y + mLastContentHeight + 2 + 2;
		
		g.setColor(backgroundColor);
		g.fillRect(x, y, chrWidth + 2 + 2 + 1, mLastContentHeight + 2 + 2);
		g.setColor(borderColor);
		g.drawRect(x, y, chrWidth + 2 + 2 + 1, mLastContentHeight + 2 + 2);
		
		int offsetY = lineHeight;
		for (int i = 0; i < n; i++)
			{
			if (mURL[i].compareTo("") != 0)
				g.setColor(linkColor);
			else
				g.setColor(textColor);
			// Text sits 3 pixels in from the left edge, with each baseline one line height below
			// the previous one.
			g.drawString(mDescription[i], x + 3, y + offsetY);
			if (mURL[i].compareTo("") != 0)
				g.drawLine(x + 3, y + offsetY + 1, x + 3 + getStringWidth(g, mDescription[i]), y + offsetY + 1);
			offsetY += lineHeight;
			}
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
