// Stand-in for Kotlin's NoWhenBranchMatchedException under a renamed copy; hands on to the real one.
package errors;

public class UnmatchedBranchException extends kotlin.NoWhenBranchMatchedException {
    public UnmatchedBranchException() {
    }
}
