package unnamed;

/** A node's own anchor measures. */
public interface Dimensions {
    float left();

    float top();

    float right();

    float bottom();

    float center();

    float fill();
}
