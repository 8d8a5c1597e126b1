package unnamed;

/**
 * A shape with a width and height
 */
public interface Shape {
	/**
	 * Updates the size of this shape
	 */
	void setSize(int width, int height);
	
	/**
	 * An object holding the bounds of a shape
	 */
	public class Bounds {
		/**
		 * The width of the bounds
		 */
		public final int width;
		
		/**
		 * The height of the bounds
		 */
		public final int height;
		
		/**
		 * Constructs a new immutable bounds
		 *
		 * @param width the width of the bounds
		 * @param height the height of the bounds
		 */
		public Bounds(int width, int height) {
			// Both fields are final, so a Bounds never changes after it is constructed.
			this.width = width;
			this.height = height;
		}
	}
}
