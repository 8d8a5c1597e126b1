package unnamed;

/**
 * A child whose cells the container handles itself.
 */
public class Panel extends Widget {
}
