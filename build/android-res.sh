#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies (AARs -> target/aar, target/aar-test).
#   $1 = ${project.build.directory}   $2 = framework-res.apk (Debian android-framework-res)
# 1. classes.jar (+ libs/*.jar) of every compile AAR  -> target/classes      (javac + test classpath)
#    classes.jar of every test-scope AAR              -> target/test-classes (e.g. androidx.test:monitor for Robolectric)
# 2. aapt: app res + every AAR res -> target/generated-sources/r/**/R.java (app + each library package)
#                                   -> target/resources.ap_ (binary resources Robolectric loads)
set -euo pipefail
T=$1; FW=$2; B=$(pwd)
command -v aapt >/dev/null || { echo "aapt missing: run build/ci-setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "missing $FW: apt-get install android-framework-res" >&2; exit 1; }

unjar() { # $1 jar, $2 dest dir; JDK's jar tool, no unzip needed
  mkdir -p "$2"; (cd "$2" && jar xf "$1" && rm -rf META-INF/MANIFEST.MF)
}
mkdir -p "$T/classes" "$T/test-classes"
# dependency:copy-dependencies put the .aar files in target/aar and target/aar-test: explode each to a folder
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue; rm -rf "${a%.aar}"; unjar "$a" "${a%.aar}"
done
for d in "$T"/aar/*/; do
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/classes"; done
done
for d in "$T"/aar-test/*/; do
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$T/test-classes"
done

RES=(-S "$B/src/main/res"); PKGS=(); ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS+=(-A "$B/src/main/assets")
for d in "$T"/aar/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  PKGS+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "android-res: $(( ${#RES[@]} / 2 )) res dirs, R for app + $EXTRA"
