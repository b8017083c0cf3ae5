// Stand-in for Luban (top.zibin.luban), which Maven Central does not serve: only the members this
// app calls, written from the app's callers.
//
// launch() works through the loaded paths in order on one background thread and reports each one
// to the listener on the main thread (onStart, then onSuccess or onError):
// - a path the filter rejects, a missing file, or a file of at most ignoreBy KB is handed back
//   unchanged (new File(path));
// - otherwise the image is read and decoded with BitmapFactory, scaled down by a power of two until its
//   longer side is at most 1280 px, and written as a JPEG (quality 60) into the target dir; a file
//   that does not decode gives onError(IOException).
// The target dir is the one set with setTargetDir when that is an existing writable directory,
// otherwise <cache dir>/luban_disk_cache of the context. An empty load gives one
// onError(NullPointerException).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Luban {
    private static final int MAX_SIDE = 1280;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private String targetDir;
        private int ignoreByKb = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<String> inputs = new ArrayList<>(paths);
            OnCompressListener l = listener;
            if (inputs.isEmpty()) {
                main.post(() -> {
                    if (l != null) {
                        l.onError(new NullPointerException("image file cannot be null"));
                    }
                });
                return;
            }
            File outDir = outputDir();
            for (int i = 0; i < inputs.size(); i++) {
                String path = inputs.get(i);
                int index = i;
                WORKER.execute(() -> {
                    main.post(() -> {
                        if (l != null) {
                            l.onStart();
                        }
                    });
                    try {
                        File result = compress(path, outDir, index);
                        main.post(() -> {
                            if (l != null) {
                                l.onSuccess(result);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> {
                            if (l != null) {
                                l.onError(e);
                            }
                        });
                    }
                });
            }
        }

        private File outputDir() {
            if (targetDir != null) {
                File dir = new File(targetDir);
                if (dir.isDirectory() && dir.canWrite()) {
                    return dir;
                }
            }
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            return new File(base, "luban_disk_cache");
        }

        private File compress(String path, File outDir, int index) throws IOException {
            File source = new File(path);
            if ((filter != null && !filter.apply(path)) || !source.isFile()
                    || source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            byte[] bytes = Files.readAllBytes(source.toPath());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a decodable image: " + path);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            if (bitmap == null) {
                throw new IOException("not a decodable image: " + path);
            }
            if (!outDir.isDirectory() && !outDir.mkdirs()) {
                throw new IOException("cannot create " + outDir);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, jpeg)) {
                    throw new IOException("cannot encode " + path);
                }
            } finally {
                bitmap.recycle();
            }
            File out = new File(outDir, System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                jpeg.writeTo(os);
            }
            return out;
        }
    }
}
