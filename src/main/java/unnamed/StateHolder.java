package unnamed;

/**
 * Pooled state object. Style fields come from a shared default copy, and that copy is rebuilt when
 * the theme changes.
 */
public class StateHolder<T extends Delegate> implements ObjectPool.Reusable {
    private static Theme cachedPreset;

    private static StateHolder cachedInstance;

    private static final Float floatZero = (float) 0;

    private static final Float floatOne = (float) 1;

    private static final Integer intZero = 0;

    private static final Integer intOne = 1;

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

    Length primary;

    Length secondary;

    Length tertiary;

    Length quaternary;

    Length quinary;

    Length senary;

    Length septenary;

    Length octonary;

    Length nonary;

    Length denary;

    Length undenary;

    Length duodenary;

    Length tredenary;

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

    Length anchor;

    int state;

    /**
     * state starts at -1, the same value reset() gives it.
     */
    public StateHolder() {
        state = -1;
        StateHolder defaultState;
        defaultState = getInstance();
        // This is null only while the first shared default is being built inside getInstance().
        if (defaultState != null) {
            copyFrom(defaultState);
        }
    }

    // The shared defaults are rebuilt whenever the current theme changes.
    public static StateHolder getInstance() {
        // The theme is compared by identity, so only a different theme object causes a rebuild.
        if (cachedPreset != null && cachedPreset == Config2.defaultTheme) {
        } else {
            // The preset is stored before construction. The nested getInstance() call in the
            // constructor then returns the old instance, or null on the first build, instead of
            // recursing again.
            cachedPreset = Config2.defaultTheme;
            cachedInstance = new StateHolder();
            cachedInstance.anchor = Length.LEFT;
            cachedInstance.primary = Length.TOP;
            cachedInstance.secondary = Length.RIGHT;
            cachedInstance.tertiary = Length.BOTTOM;
            cachedInstance.quaternary = Length.CENTER;
            cachedInstance.quinary = Length.FILL;
            cachedInstance.senary = Length.defaultFixed;
            cachedInstance.septenary = Length.defaultFixed;
            cachedInstance.octonary = Length.defaultFixed;
            cachedInstance.nonary = Length.defaultFixed;
            cachedInstance.denary = Length.defaultFixed;
            cachedInstance.undenary = Length.defaultFixed;
            cachedInstance.duodenary = Length.defaultFixed;
            cachedInstance.tredenary = Length.defaultFixed;
            cachedInstance.beta = floatZero;
            cachedInstance.alpha = floatZero;
            cachedInstance.sizeMode = intDefault;
            cachedInstance.type = intZero;
            cachedInstance.mode = intZero;
            cachedInstance.level = intOne;
            // These stay null, and copyFrom passes the null on to every holder.
            cachedInstance.enabled = null;
            cachedInstance.visible = null;
        }
        return cachedInstance;
    }

    /**
     * This copies style references only. owner, target, active, state, count, index, scale, offset
     * and bounds are left as they are.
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
        Delegate delegate;
        delegate = target;
        if (delegate != null) {
            return delegate.toString();
        } else {
            return super.toString();
        }
    }

    /**
     * count, index, scale, offset and bounds keep their values across a reset.
     */
    @Override
    public void reset() {
        target = null;
        owner = null;
        active = false;
        state = -1;
        StateHolder defaultState;
        defaultState = getInstance();
        copyFrom(defaultState);
    }
}
