package bellano.awt;

/** Implemented by components that hold a color manager, which their children may take over. */
public interface ColorManaged {

//-- Public Methods ------------------------------------------------------------------------------------------------------------------

	/** Returns the color manager of this component. */
	public ColorManager getColorManager();


	/** Sets the color manager of this component. */
	public void setColorManager(ColorManager cm);
}
