// Stand-in for BadgeView (q.rorbin.badgeview.Badge), written from the app's callers.
package q.rorbin.badgeview;

/** A number badge bound to a target view. */
public interface Badge {

    /** 0 hides the badge; a positive number shows it. */
    Badge setBadgeNumber(int badgeNum);

    /** Where on the target the badge sits: a combination of {@link android.view.Gravity} flags. */
    Badge setBadgeGravity(int gravity);

    /** Offset of the badge from the gravity edges, in dp when {@code isDpValue}, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
