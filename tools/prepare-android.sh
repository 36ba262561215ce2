#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks each AAR's classes into target/classes (test-only
# AARs into target/test-classes), then lets Debian's aapt make the R classes and the resources
# APK that Robolectric reads. Run by maven-antrun-plugin from the project folder.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/generated-sources/r"
res=(); pkgs=()
unpack() { # aar, classes folder
  local d="$T/aar-x/$(basename "$1" .aar)"
  rm -rf "$d"; unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
  done
  echo "$d"
}
for a in "$T"/aar/*.aar; do
  d=$(unpack "$a" "$T/classes")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for a in "$T"/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$a")" ] || unpack "$a" "$T/test-classes" >/dev/null
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
