#!/usr/bin/env bash
# Makes the AAR dependencies usable by javac and Robolectric: unpacks their classes into the
# class folders, links the app's and the AARs' resources with aapt (R classes and resources.ap_)
# and writes Robolectric's test_config.properties. Run by Maven in generate-sources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
build=${1:-$root/target}
aars=$build/aar
work=$build/aar-unpacked
rm -rf "$work" && mkdir -p "$work" "$build/classes" "$build/test-classes"

unpack() { # $1 = folder of .aar files, $2 = class folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" = "$aars/test" ] && [ -e "$aars/main/$(basename "$aar")" ] && continue
        dir=$work/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
    done
    rm -f "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
}
unpack "$aars/main" "$build/classes"
unpack "$aars/test" "$build/test-classes"

res_args=()
packages=()
for aar in "$aars"/main/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$build/generated-sources/r" -F "$build/resources.ap_"

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=hdv.iky.gpsv2
CONFIG
