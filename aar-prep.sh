#!/usr/bin/env bash
# Prepares the Android libraries for a plain Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes on the
# class paths, cleans their res for Debian's aapt 1, runs aapt to make R and the resources apk, and
# writes the config that tells Robolectric where the manifest and the resources are.
# Usage: aar-prep.sh <basedir> <build-dir> <app package>
set -euo pipefail
base=$1; out=$2; pkg=$3
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar/main" "$out/aar/test" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # <aar> <dir> <classes dir>
    unzip -q -o "$1" -d "$2"
    [ -f "$2/classes.jar" ] && unzip -q -o "$2/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' -d "$3"
    for jar in "$2"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$3"
    done
    return 0
}

for aar in "$out"/aar-files/main/*.aar; do
    unpack "$aar" "$out/aar/main/$(basename "$aar" .aar)" "$out/classes"
done
for aar in "$out"/aar-files/test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -e "$out/aar-files/main/$name.aar" ] || unpack "$aar" "$out/aar/test/$name" "$out/test-classes"
done

# aapt 1 cannot read some newer AAR res: clean them up
for dir in "$out"/aar/main/*/res; do
    [ -d "$dir" ] || continue
    find "$dir" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    find "$dir" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]*format="[^"]*"#\1#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$dir" -type f -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

# aapt: the app's res first, the libraries' res as overlays; one R per library package that has resources
res_args=(-S "$base/src/main/res")
packages=()
for lib in "$out"/aar/main/*; do
    if [ -d "$lib/res" ] && [ -s "$lib/R.txt" ]; then
        res_args+=(-S "$lib/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --custom-package "$pkg" \
    ${extra:+--extra-packages "$extra"}

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOF

# The main sources for the Eclipse compiler, less the files left out of the build (see README.md),
# and the stand-ins of libraries that no registry serves (stubs/)
{ find "$base/src/main/java" "$out/generated-sources/r" -name '*.java' \
    -not -path '*/com/activity/*' \
    -not -regex '.*/com/google/android/gms/internal/.*/zz[^/]*\.java' \
    -not -regex '.*/com/mycompany/app/main/MainActivity\$[^/]*\.java'; find "$base/stubs" -name '*.java'; } | sort \
    | grep -vxF -f <(grep -v '^#' "$base/build-excludes.txt" | cut -f1 | sed "s#^#$base/#") > "$out/ecj-sources.txt"
