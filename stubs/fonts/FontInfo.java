// Stand-in for androidx.core's FontsContractCompat.FontInfo (result code and file uri).
package fonts;

import android.net.Uri;

public class FontInfo {
    public int resultCode;
    public Uri uri;
}
