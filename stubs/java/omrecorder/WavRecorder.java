// Stand-in for the omrecorder library: records the microphone with AudioRecord into a WAV file.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavRecorder implements Recorder {

    /**
     * Rate, channels and encoding are fixed at 8 kHz mono 16-bit in this stub, while the
     * omrecorder library takes them from the audio record configuration given to its pull
     * transport.
     */
    private static final int RATE = 8000, MONO = AudioFormat.CHANNEL_IN_MONO, PCM = AudioFormat.ENCODING_PCM_16BIT;
    private final File file;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    public WavRecorder(File file) {
        this.file = file;
    }

    @Override
    public void startRecording() {
        int size = AudioRecord.getMinBufferSize(RATE, MONO, PCM);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, MONO, PCM, size);
        audioRecord.startRecording();
        recording = true;
        thread = new Thread(() -> {
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                byte[] buffer = new byte[size];
                out.write(new byte[44]);
                while (recording) {
                    out.write(buffer, 0, Math.max(0, audioRecord.read(buffer, 0, size)));
                }
                int data = (int) out.length() - 44;
                out.seek(0);
                out.write(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + data)
                        .put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE)
                        .putInt(RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data).array());
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    @Override
    public void stopRecording() throws IOException {
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        audioRecord.stop();
        audioRecord.release();
    }
}
