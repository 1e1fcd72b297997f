#!/usr/bin/env bash
# Unpacks every AAR and compiles the app's res/ plus every AAR's res/ with Debian's aapt (1.x)
# into one resource APK; generates R.java for the app package and for each AAR's package.
# Called by the pom (maven-antrun-plugin, phase generate-sources). Arguments:
#   $1 local Maven repository   $2 file from dependency:build-classpath listing the AARs in Maven's order
#   $3 folder to unpack the AARs into   $4 target folder   $5 app manifest   $6 app res folder
#   $7 the app's own packages that get an R class too (':'-separated)
set -euo pipefail
repo=$1 order=$2 aars=$3 target=$4 manifest=$5 appres=$6 apppkgs=${7:-}
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"

sargs=(-S "$appres")
pkgs=()
# Maven's order puts a library before its own dependencies, so with aapt's rule that the
# first -S wins, a library overrides what it depends on, as Gradle's merge does.
tr ':' '\n' < "$order" | sed '/^$/d' > "$aars/order.lst"
while read -r f; do
  rel=${f#"$repo"/}; dir=$aars/$(dirname "$rel")
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$f")
    # Fix-ups so that Debian's aapt 1 (and its API 29 framework-res.apk) takes AARs made by aapt2:
    if [ -d "$dir/res" ]; then
      # (a) <macro> resources (material >= 1.9): inline each @macro/x, drop the <macro> elements
      if grep -rqs '<macro' "$dir/res"; then java "$(dirname "$0")/InlineMacros.java" "$dir/res"; fi
      # (b) API 31+ framework resources (core >= 1.7, material >= 1.5): drop -v31..-v39 folders
      #     (dynamic colours), drop android:lStar="..." from colour state lists, and keep the R field
      #     ColorStateListItem_android_lStar that core's code reads by declaring a local attr android_lStar
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
        -e 's#[[:space:]]android:lStar="[^"]*"##g' \
        -e 's#"@id/#"@+id/#g' {} +
      # (c) in values: <id name="x"/> -> <item type="id" name="x"/>; a format on an android: attr in a
      #     declare-styleable (constraintlayout) is dropped; <dimen>30%</dimen> -> fraction item (material)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<item name="android:lStar">[^<]*</item>##g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
      # (d) layouts: "@id/x" used before "@+id/x" declares it (aapt2 allows it, aapt 1 not): handled
      #     above by rewriting every "@id/ to "@+id/ outside values/
    fi
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && sargs+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done < "$aars/order.lst"
extra=$(printf '%s\n' "${pkgs[@]}" $(tr ':' ' ' <<< "$apppkgs") | sort -u | paste -sd: -)

# The app's assets (src/main/assets, beside the manifest) go into the APK, where Robolectric reads them.
assets="$(dirname "$manifest")/assets"
[ -d "$assets" ] && sargs+=(-A "$assets")

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${sargs[@]}" -I "$fw" \
  -J "$gen" -F "$target/app-resources.apk" \
  --extra-packages "$extra"
