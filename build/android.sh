#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars and links the app's resources with Debian's aapt:
# classes.jar of each compile AAR goes into target/classes, of each test-only AAR into target/test-classes;
# R.java for the app, com.luck.picture.lib and each library package with resources goes into
# target/generated-sources/r; target/resources.ap_ is the resource package that Robolectric loads.
# The build directory may be given as the first argument (default target).
set -e
cd "$(dirname "$0")/.."
T="${1:-target}"
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES_ARGS=()
PKGS="com.luck.picture.lib"
for aar in $T/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    dest=$T/classes
    [ -f "$T/aars/main/$name.aar" ] || dest=$T/test-classes
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
        unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*' && touch "$dir/.unpacked"
    fi
    if [ -f "$T/aars/main/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$PKGS"
