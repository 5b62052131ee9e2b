#!/usr/bin/env bash
# Build step run by Maven (generate-sources) after the AARs are copied into target/aars:
# unpacks them, puts each AAR's classes on the class path (target/classes), fetches the Cordova
# host (cordova-android 8.1.0, whose framework/src the pom compiles with ours), compiles our res
# and assets with the AARs' res through Debian's aapt into R.java and the resource file, and
# tells Robolectric where they are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/gen" "$target/test-classes/com/android/tools"

for aar in "$aars"/*.aar; do
    rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
done

if [ ! -d "$target/cordova/package/framework/src" ]; then
    mkdir -p "$target/cordova"
    (cd "$target/cordova" && npm pack --silent cordova-android@8.1.0 >/dev/null && tar xzf cordova-android-8.1.0.tgz)
fi
rm -rf "$target/assets" && cp -r "$base/src/main/assets" "$target/assets"
cp "$target/cordova/package/bin/templates/project/assets/www/cordova.js" "$target/assets/www/"

res=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m -J "$target/gen" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$target/assets" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" \
    --custom-package com.obmevia.zmtfeeds --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obmevia.zmtfeeds
PROPS
