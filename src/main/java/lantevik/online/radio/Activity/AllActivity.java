/*
 * Full station list screen that reuses BaseActivity's shared layout unchanged.
 */
package lantevik.online.radio.Activity;

public class AllActivity extends BaseActivity {
}
