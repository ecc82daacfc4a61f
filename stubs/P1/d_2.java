// Stand-in for a Pigeon host API of a Flutter plug-in (obfuscated name).
package P1;

import java.util.List;

public interface d_2 {
    void a(Long firstId, List<Long> firstIds, Long secondId, List<Long> secondIds, Long thirdId);
}
