#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied the AARs to target/aar/main (compile+runtime scope) and target/aar/all (+test scope).
#  1. explodes every AAR; its classes.jar (and libs/*.jar) are unpacked into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#     which Maven already has on the compile / test class path;
#  2. patches the AAR value files for aapt v1 (<id> tag, format on android: attrs);
#  3. compiles app res + all AAR res with aapt v1 -> R.java for the app and every AAR package,
#     and target/aapt/resources.ap_ for Robolectric (binary resources).
#  0. jetifies the libraries built on the old support library (target/jetify/in) to androidx:
#     AARs join target/aar/main and target/aar/all, jars are unpacked into target/classes;
#  4. writes ButterKnife's R2 for com.solvedor and com.galnodor.dugui (copies of their R).
# usage: aar-resources.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1; out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "need Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }
manifest=$base/src/main/AndroidManifest.xml
ex=$out/aar/exploded; gen=$out/generated-sources/aapt; apk=$out/aapt
rm -rf "$ex" "$gen" "$apk"
mkdir -p "$ex" "$gen" "$apk/assets" "$out/classes" "$out/test-classes"

unz() { # unz <zip> <dir>
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

jet=$out/jetify
if [ -d "$jet/in" ]; then
  mkdir -p "$jet/out"
  for f in "$jet"/in/*; do
    o=$jet/out/$(basename "$f")
    [ -f "$o" ] || java -cp "$jet/tool/*" "$base/tools/Jetify.java" "$f" "$o" >/dev/null 2>&1
    case $f in
      *.aar) cp "$o" "$out/aar/main/"; cp "$o" "$out/aar/all/" ;;
      *.jar) unz "$o" "$out/classes" ;;
    esac
  done
fi

res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$apk/assets/"
pkgs=()
for aar in "$out"/aar/all/*.aar; do
  name=$(basename "$aar" .aar); d=$ex/$name; mkdir -p "$d"
  unz "$aar" "$d"
  if [ -f "$out/aar/main/$name.aar" ]; then cls=$out/classes; else cls=$out/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$cls"
  done
  rm -rf "$cls/META-INF/MANIFEST.MF" "$cls/module-info.class" "$cls/META-INF/versions"
  [ "$cls" = "$out/classes" ] || continue        # test-only AAR: classes only
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$apk/assets/"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt v1 does not know <id name=".."/> (aapt2 does) and rejects a format on android: attrs
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt v1 rejects a forward @id/x reference to an id that is only declared later by @+id/x
  # (e.g. material 1.4.0 layouts): declare every @+id of the library up front
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" --include='*.xml' | sed 's#@+id/##' | sort -u || true)
  if [ -n "$ids" ]; then
    mkdir -p "$d/res/values"
    { echo '<resources>'; printf '  <item type="id" name="%s"/>\n' $ids; echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
  fi
  res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" com.solvedor com.galnodor.dugui | sort -u | paste -sd: -)
cp "$manifest" "$apk/AndroidManifest.xml"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res[@]}" -A "$apk/assets" -I "$fw" \
  -J "$gen" --extra-packages "$extra" -F "$apk/resources.ap_"
set +x
for p in com/solvedor com/galnodor/dugui; do
  sed 's/public final class R {/public final class R2 {/' "$gen/$p/R.java" > "$gen/$p/R2.java"
done
