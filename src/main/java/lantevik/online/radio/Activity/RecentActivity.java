/*
 * Recent screen that shows BaseActivity's shared layout without additions.
 */
package lantevik.online.radio.Activity;

public class RecentActivity extends BaseActivity {
}
