/*
 * Final subtype of BaseFragmentException that only passes the fragment and message up.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentTransactionException extends BaseFragmentException {

    public FragmentTransactionException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
