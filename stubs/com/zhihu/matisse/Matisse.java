// Stand-in for Matisse (com.zhihu.matisse), which Maven Central does not serve: only the members
// this app calls, written from the app's callers.
//
// Matisse.from(activity).choose(...)...forResult(code) starts the system image picker
// (ACTION_GET_CONTENT, image/*, EXTRA_ALLOW_MULTIPLE when more than one may be picked) with
// startActivityForResult. obtainPathResult(data) reads the picked files back from the result
// intent: the string list extra EXTRA_RESULT_SELECTION_PATH if present, otherwise the ClipData
// items, otherwise data.getData(). file:// uris and bare paths give their path; other uris
// (content://) are returned as uri strings.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** Result extra holding an ArrayList&lt;String&gt; of picked file paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<String> extra = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (extra != null) {
            paths.addAll(extra);
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    paths.add(toPath(uri));
                }
            }
        } else if (data.getData() != null) {
            paths.add(toPath(data.getData()));
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        return uri.toString();
    }
}
