#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources).
#   usage: android-resources.sh BASEDIR BUILD_DIR [EXTRA_PACKAGES]
# 1. unpacks each AAR that maven-dependency-plugin copied to BUILD_DIR/aar-files/{main,test}/*.aar
#    into BUILD_DIR/aar{,-test}/<groupId.artifactId>/ and its classes.jar + libs/*.jar into
#    BUILD_DIR/classes (main) or BUILD_DIR/test-classes (test only), where kotlinc, javac and surefire see them;
# 2. runs Debian's aapt (v1) on src/main/AndroidManifest.xml + src/main/res (+ src/main/assets) + every main AAR's res/,
#    writing BUILD_DIR/android/resources.ap_ and BUILD_DIR/generated-sources/r/<app package>/R.java, plus an R for
#    each AAR's package and each EXTRA_PACKAGES entry (colon separated) that inherits the app's ids;
# 3. writes com/android/tools/test_config.properties (Robolectric's build-system API) under
#    BUILD_DIR/generated-test-resources/robolectric.
# Needs: apt-get install aapt android-framework-res unzip   (framework-res.apk is Android 10, API 29)
set -euo pipefail

basedir=$(cd "${1:?basedir}" && pwd)
build=${2:?build dir}
mkdir -p "$build"; build=$(cd "$build" && pwd)
extra=${3:-}

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
res=$basedir/src/main/res
assets=$basedir/src/main/assets
gen=$build/generated-sources/r
out=$build/android
cfgdir=$build/generated-test-resources/robolectric/com/android/tools

die() { echo "android-resources: $*" >&2; exit 1; }
command -v unzip >/dev/null || die "no unzip: apt-get install -y unzip"
command -v "$aapt" >/dev/null || die "no $aapt: apt-get install -y aapt android-framework-res"
[ -f "$framework" ] || die "no $framework: apt-get install -y android-framework-res"
[ -f "$manifest" ] || die "no $manifest"

# 1. AARs -------------------------------------------------------------------------------------------
unpack_aars() { # from-dir to-dir classes-dir
  local from=$1 to=$2 classes=$3 f name
  rm -rf "$to"; mkdir -p "$to" "$classes"
  [ -d "$from" ] || return 0
  for f in "$from"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    unzip -q -o "$f" -d "$to/$name"
    for j in "$to/$name/classes.jar" "$to/$name"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
  done
}
unpack_aars "$build/aar-files/main" "$build/aar" "$build/classes"
unpack_aars "$build/aar-files/test" "$build/aar-test" "$build/test-classes"
# AAR res/ is written for aapt2; aapt (v1) wants two things said the older way:
#   <id name="x"/>                                   -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>   (a framework attr may not be re-typed)
find "$build/aar" -path '*/res/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

# 2. aapt -------------------------------------------------------------------------------------------
# package="..." of an AndroidManifest.xml
manifest_package() { { tr '\n' ' ' <"$1" | grep -o 'package[[:space:]]*=[[:space:]]*"[^"]*"' || true; } | head -1 | sed 's/.*"\(.*\)"/\1/'; }

app_pkg=$(manifest_package "$manifest")
[ -n "$app_pkg" ] || die "no package= in $manifest"

# the app's res first (it wins over the libraries'), then each AAR's, in name order
sargs=(-S "$res")
pkgs=()
for d in $(find "$build/aar" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort); do
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -mindepth 2 -type f -print -quit)" ]; then
    sargs+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
  fi
done
IFS=: read -r -a extras <<<"$extra"
pkgs+=("${extras[@]}")

rm -rf "$gen" "$out" "$cfgdir"
mkdir -p "$gen" "$out" "$cfgdir"
aargs=()
[ -d "$assets" ] && aargs=(-A "$assets")

"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${sargs[@]}" "${aargs[@]}" \
  -J "$gen" -F "$out/resources.ap_"

# R of every other package (each AAR's and the extra ones) = the app's R, by inheritance:
#   package androidx.appcompat; public final class R { public static final class attr extends com.example.proto.R.attr {} ... }
# javac/kotlinc and `getstatic androidx/appcompat/R$attr.x` in the AARs' bytecode find the app's fields through the
# superclass, with the same ids (and constants for switch/case). aapt --extra-packages would write 1.5 MB per package.
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
classes_of_r=$(sed -n 's/^    public static class \([A-Za-z_]*\) {.*/\1/p' "$app_r")
nr=0
for p in $(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | grep -vxF "$app_pkg" | LC_ALL=C sort -u); do
  # a package whose R$... classes stand in src/main/java keeps those (butterknife.runtime.R$styleable)
  if compgen -G "$basedir/src/main/java/${p//.//}/R\$*.java" >/dev/null; then continue; fi
  mkdir -p "$gen/${p//.//}"
  {
    echo "/* Written by tools/android-resources.sh: the ids of $app_pkg.R */"
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for c in $classes_of_r; do echo "    public static final class $c extends $app_pkg.R.$c {}"; done
    echo "}"
  } >"$gen/${p//.//}/R.java"
  nr=$((nr + 1))
done

# 3. Robolectric 4.18.1 reads these keys (org.robolectric.internal.DefaultManifestFactory); assets go inside the .ap_
cat >"$cfgdir/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF

echo "android-resources: $(ls "$build/aar" | wc -l) AARs (+$(ls "$build/aar-test" | wc -l) test), $(( ${#sargs[@]} / 2 )) res dirs, R of $app_pkg + $nr packages -> $out/resources.ap_"
