/*
 * Empty recorder model type with no fields or behaviour.
 */
package lantevik.online.radio.Activity.Recorder;

public class ItemRecorder {
}
