#!/usr/bin/env bash
# Joins the AARs that Maven copied to <build dir>/aar: their classes go to <build dir>/classes,
# their res/ goes to aapt with the app's own. Writes the R sources, the resources APK and the
# test_config.properties that Robolectric reads. Usage: .ci/aapt.sh framework-res.apk build-dir
set -euo pipefail
fw=$1 t=$2
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res) pkgs=()
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the first commit holds Manifest.java (the C2D_MESSAGE permission): one copy is built
rm -f "$t/generated-sources/r/com/brivivio/comeup/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.brivivio.comeup
END
