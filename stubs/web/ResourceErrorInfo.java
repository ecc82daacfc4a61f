// Stand-in for androidx.webkit's WebResourceErrorCompat.
package web;

public class ResourceErrorInfo {
}
