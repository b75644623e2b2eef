#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path (the build's classes/), and links the app's res/ with every
# library's res/ through Debian's aapt into R classes and the resource APK that Robolectric loads.
set -euo pipefail
out=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/generated-sources/r"
extra=()
res=()
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ ! -e "$out/classes/.$(basename "$dir")" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
        done
        # aapt (v1) reads neither <id> nor a format on android: attributes, which newer AARs write
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} + 2>/dev/null || true
        # nor a layout's forward reference to an id that is declared further down
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
        touch "$out/classes/.$(basename "$dir")"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
packages=$(IFS=:; echo "com.cp.blelibrary:${extra[*]}")
mkdir -p "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -0 tflite \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -A "$root/src/main/assets" -I "$framework" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
