// Stand-in for the B4J runtime: reads a stream on its own thread and raises <prefix>_newdata,
// <prefix>_terminated and <prefix>_error on the JavaFX thread; writes go straight out.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import javafx.application.Platform;

public class AsyncStreams {
    private volatile Thread reader;
    private InputStream in;
    private OutputStream out;

    public void Initialize(BA ba, InputStream in, OutputStream out, String prefix) {
        this.in = in;
        this.out = out;
        reader = new Thread(() -> read(ba, in, prefix), "AsyncStreams " + prefix);
        reader.setDaemon(true);
        reader.start();
    }

    private void read(BA ba, InputStream in, String prefix) {
        byte[] buffer = new byte[8192];
        try {
            int count;
            while ((count = in.read(buffer)) >= 0)
                if (count > 0) raise(ba, prefix + "_newdata", Arrays.copyOf(buffer, count));
            raise(ba, prefix + "_terminated");
        } catch (IOException e) {
            raise(ba, prefix + "_error");
        }
    }

    /** Raised only while the stream that the calling thread reads is still the current one. */
    private void raise(BA ba, String event, Object... params) {
        Thread from = Thread.currentThread();
        Platform.runLater(() -> {
            if (reader == from) ba.raiseEvent(this, event, params);
        });
    }

    public void Write(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    public void Close() throws IOException {
        reader = null;
        in.close();
        out.close();
    }
}
