#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (called by exec-maven-plugin
# in the generate-sources phase, after maven-dependency-plugin has copied
# every AAR dependency in the initialize phase).
# Needs: bash, unzip, Debian's aapt and android-framework-res
#   (apt-get update && apt-get install -y aapt android-framework-res unzip).
#
#   android-res.sh <basedir> <builddir>
#
# Inputs (copied by maven-dependency-plugin copy-dependencies, prependGroupId):
#   <builddir>/aars/main/<groupId>.<artifactId>-<version>.aar  compile/runtime AARs
#   <builddir>/aars/test/<groupId>.<artifactId>-<version>.aar  test-only AARs
# Outputs:
#   <builddir>/aars/{main,test}-exploded/<name>/  each AAR unzipped
#   <builddir>/generated-sources/r/**/R.java   app R + one R per library package
#   <builddir>/resources.ap_                    compiled resources + manifest (aapt -F)
#   <builddir>/classes/       classes.jar (+ libs/*.jar) of every main AAR, unzipped
#   <builddir>/test-classes/  classes.jar (+ libs/*.jar) of every test-only AAR, unzipped
set -euo pipefail

BASE=${1:?basedir}
TARGET=${2:?builddir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"
MAIN_AARS="$TARGET/aars/main-exploded"
TEST_AARS="$TARGET/aars/test-exploded"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "android-res.sh: '$AAPT' not found. Install it: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: $FRAMEWORK_RES not found. Install it: apt-get install -y android-framework-res" >&2
  exit 1
fi

manifest_package() {
  # first package="..." attribute of an AndroidManifest.xml
  grep -o '[[:space:]]package="[^"]*"' "$1" | head -n 1 | sed 's/.*package="\([^"]*\)"/\1/'
}

APP_PACKAGE=$(manifest_package "$MANIFEST")

# ---- 0. explode every copied .aar into its own folder ----
explode() {
  local from=$1 to=$2
  rm -rf "$to"
  [ -d "$from" ] || return 0
  mkdir -p "$to"
  local aar
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    unzip -q -o "$aar" -d "$to/$(basename "$aar" .aar)"
  done
}
explode "$TARGET/aars/main" "$MAIN_AARS"
explode "$TARGET/aars/test" "$TEST_AARS"

# ---- 1. resources: app res first (wins), then every AAR's res as overlays ----
# aapt v1: the first -S is the base, later ones are overlays (first match wins);
# --auto-add-overlay lets overlays add new resources. Library R classes are not
# in the AARs' classes.jar: --extra-packages writes one R.java per library
# package (same ids as the app's R). The order of the AARs among themselves is
# alphabetical; in support 28.0.0 only 5 values are defined twice, with equal
# values. Library manifests are not merged (in 28.0.0 they only add
# android:appComponentFactory from support-compat).
res_args=(-S "$APP_RES")
extra_pkgs=()
if [ -d "$MAIN_AARS" ]; then
  while IFS= read -r aar_manifest; do
    dir=$(dirname "$aar_manifest")
    pkg=$(manifest_package "$aar_manifest")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
      extra_pkgs+=("$pkg")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
  done < <(find "$MAIN_AARS" -name AndroidManifest.xml | LC_ALL=C sort)
fi

asset_args=()
if [ -d "$APP_ASSETS" ]; then
  asset_args=(-A "$APP_ASSETS")
fi

extra=$(printf '%s\n' "${extra_pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

rm -rf "$GEN"
mkdir -p "$GEN"
rm -f "$APK"

echo "android-res.sh: aapt package with $(( ${#res_args[@]} / 2 )) res dirs; extra packages: $extra"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"
# The manifest's <permission> makes aapt write a Manifest class; the sources hold their own.
rm -f "$GEN/$(echo "$APP_PACKAGE" | tr . /)/Manifest.java"

# ---- 2. classes: unzip each AAR's classes.jar (and libs/*.jar) ----
unzip_jars() {
  local from=$1 to=$2
  [ -d "$from" ] || return 0
  mkdir -p "$to"
  find "$from" -type f \( -name classes.jar -o -path '*/libs/*.jar' \) | LC_ALL=C sort | while IFS= read -r jar; do
    unzip -q -o "$jar" -d "$to"
  done
  rm -f "$to/META-INF/MANIFEST.MF"
}
unzip_jars "$MAIN_AARS" "$TARGET/classes"
unzip_jars "$TEST_AARS" "$TARGET/test-classes"
