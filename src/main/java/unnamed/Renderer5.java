/*
 * Declares a drawing surface: clear and reset it, read its width and height, and apply a scale, a
 * translation, a libGDX Matrix4 transform or a four-float color.
 */
package unnamed;

import com.badlogic.gdx.math.Matrix4;

public interface Renderer5
{
    void clear();
    
    int getWidth();
    
    int getHeight();
    
    void setScale(final float p0);
    
    void translate(final float p0, final float p1, final float p2);
    
    void setTransform(final Matrix4 p0, final int p1);
    
    void setColor(final float p0, final float p1, final float p2, final float p3);
    
    void reset();
}
