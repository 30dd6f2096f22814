/*
 * Holds one parameter entry: either a hotspot shape (MENU) with outline colours, or a menu line
 * (MENUITEM) with description and URL, linked to its hotspot by iItemNumber. The constructor
 * splits the entry at its last space: the part before is the spec, the part after is a coordinate
 * list for a hotspot or the URL for a menu line. parseShape takes two colours off the end of the
 * spec, reads the rest as the shape name and interprets the coordinates for that shape. contains
 * does hit testing and switches currentColor between hover and normal, which draw then uses.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.StringTokenizer;

public class spotinfo
{
		public static final int CIRCLE = 11;
		/**
		 * Colour draw uses; null means the spot is not drawn.
		 */
		Color	currentColor;
		Color	normalColor;
		Color	hoverColor;
		int[]	coords;
		int	height;
		public int	iItemNumber;
		int	mRadius;
		public int	iShape;
		public int	iType;
		int	width;
		/**
		 * Bounding box; for a circle it is derived from the centre and radius.
		 */
		int	x;
		int	y;
		public static final int MENU = 20;
		public static final int MENUITEM = 21;
		public static final int NONE = 0;
		public static final int POLY = 12;
		Polygon mPolygon;
		public static final int RECT = 10;
		String	spec; 
		public String	strDescription;
		String	coordString;
		public String	strURL;
		int	centerX;
		int	centerY;
	public boolean contains(int x1, int y1)
		{
		// returns true if (x1, y1) is a hitPoint
		// this call will also select the given spot
		// and show it in the selected color
		// it's up to the caller to undraw the spot and redraw it in normal color
		// see spotinfo.draw
		boolean flag;
		
		flag = false;
		// Menu lines have no shape and never match.
		if (iType == MENUITEM)
			return (false);
		if (iShape == RECT)
			if ((x1 > x) && (x1 < x + width ) && (y1 > y) && (y1 < y + height))
				flag = true;
		if (iShape == CIRCLE)
			if (isInCircle(x1, y1))
				flag = true;
		if (iShape == POLY)
			if (mPolygon.inside(x1, y1))
				flag = true;
		// Every call resets the colour, so a spot away from the pointer falls back to its normal
		// colour.
		if (flag)
			currentColor = hoverColor;
		else
			currentColor = normalColor;
		return (flag);
		}
	public void draw(Graphics g)
		{
		// Null when the colour was empty or not six characters long.
		if (currentColor == null)
			return;
		if (iShape == RECT)
			{
			g.setColor(currentColor);
			g.drawRect(x, y, width, height);
			return;
			}
		if (iShape == CIRCLE)
			{
			g.setColor(currentColor);
			g.drawOval(x, y, width, height);
			return;
			}
		if (iShape == POLY)
			{
			g.setColor(currentColor);
			g.drawPolygon(mPolygon);
			return;
			}
		}
	public Color getColor(String s)
		{
		// s is a string from AABBCC to ff00ff
		String s1;
		String s2;
		String s3;
		int red;
		int green;
		int blue;
		if (s == null)
			return (null);
		// Upper-casing is needed because isHexDigit accepts only upper-case letters.
		s = s.toUpperCase();
		if (s.length() != 6)
			return (null);
		s1 = s.substring(0,2);
		s2 = s.substring(2,4);
		s3 = s.substring(4,6);
		// Characters that are not hex digits are skipped rather than rejected, so "1Z" parses as
		// 1.
		red = parseHex(s1);
		if ((red < 0) || (red > 255))
			return (Color.red);			//no bad news please!
		green = parseHex(s2);
		if ((green < 0) || (green > 255))
			return (Color.red);			//no bad news please!
		blue = parseHex(s3);
		if ((blue < 0) || (blue > 255))
			return (Color.red);			//no bad news please!
		return (new Color(red, green, blue));
		}
	void parseShape(String aSpec, String aCoordString)
		{
		String strColorHover;
		String strColorNormal;
		String strShape;
		int	n;
		
		// Example: spec "rect FF0000 00FF00" gives hover "00FF00", normal "FF0000" and shape
		// "rect"; a spec with fewer than two spaces makes substring throw
		// StringIndexOutOfBoundsException.
		n = aSpec.lastIndexOf(' ');
		strColorHover = aSpec.substring(n +1, aSpec.length());
		aSpec = aSpec.substring(0, n);
		n = aSpec.lastIndexOf(' ');
		strColorNormal = aSpec.substring(n + 1, aSpec.length());
		strShape = aSpec.substring(0, n);
		
		strShape = strShape.toUpperCase ();

		// An empty colour word leaves the colour null.
		hoverColor = (strColorHover.compareTo("") == 0) ? null : getColor(strColorHover);
		normalColor = (strColorNormal.compareTo("") == 0) ? null : getColor(strColorNormal);
		currentColor = normalColor;

		coords = parseCoordinates(aCoordString);
		
		// RECT coordinates are left, top, width and height.
		if (strShape.compareTo("RECT") == 0)
			{
			iShape = RECT;
			x = coords[0]; 			//upper left corner
			y = coords[1];
			width = coords[2];			// width
			height = coords[3];			// height
			return;
			}
		if (strShape.compareTo("POLY") == 0)
			{
			iShape = POLY;
			mPolygon = new Polygon();
			// POLY coordinates are x,y pairs; an odd count makes coords[i+1] throw
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < coords.length; i+=2)
				mPolygon.addPoint(coords[i], coords[i+1]);
			return;
			}
		if (strShape.compareTo("CIRCLE") == 0)
			{
			iShape = CIRCLE;
			// CIRCLE coordinates are centre x, centre y and radius; "50,40,10" gives a box at
			// (40,30), 20 by 20.
			x = coords[0] - coords[2];
			y = coords[1] - coords[2];
			width = height = coords[2] * 2;
			centerX = coords[0];
			centerY = coords[1];
			mRadius = coords[2];
			return;
			}
		}
	void setItemFields(String aDescription, String aURL)
		{
		strDescription = aDescription;
		strURL = aURL;
		}
	int hexDigitValue(char aDigit)
		{
		// returns the base16 value of a legal hex digit, default is 0
		int rv;
		
		// Characters outside 0-9 and A-F give 0, though parseHex only passes characters isHexDigit
		// accepts.
		rv = 0;
		if (aDigit == '0')
			rv = 0;
		if (aDigit == '1')
			rv = 1;
		if (aDigit == '2')
			rv = 2;
		if (aDigit == '3')
			rv = 3;
		if (aDigit == '4')
			rv = 4;
		if (aDigit == '5')
			rv = 5;
		if (aDigit == '6')
			rv = 6;
		if (aDigit == '7')
			rv = 7;
		if (aDigit == '8')
			rv = 8;
		if (aDigit == '9')
			rv = 9;
		if (aDigit == 'A')
			rv = 10;
		if (aDigit == 'B')
			rv = 11;
		if (aDigit == 'C')
			rv = 12;
		if (aDigit == 'D')
			rv = 13;
		if (aDigit == 'E')
			rv = 14;
		if (aDigit == 'F')
			rv = 15;
		return (rv);
		}

	int parseHex(String s)
		{
		int rc;
		char c;
		int n;
		int sz;
		
		sz = s.length();
		if (sz == 0)
			return (0);
		rc = 0;
		n = 0;
		while (n < sz)
			{
			c = s.charAt(n);
			if (isHexDigit(c))
				rc = rc * 16 + hexDigitValue(c);
			n++;
			}
		return (rc);
		}

	boolean isInCircle(int x1, int y1)
		{
		// returns true if (x1, y1) is a hitPoint
		int dx, dy;
		
		dx = centerX - x1;
		dy = centerY - y1;
		
		// The boundary counts as inside; centre (50,40), radius 10, point (56,48): 36 + 64 - 100 =
		// 0, a hit.
		if (((dx*dx)+(dy*dy)) - (mRadius * mRadius) <= 0) 
			return (true); 

		return (false);
		}
	boolean isHexDigit(char aDigit)
		{
		// only uppercase hex digits are accepted
		if (aDigit == '0')
			return (true);
		if (aDigit == '1')
			return (true);
		if (aDigit == '2')
			return (true);
		if (aDigit == '3')
			return (true);
		if (aDigit == '4')
			return (true);
		if (aDigit == '5')
			return (true);
		if (aDigit == '6')
			return (true);
		if (aDigit == '7')
			return (true);
		if (aDigit == '8')
			return (true);
		if (aDigit == '9')
			return (true);
		if (aDigit == 'A')
			return (true);
		if (aDigit == 'B')
			return (true);
		if (aDigit == 'C')
			return (true);
		if (aDigit == 'E')
			return (true);
		if (aDigit == 'D')
			return (true);
		if (aDigit == 'F')
			return (true);
		return (false);
		}
	int[] parseCoordinates(String s)
		{
		StringTokenizer st;
		int count;
		int[] coords;
		int n;
		
		st = new StringTokenizer(s, ",");
		count = st.countTokens();
		coords = new int[count];
		for (n = 0; n < count; n++)
			coords[n] = Integer.parseInt(st.nextToken());
		return (coords);
		}
	spotinfo(String anEntry, int aType, int aItemNumber)
		{
		super();
		int i;
		iType = aType;
		iItemNumber = aItemNumber;
		// NONE entries skip all parsing, so anEntry is not read.
		if (iType == NONE)
			return;
		// Splitting at the last space lets a description contain spaces but not a URL or
		// coordinate list; an entry with no space makes substring throw.
		i = anEntry.lastIndexOf(' ');
		spec = anEntry.substring(0, i);
		coordString = anEntry.substring(i + 1, anEntry.length());
		if (aType == MENU)
			{
			parseShape(spec, coordString);
			return;
			}
		setItemFields(spec, coordString);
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
