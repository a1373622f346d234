#!/usr/bin/env bash
# Android build steps for Maven without the Android SDK (needs Debian's aapt + android-framework-res, unzip).
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied the module's AARs (includeTypes=aar) into <target>/aar/.
#
#   android-prep.sh classes   <target>   (android-libs, android-test-libs modules)
#       unzip every AAR's classes.jar (+ libs/*.jar) into <target>/classes, so the module's
#       output directory is the class path entry the app module gets through the reactor.
#   android-prep.sh resources <target>   (app module; cwd = project root)
#       aapt v1 over src/main/res + every AAR's res -> resources APK, app R.java, R.txt;
#       one R.java per library package (symbols from the AAR's R.txt, ids from the app's R.txt);
#       com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
MODE=$1
T=$(cd "$2" && pwd)
ROOT=$(pwd)

# aapt v1 vs. resources written for aapt2: rewrite what it rejects.
#   <id name="x"/>                        -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#   <attr format=".." name="android:x"/>  -> <attr name="android:x"/>    ("Attribute android:x has already been defined")
#   ="@id/x" in layout/menu/xml files     -> ="@+id/x"  (aapt v1 rejects forward references to ids)
fix_res_for_aapt1() { # $1 = res dir
  [ -d "$1" ] || return 0
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# unzip each <target>/aar/*.aar into <target>/aar/<name>/ (once)
for a in "$T"/aar/*.aar; do
  [ -f "$a" ] || continue
  d="${a%.aar}"
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' -d "$d" 2>/dev/null || true
  [ -f "$d/AndroidManifest.xml" ] || { echo "android-prep: bad AAR $a" >&2; exit 1; }
  fix_res_for_aapt1 "$d/res"
done

if [ "$MODE" = classes ]; then
  mkdir -p "$T/classes"
  for d in "$T"/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
  exit 0
fi
[ "$MODE" = resources ] || { echo "usage: android-prep.sh classes|resources <target dir>" >&2; exit 2; }

MANIFEST="$ROOT/src/main/AndroidManifest.xml"
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN="$T/generated-sources/aapt"
OUT="$T/android"
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-prep: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

# aapt v1 has no "navigation" resource type: stage the app res with res/navigation*/ moved to
# res/xml*/ and @navigation/ references rewritten to @xml/; R.navigation is added back below.
STAGE="$T/android-res"
rm -rf "$STAGE" "$GEN" "$OUT"; mkdir -p "$STAGE" "$GEN" "$OUT"
cp -R "$ROOT/src/main/res/." "$STAGE/"
NAV_NAMES=()
for nd in "$STAGE"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$STAGE/xml${nd#"$STAGE"/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "android-prep: $f clashes with a res/xml file" >&2; exit 1; }
    NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"
  done
  rmdir "$nd"
done
grep -rlZ '@navigation/' "$STAGE" | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
fix_res_for_aapt1 "$STAGE"

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
RES_ARGS=(-S "$STAGE")
declare -A LIB_RTXT=()
for d in "$T"/aar/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && RES_ARGS+=(-S "${d}res")
  if [ -s "${d}R.txt" ]; then
    p=$(pkg_of "${d}AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && LIB_RTXT[$p]="${LIB_RTXT[$p]:-} ${d}R.txt"
  fi
done
ASSET_ARGS=()
[ -d "$ROOT/src/main/assets" ] && ASSET_ARGS=(-A "$ROOT/src/main/assets")

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"

# R.navigation for the graphs staged as xml resources (same ids)
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  body=$(printf '%s\n' "${NAV_NAMES[@]}" | awk 'FNR==NR { want[$1]=1; next }
    $1=="int" && $2=="xml" && ($3 in want) { printf "        public static final int %s = %s;\n", $3, $4 }' - "$OUT/R.txt")
  sed -i '$d' "$APP_R"   # drop the closing brace of class R
  printf '    public static final class navigation {\n%s\n    }\n}\n' "$body" >> "$APP_R"
fi

# library R classes: the library's own symbols (its R.txt) with the app's final ids
for p in "${!LIB_RTXT[@]}"; do
  dir="$GEN/${p//.//}"; mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[k] = v } else val[k] = $4; next }
    { k = $2 " " $3
      if (!(k in val) || (k in seen)) next
      seen[k] = 1
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " ($1 == "int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END {
      print "/* generated by build/android-prep.sh from the AAR R.txt with the app ids */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      print "}" }' "$OUT/R.txt" ${LIB_RTXT[$p]} > "$dir/R.java"
done

# Robolectric: com/android/tools/test_config.properties on the test class path
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$OUT/resources.ap_"
  [ -d "$ROOT/src/main/assets" ] && echo "android_merged_assets=$ROOT/src/main/assets"
  echo "android_custom_package=$APP_PKG"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-prep: resources APK + ${#LIB_RTXT[@]} library R classes"
