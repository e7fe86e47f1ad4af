package bellano.applet;

import bellano.awt.ProgressBar;
import bellano.io.ProgressInputStream;
import bellano.io.event.ProgressInputStreamListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
	AppletDownloader starts a thread that downloads a jar archive using a proxy stream to display the downloading state in a progress bar.
	AppletDownloader expects the following parameters in the HTML document that embeds this applet:

	<ul>
	 <li> <i> AppletArchive </i>:				HTML specification for the jar archive. </li>
	 <li> <i> AppletPage </i>:						URL of the page that contains the application.</li>
	 <li> <b>AppletFrame</b> <i>(Optional)</i>:	Target frame of the application page, it can be "_self" (default) or "_top".</li>
	 <li> <b>Background</b> <i>(Optional)</i>:	Background color of the progress bar, defaults to system lightGray.</li>
	 <li> <b>Foreground</b> <i>(Optional)</i>:	Foreground color of the progress bar, defaults to system lightGray.</li>
	 <li> <i> Message </i>:						Description of a banner up on the progress.</li>
	</ul>

	<P>
	The usage of AppletDownloader is straightforward, this code snippet shows how to integrate it in an HTML source:
	<pre>
	&lt;APPLET CODE="bellano.applet.AppletDownloader.class" ARCHIVE="applet.jar" WIDTH=256 HEIGHT=64>
	&lt;PARAM NAME="AppletArchive" VALUE="application.jar">
	&lt;PARAM NAME="AppletPage" VALUE="document.html">
	&lt;PARAM NAME="Background" VALUE="#C8C8C8">
	&lt;PARAM NAME="Foreground" VALUE="#C8C8C8">
	&lt;PARAM NAME="Message" VALUE="The applet is now downloading...">
	&lt;/APPLET></pre>
	<P>
	@see        bellano.io.ProgressInputStream
	@see        bellano.awt.ProgressBar
*/
public class AppletDownloader extends Applet implements Runnable
{

//-- Protected Attributes ------------------------------------------------------------------------------------------------------------

	protected Label				messageLabel;
	protected ProgressBar		downloadProgress;
	protected Label				percentLabel;


//-- Protected Static Attributes -----------------------------------------------------------------------------------------------------

	protected static Insets frame			= new Insets(5, 5, 5, 5);
	protected static int	labelHeight		= 20;
	protected static int	progressHeight	= 20;

//-- Static Attributes ---------------------------------------------------------------------------------------------------------------

	static final String paramAppletArchive	= "AppletArchive";
	static final String paramAppletPage		= "AppletPage";
	static final String paramAppletFrame		= "AppletFrame";
	static final String paramBackground		= "Background";
	static final String paramForeground		= "Foreground";
	static final String paramMessage			= "Message";

//-- Constructors --------------------------------------------------------------------------------------------------------------------

	public AppletDownloader() 
	{
		super();
		messageLabel = new Label();
		downloadProgress = new ProgressBar();
		percentLabel = new Label();
	}

//-- Public Methods ------------------------------------------------------------------------------------------------------------------

	/**	Performs the initialization of the applet. */
	public void init() 
	{
		// With no layout manager, the children are placed only by the setBounds override below.
		setLayout(null);

		// A missing or badly formed color parameter falls back to light gray through toColor.
		setBackground(toColor(getParameter(paramBackground)));
		setForeground(toColor(getParameter(paramForeground)));
					
		add(messageLabel);
		messageLabel.setAlignment(Label.CENTER);
		messageLabel.setText(getParameter(paramMessage));

		add(downloadProgress);
		downloadProgress.setStyle(ProgressBar.PBS_SMOOTH);
		downloadProgress.setRange(0, 100);
		downloadProgress.setPos(0);
				
		add(percentLabel);
		percentLabel.setAlignment(Label.CENTER);
	}


