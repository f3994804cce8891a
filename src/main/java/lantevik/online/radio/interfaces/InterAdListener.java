/*
 * Callback run after the optional interstitial, with the tapped position and type.
 */
package lantevik.online.radio.interfaces;

public interface InterAdListener {
    void onClick(int position, String type);
}
