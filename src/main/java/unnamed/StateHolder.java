/*
 * Holds a set of anchor modes and boxed settings that start from shared defaults, plus a target,
 * an owner and geometry fields. getInstance builds the defaults once for each value of
 * Config2.defaultTheme and caches them. Each constructor call and each reset copies those defaults
 * in through copyFrom, and reset also drops the target and owner and returns state to -1, so an
 * instance can be reused.
 */
package unnamed;

public class StateHolder<T extends Delegate> implements Resettable {
    private static Theme cachedPreset;

    private static StateHolder cachedInstance;

    private static final Float floatZero = 0f;

    private static final Float floatOne = 1f;

    private static final Integer intZero = 0;

    private static final Integer intOne = 1;

    /**
     * Refers to the same boxed object as intOne, so sizeMode defaults to 1.
     */
    private static final Integer intDefault = intOne;

    private static final Integer intTwo = 2;

    private static final Integer intFour = 4;

    private static final Integer intEight = 8;

    private static final Integer intSixteen = 16;

    private Listener owner;

    boolean active;

    int count;

    int index;

    float scaleX;

    float scaleY;

    float offsetX;

    float offsetY;

    AnchorMode primary;

    AnchorMode secondary;

    AnchorMode tertiary;

    AnchorMode quaternary;

    AnchorMode quinary;

    AnchorMode senary;

    AnchorMode septenary;

    AnchorMode octonary;

    AnchorMode nonary;

    AnchorMode denary;

    AnchorMode undenary;

    AnchorMode duodenary;

    AnchorMode tredenary;

    Float alpha;

    Float beta;

    Integer sizeMode;

    Integer mode;

    Integer type;

    Integer level;

    Boolean enabled;

    Boolean visible;

    Delegate target;

    float minX;

    float minY;

    float maxX;

    float maxY;

    AnchorMode anchor;

    /**
     * Set to -1 by both the constructor and reset.
     */
    int state;

    public StateHolder() {
        state = -1;
        StateHolder defaultState = getInstance();
        if (defaultState != null) {
            copyFrom(defaultState);
        }
    }

    // The shared defaults are rebuilt whenever the current theme changes.
    public static StateHolder getInstance() {
        // The theme check compares references, so a different theme object rebuilds the defaults
        // even if it holds equal settings.
        if (cachedPreset == null || cachedPreset != Config2.defaultTheme) {
            // Storing the theme before the constructor runs lets the getInstance call inside that
            // constructor see a match and return the previous cachedInstance (null on the first
            // build) instead of rebuilding again; the assignments below then overwrite whatever
            // was copied.
            cachedPreset = Config2.defaultTheme;
            cachedInstance = new StateHolder();
            cachedInstance.anchor = AnchorMode.LEFT;
            cachedInstance.primary = AnchorMode.TOP;
            cachedInstance.secondary = AnchorMode.RIGHT;
            cachedInstance.tertiary = AnchorMode.BOTTOM;
            cachedInstance.quaternary = AnchorMode.CENTER;
            cachedInstance.quinary = AnchorMode.FILL;
            cachedInstance.senary = AnchorMode.ZERO;
            cachedInstance.septenary = AnchorMode.ZERO;
            cachedInstance.octonary = AnchorMode.ZERO;
            cachedInstance.nonary = AnchorMode.ZERO;
            cachedInstance.denary = AnchorMode.ZERO;
            cachedInstance.undenary = AnchorMode.ZERO;
            cachedInstance.duodenary = AnchorMode.ZERO;
            cachedInstance.tredenary = AnchorMode.ZERO;
            cachedInstance.beta = floatZero;
            cachedInstance.alpha = floatZero;
            cachedInstance.sizeMode = intDefault;
            cachedInstance.type = intZero;
            cachedInstance.mode = intZero;
            cachedInstance.level = intOne;
            // enabled and visible stay null in the defaults, so every holder copied from them also
            // starts with both unset.
            cachedInstance.enabled = null;
            cachedInstance.visible = null;
        }
        return cachedInstance;
    }

    /**
     * Copies only the anchor modes and the boxed settings; target, owner, active, count, index,
     * scale, offset, bounds and state keep their current values. The boxed values are shared
     * references, which causes no aliasing problems because Float, Integer and Boolean are
     * immutable.
     */
    void copyFrom(StateHolder srcState) {
        anchor = srcState.anchor;
        primary = srcState.primary;
        secondary = srcState.secondary;
        tertiary = srcState.tertiary;
        quaternary = srcState.quaternary;
        quinary = srcState.quinary;
        senary = srcState.senary;
        septenary = srcState.septenary;
        octonary = srcState.octonary;
        nonary = srcState.nonary;
        denary = srcState.denary;
        undenary = srcState.undenary;
        duodenary = srcState.duodenary;
        tredenary = srcState.tredenary;
        alpha = srcState.alpha;
        beta = srcState.beta;
        sizeMode = srcState.sizeMode;
        mode = srcState.mode;
        type = srcState.type;
        level = srcState.level;
        enabled = srcState.enabled;
        visible = srcState.visible;
    }

    public void setOwner(Listener newOwner) {
        owner = newOwner;
    }

    @Override
    public String toString() {
        // Falls back to Object's identity string when no target is set.
        if (target != null) {
            return target.toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public void reset() {
        // Clears the links to target and owner before restoring the defaults; count, index, scale,
        // offset and bound fields are not touched here.
        target = null;
        owner = null;
        active = false;
        state = -1;
        copyFrom(getInstance());
    }
}
