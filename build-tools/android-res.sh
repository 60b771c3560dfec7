#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, puts their classes on the class path (target/classes),
# runs Debian's aapt over the app's res/ and the AARs' res/, and writes Robolectric's
# test_config.properties.   Usage: android-res.sh <basedir> <target>
set -euo pipefail
base=$1; target=$2
aars_dir=$target/aars; classes=$target/classes; lst=$target/aar-classes.lst
mkdir -p "$aars_dir" "$classes" "$target/generated-sources/r" "$target/assets" \
  "$target/test-classes/com/android/tools"

aars=()
if [ -s "$target/aars.txt" ]; then IFS=: read -r -a aars < "$target/aars.txt" || true; fi

# Classes of an earlier run go first, so a version change leaves nothing stale behind.
if [ -f "$lst" ]; then (cd "$classes" && xargs -d '\n' rm -f < "$lst") || true; fi
: > "$lst"

res_args=(); pkgs=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$aars_dir/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9]
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' >> "$lst" || true
    unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$target/assets/"; fi
done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$target/assets/"; fi

extra=$(IFS=:; echo "${pkgs[*]}")
custom=()
if [ -n "${R_PACKAGE:-}" ]; then custom=(--custom-package "$R_PACKAGE"); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$target/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" "${custom[@]}" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=${R_PACKAGE:-}
PROPS
