#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of the AARs that
# copy-dependencies left in target/aars on the class paths (compile scope into target/classes,
# test scope into target/test-classes), then has aapt make R.java for the app, appcompat and
# compat from src/main/res merged with the AARs' res, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
out=target
res=()
for scope in compile test; do
    dest=$out/classes
    [ "$scope" = test ] && dest=$out/test-classes
    mkdir -p "$dest"
    for aar in "$out/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$out/aars/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
        [ "$scope" = compile ] && [ -d "$dir/res" ] && res+=(-S "$dir/res")
    done
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.compat \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
