/*
 * Equalizer screen that shows BaseActivity's shared layout without additions.
 */
package lantevik.online.radio.Activity;

public class EqualizerActivity extends BaseActivity {
}
