#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, links the app's resources with theirs (R.java for the app and
# for each library package, the resource APK and the config that Robolectric reads), and puts their
# classes beside the app's (test-only AARs beside the tests').
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")" && pwd)
res=(-S "$top/src/main/res")
pkgs=()
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
for aar in "$target"/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes"
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/test-aars/*.aar; do
    unzip -p "$aar" classes.jar > "$target/test-aar-classes.jar"
    unzip -qo "$target/test-aar-classes.jar" -d "$target/test-classes"
done
aapt package -f -m -J "$target/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.github.alnoza.lovely.film
PROPS
