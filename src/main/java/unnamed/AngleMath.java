package unnamed;

/**
 * A move event: something of the given size leaves (x, y) for a target at speed pixels per tick,
 * heading at angle degrees (0 is right, counter-clockwise, y pointing up). Its result tells
 * whether it lands at once (type REACHED) or flies for some steps (type FLYING).
 */
public class AngleMath {
    public static final int FLYING = 0;
    public static final int REACHED = 5;
    /**
     * sin(90 - a) * 1000 for a = 0..90 degrees: entry a is the share along the angle's own axis,
     * entry 90 - a the share across it, as OrbitSprite places a point at an angle.
     */
    public static final int[] SINE_TABLE = new int[91];

    static {
        for (int a = 0; a <= 90; a++) {
            SINE_TABLE[a] = (int) Math.round(Math.sin(Math.toRadians(90 - a)) * 1000);
        }
    }

    public final int speed;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int angle;
    public final Bounds2 target;
    private final Result result;

    public static class Result {
        public final int type;
        public final int steps;

        Result(int type, int steps) {
            this.type = type;
            this.steps = steps;
        }
    }

    public AngleMath(int speed, int x, int y, Bounds2 target, int width, int height) {
        this.speed = speed;
        this.x = x;
        this.y = y;
        this.target = target;
        this.width = width;
        this.height = height;
        this.angle = angleOf(target.x - x, y - target.y);
        int distance = Clock.distance(x, y, target.x, target.y);
        int steps = speed > 0 ? (distance + speed - 1) / speed : 0;
        result = new Result(steps <= 1 ? REACHED : FLYING, steps);
    }

    public Result getResult() {
        return result;
    }

    /** The direction of (dx, dy) in whole degrees 0..359, with dy pointing up. */
    public static int angleOf(int dx, int dy) {
        int a = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)));
        return (a % 360 + 360) % 360;
    }
}
