/*
 * Callbacks for stream start with expected length, percentage progress, and completion.
 */
package bellano.io.event;

public interface ProgressInputStreamListener {
    void streamStarted(int expectedLength);
    void percentCompletted (int percent);
    void streamFinished ();
}
