/*
 * Holds one named palette of AWT colors for drawing components, each field starting from the
 * matching platform system color, plus a hover color fixed at blue. A single shared default
 * instance is handed out by getDefaultColorManager, and components that find no palette of their
 * own fall back to it. Equality compares palettes field by field, and a static helper compares two
 * colors on red, green and blue alone.
 */
package bellano.awt;

import java.awt.Color;
import java.awt.SystemColor;

public class ColorManager {

//-- Public Attributes ---------------------------------------------------------------------------------------------------------------

	public Color clrActiveCaption			= SystemColor.activeCaption;
	public Color clrActiveCaptionBorder		= SystemColor.activeCaptionBorder;
	public Color clrActiveCaptionText		= SystemColor.activeCaptionText;
	public Color clrControl					= SystemColor.control;
	public Color clrControlDarkShadow		= SystemColor.controlDkShadow;
	public Color clrControlHighlight		= SystemColor.controlHighlight;
	public Color clrControlLightHighlight	= SystemColor.controlLtHighlight;
	public Color clrControlShadow			= SystemColor.controlShadow;
	public Color clrControlText				= SystemColor.controlText;
	public Color clrDesktop					= SystemColor.desktop;
	public Color clrInactiveCaption			= SystemColor.inactiveCaption;
	public Color clrInactiveCaptionBorder	= SystemColor.inactiveCaptionBorder;
	public Color clrInactiveCaptionText		= SystemColor.inactiveCaptionText;
	public Color clrInfo					= SystemColor.info;
	public Color clrInfoText				= SystemColor.infoText;
	public Color clrMenu					= SystemColor.menu;
	public Color clrMenuText				= SystemColor.menuText;
	public Color clrScrollbar				= SystemColor.scrollbar;
	public Color clrText					= SystemColor.text;
	public Color clrTextHighlight			= SystemColor.textHighlight;
	public Color clrTextHighlightText		= SystemColor.textHighlightText;
	public Color clrTextInactiveText		= SystemColor.textInactiveText;
	public Color clrTextText				= SystemColor.textText;
	public Color clrWindow					= SystemColor.window;
	public Color clrWindowBorder			= SystemColor.windowBorder;
	public Color clrWindowText				= SystemColor.windowText;
	/**
	 * clrHover is the one field not taken from SystemColor and the one field equals leaves out, so
	 * two palettes differing only here compare equal.
	 */
	public Color clrHover					= Color.blue;

//-- Public Methods ------------------------------------------------------------------------------------------------------------------

	public boolean equals(Object o)
	{
		// Anything that is not a ColorManager, null included, is unequal.
		if (o == null || !(o instanceof ColorManager)) return false;
		ColorManager other = (ColorManager)o;

		// The 26 system-color fields are compared with Color.equals, which matches the full RGB
		// value including alpha; the first mismatch ends the check with false.
		if (!(  clrActiveCaption.equals(other.clrActiveCaption)
			 && clrActiveCaptionBorder.equals(other.clrActiveCaptionBorder)
			 && clrActiveCaptionText.equals(other.clrActiveCaptionText)
			 && clrControl.equals(other.clrControl)
			 && clrControlDarkShadow.equals(other.clrControlDarkShadow)
			 && clrControlHighlight.equals(other.clrControlHighlight)
			 && clrControlLightHighlight.equals(other.clrControlLightHighlight)
			 && clrControlShadow.equals(other.clrControlShadow)
			 && clrControlText.equals(other.clrControlText)
			 && clrDesktop.equals(other.clrDesktop)
			 && clrInactiveCaption.equals(other.clrInactiveCaption)
			 && clrInactiveCaptionBorder.equals(other.clrInactiveCaptionBorder)
			 && clrInactiveCaptionText.equals(other.clrInactiveCaptionText)
			 && clrInfo.equals(other.clrInfo)
			 && clrInfoText.equals(other.clrInfoText)
			 && clrMenu.equals(other.clrMenu)
			 && clrMenuText.equals(other.clrMenuText)
			 && clrScrollbar.equals(other.clrScrollbar)
			 && clrText.equals(other.clrText)
			 && clrTextHighlight.equals(other.clrTextHighlight)
			 && clrTextHighlightText.equals(other.clrTextHighlightText)
			 && clrTextInactiveText.equals(other.clrTextInactiveText)
			 && clrTextText.equals(other.clrTextText)
			 && clrWindow.equals(other.clrWindow)
			 && clrWindowBorder.equals(other.clrWindowBorder)
			 && clrWindowText.equals(other.clrWindowText))) return false;
		else return true;
	}

//-- Protected Static Attributes -----------------------------------------------------------------------------------------------------

	protected static final ColorManager defaultColorManager = new ColorManager();

//-- Public Static Methods implementations -------------------------------------------------------------------------------------------

	public static ColorManager getDefaultColorManager()	{ return defaultColorManager; }

	/**
	 * Unlike equals, this ignores alpha: opaque red and half-transparent red, both with components
	 * 255, 0, 0, compare true.
	 */
	public static boolean compareColors(Color c1, Color c2) 
	{
		if (c1 == null || c2 == null)
		{
			// Two nulls are equal; one null and one color are not.
			return c1 == c2;
		}
		else
		{
			return (c1.getRed() == c2.getRed())
				&& (c1.getGreen() == c2.getGreen())
				&& (c1.getBlue() == c2.getBlue());
		}
	}
}
