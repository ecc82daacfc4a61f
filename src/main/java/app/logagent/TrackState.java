/*
 * Process-wide static flags: tracking initialized, and the chosen sandbox mode.
 */
package app.logagent;

public abstract class TrackState {
   public static boolean initialized;
   public static boolean sandbox;
}
