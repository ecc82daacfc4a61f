// Stand-in for AndroidX preference's Preference.SummaryProvider (obfuscated name): m = summary.
package Z0;

import androidx.preference.Preference;

public interface a_2 {
    CharSequence m(Preference preference);
}
