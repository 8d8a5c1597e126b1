/*
 * Declares drawing over index buffers or vertex arrays with colors, plus flush, state access and a
 * run callback.
 */
package unnamed;

public interface Renderer extends Callback {
	void fillIndices(IndexBuffer indices, int[] colors);

	int getHandle();

	void flush();

	RenderState getState();

	void drawIndices(IndexBuffer vertices, int[] colors);

	void drawVertices(float[] vertices, int offset, int count);

	@Override
	void run();
}
