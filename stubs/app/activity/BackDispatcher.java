// Stand-in for AndroidX's OnBackPressedDispatcher.
package app.activity;

public class BackDispatcher {
}
