/*
 * Eases one short coordinate of a Bounds2 or Actor towards a target held in counter, and mode
 * chooses which coordinate moves. Callers poll needsTick and call tick while it returns true. tick
 * returns true once when a move that ran reaches the target. reset sets a new target and starts a
 * fresh move.
 */
package unnamed;

public class StepCounter {
    /**
     * 0 is idle, 1 is moving, and 2 means arrived but not yet reported by tick.
     */
    private byte state;
    private int delta;
    /**
     * Fraction carried between ticks in sixteenths. After the mask it is always 0 to 15, even when
     * the step is negative.
     */
    private int remainder;
    private Bounds2 bounds;
    private Actor actor;
    /**
     * Modes 0 and 1 move actor's y and x, which requires bounds to be an Actor. Modes 2 and 3 move
     * bounds' x and y. Any other value moves nothing.
     */
    private byte mode;
    private int reload;
    private int counter;

    public StepCounter(Bounds2 bounds, byte mode, int reload) {
        this.bounds = bounds;
        if (bounds instanceof Actor) this.actor = (Actor) bounds;
        this.mode = mode;
        this.reload = reload;
        this.counter = reload;
    }

    // Eases the selected coordinate towards counter by a quarter of the remaining
    // distance per tick, carrying 4 fractional bits in remainder.
    public boolean tick() {
        switch (this.mode) {
            case 0: {
                short current = this.actor.y;
                int target = this.counter;
                if (current != target) {
                    // Starting at 0 with target 10 and no carry, step is 40 and total is 40, so
                    // the coordinate gains 2 and 8 carries over. Moving down, the arithmetic shift
                    // rounds towards minus infinity, so a total of -40 gives -3 with a carry of 8.
                    int step = this.delta = target - current << 2;
                    int total = this.remainder + step;
                    this.actor.y = (short) (current + (total >> 4));
                    this.remainder = total & 0xf;
                    this.state = 1;
                } else {
                    int next = this.reload;
                    // At the target, a nonzero reload that differs from the target becomes the
                    // next target instead of ending the move.
                    if (next != 0 && next != target) {
                        this.counter = next;
                    } else if (this.state > 0) {
                        this.state = 2;
                    }
                }
                break;
            }
            case 1: {
                short current = this.actor.x;
                int target = this.counter;
                if (current != target) {
                    int step = this.delta = target - current << 2;
                    int total = this.remainder + step;
                    this.actor.x = (short) (current + (total >> 4));
                    this.remainder = total & 0xf;
                    this.state = 1;
                } else {
                    int next = this.reload;
                    if (next != 0 && next != target) {
                        this.counter = next;
                    } else if (this.state > 0) {
                        this.state = 2;
                    }
                }
                break;
            }
            case 2: {
                short current = this.bounds.x;
                int target = this.counter;
                if (current != target) {
                    int step = this.delta = target - current << 2;
                    int total = this.remainder + step;
                    this.bounds.x = (short) (current + (total >> 4));
                    this.remainder = total & 0xf;
                    this.state = 1;
                } else if (this.state > 0) {
                    this.state = 2;
                }
                break;
            }
            case 3: {
                short current = this.bounds.y;
                int target = this.counter;
                if (current != target) {
                    int step = this.delta = target - current << 2;
                    int total = this.remainder + step;
                    this.bounds.y = (short) (current + (total >> 4));
                    this.remainder = total & 0xf;
                    this.state = 1;
                } else if (this.state > 0) {
                    this.state = 2;
                }
                break;
            }
            default:
                break;
        }

        // State 2 becomes a single true result and is then cleared, so each move reports its
        // arrival only once.
        if (this.state == 2) {
            this.state = 0;
            return true;
        }
        return false;
    }

    public boolean needsTick() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                if (this.mode != 2) {
                    if (this.mode == 3 && this.bounds.y != this.counter) {
                        return true;
                    }
                } else if (this.bounds.x != this.counter) {
                    return true;
                }
            } else if (this.actor.x != this.counter) {
                return true;
            }
        } else if (this.actor.y != this.counter) {
            return true;
        }

        // This stays true for one call after the coordinate lands exactly on the target, so the
        // caller ticks once more and the arrival gets reported.
        return this.state == 1;
    }

    public void reset(int reload) {
        // Clearing the carry keeps leftover fractions from an earlier move from shifting the new
        // one.
        this.remainder = 0;
        this.delta = 0;
        this.state = 0;
        this.reload = reload;
        this.counter = reload;
    }
}
