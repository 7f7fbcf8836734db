#!/usr/bin/env bash
# Unpacks the fetched AARs into the class folders and runs Debian's aapt over the app's res/ and
# every AAR's res/, giving the R classes (target/generated-sources/aapt) and target/resources.ap_.
# Usage: android-prep.sh EXTRA_R_PACKAGES   (colon-separated, may be empty)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
mkdir -p "$t"
exec 9>"$t/.android-prep.lock"
flock 9
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "android-prep: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

unpack() { # $1 = aar folder, $2 = class folder
  local dir=$1 out=$2 aar name x
  mkdir -p "$out"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x="$t/aar/x/$name"
    if [ ! -f "$x/.done" ] || [ "$aar" -nt "$x/.done" ]; then
      rm -rf "$x"; mkdir -p "$x"
      unzip -q -o "$aar" -d "$x"
      touch "$x/.done"
    fi
    if [ ! -f "$out/.unpacked-$name" ]; then
      for jar in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
      done
      rm -f "$out/META-INF/MANIFEST.MF"
      touch "$out/.unpacked-$name"
    fi
  done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"

# aapt over the app's res/ (first: it wins) and the libraries' res/
args=(-S "$root/src/main/res")
[ -d "$root/stubs/res" ] && args+=(-S "$root/stubs/res")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
pkgs=()
for x in "$t"/aar/x/*/; do
  if [ -d "$x/res" ] && [ -f "$x/AndroidManifest.xml" ] && [ -s "$x/R.txt" ]; then
    args+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
[ -n "${1:-}" ] && extra="$extra:$1"
gen="$t/aapt-tmp"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" --extra-packages "$extra" -J "$gen" -F "$t/resources.ap_"
# rewrite an R.java only when it changes, so javac's incremental check stays quiet
out="$t/generated-sources/aapt"
(cd "$gen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$gen/$f" "$out/$f"; then
    mkdir -p "$(dirname "$out/$f")"; cp "$gen/$f" "$out/$f"
  fi
done
echo "android-prep: R for $(find "$gen" -name R.java | wc -l) packages, resources in target/resources.ap_"
