#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks each library .aar that Maven copied into
# target/aar, puts its classes on the class path, and runs Debian's aapt once to make R.java
# for the app and the libraries and target/resources.ap_, which Robolectric reads.
set -e
A=target/aar
RES=(-S src/main/res)
PKGS=()
for f in "$A"/*.aar; do
    n=$(basename "$f" .aar)
    rm -rf "$A/$n" && mkdir -p "$A/$n" && unzip -qo "$f" -d "$A/$n"
    out=target/classes; skip=()
    case "$n" in
        monitor|espresso-idling-resource) out=target/test-classes ;;
        core) skip=(-x 'android/support/*') ;;
    esac
    mkdir -p "$out"
    for j in "$A/$n"/classes.jar "$A/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' "${skip[@]}"
    done
    if [ -n "$(ls -A "$A/$n/res" 2>/dev/null)" ]; then
        RES+=(-S "$A/$n/res")
        PKGS+=("$(grep -ao 'package="[^"]*"' "$A/$n/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    "${RES[@]}" -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
echo "android_resource_apk=$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
