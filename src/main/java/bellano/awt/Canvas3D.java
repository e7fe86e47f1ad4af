package bellano.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;

/** Replaces Canvas with functionality for element enabling. */
public class Canvas3D extends Canvas implements ColorManaged {

//-- Protected Attributes ------------------------------------------------------------------------------------------------------------

	protected ColorManager colorManager;
	/**
	 * A null value means no color was assigned here, which lets subclasses fill in defaults later.
	 */
	protected Color background;
	protected Color foreground;

//-- Public Methods ------------------------------------------------------------------------------------------------------------------

	/** Returns 'true' if the background color is assigned. */
	public boolean isBackgroundSet() { return background != null; }


	/** Sets the background color of this window. */
	public void setBackground(Color aColor)
	{
		super.setBackground(aColor);
		background = aColor;
	}


	/** Returns 'true' if the foreground color is assigned. */
	public boolean isForegroundSet() { return foreground != null; }


	/** Sets the foreground color of this window. */
	public void setForeground(Color aColor)
	{
		super.setForeground(aColor);
		foreground = aColor;
	}


	/** Sets the enabled state of this component. */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Repaints only while visible so the enabled state shows at once.
		if (isVisible()) repaint();
	}

//-- ColorManaged Interface Methods implementation -----------------------------------------------------------------------------------

	/** Returns the color manager of this component. */
	public ColorManager getColorManager() 
	{
		// A manager set on this component wins over any found on its parents.
		if (colorManager != null) return colorManager;
		if (getParent() == null) return ColorManager.getDefaultColorManager();

		Component		parent = this;
		Component		par;
		ColorManager	currColorMgr;

		// Walks up the parents and returns the first color manager found; if none has one, the
		// shared default is used.
		while ((par = parent.getParent()) != null) {
			parent = par;
			if (parent instanceof ColorManaged) {
				currColorMgr = ((ColorManaged)parent).getColorManager();
				if (currColorMgr != null) return currColorMgr;
			}
		}
		return ColorManager.getDefaultColorManager();
	}


	/** Sets the color manager of this component. */
	public void setColorManager(ColorManager cm)
	{
		colorManager = cm;
		if (isVisible()) repaint();
	}
}