	/**	Runs the downloading thread. */
	public void start() 
	{
		(new Thread(this, "AppletDownloaderThread")).start();
	}

	
	/**	Downloads the jar archive and shows the necessary documents. */
	public void run()
	{
		// Without an archive parameter there is nothing to download, so the thread ends before any
		// connection is made.
		if (getParameter(paramAppletArchive) == null) {
			System.out.println("Parameter " + paramAppletArchive + " not specified.");
			return;
		}

		try {
			URL downloadURL = toURL(getParameter(paramAppletArchive));
			// A spec that cannot form a URL against the document base ends the thread without a
			// message.
			if (downloadURL == null) return;

			URLConnection conn = downloadURL.openConnection();
			conn.connect();

			// A missing or zero content length ends the run here, since the loop below needs a
			// known length to stop.
			if (conn.getContentLength() <= 0) {
				System.out.println("The applet archive: " + getParameter(paramAppletArchive) + " not found.");
			}
			else {
				BufferedInputStream bis = new BufferedInputStream(conn.getInputStream(), 1024);
				ProgressInputStream downloadStream = new ProgressInputStream(bis, conn.getContentLength());
				downloadStream.addProgressListener(new DownloadProgressAdapter());

				// The buffer holds about one hundredth of the archive plus one byte, so each read
				// moves the bar roughly one percent; a 12345-byte archive gives (12345 + 100) /
				// 100 = 124 bytes.
				byte[] bytes = new byte[(downloadStream.getLength() + 100) / 100];

				int transferred = 0;
				// Bytes are only read and dropped; the loop runs until as many bytes as the
				// reported content length have been counted, and a stream that ends sooner fails.
				try {
					while (transferred < downloadStream.getLength()) {
						int read = downloadStream.read(bytes, 0, bytes.length);
						if (read < 0) throw new EOFException("The stream ended after " + transferred + " bytes.");
						transferred += read;
					}
				}
				catch (IOException exc) {
					// Closing downloadStream would report 100 percent, so a failed read closes only bis.
					bis.close();
					throw exc;
				}
		
				downloadStream.close();

				// The page is shown only after the whole archive has been read, so it opens once
				// the download is done.
				if (getParameter(paramAppletPage) == null) {
					System.out.println("Parameter " + paramAppletPage + " not specified.");
				}
				else if (getParameter(paramAppletFrame) != null) {
					getAppletContext().showDocument(toURL(getParameter(paramAppletPage)), getParameter(paramAppletFrame));
				} 
				else {
					getAppletContext().showDocument(toURL(getParameter(paramAppletPage)));
				}
			}
		} 
		catch (IOException exc) {
			System.out.println("The applet archive: " + getParameter(paramAppletArchive) + " not downloaded: " + exc);
		}
	}

//-- Overridden Methods --------------------------------------------------------------------------------------------------------------

	public void setSize(int x, int y) 
	{ 
		// Resizing keeps the current location and goes through setBounds so the children are laid
		// out again.
		setBounds(getLocation().x, getLocation().y, x, y); 
	}


	public void setSize(Dimension d) 
	{ 
		setSize(d.width, d.height); 
	}


	public void setBounds(int x, int y, int width, int height) 
	{
		// The applet must take its new size first, because getInnerRect reads it to place the
		// children.
		super.setBounds(x, y, width, height);

		Rectangle r = getInnerRect();
				
		// The message sits at the top, the percent label at the bottom and the bar centred
		// vertically, all inside the five pixel frame.
		messageLabel.setBounds(r.x, r.y, r.width, labelHeight);
		percentLabel.setBounds(r.x, r.y + r.height - labelHeight, r.width, labelHeight);
		downloadProgress.setBounds(r.x, r.y + (r.height - progressHeight) / 2, r.width, progressHeight);
	}


	public void setBounds(Rectangle r) 
	{ 
		setBounds(r.x, r.y, r.width, r.height); 
	}

//-- Protected Methods implementations -----------------------------------------------------------------------------------------------

	/**	Converts http spec to an URL. */
	protected URL toURL(String string)
	{	
		try {
			return new URL(getDocumentBase(), string);
		}
		catch (MalformedURLException e) {
			return null;
		}
	}


	/** Returns the inner rectangle. */
	protected Rectangle getInnerRect()
	{
		// A 256 by 64 applet gives an inner rectangle of 5, 5, 246, 54.
		return new Rectangle(frame.left, frame.top, getSize().width - frame.left - frame.right, getSize().height - frame.top - frame.bottom);
	}

//-- Public Static Methods implementations -------------------------------------------------------------------------------------------

	/** Converts string format to a Color. */
	public static Color toColor(String aString)
	{
		Color result = Color.lightGray;
		// Only the form "#RRGGBB" is parsed; null, any other length or a missing '#' gives light
		// gray.
		if (aString == null || aString.length() != 7 || aString.charAt(0) != '#') return result;
		try {
			result = new Color(Integer.parseInt(aString.substring(1, 3), 16),
							   Integer.parseInt(aString.substring(3, 5), 16),
							   Integer.parseInt(aString.substring(5, 7), 16));
		}
		catch (NumberFormatException e) {}
		return result;
	}


//-- Inner Classes definitions -------------------------------------------------------------------------------------------------------

	/**	DownloadProgressAdapter adapts progress of the downloading thread to the progress bar.	*/
	protected class DownloadProgressAdapter implements ProgressInputStreamListener
	{

		/**
		 * Restarts the bar at zero whenever a stream begins, whatever its length.
		 */
		public void streamStarted(int length)
		{
			downloadProgress.setRange(0, 100);
			downloadProgress.setPos(0);
			percentLabel.setText("0%");
		}


		public void percentCompletted(int percent)
		{
			downloadProgress.setPos(percent);
			percentLabel.setText(Integer.toString(percent) + "%");
		}


		/**
		 * Forces a full bar even if the last percent step reported was below 100.
		 */
		public void streamFinished()
		{
			downloadProgress.setPos(100);
			percentLabel.setText("100%");
		}
	}
}
