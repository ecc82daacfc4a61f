package trackbridge;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The pigeon error envelope sent back to the Dart side: [code, message, details].
 */
public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static List<Object> wrapError(Throwable exception) {
        List<Object> errorList = new ArrayList<>(3);
        errorList.add(exception.getClass().getSimpleName());
        errorList.add(exception.toString());
        errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorList;
    }
}
