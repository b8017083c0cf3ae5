// Stand-in for Luban (top.zibin.luban), which Maven Central does not serve: only the members this
// app calls, written from the app's callers. Decides per path whether a file is compressed (true)
// or handed back unchanged (false).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
