// Stand-in for Guava's ListenableFuture under its obfuscated name; hands on to the real interface.
package A2;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2<V> extends ListenableFuture<V> {
}
