#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars (classes onto the class path, resources for aapt)
# and compiles the app's resources with Debian's aapt: R classes and the resource apk Robolectric reads.
set -euo pipefail
T=${1:-target}
rm -rf "$T/aar" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
packages=com.github.tcking.giraffeplayer2
res=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong on the test class path only.
    case "$(basename "$aar")" in androidx.test*) out="$T/test-classes";; *) out="$T/classes";; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # unzip says 11 when a jar holds nothing but META-INF (an umbrella library such as support-v4).
        [ ! -f "$jar" ] || unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
    done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages="$packages:$package"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A "$T/assets" -J "$T/generated-sources/r" \
    --custom-package dev.beltavia.admin --extra-packages "$packages" -F "$T/resources.ap_"
