/*
 * Reads a 1000-byte stream through ProgressInputStream with a listener that records each event as
 * a string. It then checks the order of the start, percent and finish events.
 */
package bellano.io;

import static org.junit.Assert.*;

import bellano.io.event.ProgressInputStreamListener;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ProgressInputStreamTest {

	@Test public void reportsStartRisingPercentsOneHundredOnceThenFinish() throws Exception
	{
		final List<String> events = new ArrayList<String>();
		ProgressInputStream stream = new ProgressInputStream(new ByteArrayInputStream(new byte[1000]), 1000);
		stream.addProgressListener(new ProgressInputStreamListener() {
			public void streamStarted(int expectedLength)	{ events.add("started " + expectedLength); }
			public void percentCompletted(int percent)		{ events.add(Integer.toString(percent)); }
			public void streamFinished()					{ events.add("finished"); }
		});

		// Reads past the end, then closes, as a reader that does not count bytes would.
		byte[] buffer = new byte[30];
		// 33 reads of 30 bytes and one read of 10 consume the stream; the next read returns -1.
		while (stream.read(buffer, 0, buffer.length) != -1) {}
		// Closing after the end must not add a second 100.
		stream.close();

		assertEquals("started 1000", events.get(0));
		int last = 0;
		// Every percent before the first 100 must be higher than the one before it.
		for (String e : events.subList(1, events.indexOf("100"))) {
			int percent = Integer.parseInt(e);
			assertTrue(events.toString(), percent > last);
			last = percent;
		}
		assertEquals(events.toString(), 1, Collections.frequency(events, "100"));
		assertEquals("finished", events.get(events.indexOf("100") + 1));
		// Finished must come right after 100 and must also be the last event, so nothing follows
		// it.
		assertEquals("finished", events.get(events.size() - 1));
	}
}
