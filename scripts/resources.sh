#!/bin/sh
# Unpacks each AAR of target/aar: its classes into target/classes, its resources for aapt.
# Then one aapt call makes R for the app, its two other packages and every AAR, and the
# compiled resource file that Robolectric reads through test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/gen" "$T/test-classes/com/android/tools" "$T/aarx"
RES="-S src/main/res"
PKGS="com.seldeto.aeps:org.briradex.aepslib"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aarx/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && (cd "$T/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
  fi
  [ -d "$dir/res" ] && RES="$RES -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  PKGS="$PKGS:$pkg"
done
aapt package -f -m -J "$T/gen" -M src/main/AndroidManifest.xml $RES --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melvevia.paykat
P
