package unnamed;

/** The look a widget's content is measured and drawn in. */
public class Skin {
}
