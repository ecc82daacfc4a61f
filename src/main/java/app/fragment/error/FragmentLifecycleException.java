/*
 * Final subtype of BaseFragmentException that only forwards the fragment and message.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleException extends BaseFragmentException {

    public FragmentLifecycleException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
