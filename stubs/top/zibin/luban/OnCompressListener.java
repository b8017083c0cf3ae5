// Stand-in for Luban (top.zibin.luban), which Maven Central does not serve: only the members this
// app calls, written from the app's callers. Called on the main thread for each input file:
// onStart, then onSuccess with the result file or onError.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
