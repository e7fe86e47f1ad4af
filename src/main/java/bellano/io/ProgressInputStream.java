/*
 * Wraps an input stream, counts the bytes read through both read methods, and reports progress
 * against an expected length to registered listeners. After each read, notifyListeners moves
 * through three stages: a one-time start event once any byte has arrived, rising whole
 * percentages, and then one 100 percent report followed by a finish event.
 */
package bellano.io;

import bellano.io.event.ProgressInputStreamListener;

import java.io.InputStream;
import java.util.Vector;

public class ProgressInputStream extends InputStream {
    protected InputStream in;
    protected int length;
    protected int counter;
    /**
     * Listeners are called in the order they were added, and addElement does not reject
     * duplicates.
     */
    protected Vector progressListeners = new Vector();
    /**
     * This is the highest percentage reported so far. A value of 100 marks the finish events as
     * sent and stops all further reporting.
     */
    protected int lastPercent;
    private boolean streamStartedSent;

    public ProgressInputStream(InputStream in, int length) {
        if(in == null)
            throw new IllegalArgumentException("in == null");
        if (length < 0)
            throw new IllegalArgumentException("length < 0");

        this.in = in;
        this.length = length;
    }

    public InputStream getInput () {
        return in;
    }

    public int getLength() {
        return length;
    }

    public void addProgressListener(ProgressInputStreamListener listener) {
        if(listener != null)
            progressListeners.addElement(listener);
    }

    public void removeProgressListener(ProgressInputStreamListener listener) {
        if(listener != null)
            progressListeners.removeElement(listener);
    }

    public int read() throws java.io.IOException {
        int read = in.read();
        // At end of stream the -1 is not counted, but listeners are still notified, so this read
        // can trigger the finish.
        if(read != -1)
            counter++;
        notifyListeners();
        return read;
    }

    public int read(byte[] b, int off, int len) throws java.io.IOException {
        int read = in.read(b,off,len);
        if(read > 0)
            counter += read;
        notifyListeners();
        return read;
    }

    public void close() throws java.io.IOException {
        // Close reports 100 percent, then streamFinished, if they were not reported before.
        if(lastPercent != 100) {
            lastPercent = 100;
            for(int i = 0; i < progressListeners.size(); i++)
                ((ProgressInputStreamListener)progressListeners.elementAt(i)).percentCompletted(100);

            for(int i = 0; i < progressListeners.size(); i++)
                ((ProgressInputStreamListener)progressListeners.elementAt(i)).streamFinished();
        }

        in.close();
    }

    protected void notifyListeners () {
        // The branches exclude each other, so the call that sends streamStarted sends no
        // percentage even if that read reached the length.
        if (counter > 0 && !streamStartedSent) {
            for(int i = 0; i < progressListeners.size(); i++)
                ((ProgressInputStreamListener)progressListeners.elementAt(i)).streamStarted(length);
            streamStartedSent = true;
        } else if (counter >= length) {
            if (lastPercent != 100) {
                lastPercent = 100;
                for(int i = 0; i < progressListeners.size(); i++)
                    ((ProgressInputStreamListener)progressListeners.elementAt(i)).percentCompletted(100);
                for(int i = 0; i < progressListeners.size(); i++)
                    ((ProgressInputStreamListener)progressListeners.elementAt(i)).streamFinished();
            }
        }
        else if((int)(counter/(length/100.0)) > lastPercent) {
            lastPercent = (int)(counter/(length/100.0));
            for(int i = 0; i < progressListeners.size(); i++)
                ((ProgressInputStreamListener)progressListeners.elementAt(i)).percentCompletted(lastPercent);
        }
    }
}
