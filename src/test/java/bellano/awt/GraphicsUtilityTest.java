/*
 * Draws into a 40 by 40 RGB image and samples single pixels to check which colour GraphicsUtility
 * puts on each edge and how it dashes a selection rectangle.
 */
package bellano.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsUtilityTest {

	/**
	 * New TYPE_INT_RGB pixels are zero, so anything not drawn reads as black.
	 */
	protected BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);

	protected Color pixel(int x, int y) { return new Color(image.getRGB(x, y)); }

	@Test public void draw3DRectColoursEachEdge()
	{
		Graphics g = image.getGraphics();
		GraphicsUtility.draw3DRect(g, 0, 0, 10, 10, Color.red, Color.green, Color.blue, Color.yellow);
		GraphicsUtility.draw3DRect(g, 20, 20, 10, 10, Color.cyan, Color.magenta);

		// Outer top and left, outer bottom and right, inner top and left, inner bottom and right.
		assertEquals(Color.blue, pixel(5, 0));
		assertEquals(Color.red, pixel(9, 5));
		assertEquals(Color.yellow, pixel(1, 5));
		assertEquals(Color.green, pixel(5, 8));
		// The centre stays black because the rectangles are drawn as outlines only.
		assertEquals(Color.black, pixel(5, 5));

		// With two colours, cyan is the left edge and magenta the bottom edge, at 20 + 10 - 1 =
		// 29.
		assertEquals(Color.cyan, pixel(20, 25));
		assertEquals(Color.magenta, pixel(25, 29));
	}

	@Test public void selectionRectDashesInsideItsClip()
	{
		Graphics g = image.getGraphics();
		g.setClip(0, 0, 30, 30);
		GraphicsUtility.drawSelectionRect(g, 0, 0, 13, 10, Color.white);

		// The clip set before the call must come back unchanged.
		assertEquals(new Rectangle(0, 0, 30, 30), g.getClipBounds());
		assertEquals(Color.white, pixel(0, 0));
		assertEquals(Color.white, pixel(4, 0));
		// Pixels 7 and 13 on the top edge fall in gaps of the dash and keep the image's black.
		assertEquals(Color.black, pixel(7, 0));
		assertEquals(Color.white, pixel(10, 0));
		assertEquals(Color.black, pixel(13, 0));
	}
}
