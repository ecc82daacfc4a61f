/*
 * Receives a request outcome: a success value, or an error with details.
 */
package app.flutter.request;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultSink {
  void success(Serializable value);

  void error(String message, HashMap details);
}
