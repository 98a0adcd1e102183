#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build (called by exec-maven-plugin in generate-sources).
#   $1 = project basedir   $2 = build directory (target)   $3 = app package (for R and Robolectric)
# Needs: aapt and android-framework-res (Debian), unzip.
set -euo pipefail
base=$1; out=$2; pkg=$3
framework=/usr/share/android-framework-res/framework-res.apk
# the project's own library modules read their R from the app's one res/
own_r=com.earthonline.libbase:com.cyletec.earthframework:com.cyletec.earthui:com.cyletec.html:com.cyletec.libsplash:com.cyletec.libview:com.cyletec.librecyclerview:com.pribenex.lib_txvideoedit:com.selbeto.xsdk.downloadmanager:com.pribenex.utils

mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aapt"

# Each AAR is unzipped into a folder of its own; its classes.jar (and libs/*.jar) go into
# target/classes (main AARs) or target/test-classes (test-only AARs).
unpack_aars() { # $1 = folder of .aar files, $2 = class destination
  local a d j
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    # aapt (v1) knows neither aapt2's short form <id name="x"/> nor a format on an android: attr
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
unpack_aars "$out/aars" "$out/classes"
unpack_aars "$out/test-aars" "$out/test-classes"

# aapt: the app's res first (it wins), then each AAR's res as an overlay; one R.java per package.
res_args=(-S "$base/src/main/res")
extra=(${own_r//:/ })
for d in "$out"/aars/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  if [ -d "${d}res" ] || [ -s "${d}R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done
extra=($(printf '%s\n' "${extra[@]}" | grep -v "^$pkg\$" | sort -u))
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$out/generated-sources/r" \
  -F "$out/aapt/resources.ap_"

# Robolectric (binary resources) finds the resource APK through this file on the test class path.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=$pkg
PROPS
