package bellano.awt;

import java.awt.Graphics;
import java.awt.Rectangle;

/** Similar to the Progress Indicator Control introduced for comctl_32.dll. */
public class ProgressBar extends Canvas3D
{

//-- Protected Attributes ------------------------------------------------------------------------------------------------------------

	protected int style = WS_CLIENTEDGE;
	protected int lowerLimit;
	protected int upperLimit = 100;
	protected int pos;

//-- Protected Static Attributes -----------------------------------------------------------------------------------------------------

	protected static int borderWidth		= 2;
	protected static int progressBoxWidth	= 16;
	protected static int progressBoxGap		= 2;

//-- Public Static Attributes --------------------------------------------------------------------------------------------------------

	public static final int WS_CLIENTEDGE	= 0x0001;
	public static final int PBS_SMOOTH		= 0x0100;

//-- Public Methods ------------------------------------------------------------------------------------------------------------------

	public int	getStyle()							{ return style;				}
	public void	setStyle(int newStyle)				{ style = newStyle;			}
	public int	getLowerLimit()						{ return lowerLimit;		}
	public int	getUpperLimit()						{ return upperLimit;		}

	public void	setRange(int newLower, int newUpper)
	{
		lowerLimit = newLower;
		upperLimit = newUpper;

		// Changing the range always resets the position to the lower limit.
		pos = lowerLimit;
		if (isVisible()) repaint();
	}

	public int	getPos()							{ return pos;				}
	public void	setPos(int newPos)
	{
		pos = newPos;
		if (isVisible()) repaint();
	}

//-- Overridden Methods --------------------------------------------------------------------------------------------------------------

	public void addNotify()
	{
		super.addNotify();

		ColorManager cm	= getColorManager();
		// Defaults are taken from the color manager only once the component has a parent, so
		// colors set earlier are kept.
		if (!isBackgroundSet())	setBackground(cm.clrControl);
		if (!isForegroundSet())	setForeground(cm.clrControlText);
	}


	public void paint(Graphics g) 
	{
		drawBorder(g);

		Rectangle r = getInnerRect();
		// The filled width is pos above the lower limit over the range times the inner width; a 100
		// pixel interior at pos 40 in 0 to 100 fills 40 pixels. An equal upper and lower limit
		// divides by zero.
		int progressBoxEnd = (int)(((double)(pos - lowerLimit) / (upperLimit - lowerLimit)) * r.width);
		ColorManager cm = getColorManager();

		if ((style & PBS_SMOOTH) == PBS_SMOOTH) {
			g.setColor(cm.clrActiveCaption);
			g.fillRect(r.x, r.y, progressBoxEnd, r.height);
			g.setColor(getBackground());
			g.fillRect(r.x + progressBoxEnd, r.y, r.width-progressBoxEnd, r.height);
		} 
		else {
			int x;
			g.setColor(getBackground());
			g.fillRect(r.x, r.y, r.width, r.height);
			g.setColor(cm.clrActiveCaption);
			// Without the smooth style the fill is drawn as 16 pixel blocks 2 pixels apart, and
			// the last block may reach past the filled width but is cut at the interior's edge.
			for (x = 0; x < progressBoxEnd; x += (progressBoxWidth+progressBoxGap))
				g.fillRect(r.x+x, r.y, Math.min(progressBoxWidth, r.width - x), r.height);
		}
	}


	public void update(Graphics g)
	{
		// Paint covers the whole interior itself, so update skips clearing the background to avoid
		// flicker.
		paint(g);
	}

//-- Public Methods implementations --------------------------------------------------------------------------------------------------

	/**	Returns an inner rectangle. */
	public Rectangle getInnerRect()
	{
		Rectangle result = new Rectangle(0, 0, getSize().width, getSize().height);
		
		// With the client edge style the two pixel border is taken off each side, so a 200 by 20
		// bar has a 196 by 16 interior.
		if ((style & WS_CLIENTEDGE) != 0) {
			result.x += borderWidth;
			result.y += borderWidth;
			result.width -= 2 * borderWidth;
			result.height -= 2 * borderWidth;
		}

		return result;
	}

//-- Private Methods implementations -------------------------------------------------------------------------------------------------

	private void drawBorder(Graphics g)
	{
		if ((style & WS_CLIENTEDGE) == 0) return;

		/* frame the component */
		ColorManager cm = getColorManager();
		GraphicsUtility.draw3DRect(g, 0, 0, getSize().width, getSize().height, cm.clrControlLightHighlight, cm.clrControlHighlight, cm.clrControlShadow, cm.clrControlDarkShadow);
	}
}
