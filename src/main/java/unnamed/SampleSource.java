/*
 * Declares a source of 16-bit samples with buffer access, position tracking, and start, reset and
 * close operations.
 */
package unnamed;

import java.nio.ShortBuffer;

public interface SampleSource extends Callback {
    int length();

    ShortBuffer getBuffer(boolean b);

    void readSamples(short[] data, int length, int offset);

    void start();

    void reset();

    int position();

    void close();

    @Override
    void call();
}
