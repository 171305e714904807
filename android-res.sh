#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR libraries that the dependency plugin copied to
# target/aars, puts their classes on the class path, and runs Debian's aapt over the app's and the
# libraries' resources, giving R.java and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T="$PWD/target"

# $1: the folder of copied AARs; $2: where their classes go.
unpack() {
    mkdir -p "$2"
    for aar in "$T/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        d="$T/aar/$1/$(basename "$aar" .aar)"
        rm -rf "$d"
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# aapt v1 rejects three things in the libraries' resources: rewrite the unpacked copies.
args=()
packages=()
for d in "$T"/aar/main/*; do
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's/="@id\//="@+id\//g' {} +
        args+=(-S "$d/res")
    fi
    # androidx.cardview.R is one of the app's own sources.
    if [ -s "$d/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        if [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
    fi
done

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.tortenix.ziskapharma
EOF
