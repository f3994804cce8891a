/*
 * Bus event carrying a recording flag; the message argument is discarded.
 */
package lantevik.online.radio.Utils;

public class MessageEvent {

    public final boolean flag;

    public MessageEvent(boolean flag, String message) {
        this.flag = flag;
    }
}
