#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs) and runs Debian's aapt to make the
# R classes (target/generated-sources/r) and the resource package (target/ngoisaothoitrang.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
X=$T/aars/unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $X

unpack() { # $1 aar, $2 class output folder
  local name; name=$(basename "$1" .aar)
  local d=$X/$name
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    if [ -d "$d/res" ]; then
      # Debian's aapt is older than these AARs: drop what it can't read.
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's/(<attr [^>]*name="android:[a-zA-Z]+")[^>]*format="[^"]*"/\1/' \
        -e 's/(<attr )format="[^"]*" (name="android:[a-zA-Z]+")/\1\2/' \
        -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e '/name="android:(lStar|fontVariationSettings|ttcIndex|dialogCornerRadius|windowLayoutInDisplayCutoutMode|alpha|fontWeight|font|fontStyle)"/{/<attr /d;/<item /d}'
    fi
    # ids used before the layout declares them, which this aapt can't resolve
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*layout*' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
    touch "$d/.done"
  fi
}

# Compile-only AARs (target/aars/compile): their classes are in target/classes while the code
# compiles, and "android-prepare.sh strip" takes them out again before the tests run.
if [ "${1:-}" = strip ]; then
  for a in $T/aars/compile/*.aar; do
    if [ -f "$a" ]; then
      unzip -Z1 "$X/$(basename "$a" .aar)/classes.jar" | grep '\.class$' | (cd $T/classes && xargs -r rm -f)
    fi
  done
  exit 0
fi
for a in $T/aars/compile/*.aar; do
  if [ -f "$a" ]; then
    unpack "$a" $T/classes
    unzip -q -o "$X/$(basename "$a" .aar)/classes.jar" -d $T/classes
  fi
done
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do unpack "$a" $T/test-classes; done

# Resource folders and R packages of the AARs. The old support library repeats appcompat's
# resources under other packages: its classes stay, its R comes from the androidx resources.
RES=() PKGS=(com.vng.mb.sdk vn.zg.py.zmpsdk)
for a in $T/aars/main/*.aar; do
  d=$X/$(basename "$a" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  case "$pkg" in android.support.*) continue;; esac
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${RES[@]}" \
  --extra-packages "$EXTRA" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/ngoisaothoitrang.ap_
