/*
 * Checks how Canvas3D finds its color manager through its parents, and how ColorManager compares
 * whole managers and single colours.
 */
package bellano.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Panel;

import org.junit.Test;

public class ColorManagerTest {

	/** A container that hands its manager down to its children. */
	protected static class ManagedPanel extends Panel implements ColorManaged {
		/**
		 * Stays null until set, which lets a child fall through to the default manager.
		 */
		protected ColorManager colorManager;
		public ColorManager getColorManager()			{ return colorManager;	}
		public void setColorManager(ColorManager cm)	{ colorManager = cm;	}
	}

	@Test public void canvasTakesNearestManagerOfItsParents()
	{
		ManagedPanel outer = new ManagedPanel();
		Panel inner = new Panel();
		Canvas3D canvas = new Canvas3D();
		outer.add(inner);
		inner.add(canvas);

		// inner is not ColorManaged and outer has no manager yet, so the search ends at the
		// default.
		assertSame(ColorManager.getDefaultColorManager(), canvas.getColorManager());

		ColorManager outerManager = new ColorManager();
		outer.setColorManager(outerManager);
		assertSame(outerManager, canvas.getColorManager());

		ColorManager own = new ColorManager();
		// A manager set on the canvas itself wins over the one found on outer.
		canvas.setColorManager(own);
		assertSame(own, canvas.getColorManager());
	}

	@Test public void equalsComparesAllColoursButHover()
	{
		ColorManager a = new ColorManager();
		ColorManager b = new ColorManager();
		// Only clrHover differs, and the two managers still count as equal.
		b.clrHover = Color.red;
		assertEquals(a, b);

		b.clrWindowText = new Color(1, 2, 3);
		assertNotEquals(a, b);
		assertFalse(a.equals(null));
		assertFalse(a.equals(Color.blue));
	}

	@Test public void compareColorsIgnoresAlpha()
	{
		assertTrue(ColorManager.compareColors(new Color(1, 2, 3, 4), new Color(1, 2, 3)));
		assertFalse(ColorManager.compareColors(new Color(1, 2, 3), new Color(1, 2, 4)));
		// Two nulls count as equal, but one null against a colour does not.
		assertTrue(ColorManager.compareColors(null, null));
		assertFalse(ColorManager.compareColors(Color.red, null));
	}
}
