#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, runs aapt for R and the
# resource package that Robolectric loads, and compiles the native stand-in of jni/MyConstant; packs the
# theme skin that the back-end stand-in serves.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars unpacked=$target/aar classes=$target/classes testclasses=$target/test-aar-classes
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$classes" "$testclasses" "$target/test-classes/com/android/tools" "$target/native"

# 1. AARs: classes.jar and libs/*.jar onto the class paths (androidx.test only for tests)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    out=$classes; case $name in androidx.test*) out=$testclasses;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
done

# 2. aapt: one id space for the app's R and every library R that the code reads
res_args=(-S "$base/src/main/res")
for dir in "$unpacked"/*/; do
  case $dir in *androidx.test*) continue;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
packages=android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition:android.support.fragment:android.support.coreui:android.support.coreutils:android.support.graphics.drawable:com.hyphenate.easeui:com.renvafen.common:com.ttlock.bl.sdk
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$packages" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"

# 3. the native stand-in of jni/MyConstant
jhome=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
lib=$target/native/libJNI_baideshi_service.so
if [ ! -f "$lib" ] || [ "$base/stubs/jni/my_constant.c" -nt "$lib" ]; then
  gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" -o "$lib" "$base/stubs/jni/my_constant.c"
fi

# 4. the theme skin that the back-end stand-in serves, from stubs/server/skin
mkdir -p "$target/test-classes/backend"
aapt package -f -M "$base/stubs/server/skin/AndroidManifest.xml" -S "$base/stubs/server/skin/res" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/test-classes/backend/theme-blue.skin"
