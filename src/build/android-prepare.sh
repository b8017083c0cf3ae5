#!/usr/bin/env bash
# Android bits of the Maven build, run by maven-antrun-plugin in generate-sources
# (after maven-dependency-plugin copied the resolved AARs in initialize).
#   $1 = project basedir   $2 = project build directory (target)
#
# In : target/aars/main/*.aar   AARs of compile+runtime scope (copy-dependencies, includeScope=runtime)
#      target/aars/all/*.aar    AARs of every scope, incl. test   (copy-dependencies)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Out: target/aars/x/{main,test}/<name>/         each AAR extracted
#      target/classes/          classes.jar + libs/*.jar of the main AARs (javac, kotlinc, surefire see them)
#      target/test-classes/     classes of test-only AARs (androidx.test:monitor, espresso-idling-resource)
#      target/generated-sources/aapt/<pkg>/R.java   app package + every library package with an R (final ids)
#      target/robolectric/resources.ap_             compiled resources + assets + binary manifest
#      target/generated-test-resources/aapt/com/android/tools/test_config.properties
# Needs: bash, sed, unzip (or the JDK's jar), aapt + framework-res.apk (Debian: aapt android-framework-res)
set -euo pipefail

BASE=$(cd "$1" && pwd)
TARGET=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <dir>
  rm -rf "$2"; mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

unpack_classes() { # unpack_classes <extracted aar dir> <class output dir>
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if command -v unzip >/dev/null; then unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"; else (cd "$2" && jar xf "$jar"); fi
  done
}

shopt -s nullglob
X="$TARGET/aars/x"
rm -rf "$X"
mkdir -p "$X/main" "$X/test" "$TARGET/classes" "$TARGET/test-classes"

for aar in "$TARGET"/aars/main/*.aar; do
  d="$X/main/$(basename "$aar" .aar)"
  extract "$aar" "$d"
  unpack_classes "$d" "$TARGET/classes"
  # AARs built with AAPT2 use <id name="x"/> in values; Debian's aapt (v1) only knows <item type="id" name="x"/>
  for v in "$d"/res/values*/*.xml; do
    sed -i -E 's#<id( [^>]*)/>#<item type="id"\1/>#g; s#<id( [^>]*)>#<item type="id"\1>#g; s#</id>#</item>#g' "$v"
  done
done
for aar in "$TARGET"/aars/all/*.aar; do
  [ -f "$TARGET/aars/main/$(basename "$aar")" ] && continue   # already on the main class path
  d="$X/test/$(basename "$aar" .aar)"
  extract "$aar" "$d"
  unpack_classes "$d" "$TARGET/test-classes"
done

# ---- aapt ---------------------------------------------------------------------------------------
MANIFEST="$BASE/src/main/AndroidManifest.xml"
GEN="$TARGET/generated-sources/aapt"
APK="$TARGET/robolectric/resources.ap_"
CFG_DIR="$TARGET/generated-test-resources/aapt/com/android/tools"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

res_args=(-S "$BASE/src/main/res")      # first -S wins: the app's own resources override libraries'
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
extra_pkgs=()

for d in "$X"/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # A library with a non-empty R.txt was compiled against its own <package>.R: generate that R too.
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && extra_pkgs+=("$pkg")
  fi
done

rm -rf "$GEN"
mkdir -p "$GEN" "$(dirname "$APK")" "$CFG_DIR"
extra=$(printf '%s\n' "${extra_pkgs[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$APK"

# Robolectric "build system API": RobolectricTestRunner loads /com/android/tools/test_config.properties
# from the test class path; DefaultManifestFactory (4.18.1) reads exactly these three keys.
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF

echo "android-prepare: R for $APP_PKG${extra:+:$extra}; $(( ${#res_args[@]} / 2 )) res dirs -> $APK"
