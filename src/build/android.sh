#!/usr/bin/env bash
# What Android's build tools would do, for the JVM: puts the AARs' classes on the class paths, makes R with
# Debian's aapt from the app's and the AARs' resources, and builds the app's native library for this machine.
# Maven runs it in generate-sources: android.sh <target dir> <framework-res.apk> <java home> <backend url>
set -eu
target=$1 framework=$2 jdk=$3 url=$4
rm -rf "$target/aar"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native" "$target/assets"
res=() packages=()
for scope in main test; do
  out=$target/classes
  if [ $scope = test ]; then out=$target/test-classes; fi
  for aar in "$target/aars-$scope"/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$out" && jar xf "$jar"); fi
    done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
  -A "$target/assets" -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "-DBACKEND_URL=\"$url\"" \
  src/main/cpp/native-lib.c -o "$target/native/libnative-lib.so"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenratra.zenratra
END
