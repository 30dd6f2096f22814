// A plain stand-in for the web browser that hosts the applet; it is no part of the applet.
// No browser that runs applets on this JDK can be had, so this one reads an HTML page's
// <applet> tag (code, width, height) and its <param> pairs, and is the applet's AppletStub
// and AppletContext: showStatus shows a status line under the applet and prints
// "status <text>", showDocument prints "showDocument <url>" (a browser would open it).
// Run it: java -cp target/classes stubs/AppletViewer.java example/index.html
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext
{
	static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
	URL	page;
	Map<String, String> params = new HashMap<>();
	Label	statusLine = new Label();

	public static void main(String[] args) throws Exception
		{
		open(args[0]);
		}

	static Applet open(String path) throws Exception
		{
		AppletViewer viewer = new AppletViewer();
		File file = new File(path).getAbsoluteFile();
		viewer.page = file.toURI().toURL();
		Matcher tag = APPLET.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		if (!tag.find())
			throw new IllegalArgumentException("no <applet> tag in " + path);
		Map<String, String> attributes = attributes(tag.group(1));
		Matcher param = PARAM.matcher(tag.group(2));
		while (param.find())
			{
			Map<String, String> pair = attributes(param.group(1));
			viewer.params.put(pair.get("name").toLowerCase(), pair.get("value"));
			}

		Applet applet = (Applet)Class.forName(attributes.get("code").replaceFirst("\\.class$", "")).getDeclaredConstructor().newInstance();
		applet.setStub(viewer);
		Dimension d = new Dimension(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height")));
		applet.setPreferredSize(d);
		applet.setSize(d);
		Frame frame = new Frame(path);
		frame.add(applet, BorderLayout.CENTER);
		frame.add(viewer.statusLine, BorderLayout.SOUTH);
		frame.addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent e)
				{
				applet.stop();
				applet.destroy();
				System.exit(0);
				}
			});
		frame.pack();
		applet.setVisible(false);	// a peer repaints on setBackground(): nothing paints before init() has run
		applet.init();
		applet.setVisible(true);
		frame.setVisible(true);
		applet.start();
		return (applet);
		}

	static Map<String, String> attributes(String s)
		{
		Map<String, String> rv = new HashMap<>();
		Matcher m = ATTRIBUTE.matcher(s);
		while (m.find())
			rv.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
		return (rv);
		}

	/**
	 * isActive is always true here, also before start() and after stop(); an applet host reports
	 * false then.
	 */
	public boolean isActive()				{ return (true); }
	public URL getDocumentBase()			{ return (page); }
	public URL getCodeBase()				{ try { return (new URL(page, ".")); } catch (Exception e) { return (page); } }
	public String getParameter(String name)	{ return (params.get(name.toLowerCase())); }
	public AppletContext getAppletContext()	{ return (this); }
	public void appletResize(int width, int height)	{ }

	public Image getImage(URL url)			{ return (Toolkit.getDefaultToolkit().getImage(url)); }
	public void showStatus(String status)
		{
		statusLine.setText(status);
		System.out.println("status " + status);
		}
	public void showDocument(URL url)		{ System.out.println("showDocument " + url); }
	/**
	 * Unlike showDocument(url), this prints nothing; a browser would open the page in the named
	 * target.
	 */
	public void showDocument(URL url, String target)	{ }
	public AudioClip getAudioClip(URL url)	{ return (null); }
	public Applet getApplet(String name)	{ return (null); }
	public Enumeration<Applet> getApplets()	{ return (null); }
	public void setStream(String key, InputStream stream)	{ }
	public InputStream getStream(String key)	{ return (null); }
	public Iterator<String> getStreamKeys()	{ return (null); }
}
