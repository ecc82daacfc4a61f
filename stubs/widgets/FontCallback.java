// Stand-in for ResourcesCompat.FontCallback.
package widgets;

public class FontCallback {
}
