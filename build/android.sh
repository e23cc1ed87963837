#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, links the app's and the libraries'
# resources with Debian's aapt into target/app.ap_ and R classes, and writes Robolectric's
# test_config.properties. Run by pom.xml in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/aar" "$T/res-libs" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=(com.kq.bjmfdj)
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$T/aar/$n
  if [ ! -f "$d/classes.jar" ]; then
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] || (cd "$d" && echo > empty && jar cf classes.jar empty && rm empty)
  fi
  [ "$n" = androidx.test.monitor ] && continue
  if [ -d "$d/res" ]; then
    [ -d "$T/res-libs/$n" ] || python3 build/patch_res.py "$d/res" "$T/res-libs/$n"
    res+=(-S "$T/res-libs/$n")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The device's native OAID library, built for this machine (see stubs/native).
mkdir -p "$T/native" && gcc -shared -fPIC -o "$T/native/libmsaoaidsec.so" stubs/native/msaoaidsec.c
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/app.ap_
android_custom_package=com.sh.jgdj
PROPS
