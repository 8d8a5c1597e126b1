package unnamed;

/** Something placed on screen by position and size. */
public class Sprite extends Bounds2 {
}
