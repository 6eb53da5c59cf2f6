#!/usr/bin/env bash
# Unpacks the Android libraries (AAR, apklib) that Maven copied to $1/aar, puts their classes on the
# class path ($1/classes) and runs aapt over the app's and the libraries' resources: R classes in
# $1/generated-sources/r, the linked resources in $1/resources.ap_ (Robolectric reads them).
set -euo pipefail
T=$(cd "$1" && pwd); FRAMEWORK=$2
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(); pkgs=""
for lib in "$T"/aar/*.aar "$T"/aar/*.apklib; do
  [ -e "$lib" ] || continue
  dir=${lib%.*}
  if [ ! -d "$dir" ] || [ "$lib" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$lib")
    [ -f "$dir/classes.jar" ] && (cd "$T/classes" && jar xf "$dir/classes.jar")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"
