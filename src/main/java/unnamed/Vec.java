/*
 * A mutable pair of floats; set and normalize change this vector in place and return it, so calls
 * can be chained.
 */
package unnamed;

import java.io.Serializable;

/** A 2D vector of floats. */
public class Vec implements Serializable {
    public float x;
    public float y;

    public Vec set(Vec v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    /** Scales to length 1; a zero vector stays zero. */
    public Vec normalize() {
        float len = (float) Math.sqrt(x * x + y * y);
        // A zero length is skipped so nothing is divided by zero; otherwise (3, 4) has length 5
        // and becomes (0.6, 0.8).
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec && ((Vec) o).x == x && ((Vec) o).y == y;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
