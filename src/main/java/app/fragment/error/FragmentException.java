/*
 * Unchecked base that carries the affected Fragment with the message. The fragment must be
 * non-null, or construction throws before the field is set.
 */
package app.fragment.error;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

/**
 * Fragment 相关异常基类
 */
public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
