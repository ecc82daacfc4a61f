/*
 * Abstract middle layer under FragmentException. The lifecycle and transaction exceptions extend
 * it, but the state exception does not.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Fragment 异常的中间基类
 */
public abstract class BaseFragmentException extends FragmentException {

    public BaseFragmentException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
