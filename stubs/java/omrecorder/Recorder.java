// Stand-in for the omrecorder library: a recording that starts and stops.
package omrecorder;

import java.io.IOException;

public interface Recorder {
    void startRecording();

    void stopRecording() throws IOException;
}
