// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which Maven Central does not serve: only
// the members this app calls, written from the app's callers.
package com.leon.lfilepickerlibrary.utils;

public final class Constant {
    /** Result extra holding an ArrayList&lt;String&gt; of the picked files' absolute paths. */
    public static final String RESULT_INFO = "paths";

    private Constant() {
    }
}
