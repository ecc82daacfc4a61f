// Stand-in for androidx.emoji2's FontProviderHelper.
package fontconfig;

public class FontRequestHelper {
}
