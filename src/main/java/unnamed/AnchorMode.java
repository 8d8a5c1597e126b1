/*
 * Maps a layout Node to a single float through interchangeable measuring strategies. Six shared
 * anchor instances read the matching side or value from a node that is a Dimensions, and otherwise
 * fall back to the node's width or height, giving 0 for null. FixedLength ignores the node and
 * always reports one stored number, with ZERO as a shared zero-length instance.
 */
package unnamed;

public abstract class AnchorMode {
    public static final FixedLength ZERO = new FixedLength(0);

    /**
     * LEFT, RIGHT and CENTER fall back to width for a plain node, while TOP, BOTTOM and FILL fall
     * back to height.
     */
    public static AnchorMode LEFT = new AnchorMode() {
        @Override
        public float measure(Node node) {
            if (node instanceof Dimensions)
                return ((Dimensions) node).left();
            // A null node measures 0 rather than throwing, so an absent node yields a zero offset.
            return (node == null) ? 0 : node.width();
        }
    };

    public static AnchorMode TOP = new AnchorMode() {
        @Override
        public float measure(Node node) {
            if (node instanceof Dimensions)
                return ((Dimensions) node).top();
            return (node == null) ? 0 : node.height();
        }
    };

    public static AnchorMode RIGHT = new AnchorMode() {
        @Override
        public float measure(Node node) {
            if (node instanceof Dimensions)
                return ((Dimensions) node).right();
            return (node == null) ? 0 : node.width();
        }
    };

    public static AnchorMode BOTTOM = new AnchorMode() {
        @Override
        public float measure(Node node) {
            if (node instanceof Dimensions)
                return ((Dimensions) node).bottom();
            return (node == null) ? 0 : node.height();
        }
    };

    public static AnchorMode CENTER = new AnchorMode() {
        @Override
        public float measure(Node node) {
            if (node instanceof Dimensions)
                return ((Dimensions) node).center();
            return (node == null) ? 0 : node.width();
        }
    };

    public static AnchorMode FILL = new AnchorMode() {
        @Override
        public float measure(Node node) {
            if (node instanceof Dimensions)
                return ((Dimensions) node).fill();
            return (node == null) ? 0 : node.height();
        }
    };


    public static class FixedLength extends AnchorMode {

        static final FixedLength[] POOL = new FixedLength[111];
        private final float value;

        public FixedLength(float value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return Float.toString(value);
        }

        /**
         * The node, even null, is ignored, so FixedLength(12) measures 12 for every node.
         */
        @Override
        public float measure(Node node) {
            return value;
        }
    }


    public abstract float measure(Node node);

}
