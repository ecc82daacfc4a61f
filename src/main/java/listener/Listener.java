/*
 * Declares no members of its own and only extends BaseListener.
 */
package listener;

import callback.BaseListener;

public interface Listener extends BaseListener {


}
