/*
 * Declares, without state or default behaviour, a set of rendering-related operations that take
 * integer handles and codes, floats, strings and java.nio buffers; callers depend only on these
 * signatures, and each implementation decides what the ints mean, how buffers are read or filled
 * and in what order calls must come.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public interface RenderBackend {

    void setLineWidth(float p0);

    void bindBuffer(int p0);

    String nameOf(int p0);

    /**
     * Takes exactly the same eight ints and trailing Buffer as drawIndexed, so a call site can
     * switch between the two without reshaping its arguments.
     */
    void draw(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8);

    void clear(int p0);

    void setViewport(int p0, int p1);

    void setPixel(int p0, int p1, int p2);

    void setParam(int p0, int p1);

    void uploadData(int p0, int p1, Buffer p2, int p3);

    void copySubImage(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7);

    /**
     * Shares its int-and-String-to-int signature with lookupIndex.
     */
    int lookupLocation(int p0, String p1);

    void enableState(int p0);

    void writeAttribute(int p0, int p1, int p2, boolean p3, int p4, int p5);

    int lookupIndex(int p0, String p1);

    void bindAttribute(int p0, int p1);

    /**
     * Has the same shape as getProgramInfo, with two ints and two IntBuffers in and a String out.
     */
    String getInfo(int p0, int p1, IntBuffer p2, IntBuffer p3);

    void setDepthMask(boolean p0);

    void setScissor(int p0, int p1, int p2, int p3);

    void setUniform(int p0, float p1);

    void disableState(int p0);

    void setClearColor(float p0, float p1, float p2, float p3);

    int createShader(int p0);

    void deleteShader(int p0);

    int getError();

    void readIds(int p0, IntBuffer p1);

    void attach(int p0, int p1);

    void bindFramebuffer(int p0, int p1);

    void activate(int p0);

    void setBlend(int p0, int p1, int p2);

    void bindVertexArray(int p0);

    /**
     * Takes its values as a float[] plus an extra int, whereas loadMatrix takes a FloatBuffer.
     */
    void setUniformMatrix(int p0, int p1, boolean p2, float[] p3, int p4);

    void useProgram(int p0);

    void vertexPointer(int p0, int p1, int p2, boolean p3, int p4, Buffer p5);

    void finishProgram(int p0);

    void loadMatrix(int p0, FloatBuffer p1);

    /**
     * Has the same signature as getIntegerValues: two ints and an IntBuffer.
     */
    void getIntegers(int p0, int p1, IntBuffer p2);

    void setTextureParam(int p0, int p1, int p2, int p3);

    void bindAttributeLocation(int p0, String p1);

    void configure(int p0, int p1);

    void setFloatParam(int p0, int p1, float p2);

    String getProgramInfo(int p0, int p1, IntBuffer p2, IntBuffer p3);

    void setPixelStore(int p0);

    void bindBufferBase(int p0);

    void getIntegerValues(int p0, int p1, IntBuffer p2);

    void setFrontFace(int p0);

    void setTexImage(int p0, int p1, int p2, Buffer p3);

    String getString(int p0);

    void texImage(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7);

    void drawIndexed(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8);

    int getProgram();

    int getVersion();

    void setBlendFunc(int p0, int p1, int p2, int p3);

    void setStencilFunc(int p0, int p1, int p2, int p3);

    int getCurrentProgram();

    String getRenderer(int p0);

    void reset(int p0);
}
