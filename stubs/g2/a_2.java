// Stand-in for a library marker interface (obfuscated name) with no members used.
package g2;

public interface a_2 {
}
