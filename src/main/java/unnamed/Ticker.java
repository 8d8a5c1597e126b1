/*
 * Timing callback contract: reset, elapsed time, time at fraction, and ticking.
 */
package unnamed;

public interface Ticker
extends Callback {
    public void reset();

    public long getElapsed();

    public long getTimeAt(float fraction);

    public void tick();

    @Override
    public void onTick();
}
