/*
 * Static helpers that draw beveled borders and a dashed outline with plain line calls on an AWT
 * Graphics. Each covers pixels x to x + width - 1 and y to y + height - 1; the Rectangle forms
 * only unpack their argument.
 */
package bellano.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

/** draw3DRect implementations imitates the Windows 3D rectangles version with LINE_WIDTH == 1. */
public class GraphicsUtility {

//-- Public Static Methods implementations -------------------------------------------------------------------------------------------

	public static final void draw3DRect(Graphics g, int x, int y, int width, int height, Color cOuterBottomRight, Color cInnerBottomRight, Color cOuterTopLeft, Color cInnerTopLeft)
	{
		/* draw upper-left corner in cOuterTopLeft color */
		g.setColor(cOuterTopLeft);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x, y, x, y + height - 1);
			
		/* draw outer bottom-right corner */
		g.setColor(cOuterBottomRight);
		// Right and bottom lines are drawn after top and left, so the top-right and bottom-left
		// corner pixels end in cOuterBottomRight.
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x + width - 1, y + height - 1, x, y + height - 1);
			
		/* draw inner upper-left corner */
		g.setColor(cInnerTopLeft);
		// The inner ring is inset one pixel with the same overwrite order, so its top-right and
		// bottom-left pixels take cInnerBottomRight.
		g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
		
		/* draw inner lower-right corner */
		g.setColor(cInnerBottomRight);
		g.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 2);
		g.drawLine(x + width - 2, y + height - 2, x + 1, y + height - 2);
	}


	public static final void draw3DRect(Graphics g, Rectangle r, Color cOuterBottomRight, Color cInnerBottomRight, Color cOuterTopLeft, Color cInnerTopLeft)
	{
		draw3DRect(g, r.x, r.y, r.width, r.height, cOuterBottomRight, cInnerBottomRight, cOuterTopLeft, cInnerTopLeft);
	}


	public static final void draw3DRect(Graphics g, int x, int y, int width, int height, Color cTop, Color cBottom)
	{
		/* draw upper-left corner in cTop color */
		g.setColor(cTop);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x, y, x, y + height - 1);
			
		/* draw outer bottom-right corner */
		g.setColor(cBottom);
		// A single ring; again the bottom and right lines overwrite two corners in cBottom.
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
	}

	public static final void draw3DRect(Graphics g, Rectangle r, Color cTop, Color cBottom)
	{
		draw3DRect(g, r.x, r.y, r.width, r.height, cTop, cBottom);
	}

	public static final void drawSelectionRect(Graphics g, int x, int y, int width, int height, Color c)
	{
		int dash = 5;
		int space = 5;
		int offset = 0;
		Shape oldClip = g.getClip();

		// setClip replaces the current clip, cutting dashes that overrun an edge; the saved clip
		// is restored at the end.
		g.setClip(x, y, width, height);
		g.setColor(c);

		int i = x + offset;
		while (i < x + width - 1)
		{
			// drawLine includes both end points, so each dash covers 6 pixels and the next starts
			// 10 on.
			g.drawLine(i, y, i + dash, y);
			i += (dash + space);
		}
		
		// Decrement after first line
		offset -= (width - 1 == 0) ? 0 : (dash + space) % (width - 1);

		// For width 24, 10 % 23 is 10, so offset is -10 and the right edge starts 10 pixels above
		// y, outside the clip. A width or height of 1 skips the modulo, which would divide by
		// zero.
		i = y + offset; 
		while (i < y + height - 1)
		{
			g.drawLine(x + width - 1, i, x + width - 1, i + dash);
			i += (dash + space);
		}

		// Decrement after first line
		offset -= (height - 1 == 0) ? 0 : (dash + space) % (height - 1);

		i = x + width - 1 - offset;
		while (i >= x)
		{
			g.drawLine(i, y + height - 1, i - dash, y + height - 1);
			i -= (dash + space);
		}

		// Decrement after first line
		offset -= (width - 1 == 0) ? 0 : (dash + space) % (width - 1);
		i = y + height - 1 - offset;

		while (i >= y)
		{
			g.drawLine(x, i, x, i - dash);
			i -= (dash + space);
		}
		g.setClip(oldClip);
	}

	public static final void drawSelectionRect(Graphics g, Rectangle r, Color c)
	{
		drawSelectionRect(g, r.x, r.y, r.width, r.height, c);
	}
}
