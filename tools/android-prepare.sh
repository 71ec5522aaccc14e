#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) with the project dir.
# Input: target/aars-main.txt, target/aars-all.txt (paths of the AAR files, written by
# maven-dependency-plugin:build-classpath). Output:
#   target/classes       <- classes.jar (+ libs/*.jar) of every main AAR, plus all R classes
#   target/test-classes  <- classes of test-only AARs, com/android/tools/test_config.properties
#   target/android/resources.ap_ <- app + library resources compiled by aapt (read by Robolectric)
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target; A=$T/android
RPKG=${R_PACKAGE:-pro.zaldetra.app}   # package of the app's R class (the manifest package needs a '.', so it differs)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prepare: need Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1
fi
stamp=$A/stamp
inputs=$(cat "$T/aars-all.txt" "$B/src/main/AndroidManifest.xml"; find "$B/src/main/res" -type f -newer "$stamp" 2>/dev/null; cat "$0")
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$(echo "$inputs" | md5sum)" ] && [ -f "$T/classes/pro/zaldetra/app/R.class" ]; then
  echo "android-prepare: up to date"; exit 0
fi
rm -rf "$A"; mkdir -p "$A/aar" "$A/res" "$A/gen" "$T/classes" "$T/test-classes/com/android/tools"
tr ':' '\n' < "$T/aars-main.txt" | sort > "$A/main.lst"
tr ':' '\n' < "$T/aars-all.txt" | sort > "$A/all.lst"
sargs=(); pkgs=()
while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); d=$A/aar/$name
  unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  if grep -qxF "$aar" "$A/main.lst"; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class" "$dest/META-INF/MANIFEST.MF"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$A/res/$name"
    sargs+=(-S "$A/res/$name")
  fi
done < "$A/all.lst"
# aapt 1 does not know aapt 2's <id name="x"/> shorthand: rewrite it to <item type="id" name="x"/>
grep -rl '<id ' "$A/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# aapt 1 links against framework-res of API 29: drop platform attributes it cannot know.
# With this dependency set the only one is android:lStar (API 31), in androidx.core's
# <declare-styleable name="ColorStateListItem">; aapt fails on it only when generating R (-J).
# Effect: R.styleable.ColorStateListItem_android_lStar does not exist (NoSuchFieldError if
# androidx.core ever inflates a <selector> color XML through ColorStateListInflaterCompat).
NEWER_ATTRS='lStar'
grep -rlE "android:($NEWER_ATTRS)\"" "$A/res" | while read -r f; do
  sed -i -E "/(name|attr)=\"android:($NEWER_ATTRS)\"/d; s/ android:($NEWER_ATTRS)=\"[^\"]*\"//g" "$f"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$RPKG" | paste -sd:)
appres=(); [ -d "$B/src/main/res" ] && appres=(-S "$B/src/main/res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${appres[@]}" "${sargs[@]}" \
  -I "$FW" -J "$A/gen" --custom-package "$RPKG" --extra-packages "$extra" -F "$A/resources.ap_" 2>&1 | grep -v "^warning: string '.*' has no default translation" >&2 || true
[ -f "$A/resources.ap_" ] || { echo "android-prepare: aapt failed" >&2; exit 1; }
find "$A/gen" -name R.java > "$A/rfiles.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$A/rfiles.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$RPKG
PROPS
echo "$inputs" | md5sum > "$stamp"
echo "android-prepare: $(wc -l < "$A/all.lst") AARs, $(wc -l < "$A/rfiles.txt") R classes"
