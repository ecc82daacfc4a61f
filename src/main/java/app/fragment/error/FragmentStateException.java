package app.fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Final subtype that extends FragmentException directly, bypassing BaseFragmentException, and adds
 * no state.
 */
public final class FragmentStateException extends FragmentException {

    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
