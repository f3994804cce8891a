/*
 * Albums screen that shows BaseActivity's shared layout and behaviour unchanged.
 */
package lantevik.online.radio.Activity;

public class AlbumsActivity extends BaseActivity {
}
