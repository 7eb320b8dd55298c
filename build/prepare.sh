#!/bin/bash
# The Android step of the build (run by pom.xml in generate-sources, from the project root).
# 1. Maven puts no AAR on a class path: each AAR that pom.xml copied to target/aar-files is unpacked under
#    target/aars, and its classes.jar and libs/*.jar go into target/classes, on the compile and test class paths.
# 2. Debian's aapt turns src/main/res and the AARs' res/ into R for the app package and every other package that the
# code imports R from, and into the resource package that Robolectric reads in its default (binary) mode.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
APP_PACKAGE=com.pelratra.android.checkfelix
# the packages that the code imports R from, besides the app's and the libraries' own
CODE_R_PACKAGES="com.pelratra.android com.pelratra.android.appbase com.pelratra.android.arbaggage
 com.pelratra.android.core com.pelratra.android.core.tracking.batch com.pelratra.android.dynamic.units
 com.pelratra.android.fastertrips com.pelratra.android.guides com.pelratra.android.hotels.filter
 com.pelratra.android.kayakhotels com.pelratra.android.modules.hotels com.pelratra.android.search.hotels
 com.pelratra.android.tripsbase com.pelratra.kayakcalendarwidget com.facebook.android com.facebook.stetho
 com.google.ar.sceneform"

rm -rf "$T/aars" "$T/apklibs" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes"
for aar in $(cd "$T/aar-files" && find . -name '*.aar' | sort); do
  dir="$T/aars/${aar%.aar}"
  mkdir -p "$dir"
  unzip -qo "$T/aar-files/$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
done
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
packages=""
lib_res=()
i=0
for manifest in $(find "$T/aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && packages="$packages $pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    i=$((i + 1))
    cp -r "$dir/res" "$T/aar-res/$i"
    # aapt 1 reads <item type="id"/> but not the <id/> tag of newer tools
    { grep -rl '<id name=' "$T/aar-res/$i" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    lib_res+=(-S "$T/aar-res/$i")
  fi
done
# 3. An apklib (ActionBarSherlock) brings sources and res: its sources join the app's copy under target/src-main, with
#    the BuildConfig that the Android build generates for a library; its res join aapt's run, each attr that another
#    library defines too left to that definition (build/merge-attrs.py). Compiled against android-all, whose
#    AutoCompleteTextView has a hidden ensureImeVisible(boolean), SearchView's call of its own static helper of that
#    name is qualified.
for apklib in $(cd "$T/aar-files" && find . -name '*.apklib' | sort); do
  dir="$T/apklibs/${apklib%.apklib}"
  mkdir -p "$dir"
  unzip -qo "$T/aar-files/$apklib" -d "$dir"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages="$packages $pkg"
  cp -r "$dir/src/." "$T/src-main/"
  printf 'package %s;\n\npublic final class BuildConfig {\n    public static final boolean DEBUG = false;\n}\n' "$pkg" \
    > "$T/src-main/${pkg//.//}/BuildConfig.java"
  i=$((i + 1))
  cp -r "$dir/res" "$T/aar-res/$i"
  python3 build/merge-attrs.py "$T/aar-res/$i" "$T"/aar-res/* src/main/res
  lib_res+=(-S "$T/aar-res/$i")
done
if [ -f "$T/src-main/com/actionbarsherlock/widget/SearchView.java" ]; then
  sed -i -E 's/^(\s*)ensureImeVisible\(this, true\);/\1SearchView.ensureImeVisible(this, true);/' \
    "$T/src-main/com/actionbarsherlock/widget/SearchView.java"
fi
extra=$(echo $packages $CODE_R_PACKAGES | tr ' ' '\n' | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${lib_res[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --custom-package "$APP_PACKAGE" --extra-packages "$extra"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
