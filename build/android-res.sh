#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aar/<main|test>: their classes go into
# target/classes (main) or target/test-classes (test). For main it then makes R (also for each
# AAR package that has resources) and the resource apk with aapt, and writes the
# test_config.properties that Robolectric reads to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
kind=$1
out=target/classes
[ "$kind" = test ] && out=target/test-classes
mkdir -p "$out"
res=()
pkgs=()
for aar in target/aar/"$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
[ "$kind" = main ] || exit 0

gen=target/generated-sources/r
mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$2" -F target/MakeupYouFace.ap_ ${extra:+--extra-packages "$extra"}

config=target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/MakeupYouFace.ap_
android_custom_package=com.makeover.beauty.MakeupYouFace
CONFIG
