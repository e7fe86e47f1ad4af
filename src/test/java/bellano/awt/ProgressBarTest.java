/*
 * Paints the bar into an image and reads pixels back to check where the filled part ends, for both
 * the smooth style and the block style.
 */
package bellano.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** Paints a 104 by 20 bar; with the client edge its interior is 100 by 16 at 2, 2, without it the whole bar. */
public class ProgressBarTest {

	protected ProgressBar	bar		= new ProgressBar();
	protected BufferedImage	image	= new BufferedImage(104, 20, BufferedImage.TYPE_INT_RGB);
	/**
	 * Alpha bits are masked off here and in pixel so that raw RGB values compare directly.
	 */
	protected int			fill	= bar.getColorManager().clrActiveCaption.getRGB() & 0xFFFFFF;
	protected int			back	= 0x123456;

	protected int pixel(int x, int y) { return image.getRGB(x, y) & 0xFFFFFF; }

	protected void paint(int style, int lower, int upper, int pos)
	{
		bar.setSize(104, 20);
		bar.setBackground(new Color(back));
		bar.setStyle(style);
		bar.setRange(lower, upper);
		bar.setPos(pos);
		Graphics g = image.getGraphics();
		bar.paint(g);
		g.dispose();
	}

	@Test public void smoothFillIsPosAboveLowerLimitOverRange()
	{
		// Pos 100 in the range 50 to 150 is half the range, so 50 of the 100 interior pixels fill,
		// from x 2 to 51.
		paint(ProgressBar.WS_CLIENTEDGE | ProgressBar.PBS_SMOOTH, 50, 150, 100);

		assertNotEquals(fill, pixel(1, 10));
		assertEquals(fill, pixel(2, 10));
		assertEquals(fill, pixel(51, 10));
		assertEquals(back, pixel(52, 10));
		assertEquals(back, pixel(101, 10));
		assertNotEquals(back, pixel(102, 10));
	}

	@Test public void blocksAreSixteenPixelsTwoApart()
	{
		// Blocks span 0-15, 18-33 and 36-51. 40 of 104 pixels reaches into the third block, which
		// is painted whole, so the fill ends at 51.
		paint(0, 0, 104, 40);

		assertEquals(fill, pixel(0, 0));
		assertEquals(fill, pixel(15, 19));
		assertEquals(back, pixel(16, 10));
		assertEquals(back, pixel(17, 10));
		assertEquals(fill, pixel(18, 10));
		assertEquals(fill, pixel(51, 10));
		assertEquals(back, pixel(52, 10));
	}
}
