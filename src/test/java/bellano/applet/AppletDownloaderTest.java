package bellano.applet;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs AppletDownloader as its host does: parameters and document base through an AppletStub. */
public class AppletDownloaderTest {

	/**
	 * Gives each test a fresh directory, removed afterwards, so a download never sees files
	 * written by another test.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	protected Map<String, String>	params	= new HashMap<String, String>();
	/** The showDocument calls, each as its arguments. */
	protected List<List<Object>>	shown	= new ArrayList<List<Object>>();

	/** An applet whose stub answers from params and whose context records showDocument. */
	protected AppletDownloader newApplet(final URL documentBase)
	{
		// Every context method other than showDocument answers null. The argument array is stored
		// as given, so a call with only a URL and a call with a URL and a frame stay
		// distinguishable.
		final AppletContext context = (AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletContext.class }, (p, m, args) -> {
			if (m.getName().equals("showDocument")) shown.add(Arrays.asList(args));
			return null;
		});
		// A parameter missing from the map comes back null, which is how a test leaves a parameter
		// such as AppletArchive unset.
		AppletStub stub = (AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletStub.class }, (p, m, args) -> {
			switch (m.getName()) {
				case "getParameter":		return params.get(args[0]);
				case "getDocumentBase":		return documentBase;
				case "getAppletContext":	return context;
				case "isActive":			return Boolean.TRUE;
				default:					return null;
			}
		});
		AppletDownloader applet = new AppletDownloader();
		applet.setStub(stub);
		return applet;
	}

	@Test public void initLaysOutAndColours() throws Exception
	{
		params.put("Message", "Loading");
		params.put("Background", "#102030");
		params.put("Foreground", "102030#");
		AppletDownloader applet = newApplet(new URL("http://127.0.0.1/index.html"));
		applet.init();
		applet.setSize(256, 64);

		// The width is 256 - 5 - 5 = 246. The percent label sits at 64 - 5 - 20 = 39, and the bar
		// at (64 - 20) / 2 = 22.
		assertEquals(new Rectangle(5, 5, 246, 20), applet.messageLabel.getBounds());
		assertEquals(new Rectangle(5, 39, 246, 20), applet.percentLabel.getBounds());
		assertEquals(new Rectangle(5, 22, 246, 20), applet.downloadProgress.getBounds());
		assertEquals("Loading", applet.messageLabel.getText());
		// 0x10, 0x20 and 0x30 are 16, 32 and 48. The Foreground value puts the # last, and the
		// test expects light gray for it instead.
		assertEquals(new Color(16, 32, 48), applet.getBackground());
		assertEquals(Color.lightGray, applet.getForeground());
	}

	/** Downloads a 5000-byte archive beside the document and returns the applet after run(). */
	protected AppletDownloader download() throws Exception
	{
		File dir = folder.newFolder("site");
		Files.write(new File(dir, "app.jar").toPath(), new byte[5000]);
		// index.html is never written; only its directory matters, as the base that relative
		// parameters resolve against.
		AppletDownloader applet = newApplet(new File(dir, "index.html").toURI().toURL());
		applet.init();
		applet.run();
		return applet;
	}

	@Test public void runDownloadsThenShowsPageInFrame() throws Exception
	{
		params.put("AppletArchive", "app.jar");
		params.put("AppletPage", "sub/page.html");
		params.put("AppletFrame", "_top");
		AppletDownloader applet = download();

		assertEquals(100, applet.downloadProgress.getPos());
		assertEquals("100%", applet.percentLabel.getText());
		// sub/page.html is resolved against the document base, so the expected page lies inside
		// the site folder.
		URL page = new File(folder.getRoot(), "site/sub/page.html").toURI().toURL();
		assertEquals(1, shown.size());
		assertEquals(Arrays.asList(page, "_top"), shown.get(0));
	}

	@Test public void runWithoutFrameShowsPageInPlace() throws Exception
	{
		params.put("AppletArchive", "app.jar");
		params.put("AppletPage", "page.html");
		download();

		URL page = new File(folder.getRoot(), "site/page.html").toURI().toURL();
		// Exactly one showDocument call is expected, with the URL alone and no frame argument.
		assertEquals(Arrays.asList(Arrays.asList((Object)page)), shown);
	}

	/**
	 * The timeout fails the test instead of letting it hang if run keeps waiting for bytes that
	 * never arrive.
	 */
	@Test(timeout = 10000) public void runStopsWhenArchiveEndsBeforeItsLength() throws Exception
	{
		params.put("AppletArchive", "app.jar");
		params.put("AppletPage", "page.html");
		// The connection reports 5000 bytes but ends after 1000.
		AppletDownloader applet = newApplet(new URL(null, "short:/index.html", new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new URLConnection(u) {
					public void connect()					{}
					public int getContentLength()			{ return 5000; }
					public InputStream getInputStream()	{ return new ByteArrayInputStream(new byte[1000]); }
				};
			}
		}));
		applet.init();
		applet.run();

		// Only 1000 of the reported 5000 bytes arrive, so the bar stops at 1000 * 100 / 5000 = 20
		// and no page is shown.
		assertEquals(20, applet.downloadProgress.getPos());
		assertTrue(shown.isEmpty());
	}

	@Test public void runWithoutArchiveShowsNothing() throws Exception
	{
		params.put("AppletPage", "page.html");
		// The archive is written but never named, so run has nothing to download and shows no
		// page.
		download();

		assertTrue(shown.isEmpty());
	}
}
