// Stand-in for CameraX's AsyncFunction: apply(input) = the future of the next step.
package app.futures;

import app.concurrent.ListenableResult;

public interface FutureSource {
    ListenableResult apply(Object input);
}
