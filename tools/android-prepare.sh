#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): puts each aar's classes where javac and
# surefire read them, and runs aapt over the app's and the aars' resources to make R and resources.ap_.
# Usage: android-prepare.sh <project dir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; framework=$3
work=$out/aar-unpacked
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$work"

res_args=(); packages=(com.talrera.common com.talrera.emotion pushres)
unpack() { # <aar> <classes dir> <keep resources?>
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar)
  rm -rf "${work:?}/$name"; mkdir -p "$work/$name"
  unzip -q -o "$aar" -d "$work/$name"
  for jar in "$work/$name/classes.jar" "$work/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ "$3" = yes ] && [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
    res_args+=(-S "$work/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
for aar in "$out"/aars/main/*.aar; do unpack "$aar" "$out/classes" yes; done
for aar in "$out"/aars/test/*.aar; do
  [ -f "$out/aars/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes" no
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
PROPS
