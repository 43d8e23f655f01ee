#!/usr/bin/env bash
# Wires the AndroidX .aar files into the plain Maven build (run by the pom in generate-sources):
# their classes go onto the class path, aapt makes R and the resource apk from the app's and their
# resources, and Robolectric is told where the manifest and that apk are.
# Arguments: the project's folder and its target folder.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
rm -rf "$aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=()
packages=()
for aar in $(tr ':' ' ' < "$target/all-aars.txt"); do
    dir=$aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    # test-scope aars (androidx.test:monitor, which Robolectric needs) go to the test classes only
    classes=$target/test-classes
    grep -qF "$aar" "$target/main-aars.txt" && classes=$target/classes
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=net.brilatia.pgd
PROPERTIES
