package unnamed;

/** Measures a widget's content in its style within the space given. */
public interface Game {
    Shape.Bounds measure(String content, Skin style, int width, int height);
}
