package unnamed;

/**
 * A common interface for renderers
 */
public interface Renderer2 extends Callback {
	/**
	 * Sets the volume of output data
	 */
	void setVolume(float volume);
	
	/**
	 * Writes samples for this frame.
	 *
	 * @param dest the array to which the render will write samples.
	 * @param offset the offset to start writing samples
	 * @param length the number of samples to write
	 */
	void writeSamples(short[] dest, int offset, int length);
	
	/**
	 * Releases all resources held by this renderer
	 */
	@Override
	void release();
}
