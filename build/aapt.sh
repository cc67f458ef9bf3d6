#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar and links the resources with Debian's aapt:
# R for the app and each AAR, a resource apk, and the config that points Robolectric at it.
set -e
T=$PWD/target
rm -rf "$T/aar/x"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.lifecycle.viewmodel.savedstate keeps the R that src/main/java holds.
  if [ -s "$d/R.txt" ] && [ "$p" != androidx.lifecycle.viewmodel.savedstate ]; then pkgs+=("$p"); fi
done
# AARs that only the tests use (androidx.test:monitor) go on the test class path.
for a in "$T"/aar/test/*.aar; do
  if [ ! -f "$T/aar/main/$(basename "$a")" ]; then
    unzip -p "$a" classes.jar > "$T/aar/t.jar" && unzip -qo "$T/aar/t.jar" -d "$T/test-classes"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lanlevio.app
P
