/*
 * Favourites screen that shows BaseActivity's shared layout without additions.
 */
package lantevik.online.radio.Activity;

public class FavActivity extends BaseActivity {
}
